package com.ixretra.stubs.content;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixretra.stubs.StandIns;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the content servers the app reads (the CMS hosts {@code cms.vendor.example} and
 * {@code content.appliance-cms.example}, README "Stand-ins"). It serves the two kinds of request
 * the app's Retrofit service makes:
 * <ul>
 * <li>{@code GET api/{language}/regions/{region}/brands/{brand}/types/{type}/list} with
 * {@code pageSize}, {@code pageNumber} and an optional {@code pnc} list: the entries of that
 * content type (data file {@code content/types/{type}.json}) that apply to the region, language,
 * brand and products asked for, in their order, one page of them, as
 * {@code {"results": [...], "totalResults": n, "pageNumber": p, "pageSize": s}};</li>
 * <li>{@code GET globalassets/{brand}/{env}/android/version.json/}: the app-version record for
 * that brand and environment (data file {@code content/version.json}).</li>
 * </ul>
 * An entry of a data file holds the served {@code result} and what it applies to: {@code regions},
 * {@code languages}, {@code brands} and {@code pnc} lists (a missing list applies to all). Asked
 * with {@code pnc}, only the entries for one of those products, or for all, are served.
 */
public final class ContentHub implements HttpHandler {

    /** The hosts whose content this serves. */
    static final String[] HOSTS = {"cms.vendor.example", "content.appliance-cms.example"};

    private static final Pattern LIST = Pattern.compile(
            "/api/([^/]+)/regions/([^/]+)/brands/([^/]+)/types/([^/]+)/list/?");
    private static final Pattern VERSION = Pattern.compile(
            "/globalassets/([^/]+)/([^/]+)/android/version\\.json/?");
    private static final Pattern TYPE_NAME = Pattern.compile("[a-z0-9-]+");

    /** App-version records published while running, by "brand/env"; they replace the data file's. */
    private static final Map<String, JsonObject> PUBLISHED_VERSIONS = new ConcurrentHashMap<>();

    private final Gson gson = new Gson();

    /** Routes every content host to one hub. */
    public static void register() {
        ContentHub hub = new ContentHub();
        for (String host : HOSTS) {
            StandIns.route(host, hub);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, null);
                return;
            }
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            Matcher list = LIST.matcher(path);
            Matcher version = VERSION.matcher(path);
            if (list.matches()) {
                JsonObject page = list(list.group(1), list.group(2), list.group(3), list.group(4), query);
                send(exchange, page == null ? 404 : 200, page);
            } else if (version.matches()) {
                JsonElement record = version(version.group(1), version.group(2));
                send(exchange, record == null ? 404 : 200, record);
            } else {
                send(exchange, 404, null);
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * One page of the entries of {@code type} that apply. Null when the request is malformed
     * (unknown page size or number); a type with no data file has no entries.
     */
    JsonObject list(String language, String region, String brand, String type, Map<String, String> query) {
        int pageSize;
        int pageNumber;
        try {
            pageSize = Integer.parseInt(query.getOrDefault("pageSize", "12"));
            pageNumber = Integer.parseInt(query.getOrDefault("pageNumber", "1"));
        } catch (NumberFormatException e) {
            return null;
        }
        if (pageSize < 1 || pageNumber < 1) {
            return null;
        }
        Set<String> pncs = new HashSet<>();
        String pncQuery = query.get("pnc");
        if (pncQuery != null) {
            for (String pnc : pncQuery.split(",")) {
                if (!pnc.trim().isEmpty()) {
                    pncs.add(pnc.trim());
                }
            }
        }
        JsonArray matching = new JsonArray();
        JsonArray entries = TYPE_NAME.matcher(type).matches() ? entries(type) : new JsonArray();
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            if (appliesTo(entry, "regions", region) && appliesTo(entry, "languages", language)
                    && appliesTo(entry, "brands", brand) && forProducts(entry, pncQuery != null, pncs)) {
                matching.add(entry.get("result"));
            }
        }
        JsonArray results = new JsonArray();
        int from = (pageNumber - 1) * pageSize;
        for (int i = from; i < matching.size() && i < from + pageSize; i++) {
            results.add(matching.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("results", results);
        page.addProperty("totalResults", matching.size());
        page.addProperty("pageNumber", pageNumber);
        page.addProperty("pageSize", pageSize);
        return page;
    }

    /** Publishes a new app-version record for a brand and environment (a release of the app). */
    public static void publishVersion(String brand, String env, JsonObject record) {
        PUBLISHED_VERSIONS.put(brand.toLowerCase(Locale.ROOT) + "/" + env.toLowerCase(Locale.ROOT), record.deepCopy());
    }

    JsonElement version(String brand, String env) {
        String key = brand.toLowerCase(Locale.ROOT) + "/" + env.toLowerCase(Locale.ROOT);
        if (PUBLISHED_VERSIONS.containsKey(key)) {
            return PUBLISHED_VERSIONS.get(key);
        }
        JsonElement file = read("content/version.json");
        if (file == null) {
            return null;
        }
        return file.getAsJsonObject().get(key);
    }

    /** Case-insensitive: an entry without the list applies to every value. */
    private static boolean appliesTo(JsonObject entry, String listName, String value) {
        if (!entry.has(listName)) {
            return true;
        }
        for (JsonElement allowed : entry.getAsJsonArray(listName)) {
            if (allowed.getAsString().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Without a pnc query every entry is served. With one, an entry for all products, or for one
     * of the products asked for.
     */
    private static boolean forProducts(JsonObject entry, boolean asked, Set<String> pncs) {
        if (!asked || !entry.has("pnc")) {
            return true;
        }
        for (JsonElement pnc : entry.getAsJsonArray("pnc")) {
            if (pncs.contains(pnc.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray entries(String type) {
        JsonElement file = read("content/types/" + type + ".json");
        return file == null ? new JsonArray() : file.getAsJsonObject().getAsJsonArray("entries");
    }

    private static JsonElement read(String resource) {
        InputStream in = ContentHub.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            return null;
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new IllegalStateException(resource, e);
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String part : rawQuery.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String name = eq < 0 ? part : part.substring(0, eq);
            String value = eq < 0 ? "" : part.substring(eq + 1);
            try {
                query.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return query;
    }

    private void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
