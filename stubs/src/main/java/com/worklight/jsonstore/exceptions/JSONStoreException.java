/*
 * Stand-in for the mobile-backend client's JSONStore (its served jar needs Android-only native
 * libraries): the error every store operation reports.
 */
package com.worklight.jsonstore.exceptions;

public class JSONStoreException extends Exception {

    public JSONStoreException(String message) {
        super(message);
    }

    public JSONStoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
