/*
 * Sorts a batch of appliance component updates and routes each to the matching card handler.
 * ReminderTime updates go straight to ReminderTimeUpcomingEvent. ApplianceState values are stored
 * per serial number in a static map that outlives each call and each instance. The StartTime
 * update is held until the whole batch is read, then passed to StartTimeUpcomingEvent with that
 * map. The manager is also the IUpcomingCommunicator handed to both handlers, turning component
 * names and appliance types into localized strings from the Context saved on each call.
 */
package com.ixretra.life.domain.utilmanager.upcoming;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class UpcomingEventManager implements IUpcomingCommunicator {

    private static final String TAG = UpcomingEventManager.class.getSimpleName();
    private static final String COMPONENT_REMINDER_TIME = "ReminderTime";
    private static final String COMPONENT_APPLIANCE_STATE = "ApplianceState";
    private static final String COMPONENT_START_TIME = "StartTime";
    /**
     * Static and shared by every instance. It stays null until the first valid ApplianceState
     * arrives, and StartTime updates are skipped until then. A later state overwrites an earlier
     * one for the same serial.
     */
    private static Map<String, String> applianceStateMap = null;

    /**
     * If field injection has not run, handleUpcomingEvent creates these handlers directly through
     * their no-argument constructors.
     */
    @Inject
    ReminderTimeUpcomingEvent reminderTimeUpcomingEvent;
    @Inject
    StartTimeUpcomingEvent startTimeUpcomingEvent;

    /**
     * Set on each handleUpcomingEvent call; until then the title and description lookups return
     * empty strings.
     */
    private Context mContext;

    @Inject
    public UpcomingEventManager() {
    }

    /**
     * The Context must be non-null for cards to get text. The onboarded list is rebuilt from the
     * profiles on every call. Component names match ignoring case, and unnamed or unknown
     * components are ignored. A null or empty batch does nothing.
     */
    public void handleUpcomingEvent(List<EcpBaseComponent> ecpBaseComponentsList, Context context) {
        mContext = context;

        List<AllTypeAppliances> onBoardedApplianceList = getOnBoardedAppliance();
        Log.i(TAG, "State listener triggered");
        if (ecpBaseComponentsList != null && !ecpBaseComponentsList.isEmpty()) {
            EcpBaseComponent startTimeComponent = null;
            for (EcpBaseComponent ecpBaseComponent : ecpBaseComponentsList) {
                if (!TextUtils.isEmpty(ecpBaseComponent.getName())) {
                    if (ecpBaseComponent.getName().equalsIgnoreCase(COMPONENT_REMINDER_TIME)) {
                        Log.i(TAG, "Upcoming notif received: " + ecpBaseComponent.getName());
                        Log.i(TAG, "Upcoming notif received: Handle Reminder Time Event called");
                        if (reminderTimeUpcomingEvent == null)
                            reminderTimeUpcomingEvent = new ReminderTimeUpcomingEvent();
                        // Handled in arrival order, with one handler call and one posted event per
                        // ReminderTime component.
                        reminderTimeUpcomingEvent.handleDrinksChillUpcomingEventReceived(ecpBaseComponent, onBoardedApplianceList, this);
                    } else if (ecpBaseComponent.getName().equalsIgnoreCase(COMPONENT_START_TIME)) {
                        Log.i(TAG, "Upcoming notif received: " + ecpBaseComponent.getName());
                        // Deferred so that an ApplianceState later in the same batch is recorded
                        // first. If a batch holds several StartTime components, only the last one
                        // is handled.
                        startTimeComponent = ecpBaseComponent;
                    } else if (ecpBaseComponent.getName().equalsIgnoreCase(COMPONENT_APPLIANCE_STATE)) {
                        Log.i(TAG, "Upcoming notif received: " + ecpBaseComponent.getName());
                        // A state is stored only with a serial number and a non-empty value;
                        // otherwise the update is dropped.
                        if (ecpBaseComponent.getApplianceNumber() != null && !TextUtils.isEmpty(ecpBaseComponent.getApplianceNumber().getSerialNo()) && ecpBaseComponent.getValue() != null && !TextUtils.isEmpty(ecpBaseComponent.getValue().getValue()))
                            updateApplianceState(ecpBaseComponent.getApplianceNumber().getSerialNo(), ecpBaseComponent.getValue().getValue());
                        else
                            Log.i(TAG, "Upcoming notif received: " + ecpBaseComponent.getName() + " Appliance Data is null");
                    }
                }
            }

            // Example: a batch holding StartTime and then ApplianceState "4" for the same serial
            // still yields a card, because the state was stored during the loop above. With no map
            // yet, nothing is added or removed and no event is posted.
            if (startTimeComponent != null) {
                if (applianceStateMap != null) {
                    Log.i(TAG, "Upcoming notif received: Handle Start Time Event called");
                    if (startTimeUpcomingEvent == null)
                        startTimeUpcomingEvent = new StartTimeUpcomingEvent();
                    startTimeUpcomingEvent.handleDelayStartUpcomingEventReceived(applianceStateMap, startTimeComponent, onBoardedApplianceList, this);
                } else {
                    Log.i(TAG, "Upcoming notif received: Handle Start Time Event not called Appliance State Map is null");
                }
            }
        }
    }

    /**
     * Collects appliances from the local profile, then from the delta profile. Local entries need
     * the status "onBoarded"; delta entries are kept when "onBoarded" or when their status is
     * null. An appliance in both profiles appears twice, and since the handlers stop at the first
     * serial match, the local copy wins. Missing profiles or lists give an empty list, so no new
     * cards can be added.
     */
    private List<AllTypeAppliances> getOnBoardedAppliance() {
        List<AllTypeAppliances> onBoardedAppliance = new ArrayList<>();
        UserModel userModel = GetLocalProfile.Instance().getUser();
        if (userModel != null) {
            List<AllTypeAppliances> installationList = userModel.getRegisteredAppliances();
            if (installationList != null && !installationList.isEmpty()) {
                for (int i = 0; i < installationList.size(); i++) {
                    if (installationList.get(i).getOnBoardStatus() != null && installationList.get(i).getOnBoardStatus().equals("onBoarded"))
                        onBoardedAppliance.add(installationList.get(i));
                }
            }
        }
        DeltaModel deltaModel = GetDeltaProfile.Instance().getUser();
        if (deltaModel != null) {
            List<AllTypeAppliances> installationList = deltaModel.getRegisteredAppliances();
            if (installationList != null && !installationList.isEmpty()) {
                for (int i = 0; i < installationList.size(); i++) {
                    if (installationList.get(i).getOnBoardStatus() != null) {
                        if (installationList.get(i).getOnBoardStatus().equals("onBoarded")) {
                            onBoardedAppliance.add(installationList.get(i));
                        }
                    } else {
                        onBoardedAppliance.add(installationList.get(i));
                    }
                }
            }
        }
        return onBoardedAppliance;
    }

    /**
     * Creates the map lazily on the first state and overwrites any earlier value for the serial.
     */
    private static void updateApplianceState(String serialNo, String applianceStateValue) {
        if (applianceStateMap == null)
            applianceStateMap = new HashMap<>();
        applianceStateMap.put(serialNo, applianceStateValue);
    }

    /**
     * Picks the title resource by component name and formats it with the appliance name. Other
     * names, empty inputs or a missing Context give "", so the card title then begins with the
     * separator space.
     */
    @Override
    public String getTitleBasedOnSDI(String mApplianceName, String displayValue) {
        if (!TextUtils.isEmpty(mApplianceName) && !TextUtils.isEmpty(displayValue) && mContext != null) {
            if (COMPONENT_REMINDER_TIME.equalsIgnoreCase(displayValue))
                return mContext.getString(R.string.drinks_chill_upcoming_title, mApplianceName);
            else if (COMPONENT_START_TIME.equalsIgnoreCase(displayValue))
                return mContext.getString(R.string.start_time_upcoming_title, mApplianceName);
        }
        return "";
    }

    /**
     * Returns the reminder description only for type "CR" with ReminderTime. It returns one shared
     * description for "WD", "TD", "WM", "SO" or "OV" with StartTime. Matching ignores case, and
     * any other pair, an empty input or a missing Context gives "".
     */
    @Override
    public String getDescBasedOnSDI(String sdi_type, String displayValue) {
        if (!TextUtils.isEmpty(sdi_type) && !TextUtils.isEmpty(displayValue) && mContext != null) {
            if ("CR".equalsIgnoreCase(sdi_type) && COMPONENT_REMINDER_TIME.equalsIgnoreCase(displayValue)) {
                return mContext.getString(R.string.drinks_chill_upcoming_desc);
            } else if ("WD".equalsIgnoreCase(sdi_type) && COMPONENT_START_TIME.equalsIgnoreCase(displayValue)) {
                return mContext.getString(R.string.washer_cycle_upcoming_desc);
            } else if ("TD".equalsIgnoreCase(sdi_type) && COMPONENT_START_TIME.equalsIgnoreCase(displayValue)) {
                return mContext.getString(R.string.washer_cycle_upcoming_desc);
            } else if ("WM".equalsIgnoreCase(sdi_type) && COMPONENT_START_TIME.equalsIgnoreCase(displayValue)) {
                return mContext.getString(R.string.washer_cycle_upcoming_desc);
            } else if ("SO".equalsIgnoreCase(sdi_type) && COMPONENT_START_TIME.equalsIgnoreCase(displayValue)) {
                return mContext.getString(R.string.washer_cycle_upcoming_desc);
            } else if ("OV".equalsIgnoreCase(sdi_type) && COMPONENT_START_TIME.equalsIgnoreCase(displayValue)) {
                return mContext.getString(R.string.washer_cycle_upcoming_desc);
            }
        }
        return "";
    }

}
