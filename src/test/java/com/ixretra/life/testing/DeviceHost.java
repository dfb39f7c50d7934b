package com.ixretra.life.testing;

import android.content.Context;
import android.provider.Settings;

import com.ixretra.stubs.StandIns;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.AlgorithmParameterSpec;

/**
 * The one place that gives the Robolectric host what a device has and the backend client needs
 * (an ANDROID_ID, the http.agent property, an AndroidOpenSSL RSA key-pair provider), and starts
 * the stand-ins. Tests and the run command call {@link #prepare(Context)} first.
 */
public final class DeviceHost {

    private DeviceHost() {
    }

    public static void prepare(Context context) {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric0001");
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)");
        if (Security.getProvider("AndroidOpenSSL") == null) {
            Security.addProvider(new AndroidOpenSsl());
        }
        StandIns.start();
    }

    /** An RSA key-pair generator named as the device's, delegating to the JDK's. */
    static final class AndroidOpenSsl extends Provider {
        AndroidOpenSsl() {
            super("AndroidOpenSSL", "1.0", "RSA key pairs from the JDK");
            putService(new Service(this, "KeyPairGenerator", "RSA", RsaGenerator.class.getName(), null, null));
        }
    }

    public static final class RsaGenerator extends KeyPairGeneratorSpi {
        private final KeyPairGenerator jdk;

        public RsaGenerator() throws NoSuchAlgorithmException {
            KeyPairGenerator generator;
            try {
                generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
            } catch (java.security.NoSuchProviderException e) {
                throw new NoSuchAlgorithmException(e);
            }
            jdk = generator;
        }

        @Override
        public void initialize(int keysize, SecureRandom random) {
            jdk.initialize(keysize, random);
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            jdk.initialize(params, random);
        }

        @Override
        public KeyPair generateKeyPair() {
            return jdk.generateKeyPair();
        }
    }
}
