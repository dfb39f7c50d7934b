/*
 * Requests the service-booking content for a language, country and brand from the content hub
 * service, returning the raw response body. Work is scheduled on the io scheduler, and results are
 * delivered on the Android main thread, like the other content hub use cases.
 */
package com.ixretra.life.domain.usecase.contenthub;

import com.ixretra.life.data.retrofit.ApiFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class BookServiceUseCase {
    @Inject
    public BookServiceUseCase() {
    }

    public Observable<ResponseBody> bookServiceUrl(String language, String country, String brand) {
        return ApiFactory.getRetrofitService("https://cms.vendor.example/")
                .callContentHubApi(language, country, brand, "service-booking")
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
