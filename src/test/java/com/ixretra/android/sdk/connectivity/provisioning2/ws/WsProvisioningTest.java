/*
 * Drives a whole Wi-Fi onboarding through the SDK's onboarding manager against a PairingAppliance,
 * with the phone's Wi-Fi shadowed by PhoneWifi. setUp builds a fresh appliance with a new serial,
 * makes the phone's scan show only its access point, joins the phone to the home router and
 * creates the manager. Each test then calls discover, networksSeenBy and provision in that order.
 * into turns every SDK callback into a CompletableFuture, and await moves the shadow clock and the
 * main looper while also waiting real time. The tests then check the appliance's and the cloud's
 * state, or the message of the failure.
 */
package com.ixretra.android.sdk.connectivity.provisioning2.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.ixretra.android.sdk.onboarding.models.GenericWifiScan;
import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.exception.EcpError;
import com.ixretra.ecp.client.sdk.manager.EcpConfiguration;
import com.ixretra.ecp.client.sdk.manager.EcpSdk;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpOnboardingManager;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.onboarding.model.EcpOnboardable;
import com.ixretra.ecp.client.sdk.model.onboarding.model.EcpWiFiNetwork;
import com.ixretra.ecp.client.sdk.model.onboarding.request.EcpProvisioningRequest;
import com.ixretra.ecp.client.sdk.router.EcpRouter;
import com.ixretra.life.app.onboarding.PhoneWifi;
import com.ixretra.life.testing.DeviceHost;
import com.ixretra.stubs.devices.HomeRouter;
import com.ixretra.stubs.devices.PairingAppliance;
import com.ixretra.stubs.ecp.EcpCloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Provisioning an appliance in pairing mode (J4/J5, the device side) as the onboarding screens
 * drive it through the SDK's onboarding manager: discovery of its access point, the networks it
 * sees, and provisioning onto the home network and the cloud, against the appliance stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = PhoneWifi.class)
public class WsProvisioningTest {

    /**
     * Shared by every test in the process; each setUp takes the next value, so no two appliances
     * share a serial or a MAC.
     */
    private static final AtomicInteger SERIAL = new AtomicInteger(70000000);

    private Application app;
    private IEcpOnboardingManager onboarding;
    private PairingAppliance appliance;

    @Before
    public void setUp() throws Exception {
        // Both properties are set in this method before the appliance is created below.
        System.setProperty("standin.appliance.step.ms", "20");
        System.setProperty("standin.appliance.onchange.ms", "200");
        app = RuntimeEnvironment.getApplication();
        DeviceHost.prepare(app);
        int serial = SERIAL.incrementAndGet();
        // The MAC's last three octets are the serial's low three bytes: 70000001 is 0x042C1D81,
        // which gives A0:B1:C2:2C:1D:81.
        appliance = PairingAppliance.pairingMode("WM", "914550001", "00", String.valueOf(serial),
                String.format("A0:B1:C2:%02X:%02X:%02X", (serial >> 16) & 0xff, (serial >> 8) & 0xff, serial & 0xff));
        // This must happen before discovery, which expects this SSID first in its result.
        phoneSees(appliance.getSsid());
        phone().join(HomeRouter.ssid(), 1);
        EcpConfiguration configuration = new EcpConfiguration.Builder().baseUrl("https://api.ecp.example/")
                .apiKey("YOUR_API_KEY").clientId("YOUR_CLIENT_ID").offlineMode(false).context(app).build();
        // The SDK's router lives as long as the process; each test's application is a new "device".
        EcpRouter.Companion.getInstance(configuration).setNewBaseURL(configuration);
        onboarding = EcpSdk.getEcpOnboardingManager(app, configuration);
    }

