package com.ixretra.aircondition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.broadlink.sdk.data.controller.BLDNADevice;

import com.ixretra.aircondition.activity.DeviceListActivity;
import com.ixretra.aircondition.activity.account.PrivacyActivity;
import com.ixretra.aircondition.activity.setting.AboutActivity;
import com.ixretra.aircondition.activity.setting.AppSettingActivity;
import com.ixretra.aircondition.activity.setting.DeviceShareActivity;
import com.ixretra.aircondition.activity.setting.DeviceShareCodeActivity;
import com.ixretra.aircondition.activity.setting.DeviceShareListActivity;
import com.ixretra.aircondition.activity.setting.FAQActivity;
import com.ixretra.aircondition.activity.setting.LanguageActivity;
import com.ixretra.aircondition.activity.setting.PrivacyContactActivity;
import com.ixretra.aircondition.activity.setting.PrivacySetActivity;
import com.ixretra.aircondition.activity.setting.ServiceTelephoneActivity;
import com.ixretra.aircondition.activity.setting.SupportActivity;
import com.ixretra.aircondition.activity.setting.VersionInfoActivity;
import com.ixretra.aircondition.data.DeviceTempInfo;
import com.ixretra.aircondition.http.data.BLApiUrls;
import com.ixretra.aircondition.scans.activity.CaptureActivity;
import com.ixretra.life.app.DeviceApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * The AC list's drawer (J28-J36) and the share code in the add flow's scanner: sharing, app
 * settings, privacy, version and support. What goes through the SDK or its family service is
 * refused (unlicensed); the version check and the web pages come from their own hosts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class AcHomeJobsTest {

    private Context app;
    private String refused;
    private final AcScreens screens = new AcScreens();
    private DeviceListActivity list;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        refused = app.getString(R.string.air_err_license);
        AirApplication.mOwnDevList.clear();
        AirApplication.mDevList.clear();
        list = screens.open(DeviceListActivity.class,
                new Intent(app, DeviceListActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @After
    public void tearDown() {
        screens.closeAll();
    }

    @Test
    public void sharingFindsNoOwnAcAndNoMembersAndAShareCodeIsRejected() throws Exception {
        list.findViewById(R.id.device_shareing_layout).performClick();
        final DeviceShareActivity share = screens.next(list, DeviceShareActivity.class);
        assertEquals("0", ((TextView) share.findViewById(R.id.device_number_tv)).getText().toString());
        assertEquals(app.getString(R.string.str_share_no_device),
                AcScreens.toastAfter(() -> share.findViewById(R.id.start_share_layout).performClick()));
        assertEquals(app.getString(R.string.str_share_no_members),
                AcScreens.toastAfter(() -> share.findViewById(R.id.share_number_layout).performClick()));

        final CaptureActivity scanner = screens.open(CaptureActivity.class,
                new Intent(app, CaptureActivity.class).putExtra("language", "en"));
        ((EditText) scanner.findViewById(R.id.qr_scan_content_val)).setText("ixretra;A1B2C3D4E5F6G7H8");
        assertEquals("Invalid qr code", AcScreens.toastAfter(() -> scanner.findViewById(R.id.qr_scan_content_btn).performClick()));
    }

    @Test
    public void twoTickedAcsOpenTheShareCodeScreenWithBoth() throws Exception {
        // The family's ACs as its refresh gives them past the SDK's licence check.
        for (String did : new String[] {"d-1", "d-2", "d-3"}) {
            BLDNADevice ac = new BLDNADevice();
            ac.setDid(did);
            ac.setName("AC " + did);
            AirApplication.mDevList.add(new DeviceTempInfo(ac, "24", "f-1", 0));
        }
        list.findViewById(R.id.device_shareing_layout).performClick();
        DeviceShareActivity share = screens.next(list, DeviceShareActivity.class);
        share.findViewById(R.id.start_share_layout).performClick();
        DeviceShareListActivity picker = screens.next(share, DeviceShareListActivity.class);
        ListView acs = (ListView) picker.findViewById(R.id.device_share_listView);
        acs.performItemClick(acs.getChildAt(0), 0, 0);
        acs.performItemClick(acs.getChildAt(2), 2, 2);
        assertTrue(((Checkable) acs.getChildAt(2)).isChecked());

        picker.findViewById(R.id.btn_share).performClick();
        DeviceShareCodeActivity code = screens.next(picker, DeviceShareCodeActivity.class);
        assertEquals(Arrays.asList("d-1", "d-3"), code.getIntent().getStringArrayListExtra("INTENT_DEVICE_DIDS"));
    }

    @Test
    public void languageTimeAndPrivacyChoicesAreSavedToTheFamilyWhichRefusesThem() throws Exception {
        list.findViewById(R.id.app_setting_layout).performClick();
        final AppSettingActivity settings = screens.next(list, AppSettingActivity.class);

        settings.findViewById(R.id.language_setting_layout).performClick();
        LanguageActivity language = screens.next(settings, LanguageActivity.class);
        final ListView languages = (ListView) language.findViewById(R.id.language_listView);
        assertEquals(refused, AcScreens.toastAfter(() ->
                languages.performItemClick(languages.getAdapter().getView(0, null, languages), 0, 0)));

        settings.findViewById(R.id.time_setting_layout).performClick();
        assertEquals(refused, AcScreens.toastAfter(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)));
        assertEquals(app.getString(R.string.str_time_12), ((TextView) settings.findViewById(R.id.time_setting_tv)).getText().toString());
        assertEquals("24", AirApplication.mBlSettingUnits.getTimeSystem());

        settings.findViewById(R.id.sharedata_layout).performClick();
        PrivacySetActivity privacy = screens.next(settings, PrivacySetActivity.class);
        final CheckBox dnaControl = (CheckBox) privacy.findViewById(R.id.dnacontrol_switch);
        assertEquals(refused, AcScreens.toastAfter(() -> dnaControl.performClick()));
    }

    @Test
    public void thePrivacyPagesVersionCheckAndSupportOpen() throws Exception {
        list.findViewById(R.id.app_setting_layout).performClick();
        AppSettingActivity settings = screens.next(list, AppSettingActivity.class);
        settings.findViewById(R.id.privacy_layout).performClick();
        PrivacyActivity policy = screens.next(settings, PrivacyActivity.class);
        assertTrue(shadowOf((WebView) policy.findViewById(R.id.privacy_webview)).getLastLoadedUrl().startsWith("https://www.vendor.example/privacy/"));
        settings.findViewById(R.id.contact_layout).performClick();
        PrivacyContactActivity contact = screens.next(settings, PrivacyContactActivity.class);
        contact.findViewById(R.id.privacy_phone).performClick();
        assertEquals("tel:+00 555 0100", shadowOf(contact).getNextStartedActivity().getDataString());
        contact.findViewById(R.id.privacy_mail).performClick();
        assertEquals("mailto:privacy@mail.example", shadowOf(contact).getNextStartedActivity().getDataString());

        settings.findViewById(R.id.version_setting_layout).performClick();
        final VersionInfoActivity version = screens.next(settings, VersionInfoActivity.class);
        assertEquals("2.8", AcScreens.textOf((TextView) version.findViewById(R.id.server_version_tv)));
        ShadowAlertDialog.reset();
        version.findViewById(R.id.btn_upgrade).performClick();
        assertEquals(app.getString(R.string.str_upgrade_msg),
                shadowOf(AcScreens.answerAlert(0)).getMessage().toString());
        assertEquals("https://play.google.com/store/apps/details?id=com.ixretra.airconditioner",
                shadowOf(version).getNextStartedActivity().getDataString());

        list.findViewById(R.id.about_us_layout).performClick();
        SupportActivity support = screens.next(list, SupportActivity.class);
        support.findViewById(R.id.faq_layout).performClick();
        FAQActivity faq = screens.next(support, FAQActivity.class);
        assertTrue(shadowOf((WebView) faq.findViewById(R.id.faq_webview)).getLastLoadedUrl().startsWith(BLApiUrls.FAQ_URL));
        support.findViewById(R.id.email_layout).performClick();
        assertEquals("mailto:support@mail.example", shadowOf(support).getNextStartedActivity().getDataString());
        support.findViewById(R.id.call_layout).performClick();
        AboutActivity about = screens.next(support, AboutActivity.class);
        about.findViewById(R.id.website_tv).performClick();
        assertEquals("http://www.vendor.example", shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.phone_layout).performClick();
        screens.next(about, ServiceTelephoneActivity.class);
    }
}
