/*
 * Outcomes an MQTT connection attempt can report: new, already open, or failed.
 */
package com.ixretra.ecp.client.sdk.cpp.statemachine;

public enum MQTTStatus {
    CONNECTED, ALREADY_CONNECTED, FAILED
}
