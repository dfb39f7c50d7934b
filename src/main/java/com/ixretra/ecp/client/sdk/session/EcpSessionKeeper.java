package com.ixretra.ecp.client.sdk.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixretra.ecp.client.sdk.exception.EcpException;

/**
 * The current session with the platform: user, country and session key. It is kept in the app's
 * storage too, as it outlasts the app's process: the app asks for a session once per user (while
 * its profile says it is not yet a platform user) and relies on it afterwards.
 */
public final class EcpSessionKeeper {
    private static final EcpSessionKeeper INSTANCE = new EcpSessionKeeper();

    private String username;
    private String country;
    private String sessionKey;
    private SharedPreferences store;

    private EcpSessionKeeper() {
    }

    /** Reads the kept session from the app's storage, and keeps later ones there. */
    public synchronized void attach(Context context) {
        store = context.getSharedPreferences("ecp_session", Context.MODE_PRIVATE);
        if (sessionKey == null) {
            username = store.getString("username", null);
            country = store.getString("country", null);
            sessionKey = store.getString("sessionKey", null);
        }
    }

    public static EcpSessionKeeper getInstance() {
        return INSTANCE;
    }

    public synchronized void setSession(String username, String country, String sessionKey) {
        this.username = username;
        this.country = country;
        this.sessionKey = sessionKey;
        if (store != null) {
            store.edit().putString("username", username).putString("country", country)
                    .putString("sessionKey", sessionKey).apply();
        }
    }

    public synchronized void clear() {
        username = null;
        country = null;
        sessionKey = null;
        if (store != null) {
            store.edit().clear().apply();
        }
    }

    public synchronized String getUsername() throws EcpException {
        if (username == null) {
            throw new EcpException("ECP0401", "No session with the platform");
        }
        return username;
    }

    public synchronized String getCountry() throws EcpException {
        if (country == null) {
            throw new EcpException("ECP0401", "No session with the platform");
        }
        return country;
    }

    public synchronized String getSessionKeyOrNull() {
        return sessionKey;
    }
}
