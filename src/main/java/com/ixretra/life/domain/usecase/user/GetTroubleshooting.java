/*
 * Fetches troubleshooting content from the WatsonAdapter endpoint. act serialises the WCHRequest
 * held in Input with Gson, parses the text back into a JSONObject and sends it through
 * invokeAdapter. When responseCode is "0000", the url and content fields of the reply's result
 * object are copied into a ResultResponse inside a new WCHResponse. Any other code gives a failure
 * Result that carries only the code.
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

public class GetTroubleshooting extends AbstractResultUseCase<GetTroubleshooting.Input, WCHResponse> {

    private AdapterRepository adapterRepository;

    @Inject
    public GetTroubleshooting() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<WCHResponse>> act(GetTroubleshooting.Input input) throws JSONException {
        JSONObject jsonRequest = null;
        // Gson turns a null request into the text "null", which JSONObject cannot parse; that
        // input goes down the catch path.
        String convertedRequest = new Gson().toJson(input.getTroubleshootingRequest());
        // A parse failure is only printed, so jsonRequest stays null and is passed to
        // invokeAdapter as it is.
        try {
            jsonRequest = new JSONObject(convertedRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return adapterRepository.invokeAdapter("/adapters/WatsonAdapter/getTroubleshooting", jsonRequest)
                .map(result -> {
                    JSONObject re = new JSONObject(result.getResponseText());
                    WCHResponse response = null;
                    String responseCode = re.getString("responseCode");
                    if (responseCode.equals("0000")) {
                        response = new WCHResponse();
                        // getJSONObject and getString throw when result, url or content is
                        // missing. A "0000" reply without these fields therefore ends as an
                        // Observable error, not a failure Result.
                        JSONObject jsonObject = re.getJSONObject("result");
                        ResultResponse resultResponse = new ResultResponse();
                        resultResponse.setUrl(jsonObject.getString("url"));
                        resultResponse.setContent(jsonObject.getString("content"));
                        response.setResult(resultResponse);
                        return Result.success(response);
                    } else {
                        return Result.failure(responseCode, null);
                    }
                });
    }

    /**
     * Mutable holder for the request that act serialises; initialize is shorthand for the
     * constructor.
     */
    public static class Input {
        private WCHRequest troubleshootingRequest;

        public Input(WCHRequest wchRequest) {
            this.troubleshootingRequest = wchRequest;
        }

        public static Input initialize(WCHRequest wchRequest) {
            return new Input(wchRequest);
        }

        public WCHRequest getTroubleshootingRequest() {
            return troubleshootingRequest;
        }

        public void setTroubleshootingRequest(WCHRequest troubleshootingRequest) {
            this.troubleshootingRequest = troubleshootingRequest;
        }
    }
}
