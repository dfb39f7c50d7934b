/*
 * Requests the "service-card" content-hub entry for a given lang, region and brand and returns the
 * raw response body. The request runs on the io scheduler and the result is delivered on the
 * Android main thread.
 */
package com.ixretra.life.domain.usecase.contenthub;

import com.ixretra.life.data.retrofit.ApiFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class ServiceCardUseCase {

    @Inject
    public ServiceCardUseCase() {
    }

    public Observable<ResponseBody> getServiceCard(String lang, String region, String brand) {
        return ApiFactory.getRetrofitService("https://content.appliance-cms.example/").callContentHubApi(lang,region,brand,"service-card").toObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
