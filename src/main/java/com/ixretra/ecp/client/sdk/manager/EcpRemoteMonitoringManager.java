package com.ixretra.ecp.client.sdk.manager;

import android.content.Context;

import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpRemoteMonitoringManager;

/**
 * The SDK's remotemonitoring manager. The app calls none of its operations.
 */
public class EcpRemoteMonitoringManager extends EcpBaseManager implements IEcpRemoteMonitoringManager {
    EcpRemoteMonitoringManager(Context context, EcpConfiguration ecpConfiguration) {
        super(context, ecpConfiguration);
    }
}
