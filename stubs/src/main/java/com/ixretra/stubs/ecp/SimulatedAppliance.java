/*
 * Stand-in: a simulated connected appliance for the appliance platform cloud stand-in (EcpCloud).
 * Its state is one value per property of its configuration profile; commands change it, and a
 * running cycle moves on with the simulator's clock.
 */
package com.ixretra.stubs.ecp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SimulatedAppliance {

    /** A refused command: the platform's error code and message. */
    public static class CommandException extends Exception {
        private final String code;
        private final int status;

        CommandException(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public int getStatus() {
            return status;
        }
    }

    private static final class Property {
        final String module;
        final String name;
        final String path;
        final JsonObject definition;
        String value;

        Property(String module, String path, JsonObject definition) {
            this.module = module;
            this.path = path;
            this.name = definition.get("name").getAsString();
            this.definition = definition;
            this.value = definition.has("default") ? definition.get("default").getAsString() : null;
        }
    }

    private final String kind;
    private final String pnc;
    private final String elc;
    private final String serialNumber;
    private final String mac;
    private final JsonObject profile;
    private final Map<String, Property> properties = new LinkedHashMap<>();
    private String connectionState = "CONNECTED";
    private final List<JsonObject> commandLog = new ArrayList<>();

    public SimulatedAppliance(String kind, String pnc, String elc, String serialNumber, String mac, JsonObject profile) {
        this.kind = kind;
        this.pnc = pnc;
        this.elc = elc;
        this.serialNumber = serialNumber;
        this.mac = mac;
        this.profile = profile;
        for (JsonElement module : profile.getAsJsonArray("modules")) {
            addModule(module.getAsJsonObject());
        }
    }

    private void addModule(JsonObject module) {
        String path = module.get("path").getAsString();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (module.has("components")) {
            addComponents(name, "", module.getAsJsonArray("components"));
        }
        if (module.has("modules")) {
            for (JsonElement m : module.getAsJsonArray("modules")) {
                addModule(m.getAsJsonObject());
            }
        }
    }

    /** Nested components are reported by their path ("TargetTemperature/Coefficient"). */
    private void addComponents(String module, String prefix, JsonArray components) {
        for (JsonElement e : components) {
            JsonObject c = e.getAsJsonObject();
            String path = prefix + c.get("name").getAsString();
            properties.put(key(module, path), new Property(module, path, c));
            if (c.has("components")) {
                addComponents(module, path + "/", c.getAsJsonArray("components"));
            }
        }
    }

    private static String key(String module, String property) {
        return module + "/" + property;
    }

    /** By path, or by name when no path is given ("ProgramUID" finds "UserSelections/ProgramUID"). */
    private Property find(String module, String property) {
        Property p = properties.get(key(module, property));
        if (p != null || property.contains("/")) {
            return p;
        }
        for (Property candidate : properties.values()) {
            if (candidate.module.equals(module) && candidate.name.equals(property)) {
                return candidate;
            }
        }
        return null;
    }

    public String getKind() {
        return kind;
    }

    public String getPnc() {
        return pnc;
    }

    public String getElc() {
        return elc;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getMac() {
        return mac;
    }

    public JsonObject getProfile() {
        return profile;
    }

    public synchronized String getConnectionState() {
        return connectionState;
    }

    /** CONNECTED, DISCONNECTED, OFF or WIFI_SETUP. */
    public synchronized void setConnectionState(String connectionState) {
        this.connectionState = connectionState;
    }

    /** The current value of {@code property} in {@code module} (e.g. "WM1", "ApplianceState"). */
    public synchronized String get(String module, String property) {
        Property p = find(module, property);
        return p == null ? null : p.value;
    }

    /** Sets a value as the appliance itself would (no command checks). */
    public synchronized void set(String module, String property, String value) {
        Property p = find(module, property);
        if (p != null) {
            p.value = value;
            Property coefficient = properties.get(key(module, p.path + "/Coefficient"));
            if (coefficient != null) {
                coefficient.value = value;
            }
            // An oven's remote control ("1") holds ("2") while its door is open.
            String remote = "DoorState".equals(p.name) ? get(module, "RemoteControl") : null;
            if ("1".equals(value) && "1".equals(remote) || "0".equals(value) && "2".equals(remote)) {
                set(module, "RemoteControl", "1".equals(value) ? "2" : "1");
            }
        }
    }

    /** The latest report: connection state and every property's value. */
    public synchronized JsonObject latest() {
        JsonObject latest = new JsonObject();
        latest.addProperty("connectionState", connectionState);
        JsonArray list = new JsonArray();
        for (Property p : properties.values()) {
            if (p.value == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("module", p.module);
            o.addProperty("property", p.path);
            o.addProperty("value", p.value);
            String[] commands = "ExecuteCommand".equals(p.name) ? commandRange(p.module) : null;
            if (commands != null) {
                o.addProperty("min", commands[0]);
                o.addProperty("max", commands[1]);
            }
            list.add(o);
        }
        latest.add("properties", list);
        return latest;
    }

    /**
     * The commands a washer or dryer takes in its state now, as the range it narrows its
     * ExecuteCommand to: start when ready, pause while running or waiting to start, stop or resume
     * when paused, stop (acknowledge) at the end. Null when it does not narrow them.
     */
    private String[] commandRange(String module) {
        if (get(module, "CyclePhase") == null) {
            return null;
        }
        switch (String.valueOf(get(module, "ApplianceState"))) {
            case "1":
            case "3":
                return new String[]{"2", "2"};
            case "2":
            case "4":
                return new String[]{"4", "4"};
            case "5":
                return new String[]{"3", "5"};
            case "6":
                return new String[]{"3", "3"};
            default:
                return null;
        }
    }

    public synchronized JsonArray commandLog() {
        JsonArray log = new JsonArray();
        for (JsonObject o : commandLog) {
            log.add(o);
        }
        return log;
    }

    /**
     * Carries out a command list ([{"module", "property", "value"}]) as one: every entry is
     * checked first (the appliance is connected, the property exists, may be written and takes the
     * value), then all are applied in order.
     */
    public synchronized void execute(JsonArray commands) throws CommandException {
        if (!"CONNECTED".equals(connectionState)) {
            throw new CommandException(409, "ECP0304", "Appliance " + serialNumber + " is not connected (" + connectionState + ")");
        }
        List<Object[]> checked = new ArrayList<>();
        for (JsonElement e : commands) {
            JsonObject command = e.getAsJsonObject();
            String module = command.has("module") ? command.get("module").getAsString() : null;
            String name = command.has("property") ? command.get("property").getAsString() : null;
            String value = command.has("value") && !command.get("value").isJsonNull() ? command.get("value").getAsString() : null;
            Property p = module == null || name == null ? null : find(module, name);
            if (p == null) {
                throw new CommandException(400, "ECP0301", "Unknown property " + module + "/" + name);
            }
            if (!writable(p)) {
                throw new CommandException(403, "ECP0302", "Property " + module + "/" + name + " is read-only");
            }
            String step = allowed(p, value);
            if (step == null) {
                throw new CommandException(400, "ECP0303", "Value " + value + " not allowed for " + module + "/" + name);
            }
            checked.add(new Object[]{p, step});
        }
        for (Object[] c : checked) {
            apply((Property) c[0], (String) c[1]);
            JsonObject logged = new JsonObject();
            logged.addProperty("module", ((Property) c[0]).module);
            logged.addProperty("property", ((Property) c[0]).path);
            logged.addProperty("value", (String) c[1]);
            logged.addProperty("time", System.currentTimeMillis());
            commandLog.add(logged);
        }
    }

    private static boolean writable(Property p) {
        if (!p.definition.has("permissions")) {
            return true;
        }
        for (JsonElement e : p.definition.getAsJsonArray("permissions")) {
            JsonObject perm = e.getAsJsonObject();
            if ("access".equalsIgnoreCase(perm.get("ability").getAsString())
                    && "read".equalsIgnoreCase(perm.get("value").getAsString())) {
                return false;
            }
        }
        return !p.definition.has("container") || p.definition.has("default");
    }

    /**
     * The value as the appliance keeps it, or null when not allowed. An integer property takes a
     * step by its number, so "1" sets the step written "0x01" and is kept in the step's form.
     */
    private static String allowed(Property p, String value) {
        if (value == null) {
            return null;
        }
        if ("TargetFoodProbeTemperature".equals(p.name) && "-1".equals(value)) {
            // No food probe target.
            return value;
        }
        JsonObject d = p.definition;
        String type = d.getAsJsonObject("data_format").get("type").getAsString();
        boolean integer = type.startsWith("uint") || type.startsWith("int");
        if (d.has("steps")) {
            Long number = integer ? number(value) : null;
            for (JsonElement s : d.getAsJsonArray("steps")) {
                String step = s.getAsJsonObject().get("value").getAsString();
                if (value.equals(step) || number != null && number.equals(number(step))) {
                    return step;
                }
            }
            return null;
        }
        if (integer) {
            double v;
            try {
                v = Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return null;
            }
            return (!d.has("min") || v >= d.get("min").getAsDouble()) && (!d.has("max") || v <= d.get("max").getAsDouble()) ? value : null;
        }
        return value;
    }

    /** A decimal or "0x" hex integer, or null. */
    private static Long number(String value) {
        try {
            return Long.decode(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A command's effect, with what the appliance does in response. */
    private void apply(Property p, String value) {
        set(p.module, p.path, value);
        // A washer-dryer always washes or dries: a phase turned off turns the other on.
        if (("WetMode".equals(p.name) || "DryMode".equals(p.name)) && "0".equals(value)) {
            set(p.module, "WetMode".equals(p.name) ? "DryMode" : "WetMode", "1");
        }
        if ("SkipPhase".equals(p.name) && "0".equals(value) && "4".equals(get(p.module, "ApplianceState"))) {
            set(p.module, "StartTime", "0");
            start(p.module);
        }
        if ("ExecuteCommand".equals(p.name) && "AC".equals(kind)) {
            // A purifier is switched on ("1") and off ("0").
            set(p.module, "ApplianceState", "1".equals(value) ? "2" : "0");
            return;
        }
        if ("ExecuteCommand".equals(p.name) && "CR".equals(kind)) {
            // A fridge's ice maker is switched on ("1") and off ("0").
            set(p.module, "ApplianceState", value);
            return;
        }
        if ("WaterFilterStateReset".equals(p.name) || "AirFilterStateReset".equals(p.name)) {
            // A new filter: good, nothing used yet.
            String filter = p.name.startsWith("Water") ? "WaterFilter" : "AirFilter";
            set(p.module, filter + "State", "0");
            set(p.module, filter + "LifeTime", "0");
            if (get(p.module, filter + "Flow") != null) {
                set(p.module, filter + "Flow", "0");
            }
            return;
        }
        boolean oven = get(p.module, "OvenProcessIdentifier") != null;
        if ("StartTime".equals(p.name) && oven) {
            // An oven cavity takes its delay by itself: a start time schedules the cooking, a
            // start time of 0 while waiting starts it now.
            String state = get(p.module, "ApplianceState");
            if ("0".equals(value) && "4".equals(state)) {
                start(p.module);
            } else if (!"0".equals(value) && ("1".equals(state) || "3".equals(state))) {
                set(p.module, "ApplianceState", "4");
            }
            return;
        }
        if ("ExecuteCommand".equals(p.name) && oven && "3".equals(value)) {
            // A stopped oven cavity is ready to start again.
            set(p.module, "ApplianceState", "3");
            set(p.module, "StartTime", "0");
            set(p.module, "TimeToEnd", "0");
            set(p.module, "RunningTime", "0");
            return;
        }
        if ("ExecuteCommand".equals(p.name)) {
            String state = get(p.module, "ApplianceState");
            switch (value) {
                case "2": // start
                    String delay = get(p.module, "StartTime");
                    if (delay != null && !"0".equals(delay)) {
                        set(p.module, "ApplianceState", "4");
                    } else {
                        start(p.module);
                    }
                    break;
                case "4": // pause
                    if ("2".equals(state) || "4".equals(state)) {
                        set(p.module, "ApplianceState", "5");
                    }
                    break;
                case "5": // resume
                    if ("5".equals(state)) {
                        set(p.module, "ApplianceState", "2");
                    }
                    break;
                case "3": // stop, or acknowledge the end of a cycle
                    set(p.module, "ApplianceState", "1");
                    set(p.module, "CyclePhase", "0");
                    set(p.module, "TimeToEnd", "0");
                    set(p.module, "RunningTime", "0");
                    break;
                case "0": // switch off
                    set(p.module, "ApplianceState", "0");
                    break;
                default:
                    break;
            }
        }
    }

    private void start(String module) {
        set(module, "ApplianceState", "2");
        if (get(module, "CyclePhase") != null) {
            boolean dryOnly = "TD".equals(kind) || "1".equals(get(module, "DryMode")) && "0".equals(get(module, "WetMode"));
            set(module, "CyclePhase", dryOnly ? "5" : "1");
        }
        String duration = get(module, "TargetDuration");
        if (get(module, "OvenProcessIdentifier") != null) {
            set(module, "TimeToEnd", duration == null ? "0" : duration);
            set(module, "RunningTime", "0");
        } else {
            set(module, "TimeToEnd", "3600");
        }
    }

    /**
     * One step of the simulator's clock ({@code seconds} of appliance time): running cycles count
     * down and end, ovens heat toward their target.
     */
    public synchronized void tick(int seconds) {
        for (Property p : new ArrayList<>(properties.values())) {
            if ("ReminderTime".equals(p.name) && "CR".equals(kind) && p.value != null && Long.parseLong(p.value) > 0) {
                // A fridge's drink-chill timer counts down to 0 (done).
                set(p.module, "ReminderTime", String.valueOf(Math.max(0, Long.parseLong(p.value) - seconds)));
                continue;
            }
            if ("ApplianceState".equals(p.name) && "4".equals(p.value) && get(p.module, "OvenProcessIdentifier") != null) {
                // An oven cavity's delayed start counts down, then the cooking starts.
                long wait = Math.max(0, Long.parseLong(get(p.module, "StartTime")) - seconds);
                set(p.module, "StartTime", String.valueOf(wait));
                if (wait == 0) {
                    start(p.module);
                }
                continue;
            }
            if (!"ApplianceState".equals(p.name) || !"2".equals(p.value)) {
                continue;
            }
            String m = p.module;
            String target = get(m, "TargetTemperature");
            String display = get(m, "DisplayTemperature");
            if (target != null && display != null) {
                int t = Integer.parseInt(target);
                int d = Integer.parseInt(display);
                set(m, "DisplayTemperature", String.valueOf(d < t ? Math.min(t, d + 10) : t));
            }
            String running = get(m, "RunningTime");
            if (running != null) {
                set(m, "RunningTime", String.valueOf(Long.parseLong(running) + seconds));
            }
            String left = get(m, "TimeToEnd");
            if (left != null && !"0".equals(left)) {
                long l = Math.max(0, Long.parseLong(left) - seconds);
                set(m, "TimeToEnd", String.valueOf(l));
                if (l == 0) {
                    set(m, "ApplianceState", "6");
                    if (get(m, "CyclePhase") != null) {
                        set(m, "CyclePhase", "0");
                    }
                    String cycles = get(m, "TotalCycleCounter");
                    if (cycles != null) {
                        set(m, "TotalCycleCounter", String.valueOf(Long.parseLong(cycles) + 1));
                    }
                }
            }
        }
    }

    /** As it left the factory: every property at its profile's default, connected, no commands logged. */
    public synchronized void reset() {
        for (Property p : properties.values()) {
            p.value = p.definition.has("default") ? p.definition.get("default").getAsString() : null;
        }
        connectionState = "CONNECTED";
        commandLog.clear();
    }
}
