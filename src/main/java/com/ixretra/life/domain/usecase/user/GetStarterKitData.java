/*
 * Sends a caller-built JSONObject unchanged to the getStarterKitData adapter and returns the
 * parsed reply. No request model is serialized and no response model is built. The whole reply
 * JSONObject is the payload of both the success and the failure Result, and the full reply text is
 * written to the debug log.
 */
package com.ixretra.life.domain.usecase.user;

import android.util.Log;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.repository.AdapterRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GetStarterKitData extends AbstractResultUseCase<JSONObject, JSONObject> {

    private AdapterRepository adapterRepository;

    @Inject
    public GetStarterKitData() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<JSONObject>> act(JSONObject input) throws JSONException {

        // The input goes straight to the repository, so the caller decides its exact keys.
        return adapterRepository.invokeAdapter("/adapters/StarterKitJavaAdapter/getStarterKitData",input).map(response -> {
            JSONObject res = new JSONObject(response.getResponseText());

            Log.d("starterKitData res--", res.toString());

            final String responseCode = res.getString("responseCode");
            if (responseCode.equals("0000")) {
                return Result.success(res);
            } else {
                // Failures keep the whole reply, so a "0003" reply yields Result.failure("0003",
                // res) and callers can still read its other fields.
                return Result.failure(responseCode, res);
            }
        });
    }


}
