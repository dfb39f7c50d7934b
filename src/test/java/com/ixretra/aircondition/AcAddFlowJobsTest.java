/*
 * Robolectric tests for the AC add flow screens: picking a model, the scanner's manual code entry
 * and its two alert choices, setting up on home Wi-Fi and the hotspot fallback, declining
 * location, and naming a paired AC. phoneOn sets the phone's network, Wi-Fi name, location
 * provider and permission through Robolectric shadows before a screen reads them. The set-up tests
 * advance the main looper's clock in whole seconds while sleeping briefly in real time. This lets
 * a one-minute timer be crossed in a few seconds and checked just before and just after it fires.
 */
package com.ixretra.aircondition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.ListView;

import cn.com.broadlink.sdk.data.controller.BLDNADevice;

import com.ixretra.aircondition.activity.ConfigureNetworkActivity;
import com.ixretra.aircondition.activity.DeviceConnectActivity;
import com.ixretra.aircondition.activity.DeviceListActivity;
import com.ixretra.aircondition.activity.config.ConfigureAPActivity;
import com.ixretra.aircondition.activity.config.ConfigureResetActivity;
import com.ixretra.aircondition.activity.config.ConfigureStartActivity;
import com.ixretra.aircondition.activity.config.DeviceModelActivity;
import com.ixretra.aircondition.activity.config.DeviceRenameActivity;
import com.ixretra.aircondition.scans.activity.CaptureActivity;
import com.ixretra.life.app.DeviceApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

