/*
 * Platform environment that Session reads from a URL; UNKNOWN only for null.
 */
package com.ixretra.ecp.client.sdk.cpp.statemachine;

public enum EnvType {
    DEV, UAT, PRODUCTION, UNKNOWN
}
