/*
 * Looks up FAQ content for an appliance. The Input's WCHRequest is serialized with Gson, reparsed
 * into a JSONObject and posted through AdapterRepository.invokeAdapter. The url and content in the
 * reply's result object are then copied into a WCHResponse. Only a responseCode of 0000 gives
 * success; any other code becomes a failure carrying just that code.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.WCHRequest;
import com.ixretra.life.domain.model.Response.ResultResponse;
import com.ixretra.life.domain.model.Response.WCHResponse;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GetApplianceFAQ extends AbstractResultUseCase<GetApplianceFAQ.Input, WCHResponse> {

    private AdapterRepository adapterRepository;

    @Inject
    public GetApplianceFAQ() {
    }

    @Inject
    void setUserRepository(AdapterRepository repository) {
        adapterRepository = repository;
    }

    @Override
    protected Observable<Result<WCHResponse>> act(Input userInput) throws JSONException {
        // Converting from Gson text to org.json bridges the typed request into the JSONObject the
        // repository takes; a null request serializes to the text null.
        String json = new Gson().toJson(userInput.getApplianceFAQRequest());
        JSONObject obj = null;
        // A parse failure, such as that null text, is only printed, so obj stays null and the
        // adapter is still called with a null body.
        try {
            obj = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return adapterRepository.invokeAdapter("/adapters/WatsonAdapter/getApplianceFAQWithPNC", obj)
                .map(response -> {
                    // Parse response
                    WCHResponse resultdata = new WCHResponse();
                    JSONObject jsonResponse = new JSONObject(response.getResponseText());
                    String responseCode = jsonResponse.getString("responseCode");
                    // Any other code skips the result parsing entirely.
                    if (responseCode.equals("0000")) {
                        // getJSONObject and the two getString calls throw if result, url or
                        // content is missing, which reaches subscribers as an Observable error
                        // rather than a failure Result.
                        JSONObject jsonObject = jsonResponse.getJSONObject("result");
                        ResultResponse result = new ResultResponse();
                        result.setUrl(jsonObject.getString("url"));
                        result.setContent(jsonObject.getString("content"));
                        // Only the nested result is filled in; the other WCHResponse fields keep
                        // their defaults.
                        resultdata.setResult(result);
                        return Result.success(resultdata);
                    } else {
                        return Result.failure(responseCode, null);
                    }
                });
    }

    /**
     * Holds the single request passed to act; the constructor and initialize produce the same
     * object.
     */
    public static class Input {
        private WCHRequest applianceFAQRequest;

        public WCHRequest getApplianceFAQRequest() {
            return applianceFAQRequest;
        }

        public void setApplianceFAQRequest(WCHRequest applianceFAQRequest) {
            this.applianceFAQRequest = applianceFAQRequest;
        }

        public Input(WCHRequest applianceFAQRequest) {
            this.applianceFAQRequest = applianceFAQRequest;
        }

        /**
         * Static shorthand for the constructor.
         */
        public static Input initialize(WCHRequest applianceFAQRequest) {
            return new Input(applianceFAQRequest);
        }
    }
}
