package com.ixretra.ecp.client.sdk.api.interceptor;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Gives every failed response (HTTP 4xx/5xx) the platform's error envelope
 * ({"status":"ERROR","code","message"}), so callers always find a code and message: a body that
 * is already an envelope is kept, any other body becomes the message.
 */
public class ErrorInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() < 400) {
            return response;
        }
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        JSONObject envelope;
        try {
            envelope = new JSONObject(text);
            if (!envelope.has("code")) {
                envelope.put("code", "HTTP" + response.code());
            }
            if (!envelope.has("status")) {
                envelope.put("status", "ERROR");
            }
            if (!envelope.has("message")) {
                envelope.put("message", text);
            }
        } catch (JSONException e) {
            envelope = new JSONObject();
            try {
                envelope.put("status", "ERROR");
                envelope.put("code", "HTTP" + response.code());
                envelope.put("message", text.isEmpty() ? response.message() : text);
            } catch (JSONException ignored) {
                // keys and values are plain strings
            }
        }
        return response.newBuilder()
                .body(ResponseBody.create(MediaType.get("application/json"), envelope.toString()))
                .build();
    }
}
