/*
 * Turns a state-machine component into a Gson-serialisable view for the app. createFromNative
 * reads the component's JSON definition through str() and permissions(), and takes the current
 * limits, access and visibility from the component's attributes. It then filters the steps by
 * those limits with within(), matches the current value to a step, and recurses into the children.
 * Afterwards it copies the appliance number onto the direct subcomponents. The native component is
 * kept in a transient field, so it is not serialised; every other value is fixed when the object
 * is created.
 */
package com.ixretra.ecp.client.sdk.model.profile;

import com.ixretra.ecp.client.sdk.command.EcpComponentValue;
import com.ixretra.ecp.client.sdk.cpp.statemachine.Appliance;
import com.ixretra.ecp.client.sdk.cpp.statemachine.Component;
import com.ixretra.ecp.client.sdk.exception.EcpComponentException;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A component of an appliance as the app sees it: its definition from the configuration profile
 * (name, namespace, module path, HACL, data format, steps, limits, permissions) and its current
 * value, with its subcomponents.
 */
public class EcpBaseComponent {
    @Expose @SerializedName("id") private String id;
    @Expose @SerializedName("name") private String name;
    @Expose @SerializedName("namespace") private String namespace;
    @Expose @SerializedName("modulePath") private String modulePath;
    @Expose @SerializedName("hacl") private String hacl;
    @Expose @SerializedName("localizationKey") private String localizationKey;
    @Expose @SerializedName("descriptionKey") private String descriptionKey;
    @Expose @SerializedName("displayUnit") private EcpDisplayUnit displayUnit;
    @Expose @SerializedName("dataFormat") private EcpDataFormat dataFormat;
    @Expose @SerializedName("value") private EcpComponentValue value;
    @Expose @SerializedName("default") private String defaultValue;
    /**
     * Effective limits: the state's "min"/"max" attribute when present, otherwise the profile's
     * baseMin/baseMax.
     */
    @Expose @SerializedName("min") private String min;
    @Expose @SerializedName("max") private String max;
    @Expose @SerializedName("increment") private String increment;
    /**
     * Limits and increment exactly as the profile defines them, before any state attribute
     * applies.
     */
    @Expose @SerializedName("baseMin") private String baseMin;
    @Expose @SerializedName("baseMax") private String baseMax;
    @Expose @SerializedName("baseIncrement") private String baseIncrement;
    /**
     * All profile steps, or null when the component has none; overriddenSteps holds only those
     * within the effective limits.
     */
    @Expose @SerializedName("steps") private List<EcpComponentStep> steps;
    @Expose @SerializedName("overriddenSteps") private List<EcpOverriddenStep> overriddenSteps;
    @Expose @SerializedName("basePermissions") private List<EcpPermission> basePermissions;
    /**
     * Stays null unless the state sets an "access" or "visibility" attribute.
     */
    @Expose @SerializedName("overriddenPermissions") private List<EcpPermission> overriddenPermissions;
    /**
     * Starts empty, so a definition without "parent_interfaces" yields an empty list rather than
     * null.
     */
    @Expose @SerializedName("parentInterfaces") private List<String> parentInterfaces = new ArrayList<>();
    @Expose @SerializedName("container") private boolean container;
    /**
     * createFromNative always leaves this as a list, which is empty when the native component has
     * no children.
     */
    @Expose @SerializedName("subcomponents") private List<EcpBaseComponent> subcomponents = new ArrayList<>();
    @Expose @SerializedName("applianceNumber") private EcpApplianceNumber applianceNumber;

    /** The state machine's component this one was made from (not serialised). */
    private transient Component component;

    /**
     * Leaves every field at its default; createFromNative assigns the fields directly.
     */
    public EcpBaseComponent() {
    }

