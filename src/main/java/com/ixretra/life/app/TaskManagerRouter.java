package com.ixretra.life.app;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.life.app.applianceOverview.OverViewActivity;
import com.ixretra.life.app.careAdvisor.CareAdvisorLabelSelection;
import com.ixretra.life.app.connectivityguide.ConnectivityGuideActivity;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.utils.ApplicationUtils;

import java.io.Serializable;
import java.util.List;

public class TaskManagerRouter {


    protected static String launchUrl;

    /**
     * Private so the class is used only through its static method.
     */
    private TaskManagerRouter() {
    }

    /**
     * launchUrl must not be null, since switching on a null String throws NullPointerException; an
     * unknown URL does nothing. The OTA, delay start and care advisor cases ignore a null
     * applianceDetails.
     */
    public static void handleTaskManagerClick(Activity activity, String launchUrl, AllTypeAppliances applianceDetails, List<AllTypeAppliances> appliances) {

        switch (launchUrl) {
            case "app://content/connectivityguide":
                activity.startActivity(new Intent(activity, ConnectivityGuideActivity.class));
                break;
            case "app://otaupdate/authorize":
                if (applianceDetails != null) {
                    // The comparison ignores case, so "connected" counts too; any other status,
                    // including an empty string, leads to the not-connected alert.
                    boolean isConnectedLocally = EcpUtils.Instance(activity).getApplianceConnectivityStatus(applianceDetails.getMachineSrNo()).equalsIgnoreCase("CONNECTED");
                    if (isConnectedLocally) {
                        try {
                            Log.d("TaskManagerRouter", applianceDetails.getDisplayAs() + " Sending Ota Update command");

                            // The number is built from the appliance's PNC, ELC, serial number and
                            // MAC, the same fields that identify it to the ECP SDK.
                            EcpApplianceNumber number = new EcpApplianceNumber.Builder(

                            )
                                    .pnc(applianceDetails.getPnc())
                                    .elc(applianceDetails.getElc())
                                    .serialNo(applianceDetails.getMachineSrNo())
                                    .macAddress(applianceDetails.getMac())
                                    .build();
                            Log.d("TaskManagerRouter", "Appliance Number " + number.toString());
                            EcpUtils.Instance(activity).ecpOtaManager.update(number);

                        } catch (EcpException e) {
                            // A failed command is only printed; the user sees no dialog and the
                            // method returns normally.
                            e.printStackTrace();
                        }
                    } else {


                        Log.d("TaskManagerRouter", applianceDetails.getDisplayAs() + " Appliance is not Connected");

                        ApplicationUtils.showAlertDialog(activity, activity.getResources().getString(R.string.alert_title),
                                activity.getResources().getString(R.string.weather_cta_not_connected_alert));

                    }

                }
                break;

            case "app://overview/oven/delaystart":
                if (applianceDetails != null) {

                    boolean isConnectedLocally = EcpUtils.Instance(activity).getApplianceConnectivityStatus(applianceDetails.getMachineSrNo()).equalsIgnoreCase("CONNECTED");

                    if (isConnectedLocally) {

                        // OTA status "7" means an update is in progress
                        if (EcpUtils.Instance(activity).getApplianceOTAStatus(applianceDetails.getMachineSrNo()).equalsIgnoreCase("7")) {

                            Log.d("OTA Update in progress", "Cannot navigate to Overview");
                            // Leaves without an alert, so the user gets no feedback while an
                            // update runs; the care delay start case below does the same.
                            return;

                        }
                        Log.d("TaskManagerRouter", applianceDetails.getDisplayAs() + " Appliance is Connected");
                        Intent intnt = new Intent(activity, OverViewActivity.class);
                        intnt.putExtra("applianceDetails", applianceDetails);
                        // This extra is the only difference from the care delay start case, where
                        // the same screen gets "care_delay_start" instead.
                        intnt.putExtra("task_manager_overview_action", "oven_delay_start");
                        activity.startActivity(intnt);

                    } else {

                        Log.d("TaskManagerRouter", applianceDetails.getDisplayAs() + " Appliance is not Connected");

                        ApplicationUtils.showAlertDialog(activity, activity.getResources().getString(R.string.alert_title),
                                activity.getResources().getString(R.string.weather_cta_not_connected_alert));
                    }
                }

                break;

            case "app://overview/care/delaystart":
                if (applianceDetails != null) {

                    boolean isConnectedLocally = EcpUtils.Instance(activity).getApplianceConnectivityStatus(applianceDetails.getMachineSrNo()).equalsIgnoreCase("CONNECTED");

                    if (isConnectedLocally) {

                        // OTA status "7" means an update is in progress
                        if (EcpUtils.Instance(activity).getApplianceOTAStatus(applianceDetails.getMachineSrNo()).equalsIgnoreCase("7")) {

                            Log.d("OTA Update in progress", "Cannot navigate to Overview");
                            return;

                        }
                        Log.d("TaskManagerRouter", applianceDetails.getDisplayAs() + " Appliance is Connected");
                        Intent intnt = new Intent(activity, OverViewActivity.class);
                        intnt.putExtra("applianceDetails", applianceDetails);
                        intnt.putExtra("task_manager_overview_action", "care_delay_start");
                        activity.startActivity(intnt);

                    } else {

                        Log.d("TaskManagerRouter", applianceDetails.getDisplayAs() + " Appliance is not Connected");

                        ApplicationUtils.showAlertDialog(activity, activity.getResources().getString(R.string.alert_title),
                                activity.getResources().getString(R.string.weather_cta_not_connected_alert));
                    }
                }

                break;

            case "app://careadvisor":
                // Posted to the UI thread, and the null check runs inside the posted block, so a
                // null appliance just makes the block return without opening anything.
                activity.runOnUiThread(() -> {
                    if (applianceDetails == null) return;
                    String param = "";
                    // %22 is a URL-encoded double quote, so PNC "P1" and ELC "E2" give
                    // "%22P1,E2%22," with a trailing comma.
                    param += "%22" + applianceDetails.getPnc() + "," + applianceDetails.getElc() + "%22,";
                    Intent intnt = new Intent(activity, CareAdvisorLabelSelection.class);
                    // The full list travels as a Serializable extra, so every element must be
                    // serializable for the intent to be delivered.
                    intnt.putExtra("allApplainces", (Serializable) appliances);
                    intnt.putExtra("param", param);
                    intnt.putExtra("explore", "overview");
                    activity.startActivity(intnt);
                });


                break;

        }

    }
}
