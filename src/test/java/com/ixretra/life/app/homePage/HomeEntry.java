package com.ixretra.life.app.homePage;

import com.ixretra.life.domain.model.Response.AllTypeAppliances;

/**
 * HomeSession's sign-in and home page for tests in other packages (the appliance screens a user
 * reaches from the home page).
 */
public final class HomeEntry {

    /** The password of the user signIn makes. */
    public static final String PASSWORD = HomeSession.PASSWORD;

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

    /** Waits for a use case's result, running the main looper meanwhile. */
    public static <T> com.ixretra.life.domain.core.Result<T> await(
            io.reactivex.Observable<com.ixretra.life.domain.core.Result<T>> results) {
        return HomeSession.await(results);
    }

    /** Pulls the home page's list down, as a user does to refresh it. */
    public static void pullToRefresh(HomePageActivity home) {
        ((android.support.v4.widget.SwipeRefreshLayout) home.findViewById(com.ixretra.life.dev.R.id.swiperefresh_items)).setRefreshing(true);
        home.swipeRefreshListener.onRefresh();
    }

    /** The page's bottom-navigation tab of this id, opened as a tap opens it. */
    public static void openTab(HomePageActivity home, int id) {
        ((android.support.design.widget.BottomNavigationView) home.findViewById(com.ixretra.life.dev.R.id.bottom_navigation)).setSelectedItemId(id);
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
