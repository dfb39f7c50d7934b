package com.ixretra.life.app.homePage;

import com.ixretra.life.domain.model.Response.AllTypeAppliances;

/**
 * HomeSession's sign-in and home page for tests in other packages (the appliance screens a user
 * reaches from the home page).
 */
public final class HomeEntry {

    private HomeEntry() {
    }

    /** A device with the app started, a signed-in user owning these appliances; returns the e-mail. */
    public static String signIn(AllTypeAppliances... appliances) throws Exception {
        return HomeSession.signIn(appliances);
    }

    /** The home page, opened as the sign-in screen opens it. */
    public static HomePageActivity openHome(String email) {
        return HomeSession.openHome(email);
    }

    /** The user's profile as the backend stand-in holds it now. */
    public static com.ixretra.life.domain.model.UserModel profile() {
        return HomeSession.fetchProfile();
    }

    /** A registered, onboarded connected appliance as the profile stores it. */
    public static AllTypeAppliances appliance(String sdi, String pnc, String elc, String serial, String mac) {
        AllTypeAppliances appliance = HomeSession.appliance("C", sdi, serial, "onBoarded");
        appliance.setPnc(pnc);
        appliance.setElc(elc);
        appliance.setMac(mac);
        return appliance;
    }
}
