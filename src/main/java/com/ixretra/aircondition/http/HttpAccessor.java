/*
 * Sends one blocking HTTP request for each execute call. execute adds the parameters to the
 * address with withParams, then request opens the connection, sets the timeouts and licence
 * header, writes the body when posting, and reads a 2xx reply as UTF-8 text. execute returns that
 * text as is when String is asked for and parses it otherwise. An instance keeps only its context
 * and mode, so it can serve many calls.
 */
package com.ixretra.aircondition.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ixretra.aircondition.common.BLLog;
import com.ixretra.aircondition.http.data.BLApiUrls;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The module's HTTP calls. Mode {@link #POST} sends the body as JSON; mode {@link #GET} fetches
 * the address. Parameters go in the query string. The SDK's licence id goes in the
 * {@code licenseid} header. The reply is returned as text, or parsed (fastjson) into the given
 * class; null on any failure.
 */
public class HttpAccessor {

    public static final int POST = 1;
    public static final int GET = 2;
    private static final String TAG = "HttpAccessor";
    /**
     * Applied to both connecting and reading, so one call can wait up to about twice this long.
     */
    private static final int TIMEOUT_MS = 10000;

    private final Context context;
    /**
     * Only POST is tested; any other value, GET included, sends a GET.
     */
    private final int mode;

    public HttpAccessor(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    /**
     * Same as the four-argument form with no query parameters.
     */
    public <T> T execute(String url, String body, Class<T> clazz) {
        return execute(url, null, body, clazz);
    }

    @SuppressWarnings("unchecked")
    public <T> T execute(String url, Map<String, String> params, String body, Class<T> clazz) {
        // A failed request (network error or non-2xx status) comes back as null here and ends the
        // call with null.
        String text = request(withParams(url, params), body);
        if (text == null) {
            return null;
        }
        // Asking for String.class skips parsing, so the caller gets the raw reply body.
        if (clazz == String.class) {
            return (T) text;
        }
        try {
            // A reply that is not valid JSON for the class throws; the catch turns that into a
            // logged null.
            return JSON.parseObject(text, clazz);
        } catch (RuntimeException e) {
            BLLog.i(TAG, "unreadable reply from " + url);
            return null;
        }
    }

    private static String withParams(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        // Uses '&' when the address already has a query, so existing parameters are kept.
        StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        boolean first = true;
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (!first) {
                    sb.append('&');
                }
                first = false;
                // A null value is sent as an empty value ("k="), not left out.
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available, so this exception is not expected in practice.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private String request(String url, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            // Sent on every request, GET included; before BLApiUrls.init runs it holds an empty
            // string.
            conn.setRequestProperty("licenseid", BLApiUrls.getLicenseId());
            if (mode == POST) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // A null body is sent as an empty POST body.
                byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(bytes);
                }
            } else {
                conn.setRequestMethod("GET");
            }
            int code = conn.getResponseCode();
            // Any status outside 200-299 is logged and turned into null, so the caller cannot tell
            // it from a network failure.
            if (code < 200 || code >= 300) {
                BLLog.i(TAG, url + " -> HTTP " + code);
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                int n;
                // Reads until the stream reports end; the whole body is kept in memory.
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
                // The reply is always decoded as UTF-8, whatever charset the server names.
                return new String(buf.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            BLLog.i(TAG, url + " failed: " + e.getMessage());
            return null;
        } finally {
            if (conn != null) {
                // Runs on success and on failure, so the connection is released either way.
                conn.disconnect();
            }
        }
    }
}
