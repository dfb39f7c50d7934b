/*
 * Sends the given object to the updateAppliance adapter path through invokeAdapter, passing no
 * auth token, logs the parsed reply, and maps it to a Result. A "responseCode" of "0000" gives
 * success with the full reply. Unlike the other use cases in this package, a failure keeps the
 * whole parsed reply alongside the code, so callers can read more than the code. The repository
 * must be injected before act runs.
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

public class UpdateAppliance extends AbstractResultUseCase<JSONObject, JSONObject> {
    private AdapterRepository adapterRepository;

    @Inject
    public UpdateAppliance() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<JSONObject>> act(JSONObject item) throws JSONException {
        // No token argument here, unlike the token-taking repository calls in the other use cases.
        return adapterRepository.invokeAdapter("/adapters/CloudantAdapter/updateAppliance", item)
                .map(response -> {
                    JSONObject jsonResponse = new JSONObject(response.getResponseText());
                    Log.d("updateAppliance res--",  jsonResponse.toString());
                    String resultCode = jsonResponse.getString("responseCode");

                    if (resultCode.equals("0000")) {
                        return Result.success(jsonResponse);
                    } else {
                        // The reply is passed as the failure payload, not null.
                        return Result.failure(resultCode, jsonResponse);
                    }
                });
    }
}
