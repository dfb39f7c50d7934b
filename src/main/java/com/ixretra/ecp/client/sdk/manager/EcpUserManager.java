/*
 * Opens platform sessions for a user and makes the new session the current one, both in
 * EcpSessionKeeper and in the router's native session. The synchronous call does the work and
 * throws EcpException on any failure. The asynchronous call runs it through EcpCallExecutor, with
 * the answer observed on the Android main thread.
 */
package com.ixretra.ecp.client.sdk.manager;

import android.content.Context;

import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpUserManager;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpGetSessionKeyRequest;
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpGetSessionKeyResponse;
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpSessionKey;
import com.ixretra.ecp.client.sdk.session.EcpSessionKeeper;
import com.ixretra.ecp.client.sdk.util.EcpCallExecutor;
import com.ixretra.ecp.client.sdk.util.EcpResponseHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import retrofit2.Response;

public class EcpUserManager extends EcpBaseManager implements IEcpUserManager {

    EcpUserManager(Context context, EcpConfiguration ecpConfiguration) {
        super(context, ecpConfiguration);
        // The session keeper is attached only when there is a context; without one the manager is
        // still built.
        if (context != null) {
            EcpSessionKeeper.getInstance().attach(context);
        }
    }

    /**
     * Opens a session; the session (user, country, key) becomes the one later calls use.
     */
    @Override
    public String getSessionKey(EcpGetSessionKeyRequest request) throws EcpException {
        Response<EcpGetSessionKeyResponse> response = getRouter().getSessionKey(request);
        if (response == null || !response.isSuccessful() || response.body() == null) {
            // A missing response gives ECP0100, and a failed or empty one gives HTTP followed by
            // its status code, for example HTTP401 for status 401.
            throw new EcpException(response == null ? "ECP0100" : "HTTP" + response.code(),
                    response == null ? "No response from the platform" : "Session refused: " + response.message());
        }
        EcpSessionKey session = EcpResponseHandler.handleResponse(response.body());
        if (session == null || session.getSessionKey() == null) {
            throw new EcpException("ECP0402", "No session key in the answer");
        }
        // The keeper is updated before the native session is made. If createNativeSessionFromKey
        // throws, the keeper already holds the new key while the caller gets the exception.
        EcpSessionKeeper.getInstance().setSession(request.getUsername(), request.getCountry(), session.getSessionKey());
        getRouter().createNativeSessionFromKey(request.getUsername(), request.getCountry(), session.getSessionKey());
        return session.getSessionKey();
    }

    /**
     * Its caller is a screen waiting with a spinner: the answer comes on the main thread.
     */
    @Override
    public void getSessionKeyAsync(EcpCallback<String> callback, EcpGetSessionKeyRequest request) {
        EcpCallExecutor.executeAsync(callback, Observable.fromCallable(() -> getSessionKey(request))
                .observeOn(AndroidSchedulers.mainThread()));
    }
}
