package com.ixretra.ecp.client.sdk.cpp.statemachine;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A cycle coordinator (a program selector such as ProgramUID) and, for each of its programs, the
 * components that program uses.
 */
public class StaticCycleCoordinator {
    private final Component cycleCoordinator;
    private final Appliance appliance;

    StaticCycleCoordinator(Component cycleCoordinator, Appliance appliance) {
        this.cycleCoordinator = cycleCoordinator;
        this.appliance = appliance;
    }

    public Component getCycleCoordinator() {
        return cycleCoordinator;
    }

    public List<String> getPrograms() {
        List<String> programs = new ArrayList<>();
        for (JsonObject step : cycleCoordinator.getSteps()) {
            programs.add(Component.string(step, "value"));
        }
        return programs;
    }

    /**
     * The components of a program: those its step names under "components", or else every other
     * top-level component of the coordinator's module. An unknown program has none.
     */
    public List<Component> getProgramComponents(String program) {
        List<Component> result = new ArrayList<>();
        for (JsonObject step : cycleCoordinator.getSteps()) {
            if (!program.equals(Component.string(step, "value"))) {
                continue;
            }
            if (step.has("components")) {
                for (JsonElement name : step.getAsJsonArray("components")) {
                    Component c = appliance.findComponent(name.getAsString(), null, cycleCoordinator.getModulePath());
                    if (c != null) {
                        result.add(c);
                    }
                }
            } else {
                for (Component c : appliance.getRootComponents()) {
                    if (c != cycleCoordinator && c.getModulePath().equals(cycleCoordinator.getModulePath())) {
                        result.add(c);
                    }
                }
            }
        }
        return result;
    }
}
