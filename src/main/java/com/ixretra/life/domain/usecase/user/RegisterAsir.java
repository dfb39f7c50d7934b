/*
 * Onboards an appliance through the asirApplianceOnboard adapter path. The caller's JSON object is
 * sent as it is, together with the current session auth token. The reply text is parsed into JSON,
 * and its responseCode decides the outcome: "0000" yields success with the full reply, and every
 * other code becomes a failure carrying that code.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.repository.AdapterRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterAsir extends AbstractResultUseCase<JSONObject, JSONObject> {
    private AdapterRepository adapterRepository;

    @Inject
    public RegisterAsir() {
    }

    @Inject
    void setUserRepository(final AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<JSONObject>> act(final JSONObject syncObject_) throws JSONException {
        // The auth token is looked up through GetLocalToken.Instance() when act runs, before any
        // subscription.
        return adapterRepository.invokeAdapterWithToken("/adapters/CloudantAdapter/asirApplianceOnboard",syncObject_, GetLocalToken.Instance().getUserSession().getAuthToken()).map(response -> {
            JSONObject json = new JSONObject(response.getResponseText());
            String statusCode = json.getString("responseCode");

            // A reply without responseCode makes getString throw, so the stream ends with an error
            // rather than a failure Result.
            if (statusCode.equals("0000")){

                return Result.success(json);
            } else {

                return Result.failure(statusCode, null);
            }
        });
    }


}
