/*
 * Stamps an "applicationType" entry onto the request, calls the getUserProfileWithToken adapter
 * path with the session auth token, and maps the reply to a Result. A "responseCode" of "0000"
 * gives success with the full parsed reply; any other code gives failure with the code and no
 * payload. The repository must be injected before act is called.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.repository.AdapterRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncUserRecords extends AbstractResultUseCase<JSONObject, JSONObject> {

    private AdapterRepository adapterRepository;

    @Inject
    public SyncUserRecords() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<JSONObject>> act(JSONObject item) throws JSONException {
        // put changes the caller's own JSONObject, so the entry is still there after the call, and
        // any earlier value under that key is overwritten.
        item.put("applicationType", "elux");

        return adapterRepository.invokeAdapterWithToken("/adapters/CloudantAdapter/getUserProfileWithToken", item, GetLocalToken.Instance().getUserSession().getAuthToken())
                .map(response -> {
            JSONObject jsonResponse = new JSONObject(response.getResponseText());
            String resultCode = jsonResponse.getString("responseCode");

            // Exact string match: "0", or "0000" with spaces, counts as failure.
            if (resultCode.equals("0000")) {
                return Result.success(jsonResponse);
            } else {
                return Result.failure(resultCode, null);
            }
        });
    }
}
