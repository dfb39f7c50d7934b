/*
 * Cloud provider Session reads from a URL: AWS when it mentions aws, otherwise IBM.
 */
package com.ixretra.ecp.client.sdk.cpp.statemachine;

public enum IOTProvider {
    IBM, AWS, UNKNOWN
}
