package com.ixretra.stubs.facebook;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Facebook sign-in service (hosts m.facebook.com and graph.facebook.com), which
 * cannot be reached here. The served Facebook SDK signs in through its login dialog
 * ({@code /dialog/oauth}); this stand-in answers it for the person signed in to the device's
 * browser ({@link #signIn}), as the real dialog does once that person agrees: a redirect to the
 * SDK's {@code fbconnect://success} with an access token and a signed request naming the user.
 * With nobody signed in, the dialog answers as if the person cancelled. The graph answers
 * {@code /me} for a token it issued, so the backend can learn whose token it was sent
 * ({@link #userForToken}).
 */
public final class FacebookSignIn {

    /** A Facebook account of the stand-in. */
    public static final class User {
        public final String id;
        public final String email;
        public final String firstName;
        public final String lastName;

        User(String id, String email, String firstName, String lastName) {
            this.id = id;
            this.email = email;
            this.firstName = firstName;
            this.lastName = lastName;
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("email", email);
            o.addProperty("first_name", firstName);
            o.addProperty("last_name", lastName);
            o.addProperty("name", (firstName + " " + lastName).trim());
            return o;
        }
    }

    private static final long TOKEN_SECONDS = 60L * 24 * 3600;
    private static final Map<String, User> USERS = new ConcurrentHashMap<>();
    private static final Map<String, User> TOKENS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static volatile User browserUser;

    private FacebookSignIn() {
    }

    /** Routes the sign-in service's hosts to this stand-in (StandIns.start). */
    public static void register() {
        com.ixretra.stubs.StandIns.route("m.facebook.com", FacebookSignIn::handleDialog);
        com.ixretra.stubs.StandIns.route("graph.facebook.com", FacebookSignIn::handleGraph);
    }

    /**
     * Signs this person in to the device's browser (making the Facebook account on first use);
     * the login dialog then answers for them.
     */
    public static synchronized User signIn(String email, String firstName, String lastName) {
        User user = null;
        for (User u : USERS.values()) {
            if (u.email.equalsIgnoreCase(email)) {
                user = u;
            }
        }
        if (user == null) {
            String id = String.valueOf(1000000000000000L + (RANDOM.nextLong() & 0xffffffffffffL));
            user = new User(id, email, firstName, lastName);
            USERS.put(id, user);
        }
        browserUser = user;
        return user;
    }

    /** Signs the browser out: the dialog then answers as if the person cancelled. */
    public static void signOut() {
        browserUser = null;
    }

    /** The user a token issued by the dialog belongs to, or null. */
    public static User userForToken(String token) {
        return token == null ? null : TOKENS.get(token);
    }

    /** Serves m.facebook.com. */
    public static void handleDialog(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        if (!path.endsWith("/dialog/oauth")) {
            send(exchange, 404, "text/plain", "Not found");
            return;
        }
        String redirect = query.get("redirect_uri");
        if (redirect == null) {
            send(exchange, 400, "text/plain", "redirect_uri missing");
            return;
        }
        StringBuilder fragment = new StringBuilder();
        User user = browserUser;
        if (user == null) {
            append(fragment, "error", "access_denied");
            append(fragment, "error_code", "200");
            append(fragment, "error_description", "Permissions error");
            append(fragment, "error_reason", "user_denied");
        } else {
            String token = "EAA" + Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
            TOKENS.put(token, user);
            append(fragment, "access_token", token);
            append(fragment, "expires_in", String.valueOf(TOKEN_SECONDS));
            append(fragment, "signed_request", signedRequest(user));
            String scope = query.get("scope");
            append(fragment, "granted_scopes", scope == null ? "public_profile" : scope);
            append(fragment, "denied_scopes", "");
        }
        if (query.get("state") != null) {
            append(fragment, "state", query.get("state"));
        }
        if (query.get("e2e") != null) {
            append(fragment, "e2e", query.get("e2e"));
        }
        exchange.getResponseHeaders().set("Location", redirect + "#" + fragment);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    /** Serves graph.facebook.com: {@code /me} (and {@code /vX.Y/me}) for an issued token. */
    public static void handleGraph(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        String token = query.get("access_token");
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (token == null && auth != null && auth.startsWith("OAuth ")) {
            token = auth.substring("OAuth ".length());
        }
        if (path.equals("/me") || path.matches("/v[0-9.]+/me")) {
            User user = userForToken(token);
            if (user == null) {
                send(exchange, 400, "application/json", error("Invalid OAuth access token.", "OAuthException", 190));
            } else {
                send(exchange, 200, "application/json", user.toJson().toString());
            }
            return;
        }
        send(exchange, 400, "application/json", error("Unsupported request.", "GraphMethodException", 100));
    }

    /**
     * A signed request as the dialog sends it: signature and base64 payload naming the user. The
     * SDK reads the redirect's fragment decoded, so the payload is padded with JSON white space
     * until its base64 holds no '+', '/' or '=' (which decoding would spoil).
     */
    private static String signedRequest(User user) {
        JsonObject payload = new JsonObject();
        payload.addProperty("algorithm", "HMAC-SHA256");
        payload.addProperty("issued_at", System.currentTimeMillis() / 1000);
        payload.addProperty("user_id", user.id);
        String json = payload.toString();
        String body = Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        while (body.indexOf('+') >= 0 || body.indexOf('/') >= 0 || body.indexOf('=') >= 0) {
            json = json + " ";
            body = Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        }
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()) + "." + body;
    }

    private static String error(String message, String type, int code) {
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        e.addProperty("type", type);
        e.addProperty("code", code);
        JsonObject o = new JsonObject();
        o.add("error", e);
        return o.toString();
    }

    private static void append(StringBuilder b, String key, String value) throws IOException {
        if (b.length() > 0) {
            b.append('&');
        }
        b.append(key).append('=').append(URLEncoder.encode(value, "UTF-8"));
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
