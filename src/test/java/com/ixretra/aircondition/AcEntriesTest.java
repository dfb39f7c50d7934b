package com.ixretra.aircondition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixretra.aircondition.activity.config.ConfigureStartActivity;
import com.ixretra.aircondition.activity.device.DeviceControlActivity;
import com.ixretra.aircondition.data.ProductInfo;
import com.ixretra.aircondition.scans.activity.CaptureActivity;
import com.ixretra.life.connectivity.utils.AsirUtils;
import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.testing.DeviceHost;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.Observable;

/**
 * The module's entries from the app: the AC card (AsirUtils, then the control screen) and the add
 * flow (the scanner screen). The SDK stand-in refuses the app's licence, so the SDK and the app
 * service answer with the licence error; the control screen is opened on an AC state as the SDK
 * returns it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class AcEntriesTest {

    private Context app;
    private ActivityController<?> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DeviceHost.prepare(app);
        AirApplication.mProductInfoList.clear();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Runs the main looper until the condition holds (background tasks post their results there). */
    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void acCardFindsNoAcAndOpensNothingWhileTheSdkIsUnlicensed() {
        AsirUtils asir = AsirUtils.Instance(app);
        asir.init();
        asir.login("s-1", "Ann", "u-1");

        JSONArray devices = Observable.<JSONArray>create(e -> asir.getDevices(e, app)).blockingFirst();

        assertEquals(0, devices.length());
        assertFalse(asir.initAppliance("d-1", Robolectric.buildActivity(Activity.class).get()));
    }

    @Test
    public void controlScreenShowsTheAcStateAndRevertsASwitchTheSdkRefuses() throws Exception {
        AcScreens.acState(0);
        Intent intent = new Intent(app, DeviceControlActivity.class)
                .putExtra("deviceDid", "d-1").putExtra("deviceName", "Bedroom").putExtra("language", "en");
        ActivityController<DeviceControlActivity> c = Robolectric.buildActivity(DeviceControlActivity.class, intent).setup();
        controller = c;
        final DeviceControlActivity screen = c.get();

        assertEquals("24", ((TextView) screen.findViewById(R.id.temp_tv)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.temp_info_tv)).getText().toString().contains("27"));
        final CheckBox power = (CheckBox) screen.findViewById(R.id.switch_checkbox);
        assertTrue(power.isChecked());

        final String refused = app.getString(R.string.air_err_license);
        int toastsBefore = ShadowToast.shownToastCount();
        power.performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toastsBefore && power.isChecked());

        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertTrue(power.isChecked());
        assertEquals("1", AirApplication.mDeviceStatusInfo.getAc_pwr());
    }

    private CaptureActivity openScanner() {
        Intent intent = new Intent(app, CaptureActivity.class).putExtra("language", "en");
        ActivityController<CaptureActivity> c = Robolectric.buildActivity(CaptureActivity.class, intent).setup();
        controller = c;
        return c.get();
    }

    private static void enter(CaptureActivity scanner, String code) {
        ((EditText) scanner.findViewById(R.id.qr_scan_content_val)).setText(code);
        scanner.findViewById(R.id.qr_scan_content_btn).performClick();
    }

    @Test
    public void addingAnAcWhoseProductTheLicensedServiceWontGiveOffersTheModelList() throws Exception {
        CaptureActivity scanner = openScanner();
        ShadowAlertDialog.reset();

        enter(scanner, "AC;ESV12CRU-A1;SN0001");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        assertEquals(app.getString(R.string.str_err_qrcode), shadowOf(alert).getMessage().toString());
    }

    @Test
    public void addingAnAcOfAKnownProductStartsItsSetupWithModelSerialAndResetGuide() throws Exception {
        ProductInfo product = new ProductInfo();
        product.setModel("ESV12CRU-A1");
        product.setPid("0000000000000000000000003c620000");
        product.setResettext("Hold the Wi-Fi button for 5 seconds.");
        product.setResetpic("/reset/esv12.png");
        AirApplication.mProductInfoList.add(product);
        CaptureActivity scanner = openScanner();

        enter(scanner, "AC;ESV12CRU-A1;SN0001");
        waitFor(() -> shadowOf(scanner).peekNextStartedActivityForResult() != null);

        Intent next = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(ConfigureStartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ESV12CRU-A1", next.getStringExtra("INTENT_MODELNUMBER"));
        assertEquals("SN0001", next.getStringExtra("INTENT_SN"));
        assertEquals("Hold the Wi-Fi button for 5 seconds.", next.getStringExtra("INTENT_RESETTEXT"));
    }
}
