/*
 * Runs the SDK's state connector, remote control, monitoring and configuration managers against
 * simulated appliances held by EcpCloud, each looked up by its serial number. Each test sets
 * values on an appliance in EcpCloud, then connects, subscribes or fetches through EcpSdk. The
 * SDK's callbacks are turned into CompletableFutures, and its listeners into BlockingQueues, so
 * the test thread can wait on them, each time for at most 20 seconds. setUp sets a
 * monitoring-interval system property and builds one EcpConfiguration, which every manager and
 * connect call in that test shares.
 */
package com.ixretra.ecp.client.sdk.manager;

import android.app.Application;
import android.util.Pair;

import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.command.EcpComponentValue;
import com.ixretra.ecp.client.sdk.exception.EcpError;
import com.ixretra.ecp.client.sdk.listener.EcpApplianceStateUpdateEvent.ConnectionState;
import com.ixretra.ecp.client.sdk.model.commands.EcpApplianceCommand;
import com.ixretra.ecp.client.sdk.model.commands.response.EcpSendCommandResponse;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.configuration.response.EcpConfigurationBundle;
import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.ecp.client.sdk.model.profile.EcpStateMachine;
import com.ixretra.life.testing.DeviceHost;
import com.ixretra.stubs.ecp.EcpCloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/**
 * The SDK's managers and state connector, as EcpUtils builds them, against the platform cloud
 * stand-in and its simulated appliances.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EcpSdkTest {

    private Application app;
    private EcpConfiguration configuration;

    @Before
    public void setUp() {
        // Set before any manager is obtained in the test, so whatever reads this property during
        // the test sees 200 ms.
        System.setProperty("ecp.monitoring.interval.ms", "200");
        app = RuntimeEnvironment.getApplication();
        DeviceHost.prepare(app);
        // Built fresh for each test and passed to every manager; the configuration test later
        // checks that the profile fetch left an entry in this same object.
        configuration = new EcpConfiguration.Builder().baseUrl("https://api.ecp.example/")
                .apiKey("YOUR_API_KEY").clientId("YOUR_CLIENT_ID").offlineMode(false).context(app).build();
    }

    /**
     * Only pnc, serial and MAC vary between appliances, with elc fixed at "00"; the serial is also
     * the key the tests use to reach the appliance in EcpCloud.
     */
    private static EcpApplianceNumber number(String pnc, String serial, String mac) {
        return new EcpApplianceNumber.Builder().pnc(pnc).elc("00").serialNo(serial).macAddress(mac).build();
    }

    /**
     * Success completes the future with the result, and failure completes it exceptionally with
     * error.getReason(), so future.get throws an ExecutionException whose cause is that reason;
     * the refused-command test relies on this when it reads the cause.
     */
    private static <T> EcpCallback<T> into(CompletableFuture<T> future) {
        return new EcpCallback<T>() {
            @Override
            public void onSuccess(T result) {
                future.complete(result);
            }

            @Override
            public void onFailure(EcpError error) {
                future.completeExceptionally(error.getReason());
            }
        };
    }

    /**
     * The callback completes the returned initial component list, while changes::add appends each
     * later change list to the queue, so a test can wait on both; waiting longer than 20 seconds
     * throws TimeoutException.
     */
    private List<EcpBaseComponent> connect(EcpApplianceNumber number, BlockingQueue<List<EcpBaseComponent>> changes) throws Exception {
        CompletableFuture<List<EcpBaseComponent>> initial = new CompletableFuture<>();
        EcpSdk.getEcpStateConnector().connect(into(initial), configuration, number, changes::add);
        return initial.get(20, TimeUnit.SECONDS);
    }

    private CompletableFuture<Pair<EcpApplianceCommand, EcpSendCommandResponse>> send(EcpApplianceNumber number, String name,
                                                                                       String modulePath, String value) {
        // The component is looked up by name and module path, with null for the third argument, so
        // it must already be known from an earlier connect.
        EcpBaseComponent component = EcpSdk.getEcpStateConnector().getBaseComponent(number, name, null, modulePath);
        CompletableFuture<Pair<EcpApplianceCommand, EcpSendCommandResponse>> sent = new CompletableFuture<>();
        // Sends a one-pair list, the component with the value parsed by that component's own data
        // format; the returned future completes with the command and response, or fails through
        // into.
        EcpSdk.getEcpRemoteControlManager(app, configuration).sendCommandAsync(into(sent),
                Collections.singletonList(new Pair<>(component, EcpComponentValue.from(component.getDataFormat(), value))),
                "NIU", "ad", "EXE");
        return sent;
    }

    /**
     * Returns the first component with that exact name, or null; callers dereference the result,
     * so a missing name shows up as a NullPointerException.
     */
    private static EcpBaseComponent named(List<EcpBaseComponent> components, String name) {
        for (EcpBaseComponent c : components) {
            if (c.getName().equals(name)) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void startCommandRunsTheWasherAndTheStateChangeReachesTheListener() throws Exception {
        EcpApplianceNumber washer = number("914550601", "91000001", "A0B1C2000001");
        // Setting state "1" before connecting makes the initial state differ from the "2" the
        // command sets, so the later listener check can only pass on a real change.
        EcpCloud.get().appliance("91000001").set("WM1", "ApplianceState", "1");
        BlockingQueue<List<EcpBaseComponent>> changes = new LinkedBlockingQueue<>();
        connect(washer, changes);

        send(washer, "ExecuteCommand", "/HaclV4/WM1", "2").get(20, TimeUnit.SECONDS);

        // Read straight from the simulated appliance, this shows the command reached the cloud,
        // independent of the listener.
        assertEquals("2", EcpCloud.get().appliance("91000001").get("WM1", "ApplianceState"));
        // Change lists may arrive without ApplianceState or with another value, so each poll waits
        // up to 1 second, inside an overall 20-second deadline; the loop returns on the first list
        // whose ApplianceState is "2", otherwise it fails.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            List<EcpBaseComponent> changed = changes.poll(1, TimeUnit.SECONDS);
            EcpBaseComponent state = changed == null ? null : named(changed, "ApplianceState");
            if (state != null && "2".equals(state.getValue().getValue())) {
                assertEquals("WM_RUNNING", state.getValue().getLocalizationKey());
                return;
            }
        }
        fail("no running state reached the listener");
    }

    @Test
    public void refusedCommandReachesOnFailureWithThePlatformsCode() throws Exception {
        EcpApplianceNumber fridge = number("925052111", "91000006", "A0B1C2000006");
        connect(fridge, new LinkedBlockingQueue<>());
        // Read before sending, so the last assertion can show that a refused command leaves the
        // appliance's value unchanged.
        String before = EcpCloud.get().appliance("91000006").get("RC1", "TargetTemperature");

        try {
            send(fridge, "TargetTemperature", "/HaclV4/CR1/RC1", "30").get(20, TimeUnit.SECONDS);
            fail("a temperature above the profile's maximum was accepted");
        } catch (java.util.concurrent.ExecutionException e) {
            // The cause is the reason passed to onFailure by into, cast to EcpException; any other
            // failure type would surface here as a ClassCastException.
            assertEquals("ECP0303", ((com.ixretra.ecp.client.sdk.exception.EcpException) e.getCause()).getCode());
        }
        assertEquals(before, EcpCloud.get().appliance("91000006").get("RC1", "TargetTemperature"));
    }

    @Test
    public void connectivityChangesReachTheSubscriber() throws Exception {
        EcpApplianceNumber oven = number("944188521", "91000004", "A0B1C2000004");
        // Setting CONNECTED before subscribing makes CONNECTED the first state expected from the
        // listener.
        EcpCloud.get().appliance("91000004").setConnectionState("CONNECTED");
        BlockingQueue<ConnectionState> states = new LinkedBlockingQueue<>();
        CompletableFuture<Boolean> subscribed = new CompletableFuture<>();
        EcpSdk.getEcpApplianceStateMonitoringManager(app, configuration)
                .subscribeConnectivityStateAsync(into(subscribed), oven, (n, state) -> states.add(state));
        subscribed.get(20, TimeUnit.SECONDS);
        // poll returns null after 20 seconds without an event, which fails the equality rather
        // than hanging.
        assertEquals(ConnectionState.CONNECTED, states.poll(20, TimeUnit.SECONDS));

        EcpCloud.get().appliance("91000004").setConnectionState("DISCONNECTED");

        assertEquals(ConnectionState.DISCONNECTED, states.poll(20, TimeUnit.SECONDS));
    }

    @Test
    public void configurationProfileBecomesComponentsWithStepsLimitsAndState() throws Exception {
        EcpApplianceNumber dryer = number("916098601", "91000003", "A0B1C2000003");
        CompletableFuture<EcpConfigurationBundle> bundle = new CompletableFuture<>();
        EcpSdk.getEcpConfigurationManager(app, configuration).getConfigurationProfileAsync(into(bundle), dryer);
        assertEquals("Dryer", bundle.get(20, TimeUnit.SECONDS).getConfigurationProfile().get("model_name").getAsString());
        // The profile fetch also leaves a configuration for this appliance number in the shared
        // configuration object.
        assertNotNull(configuration.findConfigurationByApplianceNumber(dryer));

        List<EcpBaseComponent> components = connect(dryer, new LinkedBlockingQueue<>());

        EcpBaseComponent selections = named(components, "UserSelections");
        EcpBaseComponent dryingTime = named(selections.getSubcomponents(), "DryingTime");
        assertEquals("10", dryingTime.getMinValue());
        assertEquals("180", dryingTime.getMaxValue());
        EcpBaseComponent program = named(selections.getSubcomponents(), "ProgramUID");
        assertEquals("TD_DRY_COTTON", program.getSteps().get(0).getLocalizationKey());
        // Each step has an overridden counterpart: the two lists have equal length.
        assertEquals(program.getSteps().size(), program.getOverriddenSteps().size());
        // Passing the string "ProgramUID=22" yields a component whose value is 22 written in hex,
        // 0x16, with its localization key taken from the matching step.
        EcpBaseComponent advised = EcpSdk.getEcpRemoteControlManager(app, configuration)
                .baseComponentsFrom(null, "ProgramUID=22", null, dryer).get(0);
        assertEquals("0x16", advised.getValue().getValue());
        assertEquals("TD_DRY_SYNTHETICS", advised.getValue().getLocalizationKey());
        assertEquals("READ", named(components, "ApplianceState").getBasePermissions().get(0).getValue());
        // The connected component's value must match what EcpCloud holds for the same serial and
        // module.
        assertEquals(EcpCloud.get().appliance("91000003").get("TD1", "ApplianceState"),
                named(components, "ApplianceState").getValue().getValue());
        // The state machine is found statically by appliance number, after connect has run;
        // AnalogTemperature must not be among the native appliance's components under TD1.
        EcpStateMachine machine = com.ixretra.ecp.client.sdk.statemachine.EcpStateConnector.findStateMachine(dryer);
        assertNull(machine.getNativeAppliance().findComponent("AnalogTemperature", null, "/HaclV4/TD1"));
    }
}
