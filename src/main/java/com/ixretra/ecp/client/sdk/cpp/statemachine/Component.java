/*
 * Builds a tree of components from a profile's JSON definition, with one node per object and
 * children from its nested "components" array. Each node keeps string attributes, with "value" as
 * the current value, and a changed flag. Any attribute write that alters a value or is forced sets
 * the flag, and only clearChanged resets it, down the whole subtree. copy duplicates attributes,
 * flags and children but shares the definition object. isValid checks "value" against the
 * definition's steps and min/max, and collect flattens the tree parent-first.
 */
package com.ixretra.ecp.client.sdk.cpp.statemachine;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One component of an appliance's state machine: its definition from the configuration profile
 * (a JSON object of the profile's "components" array) and its current attributes ("value").
 */
public class Component {
    /**
     * Built as modulePath|namespace.name, so "/HaclV4/WM1" with namespace "ns" and name "Temp"
     * gives "/HaclV4/WM1|ns.Temp". A missing namespace or name appears as the text null.
     */
    private final String uniqueID;
    private final String modulePath;
    private final JsonObject definition;
    /**
     * Attribute name to text; "value" is the one getValue, isValid and the command lists read.
     */
    private final Map<String, String> attributes = new HashMap<>();
    private final List<Component> children = new ArrayList<>();
    /**
     * Stays true after a change until clearChanged runs; copy carries it over.
     */
    private boolean changed;

    Component(String modulePath, JsonObject definition) {
        this.modulePath = modulePath;
        this.definition = definition;
        this.uniqueID = modulePath + "|" + string(definition, "namespace") + "." + string(definition, "name");
        // Seeding the default does not set changed, so a freshly built tree reports no changes.
        String def = string(definition, "default");
        if (def != null) {
            attributes.put("value", def);
        }
        // A "components" key that is not an array is ignored, leaving the component childless.
        JsonArray sub = definition.has("components") && definition.get("components").isJsonArray()
                ? definition.getAsJsonArray("components") : null;
        if (sub != null) {
            for (JsonElement e : sub) {
                // Children inherit the parent's module path, since the definition holds none of
                // its own.
                children.add(new Component(modulePath, e.getAsJsonObject()));
            }
        }
    }

    /**
     * The attribute map and the children are copied, so writes to a copy never reach the original;
     * the definition JSON object is shared by both.
     */
    private Component(Component other) {
        this.uniqueID = other.uniqueID;
        this.modulePath = other.modulePath;
        this.definition = other.definition;
        this.attributes.putAll(other.attributes);
        this.changed = other.changed;
        for (Component child : other.children) {
            children.add(new Component(child));
        }
    }

    /**
     * Null for a null object, a missing key or a JSON null; otherwise the element's text form.
     */
    static String string(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    public Component copy() {
        return new Component(this);
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public String getName() {
        return string(definition, "name");
    }

    public String getNamespace() {
        return string(definition, "namespace");
    }

    public String getModulePath() {
        return modulePath;
    }

    /** The last part of the module path ("/HaclV4/WM1" gives "WM1"): the module of a command. */
    public String getModuleName() {
        // "/HaclV4/WM1" splits into "", "HaclV4" and "WM1", and the last part is returned.
        String[] parts = modulePath.split("/");
        return parts[parts.length - 1];
    }

    public JsonObject getDefinition() {
        return definition;
    }

    /**
     * The live list, so changes a caller makes to it alter the tree.
     */
    public List<Component> getChildren() {
        return children;
    }

    public String getAttribute(String name) {
        return attributes.get(name);
    }

    public String getValue() {
        return attributes.get("value");
    }

    public boolean isChanged() {
        return changed;
    }

    void clearChanged() {
        changed = false;
        for (Component child : children) {
            child.clearChanged();
        }
    }

    public boolean isCycleCoordinator() {
        // Absent means false.
        return definition.has("cycle_coordinator") && definition.get("cycle_coordinator").getAsBoolean();
    }

    public boolean isContainer() {
        // A component counts as a container when it is flagged as one or has any children.
        return (definition.has("container") && definition.get("container").getAsBoolean()) || !children.isEmpty();
    }

    /** The steps of the definition (each {value, metadata, permissions, components}). */
    public List<JsonObject> getSteps() {
        // A new list on each call, empty when "steps" is missing or not an array.
        List<JsonObject> steps = new ArrayList<>();
        if (definition.has("steps") && definition.get("steps").isJsonArray()) {
            for (JsonElement e : definition.getAsJsonArray("steps")) {
                steps.add(e.getAsJsonObject());
            }
        }
        return steps;
    }

    /**
     * A value is valid when it is set, is one of the steps (when the component has steps) and lies
     * within min and max (when the component has them).
     */
    public boolean isValid() {
        String value = getValue();
        if (value == null) {
            return false;
        }
        List<JsonObject> steps = getSteps();
        if (!steps.isEmpty()) {
            boolean found = false;
            for (JsonObject step : steps) {
                // Compared as text, so "5.0" does not match a step "5".
                if (value.equals(string(step, "value"))) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        // Steps are checked before min/max, so a value must pass both. With min "0" and max "90",
        // "30" passes and "95" fails.
        try {
            String min = string(definition, "min");
            String max = string(definition, "max");
            if (min != null && Double.parseDouble(value) < Double.parseDouble(min)) {
                return false;
            }
            if (max != null && Double.parseDouble(value) > Double.parseDouble(max)) {
                return false;
            }
        } catch (NumberFormatException e) {
            return true;
        }
        return true;
    }

    public void setAttributeWithFlags(String name, String value, EnumSet<ComponentSetFlags> flags) {
        String old = attributes.get(name);
        // A null value removes the attribute instead of storing null.
        if (value == null) {
            attributes.remove(name);
        } else {
            attributes.put(name, value);
        }
        // Setting "1" over "1" with no flags leaves changed as it was, while FORCE_CHANGE sets it
        // anyway. Only FORCE_CHANGE is read in this method.
        boolean differs = old == null ? value != null : !old.equals(value);
        if (differs || flags.contains(ComponentSetFlags.FORCE_CHANGE)) {
            changed = true;
        }
    }

    public void setAttribute(String name, String value) {
        setAttributeWithFlags(name, value, EnumSet.noneOf(ComponentSetFlags.class));
    }

    void collect(List<Component> into) {
        // Parent first, then each child's subtree, so A with children B(C) and D gives A, B, C, D.
        into.add(this);
        for (Component child : children) {
            child.collect(into);
        }
    }
}
