/*
 * Stand-in for the mobile backend's care advisor adapter (/adapters/CareAdvisorAdapter/*): it walks
 * the user through the care advisor steps and computes the recommended programme for each chosen
 * appliance from the choices in the step path, with the choices and rules read from
 * careadvisor/options.json and careadvisor/rules.json.
 */
package com.ixretra.stubs.mfp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One procedure, {@code v1/careAdvisorOrchestrator}. The request's {@code path} is the step the
 * user reached; every option the stand-in offers carries the path of the step it leads to:
 * <ul>
 *   <li>{@code ""}: the two flows (advisor, care label);</li>
 *   <li>{@code advisor[/garment[/colour][/soil]]}: garments, then colours (for garments that ask
 *   for one), then soil levels, then the result;</li>
 *   <li>{@code label}: the care-label symbols; {@code label/stlCareLabel/code,code,...[/soil]}:
 *   soil levels, then the result (straight to the result for a do-not-wash label).</li>
 * </ul>
 * The result holds one entry per appliance in {@code appliances} ({@code "pnc,elc"} pairs in
 * quotes, written as %22).
 */
public final class CareAdvisorAdapter {

    static final String OK = "0000";
    static final String NO_APPLIANCE = "1001";
    static final String UNKNOWN_STEP = "1002";

    private static final Pattern QUOTED = Pattern.compile("\"([^\"]*)\"");

    private static JsonObject options;
    private static JsonObject rules;

    private CareAdvisorAdapter() {
    }

    /** Answers {@code procedure} (the part after /adapters/CareAdvisorAdapter/), or null if unknown. */
    public static String handle(String procedure, String requestJson) {
        String proc = procedure.startsWith("/") ? procedure.substring(1) : procedure;
        if (!proc.equals("v1/careAdvisorOrchestrator")) {
            return null;
        }
        load();
        JsonObject request = requestJson == null || requestJson.trim().isEmpty()
                ? new JsonObject() : JsonParser.parseString(requestJson).getAsJsonObject();
        String path = text(request, "path");
        try {
            return orchestrate(path, appliances(text(request, "appliances"))).toString();
        } catch (StepException e) {
            JsonObject error = new JsonObject();
            error.addProperty("responseCode", e.code);
            error.addProperty("responseMessage", e.getMessage());
            return error.toString();
        }
    }

    private static JsonObject orchestrate(String path, List<String[]> appliances) throws StepException {
        String[] segments = path.isEmpty() ? new String[0] : path.split("/", -1);
        if (segments.length == 0) {
            JsonObject answer = ok();
            JsonArray flows = new JsonArray();
            for (JsonElement flow : options.getAsJsonArray("flows")) {
                flows.add(option(flow.getAsJsonObject(), flow.getAsJsonObject().get("nextStep").getAsString()));
            }
            answer.add("careAdvisorOptionsResponse", flows);
            return answer;
        }
        if (segments[0].equals("advisor")) {
            return advisor(path, segments, appliances);
        }
        if (segments[0].equals("label")) {
            return label(path, segments, appliances);
        }
        throw new StepException(UNKNOWN_STEP, "Unknown step: " + path);
    }

    /** advisor / garment / colour? / soil? */
    private static JsonObject advisor(String path, String[] segments, List<String[]> appliances) throws StepException {
        if (segments.length == 1) {
            JsonArray categories = new JsonArray();
            for (JsonElement category : options.getAsJsonArray("garments")) {
                categories.add(category(category.getAsJsonObject(), path + "/"));
            }
            return step("stlGarment", categories);
        }
        JsonObject garment = rule("garments", segments[1], path);
        JsonObject colour = null;
        JsonObject soil = null;
        for (int i = 2; i < segments.length; i++) {
            if (colour == null && soil == null && rules.getAsJsonObject("colours").has(segments[i])) {
                colour = rules.getAsJsonObject("colours").getAsJsonObject(segments[i]);
            } else if (soil == null && i == segments.length - 1) {
                soil = rule("soilLevels", segments[i], path);
            } else {
                throw new StepException(UNKNOWN_STEP, "Unknown step: " + path);
            }
        }
        if (colour == null && soil == null && bool(garment, "askColour")) {
            JsonArray categories = new JsonArray();
            categories.add(category(options.getAsJsonObject("colours"), path + "/"));
            return step("stlColour", categories);
        }
        if (soil == null) {
            return soilStep(path);
        }
        Recommendation recommendation = new Recommendation(fabric(text(garment, "fabric")));
        recommendation.capTemperature(garment);
        recommendation.tumble = text(garment, "tumble");
        recommendation.suggest(garment);
        if (colour != null) {
            recommendation.capTemperature(colour);
            recommendation.suggest(colour);
        }
        recommendation.soil(soil);
        return result(recommendation, appliances);
    }

