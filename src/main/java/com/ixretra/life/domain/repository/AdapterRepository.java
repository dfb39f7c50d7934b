/*
 * Declares calls that invoke server adapters by path with a JSON body, each emitting the raw
 * WLResponse asynchronously. Some variants also take a token; how the method and token are sent is
 * left to implementations.
 */
package com.ixretra.life.domain.repository;

import com.worklight.wlclient.api.WLResponse;

import io.reactivex.Observable;

import org.json.JSONObject;

public interface AdapterRepository {

    /**
     * SaveCycleCount calls this with an adapter path and a JSON body, then parses the response
     * text as JSON.
     */
    Observable<WLResponse> invokeAdapter(String url,JSONObject jsonObject);

    Observable<WLResponse> invokeAdapterWithToken(String url ,JSONObject jsonObject,String token);

    Observable<WLResponse> invokePushAdapterGetWithToken(String url ,JSONObject jsonObject,String token);


    Observable<WLResponse> invokeAdapterGet(String url,JSONObject jsonObject);

    Observable<WLResponse> invokePushAdapterWithTokenInHeader(String url ,JSONObject jsonObject,String token);

    Observable<WLResponse> invokeAdapterPostWithTokenInHeader(String url ,JSONObject jsonObject,String token);

    Observable<WLResponse> invokeAdapterGetWithTokenInHeader(String url ,JSONObject jsonObject,String token);
}
