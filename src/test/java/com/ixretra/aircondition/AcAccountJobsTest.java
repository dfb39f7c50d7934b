/*
 * Robolectric tests that drive the account screens by clicking views and then reading back toasts,
 * alert dialogs, error text and started intents. setUp signs a user into AirApplication's shared
 * user state and resolves the licence-error text that most tests expect. Each test opens its first
 * screen through AcScreens and reaches every following screen the same way, and tearDown hands the
 * opened screens to closeAll. The two avatar tests return the picker, camera and crop results by
 * hand through the activity shadow.
 */
package com.ixretra.aircondition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixretra.aircondition.activity.CropActivity;
import com.ixretra.aircondition.activity.DeviceListActivity;
import com.ixretra.aircondition.activity.account.AccountActivity;
import com.ixretra.aircondition.activity.account.AccountTermActivity;
import com.ixretra.aircondition.activity.account.AreaSelectActivity;
import com.ixretra.aircondition.activity.account.ForgotPasswordActivity;
import com.ixretra.aircondition.activity.account.LoginActivity;
import com.ixretra.aircondition.activity.account.PrivacyActivity;
import com.ixretra.aircondition.activity.account.RegisterActivity;
import com.ixretra.aircondition.activity.account.RegisterPwdActivity;
import com.ixretra.aircondition.activity.account.ResetPwdActivity;
import com.ixretra.aircondition.activity.setting.BasicSettingActivity;
import com.ixretra.life.app.DeviceApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The module's own account jobs (J7-J11b), from the AC list the add flow falls back to: the
 * drawer's logout leads to the module's welcome screen, and from there log-in, registration and
 * password reset. The SDK stand-in refuses the app's licence, so every account call answers
 * the licence error and the screens show it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class AcAccountJobsTest {

    private Context app;
    /**
     * Text of R.string.air_err_license, resolved in setUp before every test; each refusal
     * assertion compares against it, so the resource wording can change without breaking them.
     */
    private String refused;
    /**
     * JUnit builds a new test instance for each test method, so this AcScreens never carries
     * screens over from one test to the next.
     */
    private final AcScreens screens = new AcScreens();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        refused = app.getString(R.string.air_err_license);
        // Signs a user in before every test, so the AC list's logout has a user id to forget; the
        // first test checks that getUserid is null afterwards.
        AirApplication.mBlUserInfoUnits.login("u-1", "ann@example.com", "s-1", "Ann", null);
    }

    @After
    public void tearDown() {
        // @After runs even when a test fails, so screens left open by a failed assertion still
        // reach closeAll.
        screens.closeAll();
    }

    /** The AC list as the add flow's location dialog opens it ("cancel" goes back to it). */
    private DeviceListActivity acList() {
        return screens.open(DeviceListActivity.class,
                new Intent(app, DeviceListActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /** The basic settings, opened from the AC list's drawer. */
    private BasicSettingActivity basicSettings() throws Exception {
        DeviceListActivity list = acList();
        // The basic settings entry sits in the AC list's drawer; the click starts
        // BasicSettingActivity, and screens.next returns it.
        list.findViewById(R.id.basic_setting_layout).performClick();
        return screens.next(list, BasicSettingActivity.class);
    }

    /**
     * Casts whatever view the id finds to EditText, so an id naming another widget throws
     * ClassCastException, and an id missing from the screen throws NullPointerException on
     * setText.
     */
    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void theAcListShowsNoAcAndItsLogoutForgetsTheUserAndOpensTheWelcomeScreen() throws Exception {
        DeviceListActivity list = acList();
        // The row count is checked only once the no-equipment label shows, so the assertion reads
        // the list in its empty state and not at the moment the screen opened.
        AcScreens.waitFor(() -> list.findViewById(R.id.noequipment_tv).getVisibility() == View.VISIBLE);
        // Once a ListView has header or footer views, its adapter counts them as rows, so they are
        // subtracted: for example, one header, no AC and one footer give 2 - 1 - 1 = 0.
        assertEquals(0, ((ListView) list.findViewById(R.id.dev_listview)).getAdapter().getCount()
                - ((ListView) list.findViewById(R.id.dev_listview)).getHeaderViewsCount()
                - ((ListView) list.findViewById(R.id.dev_listview)).getFooterViewsCount());

        list.findViewById(R.id.btn_logout).performClick();
        // Choice 0 of the logout confirmation is the one that goes ahead, as the three assertions
        // that follow show.
        AcScreens.answerAlert(0);

        screens.next(list, AccountActivity.class);
        // After logout the user id set in setUp is gone, and the list screen finishes instead of
        // staying under the welcome screen.
        assertNull(AirApplication.mBlUserInfoUnits.getUserid());
        assertTrue(list.isFinishing());
    }

    @Test
    public void loggingInFromTheWelcomeScreenShowsTheLicenceRefusal() throws Exception {
        AccountActivity welcome = screens.open(AccountActivity.class, new Intent(app, AccountActivity.class));
        welcome.findViewById(R.id.air_account_login).performClick();
        final LoginActivity login = screens.next(welcome, LoginActivity.class);
        // type needs a root view, so the window's decor view is passed, and findViewById on it
        // reaches the log-in form's fields.
        type(login.getWindow().getDecorView(), R.id.account_view, "ann@example.com");
        type(login.getWindow().getDecorView(), R.id.password_view, "secret1");

        // The string toastAfter returns for the log-in click must be the licence error.
        assertEquals(refused, AcScreens.toastAfter(() -> login.findViewById(R.id.btn_login).performClick()));
        // peekNextStartedActivity leaves the started-activity queue as it is; null means the
        // refused log-in opened no further screen.
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void registeringInEuropeGoesThroughThePrivacyPageAndTheCodeRequestIsRefused() throws Exception {
        AccountActivity welcome = screens.open(AccountActivity.class, new Intent(app, AccountActivity.class));
        welcome.findViewById(R.id.air_account_register).performClick();
        AreaSelectActivity area = screens.next(welcome, AreaSelectActivity.class);
        ((ListView) area.findViewById(R.id.area_listView)).setItemChecked(0, true);
        area.findViewById(R.id.btn_confirm).performClick();
        PrivacyActivity privacy = screens.next(area, PrivacyActivity.class);
        privacy.findViewById(R.id.btn_agree).performClick();
        RegisterActivity register = screens.next(privacy, RegisterActivity.class);
        type(register.getWindow().getDecorView(), R.id.account_view, "ann@example.com");

        register.findViewById(R.id.btn_register).performClick();

        // On this form the refusal shows as text in the error hint, not as a toast as on the other
        // screens.
        assertEquals(refused, AcScreens.textOf((TextView) register.findViewById(R.id.err_hint_tv)));
    }

    @Test
    public void registeringInSoutheastAsiaGoesThroughPrivacyAndTermsAndTheSdkRefusesCodeAndAccount() throws Exception {
        AreaSelectActivity area = screens.open(AreaSelectActivity.class, new Intent(app, AreaSelectActivity.class));
        ((ListView) area.findViewById(R.id.area_listView)).setItemChecked(1, true);
        area.findViewById(R.id.btn_confirm).performClick();
        RegisterActivity register = screens.next(area, RegisterActivity.class);
        // The account is typed as a string of digits rather than an e-mail address, and the form
        // still moves on to the privacy page.
        type(register.getWindow().getDecorView(), R.id.account_view, "0812345678");
        register.findViewById(R.id.btn_register).performClick();
        PrivacyActivity privacy = screens.next(register, PrivacyActivity.class);
        privacy.findViewById(R.id.btn_agree).performClick();
        AccountTermActivity terms = screens.next(privacy, AccountTermActivity.class);
        terms.findViewById(R.id.air_term_agree).performClick();
        // Toasts are counted before reaching the password screen, so the wait below reacts only to
        // a toast raised after that point; for example, with 3 toasts shown so far it waits for a
        // 4th.
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        final RegisterPwdActivity password = screens.next(terms, RegisterPwdActivity.class);
        AcScreens.waitFor(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
        // After the wait, the latest toast is the one beyond the baseline, and it must be the
        // licence error.
        assertEquals(refused, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // With the code and password filled in, the final register click raises a second licence
        // refusal.
        type(password.getWindow().getDecorView(), R.id.verification_tv, "1234");
        type(password.getWindow().getDecorView(), R.id.password_tv, "secret1");
        assertEquals(refused, AcScreens.toastAfter(() -> password.findViewById(R.id.btn_register).performClick()));
    }

    @Test
    public void resettingAForgottenPasswordIsRefused() throws Exception {
        LoginActivity login = screens.open(LoginActivity.class, new Intent(app, LoginActivity.class));
        login.findViewById(R.id.password_forgot_tv).performClick();
        final ForgotPasswordActivity forgot = screens.next(login, ForgotPasswordActivity.class);
        // With account, new password and code all filled in, the reset click gets as far as the
        // licence refusal.
        type(forgot.getWindow().getDecorView(), R.id.account_view, "ann@example.com");
        type(forgot.getWindow().getDecorView(), R.id.password_tv, "newsecret");
        type(forgot.getWindow().getDecorView(), R.id.verification_tv, "1234");

        assertEquals(refused, AcScreens.toastAfter(() -> forgot.findViewById(R.id.btn_resetpwd).performClick()));
    }

    @Test
    public void changingThePasswordFromBasicSettingsIsRefusedAndEachMistakeShowsItsOwnMessage() throws Exception {
        BasicSettingActivity basic = basicSettings();
        basic.findViewById(R.id.reset_pwd_layout).performClick();
        final ResetPwdActivity reset = screens.next(basic, ResetPwdActivity.class);
        View form = reset.getWindow().getDecorView();
        type(form, R.id.original_pwd_tv, "secret1");
        // A three-letter new password, even one that matches its confirmation, gets the message
        // stored under str_empty_password.
        type(form, R.id.new_pwd_tv, "abc");
        type(form, R.id.confirm_pwd_tv, "abc");
        assertEquals(app.getString(R.string.str_empty_password),
                AcScreens.toastAfter(() -> reset.findViewById(R.id.btn_next).performClick()));
        // A new password equal to the original one gets the must-differ message.
        type(form, R.id.new_pwd_tv, "secret1");
        type(form, R.id.confirm_pwd_tv, "secret1");
        // Real time passes before each further click on btn_next, 600 ms here and before each
        // later click in this test; the rename test in the add-flow tests pauses the same way.
        Thread.sleep(600);
        // This message and the mismatch message below are compared as literal English text, not
        // through resources, so rewording them in the app breaks these assertions.
        assertEquals("The new password must differ from the current one",
                AcScreens.toastAfter(() -> reset.findViewById(R.id.btn_next).performClick()));
        type(form, R.id.new_pwd_tv, "newsecret");
        // A confirmation that differs from the new password gets the do-not-match message.
        type(form, R.id.confirm_pwd_tv, "newsecret2");
        Thread.sleep(600);
        assertEquals("The passwords do not match", AcScreens.toastAfter(() -> reset.findViewById(R.id.btn_next).performClick()));

        // With the confirmation fixed, the form raises no message of its own, and the click ends
        // in the licence refusal.
        type(form, R.id.confirm_pwd_tv, "newsecret");
        Thread.sleep(600);
        assertEquals(refused, AcScreens.toastAfter(() -> reset.findViewById(R.id.btn_next).performClick()));
    }

    @Test
    public void aNewAvatarFromTheAlbumIsCroppedAndItsUploadRefused() throws Exception {
        // Declared final because the lambda passed to toastAfter at the end of this test uses it.
        final BasicSettingActivity basic = basicSettings();
        basic.findViewById(R.id.account_icon_layout).performClick();
        // Item 1 of the avatar source dialog starts the album picker, as the ACTION_PICK check
        // shows; the camera test picks item 0.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // getNextStartedActivity removes the intent it returns from the queue, so the next call
        // reads the crop screen's intent.
        Intent album = shadowOf(basic).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());

        // Returns the picker's answer by hand: a content URI for one picture, as if the user had
        // chosen it.
        shadowOf(basic).receiveResult(album, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        final Intent crop = shadowOf(basic).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop width extra is 160 in both avatar tests; a missing extra would read as 0, the
        // default passed here.
        assertEquals(160, crop.getIntExtra("INTENT_CROP_X", 0));

        // A real 200 by 200 PNG is written to the cache, so the path returned from the crop points
        // at a readable file.
        File picture = new File(app.getCacheDir(), "cropped.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The crop's answer carries that file path under data; receiving it leads to the upload,
        // whose refusal toast is compared.
        assertEquals(refused, AcScreens.toastAfter(() -> shadowOf(basic).receiveResult(crop,
                android.app.Activity.RESULT_OK, new Intent().putExtra("data", picture.getPath()))));
    }

    @Test
    public void aNewAvatarFromTheCameraIsWrittenThroughAContentUriAndCropped() throws Exception {
        BasicSettingActivity basic = basicSettings();
        basic.findViewById(R.id.account_icon_layout).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(basic).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is given a content URI to write to, not a file path.
        assertEquals("content", output.getScheme());

        // Writes a 320 by 240 PNG through the content resolver into that URI, doing the camera's
        // part.
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The camera result carries no intent data; the picture exists only at the output URI
        // written above.
        shadowOf(basic).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        CropActivity crop = screens.next(basic, CropActivity.class);
        assertEquals(160, crop.getIntent().getIntExtra("INTENT_CROP_X", 0));
        // A drawable in the crop view shows that the picture was read back from the output URI.
        assertNotNull(((ImageView) crop.findViewById(R.id.cropImageView)).getDrawable());
    }
}
