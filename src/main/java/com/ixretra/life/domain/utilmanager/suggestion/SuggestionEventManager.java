/*
 * Entry point for appliance state updates; each component in the list is routed to a handler. An
 * FCMiscellaneousState component goes to the tank handler, once for each TankA_reserve or
 * TankB_reserve subcomponent. The State component of the OTA namespace goes to the OTA handler.
 * Both handlers get a freshly built list of onboarded appliances from the local and delta
 * profiles. The manager also implements ISuggestionCommunicator and passes itself to the tank
 * handler, so card titles use the Context saved by the current handleStateSuggestionEvent call.
 */
package com.ixretra.life.domain.utilmanager.suggestion;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.Response.DeltaModel;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.usecase.user.GetDeltaProfile;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SuggestionEventManager implements ISuggestionCommunicator{

    private static final String TAG = "SuggestionEventManager";

    /**
     * Component and namespace names are compared ignoring case, so these constants match whatever
     * capitalization the components use.
     */
    private static final String NAME_SPACE_OTA_STATE = "com.ixretra.HaclV4.OtaUpdate";
    private static final String COMPONENT_NAME_FC_MISCELLANEOUS_STATE = "FCMiscellaneousState";
    private static final String SUB_COMPONENT_AD_TANK_A_CONFIGURATION = "AD_TankA_configuration";
    private static final String SUB_COMPONENT_AD_TANK_B_CONFIGURATION = "AD_TankB_configuration";
    private static final String COMPONENT_NAME_AUTO_DOSING = "AutoDosing";
    private static final String TANK_A_RESERVE = "TankA_reserve";
    private static final String TANK_B_RESERVE = "TankB_reserve";
    private static final String COMPONENT_NAME_OTA_STATE = "State";

    /**
     * Set on every handleStateSuggestionEvent call and read by getTitleBasedOnComponent, which
     * therefore needs that call to have happened first.
     */
    private Context mContext;

    /**
     * Both handlers are created on first use and reused across calls rather than supplied by
     * injection.
     */
    private DetergentLowSuggestionEvent detergentLowSuggestionEvent;
    private OTASuggestionEventHandler otaSuggestionEventHandler;

    @Inject
    public SuggestionEventManager() {
    }

    public void handleStateSuggestionEvent(List<EcpBaseComponent> ecpBaseComponentList, Context mContext) {

        this.mContext = mContext;

        Log.i(TAG, "State listener triggered");

        // A null or empty list does nothing, so no handler runs and no event is posted.
        if (ecpBaseComponentList != null && !ecpBaseComponentList.isEmpty()) {
            for (EcpBaseComponent ecpBaseComponent : ecpBaseComponentList) {
                String json = new Gson().toJson(ecpBaseComponent);
                Log.i(TAG, "Suggestion notif received json: " + json);
                // Each component has its own try block. An exception from one, such as a
                // non-numeric tank value, is logged, and the loop goes on with the next component.
                try {

                    if (!TextUtils.isEmpty(ecpBaseComponent.getName()) &&
                            ecpBaseComponent.getName().equalsIgnoreCase(COMPONENT_NAME_FC_MISCELLANEOUS_STATE)
                            && ecpBaseComponent.getSubcomponents() != null && !ecpBaseComponent.getSubcomponents().isEmpty()) {
                        Log.i(TAG, "Suggestion notif received: " + ecpBaseComponent.getName());
                        for (EcpBaseComponent subecpBaseComponent : ecpBaseComponent.getSubcomponents()) {
                            // Other subcomponents are skipped, and the appliance list is rebuilt
                            // for each matching one.
                            if (!TextUtils.isEmpty(subecpBaseComponent.getName()) &&
                                    (subecpBaseComponent.getName().equalsIgnoreCase(TANK_A_RESERVE) ||
                                            subecpBaseComponent.getName().equalsIgnoreCase(TANK_B_RESERVE))) {
                                List<AllTypeAppliances> allTypeAppliances = getOnBoardedAppliance();
                                Log.i(TAG, "Suggestion notif received: Handle " + subecpBaseComponent.getName() + " Event called");
                                if (detergentLowSuggestionEvent == null) {
                                    detergentLowSuggestionEvent = new DetergentLowSuggestionEvent();
                                }
                                detergentLowSuggestionEvent.handleDetergentLowSuggestionEventReceived(subecpBaseComponent, allTypeAppliances,this);
                            }
                        }
                    } else if (!TextUtils.isEmpty(ecpBaseComponent.getName()) &&
                            ecpBaseComponent.getNamespace().equalsIgnoreCase(NAME_SPACE_OTA_STATE)
                            && !TextUtils.isEmpty(ecpBaseComponent.getName()) &&
                            ecpBaseComponent.getName().equalsIgnoreCase(COMPONENT_NAME_OTA_STATE)) {
                        List<AllTypeAppliances> allTypeAppliances = getOnBoardedAppliance();
                        Log.i(TAG, "OtaUpdate--State received:  " + ecpBaseComponent.getNamespace() + " name->" + ecpBaseComponent.getName() );
                        Log.i(TAG, "OtaUpdate--State received:  OTASuggestionEventHandler called");
                        if (otaSuggestionEventHandler == null) {
                            otaSuggestionEventHandler = new OTASuggestionEventHandler();
                        }
                        otaSuggestionEventHandler.handleOTASuggestionEventReceived(ecpBaseComponent, allTypeAppliances,mContext);

                    }
                } catch (Exception e) {
                    Log.i(TAG, "Suggestion notif received: handled in catch ");
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * Collects appliances from the local profile whose status is onBoarded, then from the delta
     * profile whose status is onBoarded or missing. For example, an entry with a null status is
     * dropped from the local profile but kept from the delta profile. The two lists are joined
     * without removing duplicates, and the handlers use the first entry with a matching serial
     * number.
     */
    private List<AllTypeAppliances> getOnBoardedAppliance() {
        List<AllTypeAppliances> onBoardedAppliances = new ArrayList<>();
        //Local status
        UserModel profile= GetLocalProfile.Instance().getUser();
        if(profile!=null) {
            List<AllTypeAppliances> deltaProfileAppliances = profile.getRegisteredAppliances();
            if (deltaProfileAppliances != null && deltaProfileAppliances.size() > 0) {
                for (int i = 0; i < deltaProfileAppliances.size(); i++) {
                    if (deltaProfileAppliances.get(i).getOnBoardStatus () != null && deltaProfileAppliances.get(i).getOnBoardStatus().equals("onBoarded")) {
                        onBoardedAppliances.add(deltaProfileAppliances.get(i));
                    }
                }
            }
        }
            DeltaModel deltaProfile = GetDeltaProfile.Instance().getUser();
            if (deltaProfile != null) {
                List<AllTypeAppliances> deltaProfileAppliances = deltaProfile.getRegisteredAppliances();
                if (deltaProfileAppliances != null && deltaProfileAppliances.size() > 0) {
                    for (int i = 0; i < deltaProfileAppliances.size(); i++) {
                        if (deltaProfileAppliances.get(i).getOnBoardStatus() != null  ) {
                            if(deltaProfileAppliances.get(i).getOnBoardStatus().equals("onBoarded"))
                            { onBoardedAppliances.add(deltaProfileAppliances.get(i));
                               }
                        } else {
                            onBoardedAppliances.add(deltaProfileAppliances.get(i));
                        }
                    }
                }
            }
        return onBoardedAppliances;
    }

    /**
     * Returns the tank A or tank B low title with the appliance name inserted, or an empty string
     * for any other component.
     */
    @Override
    public String getTitleBasedOnComponent(String applianceName, String componentName) {
        if(TANK_A_RESERVE.equalsIgnoreCase(componentName)){
            return mContext.getString(R.string.tank_a_running_low_title,applianceName);
        } else if(TANK_B_RESERVE.equalsIgnoreCase(componentName)){
            return mContext.getString(R.string.tank_b_running_low_title,applianceName);
        }
        return "";
    }

    /**
     * Ignores both arguments and returns the same English text for every card.
     */
    @Override
    public String getDescBasedOnSDI(String sdi, String componentName) {
        return "Please refill your Tank";
    }
}
