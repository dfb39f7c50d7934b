package com.ixretra.aircondition.json;

import android.content.Context;

/** Downloads the app's update package (see {@link DownloadAccessor}). */
public class ApkAccessor extends DownloadAccessor {

    public ApkAccessor(Context context) {
        super(context);
    }
}
