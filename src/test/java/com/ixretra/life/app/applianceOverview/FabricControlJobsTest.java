package com.ixretra.life.app.applianceOverview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.FabricConfigParsing;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.stubs.ecp.EcpCloud;
import com.ixretra.stubs.ecp.SimulatedAppliance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Washer jobs from the overview screen as the home page opens it (F1, F2), on the simulated washer
 * of the platform cloud stand-in. The signed-in user's registered appliance is connected as the
 * home page connects it (EcpUtils.connectAppliance), then OverViewActivity opens with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreparedApp.class)
public class FabricControlJobsTest {

    private static final String SERIAL = "91000001";

    private AllTypeAppliances washer;

    @Before
    public void signedInWithAConnectedWasher() {
        washer = new AllTypeAppliances();
        washer.setSdi("WM");
        washer.setPnc("914550601");
        washer.setElc("00");
        washer.setMachineSrNo(SERIAL);
        washer.setMac("A0B1C2000001");
        washer.setWifiConnected("true");
        washer.setDisplayAs("Washer");
        UserModel user = new UserModel();
        user.setRegisteredAppliances(new ArrayList<>(Collections.singletonList(washer)));
        GetLocalProfile.Instance().setUser(user);
        EcpUtils.Instance(RuntimeEnvironment.getApplication()).connectAppliance(washer);
        waitFor(() -> FabricConfigParsing.fabricList.get(SERIAL + "/HaclV4/WM1") != null
                && FabricConfigParsing.fabricList.get(SERIAL + "/HaclV4/WM1").getApplianceState() != null);
    }

    private static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 300 && !condition.call(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", condition.call());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private OverViewActivity openOverview() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OverViewActivity.class);
        intent.putExtra("applianceDetails", washer);
        OverViewActivity activity = Robolectric.buildActivity(OverViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void seeTheProgrammeAndStartIt() {
        SimulatedAppliance appliance = EcpCloud.get().appliance(SERIAL);
        OverViewActivity activity = openOverview();
        waitFor(() -> "Cotton".equals(text(activity.getWindow().getDecorView(), R.id.tv_selected_func)));

        activity.findViewById(R.id.button).performClick();

        waitFor(() -> "2".equals(appliance.get("WM1", "ApplianceState")));
        waitFor(() -> "2".equals(FabricConfigParsing.fabricList.get(SERIAL + "/HaclV4/WM1").getApplianceState().getValue()));
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.tv_status).startsWith(activity.getString(R.string.ends_at)));
        // The hour-long cycle has just started: the simulator's clock may have moved one minute on.
        String left = text(screen, R.id.tv_time_to_end);
        assertTrue(left, left.equals("1h 0m") || left.equals("59m"));
    }
}
