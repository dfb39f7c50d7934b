package com.ixretra.ecp.client.sdk.cpp.statemachine;

/**
 * How a value is written into the state machine: FORCE_CHANGE marks it changed even when equal
 * to the old value; NO_TRIGGERS keeps it from updating the components that depend on it.
 */
public enum ComponentSetFlags {
    FORCE_CHANGE, NO_TRIGGERS
}
