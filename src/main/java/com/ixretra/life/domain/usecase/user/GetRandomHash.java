/*
 * Requests a hash from the DeltaAdapter getRandomHash endpoint, sending the caller's
 * GetRandomHashRequest as JSON built by Gson and parsed into a JSONObject. On responseCode "0000"
 * the reply's hash and errorMessage go into a GetRandomHashResponse returned as success; any other
 * code gives a failure Result carrying that code. The AdapterRepository must have been injected
 * before act runs.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.GetRandomHashRequest;
import com.ixretra.life.domain.model.Response.GetRandomHashResponse;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * get a random hash with user's wanted parameters
 */
public class GetRandomHash
        extends AbstractResultUseCase<GetRandomHashRequest, GetRandomHashResponse> {
    private AdapterRepository adapterRepository;

    @Inject
    public GetRandomHash() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<GetRandomHashResponse>> act(GetRandomHashRequest input)
            throws JSONException {

        // By default Gson keys the JSON by field name, so renaming a field in GetRandomHashRequest
        // changes what the endpoint receives.
        String objectString = new Gson().toJson(input);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(objectString);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        return adapterRepository.invokeAdapter("/adapters/DeltaAdapter/getRandomHash", jsonObject)
                .map(wlResponse -> {
                    JSONObject response = new JSONObject(wlResponse.getResponseText());
                    String responseCode = response.getString("responseCode");
                    if (responseCode.equals("0000")) {

                        GetRandomHashResponse getRandomHashResponse = new GetRandomHashResponse();

                        // Both hash and errorMessage must be present on success; getString throws
                        // otherwise, which reaches subscribers as an Observable error.
                        getRandomHashResponse.setHash(response.getString("hash"));
                        getRandomHashResponse.setErrorMessage(response.getString("errorMessage"));
                        getRandomHashResponse.setResult(getRandomHashResponse);
                        return Result.<GetRandomHashResponse>success(getRandomHashResponse);
                    } else {
                        // The server's code is kept, so callers can tell codes apart.
                        return Result.<GetRandomHashResponse>failure(responseCode, null);
                    }
                });
    }
}