    /**
     * Builds the component from the state machine's one: definition fields from the profile,
     * the current value, subcomponents recursively. Limits the state reports ("min"/"max"
     * attributes) narrow the profile's ones and the steps allowed now.
     */
    public static EcpBaseComponent createFromNative(Component nativeComponent, Appliance appliance) {
        EcpBaseComponent c = new EcpBaseComponent();
        // Every definition-derived field below is read from this JSON; str() yields null for a
        // missing, null or non-primitive entry.
        JsonObject d = nativeComponent.getDefinition();
        c.component = nativeComponent;
        c.id = nativeComponent.getUniqueID();
        c.name = nativeComponent.getName();
        c.namespace = nativeComponent.getNamespace();
        c.modulePath = nativeComponent.getModulePath();
        c.hacl = str(d, "hacl");
        c.localizationKey = str(d, "localization_key");
        c.descriptionKey = str(d, "description_key");
        // display_unit may be an object with source and display formats or a bare string; a string
        // such as "UNIT_SSS" becomes both the source and the display format.
        if (d.has("display_unit") && d.get("display_unit").isJsonObject()) {
            JsonObject u = d.getAsJsonObject("display_unit");
            c.displayUnit = new EcpDisplayUnit(str(u, "source_format"), str(u, "display_format"));
        } else if (str(d, "display_unit") != null) {
            c.displayUnit = new EcpDisplayUnit(str(d, "display_unit"), str(d, "display_unit"));
        }
        // Without an object-valued data_format the field stays null, which makes integer() false
        // and turns off numeric step matching below.
        if (d.has("data_format") && d.get("data_format").isJsonObject()) {
            JsonObject f = d.getAsJsonObject("data_format");
            c.dataFormat = new EcpDataFormat(str(f, "type"), str(f, "bit_size"));
        }
        c.defaultValue = str(d, "default");
        c.baseMin = str(d, "min");
        c.baseMax = str(d, "max");
        c.baseIncrement = str(d, "increment");
        // A state attribute takes the place of the profile limit, e.g. profile max "10" with
        // attribute "6" gives max "6" while baseMax stays "10"; the increment has no state
        // override.
        c.min = nativeComponent.getAttribute("min") != null ? nativeComponent.getAttribute("min") : c.baseMin;
        c.max = nativeComponent.getAttribute("max") != null ? nativeComponent.getAttribute("max") : c.baseMax;
        c.increment = c.baseIncrement;
        c.container = nativeComponent.isContainer();
        if (d.has("parent_interfaces")) {
            for (JsonElement p : d.getAsJsonArray("parent_interfaces")) {
                c.parentInterfaces.add(p.getAsString());
            }
        }
        // Definition permissions are always a list, possibly empty, while the overrides stay null
        // when neither attribute is set.
        c.basePermissions = permissions(d);
        String access = nativeComponent.getAttribute("access");
        String visibility = nativeComponent.getAttribute("visibility");
        if (access != null || visibility != null) {
            c.overriddenPermissions = new ArrayList<>();
            if (access != null) {
                c.overriddenPermissions.add(EcpPermission.from("access", access));
            }
            if (visibility != null) {
                c.overriddenPermissions.add(EcpPermission.from("visibility", visibility));
            }
        }
        List<JsonObject> nativeSteps = nativeComponent.getSteps();
        // Steps are built only for a non-empty native list, so steps and overriddenSteps are
        // either both null or both lists.
        if (!nativeSteps.isEmpty()) {
            c.steps = new ArrayList<>();
            c.overriddenSteps = new ArrayList<>();
            for (JsonObject s : nativeSteps) {
                // A step without metadata gets an empty object, so str() returns null keys instead
                // of failing.
                JsonObject meta = s.has("metadata") ? s.getAsJsonObject("metadata") : new JsonObject();
                EcpComponentStep step = new EcpComponentStep(str(s, "value"), str(meta, "localization_key"),
                        str(meta, "description_key"), str(meta, "group_key"), permissions(s));
                c.steps.add(step);
                // Only steps inside the effective limits become overridden steps, e.g. with min
                // "0" and max "6", step "7" stays in steps but not in overriddenSteps; a step
                // whose value or limits cannot be parsed is kept.
                if (within(step.getValue(), c.min, c.max)) {
                    c.overriddenSteps.add(new EcpOverriddenStep(step));
                }
            }
        }
        String current = nativeComponent.getValue();
        if (current != null) {
            // Stays null when no step matches, so the value then carries no localisation key.
            String key = null;
            if (c.steps != null) {
                // An integer value matches its step by number ("1" is the step "0x01") and is
                // given in the step's form.
                Long number = integer(c.dataFormat) ? number(current) : null;
                // The loop does not stop at a match, so when several steps match, the last one
                // decides the key and value.
                for (EcpComponentStep s : c.steps) {
                    // Exact string equality is tried first; the numeric comparison is reached only
                    // for integer formats, and a step whose value does not decode never matches
                    // numerically.
                    if (current.equals(s.getValue()) || number != null && number.equals(number(s.getValue()))) {
                        key = s.getLocalizationKey();
                        current = s.getValue();
                    }
                }
            }
            // When the native component reports no value, this field stays null.
            c.value = new EcpComponentValue(c.dataFormat, current, key);
        }
        // Each child is built with the same Appliance, so the whole subtree is converted
        // depth-first before this component is returned.
        for (Component child : nativeComponent.getChildren()) {
            EcpBaseComponent sub = createFromNative(child, appliance);
            c.subcomponents.add(sub);
        }
        // A null Appliance leaves the number null here and on the direct children.
        c.applianceNumber = appliance == null ? null : appliance.getApplianceNumber();
        // Only direct subcomponents are set here; deeper ones already got the same number in their
        // own recursive call.
        for (EcpBaseComponent sub : c.subcomponents) {
            sub.applianceNumber = c.applianceNumber;
        }
        return c;
    }

