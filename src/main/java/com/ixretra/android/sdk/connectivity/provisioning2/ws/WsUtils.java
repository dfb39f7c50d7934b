package com.ixretra.android.sdk.connectivity.provisioning2.ws;

import android.content.Context;

import com.ixretra.android.sdk.Appliance;
import com.ixretra.android.sdk.ApplianceManager;
import com.ixretra.android.sdk.connectivity.ConnectivityPlatformAdapter;
import com.ixretra.android.sdk.connectivity.ConnectivityPlatformType;
import com.ixretra.android.sdk.connectivity.IApplianceDiscoveryListener;
import com.ixretra.android.sdk.connectivity.IGenericListener;
import com.ixretra.android.sdk.connectivity.provisioning2.P2ApplianceContainer;
import com.ixretra.android.sdk.onboarding.IskWifiManager;
import com.ixretra.android.sdk.onboarding.listeners.IApplianceWifiScan;
import com.ixretra.android.sdk.onboarding.listeners.IOffboardingListener;
import com.ixretra.android.sdk.onboarding.listeners.IWifiConnectionListener;
import com.ixretra.android.sdk.onboarding.models.GenericResponse;
import com.ixretra.android.sdk.onboarding.models.GenericWifiScan;
import com.ixretra.android.sdk.onboarding.models.provisioning2.Info;
import com.ixretra.android.sdk.onboarding.models.provisioning2.OnboardRequest;
import com.ixretra.android.sdk.utils.ELog;
import com.ixretra.android.sdk.utils.ErrorCodes;
import com.ixretra.android.sdk.utils.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The provisioning-2 websocket protocol with an appliance in pairing mode. The phone is on the
 * appliance's access point; the appliance serves {@code ws://<gateway>/prov2} there (the gateway
 * address is a setting: ws.appliance.host, ws.appliance.port). Each operation opens a connection,
 * sends one request {@code {"req":n,"cmd":...,"data":{...}}} and reads one reply
 * {@code {"req":n,"result":"SUCCESS"|"ACCEPTED"|"FAILURE","error_code":...,"data":{...}}}.
 * Commands: info, info_on_change (the appliance answers once its info moved past the version
 * sent, or after a while), wifi_scan, onboard, enroll, provisioning (the request's as0, at0, ap0,
 * ag0, al0, ac0), offboard.
 */
public final class WsUtils {

    private static final String TAG = "WsUtils";

    /** A status that may clear on its own is waited for at most this many times. */
    private static final int MAX_ATTEMPTS_ON_TRANSIENT_STATUS = 3;

    private static final AtomicInteger REQUEST_ID = new AtomicInteger();
    private static final Gson GSON = new Gson();
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private WsUtils() {
    }

    private static String url() {
        return "ws://" + System.getProperty("ws.appliance.host", "192.168.1.1") + ":"
                + Integer.getInteger("ws.appliance.port", 80) + "/prov2";
    }

    /** One reply of the appliance, or a transport failure. */
    private interface Reply {
        void onReply(GenericResponse.Result result, String errorCode, JsonObject data);

        void onFail(String message, int errorCode);
    }

