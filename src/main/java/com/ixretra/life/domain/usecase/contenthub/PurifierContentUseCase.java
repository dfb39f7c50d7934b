/*
 * Fetches three purifier content-hub entries, one per method, and returns each as a raw response
 * body. All three methods follow one pattern: the same base URL and the caller's lang, region and
 * brand, plus a fixed content-type key. Each request runs on the io scheduler and its result is
 * delivered on the Android main thread. The methods share no state, so callers may subscribe to
 * any subset, in any order.
 */
package com.ixretra.life.domain.usecase.contenthub;

import com.ixretra.life.data.retrofit.ApiFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class PurifierContentUseCase {
    @Inject
    public PurifierContentUseCase() {
    }
    /**
     * Each method returns the body unread; the subscriber reads it on the main thread, where the
     * emission arrives.
     */
    public Observable<ResponseBody> getAirQualityContent(String lang, String region, String brand) {
        return ApiFactory.getRetrofitService("https://content.appliance-cms.example/").callContentHubApi(lang,region,brand,"air-quality").toObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<ResponseBody> getAmbientTemperatureContent(String lang, String region, String brand) {
        return ApiFactory.getRetrofitService("https://content.appliance-cms.example/").callContentHubApi(lang,region,brand,"ambient-temperature").toObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<ResponseBody> getReplaceFilterContent(String lang, String region, String brand) {
        return ApiFactory.getRetrofitService("https://content.appliance-cms.example/").callContentHubApi(lang,region,brand,"yushan-replace-filter").toObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
