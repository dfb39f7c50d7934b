package com.ixretra.stubs.aircon;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixretra.stubs.StandIns;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the air-conditioner module's own servers, which can't be had:
 * <ul>
 * <li>{@code appservice.ac-cloud.example}, the AC SDK vendor's app service: product records by
 * model (QR code) number, the product list of a category (data file {@code aircon/products.json}),
 * and the schedule mirror by AC serial number (in memory). It serves only apps whose SDK holds
 * a licence it issued; it issued none (the SDK's licence check refuses every licence), so each
 * call is answered with the licence error.</li>
 * <li>{@code download.example}: the app's version record ({@code aircon/version.json}).</li>
 * <li>{@code ota.example} (testers) and {@code fwversions.example} (release): the AC firmware
 * versions by device type ({@code aircon/firmware.json}).</li>
 * <li>{@code www.vendor.example}: the privacy policy, terms and FAQ pages the module shows in web
 * views ({@code /privacy/<country>}, {@code /terms/<country>}, {@code /faq/<language>}; texts in
 * {@code aircon/pages.json}).</li>
 * </ul>
 */
public final class AcServers implements HttpHandler {

    static final String APP_SERVICE = "appservice.ac-cloud.example";
    static final String DOWNLOAD = "download.example";
    static final String OTA = "ota.example";
    static final String FW_RELEASE = "fwversions.example";
    static final String VENDOR_PAGES = "www.vendor.example";
    static final int FIRMWARE_DEVICE_TYPE = 20379;
    static final int STATUS_LICENSE_INVALID = -1005;

    /** Licence ids this service issued: none. */
    private static final Set<String> ISSUED_LICENSES = Collections.unmodifiableSet(new HashSet<String>());

    private final Gson gson = new Gson();
    private final Map<String, String> timeTasks = new ConcurrentHashMap<String, String>();

    private AcServers() {
    }

    public static void register() {
        AcServers servers = new AcServers();
        StandIns.route(APP_SERVICE, servers);
        StandIns.route(DOWNLOAD, servers);
        StandIns.route(OTA, servers);
        StandIns.route(FW_RELEASE, servers);
        StandIns.route(VENDOR_PAGES, servers);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":.*", "");
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            String body = read(exchange.getRequestBody());
            if (VENDOR_PAGES.equals(host)) {
                page(exchange, path);
                return;
            }
            JsonElement out;
            if (APP_SERVICE.equals(host)) {
                out = appService(path, exchange.getRequestHeaders().getFirst("licenseid"), body);
            } else if (DOWNLOAD.equals(host) && path.equals("/soft/app/version.html")) {
                out = data("aircon/version.json");
            } else if (OTA.equals(host) && path.equals("/v1/account/istester")) {
                out = isTester(body);
            } else if ((OTA.equals(host) || FW_RELEASE.equals(host)) && path.equals("/getfwversion")) {
                out = firmware(OTA.equals(host) ? "test" : "release", query);
            } else {
                out = null;
            }
            if (out == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private JsonElement appService(String path, String licenseId, String body) {
        if (licenseId == null || !ISSUED_LICENSES.contains(licenseId)) {
            return result(STATUS_LICENSE_INVALID, "license invalid");
        }
        JsonObject in = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        JsonObject catalogue = data("aircon/products.json").getAsJsonObject();
        switch (path) {
            case "/ec4/v1/system/getproductinfobyqrcode": {
                String code = in.has("qrcode") ? in.get("qrcode").getAsString() : "";
                for (JsonElement p : catalogue.getAsJsonArray("products")) {
                    for (JsonElement q : p.getAsJsonObject().getAsJsonArray("qrcodes")) {
                        if (q.getAsString().equalsIgnoreCase(code)) {
                            JsonObject out = result(0, "ok");
                            JsonObject info = p.getAsJsonObject().deepCopy();
                            info.addProperty("model", q.getAsString());
                            out.add("productinfo", info);
                            return out;
                        }
                    }
                }
                return result(-1, "no product for " + code);
            }
            case "/ec4/v1/system/getproductlist": {
                String category = in.has("categoryid") ? in.get("categoryid").getAsString() : "";
                JsonObject out = result(0, "ok");
                out.add("productlist", category.equals(catalogue.get("categoryid").getAsString())
                        ? catalogue.getAsJsonArray("products") : new JsonArray());
                return out;
            }
            case "/ec4/v1/timetask/query": {
                String task = timeTasks.get(sn(in));
                JsonObject out = result(task == null ? -1 : 0, task == null ? "no task" : "ok");
                if (task != null) {
                    out.addProperty("taskinfo", task);
                }
                return out;
            }
            case "/ec4/v1/timetask/add":
            case "/ec4/v1/timetask/update":
                if (sn(in).isEmpty() || !in.has("taskinfo")) {
                    return result(-1, "devsn and taskinfo are needed");
                }
                timeTasks.put(sn(in), in.get("taskinfo").getAsString());
                return result(0, "ok");
            case "/ec4/v1/timetask/delete":
                return timeTasks.remove(sn(in)) == null ? result(-1, "no task") : result(0, "ok");
            default:
                return null;
        }
    }

    /** A page "/<kind>/<country or language>" as plain HTML, or 404 for another kind. */
    private void page(HttpExchange exchange, String path) throws IOException {
        String[] parts = path.replaceFirst("^/", "").split("/");
        JsonObject pages = data("aircon/pages.json").getAsJsonObject();
        if (parts.length == 0 || !pages.has(parts[0])) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        JsonObject page = pages.getAsJsonObject(parts[0]);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(page.get("title").getAsString())).append("</title></head><body><h1>")
                .append(escape(page.get("title").getAsString())).append("</h1>");
        for (JsonElement p : page.getAsJsonArray("body")) {
            html.append("<p>").append(escape(p.getAsString())).append("</p>");
        }
        if (parts.length > 1) {
            html.append("<p><small>").append(escape(parts[1])).append("</small></p>");
        }
        byte[] bytes = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String sn(JsonObject in) {
        return in.has("devsn") ? in.get("devsn").getAsString() : "";
    }

    private JsonElement isTester(String body) {
        JsonObject in = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        String account = in.has("account") && !in.get("account").isJsonNull() ? in.get("account").getAsString() : "";
        boolean tester = false;
        for (JsonElement t : data("aircon/firmware.json").getAsJsonObject().getAsJsonArray("testers")) {
            tester |= t.getAsString().equalsIgnoreCase(account);
        }
        JsonObject out = new JsonObject();
        out.addProperty("result", String.valueOf(tester));
        return out;
    }

    private JsonElement firmware(String channel, String query) {
        if (query == null || !query.equals("devicetype=" + FIRMWARE_DEVICE_TYPE)) {
            return new JsonObject();
        }
        return data("aircon/firmware.json").getAsJsonObject().get(channel);
    }

    private static JsonObject result(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("error", status);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonElement data(String name) {
        InputStream in = AcServers.class.getClassLoader().getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException("missing data file " + name);
        }
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }
}
