/*
 * Sends the caller's JSON to the push adapter's userIdentity path along with the current session's
 * auth token, then turns the reply into a Result. act builds the repository call, and checkResult
 * maps each WLResponse. A success carrying the whole parsed reply is emitted only when the reply's
 * responseCode is "0000".
 */
package com.ixretra.life.domain.usecase.user.pushnotification;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.usecase.user.GetLocalToken;
import com.worklight.wlclient.api.WLResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserIdentityUserCase extends AbstractResultUseCase<JSONObject, JSONObject> {

    /**
     * Set after construction through setUserRepository, so act must not run before injection has
     * finished.
     */
    private AdapterRepository adapterRepository;

    @Inject
    public GetUserIdentityUserCase() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<JSONObject>> act(JSONObject jsonObject) throws JSONException {
        // The auth token is read from GetLocalToken once, when act runs, not once per emission.
        return adapterRepository.invokePushAdapterGetWithToken("/adapters/PushNotificationAdapter/userIdentity", jsonObject, GetLocalToken.Instance().getUserSession().getAuthToken()).map(this::checkResult);
    }

    private Result<JSONObject> checkResult(WLResponse response) throws JSONException {
        JSONObject responseObj = new JSONObject(response.getResponseText());
        // getString throws JSONException if responseCode is missing. Because the throw happens
        // inside map, subscribers receive it as a stream error, not as a failure Result.
        String responseCode = responseObj.getString("responseCode");
        if (responseCode.equals("0000")) {
            return Result.success(responseObj);
        } else {
            // Example: a reply whose responseCode is "0001" becomes failure("0001", null), and the
            // rest of the reply is dropped.
            return Result.failure(responseCode, null);
        }
    }
}
