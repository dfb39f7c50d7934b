/*
 * Fetches article content tied to one appliance, identified by its pnc, for a language, region and
 * brand, and returns the raw response body. It uses a separate explore endpoint rather than the
 * generic content hub call, and it runs on the io scheduler with delivery on the Android main
 * thread.
 */
package com.ixretra.life.domain.usecase.contenthub;

import com.ixretra.life.data.retrofit.ApiFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class GetExploreApplianceContentUseCase {
    @Inject
    public GetExploreApplianceContentUseCase() {
    }

    public Observable<ResponseBody> getExploreApplianceContent(String lang, String region, String brand, String pnc) {
        // The content type "article" and the values 12 and 1 are fixed here, so only lang, region,
        // brand and pnc vary between calls.
        return ApiFactory.getRetrofitService("https://cms.vendor.example/")
                .callExploreApplianceContent(lang, region, brand, "article", pnc, 12, 1)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
