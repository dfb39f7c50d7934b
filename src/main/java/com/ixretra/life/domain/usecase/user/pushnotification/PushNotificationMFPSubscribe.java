/*
 * Subscribes the user to push notifications by sending the caller's JSON to the push adapter's
 * subscribe path, using the session auth token. It uses the repository's
 * invokePushAdapterWithTokenInHeader call rather than the Get variant used for userIdentity.
 * checkResult then maps the reply to success only when its responseCode is "0000".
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

public class PushNotificationMFPSubscribe extends AbstractResultUseCase<JSONObject, JSONObject> {

    /**
     * Assigned by the injected setter after construction; act depends on it being present.
     */
    private AdapterRepository adapterRepository;

    @Inject
    public PushNotificationMFPSubscribe() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<JSONObject>> act(JSONObject jsonObject) throws JSONException {
        // The token is taken from GetLocalToken when act is invoked, so a user session must
        // already be available at that point.
        return adapterRepository.invokePushAdapterWithTokenInHeader("/adapters/PushNotificationAdapter/subscribe", jsonObject, GetLocalToken.Instance().getUserSession().getAuthToken()).map(this::checkResult);
    }

    private Result<JSONObject> checkResult(WLResponse response) throws JSONException {
        JSONObject responseObj = new JSONObject(response.getResponseText());
        // A missing responseCode makes getString throw JSONException, which map turns into a
        // stream error.
        String responseCode = responseObj.getString("responseCode");
        if (responseCode.equals("0000")) {
            return Result.success(responseObj);
        } else {
            // Any other code, for example "0001", yields failure("0001", null), so only the code
            // is kept.
            return Result.failure(responseCode, null);
        }
    }
}
