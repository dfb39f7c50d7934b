/*
 * Robolectric test that signs in with a simulated washer, waits for it to read as connected, and
 * then sets its cycle counter in the EcpCloud stub so the home page shows a rating sheet. A rating
 * of three leads to a started RatingBarActivity, which the test opens and submits with one reason.
 * It then builds a GetCycleCount use case by hand and polls the server until the saved count
 * matches the counter.
 */
package com.ixretra.life.app.homePage;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.applianceOverview.RatingBarActivity;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.adapter.MFPAdapterRepository;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Request.GetCycleCountRequest;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.usecase.user.GetCycleCount_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetLocalToken;
import com.ixretra.stubs.ecp.EcpCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Rate an appliance: every fifth cycle of a connected washer asks the user on the home page for a rating. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class RatingTest {

    @Test
    public void aLowRatingAfterTheFifthCycleAsksWhyAndSavesTheCount() throws Exception {
        HomePageActivity home = HomeSession.openHome(HomeSession.signIn(HomeSession.simulatedWasher()));
        Screens.waitFor(() -> "CONNECTED".equals(EcpUtils.Instance(home).getApplianceConnectivityStatus("91000001")));

        // the washer finishes its 45th cycle
        EcpCloud.get().appliance("91000001").set("WM1", "TotalCycleCounter", "45");
        // Checking both the type and isShowing keeps an earlier or dismissed dialog from being
        // taken for the rating sheet.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((RatingBar) sheet.findViewById(R.id.ratingBar)).setRating(3);

        // A rating of three makes the sheet start a screen asking why. Its event id joins the type
        // prefix, the serial number and the cycle count: WM, 91000001 and 45 give WM_91000001_45.
        Intent why = Screens.nextStarted();
        assertEquals("WM_91000001_45", why.getStringExtra("event"));
        // Robolectric only records the started intent, so the test opens the activity from it
        // itself.
        RatingBarActivity rating = (RatingBarActivity) Screens.open(why);
        Screens.tap(rating.findViewById(R.id.Wrinkles));
        Screens.tap(rating.findViewById(R.id.button_submit));
        assertEquals(rating.getString(R.string.rating_thanks_title), ((TextView) rating.findViewById(R.id.title)).getText().toString());

        GetCycleCount getCycleCount = new GetCycleCount();
        // The use case is built outside the app's injection, so its repository is set through the
        // generated members injector before create is called.
        GetCycleCount_MembersInjector.injectSetUserRepository(getCycleCount, new MFPAdapterRepository());
        GetCycleCountRequest request = new GetCycleCountRequest();
        request.setToken(GetLocalToken.Instance().getUserSession().getAuthToken());
        request.setSrNo("91000001");
        // The count is saved after submitting without blocking, so the server is polled until it
        // returns 45.
        Screens.waitFor(() -> HomeSession.await(getCycleCount.create(GetCycleCount.Input.initialize(request))).getData().getTotalCycleCount() == 45);
    }
}
