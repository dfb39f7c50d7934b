package com.ixretra.life.app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixretra.life.testing.DeviceHost;
import com.ixretra.stubs.devices.Blender;
import com.ixretra.stubs.devices.HomeRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

/** The blender's local onboarding (J7): the TLS command sequence against the blender stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeltaOnboardingUtilTest {

    private Blender blender;

    @Before
    public void setUp() {
        DeviceHost.prepare(RuntimeEnvironment.getApplication());
        blender = Blender.get();
        // Clears what the last test left on the shared blender, so ownership and network state
        // start fresh.
        blender.reset();
    }

    @Test
    public void onboardingHandsTheHomeNetworkToTheBlenderAndBringsBackItsSignedHash() throws Exception {
        DeltaOnboardingUtil util = new DeltaOnboardingUtil();

        assertTrue(util.onboardAppliance("hash-1234", HomeRouter.ssid(), HomeRouter.password(), true, true));

        // The blender may still be handling the last commands when the call returns, so its state
        // is read only after settling.
        settle();
        assertEquals(HomeRouter.ssid(), blender.getSsid());
        assertTrue(blender.isOnline());
        assertTrue(blender.isOwned());
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(util.getCertificate64())));
        // Decoded twice: the signed hash is Base64 of ASCII text that is itself Base64 of the raw
        // signature bytes verified below.
        String signatureText = new String(Base64.getDecoder().decode(util.getSignedHash64()), StandardCharsets.US_ASCII);
        Signature check = Signature.getInstance("SHA256withRSA");
        check.initVerify(cert.getPublicKey());
        check.update("hash-1234".getBytes(StandardCharsets.UTF_8));
        assertTrue(check.verify(Base64.getDecoder().decode(signatureText)));
    }

    @Test
    public void aWrongPasswordLeavesTheBlenderOffTheHomeNetwork() throws Exception {
        assertTrue(new DeltaOnboardingUtil().onboardAppliance("hash-1", HomeRouter.ssid(), "wrong", true, true));

        settle();
        assertTrue(blender.isOwned());
        assertFalse(blender.isOnline());
    }

    /** The blender handles the last commands after the app has closed the connection. */
    private void settle() throws InterruptedException {
        // Polls at most 50 times, 20 ms apart (about one second in all), and stops as soon as the
        // blender is owned; it does not fail by itself if ownership never comes.
        for (int i = 0; i < 50 && !blender.isOwned(); i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void noBlenderAtTheAddressFailsTheOnboarding() {
        String port = System.getProperty("delta.onboarding.port");
        System.setProperty("delta.onboarding.port", "1");
        try {
            DeltaOnboardingUtil util = new DeltaOnboardingUtil();
            assertFalse(util.onboardAppliance("hash-1", HomeRouter.ssid(), HomeRouter.password(), true, true));
        } finally {
            // Restores the property so later tests reach the blender again.
            System.setProperty("delta.onboarding.port", port);
        }
    }
}
