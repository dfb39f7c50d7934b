package com.ixretra.life.app.applianceOverview.oven;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixretra.life.app.applianceOverview.OverViewActivity;
import com.ixretra.life.app.applianceOverview.PreparedApp;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.OvenConfigParsing;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.stubs.ecp.EcpCloud;
import com.ixretra.stubs.ecp.SimulatedAppliance;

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
 * Oven job O3 from the overview screen as the home page opens it, on the simulated oven of the
 * platform cloud stand-in: choose a function in the function list as the function row opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreparedApp.class)
public class OvenControlJobsTest {

    private static final String SERIAL = "91000004";
    private static final String KEY = SERIAL + "/HaclV4/OV1";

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

    @Test
    public void chooseACookingFunction() {
        AllTypeAppliances oven = new AllTypeAppliances();
        oven.setSdi("OV");
        oven.setPnc("944188521");
        oven.setElc("00");
        oven.setMachineSrNo(SERIAL);
        oven.setMac("A0B1C2000004");
        oven.setWifiConnected("true");
        oven.setDisplayAs("Oven");
        UserModel user = new UserModel();
        user.setRegisteredAppliances(new ArrayList<>(Collections.singletonList(oven)));
        GetLocalProfile.Instance().setUser(user);
        EcpUtils.Instance(RuntimeEnvironment.getApplication()).connectAppliance(oven);
        waitFor(() -> OvenConfigParsing.ovensList.get(KEY) != null
                && OvenConfigParsing.ovensList.get(KEY).getOvenProcessIdentifier() != null
                && OvenConfigParsing.ovensList.get(KEY).getOvenProcessIdentifier().getSteps() != null);
        SimulatedAppliance simulated = EcpCloud.get().appliance(SERIAL);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OverViewActivity.class);
        intent.putExtra("applianceDetails", oven);
        OverViewActivity activity = Robolectric.buildActivity(OverViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.layout_func).performClick();
        Intent functions = shadowOf(activity).getNextStartedActivityForResult().intent;
        OvenFunctionsActivity list = Robolectric.buildActivity(OvenFunctionsActivity.class, functions).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.rv_function);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 5000);
        View grill = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.tv_function_title);
            if (title != null && "Grill".equals(title.getText().toString())) {
                grill = rows.getChildAt(i);
            }
        }
        assertTrue("rows " + rows.getChildCount() + " adapter " + rows.getAdapter().getItemCount(), grill != null);
        grill.performClick();
        list.onBackPressed();
        shadowOf(activity).receiveResult(functions, 888, shadowOf(list).getResultIntent());
        waitFor(() -> "3".equals(simulated.get("OV1", "OvenProcessIdentifier")));
        waitFor(() -> "3".equals(OvenConfigParsing.ovensList.get(KEY).getOvenProcessIdentifier().getValue()));

    }
}
