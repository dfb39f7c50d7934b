/*
 * Stand-in for the mobile-backend server's appliance and content adapters (part of MfpServer):
 * the blender account and its appliances (DeltaAdapter), the pairing network name (FumsAdapter, from
 * the factory record of the appliances the devices stand-in made),
 * auto-dose products, drinks and chill times, usage and billing reports, weather and suggestions,
 * tasks, policies and articles (AutoDoseAdapter, MDR4DrinksAdapter, UsageReportAdapter,
 * WeatherAdvisorAdapter, TaskManagerAdapter, WatsonAdapter, StarterKitJavaAdapter). Content comes
 * from resources/mfp/content.json; every answer is computed from it and from this server's state.
 */
package com.ixretra.stubs.mfp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class MfpDevices {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final JsonObject CONTENT = load();
    /** When the stand-in started: the cycle history's "daysAgo" counts back from here. */
    private static final long START = System.currentTimeMillis();

    /** A user's blender account. */
    private static final class Blender {
        String email;
        String passwordHash;
        final Map<String, JsonObject> appliances = new LinkedHashMap<String, JsonObject>();
        final Map<String, String> randomHashes = new HashMap<String, String>();
    }

    private static final Map<String, Blender> BLENDERS = new HashMap<String, Blender>();
    private static final Map<String, String> BLENDER_TOKENS = new HashMap<String, String>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private MfpDevices() {
    }

    private static JsonObject load() {
        try (InputStream in = MfpDevices.class.getResourceAsStream("/mfp/content.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("stand-in data mfp/content.json", e);
        }
    }

    static synchronized String handle(String adapter, String proc, JsonObject req, Map<String, String> headers) {
        String token = MfpServer.str(req, "token");
        String headerToken = headers.get("Token");
        switch (adapter + "/" + proc) {
            case "DeltaAdapter/getPresetList":
                return presets();
            case "DeltaAdapter/refreshToken":
                return refreshToken(MfpAccounts.sessionUser(token));
            case "DeltaAdapter/authenticateDeltaUser":
                return authenticate(MfpAccounts.sessionUser(token), MfpServer.str(req, "password"));
            case "DeltaAdapter/forgotPassword":
                return deltaForgotPassword(MfpAccounts.sessionUser(token));
            case "DeltaAdapter/getDeltaAppliances":
                return deltaAppliances(blender(token));
            case "DeltaAdapter/certificate":
                return certificate(blender(token), MfpServer.str(req, "appliance"));
            case "DeltaAdapter/getRandomHash":
                return randomHash(blender(token), MfpServer.str(req, "appliance"));
            case "DeltaAdapter/registerAppliance":
                return registerBlender(blender(token), req);
            case "DeltaAdapter/sendDeltaCommand":
                return sendCommand(blender(token), req);
            case "FumsAdapter/getApSsid":
                return apSsid(MfpAccounts.sessionUser(headerToken), req);
            case "AutoDoseAdapter/autodoseDetergent":
                return materials("detergent", MfpServer.str(req, "country"));
            case "AutoDoseAdapter/autodoseSoftner":
                return materials("softener", MfpServer.str(req, "country"));
            case "MDR4DrinksAdapter/getAllDrinks":
                return drinks();
            case "MDR4DrinksAdapter/getTimeEstimate":
                return timeEstimate(req);
            case "UsageReportAdapter/getUsageReport":
                return usage(MfpAccounts.sessionUser(token), req, false);
            case "UsageReportAdapter/getLastMonthBilling":
                return usage(MfpAccounts.sessionUser(token), req, true);
            case "WeatherAdvisorAdapter/getCurrentConditions":
                return conditions(req);
            case "WeatherAdvisorAdapter/getWeatherSuggestion":
                return suggestions(req);
            case "TaskManagerAdapter/task/fetchAll":
                return tasks(headerToken);
            case "WatsonAdapter/getTermsNConditionAndPrivacyPolicy":
                return policy(MfpServer.str(req, "policyType"));
            case "WatsonAdapter/getArticles":
                return article(MfpServer.str(req, "articleType"));
            case "WatsonAdapter/getConnectivityGuide":
                return article("connectivityGuide");
            case "WatsonAdapter/getApplianceFAQWithPNC":
                return article("faq");
            case "WatsonAdapter/getTroubleshooting":
                return article("troubleshooting");
            case "WatsonAdapter/getContactUsDetails":
                return ok("result", CONTENT.get("contactUs").deepCopy());
            case "StarterKitJavaAdapter/getStarterKitData":
                return ok("result", CONTENT.get("starterKit").deepCopy());
            default:
                return null;
        }
    }

    private static JsonObject code(String code, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("responseCode", code);
        o.addProperty("responseMessage", MfpAccounts.OK.equals(code) ? "Success" : "Failure");
        o.addProperty("errorMessage", error == null ? "" : error);
        return o;
    }

    private static String ok(String key, JsonElement value) {
        JsonObject o = code(MfpAccounts.OK, null);
        o.add(key, value);
        return o.toString();
    }

    private static String fail(String error) {
        return code(MfpAccounts.FAILED, error).toString();
    }

    private static String badToken() {
        return code(MfpAccounts.BAD_TOKEN, "Invalid or expired token").toString();
    }

    private static Blender blender(String token) {
        String email = token == null ? null : BLENDER_TOKENS.get(token);
        return email == null ? null : BLENDERS.get(email);
    }

    private static String newBlenderToken(Blender b) {
        String token = UUID.randomUUID().toString();
        BLENDER_TOKENS.put(token, b.email);
        return token;
    }

    private static String presets() {
        JsonArray out = new JsonArray();
        for (JsonElement e : CONTENT.getAsJsonArray("presets")) {
            JsonObject p = new JsonObject();
            p.add("id", e.getAsJsonObject().get("id"));
            p.add("category", e.getAsJsonObject().get("category"));
            out.add(p);
        }
        return ok("presets", out);
    }

    private static String refreshToken(String email) {
        if (email == null) {
            JsonObject o = code(MfpAccounts.BAD_TOKEN, "Invalid or expired token");
            o.addProperty("token", "");
            return o.toString();
        }
        Blender b = BLENDERS.get(email);
        JsonObject o = b == null ? code(MfpAccounts.FAILED, "Blender account not found") : code(MfpAccounts.OK, null);
        o.addProperty("token", b == null ? "" : newBlenderToken(b));
        return o.toString();
    }

    /** Signs in to the user's blender account, making it on first use with the given password. */
    private static String authenticate(String email, String password) {
        JsonObject o;
        if (email == null) {
            o = code(MfpAccounts.BAD_TOKEN, "Invalid or expired token");
            o.addProperty("token", "");
        } else {
            Blender b = BLENDERS.get(email);
            String hash = password == null || password.isEmpty() ? null : sha256Hex(password);
            if (b == null && hash == null) {
                o = code(MfpAccounts.FAILED, "Password Required");
                o.addProperty("token", "");
            } else if (b == null) {
                b = new Blender();
                b.email = email;
                b.passwordHash = hash;
                BLENDERS.put(email, b);
                MfpAccounts.flagDeltaUser(email);
                o = code(MfpAccounts.OK, null);
                o.addProperty("token", newBlenderToken(b));
            } else if (hash == null) {
                o = code(MfpAccounts.FAILED, "Password Required");
                o.addProperty("token", "");
            } else if (b.passwordHash == null) {
                // After a password reset: the password given now becomes the account's.
                b.passwordHash = hash;
                o = code(MfpAccounts.OK, null);
                o.addProperty("token", newBlenderToken(b));
            } else if (!hash.equals(b.passwordHash)) {
                o = code(MfpAccounts.FAILED, "invalid_username_or_password");
                o.addProperty("token", "");
            } else {
                o = code(MfpAccounts.OK, null);
                o.addProperty("token", newBlenderToken(b));
            }
        }
        o.addProperty("errorCode", MfpAccounts.OK.equals(MfpServer.str(o, "responseCode")) ? "" : "AUTH");
        return o.toString();
    }

    /** Ends the blender account's password; the next authenticate sets a new one. */
    private static String deltaForgotPassword(String email) {
        JsonObject o;
        Blender b = email == null ? null : BLENDERS.get(email);
        if (b == null) {
            o = code(email == null ? MfpAccounts.BAD_TOKEN : MfpAccounts.FAILED, "Blender account not found");
        } else {
            // Nothing is emailed here, despite the response message. The reset only swaps in an
            // account with no password hash, keeping the appliances and dropping the user's
            // blender tokens, so the next authenticate call sets whatever password it is given.
            BLENDERS.remove(email);
            BLENDER_TOKENS.values().removeIf(email::equals);
            Blender fresh = new Blender();
            fresh.email = email;
            fresh.appliances.putAll(b.appliances);
            fresh.passwordHash = null;
            BLENDERS.put(email, fresh);
            o = code(MfpAccounts.OK, null);
            o.addProperty("responseMessage", "Password reset email sent");
        }
        o.addProperty("token", "");
        o.addProperty("errorCode", "");
        return o.toString();
    }

    private static String deltaAppliances(Blender b) {
        JsonArray list = new JsonArray();
        if (b != null) {
            for (JsonObject a : b.appliances.values()) {
                list.add(a.deepCopy());
            }
        }
        JsonObject o = b == null ? code(MfpAccounts.BAD_TOKEN, "Invalid or expired token") : code(MfpAccounts.OK, null);
        o.add("applianceResponseSchema", list);
        return o.toString();
    }

    private static String certificate(Blender b, String appliance) {
        if (b == null) {
            return badToken();
        }
        if (appliance == null || appliance.isEmpty()) {
            return fail("appliance is required");
        }
        // The thumbprints are digests of this short subject text rather than of an encoded X.509
        // certificate, so they match no certificate a real appliance would present.
        byte[] cert = ("CN=" + appliance + ",O=appliance").getBytes(StandardCharsets.UTF_8);
        JsonObject o = code(MfpAccounts.OK, null);
        o.addProperty("pnc", pnc(appliance));
        o.addProperty("sha1Thumbprint", hex(digest("SHA-1", cert)));
        o.addProperty("sha256Thumbprint", hex(digest("SHA-256", cert)));
        o.addProperty("ssid", "Blender-" + appliance.substring(Math.max(0, appliance.length() - 4)));
        return o.toString();
    }

    private static String randomHash(Blender b, String appliance) {
        if (b == null) {
            return badToken();
        }
        if (appliance == null || appliance.isEmpty()) {
            return fail("appliance is required");
        }
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        String hash = hex(bytes);
        b.randomHashes.put(appliance, hash);
        JsonObject o = code(MfpAccounts.OK, null);
        o.addProperty("hash", hash);
        return o.toString();
    }

    private static String registerBlender(Blender b, JsonObject req) {
        if (b == null) {
            return badToken();
        }
        String pnc = MfpServer.str(req, "pncId");
        String name = MfpServer.str(req, "applianceName");
        String passwordHash = MfpServer.str(req, "appliancePasswordHash");
        if (pnc == null || name == null || passwordHash == null) {
            return fail("pncId, applianceName and appliancePasswordHash are required");
        }
        JsonObject data = new JsonObject();
        data.addProperty("applianceName", name);
        data.addProperty("created", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT)
                .format(new java.util.Date()));
        // The model its product number is made as; a blender unless the data names another.
        JsonObject models = CONTENT.getAsJsonObject("deltaModels");
        data.addProperty("modelName", models.has(pnc) ? models.get(pnc).getAsString() : "MASTER9");
        data.addProperty("pncId", pnc);
        // Just set up on the home network: switched on and waiting for a programme.
        JsonObject reported = new JsonObject();
        reported.addProperty("state", "IDLE");
        JsonObject properties = new JsonObject();
        properties.add("reported", reported);
        JsonObject twin = new JsonObject();
        twin.addProperty("connectionState", "Connected");
        twin.add("properties", properties);
        JsonObject entry = new JsonObject();
        entry.add("applianceData", data);
        entry.add("twin", twin);
        b.appliances.put(pnc, entry);
        String cookie = MfpServer.str(req, "originalCookie");
        JsonObject o = code(MfpAccounts.OK, null);
        o.addProperty("hash", sha256Hex((cookie == null ? "" : cookie) + ":" + passwordHash));
        return o.toString();
    }

    private static String sendCommand(Blender b, JsonObject req) {
        if (b == null) {
            return badToken();
        }
        String appliance = MfpServer.str(req, "appliance");
        String id = MfpServer.str(req, "id");
        JsonObject entry = appliance == null ? null : b.appliances.get(appliance);
        if (entry == null) {
            return fail("Appliance not registered");
        }
        for (JsonElement e : CONTENT.getAsJsonArray("presets")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("id").getAsString().equals(id)) {
                entry.getAsJsonObject("twin").getAsJsonObject("properties").getAsJsonObject("reported")
                        .addProperty("state", "RUNNING");
                JsonObject o = code(MfpAccounts.OK, null);
                o.addProperty("seqTotalSteps", p.get("steps").getAsString());
                return o.toString();
            }
        }
        return fail("Unknown preset " + id);
    }

    /** The network an appliance opens in pairing mode: named after its product and serial number. */
    private static String apSsid(String email, JsonObject req) {
        if (email == null) {
            return badToken();
        }
        String pnc = MfpServer.str(req, "pnc");
        String elc = MfpServer.str(req, "elc");
        String serial = MfpServer.str(req, "srNo");
        if (pnc == null || pnc.isEmpty() || serial == null || serial.isEmpty()) {
            return fail("pnc and srNo are required");
        }
        // The factory's record of the appliance: the access point it opens in pairing mode.
        com.ixretra.stubs.devices.PairingAppliance appliance =
                com.ixretra.stubs.devices.PairingAppliance.find(pnc, elc == null ? "" : elc, serial);
        if (appliance == null) {
            return fail("No appliance with this PNC, ELC and serial number");
        }
        JsonObject o = code(MfpAccounts.OK, null);
        o.addProperty("apSSID", appliance.getSsid());
        return o.toString();
    }

    private static String materials(String kind, String country) {
        JsonArray out = new JsonArray();
        for (JsonElement e : CONTENT.getAsJsonObject("materials").getAsJsonArray(kind)) {
            JsonObject m = e.getAsJsonObject();
            for (JsonElement c : m.getAsJsonArray("countries")) {
                if (c.getAsString().equals("*") || c.getAsString().equalsIgnoreCase(country)) {
                    JsonObject item = new JsonObject();
                    item.add("name", m.get("name"));
                    item.add("dosingAmount", m.get("dosingAmount"));
                    out.add(item);
                    break;
                }
            }
        }
        return ok("data", out);
    }

    private static String drinks() {
        JsonArray out = new JsonArray();
        for (JsonElement e : CONTENT.getAsJsonArray("drinks")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.remove("coolingRatePerMinute");
            out.add(d);
        }
        return ok("drinks", out);
    }

    /**
     * Newton's law of cooling: minutes for the drink to fall from its start temperature to the
     * serving temperature in a fridge at the given temperature.
     */
    private static String timeEstimate(JsonObject req) {
        try {
            double start = Double.parseDouble(MfpServer.str(req, "drinkStartTemperature"));
            double target = Double.parseDouble(MfpServer.str(req, "servingDesiredTemperature"));
            double fridge = Double.parseDouble(MfpServer.str(req, "refigeratorTemperature"));
            JsonArray sent = req.getAsJsonArray("drinks");
            String name = sent == null || sent.size() == 0 ? null : MfpServer.str(sent.get(0).getAsJsonObject(), "name");
            double rate = 0;
            for (JsonElement e : CONTENT.getAsJsonArray("drinks")) {
                if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                    rate = e.getAsJsonObject().get("coolingRatePerMinute").getAsDouble();
                }
            }
            if (rate <= 0) {
                return fail("Unknown drink " + name);
            }
            if (target <= fridge) {
                return fail("The serving temperature must be above the fridge temperature");
            }
            int minutes = start <= target ? 0
                    : (int) Math.ceil(Math.log((start - fridge) / (target - fridge)) / rate);
            JsonObject result = new JsonObject();
            result.addProperty("estimated_duration", minutes);
            JsonObject o = code(MfpAccounts.OK, null);
            o.addProperty("result", result.toString());
            return o.toString();
        } catch (RuntimeException e) {
            return fail("drinks and temperatures are required");
        }
    }

    /** Counts the appliance's cycles between timestampFrom and timestampTo (ms). */
    private static String usage(String email, JsonObject req, boolean billing) {
        if (email == null) {
            return badToken();
        }
        long from;
        long to;
        try {
            from = Long.parseLong(MfpServer.str(req, "timestampFrom"));
            to = Long.parseLong(MfpServer.str(req, "timestampTo"));
        } catch (RuntimeException e) {
            return fail("timestampFrom and timestampTo are required");
        }
        List<JsonObject> cycles = new ArrayList<JsonObject>();
        for (JsonElement e : CONTENT.getAsJsonArray("cycleHistory")) {
            JsonObject c = e.getAsJsonObject();
            long at = START - c.get("daysAgo").getAsLong() * DAY;
            if (at >= from && at <= to) {
                JsonObject cycle = c.deepCopy();
                cycle.addProperty("at", at);
                cycles.add(cycle);
            }
        }
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        for (JsonObject c : cycles) {
            String p = c.get("programUID").getAsString();
            counts.put(p, counts.containsKey(p) ? counts.get(p) + 1 : 1);
        }
        JsonObject o = code(MfpAccounts.OK, null);
        if (billing) {
            JsonObject prices = CONTENT.getAsJsonObject("programPrices");
            JsonArray info = new JsonArray();
            double total = 0;
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                double amount = Math.round(e.getValue() * prices.get(e.getKey()).getAsDouble() * 100) / 100.0;
                total += amount;
                JsonObject b = new JsonObject();
                b.addProperty("programId", e.getKey());
                b.addProperty("programCount", e.getValue());
                b.addProperty("amount", amount);
                info.add(b);
            }
            long load = 0;
            for (JsonObject c : cycles) {
                load += c.get("loadKg").getAsLong();
            }
            o.addProperty("totalWashLoad", String.valueOf(load));
            o.add("billingInfo", info);
            o.addProperty("totalCycleProgramAmount", String.valueOf(Math.round(total * 100) / 100.0));
            return o.toString();
        }
        int eco = 0;
        long runTime = 0;
        long last = 0;
        for (JsonObject c : cycles) {
            eco += c.get("eco").getAsBoolean() ? 1 : 0;
            runTime += c.get("durationMinutes").getAsLong();
            last = Math.max(last, c.get("at").getAsLong());
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("totalCyclesCount", cycles.size());
        summary.addProperty("ecoCyclesCount", eco);
        summary.addProperty("totalRunTime", runTime);
        if (last != 0) {
            summary.addProperty("lastUsed", String.valueOf(last));
        }
        JsonArray programCounts = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject p = new JsonObject();
            p.addProperty("programUID", e.getKey());
            p.addProperty("count", e.getValue());
            programCounts.add(p);
        }
        cycles.sort((a, b) -> Long.compare(b.get("at").getAsLong(), a.get("at").getAsLong()));
        JsonArray lastFive = new JsonArray();
        for (int i = 0; i < Math.min(5, cycles.size()); i++) {
            JsonObject p = new JsonObject();
            p.add("programUID", cycles.get(i).get("programUID"));
            p.addProperty("duration", cycles.get(i).get("durationMinutes").getAsInt());
            lastFive.add(p);
        }
        o.add("cycles", summary);
        o.add("programUIDCount", programCounts);
        o.add("lastFiveCycles", lastFive);
        return o.toString();
    }

    private static JsonObject nearestStation(JsonObject req) {
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(MfpServer.str(req, "latitude"));
            lon = Double.parseDouble(MfpServer.str(req, "longitude"));
        } catch (RuntimeException e) {
            return null;
        }
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement e : CONTENT.getAsJsonArray("stations")) {
            JsonObject s = e.getAsJsonObject();
            double d = Math.pow(s.get("latitude").getAsDouble() - lat, 2) + Math.pow(s.get("longitude").getAsDouble() - lon, 2);
            if (d < bestDistance) {
                bestDistance = d;
                best = s;
            }
        }
        return best;
    }

    private static String conditions(JsonObject req) {
        JsonObject s = nearestStation(req);
        if (s == null) {
            return fail("latitude and longitude are required");
        }
        JsonObject o = code(MfpAccounts.OK, null);
        o.add("temperature", s.get("temperature"));
        o.add("phrase", s.get("phrase"));
        o.add("airQualityCategory", s.get("airQualityCategory"));
        return o.toString();
    }

    /** The suggestions for today's weather near the user, one per appliance whose type it fits. */
    private static String suggestions(JsonObject req) {
        JsonObject s = nearestStation(req);
        if (s == null) {
            return fail("latitude and longitude are required");
        }
        JsonArray out = new JsonArray();
        JsonArray pncs = req.has("pnc") && req.get("pnc").isJsonArray() ? req.getAsJsonArray("pnc") : new JsonArray();
        for (JsonElement p : pncs) {
            String pnc = p.isJsonObject() ? MfpServer.str(p.getAsJsonObject(), "pnc") : p.getAsString();
            String type = p.isJsonObject() ? MfpServer.str(p.getAsJsonObject(), "type") : null;
            if (type == null) {
                // The app sends the product number alone: its type is the one it is registered as.
                type = MfpAccounts.typeOfPnc(pnc);
            }
            for (JsonElement e : CONTENT.getAsJsonArray("suggestions")) {
                JsonObject sug = e.getAsJsonObject();
                if (!sug.get("condition").equals(s.get("condition"))
                        || (type != null && !sug.getAsJsonArray("types").toString().contains("\"" + type + "\""))) {
                    continue;
                }
                JsonObject d = new JsonObject();
                for (String k : new String[]{"description", "triggerCondition", "actionType", "command", "suggestioncta", "ttl"}) {
                    d.add(k, sug.get(k));
                }
                d.addProperty("pnc", pnc);
                out.add(d);
                break;
            }
        }
        return ok("data", out);
    }

    /** The maintenance tasks of each appliance the token's user has registered. */
    private static String tasks(String token) {
        String email = MfpAccounts.sessionUser(token);
        if (email == null) {
            return badToken();
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : MfpAccounts.appliances(email)) {
            JsonObject app = e.getAsJsonObject();
            String sdi = MfpServer.str(app, "sdi");
            for (JsonElement t : CONTENT.getAsJsonArray("tasks")) {
                JsonObject task = t.getAsJsonObject();
                if (sdi != null && task.getAsJsonArray("types").toString().contains("\"" + sdi + "\"")) {
                    JsonObject d = task.deepCopy();
                    d.remove("types");
                    d.addProperty("pnc", MfpServer.str(app, "pnc"));
                    d.addProperty("srNo", MfpServer.str(app, "machineSrNo"));
                    out.add(d);
                }
            }
        }
        return ok("tasks", out);
    }

    private static String policy(String type) {
        JsonObject policies = CONTENT.getAsJsonObject("policies");
        if (type == null || !policies.has(type)) {
            return fail("Unknown policyType " + type);
        }
        JsonObject result = new JsonObject();
        result.add("content", policies.get(type));
        return ok("result", result);
    }

    private static String article(String type) {
        JsonObject articles = CONTENT.getAsJsonObject("articles");
        if (type == null || !articles.has(type)) {
            return fail("Unknown article " + type);
        }
        return ok("result", articles.get(type).deepCopy());
    }

    private static String pnc(String appliance) {
        int sep = appliance.indexOf('_');
        return sep > 0 ? appliance.substring(0, sep) : appliance;
    }

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha256Hex(String text) {
        return hex(digest("SHA-256", text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
