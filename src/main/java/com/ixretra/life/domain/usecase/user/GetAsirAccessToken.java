/*
 * Requests an access token from the AsirAuthAdapter generateAccessToken endpoint and turns the
 * JSON reply into a typed result. The call sends the auth token of the current GetLocalToken
 * session. The request body is always an empty JSON object, because the Empty input carries no
 * data. The adapter repository is set through the injected setter after construction, so act
 * depends on injection having run first.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Empty;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Response.AsirAccessTokenResponse;
import com.ixretra.life.domain.repository.AdapterRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAsirAccessToken extends AbstractResultUseCase<Empty, AsirAccessTokenResponse> {

    /**
     * Stays null until setUserRepository is called by injection.
     */
    private AdapterRepository adapterRepository;

    @Inject
    public GetAsirAccessToken() {

    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<AsirAccessTokenResponse>> act(Empty param) throws JSONException {
        JSONObject requestBody = new JSONObject();

        // The session token is read each time act runs, so it reflects whichever session is
        // current at that moment.
        return adapterRepository.invokeAdapterWithToken("/adapters/AsirAuthAdapter/generateAccessToken", requestBody, GetLocalToken.Instance().getUserSession().getAuthToken())
                .map(response -> {
                    JSONObject jsonResp = new JSONObject(response.getResponseText());
                    // getString throws JSONException when responseCode is absent; inside map this
                    // ends the stream with an error rather than a failure result.
                    String responseCode = jsonResp.getString("responseCode");
                    if (responseCode.equals("0000")) {
                        AsirAccessTokenResponse accessTokenResponse = new AsirAccessTokenResponse();
                        // Read only on success, and each of these getString calls also throws if
                        // its key is missing.
                        accessTokenResponse.setLoginsession(jsonResp.getString("loginsession"));
                        accessTokenResponse.setUserid(jsonResp.getString("userid"));
                        accessTokenResponse.setNickname(jsonResp.getString("nickname"));
                        return Result.success(accessTokenResponse);
                    }
                    // Any code other than "0000" gives a failure that carries the code and no
                    // payload.
                    return Result.failure(responseCode, null);
                });
    }
}
