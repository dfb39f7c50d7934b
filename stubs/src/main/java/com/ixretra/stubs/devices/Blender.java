/*
 * Stand-in: the blender's local onboarding service (a device). In pairing mode the blender offers
 * a TLS service on its own access point; the app sends it a command sequence (clear, set cipher,
 * sign the backend's random hash, sift, home network credentials, boot, take ownership). This
 * stand-in answers each command the way the app reads the answers, signs the hash with its key,
 * checks the credentials against the home router stand-in, and records what it was told.
 *
 * Settings: standin.blender.port (13002) is where it listens on 127.0.0.1; unless already set,
 * it points the app's delta.onboarding.host / delta.onboarding.port at itself. It serves TLS with
 * the stand-ins' RSA key (standin.keystore), so it starts only when that is given.
 */
package com.ixretra.stubs.devices;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.util.Base64;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

public final class Blender {

    static final int MAGIC = 0x01CCBA4A;
    static final int CLEARED = 3000;
    static final int SET_CIPHER = 3003;
    static final int SIGN = 3006;
    static final int SIFT = 1003;
    static final int CREDENTIALS = 2000;
    static final int BOOT = 1005;
    static final int TAKE_OWNERSHIP = 1008;

    private static Blender instance;

    private final PrivateKey key;
    private final byte[] certificate;
    private final SSLServerSocket server;

    private int requestId;
    private String presharedKey;
    private String signedHash;
    private String signature;
    private String ssid;
    private String networkKey;
    private boolean booted;
    private boolean owned;
    private boolean online;

    private Blender(PrivateKey key, byte[] certificate, SSLServerSocket server) {
        this.key = key;
        this.certificate = certificate;
        this.server = server;
    }

    /** Starts the blender once per process; null when no key store is set. */
    public static synchronized Blender start() throws IOException, GeneralSecurityException {
        if (instance != null) {
            return instance;
        }
        String keystore = System.getProperty("standin.keystore");
        if (keystore == null) {
            return null;
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, "changeit".toCharArray());
        }
        String alias = ks.aliases().nextElement();
        PrivateKey key = (PrivateKey) ks.getKey(alias, "changeit".toCharArray());
        Certificate cert = ks.getCertificate(alias);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLSv1.2");
        ssl.init(kmf.getKeyManagers(), null, null);
        int port = Integer.getInteger("standin.blender.port", 13002);
        SSLServerSocket server = (SSLServerSocket) ssl.getServerSocketFactory()
                .createServerSocket(port, 4, InetAddress.getByName("127.0.0.1"));
        server.setEnabledProtocols(new String[]{"TLSv1.2"});
        // The suites the app asks for (by Android version), as far as this TLS provider has them.
        java.util.List<String> suites = new java.util.ArrayList<>(java.util.Arrays.asList(server.getSupportedCipherSuites()));
        suites.retainAll(java.util.Arrays.asList("TLS_RSA_WITH_AES_256_CBC_SHA256", "TLS_RSA_WITH_AES_256_CBC_SHA"));
        server.setEnabledCipherSuites(suites.toArray(new String[0]));
        if (System.getProperty("delta.onboarding.host") == null) {
            System.setProperty("delta.onboarding.host", "127.0.0.1");
            System.setProperty("delta.onboarding.port", String.valueOf(server.getLocalPort()));
        }
        instance = new Blender(key, cert.getEncoded(), server);
        Thread t = new Thread(instance::serve, "standin-blender");
        t.setDaemon(true);
        t.start();
        return instance;
    }

    public static synchronized Blender get() {
        return instance;
    }

    /** Back in pairing mode with nothing remembered (a reset of the blender's Wi-Fi). */
    public synchronized void reset() {
        presharedKey = signedHash = signature = ssid = networkKey = null;
        booted = owned = online = false;
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                session(socket);
            } catch (IOException e) {
                // the app closed the connection (it does after take ownership) or the handshake failed
            }
        }
    }

    private void session(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        OutputStream out = socket.getOutputStream();
        while (true) {
            byte[] header = new byte[24];
            try {
                in.readFully(header);
            } catch (EOFException e) {
                return;
            }
            ByteBuffer h = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
            int magic = h.getInt();
            h.getInt();
            int command = h.getInt();
            h.getInt();
            h.getInt();
            int length = h.getInt();
            if (magic != MAGIC || length < 0 || length > 65536) {
                return;
            }
            byte[] payload = new byte[length];
            in.readFully(payload);
            byte[] reply = handle(command, payload);
            if (reply != null) {
                out.write(reply);
                out.flush();
            }
        }
    }

    synchronized byte[] handle(int command, byte[] payload) throws IOException {
        switch (command) {
            case CLEARED:
                return answer(command, new byte[0]);
            case SET_CIPHER:
                presharedKey = new String(payload, StandardCharsets.US_ASCII);
                return answer(command, new byte[0]);
            case SIGN:
                signedHash = new String(payload, StandardCharsets.UTF_8);
                signature = sign(payload);
                byte[] sig = signature.getBytes(StandardCharsets.US_ASCII);
                ByteBuffer body = ByteBuffer.allocate(8 + certificate.length + sig.length).order(ByteOrder.LITTLE_ENDIAN);
                body.putInt(certificate.length).put(certificate).putInt(sig.length).put(sig);
                return answer(command, body.array());
            case SIFT:
                return answer(command, new byte[0]);
            case CREDENTIALS:
                readCredentials(payload);
                return answer(command, new byte[0]);
            case BOOT:
                booted = true;
                online = ssid != null && HomeRouter.admits(ssid, networkKey);
                return null;
            case TAKE_OWNERSHIP:
                owned = booted && signature != null;
                return null;
            default:
                return answer(command, new byte[0]);
        }
    }

    /** The signature of the hash as the blender sends it: base64 text of SHA256withRSA. */
    private String sign(byte[] hash) throws IOException {
        try {
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initSign(key);
            s.update(hash);
            return Base64.getEncoder().encodeToString(s.sign());
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Attributes as LE length + text pairs: "SSID", ssid, "NetworkKey", password. */
    private void readCredentials(byte[] payload) {
        ByteBuffer b = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
        while (b.remaining() >= 4) {
            String name = text(b);
            if (b.remaining() < 4) {
                break;
            }
            String value = text(b);
            if ("SSID".equals(name)) {
                ssid = value;
            } else if ("NetworkKey".equals(name)) {
                networkKey = value;
            }
        }
    }

    private static String text(ByteBuffer b) {
        int n = b.getInt();
        byte[] bytes = new byte[Math.max(0, Math.min(n, b.remaining()))];
        b.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Reply header: magic, request id, version, reserved, command, payload length; then the payload. */
    private byte[] answer(int command, byte[] payload) {
        ByteBuffer b = ByteBuffer.allocate(24 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(MAGIC).putInt(++requestId).putInt(1).putInt(0).putInt(command).putInt(payload.length).put(payload);
        return b.array();
    }

    public synchronized byte[] getCertificate() {
        return certificate.clone();
    }

    public synchronized String getPresharedKey() {
        return presharedKey;
    }

    /** The random hash the app had the blender sign, and the base64 signature it got back. */
    public synchronized String getSignedHash() {
        return signedHash;
    }

    public synchronized String getSignature() {
        return signature;
    }

    public synchronized String getSsid() {
        return ssid;
    }

    /** True once booted on the home network with the right credentials. */
    public synchronized boolean isOnline() {
        return online;
    }

    public synchronized boolean isOwned() {
        return owned;
    }
}
