/*
 * Requests the contactus content for a language, region and brand, returning the raw response
 * body. The call is subscribed on the io scheduler and observed on the Android main thread, and
 * nothing is sent until something subscribes.
 */
package com.ixretra.life.domain.usecase.contenthub;

import com.ixretra.life.data.retrofit.ApiFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Contact us use case
 */

public class GetContactUsUseCase {
    @Inject
    public GetContactUsUseCase(){}

    public Observable<ResponseBody> getContact(String lang, String region, String brand){
        return ApiFactory.getRetrofitService("https://cms.vendor.example/")
                .callContentHubApi(lang,region,brand, "contactus")
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
