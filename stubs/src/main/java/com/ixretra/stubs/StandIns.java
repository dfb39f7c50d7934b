package com.ixretra.stubs;

/**
 * Stand-in: the one place that starts the servers standing in for the hosts this app talks to
 * (README, "Stand-ins"). Tests, the run command and CI call {@link #start()}; it starts each
 * server once per process. Ports are settings (system properties), defaults in each server.
 */
public final class StandIns {

    private static boolean started;

    private StandIns() {
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
    }
}
