/*
 * Turns one ReminderTime component update into an add, update or removal of that appliance's card
 * in the shared EcpUtils.globalUpcomingActivityList, then announces it on the default EventBus.
 * The card is keyed by component name plus serial number. A value other than 0 or -1 keeps the
 * card; anything else drops it. Appliance details come from the onboarded list the caller passes
 * in. Card text comes back through the IUpcomingCommunicator, so whatever that implementation
 * needs, such as the Context UpcomingEventManager stores, must be set before calling.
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

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ReminderTimeUpcomingEvent {

    private static final String TAG = ReminderTimeUpcomingEvent.class.getSimpleName();

    @Inject
    public ReminderTimeUpcomingEvent(){}

    public void handleDrinksChillUpcomingEventReceived(EcpBaseComponent ecpBaseComponent, List<AllTypeAppliances> onBoardedApplianceList, IUpcomingCommunicator upcomingCommunicator) {
        String serialNo = ecpBaseComponent.getApplianceNumber().getSerialNo();
        // Id example: name "ReminderTime" and serial "123" give "ReminderTime_123". Lookups below
        // compare ids ignoring case.
        String upComingActivityCardId = ecpBaseComponent.getName() + "_" + ecpBaseComponent.getApplianceNumber().getSerialNo();
        Log.i(TAG, "DrinksChill Upcoming notif received id : " + upComingActivityCardId);
        Log.i(TAG, "DrinksChill Upcoming notif received: " + JSONUtil.toJson(ecpBaseComponent));

        //Value is not 0 and not -1 then add upcoming card, else remove upcoming card
        if (ecpBaseComponent.getValue() != null && !TextUtils.isEmpty(ecpBaseComponent.getValue().getValue()) &&
                Integer.parseInt(ecpBaseComponent.getValue().getValue()) != 0 && Integer.parseInt(ecpBaseComponent.getValue().getValue()) != -1) {

            //Modify the list and insert a value for the card
            boolean upComingCardExist = false;
            // Reached for a value like "30". The values "0" and "-1", an empty value or a null
            // value go to removal instead. A non-numeric value makes Integer.parseInt throw before
            // any list change, so no event is posted. This branch first looks for an existing card
            // with the same id, and only that card's title is refreshed.
            for (ActivityCard upComingActivityCard : EcpUtils.globalUpcomingActivityList) {
                if (upComingActivityCard.getId().equalsIgnoreCase(upComingActivityCardId)) {
                    upComingCardExist = true;
                    Log.i(TAG, "DrinksChill Upcoming notif card exist -> update card");
                    Log.i(TAG, "DrinksChill Upcoming notif card value -> " + ecpBaseComponent.getValue().getValue());
                    // Without both source and display formats, the existing card is left exactly
                    // as it was and no conversion is attempted.
                    if (ecpBaseComponent.getDisplayUnit() != null && ecpBaseComponent.getDisplayUnit().getDisplayFormat() != null && ecpBaseComponent.getDisplayUnit().getSourceFormat() != null) {
                        String convertedDrinksChillValue = ApplicationUtils.convertTimeInGivenFormat(ecpBaseComponent.getDisplayUnit().getSourceFormat().toString(), ecpBaseComponent.getDisplayUnit().getDisplayFormat().toString(), ecpBaseComponent.getValue().getValue());
                        // The title needs the appliance's display name, so the appliance is looked
                        // up by serial; if none matches, the title stays unchanged. A communicator
                        // title "X" and converted value "V" give "X V", and an empty title leaves
                        // a leading space.
                        for (AllTypeAppliances OnboardedAppliance : onBoardedApplianceList) {
                            if (OnboardedAppliance.getMachineSrNo().equals(serialNo)) {
                                upComingActivityCard.setTitle(upcomingCommunicator.getTitleBasedOnSDI(OnboardedAppliance.getDisplayAs(), ecpBaseComponent.getName()) + " " + convertedDrinksChillValue);
                                break;
                            }
                        }
                    } else {
                        Log.i(TAG, "DrinksChill Upcoming notif card exist -> value or format is null");
                    }
                    // Stops at the first card with this id, so only one card is touched.
                    break;
                }
            }

            // A card is created only when an onboarded appliance has this serial; otherwise
            // nothing is added, but the event is still posted.
            if (!upComingCardExist) {
                Log.i(TAG, "DrinksChill Upcoming notif card doesnot exist -> Add card");
                for (int i = 0; i < onBoardedApplianceList.size(); i++) {
                    if (onBoardedApplianceList.get(i).getMachineSrNo().equals(serialNo)) {

                        ActivityCard upComingActivityCard = new ActivityCard();
                        upComingActivityCard.setId(upComingActivityCardId);
                        // Sdi and pnc are copied only when present, leaving the card's defaults
                        // otherwise.
                        if (onBoardedApplianceList.get(i).getSdi() != null) {
                            upComingActivityCard.setSdi(onBoardedApplianceList.get(i).getSdi());
                        }
                        if (!TextUtils.isEmpty(onBoardedApplianceList.get(i).getMachineSrNo()))
                            upComingActivityCard.setSerialNo(onBoardedApplianceList.get(i).getMachineSrNo());
                        if (!TextUtils.isEmpty(onBoardedApplianceList.get(i).getPnc())) {
                            upComingActivityCard.setPnc(onBoardedApplianceList.get(i).getPnc());
                        }

                        // A card missing either format is built but never added to the list, so it
                        // is dropped; the log line reuses the update-path wording.
                        if (ecpBaseComponent.getDisplayUnit() != null && ecpBaseComponent.getDisplayUnit().getDisplayFormat() != null && ecpBaseComponent.getDisplayUnit().getSourceFormat() != null) {
                            Log.i(TAG, "DrinksChill Upcoming notif card value -> " + ecpBaseComponent.getValue().getValue());
                            String convertedDrinksChillValue = ApplicationUtils.convertTimeInGivenFormat(ecpBaseComponent.getDisplayUnit().getSourceFormat().toString(), ecpBaseComponent.getDisplayUnit().getDisplayFormat().toString(), ecpBaseComponent.getValue().getValue());
                            upComingActivityCard.setTitle(upcomingCommunicator.getTitleBasedOnSDI(onBoardedApplianceList.get(i).getDisplayAs(), ecpBaseComponent.getName()) + " " + convertedDrinksChillValue);
                            upComingActivityCard.setDescription(upcomingCommunicator.getDescBasedOnSDI(onBoardedApplianceList.get(i).getSdi(), ecpBaseComponent.getName()));
                            upComingActivityCard.setViewType(Constants.VIEW_TYPE_UPCOMING_NOTIFICATION);
                            // Reminder cards get an empty call-to-action and no command, unlike
                            // start-time cards.
                            upComingActivityCard.setSuggestionCta("");
                            EcpUtils.globalUpcomingActivityList.add(upComingActivityCard);
                        } else {
                            Log.i(TAG, "DrinksChill Upcoming notif card exist -> value or format is null");
                        }
                        // Only the first appliance with a matching serial produces a card.
                        break;
                    }
                }
            }
        } else {
            Log.i(TAG, "DrinksChill Upcoming notif -> remove card");
            // Removing inside the for-each works only because the loop breaks right after the
            // removal; continuing would make the iterator throw ConcurrentModificationException.
            // If no card has this id, the list is unchanged.
            for (ActivityCard upComingActivityCard : EcpUtils.globalUpcomingActivityList) {
                if (upComingActivityCard.getId().equalsIgnoreCase(upComingActivityCardId)) {
                    Log.i(TAG, "DrinksChill Upcoming notif card exist -> remove card");
                    // The value may be null on this branch, so it is guarded before logging.
                    Log.i(TAG, "DrinksChill Upcoming notif card value -> " + (ecpBaseComponent.getValue() != null ? ecpBaseComponent.getValue().getValue() : null));
                    EcpUtils.globalUpcomingActivityList.remove(upComingActivityCard);
                    break;
                }
            }
        }
        // Posted on every path, including failed appliance lookups and absent cards, so listeners
        // should redraw from the list rather than assume a change.
        EventBus.getDefault().post(new EcpUpcomingNotificationEvent());
    }
}
