package com.ixretra.aircondition.scans.utils;

import android.app.Activity;
import android.media.AudioManager;
import android.media.ToneGenerator;

/** The scanner's beep: holds the tone generator while the scanner is shown; close() frees it. */
public final class BeepManager {

    private final Activity activity;
    private ToneGenerator tone;

    public BeepManager(Activity activity) {
        this.activity = activity;
        activity.setVolumeControlStream(AudioManager.STREAM_NOTIFICATION);
    }

    public synchronized void close() {
        if (tone != null) {
            tone.release();
            tone = null;
        }
    }
}
