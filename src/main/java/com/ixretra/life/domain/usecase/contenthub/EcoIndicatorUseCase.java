/*
 * Requests eco-indicator content from the content hub, returning the raw response body on the
 * Android main thread after the call runs on the io scheduler. Two overloads share the same chain:
 * one fixes the content type, the other lets the caller choose it.
 */
package com.ixretra.life.domain.usecase.contenthub;

import com.ixretra.life.data.retrofit.ApiFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class EcoIndicatorUseCase {
    @Inject
    public EcoIndicatorUseCase(){}
    public Observable<ResponseBody> ecoIndicatorURL(String languageCode,
                                                    String region, String brand){
        return ApiFactory.getRetrofitService("https://cms.vendor.example/")
                .callContentHubApi(languageCode,region,brand,"eco-indicator")
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Same request as the three-argument overload, except that the caller supplies the content
     * type. Passing "eco-indicator" as type produces an identical call.
     */
    public Observable<ResponseBody> ecoIndicatorURL(String languageCode,
                                                    String region, String brand, String type){
        return ApiFactory.getRetrofitService("https://cms.vendor.example/")
                .callContentHubApi(languageCode,region,brand,type)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