/**
 * The add flow after the scanner (J12-J15): the model list, the set-up guide, putting the AC on
 * the home Wi-Fi, the hotspot fallback and naming the AC. The SDK stand-in refuses the app's
 * licence, so the Wi-Fi set-up finds no AC, the hotspot set-up is refused, binding fails, and the
 * app service (which issued no licence) gives no product.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class AcAddFlowJobsTest {

    private Application app;
    private final AcScreens screens = new AcScreens();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The product list is static on AirApplication, so it is emptied here to give each test
        // the same starting point.
        AirApplication.mProductInfoList.clear();
    }

    @After
    public void tearDown() {
        screens.closeAll();
    }

    /** The phone on this Wi-Fi network, with location on and allowed. */
    private void phoneOn(String ssid) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports an active, available Wi-Fi connection (type TYPE_WIFI, subtype 0, CONNECTED), so
        // the screens see the phone as on Wi-Fi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID set here is what the network and hotspot screens show as the Wi-Fi name;
        // phoneOn("HomeNet") leads to "HomeNet" in wifi_name_tv.
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // Location is switched on and fine location granted, so set-up screens do not stop at the
        // location prompt covered by the declining-location test.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void pickingAModelInsteadOfScanningFindsNoProductAtTheUnlicensedService() throws Exception {
        CaptureActivity scanner = screens.open(CaptureActivity.class,
                new Intent(app, CaptureActivity.class).putExtra("language", "en"));
        scanner.findViewById(R.id.no_qr_code_tv).performClick();
        DeviceModelActivity models = screens.next(scanner, DeviceModelActivity.class);
        final ListView list = (ListView) models.findViewById(R.id.device_model_listView);
        // The wait covers the model list being filled after the screen opens, and then the count
        // must be exactly 10.
        AcScreens.waitFor(() -> list.getAdapter().getCount() == 10);
        assertEquals(10, list.getAdapter().getCount());

        // getView(0, null, list) builds the first row's view, and performItemClick takes it with
        // position 0 and id 0; the tap ends in the network error toast.
        assertEquals(app.getString(R.string.str_err_network), AcScreens.toastAfter(() ->
                list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0)));
    }

    @Test
    public void continuingAfterAnUnrecognisedCodeOpensTheModelListForTheResultTheScannerReturns() throws Exception {
        CaptureActivity scanner = screens.open(CaptureActivity.class,
                new Intent(app, CaptureActivity.class).putExtra("language", "en"));
        // Clears dialogs recorded earlier, so answerAlert and getLatestAlertDialog see only the
        // alert this code raises.
        ShadowAlertDialog.reset();
        ((EditText) scanner.findViewById(R.id.qr_scan_content_val)).setText("AC;KFR-35GW;SN4455667788");
        scanner.findViewById(R.id.qr_scan_content_btn).performClick();
        // The typed code is not one the scanner accepts, so an alert with str_err_qrcode appears;
        // choice 1 carries on to the model list.
        assertEquals(app.getString(R.string.str_err_qrcode), shadowOf(AcScreens.answerAlert(1)).getMessage().toString());

        ShadowActivity.IntentForResult models = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(DeviceModelActivity.class.getName(), models.intent.getComponent().getClassName());
        // The model list is started for a result with request code 5.
        assertEquals(5, models.requestCode);
    }

    @Test
    public void anAcAddedInTheScannerOpenedToScanAgainIsReportedToTheFirstScannersCaller() throws Exception {
        CaptureActivity scanner = screens.open(CaptureActivity.class,
                new Intent(app, CaptureActivity.class).putExtra("language", "en"));
        ShadowAlertDialog.reset();
        ((EditText) scanner.findViewById(R.id.qr_scan_content_val)).setText("AC;KFR-35GW;SN4455667788");
        scanner.findViewById(R.id.qr_scan_content_btn).performClick();
        // Choice 0 of the same alert opens another scanner for a result instead of the model list.
        AcScreens.answerAlert(0);
        ShadowActivity.IntentForResult again = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), again.intent.getComponent().getClassName());

        // The second scanner's answer: an onboarded AC with its did and serial number.
        Intent added = new Intent().putExtra("isOnboarded", true).putExtra("did", "d-7").putExtra("sn", "SN4455667788");
        shadowOf(scanner).receiveResult(again.intent, android.app.Activity.RESULT_OK, added);
        // The first scanner finishes and passes RESULT_OK and the did "d-7" on to whatever started
        // it.
        assertTrue(scanner.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("d-7", shadowOf(scanner).getResultIntent().getStringExtra("did"));
    }

    @Test
    public void puttingTheAcOnTheHomeWifiFindsNoAcAndTheHotspotSetUpIsRefused() throws Exception {
        phoneOn("HomeNet");
        // The guide needs the model number, serial number, reset picture path and reset text
        // extras, all of which are handed down to the screens after it.
        Intent start = new Intent(app, ConfigureStartActivity.class)
                .putExtra("INTENT_MODELNUMBER", "ESV12CRU-A1").putExtra("INTENT_SN", "SN0001")
                .putExtra("INTENT_RESETPIC", "/reset/esv12.png").putExtra("INTENT_RESETTEXT", "Hold the Wi-Fi button.");
        ConfigureStartActivity guide = screens.open(ConfigureStartActivity.class, start);
        guide.findViewById(R.id.btn_ready).performClick();
        ConfigureResetActivity reset = screens.next(guide, ConfigureResetActivity.class);
        reset.findViewById(R.id.btn_next).performClick();
        ConfigureNetworkActivity network = screens.next(reset, ConfigureNetworkActivity.class);
        // The network screen fills the Wi-Fi name from the SSID phoneOn set; only the password is
        // typed.
        assertEquals("HomeNet", ((EditText) network.findViewById(R.id.wifi_name_tv)).getText().toString());
        ((EditText) network.findViewById(R.id.password_tv)).setText("home-pass");
        // Clears older dialogs, so the loop below stops on the failure alert only.
        ShadowAlertDialog.reset();

        network.findViewById(R.id.btn_configure).performClick();
        // The set-up waits a minute for the AC to show up on the network.
        for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(10);
        }
        // Choice 0 of the set-up failure alert leads to the hotspot screen.
        assertEquals(app.getString(R.string.str_err_configure_network),
                shadowOf(AcScreens.answerAlert(0)).getMessage().toString());

        ConfigureAPActivity hotspot = screens.next(network, ConfigureAPActivity.class);
        // The hotspot screen carries over the home network name entered before.
        assertEquals("HomeNet", ((EditText) hotspot.findViewById(R.id.wifi_name_tv)).getText().toString());
        hotspot.findViewById(R.id.btn_next).performClick();
        DeviceConnectActivity connect = screens.next(hotspot, DeviceConnectActivity.class);
        // The phone is moved onto the AC's own hotspot before next is tapped on the connect
        // screen; the tap ends in the check-connection alert.
        phoneOn("Air_Conditioner_1A2B");
        ShadowAlertDialog.reset();
        connect.findViewById(R.id.btn_next).performClick();
        AcScreens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(app.getString(R.string.str_check_connection_msg),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void settingUpAgainAfterBackingOutOfTheWaitGivesTheNewTryItsFullMinute() throws Exception {
        ConfigureNetworkActivity network = startSetUpOnHomeWifi();
        Thread.sleep(500); // the set-up's worker starts its minute's wait (the SDK refuses the config at once)
        // Backing out of the wait dialog cancels the first try; the clock then moves on 30 s.
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        network.findViewById(R.id.btn_configure).performClick();
        Thread.sleep(500);
        // The clock now stands 70 s after the first try and 40 s after the second. Any timer left
        // from the first try would already have passed its minute, so no alert may exist yet.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        // 25 s more puts the second try at 65 s, past its own minute, so its failure alert must
        // now show.
        assertEquals(app.getString(R.string.str_err_configure_network),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void turningThePhoneDuringTheWaitShowsNoFailureFromTheClosedScreenAMinuteLater() throws Exception {
        ConfigureNetworkActivity network = startSetUpOnHomeWifi();
        Thread.sleep(500);
        // Recreating the screen mid-wait closes the screen that started the set-up.
        network.recreate();
        // 61 s is just past the minute, and the closed screen must not raise the failure alert.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** With the phone on the home Wi-Fi, the user taps Configure on the network screen. */
    private ConfigureNetworkActivity startSetUpOnHomeWifi() throws Exception {
        phoneOn("HomeNet");
        ConfigureNetworkActivity network = screens.open(ConfigureNetworkActivity.class,
                new Intent(app, ConfigureNetworkActivity.class).putExtra("INTENT_MODELNUMBER", "ESV12CRU-A1"));
        // Clears dialogs shown before Configure is tapped, so the callers' alert checks see only
        // what the set-up raises.
        ShadowAlertDialog.reset();
        network.findViewById(R.id.btn_configure).performClick();
        return network;
    }

    @Test
    public void decliningToTurnOnLocationLeavesTheSetUpForTheAcList() throws Exception {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both providers are turned off, so neither reports location as enabled, and no phoneOn
        // call turns them back on.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ConfigureNetworkActivity network = screens.open(ConfigureNetworkActivity.class,
                new Intent(app, ConfigureNetworkActivity.class).putExtra("INTENT_MODELNUMBER", "ESV12CRU-A1"));
        // Opening the network screen raises the location prompt, which choice 1 declines.
        assertEquals(app.getString(R.string.str_location_enable), shadowOf(AcScreens.answerAlert(1)).getMessage().toString());

        DeviceListActivity list = screens.next(network, DeviceListActivity.class);
        assertTrue(network.isFinishing());
        // After the decline the network screen finishes, and the AC list shows its scan icon.
        assertEquals(android.view.View.VISIBLE, list.findViewById(R.id.scan_iv).getVisibility());
    }

    @Test
    public void namingAPairedAcFailsToBindItToTheFamilyAndNothingIsReported() throws Exception {
        BLDNADevice device = new BLDNADevice();
        device.setDid("d-9");
        device.setPid("0000000000000000000000009b4f0000");
        // The rename screen is opened with AirApplication's did and device statics set to this
        // device.
        AirApplication.mDid = "d-9";
        AirApplication.mBldnaDevice = device;
        final DeviceRenameActivity rename = screens.open(DeviceRenameActivity.class,
                new Intent(app, DeviceRenameActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("INTENT_MODELNUMBER", "ESV12CRU-A1").putExtra("INTENT_SN", "SN0001"));
        ((EditText) rename.findViewById(R.id.device_name_tv)).setText("  ");
        assertEquals(app.getString(R.string.str_err_empty_device_name),
                AcScreens.toastAfter(() -> rename.findViewById(R.id.btn_next).performClick()));

        ((EditText) rename.findViewById(R.id.device_name_tv)).setText("Bedroom");
        // Real time passes before the second click, as in the password-change test.
        Thread.sleep(600);
        // The literal "Add Device Fail" toast marks the failed bind, and the screen stays open.
        assertEquals("Add Device Fail", AcScreens.toastAfter(() -> rename.findViewById(R.id.btn_next).performClick()));
        assertTrue(!rename.isFinishing());
        // The typed name was already applied to the device object before binding failed.
        assertEquals("Bedroom", device.getName());
    }
}
