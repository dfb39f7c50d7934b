/*
 * Exchanges the user's credentials for an auth token through a server adapter. act turns the
 * UserGetTokenInfo into JSON with Gson, sends it via the injected AdapterRepository, and reads the
 * token field from the response text. The token goes into a new UserSession, which is stored in
 * the GetLocalToken singleton and then emitted as a successful Result.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.UserGetTokenInfo;
import com.ixretra.life.domain.model.UserSession;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserSessionToken extends AbstractResultUseCase<UserGetTokenInfo, UserSession> {
    private AdapterRepository adapterRepository;

    @Inject
    public GetUserSessionToken() {
    }

    @Override
    protected Observable<Result<UserSession>> act(UserGetTokenInfo userSession) {
        Gson gson = new Gson();
        String json = gson.toJson(userSession);
        JSONObject theUserInfoJson = null;
        // If the Gson string cannot be parsed, the error is only printed, and theUserInfoJson is
        // still null when invokeAdapter is called.
        try {
            theUserInfoJson = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return adapterRepository
                .invokeAdapter("/adapters/CloudantAdapter/getUserDataWithCredential",theUserInfoJson)
                .map(wlResponse -> {
                    JSONObject jsonObject = new JSONObject();
                    String theAuthToken="";
                    // A response that cannot be parsed, or one without a token key, is printed and
                    // rethrown, so the Observable ends in error instead of emitting
                    // Result.failure().
                    try {
                        jsonObject = new JSONObject(wlResponse.getResponseText());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        throw e;
                    }
                    try{
                        theAuthToken=jsonObject.getString("token");
                    }catch (JSONException exception){
                        exception.printStackTrace();
                        throw exception;
                    }
                    UserSession theUserAuthToken=new UserSession();
                    theUserAuthToken.setAuthToken(theAuthToken);
                    // The session is stored before the Result is emitted, so subscribers that
                    // react to success can already read it from GetLocalToken.
                    GetLocalToken.Instance().setUserSession(theUserAuthToken);
                    return Result.success(theUserAuthToken);
                });

    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

}
