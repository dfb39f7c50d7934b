/*
 * Consumer for Result streams that routes each item, according to isSuccessful, to succeed with
 * the data or to fail with the error. wrap adapts a plain Callback into such a consumer by
 * forwarding to onSuccess and onFailure.
 */
package com.ixretra.life.domain.core;

import io.reactivex.functions.Consumer;

import org.json.JSONException;

public abstract class ResultConsumer<O>
        implements Consumer<Result<O>> {

    @Override
    public void accept(Result<O> result) throws JSONException {
        if (result.isSuccessful()) {
            succeed(result.getData());
        } else {
            fail(result.getError());
        }
    }

    protected abstract void succeed(O data) throws JSONException;

    protected abstract void fail(Result.Error error);

    public static <O> ResultConsumer<O> wrap(Callback<O> callback) {
        return new WrappedConsumer<>(callback);
    }

    private static final class WrappedConsumer<O> extends ResultConsumer<O> {

        /**
         * Stored as given without a null check, so a null callback fails only when the first
         * result arrives.
         */
        private Callback<O> callback;

        private WrappedConsumer(Callback<O> callback) {
            this.callback = callback;
        }

        @Override
        protected void succeed(O data) {
            callback.onSuccess(data);
        }

        @Override
        protected void fail(Result.Error error) {
            callback.onFailure(error);
        }

    }

    public interface Callback<O> {

        public void onSuccess(O data);

        public void onFailure(Result.Error error);

    }

}
