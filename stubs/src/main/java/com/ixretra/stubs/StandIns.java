package com.ixretra.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in: the one place that starts the servers standing in for the hosts this app talks to
 * (README, "Stand-ins"). Tests, the run command and CI call {@link #start()}; it starts each
 * server once per process. Ports are settings (system properties).
 *
 * <p>The https hosts that the code names (content servers, the appliance cloud, the status host)
 * all resolve to this machine (app/standin-hosts), so one https server on
 * {@code standin.https.port} (443) serves them, each host through the handler that
 * {@link #route(String, HttpHandler)} gave it.
 */
public final class StandIns {

    private static final Map<String, HttpHandler> HOSTS = new ConcurrentHashMap<>();
    private static boolean started;

    private StandIns() {
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        com.ixretra.stubs.ecp.EcpCloud.start();
        com.ixretra.stubs.content.ContentHub.register();
        com.ixretra.stubs.aircon.AcServers.register();
        com.ixretra.stubs.facebook.FacebookSignIn.register();
        try {
            startHttps();
            com.ixretra.stubs.devices.Blender.start();
            com.ixretra.stubs.devices.PairingAppliance.start();
            com.ixretra.stubs.devices.PairingAppliance.setCloud((a, providers) -> com.ixretra.stubs.ecp.EcpCloud.get()
                    .addAppliance(a.getKind(), a.getPnc(), a.getElc(), a.getSerialNumber(), a.getMac()) != null);
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("stand-in https server", e);
        }
        try {
            com.ixretra.stubs.mfp.MfpServer.start();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in mobile-backend server", e);
        }
    }

    /** Serves {@code host}'s https requests with {@code handler}. */
    public static void route(String host, HttpHandler handler) {
        HOSTS.put(host, handler);
    }

    private static void startHttps() throws IOException, GeneralSecurityException {
        int port = Integer.getInteger("standin.https.port", 443);
        String keystore = System.getProperty("standin.keystore");
        if (keystore == null) {
            return;
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", StandIns::dispatch);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-https");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host != null && host.contains(":")) {
            host = host.substring(0, host.indexOf(':'));
        }
        HttpHandler handler = host == null ? null : HOSTS.get(host);
        if (handler == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        handler.handle(exchange);
    }
}
