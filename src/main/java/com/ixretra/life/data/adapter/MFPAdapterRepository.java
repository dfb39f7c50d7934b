/*
 * Implements AdapterRepository by forwarding each call to the shared MFPService instance and
 * returning its Observable of WLResponse unchanged. The methods differ only in how the token
 * travels: in the JSON body under "token", as an argument MFPService uses for a header, or as an
 * argument to push calls. No state is kept here, and each call looks up MFPService.Instance()
 * again.
 */
package com.ixretra.life.data.adapter;

import com.ixretra.life.data.service.MFPService;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.worklight.wlclient.api.WLResponse;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class MFPAdapterRepository implements AdapterRepository {
    @Override
    public Observable<WLResponse> invokeAdapter(String adapterName, JSONObject jsonObject) {
        return MFPService.Instance().invokeAdapter(adapterName, jsonObject);
    }

    @Override
    public Observable<WLResponse> invokeAdapterGet(String adapterName, JSONObject jsonObject) {
        return MFPService.Instance().invokeAdapterGet(adapterName, jsonObject);
    }

    @Override
    public Observable<WLResponse> invokePushAdapterGetWithToken(String adapterName, JSONObject jsonObject, String tokenKey) {
        // Push calls also pass the fixed "elux" argument; what it selects is decided inside
        // MFPService.
        return MFPService.Instance().invokePushAdapterGetWithToken(adapterName, jsonObject, tokenKey,
                "elux");
    }

    @Override
    public Observable<WLResponse> invokeAdapterWithToken(String adapterName, JSONObject jsonObject,
                                                         String tokenKey) {
        try {
            // This mutates the caller's JSONObject, so the token stays in it after the call and
            // replaces any existing "token" entry; with a null tokenKey, org.json's put removes
            // that entry instead.
            jsonObject.put("token", tokenKey);
        } catch (JSONException e) {
            // The exception is only printed, so the request still goes out with the body as it
            // stood.
            e.printStackTrace();
        }
        // Same plain invocation as invokeAdapter; the only difference is the token added to the
        // body above.
        return MFPService.Instance().invokeAdapter(adapterName, jsonObject);
    }

    @Override
    public Observable<WLResponse> invokePushAdapterWithTokenInHeader(String adapterName, JSONObject jsonObject,
                                                                     String tokenKey) {
        return MFPService.Instance().invokePushAdapterWithTokenHeader(adapterName, jsonObject, tokenKey, "elux");
    }

    @Override
    public Observable<WLResponse> invokeAdapterGetWithTokenInHeader(String adapterName, JSONObject jsonObject,
                                                                    String tokenKey) {
        // The body is passed untouched and the token goes separately, unlike
        // invokeAdapterWithToken.
        return MFPService.Instance().invokeAdapterGetWithTokenInHeader(adapterName, jsonObject, tokenKey);
    }

    @Override
    public Observable<WLResponse> invokeAdapterPostWithTokenInHeader(String adapterName, JSONObject jsonObject,
                                                                     String tokenKey) {
        return MFPService.Instance().invokeAdapterPostWithTokenInHeader(adapterName, jsonObject, tokenKey);
    }
}
