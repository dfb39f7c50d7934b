/*
 * Holds a connection state string and a Properties object that wraps a Reported value. The
 * properties field is public, so it can be set without the setter.
 */
package com.ixretra.life.domain.model.Response;

public class Twin {
    private String connectionState;
    public  Properties properties;

    public String getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(String connectionState) {
        this.connectionState = connectionState;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }
}
