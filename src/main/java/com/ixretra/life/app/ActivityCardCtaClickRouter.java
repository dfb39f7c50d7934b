/*
 * Routes a tapped appliance card to a screen chosen by the appliance's SDI code. For ASIR, the
 * appliance is initialised on a background thread, and the device control screen opens only if
 * that succeeds. MASTER9 opens the blender screen with the PNC. OV, SO, WM, WD, TD and CR open the
 * overview screen with the whole appliance. Any other code sends a "goto" action with serial
 * number and SDI to the web layer, then opens the appliance overview activity.
 */
package com.ixretra.life.app;

import android.app.Activity;
import android.content.Intent;

import com.ixretra.aircondition.activity.device.DeviceControlActivity;
import com.ixretra.life.app.applianceOverview.OverViewActivity;
import com.ixretra.life.app.blender.BlenderActivity;
import com.ixretra.life.app.homePage.ApplianceOverviewActivity;
import com.ixretra.life.connectivity.utils.AsirUtils;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.worklight.androidgap.api.WL;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCardCtaClickRouter {

    /**
     * The private constructor stops instantiation; the class is used only through its static
     * method.
     */
    private ActivityCardCtaClickRouter() {
    }


    /**
     * @param activity
     * @param ctaClickAppliance
     * This method is used to route to remote control screens based on the tapped applianceDetails SDI.
     */
    public static void launchRemoteControls(final Activity activity, final AllTypeAppliances ctaClickAppliance) {
        // A null activity returns without routing. The appliance and its SDI must be non-null,
        // because getSdi().equals is called on them directly.
        if (activity == null) {
            return;
        }
        if (ctaClickAppliance.getSdi().equals("ASIR")) {
            // initAppliance runs off the main thread. The intent is started only when it returns
            // true; any exception is printed and no screen opens.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (AsirUtils.Instance(activity).initAppliance(ctaClickAppliance.getDeviceDid(), activity)) {
                            Intent intent = new Intent(activity, DeviceControlActivity.class);
                            intent.putExtra("deviceDid", ctaClickAppliance.getDeviceDid());
                            intent.putExtra("deviceName", ctaClickAppliance.getDisplayAs());
                            // The language extra is always "en", whatever the device locale.
                            intent.putExtra("language", "en");
                            activity.startActivity(intent);
                        }
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                }
            }).start();
            JSONObject params = new JSONObject();
            try {
                params.put("serialNo", ctaClickAppliance.getMachineSrNo());
                params.put("sdi", ctaClickAppliance.getSdi());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (ctaClickAppliance.getSdi().equals("MASTER9")) {
            Intent intent = new Intent(activity, BlenderActivity.class);
            intent.putExtra("pnc", ctaClickAppliance.getPnc());
            activity.startActivity(intent);
        } else if (ctaClickAppliance.getSdi().equals("OV") || ctaClickAppliance.getSdi().equals("SO")) {
            Intent intent = new Intent(activity, OverViewActivity.class);
            intent.putExtra("applianceDetails", ctaClickAppliance);
            activity.startActivity(intent);

        } else if (ctaClickAppliance.getSdi().equals("WM") || ctaClickAppliance.getSdi().equals("WD") ||
                ctaClickAppliance.getSdi().equals("TD") || ctaClickAppliance.getSdi().equals("CR")) {
            // This has the same target and extra as the oven branch, so a WM card reaches the same
            // OverViewActivity as an OV card.
            Intent intent = new Intent(activity, OverViewActivity.class);
            intent.putExtra("applianceDetails", ctaClickAppliance);
            activity.startActivity(intent);
        } else {
            // Fallback for any other SDI. toString is called on the serial number, so it must be
            // non-null here; only JSONException is caught.
            JSONObject params = new JSONObject();
            try {
                params.put("serialNo", ctaClickAppliance.getMachineSrNo().toString());
                params.put("sdi", ctaClickAppliance.getSdi().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The action reaches the web layer before ApplianceOverviewActivity is started.
            WL.getInstance().sendActionToJS("goto", params);
            activity.startActivity(new Intent(activity, ApplianceOverviewActivity.class));

        }
    }
}
