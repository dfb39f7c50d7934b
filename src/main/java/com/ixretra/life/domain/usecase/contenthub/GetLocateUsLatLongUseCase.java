/*
 * Requests the address content for a language, region and brand, returning the raw response body.
 * The request runs on the io scheduler, and results are observed on the Android main thread, so
 * subscribers receive them on the UI thread.
 */
package com.ixretra.life.domain.usecase.contenthub;

import com.ixretra.life.data.retrofit.ApiFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class GetLocateUsLatLongUseCase {
    @Inject
    public GetLocateUsLatLongUseCase(){}

    public Observable<ResponseBody> getLocateUsLatLong(String languageCode,String region,String brand){
        return ApiFactory.getRetrofitService("https://cms.vendor.example/")
                .callContentHubApi(languageCode,region,brand,"address")
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
