/*
 * An OkHttp interceptor that holds each request on its calling thread for a fixed time before
 * passing it down the chain.
 */
package com.ixretra.ecp.client.sdk.api.interceptor;

import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Waits the given number of milliseconds before each request (0: no wait).
 */
public class DelayInterceptor implements Interceptor {
    private final int delayMillis;

    public DelayInterceptor(int delayMillis) {
        this.delayMillis = delayMillis;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (delayMillis > 0) {
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, then reports the interruption as an IOException,
                // the only checked exception intercept may throw.
                Thread.currentThread().interrupt();
                throw new InterruptedIOException("interrupted");
            }
        }
        return chain.proceed(chain.request());
    }
}
