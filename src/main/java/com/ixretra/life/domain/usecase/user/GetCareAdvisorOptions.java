/*
 * Sends a care advisor request to /adapters/CareAdvisorAdapter/v1/careAdvisorOrchestrator and maps
 * each reply to a Result. The request arrives wrapped in the nested Input. act unwraps it,
 * serializes it with Gson into an org.json object and passes it to the injected AdapterRepository.
 * A responseCode of "0000" makes Gson read the whole reply into a CareAdvisorResponse; any other
 * code gives a failure carrying the full reply text. GetCareAdvisorSelectionBasedOptions takes
 * this same Input type and calls the same endpoint.
 */
package com.ixretra.life.domain.usecase.user;

import android.util.Log;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.CareAdvisorRequest;
import com.ixretra.life.domain.model.Response.CareAdvisorResponse;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCareAdvisorOptions extends AbstractResultUseCase<GetCareAdvisorOptions.Input, CareAdvisorResponse> {

    /**
     * Carries one CareAdvisorRequest; initialize and the constructor produce the same thing.
     */
    public static class Input {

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
        public static Input initialize(CareAdvisorRequest getCareAdvisorRequest) {
            return new Input(getCareAdvisorRequest);
        }
    }
    /**
     * Set by setUserRepository after construction; act needs it non-null.
     */
    private AdapterRepository adapterRepository;

    @Inject
    public GetCareAdvisorOptions() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<CareAdvisorResponse>> act(Input input) throws JSONException {

        Gson gson = new Gson();
        // Only the wrapped request is serialized, not Input itself, so the request's fields sit at
        // the top level of the body rather than under getCareAdvisorRequest.
        String json = gson.toJson(input.getGetCareAdvisorRequest());
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return adapterRepository
                .invokeAdapter("/adapters/CareAdvisorAdapter/v1/careAdvisorOrchestrator", jsonObject)
                .map(wlResponse -> {
                    JSONObject resultJSON = new JSONObject(wlResponse.getResponseText());
                    // Writes the whole parsed reply to Android's debug log under the tag
                    // careAdvisorResponse.
                    Log.d("careAdvisorResponse", String.valueOf(resultJSON));
                    // getString throws JSONException when responseCode is absent, and RxJava then
                    // emits an error rather than a Result.
                    String code = resultJSON.getString("responseCode");
                    if (code.equals("0000")) {
                        // Gson maps reply keys onto CareAdvisorResponse fields by name; keys with
                        // no matching field are ignored, and fields with no key keep their
                        // defaults.
                        return Result.success(new Gson().fromJson(String.valueOf(resultJSON), CareAdvisorResponse.class));
                    } else {
                        // Unlike the other use cases in this package, the failure carries the raw
                        // reply text rather than the code, so callers get the whole body.
                        return Result.failure(wlResponse.getResponseText(), null);
                    }
                });
    }
}
