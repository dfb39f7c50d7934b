package com.ixretra.life.app.splash;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixretra.life.testing.DeviceHost;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the app as a user on a device does: powers the device on (DeviceHost), launches the
 * launcher activity, waits for the background work of a screen to come back to the main thread,
 * and opens the screen the app starts next.
 */
public final class Screens {

    private static final long WAIT_MS = 60000;

    private static Activity current;

    private Screens() {
    }

    /**
     * What a device has before any app starts (DeviceHost; the permissions a device grants at
     * install).
     */
    public static Application powerOn() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceHost.prepare(app);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        return app;
    }

    /**
     * Creates the app's process-lifecycle provider, as a device does when the process starts
     * (Robolectric creates providers only when first used). Once a JVM: the lifecycle library
     * keeps process-wide state, so tests, which each get a new Application, leave it out.
     */
    public static void startProcessProviders(Application app) {
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".lifecycle-trojan");
    }

    /**
     * The same app on a second phone, against the same stand-ins: the data the app stored on the
     * device (its files and shared preferences) is gone.
     */
    public static void secondPhone() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        String[] prefs = new File(app.getDataDir(), "shared_prefs").list();
        for (String name : prefs == null ? new String[0] : prefs) {
            app.deleteSharedPreferences(name.replace(".xml", ""));
        }
        try (Stream<Path> files = Files.walk(app.getFilesDir().toPath())) {
            files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
        }
    }

    /** Taps the app's icon: the package manager's launch intent. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return open(intent);
    }

    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, intent).setup().get();
            return current;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen opened last. */
    public static Activity current() {
        return current;
    }

    /** Waits for the app to start a screen and returns its intent. */
    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Waits for the app to start a screen of the given class, and opens it. */
    public static <T extends Activity> T follow(Class<T> expected) {
        Intent intent = nextStarted();
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + ", the app started " + intent);
        }
        return expected.cast(open(intent));
    }

    /** Taps a view and lets the main thread run what the tap posted. */
    public static void tap(View view) {
        if (!view.performClick()) {
            throw new AssertionError("the view did not take the tap: " + view);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (background work posts its results there). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + WAIT_MS;
        try {
            while (true) {
                ShadowLooper.idleMainLooper();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(50);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
