package com.ixretra.ecp.client.sdk.exception;

/**
 * What an asynchronous call hands to EcpCallback.onFailure: the code and reason of the failure.
 */
public class EcpError {
    private final String code;
    private final String reason;
    private final Throwable cause;

    public EcpError(String code, String reason, Throwable cause) {
        this.code = code;
        this.reason = reason;
        this.cause = cause;
    }

    public static EcpError from(Throwable throwable) {
        if (throwable instanceof EcpException) {
            return new EcpError(((EcpException) throwable).getCode(), throwable.getMessage(), throwable);
        }
        Throwable cause = throwable.getCause();
        if (cause instanceof EcpException) {
            return from(cause);
        }
        return new EcpError("ECP0000", String.valueOf(throwable.getMessage()), throwable);
    }

    public String getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }

    public Throwable getCause() {
        return cause;
    }

    @Override
    public String toString() {
        return "EcpError{" + code + ": " + reason + "}";
    }
}
