package com.ixretra.android.sdk;

import android.content.Context;

/**
 * What the connectivity platforms share: the application context.
 */
public class PlatformsManager {
    private final Context context;

    public PlatformsManager(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
