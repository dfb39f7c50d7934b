/*
 * Registers a device for push notifications: it posts the caller's JSON to the push adapter's
 * device endpoint, sends the session auth token through the header-token call, and turns the
 * adapter's JSON reply into a success or failure Result. The repository is set by a setter after
 * construction, so act must not run before injection has finished.
 */
package com.ixretra.life.domain.usecase.user.pushnotification;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.usecase.user.GetLocalToken;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveUserDeviceUseCase extends AbstractResultUseCase<JSONObject, JSONObject> {
    public static final String PUSH_NOTIFICATION_ENDPOINT = "/adapters/PushNotificationAdapter/device";

    private AdapterRepository adapterRepository;

    @Inject
    public SaveUserDeviceUseCase() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }


    @Override
    protected Observable<Result<JSONObject>> act(JSONObject jsonObject) throws JSONException {
        // The auth token is read when act is called, not when the returned Observable is
        // subscribed, so a token that changes in between is not used.
        return adapterRepository.invokePushAdapterWithTokenInHeader(PUSH_NOTIFICATION_ENDPOINT, jsonObject,
                GetLocalToken.Instance().getUserSession().getAuthToken())
                .map(wlResponse -> {
                    JSONObject mainObj = new JSONObject(wlResponse.getResponseText());
                    // getString throws JSONException when responseCode is absent, and a non-JSON
                    // body fails one line earlier. Both are thrown inside map, so subscribers get
                    // an error signal, not a failure Result.
                    String responseCode = mainObj.getString("responseCode");

                    // Only the exact string "0000" counts as success. A reply with responseCode
                    // "0105", for example, gives a failure that carries "0105" and a null second
                    // argument.
                    if (responseCode.equals("0000"))
                        return Result.success(mainObj);
                    else return Result.failure(responseCode, null);
                });
    }
}