    /** label / stlCareLabel / codes / soil? */
    private static JsonObject label(String path, String[] segments, List<String[]> appliances) throws StepException {
        if (segments.length == 1) {
            JsonArray categories = new JsonArray();
            for (JsonElement category : options.getAsJsonArray("careLabel")) {
                categories.add(category(category.getAsJsonObject(), ""));
            }
            return step("stlCareLabel", categories);
        }
        if (segments.length > 4 || !segments[1].equals("stlCareLabel")) {
            throw new StepException(UNKNOWN_STEP, "Unknown step: " + path);
        }
        JsonObject defaults = rules.getAsJsonObject("labelDefaults");
        List<JsonObject> symbols = new ArrayList<>();
        JsonObject washing = null;
        for (String code : segments[2].split(",")) {
            if (code.isEmpty()) {
                continue;
            }
            JsonObject symbol = rule("careLabel", code, path);
            symbols.add(symbol);
            if (symbol.has("fabric") || symbol.has("noWash")) {
                washing = symbol;
            }
        }
        boolean noWash = washing != null && bool(washing, "noWash");
        JsonObject soil = segments.length == 4 ? rule("soilLevels", segments[3], path) : null;
        if (soil == null && !noWash) {
            return soilStep(path);
        }
        Recommendation recommendation = new Recommendation(fabric(washing != null && washing.has("fabric")
                ? text(washing, "fabric") : text(defaults, "fabric")));
        recommendation.capTemperature(washing != null && washing.has("maxTemperature") ? washing : defaults);
        // A do-not-wash label is not tumble dried either, unless a drying symbol says otherwise.
        recommendation.tumble = noWash ? "no" : text(defaults, "tumble");
        recommendation.noWash = noWash;
        for (JsonObject symbol : symbols) {
            if (symbol.has("maxSpin")) {
                recommendation.maxSpin = Math.min(recommendation.maxSpin, symbol.get("maxSpin").getAsInt());
            }
            if (symbol.has("tumble")) {
                recommendation.tumble = text(symbol, "tumble");
            }
            recommendation.suggest(symbol);
        }
        if (soil != null) {
            recommendation.soil(soil);
        }
        return result(recommendation, appliances);
    }

    private static JsonObject soilStep(String path) {
        JsonArray categories = new JsonArray();
        categories.add(category(options.getAsJsonObject("soilLevels"), path + "/"));
        return step("stlSoliLevel", categories);
    }

    private static JsonObject result(Recommendation recommendation, List<String[]> appliances) throws StepException {
        if (appliances.isEmpty()) {
            throw new StepException(NO_APPLIANCE, "No appliance chosen");
        }
        JsonArray result = new JsonArray();
        for (String[] appliance : appliances) {
            String kind = kindOf(appliance[0]);
            JsonObject entry = new JsonObject();
            entry.addProperty("pnc", appliance[0]);
            entry.addProperty("elc", appliance[1]);
            entry.addProperty("sn", "");
            JsonArray cycles = new JsonArray();
            cycles.add(recommendation.cycle(kind));
            entry.add("cycles", cycles);
            result.add(entry);
        }
        JsonObject answer = ok();
        answer.add("result", result);
        return answer;
    }

    /** What the rules settle for one set of choices. */
    private static final class Recommendation {
        final JsonObject fabric;
        int maxTemperature = Integer.MAX_VALUE;
        int maxSpin = Integer.MAX_VALUE;
        int temperatureSteps;
        boolean stain;
        boolean preWash;
        boolean noWash;
        String tumble;
        final Set<String> suggestions = new LinkedHashSet<>();

