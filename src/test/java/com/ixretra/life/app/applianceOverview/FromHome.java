package com.ixretra.life.app.applianceOverview;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixretra.life.app.homePage.HomeEntry;
import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;

/**
 * Reaches an appliance's screen as a user does: signed in with the appliance registered, the home
 * page's Connected tab connects it, and a tap on its card opens the screen the app starts.
 */
public final class FromHome {

    /** The simulated washer of the platform cloud stand-in, as the user's profile stores it. */
    public static AllTypeAppliances washer() {
        AllTypeAppliances washer = HomeEntry.appliance("WM", "914550601", "00", "91000001", "A0B1C2000001");
        washer.setDisplayAs("Washer");
        washer.setProductType("Washing machine");
        washer.setModel("EWF9042");
        washer.setRegistrationDate("2024-03-05");
        return washer;
    }

    private FromHome() {
    }

    /** Signs in with these appliances and opens the home page. */
    public static HomePageActivity home(AllTypeAppliances... appliances) throws Exception {
        return HomeEntry.openHome(HomeEntry.signIn(appliances));
    }

    /**
     * Waits until the card at this position of the Connected tab shows the appliance connected,
     * taps it and returns the intent of the screen the app starts.
     */
    public static Intent tapConnectedCard(HomePageActivity home, int position) {
        RecyclerView cards = home.findViewById(R.id.rv_appliance_connected);
        String connected = home.getString(R.string.connected);
        Screens.waitFor(() -> {
            RecyclerView.ViewHolder card = cards.findViewHolderForAdapterPosition(position);
            return card != null && connected.equals(((TextView) card.itemView.findViewById(R.id.tv_status)).getText().toString());
        });
        Screens.tap(cards.findViewHolderForAdapterPosition(position).itemView);
        return Screens.nextStarted();
    }

    /** Signs in with the washer, opens its card from the home page and returns its overview. */
    public static OverViewActivity washerOverview(AllTypeAppliances washer) throws Exception {
        HomePageActivity home = home(washer);
        Intent overview = tapConnectedCard(home, 0);
        return (OverViewActivity) Screens.open(overview);
    }
}
