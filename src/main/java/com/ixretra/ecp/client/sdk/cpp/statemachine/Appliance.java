/*
 * Builds a component tree from a configuration profile's JSON and answers lookups and change
 * queries over it. Modules are flattened: components of every module, nested or not, become roots
 * tagged with their module's path, and their children hang below them. Lookups walk the list from
 * getAllComponents in order and return the first match. An edited copy is compared with the
 * original by unique id to find the components to send.
 */
package com.ixretra.ecp.client.sdk.cpp.statemachine;

import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An appliance's state machine: the components of its configuration profile, module by module,
 * with their current values.
 */
public class Appliance {
    private List<Component> rootComponents = new ArrayList<>();
    private EcpApplianceNumber applianceNumber;

    private Appliance() {
    }

    /** Builds the components of every module (and nested module) of a configuration profile. */
    public static Appliance fromProfile(JsonObject profile) {
        Appliance appliance = new Appliance();
        // A null profile, or one without "modules", yields an appliance with no components.
        if (profile != null && profile.has("modules")) {
            for (JsonElement module : profile.getAsJsonArray("modules")) {
                appliance.addModule(module.getAsJsonObject());
            }
        }
        return appliance;
    }

    private void addModule(JsonObject module) {
        // Each component keeps the path of the module it was declared in; nested modules are added
        // to the same root list rather than below their parent.
        String path = Component.string(module, "path");
        if (module.has("components")) {
            for (JsonElement c : module.getAsJsonArray("components")) {
                rootComponents.add(new Component(path, c.getAsJsonObject()));
            }
        }
        if (module.has("modules")) {
            for (JsonElement m : module.getAsJsonArray("modules")) {
                addModule(m.getAsJsonObject());
            }
        }
    }

    /**
     * Each component goes through its own copy method into a new list; the appliance number
     * reference is shared.
     */
    public Appliance copy() {
        Appliance copy = new Appliance();
        copy.applianceNumber = applianceNumber;
        for (Component c : rootComponents) {
            copy.rootComponents.add(c.copy());
        }
        return copy;
    }

    public EcpApplianceNumber getApplianceNumber() {
        return applianceNumber;
    }

    public void setApplianceNumber(EcpApplianceNumber applianceNumber) {
        this.applianceNumber = applianceNumber;
    }

    public List<Component> getRootComponents() {
        return rootComponents;
    }

    /**
     * Replaces the list reference itself, so later changes the caller makes to that list show up
     * here.
     */
    public void setRootComponents(List<Component> rootComponents) {
        this.rootComponents = rootComponents;
    }

    public List<Component> getAllComponents() {
        List<Component> all = new ArrayList<>();
        for (Component c : rootComponents) {
            c.collect(all);
        }
        return all;
    }

    public Component getComponent(String uniqueID) {
        for (Component c : getAllComponents()) {
            if (c.getUniqueID().equals(uniqueID)) {
                return c;
            }
        }
        return null;
    }

    /**
     * A null namespace or modulePath matches any value; the name must match exactly.
     */
    public Component findComponent(String name, String namespace, String modulePath) {
        for (Component c : getAllComponents()) {
            if (c.getName() != null && c.getName().equals(name)
                    && (namespace == null || namespace.equals(c.getNamespace()))
                    && (modulePath == null || modulePath.equals(c.getModulePath()))) {
                return c;
            }
        }
        return null;
    }

    /**
     * The component named {@code property} in the module whose path ends with {@code module}; a
     * property path ("TargetTemperature/Coefficient") walks down from a top-level component.
     */
    public Component findByModuleAndProperty(String module, String property) {
        // For "TargetTemperature/Coefficient", the first level is the roots of the module:
        // "TargetTemperature" is found there, then "Coefficient" is looked for among its children.
        // Any missing step returns null.
        if (property.contains("/")) {
            String[] names = property.split("/");
            List<Component> level = new ArrayList<>();
            for (Component c : rootComponents) {
                if (module == null || c.getModuleName().equals(module)) {
                    level.add(c);
                }
            }
            Component found = null;
            for (String name : names) {
                found = null;
                for (Component c : level) {
                    if (name.equals(c.getName())) {
                        found = c;
                        break;
                    }
                }
                if (found == null) {
                    return null;
                }
                level = found.getChildren();
            }
            return found;
        }
        // Without a slash, every component at any depth is searched, and the first one with that
        // name wins.
        for (Component c : getAllComponents()) {
            if (property.equals(c.getName()) && (module == null || c.getModuleName().equals(module))) {
                return c;
            }
        }
        return null;
    }

    /** The components whose value differs from {@code old}'s, or that were forced changed. */
    public List<Component> changedSince(Appliance old) {
        List<Component> changed = new ArrayList<>();
        for (Component c : getAllComponents()) {
            Component before = old.getComponent(c.getUniqueID());
            String was = before == null ? null : before.getValue();
            String now = c.getValue();
            // Null-safe comparison: a component absent from old, or whose old value was null,
            // differs only if it now has a value; "1" against "1" is unchanged unless its changed
            // flag is set.
            boolean differs = was == null ? now != null : !was.equals(now);
            if (differs || c.isChanged()) {
                changed.add(c);
            }
        }
        return changed;
    }

    /** What {@code edited} (a copy of this appliance with user changes) must send to reach its state. */
    public List<Component> getOutgoingState(Appliance edited) {
        // The receiver is the baseline: edited is asked what changed since this.
        return edited.changedSince(this);
    }

    /** A root holding the given components (in order) as its children. */
    public Component buildUserTree(List<Component> components) {
        JsonObject rootDefinition = new JsonObject();
        rootDefinition.addProperty("name", "root");
        rootDefinition.addProperty("namespace", "");
        // The root is a synthetic component named "root" with an empty namespace and path; its
        // children are copies made through copy().
        Component root = new Component("", rootDefinition);
        for (Component c : components) {
            root.getChildren().add(c.copy());
        }
        return root;
    }

    public void clearChanged() {
        for (Component c : rootComponents) {
            c.clearChanged();
        }
    }

    /** Current values as module -> property -> value. */
    public Map<String, String> valuesByKey() {
        // Keyed by unique id in traversal order; a later component with the same id replaces the
        // earlier value.
        Map<String, String> values = new LinkedHashMap<>();
        for (Component c : getAllComponents()) {
            values.put(c.getUniqueID(), c.getValue());
        }
        return values;
    }
}
