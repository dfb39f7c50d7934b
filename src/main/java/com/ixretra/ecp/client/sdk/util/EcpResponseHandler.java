package com.ixretra.ecp.client.sdk.util;

import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.model.response.DynamicTypeWrapper;
import com.ixretra.ecp.client.sdk.model.response.EcpResponse;

/**
 * Unwraps the platform envelope: its payload on success, an EcpException with the platform's
 * code and message otherwise.
 */
public final class EcpResponseHandler {
    private EcpResponseHandler() {
    }

    public static <T> T handleResponse(EcpResponse<T> response) throws EcpException {
        if (response == null) {
            throw new EcpException("ECP0100", "No response from the platform");
        }
        if (!response.isSuccessful()) {
            throw new EcpException(response.getCode() == null ? "ECP0101" : response.getCode(),
                    response.getMessage() == null ? "Request failed" : response.getMessage());
        }
        return response.getData();
    }

    /** For payloads wrapped as {"value": ...}: returns the value, checked against the type. */
    public static <T> T handleResponse(EcpResponse<? extends DynamicTypeWrapper<?>> response, Class<T> type) throws EcpException {
        DynamicTypeWrapper<?> wrapper = handleResponse(response);
        if (wrapper == null || wrapper.getValue() == null) {
            return null;
        }
        if (!type.isInstance(wrapper.getValue())) {
            throw new EcpException("ECP0102", "Unexpected payload " + wrapper.getValue());
        }
        return type.cast(wrapper.getValue());
    }
}
