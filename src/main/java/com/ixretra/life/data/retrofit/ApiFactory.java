/*
 * Builds a Retrofit client for the given base URL through RetrofitConfig and returns a
 * RetrofitService implementation made from it. A null or empty URL is rejected with
 * IllegalArgumentException before any client is built.
 */
package com.ixretra.life.data.retrofit;

import android.text.TextUtils;

import com.ixretra.life.data.service.RetrofitService;

import retrofit2.Retrofit;

public class ApiFactory {

    private static final String EXCEPTION_MESSAGE = "Base URL cannot be empty";

    public static RetrofitService getRetrofitService(String baseURL) {
        if (TextUtils.isEmpty(baseURL)) {
            throw new IllegalArgumentException(EXCEPTION_MESSAGE);
        }
        Retrofit retrofitClient = new RetrofitConfig().getRetrofitClient(baseURL);
        return retrofitClient.create(RetrofitService.class);
    }
}
