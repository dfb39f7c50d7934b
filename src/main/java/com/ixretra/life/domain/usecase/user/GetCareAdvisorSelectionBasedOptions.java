/*
 * Calls the same careAdvisorOrchestrator adapter as GetCareAdvisorOptions, with the same input
 * type, but reads a successful reply into CareAdvisorSettingsBasedResponse. act serializes the
 * wrapped CareAdvisorRequest with Gson, converts it to an org.json object and hands it to the
 * injected AdapterRepository. A reply with responseCode "0000" is parsed whole; any other code
 * becomes a failure holding only that code. The caller's choice of use case decides which response
 * shape is read, not anything in the reply.
 */
package com.ixretra.life.domain.usecase.user;

import android.util.Log;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.CareAdvisorRequest;
import com.ixretra.life.domain.model.Response.CareAdvisorSettingsBasedResponse;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The input type parameter is GetCareAdvisorOptions.Input, so callers build inputs with that
 * class.
 */
public class GetCareAdvisorSelectionBasedOptions extends AbstractResultUseCase<GetCareAdvisorOptions.Input, CareAdvisorSettingsBasedResponse> {

    /**
     * Null until setUserRepository runs, which the factory and members injector do right after
     * construction.
     */
    private AdapterRepository adapterRepository;

    @Inject
    public GetCareAdvisorSelectionBasedOptions() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }
    @Override
    protected Observable<Result<CareAdvisorSettingsBasedResponse>> act(GetCareAdvisorOptions.Input input) throws JSONException {
        Gson gson = new Gson();
        // Only the wrapped request goes into the body, so it matches what GetCareAdvisorOptions
        // sends for the same request.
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
                    Log.d("careAdvisorResponse", String.valueOf(resultJSON));
                    // A missing responseCode makes getString throw JSONException, which map emits
                    // as an error instead of a Result.
                    String code = resultJSON.getString("responseCode");
                    if (code.equals("0000")) {
                        // Gson binds reply keys to CareAdvisorSettingsBasedResponse fields by
                        // name; unmatched keys are ignored.
                        return Result.success(new Gson().fromJson(String.valueOf(resultJSON), CareAdvisorSettingsBasedResponse.class));
                    } else {
                        // Keeps only the code, so a reply with code "0001" becomes failure("0001",
                        // null) and the body is lost.
                        return Result.failure(code, null);
                    }
                });

    }

    /**
     * Has the same field and accessors as GetCareAdvisorOptions.Input, but act's parameter is the
     * other class.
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
        /**
         * Returns GetCareAdvisorOptions.Input, the type act accepts, so the value from this
         * initialize can be passed straight to act.
         */
        public static GetCareAdvisorOptions.Input initialize(CareAdvisorRequest getCareAdvisorRequest) {
            return new GetCareAdvisorOptions.Input(getCareAdvisorRequest);
        }
    }
}
