package com.ixretra.ecp.client.sdk.router;

/**
 * The way a call reached the appliance: the platform's REST API, the local network, or the
 * native MQTT session.
 */
public enum EcpCarrier {
    ECP, ALLJOYN, NATIVE
}
