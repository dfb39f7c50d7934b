package com.ixretra.ecp.client.sdk.cpp.statemachine;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts between the platform's command lists ([{"module", "property", "value"}]) and the
 * state machine's components.
 */
public final class ECPCalls {
    private ECPCalls() {
    }

    /**
     * The appliance's root components (copied) with the values of the command list applied.
     * Commands for unknown components are skipped; text that is not a JSON array gives the
     * unchanged copy.
     */
    public static List<Component> parseCommand(Appliance appliance, String commands) {
        Appliance copy = appliance.copy();
        JsonElement parsed;
        try {
            parsed = new JsonParser().parse(commands);
        } catch (RuntimeException e) {
            return copy.getRootComponents();
        }
        if (parsed != null && parsed.isJsonArray()) {
            for (JsonElement e : parsed.getAsJsonArray()) {
                JsonObject command = e.getAsJsonObject();
                String property = Component.string(command, "property");
                if (property == null) {
                    continue;
                }
                Component target = copy.findByModuleAndProperty(Component.string(command, "module"), property);
                if (target != null) {
                    target.setAttribute("value", Component.string(command, "value"));
                }
            }
        }
        return copy.getRootComponents();
    }

    /** The command list that sets each of {@code components} to its value. */
    public static String generateCommandList(Appliance appliance, List<Component> components) {
        JsonArray list = new JsonArray();
        for (Component c : components) {
            if (c.isContainer() || c.getValue() == null) {
                continue;
            }
            JsonObject command = new JsonObject();
            command.addProperty("module", c.getModuleName());
            command.addProperty("property", c.getName());
            command.addProperty("value", c.getValue());
            list.add(command);
        }
        return list.toString();
    }

    public static List<Component> flatten(List<Component> components) {
        List<Component> all = new ArrayList<>();
        for (Component c : components) {
            c.collect(all);
        }
        return all;
    }
}
