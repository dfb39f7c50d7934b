/*
 * Unsubscribes the user from push notifications by calling the push adapter's unSubscribe path
 * with the session auth token, using the same header-token repository call as subscribe. The
 * request is given null as its payload, whatever JSON act receives. checkResult maps the reply,
 * emitting success with the parsed body only for responseCode "0000".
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

public class PushNotificationMFPUnsubscribe extends AbstractResultUseCase<JSONObject, JSONObject> {

    /**
     * Injected through setUserRepository after the constructor; act reads it directly.
     */
    private AdapterRepository adapterRepository;

    @Inject
    public PushNotificationMFPUnsubscribe() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<JSONObject>> act(JSONObject jsonObject) throws JSONException {
        // Passes null as the payload argument, unlike subscribe, and reads the auth token once,
        // when act runs.
        return adapterRepository.invokePushAdapterWithTokenInHeader("/adapters/PushNotificationAdapter/unSubscribe", null, GetLocalToken.Instance().getUserSession().getAuthToken()).map(this::checkResult);

    }
    private Result<JSONObject> checkResult(WLResponse response) throws JSONException {
        JSONObject responseObj = new JSONObject(response.getResponseText());
        // If the reply has no responseCode, getString throws JSONException, and inside map that
        // becomes an error on the stream.
        String responseCode = responseObj.getString("responseCode");
        if (responseCode.equals("0000")) {
            return Result.success(responseObj);
        } else {
            // A code other than "0000", for example "0001", gives failure("0001", null); the reply
            // body is not passed on.
            return Result.failure(responseCode, null);
        }
    }

}
