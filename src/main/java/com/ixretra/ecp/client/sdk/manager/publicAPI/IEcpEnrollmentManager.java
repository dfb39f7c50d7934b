package com.ixretra.ecp.client.sdk.manager.publicAPI;

/**
 * The SDK's enrollment manager. The app calls none of its operations.
 */
public interface IEcpEnrollmentManager {
}
