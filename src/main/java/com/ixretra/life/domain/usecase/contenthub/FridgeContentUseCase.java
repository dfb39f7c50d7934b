/*
 * Fetches two kinds of content hub data for a language, region and brand: the fridge-filters
 * content for a promotion card, and the our-planet content for a learn-more view. Each method
 * returns the raw response body. Each runs its request on the io scheduler and delivers on the
 * Android main thread.
 */
package com.ixretra.life.domain.usecase.contenthub;

import com.ixretra.life.data.retrofit.ApiFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class FridgeContentUseCase {
    @Inject
    public FridgeContentUseCase() {
    }

    public Observable<ResponseBody> getFilterPromotionCardData(String lang, String region, String brand) {
        return ApiFactory.getRetrofitService("https://cms.vendor.example/")
                .callContentHubApi(lang, region, brand, "fridge-filters").toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads the our-planet content type rather than fridge-filters, so the response differs from
     * the promotion card's for the same inputs.
     */
    public Observable<ResponseBody> getFilterLearnMoreData(String lang, String region, String brand) {
        return ApiFactory.getRetrofitService("https://cms.vendor.example/")
                .callContentHubApi(lang, region, brand, "our-planet").toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
