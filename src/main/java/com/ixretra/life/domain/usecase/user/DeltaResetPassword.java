/*
 * Sends a password-reset request to the forgotPassword adapter path through the injected
 * AdapterRepository. The whole request is serialised with Gson and parsed back into a JSONObject,
 * with no wrapper key around it. On a reply code of "0000", five string fields are copied into a
 * DeltaResetPasswordResponse and returned in a success Result; any other code returns a failure
 * Result holding that code. setUserRepository must run before act.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.DeltaResetPasswordRequest;
import com.ixretra.life.domain.model.Response.DeltaResetPasswordResponse;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class DeltaResetPassword extends AbstractResultUseCase<DeltaResetPasswordRequest, DeltaResetPasswordResponse> {

    /**
     * Assigned only through the injected setter; act relies on it being present.
     */
    private AdapterRepository adapterRepository;

    @Inject
    public DeltaResetPassword() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<DeltaResetPasswordResponse>> act(DeltaResetPasswordRequest deltaResetPasswordRequest) throws JSONException {
        JSONObject resetPasswordRequest = null;
        // The request object itself becomes the adapter payload, so its serialised field names are
        // the keys the adapter sees.
        String tempJson= new Gson().toJson(deltaResetPasswordRequest);
        // If parsing fails the trace is printed and null is passed to the adapter.
        try {
            resetPasswordRequest= new JSONObject(tempJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return adapterRepository.invokeAdapter("/adapters/DeltaAdapter/forgotPassword", resetPasswordRequest).map(response -> {
            // Simple parsing and converting
            JSONObject object = new JSONObject(response.getResponseText());
            String responseCode = object.getString("responseCode");
            // Because this branch requires "0000", the responseCode copied below is always "0000"
            // here.
            if (responseCode.equals("0000")) {
                DeltaResetPasswordResponse deltaResetPasswordResponse = new DeltaResetPasswordResponse();
                // A missing key makes getString throw JSONException inside map, and RxJava
                // delivers it as a stream error rather than a failure Result.
                deltaResetPasswordResponse.setToken(object.getString("token"));
                deltaResetPasswordResponse.setResponseCode(object.getString("responseCode"));
                deltaResetPasswordResponse.setResponseMessage(object.getString("responseMessage"));
                deltaResetPasswordResponse.setErrorMessage(object.getString("errorMessage"));
                deltaResetPasswordResponse.setErrorCode(object.getString("errorCode"));
                deltaResetPasswordResponse.setResult(deltaResetPasswordResponse);

                return Result.success(deltaResetPasswordResponse);
            } else {
                // Any other code, for example "0001", becomes Result.failure("0001", null).
                return Result.failure(responseCode, null);
            }
        });
    }
}
