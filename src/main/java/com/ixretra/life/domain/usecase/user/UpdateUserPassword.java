/*
 * Changes a user's password by serialising the caller's UpdateUserPasswordRequest with Gson,
 * re-parsing that text as a JSONObject and posting it to the CloudantAdapter
 * updateUserPasswordWithToken endpoint through the injected AdapterRepository. The reply is
 * parsed, and its responseCode selects the outcome: on "0000" three string fields are copied into
 * an UpdateUserPasswordResponse wrapped in a success Result; on any other code a failure Result
 * carries the code and no body. Input is a thin holder for the request, built with its constructor
 * or with initialze.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.UpdateUserPasswordRequest;
import com.ixretra.life.domain.model.Response.UpdateUserPasswordResponse;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;
import com.worklight.wlclient.api.WLResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserPassword extends
    AbstractResultUseCase<UpdateUserPassword.Input, UpdateUserPasswordResponse> {

    /**
     * Set only through setter injection, and act uses it unchecked, so injection must come before
     * execution.
     */
    private AdapterRepository adapterRepository;

    @Inject
    public UpdateUserPassword() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<UpdateUserPasswordResponse>> act(Input input)
        throws JSONException {
        // A new Gson instance per call; by default its output uses the request object's field
        // names as the JSON keys the adapter receives.
        Gson gson = new Gson();
        String updateUserPasswordRequestJSON = gson
            .toJson(input.getUpdateUserPasswordRequest());
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(updateUserPasswordRequestJSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return adapterRepository
            .invokeAdapter("/adapters/CloudantAdapter/updateUserPasswordWithToken", jsonObject)
            .map((WLResponse response) -> {
                // Invalid JSON or a missing responseCode throws inside map and reaches subscribers
                // as an Observable error, not as a failure Result.
                JSONObject adapterResponse = new JSONObject(response.getResponseText());
                String responseCode = adapterResponse.getString("responseCode");
                // Success requires statusReason, responseMessage and errorMessage all to be
                // present, because each is read with getString; if any is missing, the call throws
                // and the Observable errors instead of succeeding.
                if (responseCode.equals("0000")) {
                    UpdateUserPasswordResponse updateUserPasswordResponse = new UpdateUserPasswordResponse();
                    updateUserPasswordResponse
                        .setStatusReason(adapterResponse.getString("statusReason"));
                    updateUserPasswordResponse
                        .setResponseMessage(adapterResponse.getString("responseMessage"));
                    updateUserPasswordResponse
                        .setErrorMessage(adapterResponse.getString("errorMessage"));
                    return Result.success(updateUserPasswordResponse);
                } else {
                    // The cast fixes the type of the null data argument so the call resolves to
                    // this use case's response type; the failure carries only the code.
                    return Result.failure(responseCode, (UpdateUserPasswordResponse) null);
                }
            });
    }

    /**
     * Wraps exactly one request; the constructor and initialze build the same object.
     */
    public static class Input {

        private UpdateUserPasswordRequest updateUserPasswordRequest;

        public UpdateUserPasswordRequest getUpdateUserPasswordRequest() {
            return updateUserPasswordRequest;
        }

        public void setUpdateUserPasswordRequest(
            UpdateUserPasswordRequest updateUserPasswordRequest) {
            this.updateUserPasswordRequest = updateUserPasswordRequest;
        }

        public Input(UpdateUserPasswordRequest updateUserPasswordRequest) {
            this.updateUserPasswordRequest = updateUserPasswordRequest;
        }

        public static Input initialze(UpdateUserPasswordRequest updateUserPasswordRequest) {
            return new Input(updateUserPasswordRequest);
        }

    }
}
