/*
 * Stand-in: the appliance platform cloud (the REST API behind the app's EcpUtils base URL,
 * https://api.ecp.example/). It holds its users (each made by the first session asked for its
 * e-mail, with that password; later sessions must bring the same), sessions, the appliances
 * registered to each user, one simulated appliance of each kind with its configuration profile
 * (data files under stubs/src/main/resources/ecp/), takes commands for them and reports their
 * latest state and connection. Plain stand-in, not the platform.
 */
package com.ixretra.stubs.ecp;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class EcpCloud implements HttpHandler {
    public static final String HOST = "api.ecp.example";

    private static EcpCloud instance;

    private final Gson gson = new Gson();
    private final Map<String, SimulatedAppliance> appliances = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, Map<String, JsonObject>> registered = new ConcurrentHashMap<>();
    private final Map<String, Map<String, JsonObject>> schedules = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> enrolled = new ConcurrentHashMap<>();
    private ScheduledExecutorService clock;

    private EcpCloud() {
        JsonObject list = resource("ecp/appliances.json").getAsJsonObject();
        for (JsonElement e : list.getAsJsonArray("appliances")) {
            JsonObject a = e.getAsJsonObject();
            SimulatedAppliance appliance = addAppliance(a.get("kind").getAsString(), a.get("pnc").getAsString(),
                    a.get("elc").getAsString(), a.get("sn").getAsString(), a.get("mac").getAsString());
            appliance.setConnectionState(a.get("connectionState").getAsString());
        }
    }

    public static synchronized EcpCloud get() {
        if (instance == null) {
            instance = new EcpCloud();
        }
        return instance;
    }

    /** Registers the cloud with the https stand-in and starts the simulator's clock. */
    public static synchronized void start() {
        com.ixretra.stubs.StandIns.route(HOST, get());
        get().startClock();
    }

    private synchronized void startClock() {
        if (clock != null) {
            return;
        }
        long tickMs = Long.getLong("ecp.sim.tick.ms", 5000L);
        int secondsPerTick = Integer.getInteger("ecp.sim.seconds.per.tick", 60);
        clock = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "ecp-sim-clock");
            t.setDaemon(true);
            return t;
        });
        clock.scheduleAtFixedRate(() -> {
            for (SimulatedAppliance a : appliances.values()) {
                a.tick(secondsPerTick);
            }
        }, tickMs, tickMs, TimeUnit.MILLISECONDS);
    }

    private static JsonElement resource(String name) {
        InputStream in = EcpCloud.class.getClassLoader().getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException("missing data file " + name);
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader);
        } catch (IOException e) {
            throw new IllegalStateException(name, e);
        }
    }

    /**
     * Adds a simulated appliance of {@code kind} (WM, WD, TD, OV, SO, CR, AC, MASTER9) with the
     * profile of its kind; an appliance that finished onboarding joins the cloud this way.
     */
    public SimulatedAppliance addAppliance(String kind, String pnc, String elc, String serialNumber, String mac) {
        JsonObject profile = resource("ecp/profiles/" + kind + ".json").getAsJsonObject();
        SimulatedAppliance appliance = new SimulatedAppliance(kind, pnc, elc, serialNumber, mac, profile);
        appliances.put(serialNumber, appliance);
        return appliance;
    }

    /** The simulated appliance with this serial number, or null. */
    public SimulatedAppliance appliance(String serialNumber) {
        return serialNumber == null ? null : appliances.get(serialNumber);
    }

    // ---- HTTP ------------------------------------------------------------------------------

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            Map<String, List<String>> query = query(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            JsonElement body = body(exchange);
            Reply reply = route(method, path.startsWith("/") ? path.substring(1) : path, query, body,
                    exchange.getRequestHeaders().getFirst("session_token"));
            send(exchange, reply.status, reply.body);
        } catch (RuntimeException e) {
            send(exchange, 500, error("ECP0500", "Stand-in failure: " + e));
        }
    }

    private static final class Reply {
        final int status;
        final JsonObject body;

        Reply(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    private static Reply ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "OK");
        o.add("data", data);
        return new Reply(200, o);
    }

    private static JsonObject error(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "ERROR");
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static Reply fail(int status, String code, String message) {
        return new Reply(status, error(code, message));
    }

    private Reply route(String method, String path, Map<String, List<String>> q, JsonElement body, String session) {
        String[] p = path.split("/");
        // user management
        if (path.matches("user-management/api/v[12]/sessions") && method.equals("POST")) {
            return session(body);
        }
        if (path.startsWith("user-management/api/v1/users/") && p.length >= 5) {
            String email = decode(p[4]);
            String user = session == null ? null : sessions.get(session);
            if (user == null || !user.equalsIgnoreCase(email)) {
                return fail(401, "ECP0401", "No valid session for " + email);
            }
            Map<String, JsonObject> mine = registered.computeIfAbsent(email.toLowerCase(), k -> new LinkedHashMap<>());
            if (p.length == 6 && p[5].equals("appliances")) {
                if (method.equals("POST")) {
                    JsonObject appliance = body.getAsJsonObject().getAsJsonObject("appliance");
                    mine.put(appliance.get("pnc").getAsString() + "_" + appliance.get("elc").getAsString() + ":"
                            + appliance.get("sn").getAsString() + "-" + appliance.get("mac").getAsString(), appliance);
                    return ok(appliance);
                }
                JsonArray all = new JsonArray();
                for (JsonObject a : mine.values()) {
                    all.add(a);
                }
                return ok(all);
            }
            if (p.length == 8 && p[5].equals("appliances")) {
                String id = decode(p[6]) + ":" + decode(p[7]);
                if (method.equals("DELETE")) {
                    return mine.remove(id) == null ? fail(404, "ECP0404", "Appliance " + id + " is not registered") : ok(null);
                }
                JsonObject a = mine.get(id);
                return a == null ? fail(404, "ECP0404", "Appliance " + id + " is not registered") : ok(a);
            }
            return fail(404, "ECP0404", "No such resource " + path);
        }
        // configuration profiles
        if (path.equals("configuration/api/v1/configurations/search")) {
            SimulatedAppliance a = appliance(first(q, "sn"));
            if (a == null || !a.getPnc().equals(first(q, "pnc"))) {
                return fail(404, "ECP0202", "No configuration for " + first(q, "pnc") + "_" + first(q, "elc") + ":" + first(q, "sn"));
            }
            JsonArray found = new JsonArray();
            found.add(configurationInfo(a.getKind()));
            return ok(found);
        }
        if (path.equals("configuration/api/v1/configurations")) {
            JsonArray all = new JsonArray();
            for (String kind : new String[]{"WM", "WD", "TD", "OV", "SO", "CR", "AC", "MASTER9"}) {
                all.add(configurationInfo(kind));
            }
            return ok(all);
        }
        if (path.startsWith("configuration/api/v1/configurations/") && p.length == 6 && p[5].equals("bundle")) {
            String kind = decode(p[4]);
            JsonObject bundle = new JsonObject();
            try {
                bundle.add("configuration_profile", resource("ecp/profiles/" + kind + ".json"));
                bundle.add("localization_profile", resource("ecp/localization/" + kind + ".json"));
            } catch (IllegalStateException e) {
                return fail(404, "ECP0202", "No configuration " + kind);
            }
            return new Reply(200, bundle);
        }
        // state
        if (path.equals("elux-ms/appliances/latest")) {
            SimulatedAppliance a = appliance(first(q, "sn"));
            if (a == null || !a.getPnc().equals(first(q, "pnc"))) {
                return fail(404, "ECP0404", "Unknown appliance " + first(q, "pnc") + ":" + first(q, "sn"));
            }
            return ok(a.latest());
        }
        if (path.equals("elux-ms/report/commands")) {
            SimulatedAppliance a = appliance(first(q, "sn"));
            return a == null ? fail(404, "ECP0404", "Unknown appliance") : ok(a.commandLog());
        }
        // commands
        if (path.equals("commander/admin/alive")) {
            JsonObject alive = new JsonObject();
            alive.addProperty("alive", true);
            return ok(alive);
        }
        if (path.equals("commander/remote/sendjson") && method.equals("POST")) {
            SimulatedAppliance a = appliance(first(q, "sn"));
            if (a == null || !a.getPnc().equals(first(q, "pnc"))) {
                return fail(404, "ECP0404", "Unknown appliance " + first(q, "pnc") + ":" + first(q, "sn"));
            }
            try {
                a.execute(body.getAsJsonObject().getAsJsonArray("commands"));
            } catch (SimulatedAppliance.CommandException e) {
                return fail(e.getStatus(), e.getCode(), e.getMessage());
            }
            JsonObject accepted = new JsonObject();
            accepted.addProperty("commandId", UUID.randomUUID().toString());
            accepted.addProperty("status", "ACCEPTED");
            return ok(accepted);
        }
        // enrollment and OTA, by "pnc_elc:sn-mac"
        if (path.startsWith("enrollment/api/v1/appliances/") && p.length >= 5) {
            String id = decode(p[4]);
            if (method.equals("POST")) {
                enrolled.put(id, body == null ? new JsonObject() : body.getAsJsonObject());
                return ok(enrolled.get(id));
            }
            if (method.equals("DELETE")) {
                enrolled.remove(id);
                return ok(null);
            }
            JsonObject e = enrolled.get(id);
            return e == null ? fail(404, "ECP0404", "Appliance " + id + " is not enrolled") : ok(e);
        }
        if (path.startsWith("ota/api/v1/appliances/") && p.length == 6 && p[5].equals("update")) {
            SimulatedAppliance a = appliance(serialOf(decode(p[4])));
            if (a == null) {
                return fail(404, "ECP0404", "Unknown appliance " + decode(p[4]));
            }
            if (!"3".equals(a.get("NIU", "State"))) {
                return fail(409, "ECP0701", "No update waiting for authorisation");
            }
            a.set("NIU", "State", "7");
            return ok(new com.google.gson.JsonPrimitive(true));
        }
        // schedules
        if (path.startsWith("features/scheduler/api/v1/schedule")) {
            return schedule(method, p, body);
        }
        return fail(404, "ECP0404", "No such resource " + path);
    }

    private Reply session(JsonElement body) {
        JsonObject request = body == null ? null : body.getAsJsonObject();
        String username = request == null || !request.has("username") ? null : request.get("username").getAsString();
        String password = request == null || !request.has("password") ? null : request.get("password").getAsString();
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            return fail(401, "ECP0402", "Username and password are required");
        }
        String known = passwords.putIfAbsent(username.toLowerCase(), password);
        if (known != null && !known.equals(password)) {
            return fail(401, "ECP0403", "Wrong password for " + username);
        }
        String key = UUID.randomUUID().toString();
        sessions.put(key, username);
        JsonObject data = new JsonObject();
        data.addProperty("sessionKey", key);
        data.addProperty("username", username);
        data.addProperty("country", request.has("country") ? request.get("country").getAsString() : null);
        return ok(data);
    }

    private Reply schedule(String method, String[] p, JsonElement body) {
        if (method.equals("POST") && p.length == 5) {
            JsonObject schedule = body.getAsJsonObject();
            String type = schedule.get("applianceId").getAsString();
            String id = UUID.randomUUID().toString();
            schedule.addProperty("id", id);
            schedules.computeIfAbsent(type, k -> new LinkedHashMap<>()).put(id, schedule);
            return ok(schedule);
        }
        if (p.length < 6) {
            return fail(404, "ECP0404", "No such schedule");
        }
        Map<String, JsonObject> of = schedules.computeIfAbsent(decode(p[5]), k -> new LinkedHashMap<>());
        if (p.length == 6) {
            if (method.equals("DELETE")) {
                of.clear();
                JsonObject done = new JsonObject();
                done.addProperty("value", true);
                return ok(done);
            }
            JsonArray all = new JsonArray();
            for (JsonObject s : of.values()) {
                all.add(s);
            }
            return ok(all);
        }
        String id = decode(p[6]);
        if (method.equals("DELETE")) {
            JsonObject done = new JsonObject();
            done.addProperty("value", of.remove(id) != null);
            return ok(done);
        }
        if (!of.containsKey(id)) {
            return fail(404, "ECP0404", "No schedule " + id);
        }
        if (method.equals("PUT")) {
            JsonObject schedule = body.getAsJsonObject();
            schedule.addProperty("id", id);
            of.put(id, schedule);
        }
        return ok(of.get(id));
    }

    private static JsonObject configurationInfo(String kind) {
        JsonObject info = new JsonObject();
        info.addProperty("id", kind);
        info.addProperty("modelName", resource("ecp/profiles/" + kind + ".json").getAsJsonObject().get("model_name").getAsString());
        return info;
    }

    /** "pnc_elc:sn-mac" gives sn. */
    private static String serialOf(String applianceTypeId) {
        int colon = applianceTypeId.indexOf(':');
        int dash = applianceTypeId.lastIndexOf('-');
        return colon < 0 || dash < colon ? null : applianceTypeId.substring(colon + 1, dash);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return s;
        }
    }

    private static String first(Map<String, List<String>> q, String key) {
        List<String> v = q.get(key);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new LinkedHashMap<>();
        if (raw == null) {
            return q;
        }
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String k = decode(eq < 0 ? part : part.substring(0, eq));
            String v = eq < 0 ? "" : decode(part.substring(eq + 1));
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return q;
    }

    private static JsonElement body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            byte[] bytes = readAll(in);
            if (bytes.length == 0) {
                return null;
            }
            return new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
