/*
 * Turns failures into a throwable that carries a domain error code and a message. parseThrowable
 * is the entry point: a ConnectivityException has its code mapped through ConnectivityErrorMapper,
 * an existing DomainException is returned as is, and anything else becomes UNHANDLED.
 */
package com.ixretra.life.domain.error;

import com.ixretra.life.connectivity.error.ConnectivityException;

import timber.log.Timber;

/**
 * Check Exception category (connectivity/other)
 * Convert to Domain Exception and map it to Domain Error Code
 */
public class DomainException extends Throwable {
    private String code;
    private String message;

    /**
     * The message is passed to super and also kept in its own field, which getMessage returns.
     */
    public DomainException(String errorCode, String errorMessage) {
        super(errorMessage);
        this.code = errorCode;
        this.message = errorMessage;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    /**
     * Map Throwable to DomainException.
     *
     * @param throwable from connectivity API
     * @return DomainException.
     */
    public static DomainException parseThrowable(Throwable throwable) {
        // A null throwable matches neither instanceof test, so it falls through to UNHANDLED with
        // a null message.
        String message = throwable != null ? throwable.getMessage() : null;
        Timber.d("Throwable message: " + message);
        if (throwable instanceof ConnectivityException) {
            String domainErrorCode = DomainErrorCode.UNHANDLED;

            ConnectivityException connectivityException = (ConnectivityException) throwable;
            String connectivityErrorCode = connectivityException.getCode();
            // A null or empty code skips the mapper and keeps UNHANDLED, "-1"; any other code may
            // come back unmapped if the table does not know it.
            if (connectivityErrorCode != null && !connectivityErrorCode.isEmpty()) {
                domainErrorCode = ConnectivityErrorMapper.getDomainErrorCode(connectivityErrorCode);
            }
            return new DomainException(domainErrorCode, connectivityException.getMessage());
        } else if (throwable instanceof DomainException) {
            // Returned as is, not wrapped, so its code is kept.
            return (DomainException) throwable;
        } else {
            return new DomainException(DomainErrorCode.UNHANDLED, message);
        }
    }

    @Override
    public String toString() {
        return "DomainException{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
