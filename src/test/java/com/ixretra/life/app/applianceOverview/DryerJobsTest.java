/*
 * Runs one drying cycle on simulated dryer 91000003. The cycle is started with the overview's main
 * button, ended by setting the dryer's time to end to 60, then acknowledged with the same button.
 * The main button changes from Start to the Got it text and back. Every step waits for both the
 * dryer's value and the shown text, since updates arrive asynchronously.
 */
package com.ixretra.life.app.applianceOverview;

import static com.ixretra.life.app.applianceOverview.FromHome.text;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.dev.R;
import com.ixretra.stubs.ecp.EcpCloud;
import com.ixretra.stubs.ecp.SimulatedAppliance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The dryer's cycle watched to its end and acknowledged (F1, F2) on the simulated dryer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class DryerJobsTest {

    @Test
    public void watchADryingCycleToItsEnd() throws Exception {
        // The same simulated dryer serves every run, so it is reset first.
        SimulatedAppliance machine = EcpCloud.get().appliance("91000003");
        machine.reset();
        OverViewActivity screen = FromHome.open(FromHome.appliance("TD", "916098601", "91000003", "A0B1C2000003", "Dryer"));
        TextView main = screen.findViewById(R.id.button);
        // Waits for the default programme and the Start label before tapping.
        FromHome.waitFor(() -> "Dry cotton".equals(text(screen.findViewById(R.id.tv_selected_func))) && "Start".equals(text(main)));
        Screens.tap(main);
        FromHome.waitFor(() -> "Phase dry".equals(text(screen.findViewById(R.id.tv_selected_func))));

        // The dryer's last minute: at its clock's next step the cycle ends.
        machine.set("TD1", "TimeToEnd", "60");
        // The completion title appears only after the dryer's clock steps past the last minute.
        FromHome.waitFor(() -> screen.getString(R.string.drying_complete).equals(text(screen.findViewById(R.id.tv_status_title))));
        assertEquals(screen.getString(R.string.drying_complete_desc), text(screen.findViewById(R.id.tv_status)));
        FromHome.waitFor(() -> screen.getString(R.string.got_it).equals(text(main)) && main.isEnabled());

        Screens.tap(main);
        // Acknowledging sets the dryer's ApplianceState to "1" and brings the Start label back.
        FromHome.waitFor(() -> "1".equals(machine.get("TD1", "ApplianceState")) && "Start".equals(text(main)));
    }
}
