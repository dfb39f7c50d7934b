/*
 * Sends a care advisor request to a remote adapter endpoint and turns the reply into a Result. act
 * serializes the request held by a GetCareAdvisorOptions.Input to JSON with Gson and rebuilds it
 * as a JSONObject body. It then calls invokeAdapter on the injected AdapterRepository and maps
 * each WLResponse the returned Observable emits. Each response is parsed and logged, then either
 * deserialized whole into CareAdvisorSelectedResponse or reported as a failure carrying its
 * responseCode. setUserRepository must have run before act, since act reads adapterRepository
 * without a check. The nested Input wraps one CareAdvisorRequest, and its initialize builds a
 * GetCareAdvisorOptions.Input from that request.
 */
package com.ixretra.life.domain.usecase.user;

import android.util.Log;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.CareAdvisorRequest;
import com.ixretra.life.domain.model.Response.CareAdvisorSelectedResponse;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;
import com.worklight.wlclient.api.WLResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCareAdvisorSelections extends AbstractResultUseCase<GetCareAdvisorOptions.Input, CareAdvisorSelectedResponse> {

    /**
     * Set only through setUserRepository, so it stays null until injection has happened.
     */
    private AdapterRepository adapterRepository;
    @Inject
    public GetCareAdvisorSelections() { }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<CareAdvisorSelectedResponse>> act(GetCareAdvisorOptions.Input input) throws JSONException {

        // The Gson round trip to a JSONObject is how the request model becomes the body type that
        // invokeAdapter accepts. If parsing fails, the stack trace is printed and bodyCareAdvisor
        // stays null, and that null is still passed on below.
        String json = new Gson().toJson(input.getGetCareAdvisorRequest());
        JSONObject bodyCareAdvisor = null;
        try {
            bodyCareAdvisor = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // No response is read here: the adapter path is fixed, and the mapping function runs once
        // for each WLResponse the repository's Observable emits.
        return adapterRepository.invokeAdapter("/adapters/CareAdvisorAdapter/v1/careAdvisorOrchestrator",bodyCareAdvisor).map(new Function<WLResponse, Result<CareAdvisorSelectedResponse>>() {

            @Override
            public Result<CareAdvisorSelectedResponse> apply(WLResponse wlResponse) throws Exception {

                JSONObject responseCareAdvisor = new JSONObject(wlResponse.getResponseText());
                Log.d("careAdvisorResponse", String.valueOf(responseCareAdvisor));

                // getString throws if responseCode is absent. Because apply may throw, that
                // exception reaches subscribers as an Observable error rather than a failure
                // Result, as does response text that is not a JSON object.
                String responseCode = responseCareAdvisor.getString("responseCode");

                // Only the exact string "0000" counts as success, and then the full response JSON,
                // not just one field, is mapped by Gson onto CareAdvisorSelectedResponse. Any
                // other code, for example "0001", yields Result.failure with that code and null.
                if (responseCode.equals("0000")) {
                    CareAdvisorSelectedResponse getCareAdvisor = new Gson().fromJson(String.valueOf(responseCareAdvisor), CareAdvisorSelectedResponse.class);
                    return Result.success(getCareAdvisor);

                } else {
                    return Result.failure(responseCode, null);
                }

            }
        });


    }


    public static class Input{
        private CareAdvisorRequest getCareAdvisorRequest;

        public CareAdvisorRequest getGetCareAdvisorRequest() {
            return getCareAdvisorRequest;
        }

        public void setGetCareAdvisorRequest(CareAdvisorRequest getCareAdvisorRequest) {
            this.getCareAdvisorRequest = getCareAdvisorRequest;
        }


        public Input(CareAdvisorRequest getCareAdvisorRequest) {
            this.getCareAdvisorRequest = getCareAdvisorRequest;
        }


        /**
         * Returns a GetCareAdvisorOptions.Input built from the same request, not an instance of
         * this nested Input.
         */
        public static GetCareAdvisorOptions.Input initialize(CareAdvisorRequest getCareAdvisorRequest){
            return new GetCareAdvisorOptions.Input(getCareAdvisorRequest);
        }
    }
}
