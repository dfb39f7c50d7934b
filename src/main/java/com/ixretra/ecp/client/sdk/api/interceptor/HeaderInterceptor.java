/*
 * An OkHttp interceptor that rebuilds each request with a JSON Accept header, the client id, Basic
 * credentials and the current session token before sending it on.
 */
package com.ixretra.ecp.client.sdk.api.interceptor;

import android.util.Base64;

import com.ixretra.ecp.client.sdk.session.EcpSessionKeeper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the platform's headers to every request: the client id, the API key as Basic
 * authorization, and the session token once a session exists.
 */
public class HeaderInterceptor implements Interceptor {
    private final String apiKey;
    private final String clientId;

    public HeaderInterceptor(String apiKey, String clientId) {
        this.apiKey = apiKey;
        this.clientId = clientId;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .header("Accept", "application/json");
        if (clientId != null) {
            builder.header("x-ibm-client-id", clientId);
        }
        if (apiKey != null) {
            // Encodes clientId:apiKey, so "a" and "b" give "YTpi"; NO_WRAP keeps the result on one
            // line, since a line break would be invalid in a header.
            String basic = Base64.encodeToString((clientId + ":" + apiKey).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            builder.header("Authorization", "Basic " + basic);
        }
        // The token is read on every request, so a session started or ended later applies without
        // rebuilding the client.
        String session = EcpSessionKeeper.getInstance().getSessionKeyOrNull();
        if (session != null) {
            builder.header("session_token", session);
        }
        return chain.proceed(builder.build());
    }
}
