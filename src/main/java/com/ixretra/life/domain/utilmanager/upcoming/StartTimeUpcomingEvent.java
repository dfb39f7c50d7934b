/*
 * Turns one StartTime component update into an add, update or removal of the appliance's card in
 * the shared EcpUtils.globalUpcomingActivityList, then posts EcpUpcomingNotificationEvent on the
 * default EventBus. Unlike the reminder handler, keeping the card depends on two inputs: the
 * start-time value and the appliance state the caller recorded for the same serial in
 * applianceStateMap. The card is kept only while the value is set and not -1 and that state is 4.
 * Titles and descriptions come from the IUpcomingCommunicator passed in, and appliance details
 * from the onboarded list.
 */
package com.ixretra.life.domain.utilmanager.upcoming;

import android.text.TextUtils;
import android.util.Log;

import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.ecp.client.sdk.util.JSONUtil;
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.domain.model.Response.ActivityCard;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.EcpUpcomingNotificationEvent;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class StartTimeUpcomingEvent {

    private static final String TAG = StartTimeUpcomingEvent.class.getSimpleName();

    @Inject
    public StartTimeUpcomingEvent() {
    }

    /**
     * applianceStateMap must be non-null, which UpcomingEventManager checks before calling. The
     * map holds state strings keyed by serial number and is only read here.
     */
    public void handleDelayStartUpcomingEventReceived(Map<String, String> applianceStateMap, EcpBaseComponent ecpBaseComponent, List<AllTypeAppliances> onBoardedApplianceList, IUpcomingCommunicator upcomingCommunicator) {
        // The empty default means a serial with no recorded state always falls to the removal
        // branch.
        String appStateWM = "";
        if (applianceStateMap.containsKey(ecpBaseComponent.getApplianceNumber().getSerialNo()))
            appStateWM = applianceStateMap.get(ecpBaseComponent.getApplianceNumber().getSerialNo());
        Log.i(TAG, "StartTime Upcoming notif received: " + JSONUtil.toJson(ecpBaseComponent));
        Log.i(TAG, "ApplianceState Upcoming notif value: " + appStateWM);
        String serialNo = ecpBaseComponent.getApplianceNumber().getSerialNo();
        // Id example: name "StartTime" and serial "123" give "StartTime_123", compared ignoring
        // case below.
        String upComingActivityCardId = ecpBaseComponent.getName() + "_" + ecpBaseComponent.getApplianceNumber().getSerialNo();
        Log.i(TAG, "StartTime Upcoming notif received id : " + upComingActivityCardId);

        //Start Time is not -1 and State is 4 then add upcoming card, else remove upcoming card
        if (!TextUtils.isEmpty(ecpBaseComponent.getValue().getValue()) && Integer.parseInt(ecpBaseComponent.getValue().getValue()) != -1 && !TextUtils.isEmpty(appStateWM) && Integer.parseInt(appStateWM) == 4) {

            //Modify the list and insert a value for the card
            boolean upComingCardExist = false;
            // Reached when, for example, the value is "120" and the state is "4". State "2", a
            // missing state, or a value of "-1" or empty removes the card instead. A non-numeric
            // value, or a non-numeric state once the value passes, makes Integer.parseInt throw
            // before any list change, so no event is posted.
            for (ActivityCard upComingActivityCard : EcpUtils.globalUpcomingActivityList) {
                if (upComingActivityCard.getId().equalsIgnoreCase(upComingActivityCardId)) {
                    upComingCardExist = true;
                    Log.i(TAG, "StartTime Upcoming notif card exist -> update card");
                    Log.i(TAG, "StartTime Upcoming notif card value -> " + ecpBaseComponent.getValue().getValue());
                    // A missing source or display format leaves the existing card untouched.
                    if (ecpBaseComponent.getDisplayUnit() != null && ecpBaseComponent.getDisplayUnit().getDisplayFormat() != null && ecpBaseComponent.getDisplayUnit().getSourceFormat() != null) {
                        String convertedStartTimeValue = ApplicationUtils.convertTimeInGivenFormat(ecpBaseComponent.getDisplayUnit().getSourceFormat().toString(), ecpBaseComponent.getDisplayUnit().getDisplayFormat().toString(), ecpBaseComponent.getValue().getValue());
                        // Only the title is refreshed, from the appliance's display name and the
                        // converted time joined by a space. The description, call-to-action and
                        // command keep the values set when the card was added. If no serial
                        // matches, the title is unchanged.
                        for (AllTypeAppliances OnboardedAppliance : onBoardedApplianceList) {
                            if (OnboardedAppliance.getMachineSrNo().equals(serialNo)) {
                                upComingActivityCard.setTitle(upcomingCommunicator.getTitleBasedOnSDI(OnboardedAppliance.getDisplayAs(), ecpBaseComponent.getName()) + " " + convertedStartTimeValue);
                                break;
                            }
                        }
                    } else {
                        Log.i(TAG, "StartTime Upcoming notif card exist -> value or format is null");
                    }
                    // Only the first card with this id is updated.
                    break;
                }
            }

            if (!upComingCardExist) {
                Log.i(TAG, "StartTime Upcoming notif card doesnot exist -> Add card");
                // A new card needs an onboarded appliance with this serial; with none, nothing is
                // added and the event is still posted.
                for (int i = 0; i < onBoardedApplianceList.size(); i++) {
                    if (onBoardedApplianceList.get(i).getMachineSrNo().equals(serialNo)) {

                        ActivityCard upComingActivityCard = new ActivityCard();
                        upComingActivityCard.setId(upComingActivityCardId);
                        // Sdi and pnc are copied only when present.
                        if (onBoardedApplianceList.get(i).getSdi() != null) {
                            upComingActivityCard.setSdi(onBoardedApplianceList.get(i).getSdi());
                        }
                        if (!TextUtils.isEmpty(onBoardedApplianceList.get(i).getMachineSrNo()))
                            upComingActivityCard.setSerialNo(onBoardedApplianceList.get(i).getMachineSrNo());
                        if (!TextUtils.isEmpty(onBoardedApplianceList.get(i).getPnc())) {
                            upComingActivityCard.setPnc(onBoardedApplianceList.get(i).getPnc());
                        }

                        // Without both formats, the new card is discarded rather than added; the
                        // log text reuses the update-path wording.
                        if (ecpBaseComponent.getDisplayUnit() != null && ecpBaseComponent.getDisplayUnit().getDisplayFormat() != null && ecpBaseComponent.getDisplayUnit().getSourceFormat() != null) {
                            Log.i(TAG, "StartTime Upcoming notif card value -> " + ecpBaseComponent.getValue().getValue());
                            String convertedStartTimeValue = ApplicationUtils.convertTimeInGivenFormat(ecpBaseComponent.getDisplayUnit().getSourceFormat().toString(), ecpBaseComponent.getDisplayUnit().getDisplayFormat().toString(), ecpBaseComponent.getValue().getValue());
                            upComingActivityCard.setTitle(upcomingCommunicator.getTitleBasedOnSDI(onBoardedApplianceList.get(i).getDisplayAs(), ecpBaseComponent.getName()) + " " + convertedStartTimeValue);
                            // The description depends on the appliance's sdi; an sdi the
                            // communicator doesn't map yields an empty description.
                            upComingActivityCard.setDescription(upcomingCommunicator.getDescBasedOnSDI(onBoardedApplianceList.get(i).getSdi(), ecpBaseComponent.getName()));
                            upComingActivityCard.setViewType(Constants.VIEW_TYPE_UPCOMING_NOTIFICATION);
                            // Start-time cards carry a "Change Schedule" call-to-action with the
                            // command "change_schedule", which reminder cards lack.
                            upComingActivityCard.setSuggestionCta("Change Schedule");
                            upComingActivityCard.setCommand("change_schedule");
                            EcpUtils.globalUpcomingActivityList.add(upComingActivityCard);
                        } else {
                            Log.i(TAG, "StartTime Upcoming notif card exist -> value or format is null");
                        }
                        break;
                    }
                }
            }
        } else {
            Log.i(TAG, "StartTime Upcoming notif -> remove card");
            // The break right after remove is what keeps the for-each from throwing
            // ConcurrentModificationException. If no card has this id, the list is unchanged.
            for (ActivityCard upComingActivityCard : EcpUtils.globalUpcomingActivityList) {
                if (upComingActivityCard.getId().equalsIgnoreCase(upComingActivityCardId)) {
                    Log.i(TAG, "StartTime Upcoming notif card exist -> remove card");
                    Log.i(TAG, "StartTime Upcoming notif card value -> " + ecpBaseComponent.getValue().getValue());
                    Log.i(TAG, "ApplianceState Upcoming notif card ApplianceState value -> " + appStateWM);
                    EcpUtils.globalUpcomingActivityList.remove(upComingActivityCard);
                    break;
                }
            }
        }
        // Posted on every path, whether or not the list changed.
        EventBus.getDefault().post(new EcpUpcomingNotificationEvent());
    }
}
