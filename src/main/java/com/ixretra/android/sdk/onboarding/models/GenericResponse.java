/*
 * Pairs an operation's Result with a message; the no-argument constructor leaves both null.
 */
package com.ixretra.android.sdk.onboarding.models;

/**
 * A generic answer of an appliance operation.
 */
public class GenericResponse {
    public enum Result {
        /**
         * Each constant carries a lower-case wire string, which getValue returns.
         */
        SUCCESS("success"), ACCEPTED("accepted"), FAILURE("failure"), UNKNOWN("unknown");

        private final String value;

        Result(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private Result result;
    private String message;

    public GenericResponse() {
    }

    public GenericResponse(Result result, String message) {
        this.result = result;
        this.message = message;
    }

    public Result getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
