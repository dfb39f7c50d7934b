/*
 * Fetches five content-hub entries for one lang, region and brand together and returns them as one
 * map from content-type key to body text. Each request uses the same base URL and the caller's
 * three values, and differs only in its content-type key. Each request is subscribed on the io
 * scheduler and the five are combined with zip. The map is emitted only after every request has
 * produced a body, and an error from any one of them ends the whole stream. No observeOn is
 * applied, so subscribers receive the map on an io thread.
 */
package com.ixretra.life.domain.usecase.contenthub;

import com.ixretra.life.data.retrofit.ApiFactory;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class NonConnectivityCMSUseCase  {
    @Inject
    public NonConnectivityCMSUseCase() {
    }

    /**
     * The key passed to each request is reused below as that body's map key, so adding a sixth
     * entry means adding a request, a zip argument and a put with the same key.
     */
    public Observable<Map<String, String>> callNonConnectedCMSApis(String lang, String region, String brand) {
        Observable<ResponseBody> warrantyInfoHubSiteBody = ApiFactory.getRetrofitService("https://content.appliance-cms.example/").callContentHubApi(lang, region, brand, "warranty-info-link").toObservable();
        Observable<ResponseBody> caShopSiteBody = ApiFactory.getRetrofitService("https://content.appliance-cms.example/").callContentHubApi(lang, region, brand, "ca-shop-model").toObservable();
        Observable<ResponseBody> spareShopSiteBody = ApiFactory.getRetrofitService("https://content.appliance-cms.example/").callContentHubApi(lang, region, brand, "spare-shop-model").toObservable();
        Observable<ResponseBody> serviceHubSiteBody = ApiFactory.getRetrofitService("https://content.appliance-cms.example/").callContentHubApi(lang, region, brand, "service-hub-model").toObservable();
        Observable<ResponseBody> brandSearchWebBody = ApiFactory.getRetrofitService("https://content.appliance-cms.example/").callContentHubApi(lang, region, brand, "brand-web-search").toObservable();

        // Fetch all content entries in parallel and collect them keyed by content type, in request order
        return Observable.zip(warrantyInfoHubSiteBody.subscribeOn(Schedulers.io()),
                caShopSiteBody.subscribeOn(Schedulers.io()),
                spareShopSiteBody.subscribeOn(Schedulers.io()),
                serviceHubSiteBody.subscribeOn(Schedulers.io()),
                brandSearchWebBody.subscribeOn(Schedulers.io()),
                (warrantyInfoResponseBody, caShopResponseBody, spareShopResponseBody, serviceHuResponseBody, brandWebResponseBody) -> {

                    // LinkedHashMap keeps insertion order, so iterating the map yields
                    // warranty-info-link first and brand-web-search last.
                    Map<String, String> responseData = new LinkedHashMap<>();

                    // string() reads each whole body into memory, inside the zip function, on
                    // whichever io thread delivered the last of the five bodies.
                    responseData.put("warranty-info-link", warrantyInfoResponseBody.string());
                    responseData.put("ca-shop-model", caShopResponseBody.string());
                    responseData.put("spare-shop-model", spareShopResponseBody.string());
                    responseData.put("service-hub-model", serviceHuResponseBody.string());
                    responseData.put("brand-web-search", brandWebResponseBody.string());

                    return responseData;
                });
    }


}
