/*
 * Gathers the profile's cycle coordinators once, at creation, from all of the appliance's
 * components, and answers program questions by asking each coordinator in turn and joining the
 * answers.
 */
package com.ixretra.ecp.client.sdk.cpp.statemachine;

import java.util.ArrayList;
import java.util.List;

/**
 * The fixed facts of an appliance's profile: its cycle coordinators and their programs.
 */
public class StaticInfo {
    private final List<StaticCycleCoordinator> staticCycleCoordinators = new ArrayList<>();

    private StaticInfo() {
    }

    /**
     * Coordinators are kept in the order getAllComponents returns them. Components added to the
     * appliance later are not picked up.
     */
    public static StaticInfo create(Appliance appliance) {
        StaticInfo info = new StaticInfo();
        for (Component c : appliance.getAllComponents()) {
            if (c.isCycleCoordinator()) {
                info.staticCycleCoordinators.add(new StaticCycleCoordinator(c, appliance));
            }
        }
        return info;
    }

    public List<StaticCycleCoordinator> getStaticCycleCoordinators() {
        // The live list, not a copy.
        return staticCycleCoordinators;
    }

    /**
     * Programs are concatenated without removing duplicates, so a program two coordinators both
     * offer appears twice.
     */
    public List<String> getPrograms() {
        List<String> programs = new ArrayList<>();
        for (StaticCycleCoordinator coordinator : staticCycleCoordinators) {
            programs.addAll(coordinator.getPrograms());
        }
        return programs;
    }

    /**
     * Each coordinator adds its own components for the program; a coordinator without that program
     * adds none.
     */
    public List<Component> getProgramComponents(String program) {
        List<Component> components = new ArrayList<>();
        for (StaticCycleCoordinator coordinator : staticCycleCoordinators) {
            components.addAll(coordinator.getProgramComponents(program));
        }
        return components;
    }
}