    private static void send(String command, JsonObject data, Reply reply) {
        final int id = REQUEST_ID.incrementAndGet();
        final JsonObject request = new JsonObject();
        request.addProperty("req", id);
        request.addProperty("cmd", command);
        request.add("data", data == null ? new JsonObject() : data);
        final AtomicBoolean done = new AtomicBoolean();
        CLIENT.newWebSocket(new Request.Builder().url(url()).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                webSocket.send(request.toString());
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                webSocket.close(1000, null);
                if (done.getAndSet(true)) {
                    return;
                }
                JsonObject answer;
                try {
                    answer = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    reply.onFail("Unreadable answer to " + command, ErrorCodes.Niu.ERR_NIU_SOCKET_ERROR);
                    return;
                }
                reply.onReply(result(answer), string(answer, "error_code"),
                        answer.has("data") && answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (!done.getAndSet(true)) {
                    ELog.e(TAG, command + " failed", t);
                    reply.onFail(t.getMessage() == null ? "Appliance not reachable" : t.getMessage(),
                            ErrorCodes.Niu.ERR_NIU_SOCKET_ERROR);
                }
            }
        });
    }

    private static GenericResponse.Result result(JsonObject answer) {
        String value = string(answer, "result");
        for (GenericResponse.Result r : GenericResponse.Result.values()) {
            if (r.name().equalsIgnoreCase(value) || r.getValue().equalsIgnoreCase(value)) {
                return r;
            }
        }
        return GenericResponse.Result.UNKNOWN;
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The platform appliance the phone is with: the one whose access point it is on, else the only one. */
    private static WsAppliance current(P2ApplianceContainer container, Context context) {
        ConnectivityPlatformAdapter.IPlatformAppliance on = container.getP2Appliance(NetworkUtils.getCurrentNetworkSsid(context));
        if (on == null) {
            List<ConnectivityPlatformAdapter.IPlatformAppliance> all = container.getAll();
            on = all.size() == 1 ? all.get(0) : null;
        }
        return (WsAppliance) on;
    }

    /** Sends the request under {@code command}; success gets the result and the appliance. */
    private static void command(final String command, final Appliance appliance, OnboardRequest onboardRequest,
                                final IGenericListener listener) {
        JsonObject data = GSON.toJsonTree(onboardRequest).getAsJsonObject();
        send(command, data, new Reply() {
            @Override
            public void onReply(GenericResponse.Result result, String errorCode, JsonObject answer) {
                if (result == GenericResponse.Result.FAILURE) {
                    Info.OnboardStatusCode status = Info.OnboardStatusCode.from(errorCode);
                    listener.onFail(status.getErrorMessage(), status.getSdkErrorCode());
                } else {
                    listener.onSuccess(result, appliance);
                }
            }

            @Override
            public void onFail(String message, int errorCode) {
                listener.onFail(message, errorCode);
            }
        });
    }

    /** Gives the appliance the home network; the answer is ACCEPTED while it tries to join. */
    public static void onboard(Appliance appliance, OnboardRequest request, IGenericListener listener, Context context) {
        command("onboard", appliance, request, listener);
    }

    /** Gives the appliance the enrolment providers (ac0). */
    public static void enroll(Appliance appliance, OnboardRequest request, IGenericListener listener, Context context) {
        command("enroll", appliance, request, listener);
    }

    /** Home network and, when ac0 is set, the providers in one request. */
    public static void provisioning(Appliance appliance, OnboardRequest request, IGenericListener listener, Context context) {
        command("provisioning", appliance, request, listener);
    }

    /** The appliance's info now; success gets the platform appliance with it (null if none). */
    public static void getInfo(P2ApplianceContainer container, ApplianceManager applianceManager,
                               IGenericListener listener, Context context) {
        info(container, false, listener, context);
    }

    /** The appliance's info once it changed from the last one read. */
    public static void getInfoOnChange(P2ApplianceContainer container, ApplianceManager applianceManager,
                                       IGenericListener listener, Context context) {
        info(container, true, listener, context);
    }

    private static void info(P2ApplianceContainer container, boolean onChange, final IGenericListener listener, Context context) {
        final WsAppliance appliance = current(container, context);
        JsonObject data = new JsonObject();
        if (onChange && appliance != null) {
            data.addProperty("version", appliance.getInfoVersion());
        }
        send(onChange ? "info_on_change" : "info", data, new Reply() {
            @Override
            public void onReply(GenericResponse.Result result, String errorCode, JsonObject answer) {
                if (result != GenericResponse.Result.SUCCESS || answer == null || appliance == null) {
                    listener.onSuccess(result, null);
                    return;
                }
                try {
                    appliance.setInfo(GSON.fromJson(answer, Info.class));
                } catch (RuntimeException e) {
                    listener.onSuccess(result, null);
                    return;
                }
                listener.onSuccess(result, appliance);
            }

            @Override
            public void onFail(String message, int errorCode) {
                listener.onFail(message, errorCode);
            }
        });
    }

    /**
     * A status that may clear on its own (no network found yet, no address yet, no internet yet)
     * is waited for up to three times; any other status ends the wait.
     */
    public static boolean canRetry(Info.OnboardStatusCode status, int attempts) {
        return status != null && status.isTransient() && attempts < MAX_ATTEMPTS_ON_TRANSIENT_STATUS;
    }

    public static boolean canRetry(Info.ConnectStatusCode status, int attempts) {
        return status != null && status.isTransient() && attempts < MAX_ATTEMPTS_ON_TRANSIENT_STATUS;
    }

    /** Has the appliance forget the home network and the cloud; then it is out of the container. */
    public static void offboard(final Appliance appliance, final P2ApplianceContainer container,
                                final IOffboardingListener listener, Context context) {
        send("offboard", null, new Reply() {
            @Override
            public void onReply(GenericResponse.Result result, String errorCode, JsonObject answer) {
                if (result == GenericResponse.Result.SUCCESS) {
                    container.remove(appliance.getInfo().getOnboardingSsid());
                    appliance.setOnboarded(false);
                    listener.onApplianceOffboardingSucceeded(appliance);
                } else {
                    listener.onApplianceOffboardingFailed(errorCode, ErrorCodes.Offboarding.ERR_OFFBOARDING_FAILED);
                }
            }

            @Override
            public void onFail(String message, int errorCode) {
                listener.onApplianceOffboardingFailed(message, errorCode);
            }
        });
    }

    /**
     * The networks the appliance sees. The phone first joins the appliance's open access point if
     * it is not on it; an appliance that cannot be reached is reported lost.
     */
    public static void wifiScan(final Appliance appliance, final IApplianceWifiScan listener,
                                final IApplianceDiscoveryListener discoveryListener,
                                ApplianceManager applianceManager, Context context) {
        final String ssid = appliance.getInfo().getOnboardingSsid();
        final Runnable scan = () -> send("wifi_scan", null, new Reply() {
            @Override
            public void onReply(GenericResponse.Result result, String errorCode, JsonObject answer) {
                if (result != GenericResponse.Result.SUCCESS || answer == null || !answer.has("networks")) {
                    listener.onWifiScanFailed(errorCode == null ? "Wi-Fi scan failed" : errorCode,
                            ErrorCodes.WifiScan.ERR_WIFI_SCAN_RESULT_FALSE);
                    return;
                }
                List<GenericWifiScan> networks = new ArrayList<>();
                JsonArray list = answer.getAsJsonArray("networks");
                for (JsonElement e : list) {
                    JsonObject n = e.getAsJsonObject();
                    networks.add(new GenericWifiScan(string(n, "ssid"),
                            GenericWifiScan.AuthType.from(string(n, "auth")),
                            n.has("rssi") ? GenericWifiScan.RssiLevel.fromDbm(n.get("rssi").getAsInt()) : GenericWifiScan.RssiLevel.NONE));
                }
                listener.onWifiScanSucceeded(appliance, networks);
            }

            @Override
            public void onFail(String message, int errorCode) {
                if (discoveryListener != null) {
                    discoveryListener.onApplianceLost(appliance, Collections.singletonList(ConnectivityPlatformType.WS_PROV2));
                }
                listener.onWifiScanFailed(message, ErrorCodes.WifiScan.ERR_WIFI_SCAN_FAILED);
            }
        });
        if (ssid != null && ssid.equals(NetworkUtils.getCurrentNetworkSsid(context))) {
            scan.run();
            return;
        }
        IskWifiManager.getInstance(applianceManager.getPlatformsManager(), context)
                .connectToWifiAP(ssid, "", GenericWifiScan.AuthType.OPEN, 3, 2000, new IWifiConnectionListener() {
                    @Override
                    public void onWifiConnectionSuccess(String connected) {
                        scan.run();
                    }

                    @Override
                    public void onWifiConnectionFail(String error, int errorCode) {
                        if (discoveryListener != null) {
                            discoveryListener.onApplianceLost(appliance, Collections.singletonList(ConnectivityPlatformType.WS_PROV2));
                        }
                        listener.onWifiScanFailed(error, errorCode);
                    }
                });
    }
}