    /**
     * True for types starting with "int" or "uint" in any letter case, e.g. "UINT8" or "int16"; a
     * missing format or type counts as non-integer.
     */
    private static boolean integer(EcpDataFormat format) {
        String type = format == null || format.getType() == null ? "" : format.getType().toLowerCase();
        return type.startsWith("uint") || type.startsWith("int");
    }

    /**
     * Long.decode accepts decimal, "0x" or "#" hex and leading-zero octal, so "010" gives 8; null
     * or unparsable text gives null instead of an exception.
     */
    private static Long number(String value) {
        try {
            return value == null ? null : Long.decode(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Inclusive range test in which a null limit is open; any failure to parse, including a null
     * value, counts as within, so the step is kept.
     */
    private static boolean within(String value, String min, String max) {
        try {
            double v = decimal(value);
            return (min == null || v >= decimal(min)) && (max == null || v <= decimal(max));
        } catch (RuntimeException e) {
            return true;
        }
    }

    /**
     * Tries decimal notation first, then Long.decode for forms such as "0x0A", which gives 10.0;
     * text that neither accepts throws NumberFormatException.
     */
    private static double decimal(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return Long.decode(value);
        }
    }

    /**
     * Maps each "permissions" entry's "ability" and "value" through EcpPermission.from; a missing
     * array gives an empty list, not null.
     */
    private static List<EcpPermission> permissions(JsonObject o) {
        List<EcpPermission> list = new ArrayList<>();
        if (o.has("permissions")) {
            for (JsonElement p : o.getAsJsonArray("permissions")) {
                JsonObject po = p.getAsJsonObject();
                list.add(EcpPermission.from(str(po, "ability"), str(po, "value")));
            }
        }
        return list;
    }

    /**
     * Returns the entry as text only when it is a present, non-null primitive; objects, arrays,
     * JSON null, absent keys and a null object all give null.
     */
    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }

    /** The component's id in its appliance: module path, namespace and name. */
    public String getId() { return id; }
    public String getName() { return name; }
    public String getNamespace() { return namespace; }
    public String getModulePath() { return modulePath; }
    public String getHacl() { return hacl; }
    public String getLocalizationKey() { return localizationKey; }
    public String getDescriptionKey() { return descriptionKey; }
    public EcpDisplayUnit getDisplayUnit() { return displayUnit; }
    public EcpDataFormat getDataFormat() { return dataFormat; }
    public EcpComponentValue getValue() { return value; }
    public void setValue(EcpComponentValue value) { this.value = value; }
    public String getDefault() { return defaultValue; }
    public String getMin() { return min; }
    public String getMax() { return max; }
    public String getIncrement() { return increment; }
    /**
     * Same effective limits as getMin and getMax.
     */
    public String getMinValue() { return min; }
    public String getMaxValue() { return max; }
    public String getBaseMin() { return baseMin; }
    public String getBaseMax() { return baseMax; }
    public String getBaseIncrement() { return baseIncrement; }
    public String getBaseMinValue() { return baseMin; }
    public String getBaseMaxValue() { return baseMax; }
    public List<EcpComponentStep> getSteps() { return steps; }
    /**
     * Returns the same list as getSteps, not a separate copy of the profile steps.
     */
    public List<EcpComponentStep> getBaseSteps() { return steps; }
    public List<EcpOverriddenStep> getOverriddenSteps() { return overriddenSteps; }
    public List<EcpPermission> getBasePermissions() { return basePermissions; }
    public List<EcpPermission> getOverriddenPermissions() { return overriddenPermissions; }
    public List<String> getParentInterfaces() { return parentInterfaces; }
    public boolean isContainer() { return container; }
    /**
     * The components this one holds (none for a component that is no container). A component
     * read back from JSON without its subcomponent list cannot give them.
     */
    public List<EcpBaseComponent> getSubcomponents() throws EcpComponentException {
        if (subcomponents == null) {
            throw new EcpComponentException("Subcomponents of " + name + " are not known");
        }
        return subcomponents;
    }
    public EcpApplianceNumber getApplianceNumber() { return applianceNumber; }
    /**
     * Replaces only this component's number; its subcomponents keep theirs.
     */
    public void setApplianceNumber(EcpApplianceNumber applianceNumber) { this.applianceNumber = applianceNumber; }
    /**
     * Null for an instance made by deserialisation, since the field is transient.
     */
    public Component getComponent() { return component; }
}
