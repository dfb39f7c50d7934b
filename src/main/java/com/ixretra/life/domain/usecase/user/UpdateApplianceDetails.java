/*
 * Sends an appliance-update object to the updateApplianceDetails adapter path through the
 * repository's invokePushAdapterWithTokenInHeader call, with the session auth token, and maps the
 * reply to a Result. A "responseCode" of "0000" gives success carrying the whole parsed reply; any
 * other code gives failure carrying only the code. The repository must be injected before act is
 * called.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.repository.AdapterRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateApplianceDetails extends AbstractResultUseCase<JSONObject, JSONObject> {

    private AdapterRepository adapterRepository;

    @Inject
    public UpdateApplianceDetails() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<JSONObject>> act(JSONObject updateApplianceObject) throws JSONException {
        // The token is read from the session on every call instead of being kept in a field.
        return adapterRepository.invokePushAdapterWithTokenInHeader("/adapters/CloudantAdapter/updateApplianceDetails", updateApplianceObject, GetLocalToken.Instance().getUserSession().getAuthToken())
                .map(response -> {
                    JSONObject jsonResponse = new JSONObject(response.getResponseText());
                    // If the reply lacks "responseCode", getString throws, and the Observable ends
                    // with an error rather than a failure Result.
                    String resultCode = jsonResponse.getString("responseCode");

                    if(resultCode.equals("0000")) {
                        return Result.success(jsonResponse);
                    } else {
                        return Result.failure(resultCode, null);
                    }
                });
    }
}
