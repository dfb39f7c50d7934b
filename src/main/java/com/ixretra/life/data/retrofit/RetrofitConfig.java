/*
 * Creates a new OkHttpClient and Retrofit on every call and caches neither, so a caller that wants
 * one shared client for a host must keep the returned Retrofit itself.
 */
package com.ixretra.life.data.retrofit;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of one content host: RxJava 2 calls, Gson bodies, 30 s timeouts.
 */
public class RetrofitConfig {

    /**
     * One value sets the connect, read and write limits, so changing it changes all three at once.
     */
    private static final long TIMEOUT_SECONDS = 30;

    public Retrofit getRetrofitClient(String baseURL) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        // Retrofit rejects a base URL whose path does not end in a slash, so baseURL must end with
        // one.
        return new Retrofit.Builder()
                .baseUrl(baseURL)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
