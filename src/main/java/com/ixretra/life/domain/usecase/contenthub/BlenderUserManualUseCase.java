/*
 * Requests the user-manual content for a language, country and brand, and returns the raw response
 * body. The call is converted to an Observable, subscribed on the io scheduler and observed on the
 * Android main thread. Nothing runs until a subscriber attaches.
 */
package com.ixretra.life.domain.usecase.contenthub;

import com.ixretra.life.data.retrofit.ApiFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class BlenderUserManualUseCase {
    @Inject
    public BlenderUserManualUseCase() {
    }

    public Observable<ResponseBody> blenderUserManualUrl(String language, String country, String brand) {
        return ApiFactory.getRetrofitService("https://cms.vendor.example/")
                .callContentHubApi(language, country, brand, "user-manual")
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
