/*
 * Typed response for a feature update whose payload type is left as Object.
 */
package com.ixretra.ecp.client.sdk.model.features;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;

public class EcpUpdateFeatureResponse extends EcpResponse<Object> {
}
