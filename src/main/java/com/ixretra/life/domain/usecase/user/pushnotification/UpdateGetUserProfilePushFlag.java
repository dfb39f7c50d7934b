/*
 * Updates the user's push-notification flag: it posts the caller's JSON to the endpoint in
 * PUSH_NOTIFICATION_ENDPOINT with the session auth token and maps the JSON reply to a success or
 * failure Result. It works like SaveUserDeviceUseCase, except that it calls invokeAdapterWithToken
 * rather than the header-token variant.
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

public class UpdateGetUserProfilePushFlag extends AbstractResultUseCase<JSONObject, JSONObject> {
    public static final String PUSH_NOTIFICATION_ENDPOINT = "/adapters/CloudantAdapter/updateNotificationFlag";

    private AdapterRepository adapterRepository;

    @Inject
    public UpdateGetUserProfilePushFlag() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<JSONObject>> act(JSONObject jsonObject) throws JSONException {
        // The token is captured when act runs, before anything subscribes, so a later change to
        // the session token does not affect this Observable.
        return adapterRepository.invokeAdapterWithToken(PUSH_NOTIFICATION_ENDPOINT, jsonObject,
                GetLocalToken.Instance().getUserSession().getAuthToken())
                .map(wlResponse -> {
                    JSONObject mainObj = new JSONObject(wlResponse.getResponseText());
                    // A missing responseCode or a body that is not JSON throws JSONException
                    // inside map. Subscribers see that as an error, not as a failure Result.
                    String responseCode = mainObj.getString("responseCode");

                    // Success requires exactly "0000". Any other code, such as "0012", becomes a
                    // failure that carries that code and null.
                    if (responseCode.equals("0000"))
                        return Result.success(mainObj);
                    else return Result.failure(responseCode, null);
                });
    }
}