        Recommendation(JsonObject fabric) {
            this.fabric = fabric;
        }

        void capTemperature(JsonObject rule) {
            if (rule.has("maxTemperature")) {
                maxTemperature = Math.min(maxTemperature, rule.get("maxTemperature").getAsInt());
            }
        }

        void suggest(JsonObject rule) {
            if (rule.has("suggestions")) {
                for (JsonElement suggestion : rule.getAsJsonArray("suggestions")) {
                    suggestions.add(suggestion.getAsString());
                }
            }
        }

        void soil(JsonObject soil) {
            temperatureSteps = soil.has("temperatureSteps") ? soil.get("temperatureSteps").getAsInt() : 0;
            stain = bool(soil, "stain") && bool(fabric, "stain");
            preWash = bool(soil, "preWash") && bool(fabric, "preWash");
            suggest(soil);
        }

        /** The fabric's temperature moved by the soil level, within the caps. */
        int temperature() {
            JsonArray steps = rules.getAsJsonArray("temperatures");
            int index = 0;
            for (int i = 0; i < steps.size(); i++) {
                if (steps.get(i).getAsInt() <= fabric.get("temperature").getAsInt()) {
                    index = i;
                }
            }
            index = Math.max(0, Math.min(steps.size() - 1, index + temperatureSteps));
            while (index > 0 && steps.get(index).getAsInt() > maxTemperature) {
                index--;
            }
            return steps.get(index).getAsInt();
        }

        int spin() {
            int spin = fabric.get("spin").getAsInt();
            if (spin <= maxSpin) {
                return spin;
            }
            int capped = rules.getAsJsonArray("spinSpeeds").get(0).getAsInt();
            for (JsonElement step : rules.getAsJsonArray("spinSpeeds")) {
                if (step.getAsInt() <= maxSpin) {
                    capped = step.getAsInt();
                }
            }
            return capped;
        }

        JsonObject cycle(String kind) {
            List<String[]> settings = new ArrayList<>();
            List<String> description = new ArrayList<>();
            List<String> advice = new ArrayList<>();
            boolean washes = !kind.equals("TD");
            boolean dries = !kind.equals("WM");
            if (washes && noWash) {
                advice.add(rules.get("noWashSuggestion").getAsString());
            } else if (washes) {
                int temperature = temperature();
                int spin = spin();
                settings.add(new String[]{"ProgramUID", text(fabric, "washProgram")});
                settings.add(new String[]{"AnalogTemperature", String.valueOf(temperature)});
                settings.add(new String[]{"AnalogSpinSpeed", String.valueOf(spin)});
                description.add(text(fabric, "washName") + " " + temperature + "\u00b0C, " + spin + " rpm");
                if (stain) {
                    settings.add(new String[]{"Stain", "1"});
                    description.add("stain");
                }
                if (preWash) {
                    settings.add(new String[]{"PreWashPhase", "1"});
                    description.add("prewash");
                }
            }
            if (dries && !(kind.equals("WD") && noWash)) {
                if ("no".equals(tumble)) {
                    advice.add(rules.get("noTumbleSuggestion").getAsString());
                } else {
                    String dryness = text(fabric, "dryness");
                    String drynessName = rules.getAsJsonObject("dryness").get(dryness).getAsString();
                    if (kind.equals("TD")) {
                        boolean low = "low".equals(tumble);
                        settings.add(new String[]{"ProgramUID", text(fabric, low ? "lowHeatProgram" : "dryProgram")});
                        description.add(text(fabric, "dryName") + (low ? " at low heat" : "") + ", " + drynessName);
                    } else {
                        description.add("then dry to " + drynessName);
                    }
                    settings.add(new String[]{"HumidityTarget", rules.getAsJsonObject("drynessValues").get(dryness).getAsString()});
                }
            }
            JsonObject command = new JsonObject();
            command.addProperty("content", content(settings));
            command.addProperty("module", rules.getAsJsonObject("modules").get(kind).getAsString());
            command.addProperty("HACLName", rules.get("haclName").getAsString());
            JsonArray commands = new JsonArray();
            commands.add(command);

            JsonObject cycle = new JsonObject();
            cycle.addProperty("description", String.join(", ", description));
            cycle.add("machineCommands", commands);
            cycle.add("disclaimers", rules.getAsJsonArray("disclaimers").deepCopy());
            JsonArray allSuggestions = new JsonArray();
            for (String text : advice) {
                allSuggestions.add(text);
            }
            for (String text : suggestions) {
                allSuggestions.add(text);
            }
            cycle.add("suggestions", allSuggestions);
            return cycle;
        }
    }

