/*
 * Requests the "remote-start" content-hub entry for a given lang, region, brand and pnc and
 * returns the raw response body. The request runs on the io scheduler and the result is delivered
 * on the Android main thread.
 */
package com.ixretra.life.domain.usecase.contenthub;

import com.ixretra.life.data.retrofit.ApiFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class RemoteStartInstructionsUseCase  {

    @Inject
    public RemoteStartInstructionsUseCase() {
    }

    public Observable<ResponseBody> remoteStartInstructionsUrl(String lang, String region, String brand,String pnc) {
        // This uses callContentHubRemoteStartInstructionsApi rather than callContentHubApi; it
        // also passes pnc and two fixed integers, 100 and 1, which are the same on every call.
        return ApiFactory.getRetrofitService("https://content.appliance-cms.example/").callContentHubRemoteStartInstructionsApi(lang,region,brand,"remote-start",pnc,100,1).toObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
