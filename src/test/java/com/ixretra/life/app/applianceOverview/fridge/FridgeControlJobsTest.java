package com.ixretra.life.app.applianceOverview.fridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixretra.life.app.applianceOverview.OverViewActivity;
import com.ixretra.life.app.applianceOverview.PreparedApp;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.FridgeConfigParsing;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.stubs.ecp.EcpCloud;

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
 * Fridge job FR2 from the overview screen as the home page opens it, on the simulated fridge of
 * the platform cloud stand-in: raise the fridge compartment's target by one step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreparedApp.class)
public class FridgeControlJobsTest {

    private static final String SERIAL = "91000006";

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
    public void setTheFridgeCompartmentTemperature() {
        AllTypeAppliances fridge = new AllTypeAppliances();
        fridge.setSdi("CR");
        fridge.setPnc("925052111");
        fridge.setElc("00");
        fridge.setMachineSrNo(SERIAL);
        fridge.setMac("A0B1C2000006");
        fridge.setWifiConnected("true");
        fridge.setDisplayAs("Fridge");
        UserModel user = new UserModel();
        user.setRegisteredAppliances(new ArrayList<>(Collections.singletonList(fridge)));
        GetLocalProfile.Instance().setUser(user);
        EcpUtils.Instance(RuntimeEnvironment.getApplication()).connectAppliance(fridge);
        waitFor(() -> FridgeConfigParsing.getFridgeConfig(SERIAL + "/HaclV4/CR1/RC1") != null
                && FridgeConfigParsing.getFridgeConfig(SERIAL + "/HaclV4/CR1/RC1").getTargetTemperature() != null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OverViewActivity.class);
        intent.putExtra("applianceDetails", fridge);
        OverViewActivity activity = Robolectric.buildActivity(OverViewActivity.class, intent).setup().get();
        TextView temperature = activity.findViewById(R.id.tv_temperature);
        waitFor(() -> "4°C".equals(temperature.getText().toString()));
        assertEquals("Fridge ", ((TextView) activity.findViewById(R.id.button_fridge)).getText().toString());

        activity.findViewById(R.id.button_fridge).performClick();
        activity.findViewById(R.id.iv_plus).performClick();
        assertEquals("5°C", temperature.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);

        waitFor(() -> "5".equals(EcpCloud.get().appliance(SERIAL).get("RC1", "TargetTemperature")));
        waitFor(() -> "5".equals(FridgeConfigParsing.getFridgeConfig(SERIAL + "/HaclV4/CR1/RC1").getTargetTemperature().getValue()));
        assertEquals("5°C", temperature.getText().toString());
    }
}