    /**
     * Replaces the whole scan list with this single entry, so the appliance's access point is the
     * only network the SDK can find.
     */
    private void phoneSees(String ssid) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = "02:00:00:00:00:01";
        result.capabilities = "[ESS]";
        result.level = -40;
        shadowOf(wifi()).setScanResults(Collections.singletonList(result));
    }

    private PhoneWifi phone() {
        return (PhoneWifi) org.robolectric.shadow.api.Shadow.extract(wifi());
    }

    private WifiManager wifi() {
        return (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * A failure completes the future with the error's reason, so await surfaces that reason as the
     * cause of an ExecutionException.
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

    /** Lets the device's clock run (at most {@code seconds}) until the operation ends. */
    private static <T> T await(CompletableFuture<T> future, int seconds) throws Exception {
        // Each round moves the shadow clock one second, runs whatever the main looper has due,
        // then blocks for up to 200 ms of real time; seconds = 60 therefore allows 60 simulated
        // seconds and about 12 real ones.
        for (int i = 0; i < seconds && !future.isDone(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            ShadowLooper.idleMainLooper();
            try {
                // The appliance answers over the network: give it real time too.
                future.get(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            } catch (java.util.concurrent.TimeoutException | java.util.concurrent.ExecutionException waiting) {
                // not done yet, or done with an error that the caller reads
            }
        }
        // If the bound runs out, the test fails here; otherwise get returns the result, or throws
        // ExecutionException for a failed operation.
        assertTrue("the operation did not end", future.isDone());
        return future.get();
    }

    private EcpOnboardable discover() throws Exception {
        CompletableFuture<List<EcpOnboardable>> found = new CompletableFuture<>();
        // Only Wi-Fi discovery is asked for; the list is read once the first callback completes
        // the future, and discovery is stopped afterwards.
        onboarding.startOnboardableApplianceDiscovery(into(found),
                Collections.singletonList(IEcpOnboardingManager.TechnologyType.WIFI));
        List<EcpOnboardable> list = await(found, 5);
        onboarding.stopApplianceDiscovery();
        assertEquals(appliance.getSsid(), list.get(0).getSsid());
        return list.get(0);
    }

    /**
     * The future is returned without waiting, so each test chooses await or fails and sets its own
     * bound.
     */
    private CompletableFuture<EcpApplianceNumber> provision(EcpOnboardable onboardable, String password) throws Exception {
        CompletableFuture<EcpApplianceNumber> done = new CompletableFuture<>();
        onboarding.provisioning(into(done), new EcpProvisioningRequest.Builder()
                .onboardable(onboardable)
                .wifiNetwork(new EcpWiFiNetwork(HomeRouter.ssid(), GenericWifiScan.RssiLevel.GOOD, GenericWifiScan.AuthType.WPA2_CCMP))
                .wifiNetworkPassword(password)
                .country("AU")
                .provider("IBMAP01")
                .maxConnectionAttempts(2)
                .waitBeforeConnection(0)
                .build());
        return done;
    }

    /** The networks the appliance sees; the phone joins its access point for it. */
    private List<EcpWiFiNetwork> networksSeenBy(EcpOnboardable onboardable) throws Exception {
        // Every test calls this after discover and before provision, including the tests that
        // never check the list.
        CompletableFuture<List<EcpWiFiNetwork>> networks = new CompletableFuture<>();
        onboarding.getWiFiNetworksAsync(into(networks), onboardable);
        return await(networks, 10);
    }

    @Test
    public void theAppliancePutOnTheHomeNetworkReachesTheCloud() throws Exception {
        EcpOnboardable onboardable = discover();
        // The home router must be the first network the appliance reports.
        assertEquals(HomeRouter.ssid(), networksSeenBy(onboardable).get(0).getSsid());

        EcpApplianceNumber number = await(provision(onboardable, HomeRouter.password()), 60);

        assertEquals(appliance.getPnc(), number.getPnc());
        assertEquals(appliance.getSerialNumber(), number.getSerialNo());
        assertEquals(HomeRouter.ssid(), appliance.getHomeSsid());
        assertTrue(appliance.isCloudConnected());
        // The cloud must hold a record under the appliance's serial with the same MAC.
        assertEquals(appliance.getMac(), EcpCloud.get().appliance(appliance.getSerialNumber()).getMac());
    }

    @Test
    public void aWrongHomePasswordFailsWithTheAppliancesStatus() throws Exception {
        EcpOnboardable onboardable = discover();
        networksSeenBy(onboardable);
        // Discovery and the network list still succeed here; only the password sent in the request
        // is wrong.
        CompletableFuture<EcpApplianceNumber> done = provision(onboardable, "not-the-password");

        ExecutionException failure = fails(done, 60);

        // The cause's message doubles as the assertion text, so a mismatch shows what was actually
        // reported.
        assertTrue(failure.getCause().getMessage(), failure.getCause().getMessage().contains("refused the passphrase"));
        assertFalse(appliance.isOnboarded());
    }

    @Test
    public void anApplianceThatStopsAnsweringTimesOut() throws Exception {
        // The appliance is stalled before discovery, yet discovery and the network list still
        // complete, so the stall only shows during provisioning.
        appliance.setStalled(true);
        EcpOnboardable onboardable = discover();
        networksSeenBy(onboardable);
        CompletableFuture<EcpApplianceNumber> done = provision(onboardable, HomeRouter.password());

        // This bound is longer than the 60 s given to the other provisioning waits, so the
        // operation must end on its own timing out, with a message that mentions "in time".
        ExecutionException failure = fails(done, 200);

        assertTrue(failure.getCause().getMessage(), failure.getCause().getMessage().contains("in time"));
    }

    /**
     * Returns the ExecutionException of a failed operation; a success throws AssertionError, and
     * an operation that never ends fails inside await.
     */
    private static ExecutionException fails(CompletableFuture<?> future, int seconds) throws Exception {
        try {
            await(future, seconds);
        } catch (ExecutionException e) {
            return e;
        }
        throw new AssertionError("the operation succeeded");
    }
}
