/*
 * Registers an appliance through a remote adapter. The use case takes a caller-supplied JSON
 * object, adds an applicationType field to it, and sends it with the session auth token to the
 * registeredAppliance adapter path. The reply text is parsed as JSON, and only a responseCode of
 * "0000" yields success carrying the whole reply; any other code becomes a failure carrying that
 * code.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.repository.AdapterRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterAppliance extends AbstractResultUseCase<JSONObject, JSONObject> {
    private AdapterRepository adapterRepository;

    @Inject
    public RegisterAppliance() {
    }

    @Inject
    void setUserRepository(final AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<JSONObject>> act(final JSONObject syncObject_) throws JSONException {


        // put modifies the caller's JSONObject in place, so the object still holds applicationType
        // "elux" after act returns.
        syncObject_.put("applicationType","elux");

        // The token is read when act is called, not when the Observable emits, from the user
        // session held by GetLocalToken.Instance().
        return adapterRepository.invokeAdapterWithToken("/adapters/CloudantAdapter/registeredAppliance",syncObject_, GetLocalToken.Instance().getUserSession().getAuthToken()).map(response -> {
            JSONObject json = new JSONObject(response.getResponseText());
            // getString throws JSONException if responseCode is absent, and that ends the stream
            // with an error instead of a failure Result.
            String statusCode = json.getString("responseCode");

            if (statusCode.equals("0000")){

                return Result.success(json);
            } else {

                return Result.failure(statusCode, null);
            }
        });
    }


}
