/*
 * Stand-in: a Wi-Fi appliance in pairing mode (a device). It opens an access point named
 * "WS-<brand>_<kind>1_<MAC>" and, at its gateway address, a websocket service speaking the
 * provisioning protocol that the SDK's WsUtils uses: one JSON request per connection,
 * {"req":n,"cmd":...,"data":{...}}, answered by {"req":n,"result":"success"|"accepted"|"failure",
 * "error_code":...,"data":{...}}. Commands: info, info_on_change (answers when the info changed or
 * after a while), wifi_scan, onboard, enroll, provisioning, offboard.
 *
 * After it accepts the home network (as0 hex SSID, at0 auth type, ap0 hex passphrase, ag0 country,
 * ac0 providers) it moves one provisioning step every standin.appliance.step.ms (1000) ms: it looks
 * for the network at the home router stand-in, authenticates (a wrong password ends in
 * WRONG_PASSWORD, an unknown network in NETWORK_NOT_FOUND), joins it (step 6), then, with
 * providers, reaches the cloud and enrolls (step 9) and reports the cloud connected (step 10).
 * Enrolling joins the appliance platform's cloud stand-in through the link set with
 * {@link #setCloud(CloudLink)}: one call joins them.
 *
 * Settings: standin.appliance.port (10081) is where it listens on 127.0.0.1; unless already set,
 * it points the SDK's ws.appliance.host / ws.appliance.port at itself.
 */
