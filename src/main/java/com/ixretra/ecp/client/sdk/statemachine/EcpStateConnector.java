/*
 * Keeps one state machine per appliance, filled from the platform's reports and held in a static
 * map. connect works off the calling thread: it makes sure the appliance profile is loaded, builds
 * the state machine, writes the latest report into it, and then follows remote monitoring. Each
 * later report is applied in the same way, and the changed top-level components go to the app's
 * listener. Every read or write of a state machine's native appliance happens while holding that
 * state machine's lock. disconnect drops the monitoring listener and the configuration but keeps
 * the state machine, so lookups still answer from its last state.
 */
package com.ixretra.ecp.client.sdk.statemachine;

import android.util.Log;

import com.ixretra.ecp.client.sdk.api.GsonConverter;
import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.cpp.statemachine.Appliance;
import com.ixretra.ecp.client.sdk.cpp.statemachine.Component;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.listener.EcpApplianceStateUpdateEvent;
import com.ixretra.ecp.client.sdk.listener.EcpApplianceStateUpdateListener;
import com.ixretra.ecp.client.sdk.manager.EcpConfiguration;
import com.ixretra.ecp.client.sdk.manager.EcpSdk;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpStateConnector;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.ecp.client.sdk.model.profile.EcpStateMachine;
import com.ixretra.ecp.client.sdk.model.reporting.response.EcpApplianceLatest;
import com.ixretra.ecp.client.sdk.model.reporting.response.EcpLatestProperty;
import com.ixretra.ecp.client.sdk.router.EcpRouter;
import com.ixretra.ecp.client.sdk.session.EcpSessionKeeper;
import com.ixretra.ecp.client.sdk.util.EcpCallExecutor;
import com.ixretra.ecp.client.sdk.util.EcpResponseHandler;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;

/**
 * Keeps one state machine per connected appliance, filled from the platform's reports: the
 * latest report when connecting, then each changed report the remote monitoring delivers.
 */
public class EcpStateConnector implements IEcpStateConnector {
    private static final String TAG = "EcpStateConnector";
    private static EcpStateConnector instance;
    /**
     * Static, so findStateMachine works without the instance. Each connect replaces the entry for
     * its appliance, and nothing here removes entries.
     */
    private static final Map<EcpApplianceNumber, EcpStateMachine> stateMachines = new ConcurrentHashMap<>();

    /**
     * The exact listener object registered for each appliance, which the router needs again to
     * unregister it.
     */
    private final Map<EcpApplianceNumber, EcpApplianceStateUpdateListener> subscriptions = new ConcurrentHashMap<>();
    /**
     * The configuration used at connect, kept so that disconnect reaches the same router.
     */
    private final Map<EcpApplianceNumber, EcpConfiguration> configurations = new ConcurrentHashMap<>();

    private EcpStateConnector() {
    }

    public static synchronized EcpStateConnector getInstance() {
        if (instance == null) {
            instance = new EcpStateConnector();
        }
        return instance;
    }

    /**
     * The null check is needed because ConcurrentHashMap.get throws on a null key.
     */
    public static EcpStateMachine findStateMachine(EcpApplianceNumber applianceNumber) {
        return applianceNumber == null ? null : stateMachines.get(applianceNumber);
    }

    /** The component tree under {@code root}, as the app sees it. */
    public static EcpBaseComponent treeToComponent(EcpStateMachine stateMachine, Component root) {
        return EcpBaseComponent.createFromNative(root, stateMachine.getNativeAppliance());
    }

    @Override
    public void connect(EcpCallback<List<EcpBaseComponent>> callback, EcpConfiguration configuration,
                        EcpApplianceNumber applianceNumber, EcpApplianceStateListener listener) {
        EcpCallExecutor.executeAsync(callback, Observable.fromCallable(() -> {
            // When the configuration has no profile for the appliance, it is fetched through the
            // configuration manager before the state machine is built from it.
            if (configuration.findConfigurationByApplianceNumber(applianceNumber) == null) {
                EcpSdk.getEcpConfigurationManager(configuration.getContext(), configuration).getConfigurationProfile(applianceNumber);
            }
            EcpStateMachine stateMachine = EcpStateMachine.from(applianceNumber,
                    configuration.findConfigurationByApplianceNumber(applianceNumber), true);
            EcpRouter router = EcpRouter.Companion.getInstance(configuration);
            // The latest report is fetched and applied before the state machine is put in the map.
            EcpApplianceLatest latest = EcpResponseHandler.handleResponse(router.getLatest(applianceNumber, null, true));
            synchronized (stateMachine) {
                apply(stateMachine.getNativeAppliance(), latest);
                // Clears the change marks left by the first fill so they do not carry into the
                // next report's diff.
                stateMachine.getNativeAppliance().clearChanged();
            }
            // Put only after the first report is applied, so a lookup gets either the previous
            // machine or the filled new one, never an empty one.
            stateMachines.put(applianceNumber, stateMachine);
            configurations.put(applianceNumber, configuration);
            // If registering throws, the callback fails, but both maps already hold the new
            // entries.
            follow(router, applianceNumber, stateMachine, listener);
            return stateMachine.rootComponents();
        }));
    }

