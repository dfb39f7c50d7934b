package com.ixretra.ecp.client.sdk.async;

import com.ixretra.ecp.client.sdk.exception.EcpError;

public interface EcpCallback<T> {
    void onSuccess(T result);

    void onFailure(EcpError error);
}
