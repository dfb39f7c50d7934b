package com.ixretra.ecp.client.sdk.manager;

import android.content.Context;

import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpDocManager;

/**
 * The SDK's doc manager. The app calls none of its operations.
 */
public class EcpDocManager extends EcpBaseManager implements IEcpDocManager {
    EcpDocManager(Context context, EcpConfiguration ecpConfiguration) {
        super(context, ecpConfiguration);
    }
}
