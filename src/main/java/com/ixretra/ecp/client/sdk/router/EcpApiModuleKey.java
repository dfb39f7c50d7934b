/*
 * Keys naming the API modules; the REST module reports ECP.
 */
package com.ixretra.ecp.client.sdk.router;

public enum EcpApiModuleKey {
    ECP, ALLJOYN, NATIVE
}
