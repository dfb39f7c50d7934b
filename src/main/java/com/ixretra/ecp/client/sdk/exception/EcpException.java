package com.ixretra.ecp.client.sdk.exception;

/**
 * A failed SDK call: a code (for example "ECP0201") and a message.
 */
public class EcpException extends Exception {
    private final String code;

    public EcpException(String code, String message) {
        super(message);
        this.code = code;
    }

    public EcpException(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "EcpException{" + code + ": " + getMessage() + "}";
    }
}
