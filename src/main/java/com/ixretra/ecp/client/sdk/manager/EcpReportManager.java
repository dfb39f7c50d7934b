package com.ixretra.ecp.client.sdk.manager;

import android.content.Context;

import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpReportManager;

/**
 * The SDK's report manager. The app calls none of its operations.
 */
public class EcpReportManager extends EcpBaseManager implements IEcpReportManager {
    EcpReportManager(Context context, EcpConfiguration ecpConfiguration) {
        super(context, ecpConfiguration);
    }
}
