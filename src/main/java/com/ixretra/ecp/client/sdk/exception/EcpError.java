package com.ixretra.ecp.client.sdk.exception;

/**
 * What an asynchronous call hands to EcpCallback.onFailure: the error code and the exception
 * that is its reason. Callers log it as JSON (Gson): the code and the message, not the exception.
 */
public class EcpError {
    private final String errorCode;
    private final String message;
    private final transient EcpException reason;

    public EcpError(EcpException reason) {
        this.errorCode = reason.getCode();
        this.message = reason.getMessage();
        this.reason = reason;
    }

    public static EcpError from(Throwable throwable) {
        if (throwable instanceof EcpException) {
            return new EcpError((EcpException) throwable);
        }
        if (throwable.getCause() instanceof EcpException) {
            return new EcpError((EcpException) throwable.getCause());
        }
        return new EcpError(new EcpException("ECP0000", String.valueOf(throwable.getMessage()), throwable));
    }

    public String getErrorCode() {
        return errorCode;
    }

    public EcpException getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "EcpError{" + errorCode + ": " + reason.getMessage() + "}";
    }
}
