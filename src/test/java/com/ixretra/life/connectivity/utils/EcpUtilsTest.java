/*
 * Drives EcpUtils against the simulated appliances in EcpCloud. setUp registers a fridge and an
 * oven on the local user profile and subscribes this test to the default EventBus; each test
 * connects one appliance. The assertions read both the simulated appliance's state and the parsed
 * data the app keeps in static maps. Events from EcpUtils arrive on the subscriber methods and are
 * queued, so the test thread can wait for them with next, while await polls the maps until a value
 * appears.
 */
package com.ixretra.life.connectivity.utils;

import android.app.Application;

import com.ixretra.life.domain.applianceParsing.FridgeConfigParsing;
import com.ixretra.life.domain.applianceParsing.OvenConfigParsing;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;
import com.ixretra.life.domain.model.ConfigParsing.Oven.OvenApplianceConfig;
import com.ixretra.life.domain.model.ConfigParsing.fridge.FridgeApplianceConfig;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.life.domain.utils.EcpCommandErrorEvent;
import com.ixretra.life.domain.utils.EcpConnectivityStatusEvent;
import com.ixretra.life.domain.utils.EcpSendCommandEvent;
import com.ixretra.life.testing.DeviceHost;
import com.ixretra.stubs.ecp.EcpCloud;
import com.ixretra.stubs.ecp.SimulatedAppliance;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The app's bridge to the appliance platform (EcpUtils, the SDK) against the cloud stand-in and
 * its simulated appliances.
 *
 * <p>Waiting here, outside the test sources, until EcpUtils is in the build (it is in one
 * compile cycle with ApplicationUtils, LandingActivity and the Dagger graph); then it moves to
 * src/test/java/com/ixretra/life/connectivity/utils/ and replaces EcpSdkTest, whose jobs it runs
 * through EcpUtils. It passed with that cycle compiled locally.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EcpUtilsTest {

    /**
     * Appended to the fridge serial, this path forms the key of FridgeConfigParsing.fridgeList;
     * its last segment, RC1, is also what the simulated appliance's values are read under.
     */
    private static final String FRIDGE_RC = "/HaclV4/CR1/RC1";

    /**
     * Filled by the subscriber methods, possibly from other threads, and drained by next; a
     * blocking queue lets next wait with a timeout.
     */
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
    private Application app;
    private AllTypeAppliances fridge;
    private AllTypeAppliances oven;

    @Before
    public void setUp() {
        System.setProperty("ecp.monitoring.interval.ms", "200");
        app = RuntimeEnvironment.getApplication();
        DeviceHost.prepare(app);
        fridge = appliance("CR", "925052111", "00", "91000006", "A0B1C2000006");
        oven = appliance("OV", "944188521", "00", "91000004", "A0B1C2000004");
        UserModel user = new UserModel();
        ArrayList<AllTypeAppliances> registered = new ArrayList<>();
        registered.add(fridge);
        registered.add(oven);
        user.setRegisteredAppliances(registered);
        GetLocalProfile.Instance().setUser(user);
        // The oven starts CONNECTED so the connectivity test can wait for that state before
        // switching it off.
        EcpCloud.get().appliance("91000004").setConnectionState("CONNECTED");
        // Registered last, once the user is in place; tearDown unregisters because the default bus
        // is shared by the whole process, and a leftover subscriber from one test would queue
        // events during the next.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static AllTypeAppliances appliance(String sdi, String pnc, String elc, String serial, String mac) {
        AllTypeAppliances a = new AllTypeAppliances();
        a.setSdi(sdi);
        a.setPnc(pnc);
        a.setElc(elc);
        a.setMachineSrNo(serial);
        a.setMac(mac);
        a.setWifiConnected("true");
        return a;
    }

    @Subscribe
    public void onSent(EcpSendCommandEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onCommandError(EcpCommandErrorEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onConnectivity(EcpConnectivityStatusEvent event) {
        events.add(event);
    }

    /**
     * Polls in 200 ms slices for up to 20 s and returns the first queued event of the wanted type;
     * events of other types taken meanwhile are dropped, not put back.
     */
    private <T> T next(Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            Object e = events.poll(200, TimeUnit.MILLISECONDS);
            if (type.isInstance(e)) {
                return type.cast(e);
            }
        }
        fail("no " + type.getSimpleName());
        return null;
    }

    /**
     * Calls value every 100 ms for up to 20 s until it returns non-null; a NullPointerException
     * counts as not ready yet, since the lambdas read chains of objects that may still be half
     * built.
     */
    private static <T> T await(Callable<T> value) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            T v;
            try {
                v = value.call();
            } catch (NullPointerException e) {
                v = null;
            }
            if (v != null) {
                return v;
            }
            Thread.sleep(100);
        }
        fail("timed out");
        return null;
    }

    /**
     * Reads the fridge's target temperature from the parsed configuration keyed
     * 91000006/HaclV4/CR1/RC1; it is null at any missing step, so await keeps waiting.
     */
    private String fridgeTarget() {
        FridgeApplianceConfig config = FridgeConfigParsing.fridgeList.get("91000006" + FRIDGE_RC);
        EcpApplianceComponent target = config == null ? null : config.getTargetTemperature();
        return target == null ? null : target.getValue();
    }

    @Test
    public void commandChangesTheApplianceAndItsStateReachesTheScreensData() throws Exception {
        EcpUtils ecp = EcpUtils.Instance(app);
        ecp.connectAppliance(fridge);
        String initial = await(this::fridgeTarget);
        // Chooses a value that differs from the current one, so the change is visible: an initial
        // 6 gives 5, anything else gives 6.
        String wanted = "6".equals(initial) ? "5" : "6";

        ecp.sendCommandAsyncNative(fridge, "TargetTemperature", "com.ixretra.HaclV4.Refrigerator.TargetTemperature", FRIDGE_RC, wanted);

        assertNotNull(next(EcpSendCommandEvent.class));
        // Right after the send event the simulated appliance must already hold the value, while
        // the parsed data on the next line is awaited because it may update later.
        assertEquals(wanted, EcpCloud.get().appliance("91000006").get("RC1", "TargetTemperature"));
        assertEquals(wanted, await(() -> wanted.equals(fridgeTarget()) ? fridgeTarget() : null));
    }

    @Test
    public void refusedCommandReachesTheErrorPathAndLeavesTheApplianceAsItWas() throws Exception {
        EcpUtils ecp = EcpUtils.Instance(app);
        ecp.connectAppliance(fridge);
        await(this::fridgeTarget);
        String before = EcpCloud.get().appliance("91000006").get("RC1", "TargetTemperature");

        // A target of 30 is expected to be refused: the error event must carry the code ECP0303,
        // and the appliance must keep the value read before.
        ecp.sendCommandAsyncNative(fridge, "TargetTemperature", "com.ixretra.HaclV4.Refrigerator.TargetTemperature", FRIDGE_RC, "30");

        EcpCommandErrorEvent error = next(EcpCommandErrorEvent.class);
        assertTrue(error.getMessage(), error.getMessage().contains("ECP0303"));
        assertEquals(before, EcpCloud.get().appliance("91000006").get("RC1", "TargetTemperature"));
    }

    @Test
    public void connectivityChangesReachTheConnectivityMap() throws Exception {
        EcpUtils ecp = EcpUtils.Instance(app);
        ecp.connectAppliance(oven);
        // The lambda returns true or null, so await keeps polling until the map shows CONNECTED.
        await(() -> "CONNECTED".equals(ecp.getApplianceConnectivityStatus("91000004")) ? true : null);

        EcpCloud.get().appliance("91000004").setConnectionState("DISCONNECTED");

        await(() -> "DISCONNECTED".equals(ecp.getApplianceConnectivityStatus("91000004")) ? true : null);
        EcpConnectivityStatusEvent event;
        // Connectivity events for earlier states, such as the CONNECTED reached before, can still
        // be queued, so events are taken until one reports DISCONNECTED.
        do {
            event = next(EcpConnectivityStatusEvent.class);
        } while (!"DISCONNECTED".equals(event.getData().getConnectedstatus()));
        assertEquals("91000004", event.getData().getApplianceNumber().getSerialNo());
    }

    @Test
    public void configurationProfileIsParsedIntoWhatTheScreensRead() throws Exception {
        EcpUtils ecp = EcpUtils.Instance(app);
        ecp.connectAppliance(oven);
        // Waits until the oven's configuration has a process identifier with steps, not just an
        // entry in ovensList, since step 1 is read below.
        OvenApplianceConfig config = await(() -> {
            OvenApplianceConfig c = OvenConfigParsing.ovensList.get("91000004/HaclV4/OV1");
            return c != null && c.getOvenProcessIdentifier() != null && c.getOvenProcessIdentifier().getSteps() != null ? c : null;
        });

        assertEquals("Oven", EcpUtils.configProfileList.get("91000004").getString("model_name"));
        assertEquals("OV_TRUE_FAN", config.getOvenProcessIdentifier().getSteps().get(1).getLocalizationKey());
        // Resolves the step's key through the localisation profile loaded for the oven.
        assertEquals("True fan", EcpUtils.getConfigProfileLocaleString(app, "91000004", "OV_TRUE_FAN"));
    }
}
