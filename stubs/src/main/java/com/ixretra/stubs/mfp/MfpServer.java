/*
 * Stand-in for the mobile-backend server the app's client talks to (MFP-PROTOCOL.md): client
 * registration, preauthorization with the "UserLogin" security check, authorization codes and
 * access tokens, logout, and the adapters under /mfp/api/adapters/<Adapter>/<procedure>. The
 * adapters work on this server's own state (MfpAccounts, MfpDevices); content-like answers come
 * from the data files in stubs/src/main/resources/mfp/. Started from StandIns.start() on port
 * system property standin.mfp.port (default 10080), which assets/mfpclient.properties names.
 */
package com.ixretra.stubs.mfp;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class MfpServer {

    static final String USER_LOGIN = "UserLogin";
    /** Wrong answers allowed before the account is blocked. */
    static final int MAX_ATTEMPTS = 5;

    /** Procedures that need the UserLogin scope, not only a registered client. */
    private static final Set<String> NEEDS_LOGIN = new HashSet<String>(Arrays.asList(
            "CloudantAdapter/getUserDataWithCredential"));

    private static final Map<String, String> CLIENT_USER = new ConcurrentHashMap<String, String>();
    /** Clients whose signed-in user gave the account's password. */
    private static final Set<String> CLIENT_VERIFIED = ConcurrentHashMap.newKeySet();
    private static final Map<String, String[]> CODES = new ConcurrentHashMap<String, String[]>();
    private static final Map<String, String[]> TOKENS = new ConcurrentHashMap<String, String[]>();
    private static boolean started;

    private MfpServer() {
    }

    public static synchronized void start() throws IOException {
        if (started) {
            return;
        }
        int port = Integer.getInteger("standin.mfp.port", 10080);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/mfp/api/", MfpServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-mfp");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        started = true;
    }

    /** The one-time password the stand-in last "emailed" to {@code email} (its outbox), or null. */
    public static String sentOtp(String email) {
        return MfpAccounts.sentOtp(email);
    }

    /** The feedback {@code email} last sent, as the stand-in stored it, or null. */
    public static JsonObject sentFeedback(String email) {
        return MfpAccounts.sentFeedback(email);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/mfp/api/".length());
            String body = read(ex.getRequestBody());
            if (path.startsWith("registration/v1/self")) {
                register(ex);
            } else if (path.equals("preauth/v1/preauthorize")) {
                preauthorize(ex, JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject());
            } else if (path.equals("az/v1/authorization")) {
                authorize(ex, query(ex.getRequestURI().getRawQuery()));
            } else if (path.equals("az/v1/token")) {
                token(ex, query(body));
            } else if (path.equals("preauth/v1/logout")) {
                logout(ex, query(body));
            } else if (path.startsWith("adapters/")) {
                adapter(ex, path.substring("adapters/".length()), body);
            } else {
                send(ex, 404, null);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "{\"errorMsg\":\"" + e + "\"}");
        }
    }

    private static void register(HttpExchange ex) throws IOException {
        // A fresh random client id is returned here, but no record of it is kept, so later calls
        // never check whether a client was registered. A real server stores the registration and
        // validates the client on later requests.
        String clientId = UUID.randomUUID().toString();
        ex.getResponseHeaders().add("Location", "http://127.0.0.1:" + ex.getLocalAddress().getPort()
                + "/mfp/api/registration/clients/" + clientId);
        send(ex, 201, "{}");
    }

    private static void preauthorize(HttpExchange ex, JsonObject req) throws IOException {
        String clientId = str(req, "client_id");
        String scope = str(req, "scope");
        JsonObject answer = req.has("challengeResponse") && req.get("challengeResponse").isJsonObject()
                ? req.getAsJsonObject("challengeResponse") : new JsonObject();
        if (scope == null || !Arrays.asList(scope.split(" ")).contains(USER_LOGIN)) {
            send(ex, 200, "{\"successes\":{}}");
            return;
        }
        if (answer.has(USER_LOGIN) && answer.get(USER_LOGIN).isJsonObject()) {
            JsonObject creds = answer.getAsJsonObject(USER_LOGIN);
            MfpAccounts.Check check = MfpAccounts.verifyLogin(str(creds, "username"), str(creds, "password"));
            if (check.user != null) {
                CLIENT_USER.put(clientId, check.user);
                if (check.verified) {
                    CLIENT_VERIFIED.add(clientId);
                } else {
                    CLIENT_VERIFIED.remove(clientId);
                }
                send(ex, 200, "{\"successes\":{\"UserLogin\":{\"user\":{\"id\":" + quote(check.user)
                        + ",\"displayName\":" + quote(check.user) + "}}}}");
            } else if (check.remainingAttempts <= 0) {
                CLIENT_USER.remove(clientId);
                CLIENT_VERIFIED.remove(clientId);
                send(ex, 403, "{\"failures\":{\"UserLogin\":{\"failure\":" + quote(check.message) + "}}}");
            } else {
                challenge(ex, check.message, check.remainingAttempts);
            }
        } else if (clientId != null && CLIENT_USER.containsKey(clientId)) {
            String user = CLIENT_USER.get(clientId);
            send(ex, 200, "{\"successes\":{\"UserLogin\":{\"user\":{\"id\":" + quote(user)
                    + ",\"displayName\":" + quote(user) + "}}}}");
        } else {
            // No signed-in user on this client: the app reads this challenge as an ended session.
            challenge(ex, null, MAX_ATTEMPTS);
        }
    }

    private static void challenge(HttpExchange ex, String errorMsg, int remaining) throws IOException {
        ex.getResponseHeaders().add("WWW-Authenticate", "MFP-Challenge");
        send(ex, 401, "{\"challenges\":{\"UserLogin\":{\"remainingAttempts\":" + remaining
                + ",\"errorMsg\":" + (errorMsg == null ? "null" : quote(errorMsg)) + "}}}");
    }

    private static void authorize(HttpExchange ex, Map<String, String> q) throws IOException {
        // A code is issued for any client_id and scope in the query, with no check that the client
        // is registered or that preauthorization granted the scope, unlike a real authorization
        // server.
        String code = UUID.randomUUID().toString();
        CODES.put(code, new String[]{q.get("client_id"), q.get("scope") == null ? "" : q.get("scope")});
        ex.getResponseHeaders().add("Location", "http://mfpredirecturi?code=" + code);
        send(ex, 302, null);
    }

    private static void token(HttpExchange ex, Map<String, String> form) throws IOException {
        String[] grant = form.get("code") == null ? null : CODES.remove(form.get("code"));
        if (grant == null) {
            send(ex, 400, "{\"error\":\"invalid_grant\"}");
            return;
        }
        // Each code can be exchanged only once, because it is removed from CODES above. The token
        // itself stays in TOKENS for the life of the process. The expires_in of 3600 is reported
        // to the client, but nothing here ever enforces it, whereas a real server stops accepting
        // expired tokens.
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, grant);
        send(ex, 200, "{\"access_token\":" + quote(token) + ",\"token_type\":\"Bearer\",\"expires_in\":3600,"
                + "\"scope\":" + quote(grant[1]) + "}");
    }

    private static void logout(HttpExchange ex, Map<String, String> form) throws IOException {
        // The client id is taken from the assertion's payload "sub" claim without verifying the
        // JWT signature, whereas a real server checks the signed assertion before ending the
        // session.
        String clientId = jwtSubject(form.get("client_assertion"));
        if (clientId != null && USER_LOGIN.equals(form.get("security_check"))) {
            CLIENT_USER.remove(clientId);
            CLIENT_VERIFIED.remove(clientId);
        }
        send(ex, 200, "{}");
    }

    private static void adapter(HttpExchange ex, String procedure, String body) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String[] grant = auth != null && auth.startsWith("Bearer ") ? TOKENS.get(auth.substring(7).trim()) : null;
        if (grant == null) {
            ex.getResponseHeaders().add("WWW-Authenticate", "Bearer");
            send(ex, 401, null);
            return;
        }
        if (NEEDS_LOGIN.contains(procedure)
                && (!Arrays.asList(grant[1].split(" ")).contains(USER_LOGIN) || !CLIENT_USER.containsKey(grant[0]))) {
            ex.getResponseHeaders().add("WWW-Authenticate",
                    "Bearer error=\"insufficient_scope\", scope=\"UserLogin\"");
            send(ex, 403, null);
            return;
        }
        JsonObject req = new JsonObject();
        if (!body.trim().isEmpty()) {
            JsonElement parsed = JsonParser.parseString(body);
            if (parsed.isJsonObject()) {
                req = parsed.getAsJsonObject();
            }
        }
        for (Map.Entry<String, String> e : query(ex.getRequestURI().getRawQuery()).entrySet()) {
            if (!req.has(e.getKey())) {
                req.addProperty(e.getKey(), e.getValue());
            }
        }
        Map<String, String> headers = new HashMap<String, String>();
        for (String h : new String[]{"Token", "Brand", "isMVT"}) {
            String v = ex.getRequestHeaders().getFirst(h);
            if (v != null) {
                headers.put(h, v);
            }
        }
        String answer;
        int slash = procedure.indexOf('/');
        String adapterName = slash < 0 ? procedure : procedure.substring(0, slash);
        String proc = slash < 0 ? "" : procedure.substring(slash + 1);
        if ("CareAdvisorAdapter".equals(adapterName)) {
            answer = CareAdvisorAdapter.handle(proc, req.toString());
        } else {
            String user = CLIENT_VERIFIED.contains(grant[0]) ? CLIENT_USER.get(grant[0]) : null;
            answer = MfpAccounts.handle(adapterName, proc, req, headers, user);
            if (answer == null) {
                answer = MfpDevices.handle(adapterName, proc, req, headers);
            }
        }
        send(ex, answer == null ? 404 : 200, answer);
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() && o.get(key).isJsonPrimitive()
                ? o.get(key).getAsString() : null;
    }

    static String quote(String s) {
        return new com.google.gson.JsonPrimitive(s == null ? "" : s).toString();
    }

    private static String jwtSubject(String jwt) {
        if (jwt == null || jwt.split("\\.").length < 2) {
            return null;
        }
        try {
            String payload = new String(Base64.getUrlDecoder().decode(jwt.split("\\.")[1]), StandardCharsets.UTF_8);
            return str(JsonParser.parseString(payload).getAsJsonObject(), "sub");
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<String, String>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException | IllegalArgumentException e) {
                    // skip a malformed pair
                }
            }
        }
        return out;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
        if (json != null) {
            ex.getResponseHeaders().add("Content-Type", "application/json");
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }
}
