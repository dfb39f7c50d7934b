/*
 * Enrolment answer in the shared envelope, its payload typed only as Object.
 */
package com.ixretra.ecp.client.sdk.model.response;

public class EcpEnrollResponse extends EcpResponse<Object> {
}
