package com.ixretra.aircondition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.com.broadlink.sdk.data.controller.BLDNADevice;
import cn.com.broadlink.sdk.data.controller.BLStdData;
import cn.com.broadlink.sdk.result.controller.BLStdControlResult;

import com.ixretra.aircondition.data.DeviceStatusInfo;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Walks the AC module's screens as a user does: each screen is opened with the intent the
 * previous one started, the module's background tasks are awaited on the main looper, and what
 * the screen shows (toasts, alerts, texts) is read back.
 */
final class AcScreens {

    private static final String PROFILE = "{\"suids\":[{\"intfs\":{\"ac_pwr\":[{\"in\":[2,0,1]}],\"temp\":[{\"in\":[1,16,32]}],"
            + "\"tempunit\":[{\"in\":[2,1,2]}],\"ac_mode\":[{\"in\":[2,0,1,2,3,4]}],\"ac_mark\":[{\"in\":[2,0,1,2,3]}],"
            + "\"timer\":[{\"in\":[3]}],\"ac_errcode\":[{\"in\":[1,0,96]}]}}]}";

    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    /** Opens a screen with this intent (created, started, resumed and visible). */
    <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        idle();
        return c.get();
    }

    /** Opens the screen the given one started last, with the intent it started it with. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    /** Closes every opened screen. */
    void closeAll() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that already finished itself
            }
        }
        opened.clear();
    }

    /** The AC's state as the SDK's "get" returns it, left where AsirUtils.initAppliance leaves it. */
    static void acState(int errcode) {
        BLStdControlResult reply = new BLStdControlResult();
        BLStdData data = new BLStdData();
        put(data, "ac_pwr", 1);
        put(data, "temp", 24);
        put(data, "envtemp", 27);
        put(data, "tempunit", 1);
        put(data, "ac_mode", 0);
        put(data, "ac_mark", 0);
        put(data, "timer", "0000|00|0000|00");
        put(data, "ac_timingtime", "01|00");
        put(data, "ac_errcode", errcode);
        reply.setData(data);
        BLDNADevice device = new BLDNADevice();
        device.setDid("d-1");
        device.setName("Bedroom");
        AirApplication.mDeviceStatusInfo = new DeviceStatusInfo(reply);
        AirApplication.mDid = "d-1";
        AirApplication.mBldnaDevice = device;
        AirApplication.mProfile = PROFILE;
    }

    /** A value of the AC as the SDK's data carries it. */
    static void put(BLStdData data, String name, Object value) {
        ArrayList<BLStdData.Value> vals = new ArrayList<BLStdData.Value>();
        vals.add(new BLStdData.Value<Object>(1, value));
        data.getParams().add(name);
        data.getVals().add(vals);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (background tasks post their results there),
     * its clock going on as the time passes (the screens' delayed sends are due then).
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        idle();
    }

    /** Clicks a view and waits until a new toast shows; returns its text. */
    static String toastAfter(Runnable action) throws Exception {
        final int before = ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a text view to show some text; returns it. */
    static String textOf(final TextView view) throws Exception {
        waitFor(() -> view.getText().length() > 0);
        return view.getText().toString();
    }

    /** Waits for an alert and presses its positive (0) or negative (1) button. */
    static AlertDialog answerAlert(int button) throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no alert", alert);
        alert.getButton(button == 0 ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        return alert;
    }
}
