package com.ixretra.ecp.client.sdk.exception;

/**
 * A component, step or value that the appliance profile does not know.
 */
public class EcpComponentException extends EcpException {
    public EcpComponentException(String message) {
        super("ECP0301", message);
    }
}
