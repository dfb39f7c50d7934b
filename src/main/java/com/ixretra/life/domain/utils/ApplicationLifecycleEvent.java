/*
 * Wraps one Lifecycle.Event from the Android architecture components, kept in a final field so it
 * cannot change after construction.
 */
package com.ixretra.life.domain.utils;

import android.arch.lifecycle.Lifecycle;

public class ApplicationLifecycleEvent {
    private final Lifecycle.Event event;

    public ApplicationLifecycleEvent(Lifecycle.Event event) {
        this.event = event;
    }

    public Lifecycle.Event getEvent() {
        return event;
    }
}
