package com.ixretra.ecp.client.sdk.util;

import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.exception.EcpError;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a blocking SDK call on an I/O thread and hands its outcome to an EcpCallback (on that
 * thread: callers post to their own thread when they need to).
 */
public final class EcpCallExecutor {
    private EcpCallExecutor() {
    }

    public static <T> Disposable executeAsync(EcpCallback<T> callback, Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .subscribe(callback::onSuccess, e -> callback.onFailure(EcpError.from(e)));
    }

    public static <T> Disposable executeAsync(EcpCallback<T> callback, Single<T> single) {
        return single.subscribeOn(Schedulers.io())
                .subscribe(callback::onSuccess, e -> callback.onFailure(EcpError.from(e)));
    }

    public static Disposable executeAsyncVoid(EcpCallback<Void> callback, Completable completable) {
        return completable.subscribeOn(Schedulers.io())
                .subscribe(() -> callback.onSuccess(null), e -> callback.onFailure(EcpError.from(e)));
    }
}
