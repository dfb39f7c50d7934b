package com.ixretra.ecp.client.sdk.manager.publicAPI;

import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpGetSessionKeyRequest;

public interface IEcpUserManager {
    /** Opens a session for the user; the callback gets the session key. */
    String getSessionKey(EcpGetSessionKeyRequest request) throws EcpException;

    void getSessionKeyAsync(EcpCallback<String> callback, EcpGetSessionKeyRequest request);
}