    private void follow(EcpRouter router, EcpApplianceNumber applianceNumber, EcpStateMachine stateMachine,
                        EcpApplianceStateListener listener) throws EcpException {
        EcpApplianceStateUpdateListener updates = event -> {
            // Events without a payload carry no report and are ignored.
            if (event.getPayload() == null) {
                return;
            }
            List<EcpBaseComponent> changed;
            synchronized (stateMachine) {
                EcpApplianceLatest latest = GsonConverter.getInstance().getGson().fromJson(event.getPayload(), EcpApplianceLatest.class);
                Appliance appliance = stateMachine.getNativeAppliance();
                // The snapshot taken before applying is what changedSince compares against to find
                // the components this report altered.
                Appliance before = appliance.copy();
                apply(appliance, latest);
                changed = changedRoots(stateMachine, appliance.changedSince(before));
                appliance.clearChanged();
            }
            // The listener runs after the lock is released, so the state machine is not locked
            // while the app handles the change.
            if (listener != null && !changed.isEmpty()) {
                listener.onStateChanged(changed);
            }
        };
        // On a reconnect the old listener is unregistered, so reports are not applied and
        // delivered twice.
        EcpApplianceStateUpdateListener previous = subscriptions.put(applianceNumber, updates);
        if (previous != null) {
            router.removeRemoteMonitoringListener(applianceNumber, previous);
        }
        String user;
        try {
            user = EcpSessionKeeper.getInstance().getUsername();
        } catch (EcpException e) {
            // Without a session, monitoring is still registered, with an empty user name.
            user = "";
        }
        router.addRemoteMonitoringListener(user, applianceNumber, updates);
    }

    /** The top-level components that hold a changed component (each once, in profile order). */
    private static List<EcpBaseComponent> changedRoots(EcpStateMachine stateMachine, List<Component> changed) {
        // Insertion order follows the profile's root order. For example, if two changes fall under
        // root B and one under root A, the result is [A, B], with each root listed once.
        Set<Component> roots = new LinkedHashSet<>();
        for (Component root : stateMachine.getNativeAppliance().getRootComponents()) {
            List<Component> tree = new ArrayList<>();
            // Flattens the whole subtree, the root included, so a change anywhere under the root
            // counts.
            collect(root, tree);
            for (Component c : changed) {
                if (tree.contains(c)) {
                    roots.add(root);
                }
            }
        }
        List<EcpBaseComponent> list = new ArrayList<>();
        for (Component root : roots) {
            list.add(treeToComponent(stateMachine, root));
        }
        return list;
    }

    private static void collect(Component c, List<Component> into) {
        into.add(c);
        for (Component child : c.getChildren()) {
            collect(child, into);
        }
    }

    /** Writes a report's values (and the limits and permissions it narrows) into the state machine. */
    static void apply(Appliance appliance, EcpApplianceLatest latest) {
        if (latest == null || latest.getProperties() == null) {
            return;
        }
        for (EcpLatestProperty p : latest.getProperties()) {
            // A report entry with no property name cannot be matched and is skipped.
            if (p.getProperty() == null) {
                continue;
            }
            Component c = appliance.findByModuleAndProperty(p.getModule(), p.getProperty());
            if (c == null) {
                // Properties missing from the profile are logged and skipped rather than failing
                // the whole report.
                Log.d(TAG, "Report of a property the profile does not know: " + p.getModule() + "/" + p.getProperty());
                continue;
            }
            // All five attributes are overwritten from the report entry, even when the entry
            // leaves one of them null.
            c.setAttribute("value", p.getValue());
            c.setAttribute("min", p.getMin());
            c.setAttribute("max", p.getMax());
            c.setAttribute("access", p.getAccess());
            c.setAttribute("visibility", p.getVisibility());
        }
    }

    @Override
    public void disconnect(EcpApplianceNumber applianceNumber) {
        EcpApplianceStateUpdateListener updates = subscriptions.remove(applianceNumber);
        EcpConfiguration configuration = configurations.remove(applianceNumber);
        // Unregisters only when both the listener and the configuration were present, so
        // disconnecting an appliance that was never connected does nothing.
        if (updates != null && configuration != null) {
            try {
                EcpRouter.Companion.getInstance(configuration).removeRemoteMonitoringListener(applianceNumber, updates);
            } catch (EcpException e) {
                // Failure is logged only, because the entries have already been removed from both
                // maps.
                Log.w(TAG, "Disconnect failed: " + e.getMessage());
            }
        }
    }

    @Override
    public EcpBaseComponent getBaseComponent(EcpApplianceNumber applianceNumber, String name, String namespace, String modulePath) {
        EcpStateMachine stateMachine = findStateMachine(applianceNumber);
        if (stateMachine == null) {
            return null;
        }
        // Locked so that the lookup never sees a report that is only half applied.
        synchronized (stateMachine) {
            Component c = stateMachine.getNativeAppliance().findComponent(name, namespace, modulePath);
            return c == null ? null : treeToComponent(stateMachine, c);
        }
    }
}
