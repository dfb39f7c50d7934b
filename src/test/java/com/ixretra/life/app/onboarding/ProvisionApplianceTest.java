package com.ixretra.life.app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.applianceOverview.OverViewActivity;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.app.splash.Steps;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.stubs.devices.HomeRouter;
import com.ixretra.stubs.devices.PairingAppliance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Adding a washer from the home page's add button (J1 to J5): pick it, scan its label, enter the
 * home network, put it in pairing mode; the appliance-network screen finds its access point (the
 * one the label's code names) and starts at once; the connecting screen provisions it onto the
 * home network and the cloud, registers it, and the home page shows it connected; another
 * appliance in pairing mode at the same time is offered too; an oven added the same way is kept
 * as an oven; signed in on a new phone, the All tab's row of the washer opens it. Also a wrong
 * home password (the account keeps one record of the washer), and an appliance that stops
 * answering.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, shadows = PhoneWifi.class)
public class ProvisionApplianceTest {

    @Before
    public void fastAppliance() {
        System.setProperty("standin.appliance.step.ms", "20");
        System.setProperty("standin.appliance.onchange.ms", "200");
    }

    @Test
    public void aWasherAddedFromTheHomePageEndsConnectedOnIt() throws Exception {
        FromAddButton add = FromAddButton.atHome();
        PairingAppliance washer = PairingAppliance.pairingMode("WM", "914550001", "00",
                String.valueOf(System.nanoTime() % 100000000), "A0:B1:C2:00:00:42");
        PairingAppliance dryer = PairingAppliance.pairingMode("TD", "916090001", "00",
                String.valueOf(System.nanoTime() % 100000000), "A0:B1:C2:00:00:62");

        OnBoardingConnectingScreenActivity connecting = provision(add, R.string.washer, HomeRouter.password(), washer, dryer);
        assertEquals("the label's code names the access point", washer.getSsid(), EcpUtils.getEcpQRScanAppliance().getApSSID());

        FromAddButton.runUntil(connecting::isFinishing);
        assertEquals(11, org.robolectric.Shadows.shadowOf(connecting).getResultCode());
        assertTrue(washer.isCloudConnected());
        assertFalse(dryer.isOnboarded());
        add.unwind();
        assertEquals(add.home, add.top());
        Intent connected = Screens.nextStarted();
        assertEquals(ConnectedActivity.class.getName(), connected.getComponent().getClassName());
        RecyclerView list = add.home.findViewById(R.id.rv_appliance);
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        // After a restart the user, now a platform user, adds an oven on the session kept (the
        // washer's access point is gone, so the phone is back on the home network): it is kept as
        // an oven (OV) and the connected screen names it.
        FromAddButton.restart();
        add.phone.join(HomeRouter.ssid(), 1);
        PairingAppliance oven = PairingAppliance.pairingMode("OV", "944188601", "00",
                String.valueOf(System.nanoTime() % 100000000), "A0:B1:C2:00:00:52");
        OnBoardingConnectingScreenActivity again = provision(add, R.string.oven, HomeRouter.password(), oven);
        FromAddButton.runUntil(again::isFinishing);
        assertEquals(11, org.robolectric.Shadows.shadowOf(again).getResultCode());
        add.unwind();
        ConnectedActivity ovenConnected = (ConnectedActivity) Screens.open(Screens.nextStarted());
        assertEquals(add.app.getString(R.string.oven_connected),
                ((android.widget.TextView) ovenConnected.findViewById(R.id.tv_appliance_connected)).getText().toString());
        Screens.waitFor(() -> GetLocalProfile.Instance().getUser().getRegisteredAppliances().stream()
                .anyMatch(a -> oven.getSerialNumber().equals(a.getMachineSrNo()) && "OV".equals(a.getSdi()) && "Oven".equals(a.getProductType())));

        // On a new phone (no platform session on it) the user signs in from the launcher: the
        // platform reports the washer as the user's, so the All tab gives it its own row, with the
        // name it was given, which opens its overview once it is connected.
        String email = GetLocalProfile.Instance().getUser().getUserDetails().getEmailAddress();
        Screens.secondPhone();
        FromAddButton.restart();
        while (org.robolectric.Shadows.shadowOf(add.app).getNextStartedActivity() != null) { }
        RecyclerView all = Steps.signIn(Steps.firstStart("Australia"), email, "Passw0rd!").findViewById(R.id.rv_appliance);
        Screens.waitFor(() -> all.findViewHolderForAdapterPosition(0) != null
                && all.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.appliance_name) != null
                && "CONNECTED".equals(EcpUtils.Instance(add.app).getApplianceConnectivityStatus(washer.getSerialNumber())));
        android.view.View row = all.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("My Washer", ((android.widget.TextView) row.findViewById(R.id.appliance_name)).getText().toString());
        Screens.tap(row);
        assertEquals(OverViewActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    /**
     * From the add button to the connecting screen, for the first appliance (of this tile, its
     * label scanned) given this home password: every appliance in pairing mode is offered.
     */
    private static OnBoardingConnectingScreenActivity provision(FromAddButton add, int tile, String password, PairingAppliance... inPairingMode) throws Exception {
        LocateQRCodeActivity locate = add.pick(tile);
        add.scan(locate, FromAddButton.label(inPairingMode[0]));
        PowerOnApplianceActivity powerOn = add.homeNetwork(password);
        android.widget.Spinner offered = add.pairingMode(powerOn, inPairingMode).findViewById(R.id.spinner);
        assertEquals(inPairingMode.length, offered.getAdapter().getCount());
        return add.nextInTime(OnBoardingConnectingScreenActivity.class);
    }

    @Test
    public void aWrongHomePasswordIsRetypedOnTheHomeNetworkScreen() throws Exception {
        FromAddButton add = FromAddButton.atHome();
        PairingAppliance washer = PairingAppliance.pairingMode("WM", "914550001", "00",
                String.valueOf(System.nanoTime() % 100000000), "A0:B1:C2:00:00:43");

        OnBoardingConnectingScreenActivity connecting = provision(add, R.string.washer, "not-the-password", washer);
        FromAddButton.runUntil(connecting::isFinishing);
        add.unwind();

        assertEquals(HomeNetworkScreen.class, add.top().getClass());
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(add.app.getString(R.string.ECPW002),
                ((android.widget.TextView) shown.findViewById(R.id.error_title)).getText().toString());

        Screens.tap(shown.findViewById(R.id.error_ok_button));
        HomeNetworkScreen retype = (HomeNetworkScreen) add.top();
        com.ixretra.life.app.splash.Steps.type(retype, R.id.et_password, HomeRouter.password());
        Screens.tap(retype.findViewById(R.id.btn_continue));
        add.pairingMode(add.next(PowerOnApplianceActivity.class), washer);
        connecting = add.nextInTime(OnBoardingConnectingScreenActivity.class);
        FromAddButton.runUntil(connecting::isFinishing);
        assertEquals(11, org.robolectric.Shadows.shadowOf(connecting).getResultCode());
        assertEquals(HomeRouter.ssid(), washer.getHomeSsid());
        assertEquals("one record of the washer", 1,
                com.ixretra.life.domain.usecase.user.GetLocalProfile.Instance().getUser().getRegisteredAppliances().size());
    }

    @Test
    public void anApplianceThatStopsAnsweringEndsInATimeoutOnTheHomePage() throws Exception {
        FromAddButton add = FromAddButton.atHome();
        PairingAppliance washer = PairingAppliance.pairingMode("WM", "914550001", "00",
                String.valueOf(System.nanoTime() % 100000000), "A0:B1:C2:00:00:44");
        washer.setStalled(true);

        OnBoardingConnectingScreenActivity connecting = provision(add, R.string.washer, HomeRouter.password(), washer);
        FromAddButton.runUntil(connecting::isFinishing);
        assertEquals(1000, org.robolectric.Shadows.shadowOf(connecting).getResultCode());
        add.unwind();

        assertEquals(add.home, add.top());
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(add.app.getString(R.string.ECPW007),
                ((android.widget.TextView) shown.findViewById(R.id.sub_title)).getText().toString());
    }
}