    /** The HACL message for the settings: name=value pairs joined by ';' (empty: advice only). */
    static String content(List<String[]> settings) {
        StringBuilder content = new StringBuilder();
        for (String[] setting : settings) {
            if (content.length() > 0) {
                content.append(';');
            }
            content.append(setting[0]).append('=').append(setting[1]);
        }
        return content.toString();
    }

    /** WM, TD or WD for a pnc, from the rules' pnc prefixes (longest match), else the default. */
    private static String kindOf(String pnc) {
        JsonObject kinds = rules.getAsJsonObject("applianceKinds");
        String kind = text(kinds, "default");
        int longest = -1;
        for (Map.Entry<String, JsonElement> prefix : kinds.getAsJsonObject("byPncPrefix").entrySet()) {
            if (pnc.startsWith(prefix.getKey()) && prefix.getKey().length() > longest) {
                longest = prefix.getKey().length();
                kind = prefix.getValue().getAsString();
            }
        }
        return kind;
    }

    /** The quoted "pnc,elc" pairs of the appliances parameter. */
    static List<String[]> appliances(String parameter) {
        List<String[]> appliances = new ArrayList<>();
        Matcher matcher = QUOTED.matcher(parameter.replace("%22", "\""));
        while (matcher.find()) {
            String[] pair = matcher.group(1).split(",", -1);
            if (pair.length == 2 && !pair[0].isEmpty()) {
                appliances.add(new String[]{pair[0].trim(), pair[1].trim()});
            }
        }
        return appliances;
    }

    private static JsonObject step(String code, JsonArray categories) {
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        data.add("categories", categories);
        JsonObject answer = ok();
        answer.add("data", data);
        return answer;
    }

    /** A category whose items lead to {@code prefix + item code}. */
    private static JsonObject category(JsonObject source, String prefix) {
        JsonObject category = new JsonObject();
        category.addProperty("name", text(source, "name"));
        category.addProperty("code", text(source, "code"));
        JsonArray items = new JsonArray();
        for (JsonElement item : source.getAsJsonArray("items")) {
            items.add(option(item.getAsJsonObject(), prefix + text(item.getAsJsonObject(), "code")));
        }
        category.add("items", items);
        return category;
    }

    private static JsonObject option(JsonObject source, String nextStep) {
        JsonObject option = new JsonObject();
        option.addProperty("name", text(source, "name"));
        option.addProperty("code", text(source, "code"));
        option.addProperty("nextStep", nextStep);
        JsonObject image = new JsonObject();
        image.addProperty("background", options.get("imageBase").getAsString() + text(source, "code") + ".png");
        option.add("careAdvisorImage", image);
        return option;
    }

    private static JsonObject rule(String table, String code, String path) throws StepException {
        JsonObject rule = rules.getAsJsonObject(table).getAsJsonObject(code);
        if (rule == null) {
            throw new StepException(UNKNOWN_STEP, "Unknown step: " + path);
        }
        return rule;
    }

    private static JsonObject fabric(String name) {
        return rules.getAsJsonObject("fabrics").getAsJsonObject(name);
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("responseCode", OK);
        return answer;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean bool(JsonObject object, String name) {
        return object.has(name) && object.get(name).getAsBoolean();
    }

    private static synchronized void load() {
        if (rules == null) {
            options = read("careadvisor/options.json");
            rules = read("careadvisor/rules.json");
        }
    }

    private static JsonObject read(String resource) {
        InputStream in = CareAdvisorAdapter.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException("missing " + resource);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(resource, e);
        }
    }

    private static final class StepException extends Exception {
        final String code;

        StepException(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
