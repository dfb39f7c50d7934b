/*
 * Registers an appliance with the DeltaAdapter and maps the reply to a typed response. The request
 * object is serialised with Gson, reparsed into an org.json object and sent through invokeAdapter.
 * A reply whose responseCode is "0000" is copied into a RegisterDeltaApplianceResponse with its
 * hash and errorMessage fields. Any other code becomes a failure that carries the code.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.RegisterDeltaApplianceRequest;
import com.ixretra.life.domain.model.Response.RegisterDeltaApplianceResponse;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterDeltaAppliance extends AbstractResultUseCase<RegisterDeltaApplianceRequest, RegisterDeltaApplianceResponse> {
    private AdapterRepository adapterRepository;

    @Inject
    public RegisterDeltaAppliance() {
    }

    @Inject
    void setUserRepository(final AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<RegisterDeltaApplianceResponse>> act(RegisterDeltaApplianceRequest input) throws JSONException {


        // Gson turns the request into a JSON string because invokeAdapter takes a JSONObject, not
        // the request type.
        String json = new Gson().toJson(input);

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This call goes through invokeAdapter, which is passed no session token, unlike the
        // token-bearing adapter calls in RegisterAppliance and RegisterAsir.
        return adapterRepository.invokeAdapter("/adapters/DeltaAdapter/registerAppliance",jsonObject)
                .map(response -> {
                    JSONObject json1 = new JSONObject(response.getResponseText());
                    // getString throws if responseCode is missing, and inside map that ends the
                    // Observable with an error.
                    String str = json1.getString("responseCode");

                    if (str.equals("0000")){

                        RegisterDeltaApplianceResponse deltaApplianceResponse = new RegisterDeltaApplianceResponse();
                        // Both getString calls require the hash and errorMessage keys to be
                        // present in a "0000" reply; a missing key throws instead of producing a
                        // Result.
                        deltaApplianceResponse.setHash(json1.getString("hash"));
                        deltaApplianceResponse.setErrorMessage(json1.getString("errorMessage"));
                        deltaApplianceResponse.setResult(deltaApplianceResponse);

                        return Result.success(deltaApplianceResponse);
                    }else {

                        return Result.failure(str,null);
                    }
                });
    }
}
