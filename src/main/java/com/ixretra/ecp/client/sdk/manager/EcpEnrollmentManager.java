package com.ixretra.ecp.client.sdk.manager;

import android.content.Context;

import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpEnrollmentManager;

/**
 * The SDK's enrollment manager. The app calls none of its operations.
 */
public class EcpEnrollmentManager extends EcpBaseManager implements IEcpEnrollmentManager {
    EcpEnrollmentManager(Context context, EcpConfiguration ecpConfiguration) {
        super(context, ecpConfiguration);
    }
}
