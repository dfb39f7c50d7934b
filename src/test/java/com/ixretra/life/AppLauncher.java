package com.ixretra.life;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.splash.Screens;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The run command (README, "Start the app"): starts the stand-ins, launches the app's launcher
 * activity as a device would (the manifest's Application, then the activity the package
 * manager names for MAIN/LAUNCHER), follows the screens it opens by itself, and writes a
 * screenshot of the screen it reaches to {@code app/target/screenshots/launch.png}.
 * Its name keeps it out of the test run; the Maven profile {@code run} runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = DeviceApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    /** How long the launcher may take to settle on a screen. */
    private static final long SETTLE_MS = Long.getLong("launcher.settle.ms", 30000);

    /** How long no new screen may start before the one shown counts as reached. */
    private static final long QUIET_MS = Long.getLong("launcher.quiet.ms", 3000);

    @Test
    public void launch() throws Exception {
        android.app.Application context = Screens.powerOn();
        Screens.startProcessProviders(context);

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        Activity activity = Screens.open(intent);

        // Follow the screens the app opens by itself (the splash routes on), until nothing new
        // has started for QUIET_MS.
        long deadline = System.currentTimeMillis() + SETTLE_MS;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("launcher: " + activity.getClass().getName() + " -> " + next.getComponent().getClassName());
                activity = Screens.open(next);
                deadline = System.currentTimeMillis() + SETTLE_MS;
                quietSince = System.currentTimeMillis();
                continue;
            }
            if (System.currentTimeMillis() - quietSince > QUIET_MS) {
                break;
            }
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();

        File png = new File("target/screenshots/launch.png").getAbsoluteFile();
        screenshot(activity, png);
        System.out.println("launcher: reached " + activity.getClass().getName());
        System.out.println("launcher: screenshot " + png);
    }

    private static void screenshot(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
