/*
 * Robolectric tests that sign in through HomeSession, open UpdateProfileActivity as the Support
 * tab would, and type into its fields directly. The setup keeps the activity, its update button
 * and its first-name field in fields, so each test starts from a freshly opened form. The second
 * test checks the result by reading the profile back from the server with
 * HomeSession.fetchProfile.
 */
package com.ixretra.life.app.homePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import com.ixretra.life.app.UpdateProfileActivity;
import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.dev.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** View and update the profile: the form's checks, and an update reaching the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class ProfileTest {

    private UpdateProfileActivity profile;
    private View update;
    private EditText firstName;

    @Before
    public void open() throws Exception {
        // Signing in must come first: the form is filled from the signed-in user's profile, as the
        // first assertion of the validation test shows.
        HomeSession.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateProfileActivity.class);
        // The Support tab test checks that its profile row sets this same extra to true.
        intent.putExtra("isFromSupport", true);
        profile = (UpdateProfileActivity) Screens.open(intent);
        update = profile.findViewById(R.id.button_update_profile);
        firstName = profile.findViewById(R.id.update_firstname);
    }

    @Test
    public void namesMustBeLettersAndThePhoneNumberEightToTenDigits() {
        TextInputLayout firstNameLayout = profile.findViewById(R.id.firstname);
        assertEquals("Ada", firstName.getText().toString());
        // With the stored values unchanged, the button stays disabled until an edit passes
        // validation.
        assertFalse(update.isEnabled());

        // setText fires the field's watchers at once, so the error and the button state can be
        // read right after each call.
        firstName.setText("");
        assertEquals(profile.getString(R.string.please_enter_firstName), String.valueOf(firstNameLayout.getError()));
        assertFalse(update.isEnabled());
        firstName.setText("Ada9");
        assertNotNull(firstNameLayout.getError());
        firstName.setText("Grace");
        assertNull(firstNameLayout.getError());
        assertTrue(update.isEnabled());

        EditText phone = profile.findViewById(R.id.update_MobileNo);
        // Four digits is below the eight-digit minimum. The phone layout shows an error and the
        // button turns off again, even though the name is now valid.
        phone.setText("1234");
        assertNotNull(((TextInputLayout) profile.findViewById(R.id.phone_num_layout)).getError());
        assertFalse(update.isEnabled());
    }

    @Test
    public void anUpdatedNameIsSavedOnTheServer() {
        firstName.setText("Grace");
        Screens.tap(update);

        // The success toast marks the end of the update request, and only then is the server's
        // copy read.
        Screens.waitFor(() -> profile.getString(R.string.profile_update_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Grace", HomeSession.fetchProfile().getUserDetails().getFirstName());
    }
}
