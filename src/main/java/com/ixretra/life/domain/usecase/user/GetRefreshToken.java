/*
 * Turns a refresh-token request into a call on the refreshToken adapter and maps the adapter's
 * JSON reply into a Result. The request model is serialized with Gson, parsed again into a
 * JSONObject and passed to the repository. The reply text is parsed inside the Observable's map
 * step, and only a "0000" response code yields a filled GetRefreshTokenResponse. The repository
 * arrives through the injected setter, which must run before act.
 */
package com.ixretra.life.domain.usecase.user;

import android.util.Log;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.GetRefreshTokenRequest;
import com.ixretra.life.domain.model.Response.GetRefreshTokenResponse;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GetRefreshToken extends AbstractResultUseCase<GetRefreshTokenRequest, GetRefreshTokenResponse> {
    /**
     * Set only by setUserRepository; act dereferences it, so act cannot run before injection has
     * happened.
     */
    private AdapterRepository adapterRepository;

    @Inject
    public GetRefreshToken() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<GetRefreshTokenResponse>> act(GetRefreshTokenRequest model) throws JSONException {
        // The repository takes a JSONObject, so the model goes to a JSON string with Gson and then
        // to a JSONObject holding the model's serialized fields.
        Gson gson = new Gson();
        String json = gson.toJson(model);

        JSONObject paramObject = null;
        try {
            paramObject = new JSONObject(json);
        } catch (JSONException err) {
            // If parsing fails, the trace is printed, paramObject stays null and that null is what
            // invokeAdapter receives.
            err.printStackTrace();
        }

        return adapterRepository.invokeAdapter("/adapters/DeltaAdapter/refreshToken",paramObject).map(response -> {

            GetRefreshTokenResponse getRefreshTokenResponse;

            // A malformed reply body makes this constructor throw inside map, which ends the
            // Observable with an error rather than a failure Result.
            JSONObject res = new JSONObject(response.getResponseText());
            // Only the response code is logged so the token stays out of the log
            Log.d("GetRefreshToken", res.optString("responseCode"));

            // getString throws when responseCode is absent, unlike the optString in the log call
            // above, which does not throw.
            final String responseCode = res.getString("responseCode");


            // Any other code, e.g. "0001", skips this branch and becomes Result.failure("0001",
            // null) with no payload.
            if (responseCode.equals("0000")) {
                getRefreshTokenResponse = new GetRefreshTokenResponse();
                // A successful reply must carry both "token" and "errorMessage", since getString
                // throws on either missing key.
                getRefreshTokenResponse.setToken(res.getString("token"));
                getRefreshTokenResponse.setErrorMessage(res.getString("errorMessage"));
                getRefreshTokenResponse.setResult(getRefreshTokenResponse);

                return Result.success(getRefreshTokenResponse);
            }

            return Result.failure(responseCode, null);
        });
    }

}
