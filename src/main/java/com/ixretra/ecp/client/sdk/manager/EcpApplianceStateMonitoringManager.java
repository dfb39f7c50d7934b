/*
 * Keeps at most one update listener per appliance in a concurrent map and registers it with the
 * router. Each subscription wraps the caller's connectivity listener in an update listener that
 * passes on only changes of connection state. Subscribing again for the same appliance replaces
 * and unregisters the earlier listener. A failed registration drops the map entry. Unsubscribing
 * removes the entry, then unregisters it from the router.
 */
package com.ixretra.ecp.client.sdk.manager;

import android.content.Context;
import android.util.Log;

import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.exception.EcpError;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.listener.EcpApplianceStateUpdateEvent;
import com.ixretra.ecp.client.sdk.listener.EcpApplianceStateUpdateListener;
import com.ixretra.ecp.client.sdk.listener.EcpConnectivityStateListener;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpApplianceStateMonitoringManager;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Follows appliances' connection to the platform and tells a listener each change.
 */
public class EcpApplianceStateMonitoringManager extends EcpBaseManager implements IEcpApplianceStateMonitoringManager {

    /**
     * Holds the wrappers, not the caller's listeners, because the router must be given the same
     * object again to remove it.
     */
    private final Map<EcpApplianceNumber, EcpApplianceStateUpdateListener> subscriptions = new ConcurrentHashMap<>();

    EcpApplianceStateMonitoringManager(Context context, EcpConfiguration ecpConfiguration) {
        super(context, ecpConfiguration);
    }

    @Override
    public void subscribeConnectivityStateAsync(EcpCallback<Boolean> callback, EcpApplianceNumber applianceNumber,
                                                EcpConnectivityStateListener listener) throws EcpException {
        // Bad arguments are thrown at once instead of going to the callback.
        if (applianceNumber == null || listener == null) {
            throw new EcpException("ECP9001", "No appliance or listener to follow");
        }
        EcpApplianceStateUpdateListener updates = new EcpApplianceStateUpdateListener() {
            // Starts as null, so the first report always reaches the listener. CONNECTED,
            // CONNECTED, OFF gives two calls.
            private EcpApplianceStateUpdateEvent.ConnectionState last;

            @Override
            public void onApplianceStateUpdate(EcpApplianceStateUpdateEvent event) {
                if (event.getConnectionState() != last) {
                    last = event.getConnectionState();
                    listener.onConnectivityChanged(applianceNumber, last);
                }
            }
        };
        // The new wrapper goes in the map first, and the one it displaced is unregistered, so the
        // router does not keep two listeners for one appliance.
        EcpApplianceStateUpdateListener previous = subscriptions.put(applianceNumber, updates);
        try {
            if (previous != null) {
                getRouter().removeRemoteMonitoringListener(applianceNumber, previous);
            }
            getRouter().addRemoteMonitoringListener(userOrEmpty(), applianceNumber, updates);
            callback.onSuccess(true);
        } catch (EcpException e) {
            // Removes the new entry, so after a failure the map holds nothing for this appliance,
            // even where an earlier subscription existed.
            subscriptions.remove(applianceNumber);
            callback.onFailure(EcpError.from(e));
        }
    }

    @Override
    public void unsubscribeConnectivityState(EcpApplianceNumber applianceNumber) {
        // A null appliance number, or one never subscribed, does nothing.
        EcpApplianceStateUpdateListener updates = applianceNumber == null ? null : subscriptions.remove(applianceNumber);
        if (updates != null) {
            try {
                getRouter().removeRemoteMonitoringListener(applianceNumber, updates);
            } catch (EcpException e) {
                // The map entry is already gone, so a failed removal is only logged.
                Log.w("EcpStateMonitoring", "Unsubscribe failed: " + e.getMessage());
            }
        }
    }

    /**
     * Falls back to an empty string when email() throws EcpException, so subscribing can still go
     * ahead.
     */
    private String userOrEmpty() {
        try {
            return email();
        } catch (EcpException e) {
            return "";
        }
    }
}
