/*
 * Converts between profile components and command data in both directions. build turns (component,
 * value) pairs into one EcpApplianceCommand with a Commands entry for each pair.
 * getComponentsFromHaclMessage parses a message into name and value pairs and narrows the
 * components searched with scope. It then matches each pair by name or hacl attribute on a copy of
 * the native appliance, sets the value there and wraps the result. The care advisor variant does
 * the same with no container given.
 */
package com.ixretra.ecp.client.sdk.model.commands;

import android.util.Pair;

import com.ixretra.ecp.client.sdk.command.EcpComponentValue;
import com.ixretra.ecp.client.sdk.cpp.statemachine.Appliance;
import com.ixretra.ecp.client.sdk.cpp.statemachine.Component;
import com.ixretra.ecp.client.sdk.exception.EcpComponentException;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.ecp.client.sdk.model.profile.EcpStateMachine;
import com.ixretra.ecp.client.sdk.model.schedule.Commands;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds commands from components and values, and components from the HACL messages the care
 * advisor gives.
 */
public final class EcpCommandBuilder {
    private EcpCommandBuilder() {
    }

    /**
     * One command per (component, value) pair, in order. A pair without a component or value is an
     * error: the appliance's profile does not know what was asked.
     */
    public static EcpApplianceCommand build(List<Pair<EcpBaseComponent, EcpComponentValue>> components,
                                            String source, String destination, String operation) throws EcpException {
        List<Commands> commands = new ArrayList<>();
        for (Pair<EcpBaseComponent, EcpComponentValue> pair : components) {
            if (pair == null || pair.first == null || pair.second == null) {
                throw new EcpComponentException("Unknown component in command");
            }
            // Only the last segment of the module path names the module in the command: a/b/cavity
            // gives cavity, and a path without a slash is used whole.
            String[] path = pair.first.getModulePath().split("/");
            commands.add(new Commands(path[path.length - 1], pair.first.getName(), pair.second.getValue()));
        }
        return new EcpApplianceCommand(source, destination, operation, commands);
    }

    /**
     * The components a care advisor message sets, with their values, read against the appliance's
     * state machine (which is left unchanged). The message ({@code core}, with
     * {@code extendedProfile} appended when given) is either a command list
     * ([{"property": name, "value": v}, ...]) or "Name=value" pairs separated by ";" or ",".
     */
    public static List<EcpBaseComponent> getComponentsFromCareAdvisorString(EcpStateMachine stateMachine,
                                                                              String core, String extendedProfile) throws EcpException {
        return getComponentsFromHaclMessage(stateMachine, null, core, extendedProfile);
    }

    /**
     * As getComponentsFromCareAdvisorString, with the components looked up under the container
     * named {@code hacl} (its HACL or name) when given.
     */
    public static List<EcpBaseComponent> getComponentsFromHaclMessage(EcpStateMachine stateMachine, String hacl,
                                                                       String core, String extendedProfile) throws EcpException {
        // Values are set on this copy, so the returned components carry them while the state
        // machine's own appliance keeps its values.
        Appliance copy = stateMachine.getNativeAppliance().copy();
        List<String[]> pairs = parse(core);
        // Extended profile pairs come after the core pairs, so with a duplicate name both are
        // returned, core value first.
        if (extendedProfile != null && !extendedProfile.isEmpty()) {
            pairs.addAll(parse(extendedProfile));
        }
        List<Component> scope = scope(copy, hacl);
        List<EcpBaseComponent> result = new ArrayList<>();
        for (String[] pair : pairs) {
            Component target = null;
            for (Component c : scope) {
                // A pair matches on the component name or on the definition's hacl attribute, and
                // the first match in scope order wins. Components without a hacl attribute compare
                // against null, which never matches.
                if (pair[0].equals(c.getName()) || pair[0].equals(c.getDefinition().has("hacl")
                        ? c.getDefinition().get("hacl").getAsString() : null)) {
                    target = c;
                    break;
                }
            }
            if (target == null) {
                throw new EcpComponentException("Unknown component " + pair[0] + " in HACL message");
            }
            // setAttribute receives the value exactly as it appears in the message text.
            target.setAttribute("value", pair[1]);
            result.add(EcpBaseComponent.createFromNative(target, copy));
        }
        return result;
    }

    private static List<Component> scope(Appliance appliance, String hacl) {
        if (hacl != null && !hacl.isEmpty()) {
            for (Component c : appliance.getAllComponents()) {
                String h = c.getDefinition().has("hacl") ? c.getDefinition().get("hacl").getAsString() : null;
                // Only the first container that matches by hacl or name and has children narrows
                // the search, to its direct children. With no such container, or no hacl given,
                // every component of the appliance is searched.
                if ((hacl.equals(h) || hacl.equals(c.getName())) && !c.getChildren().isEmpty()) {
                    List<Component> all = new ArrayList<>();
                    for (Component child : c.getChildren()) {
                        all.add(child);
                    }
                    return all;
                }
            }
        }
        return appliance.getAllComponents();
    }

    private static List<String[]> parse(String message) throws EcpException {
        List<String[]> pairs = new ArrayList<>();
        if (message == null || message.trim().isEmpty()) {
            return pairs;
        }
        String m = message.trim();
        // A leading [ selects the JSON form, and anything else is read as name=value parts.
        if (m.startsWith("[")) {
            JsonArray array;
            try {
                array = new JsonParser().parse(m).getAsJsonArray();
            } catch (RuntimeException e) {
                // Any Gson failure here, including valid JSON that is not an array, becomes
                // ECP0201.
                throw new EcpException("ECP0201", "Not a json string");
            }
            for (JsonElement e : array) {
                JsonObject o = e.getAsJsonObject();
                pairs.add(new String[]{o.get("property").getAsString(), o.get("value").getAsString()});
            }
            return pairs;
        }
        // Example: Power=on;Temp=40 gives [Power, on] and [Temp, 40]. Parts are not trimmed, so a
        // space after a separator stays in the next name. A value can hold = but not ; or ,.
        for (String part : m.split("[;,]")) {
            int eq = part.indexOf('=');
            // A part with no = or with an empty name fails with ECP0203, such as the empty middle
            // part of x=1;;y=2. A trailing separator leaves no extra part, because split drops
            // trailing empty strings.
            if (eq <= 0) {
                throw new EcpException("ECP0203", "Malformed HACL message part: " + part);
            }
            pairs.add(new String[]{part.substring(0, eq), part.substring(eq + 1)});
        }
        return pairs;
    }
}
