/*
 * Sends a cycle-count request to the saveCycleCount adapter and maps the reply into
 * GetCycleCountResponse. The request object is serialised with Gson, rebuilt as a JSONObject and
 * passed to the injected AdapterRepository. The reply text is parsed as JSON: a responseCode of
 * "0000" becomes a success, and any other code becomes a failure carrying that code. The input
 * type is GetCycleCount.Input, not the nested Input declared below.
 */
package com.ixretra.life.domain.usecase;

import android.util.Log;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.GetCycleCountRequest;
import com.ixretra.life.domain.model.Response.GetCycleCountResponse;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.google.gson.Gson;
import com.worklight.wlclient.api.WLResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveCycleCount extends AbstractResultUseCase<GetCycleCount.Input,GetCycleCountResponse> {
    private AdapterRepository adapterRepository;
    @Inject
    public SaveCycleCount() {
    }

    @Inject
    void setUserRepository(AdapterRepository aAdapterRepository) {
        this.adapterRepository = aAdapterRepository;
    }

    @Override
    protected Observable<Result<GetCycleCountResponse>> act(GetCycleCount.Input input) throws JSONException {
        Gson gson = new Gson();
        JSONObject getCycleCountRequestObj = null;
        // Going through Gson first turns the request object's fields into a JSON string, which
        // org.json can then parse into the body the adapter expects.
        String jsonInString = gson.toJson(input.getGetCycleCountRequest());
        try {
            getCycleCountRequestObj = new JSONObject(jsonInString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return adapterRepository.invokeAdapter("/adapters/CycleCountAdapter/saveCycleCount",getCycleCountRequestObj).map((WLResponse WLresponse) -> {
            // A non-JSON reply or a missing responseCode throws inside map, so the stream errors
            // rather than emitting a failure Result.
            JSONObject deltaResponseObj = new JSONObject(WLresponse.getResponseText());
            Log.d("SaveCycleCountCode",String.valueOf(deltaResponseObj));
            String responseCode = deltaResponseObj.getString("responseCode");
            // Only the exact string "0000" succeeds. For example, "0001" gives
            // Result.failure("0001", null).
            if (responseCode.equals("0000")) {
                GetCycleCountResponse getCycleCountResponse = new GetCycleCountResponse();
                // All four fields must be present on success, since getString and getInt throw
                // when a key is missing. getInt also accepts a numeric string, reading "12" as 12.
                getCycleCountResponse.setResponseMessage(deltaResponseObj.getString("responseMessage"));
                getCycleCountResponse.setErrorMessage(deltaResponseObj.getString("errorMessage"));
                getCycleCountResponse.setSrNo(deltaResponseObj.getString("srNo"));
                getCycleCountResponse.setTotalCycleCount(deltaResponseObj.getInt("totalCycleCount"));
                return Result.success(getCycleCountResponse);
            } else {
                return Result.failure(responseCode,null);
            }
        });
    }

    /**
     * act does not use this class; its initialize method also returns a GetCycleCount.Input.
     */
    public static class Input {
        private GetCycleCountRequest getCycleCountRequest;

        public GetCycleCountRequest getGetCycleCountRequest() {
            return getCycleCountRequest;
        }

        public void setGetCycleCountRequest(GetCycleCountRequest getCycleCountRequest) {
            this.getCycleCountRequest = getCycleCountRequest;
        }

        public Input(GetCycleCountRequest aGetCycleCountRequest) {
            getCycleCountRequest = aGetCycleCountRequest;
        }

        public static GetCycleCount.Input initialize(GetCycleCountRequest aGetCycleCountRequest) {
            return new GetCycleCount.Input(aGetCycleCountRequest);
        }


    }
}
