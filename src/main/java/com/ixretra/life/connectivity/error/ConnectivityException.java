package com.ixretra.life.connectivity.error;

/**
 * An error of the connectivity module, with its code (a ConnectivityErrorCode value or a cloud
 * code), which DomainException maps to a domain error code.
 */
public class ConnectivityException extends Exception {

    private final String code;

    public ConnectivityException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
