/*
 * Requests the discover-products content for a language, region and brand, returning the raw
 * response body. Like the other content hub use cases, the request runs on the io scheduler, and
 * its result is observed on the Android main thread.
 */
package com.ixretra.life.domain.usecase.contenthub;

import com.ixretra.life.data.retrofit.ApiFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Discover Products use case
 */

public class GetDiscoverProductsExploreUseCase {
    @Inject
    public GetDiscoverProductsExploreUseCase() {
    }

    public Observable<ResponseBody> getDiscoverProducts(String lang, String region, String brand) {
        return ApiFactory.getRetrofitService("https://cms.vendor.example/")
                .callContentHubApi(lang, region, brand, "discover-products")
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