package com.ixretra.stubs.devices;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class PairingAppliance {

    /** Joins an appliance that enrolled with the given providers to the cloud; false if refused. */
    public interface CloudLink {
        boolean join(PairingAppliance appliance, List<String> providers);
    }

    public static final int MAX_STEP = 10;
    static final int JOINED_HOME_STEP = 6;
    static final int ENROLLED_STEP = 9;

    private static final Map<String, PairingAppliance> BY_SSID = new ConcurrentHashMap<>();
    private static volatile PairingAppliance current;
    private static volatile CloudLink cloud;
    private static Server server;
    private static final ScheduledExecutorService CLOCK = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "standin-appliance-clock");
        t.setDaemon(true);
        return t;
    });

    private final String kind;
    private final String pnc;
    private final String elc;
    private final String serialNumber;
    private final String mac;
    private final String ssid;

    private int version;
    private int step;
    private String connectivityState = "idle";
    private String onboardStatusCode = "none";
    private String cloudState = "idle";
    private String connectStatusCode = "none";
    private boolean stalled;
    private String homeSsid;
    private String homePassword;
    private String country;
    private List<String> providers = Collections.emptyList();
    private boolean onboarded;
    private ScheduledFuture<?> progress;

    private PairingAppliance(String kind, String pnc, String elc, String serialNumber, String mac) {
        this.kind = kind;
        this.pnc = pnc;
        this.elc = elc;
        this.serialNumber = serialNumber;
        this.mac = mac.replace(":", "").toUpperCase();
        this.ssid = "WS-IXR_" + kind + "1_" + this.mac;
    }

    /** Starts the websocket service once per process, with a washer in pairing mode. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        int port = Integer.getInteger("standin.appliance.port", 10081);
        server = new Server(new InetSocketAddress("127.0.0.1", port));
        server.setReuseAddr(true);
        server.setDaemon(true);
        server.start();
        if (System.getProperty("ws.appliance.host") == null) {
            System.setProperty("ws.appliance.host", "127.0.0.1");
            System.setProperty("ws.appliance.port", String.valueOf(port));
        }
        pairingMode("WM", "914550001", "00", "50112233", "AA:BB:CC:DD:EE:01");
    }

    /** Puts an appliance of this kind (sdi code, e.g. WM, TD, OV, CR) into pairing mode and returns it. */
    public static synchronized PairingAppliance pairingMode(String kind, String pnc, String elc, String serialNumber, String mac) {
        PairingAppliance appliance = new PairingAppliance(kind, pnc, elc, serialNumber, mac);
        BY_SSID.put(appliance.ssid, appliance);
        current = appliance;
        return appliance;
    }

    /** The phone joined this network: when it is an appliance's access point, that appliance is the one it reaches. */
    public static void phoneJoined(String ssid) {
        PairingAppliance appliance = ssid == null ? null : BY_SSID.get(ssid);
        if (appliance != null) {
            current = appliance;
        }
    }

    /** The appliance the phone reaches: the one whose access point it last joined, else the one most recently put into pairing mode. */
    public static PairingAppliance current() {
        return current;
    }

    /** The appliance with this PNC, ELC and serial number, or null. */
    public static PairingAppliance find(String pnc, String elc, String serialNumber) {
        for (PairingAppliance a : BY_SSID.values()) {
            if (a.pnc.equals(pnc) && a.elc.equals(elc) && a.serialNumber.equals(serialNumber)) {
                return a;
            }
        }
        return null;
    }

    public static void setCloud(CloudLink link) {
        cloud = link;
    }

    private static long stepMillis() {
        return Long.getLong("standin.appliance.step.ms", 1000L);
    }

    // ---- what the appliance reports ----

    public String getKind() {
        return kind;
    }

    public String getPnc() {
        return pnc;
    }

    public String getElc() {
        return elc;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getMac() {
        return mac;
    }

    /** Its access point's name while in pairing mode. */
    public String getSsid() {
        return ssid;
    }

    public synchronized int getStep() {
        return step;
    }

    public synchronized String getHomeSsid() {
        return homeSsid;
    }

    public synchronized boolean isOnboarded() {
        return onboarded;
    }

    public synchronized boolean isCloudConnected() {
        return "connected".equals(cloudState);
    }

    /** A stalled appliance takes the request and then never moves on (as when it hangs). */
    public synchronized void setStalled(boolean stalled) {
        this.stalled = stalled;
    }

    synchronized JsonObject info() {
        JsonObject o = new JsonObject();
        o.addProperty("version", version);
        o.addProperty("name", kind + " " + pnc);
        o.addProperty("model", pnc);
        o.addProperty("sw_version", "1.0.0");
        o.addProperty("pnc", pnc);
        o.addProperty("elc", elc);
        o.addProperty("sn", serialNumber);
        o.addProperty("mac", mac);
        o.addProperty("ssid", ssid);
        o.addProperty("provisioning_progress", step);
        o.addProperty("provisioning_progress_max", MAX_STEP);
        // Its estimate is coarse: never less than half a minute while it works.
        long remaining = stalled || step == 0 || step >= MAX_STEP ? 0
                : Math.max(30, (MAX_STEP - step) * stepMillis() / 1000);
        o.addProperty("provisioning_time_remaining", remaining);
        JsonObject connectivity = new JsonObject();
        connectivity.addProperty("state", connectivityState);
        connectivity.addProperty("onboard_status_code", onboardStatusCode);
        o.add("connectivity", connectivity);
        JsonObject cloudNode = new JsonObject();
        cloudNode.addProperty("state", cloudState);
        cloudNode.addProperty("connect_status_code", connectStatusCode);
        o.add("cloud", cloudNode);
        return o;
    }

    synchronized int version() {
        return version;
    }

    private void changed() {
        version++;
        notifyAll();
    }

    /** Waits up to {@code millis} for the info to move past {@code seenVersion}. */
    synchronized JsonObject infoOnChange(int seenVersion, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (version <= seenVersion) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                break;
            }
            wait(left);
        }
        return info();
    }

    JsonArray wifiScan() {
        JsonArray networks = new JsonArray();
        JsonObject home = new JsonObject();
        home.addProperty("ssid", HomeRouter.ssid());
        home.addProperty("auth", 3);
        home.addProperty("rssi", -48);
        networks.add(home);
        return networks;
    }

    /**
     * Takes the home network (and providers, if any); null when accepted, else the status code of
     * the refusal.
     */
    synchronized String accept(JsonObject request, boolean withNetwork, boolean withProviders) {
        if (withNetwork) {
            String ssidHex = text(request, "as0");
            String passHex = text(request, "ap0");
            String auth = text(request, "at0");
            if (ssidHex.isEmpty()) {
                return "EMPTY_SSID";
            }
            String password = fromHex(passHex);
            if (!"0".equals(auth) && (password.length() < 8 || password.length() > 63)) {
                return "WPA_PASS_LENGTH";
            }
            homeSsid = fromHex(ssidHex);
            homePassword = password;
            country = text(request, "ag0");
        }
        if (withProviders) {
            String ac0 = text(request, "ac0");
            if (ac0.isEmpty()) {
                return "INVALID_INPUT";
            }
            providers = new ArrayList<>(Arrays.asList(ac0.split(",")));
        } else if (withNetwork) {
            providers = Collections.emptyList();
        }
        if (progress != null) {
            progress.cancel(false);
        }
        if (withNetwork) {
            step = 1;
            connectivityState = "running";
            onboardStatusCode = "none";
            cloudState = "idle";
            connectStatusCode = "none";
        } else {
            cloudState = "running";
        }
        changed();
        long period = Math.max(1, stepMillis());
        progress = CLOCK.scheduleAtFixedRate(this::advance, period, period, TimeUnit.MILLISECONDS);
        return null;
    }

    /** One provisioning step. */
    private synchronized void advance() {
        if (stalled) {
            return;
        }
        if ("running".equals(connectivityState)) {
            step++;
            if (step == 3 && !HomeRouter.broadcasts(homeSsid)) {
                fail("NETWORK_NOT_FOUND");
            } else if (step == 4 && !HomeRouter.admits(homeSsid, homePassword)) {
                fail("WRONG_PASSWORD");
            } else if (step == JOINED_HOME_STEP) {
                connectivityState = "connected";
                onboarded = true;
                if (!providers.isEmpty()) {
                    cloudState = "running";
                } else {
                    stop();
                }
            }
            changed();
        } else if ("running".equals(cloudState)) {
            step = Math.max(step, JOINED_HOME_STEP) + 1;
            if (step == ENROLLED_STEP) {
                CloudLink link = cloud;
                if (link != null && !link.join(this, providers)) {
                    cloudState = "error";
                    connectStatusCode = "CLOUD_REJECTED";
                    stop();
                }
            } else if (step >= MAX_STEP) {
                step = MAX_STEP;
                cloudState = "connected";
                stop();
            }
            changed();
        }
    }

    private void fail(String statusCode) {
        connectivityState = "error";
        onboardStatusCode = statusCode;
        stop();
    }

    private void stop() {
        if (progress != null) {
            progress.cancel(false);
            progress = null;
        }
    }

    /** Forgets the home network and goes back to pairing mode. */
    synchronized void offboard() {
        stop();
        step = 0;
        connectivityState = "idle";
        onboardStatusCode = "none";
        cloudState = "idle";
        connectStatusCode = "none";
        homeSsid = homePassword = null;
        onboarded = false;
        changed();
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String fromHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** The appliance's service: the phone reaches the appliance whose access point it is on. */
    static final class Server extends WebSocketServer {
        Server(InetSocketAddress address) {
            super(address, 4);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            JsonObject reply = new JsonObject();
            try {
                JsonObject request = JsonParser.parseString(message).getAsJsonObject();
                reply.add("req", request.get("req"));
                JsonObject data = request.has("data") && request.get("data").isJsonObject()
                        ? request.getAsJsonObject("data") : new JsonObject();
                answer(text(request, "cmd"), data, reply);
            } catch (RuntimeException | InterruptedException e) {
                reply.addProperty("result", "failure");
                reply.addProperty("error_code", "INVALID_INPUT");
            }
            conn.send(reply.toString());
        }

        private void answer(String command, JsonObject data, JsonObject reply) throws InterruptedException {
            PairingAppliance a = current;
            if (a == null) {
                reply.addProperty("result", "failure");
                reply.addProperty("error_code", "NOT_IN_PAIRING_MODE");
                return;
            }
            String refusal = null;
            switch (command) {
                case "info":
                    reply.add("data", a.info());
                    break;
                case "info_on_change":
                    int seen = data.has("version") ? data.get("version").getAsInt() : a.version();
                    reply.add("data", a.infoOnChange(seen, Long.getLong("standin.appliance.onchange.ms", 2000L)));
                    break;
                case "wifi_scan":
                    JsonObject networks = new JsonObject();
                    networks.add("networks", a.wifiScan());
                    reply.add("data", networks);
                    break;
                case "onboard":
                    refusal = a.accept(data, true, false);
                    break;
                case "enroll":
                    refusal = a.accept(data, false, true);
                    break;
                case "provisioning":
                    refusal = a.accept(data, true, data.has("ac0"));
                    break;
                case "offboard":
                    a.offboard();
                    break;
                default:
                    refusal = "UNSUPPORTED";
            }
            boolean accepted = command.equals("onboard") || command.equals("enroll") || command.equals("provisioning");
            if (refusal != null) {
                reply.addProperty("result", "failure");
                reply.addProperty("error_code", refusal);
            } else {
                reply.addProperty("result", accepted ? "accepted" : "success");
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
        }
    }
}
