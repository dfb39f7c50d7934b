/*
 * Fetches app update content for a brand and an environment as a raw response body, from a
 * Retrofit service built on a fixed base URL. The request runs on the RxJava io scheduler, and
 * results arrive on the Android main thread.
 */
package com.ixretra.life.domain.usecase.contenthub;

import com.ixretra.life.data.retrofit.ApiFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class AppUpdateUseCase {
    @Inject
    public AppUpdateUseCase(){}
    public Observable<ResponseBody> getAppUpdate(String brand, String env) {
        return ApiFactory.getRetrofitService(
                "https://cms.vendor.example/").callAppUpdateContent(brand, env).toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
