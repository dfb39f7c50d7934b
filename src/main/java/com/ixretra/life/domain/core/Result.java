/*
 * Holds optional data together with an optional Error, and a result counts as successful exactly
 * when its error is null, whatever the data. Instances come only from the static factories and
 * expose no setters. Equality and hashing combine data and error, so two results match when both
 * fields are equal or both are null.
 */
package com.ixretra.life.domain.core;

import java.util.List;

public final class Result<O> {

    private O data;
    private Error error;

    private Result(O data) {
        this.data = data;
    }

    private Result(O data, Error error) {
        this.data = data;
        this.error = error;
    }

    public O getData() {
        return data;
    }

    public Error getError() {
        return error;
    }

    /**
     * Only error decides success: success(null) is successful, while failure() with an Error whose
     * code is null is not.
     */
    public boolean isSuccessful() {
        return error == null;
    }

    public static <Output> Result<Output> success(Output data) {
        return new Result<>(data);
    }

    public static Result<Empty> done() {
        return success(Empty.VALUE);
    }

    /**
     * Failures may still carry data; this overload leaves the message null.
     */
    public static <Output> Result<Output> failure(String errorCode, Output data) {
        return failure(errorCode, null, data);
    }

    public static <Output> Result<Output> failure(String errorCode, String errorMessage, Output data) {
        return failure(new Error(errorCode, errorMessage), data);
    }

    public static <Output> Result<Output> failure(Error error, Output data) {
        return new Result<>(data, error);
    }

    /**
     * Builds a failure whose error has no code, message or children, so isSuccessful returns false
     * while getCode returns null.
     */
    public static <Output> Result<Output> failure() {
        return new Result<>(null, new Error(null));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Result result = (Result) o;

        if (data != null ? !data.equals(result.data) : result.data != null) return false;
        return error != null ? error.equals(result.error) : result.error == null;

    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier hash over data, then error; null fields count as 0, so a success
        // with null data hashes to 0.
        int result = data != null ? data.hashCode() : 0;
        result = 31 * result + (error != null ? error.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Result{" +
                "data=" + data +
                ", error=" + error +
                '}';
    }

    /**
     * Describes a failure by code and message, and can nest further errors as a list of children.
     */
    public static class Error {
        private String code;
        private String message;
        private List<Error> children;

        public Error(String code) {
            this.code = code;
        }

        public Error(String code, String message) {
            this(code);
            this.message = message;
        }

        public Error(String code, String message, List<Error> children) {
            this(code, message);
            this.children = children;
        }

        /**
         * This overload sets code and children but leaves message null.
         */
        public Error(String code, List<Error> children) {
            this.code = code;
            this.children = children;
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public List<Error> getChildren() {
            return children;
        }

        /**
         * True only for a non-null, non-empty children list; an empty list counts as having no
         * children.
         */
        public boolean isCollection() {
            return children != null && !children.isEmpty();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Error error = (Error) o;

            if (code != null ? !code.equals(error.code) : error.code != null) return false;
            if (message != null ? !message.equals(error.message) : error.message != null)
                return false;
            // Children compare with List.equals, so the same errors in a different order are
            // unequal.
            return children != null ? children.equals(error.children) : error.children == null;

        }

        @Override
        public int hashCode() {
            int result = code != null ? code.hashCode() : 0;
            result = 31 * result + (message != null ? message.hashCode() : 0);
            result = 31 * result + (children != null ? children.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Error{" +
                    "code='" + code + '\'' +
                    ", message='" + message + '\'' +
                    ", children=" + children +
                    '}';
        }

    }

}
