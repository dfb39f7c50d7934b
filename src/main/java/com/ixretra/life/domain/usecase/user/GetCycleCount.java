/*
 * Fetches a cycle count for the request held in Input. act serializes that request with Gson into
 * a JSONObject, sends it to the CycleCountAdapter path through the injected AdapterRepository, and
 * maps each reply into a Result. setUserRepository must run before act, because act uses
 * adapterRepository directly. A reply whose responseCode is exactly "0000" becomes a success
 * holding a filled GetCycleCountResponse, and any other code becomes a failure holding only that
 * code.
 */
package com.ixretra.life.domain.usecase.user;

import android.util.Log;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.GetCycleCountRequest;
import com.ixretra.life.domain.model.Response.GetCycleCountResponse;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCycleCount extends AbstractResultUseCase<GetCycleCount.Input, GetCycleCountResponse> {


    private AdapterRepository adapterRepository;


    @Inject
    public GetCycleCount() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {

        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<GetCycleCountResponse>> act(Input setupAppliance) throws JSONException {
        // The Gson text is parsed again into an org.json JSONObject because invokeAdapter takes
        // one. If that parse throws, the trace is printed and jsonObject is still null when passed
        // on.
        JSONObject jsonObject = null;
        try {
            Gson gson = new Gson();
            final String getCycleCountRequest = gson.toJson(setupAppliance.getGetCycleCountRequest());
            jsonObject = new JSONObject(getCycleCountRequest);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return adapterRepository
                .invokeAdapter("/adapters/CycleCountAdapter/getCycleCount", jsonObject).map(wlResponse -> {
                    // The reply text must be a JSON object with a responseCode key. Otherwise the
                    // exception is thrown inside map and errors the Observable instead of
                    // producing a failure Result.
                    JSONObject responsejsonObject = new JSONObject(wlResponse.getResponseText());
                    Log.d("GetCycleCountCode",String.valueOf(responsejsonObject));
                    String returnCode = responsejsonObject.getString("responseCode");
                    if (returnCode.equals("0000")) {
                        // All four keys must be present or the getter throws. getInt also accepts
                        // a numeric string, so "12" gives 12 but "abc" throws.
                        GetCycleCountResponse getCycleCountResponse = new GetCycleCountResponse();
                        getCycleCountResponse.setResponseMessage(responsejsonObject.getString("responseMessage"));
                        getCycleCountResponse.setErrorMessage(responsejsonObject.getString("errorMessage"));
                        getCycleCountResponse.setSrNo(responsejsonObject.getString("srNo"));
                        getCycleCountResponse.setTotalCycleCount(responsejsonObject.getInt("totalCycleCount"));
                        return Result.success(getCycleCountResponse);

                    } else {
                        return Result.<GetCycleCountResponse>failure(returnCode, null);
                    }
                });
    }

    /**
     * Wraps the request so the use case has a single input type; the setter can swap the request
     * before act runs.
     */
    public static class Input {
        private GetCycleCountRequest getCycleCountRequest;

        public GetCycleCountRequest getGetCycleCountRequest() {
            return getCycleCountRequest;
        }

        public void setGetCycleCountRequest(GetCycleCountRequest getCycleCountRequest) {
            this.getCycleCountRequest = getCycleCountRequest;
        }

        public Input(GetCycleCountRequest getCycleCountRequest) {
            this.getCycleCountRequest = getCycleCountRequest;
        }

        public static Input initialize(GetCycleCountRequest getCycleCountRequest)  {
            return new Input(getCycleCountRequest);
        }
    }
}
