package com.ixretra.ecp.client.sdk.session;

import com.ixretra.ecp.client.sdk.exception.EcpException;

/**
 * The current session with the platform: user, country and session key.
 */
public final class EcpSessionKeeper {
    private static final EcpSessionKeeper INSTANCE = new EcpSessionKeeper();

    private String username;
    private String country;
    private String sessionKey;

    private EcpSessionKeeper() {
    }

    public static EcpSessionKeeper getInstance() {
        return INSTANCE;
    }

    public synchronized void setSession(String username, String country, String sessionKey) {
        this.username = username;
        this.country = country;
        this.sessionKey = sessionKey;
    }

    public synchronized void clear() {
        username = null;
        country = null;
        sessionKey = null;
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
