package com.ixretra.life.data;

import android.content.Context;

import com.ixretra.life.data.adapter.MFPAdapterRepository;
import com.ixretra.life.data.jsonstore.SecureJSONStoreRepository;
import com.ixretra.life.data.user.SecureUserRepository;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.testing.DeviceHost;
import com.worklight.androidgap.api.WL;
import com.worklight.wlclient.api.WLClient;

import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

/**
 * What the data-layer tests share: the device and the stand-ins, the backend client as the app
 * creates it, the repositories as DataModule makes them, and waiting for a use case's result.
 */
final class Backend {

    static final MFPAdapterRepository ADAPTERS = new MFPAdapterRepository();
    static final SecureJSONStoreRepository STORE = new SecureJSONStoreRepository();
    static final SecureUserRepository USERS = new SecureUserRepository();

    private Backend() {
    }

    static void start(Context context) {
        DeviceHost.prepare(context);
        WLClient.createInstance(context);
        WL.createInstance(context);
    }

    /** The first result the use case emits, letting the main looper run while it waits. */
    static <T> Result<T> await(Observable<Result<T>> results) {
        TestObserver<Result<T>> observer = results.test();
        long end = System.currentTimeMillis() + 30000;
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            observer.awaitTerminalEvent(20, TimeUnit.MILLISECONDS);
        }
        observer.assertNoErrors();
        List<Result<T>> values = observer.values();
        if (values.isEmpty()) {
            throw new AssertionError("no result within 30 s");
        }
        return values.get(0);
    }
}
