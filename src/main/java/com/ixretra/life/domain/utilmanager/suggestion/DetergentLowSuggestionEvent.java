/*
 * Keeps a tank suggestion card in the shared EcpUtils.globalStateSuggestionActivityList in step
 * with a tank reserve component's value. A value of 1 adds a card, built from the matching
 * onboarded appliance, unless a card with the same id is already listed. Any other value removes
 * that card. Title and description come from the ISuggestionCommunicator passed in. A
 * StateSuggestionNotificationEvent is posted on the default EventBus at the end of each call that
 * completes.
 */
package com.ixretra.life.domain.utilmanager.suggestion;

import android.text.TextUtils;
import android.util.Log;

import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.ecp.client.sdk.util.JSONUtil;
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.domain.model.Response.ActivityCard;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.utils.StateSuggestionNotificationEvent;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class DetergentLowSuggestionEvent  {

    private static final String TAG = "DetergentLowSuggestionEvent";

    @Inject
    public DetergentLowSuggestionEvent() {
    }

    /**
     * Works only on shared static lists. The component must carry a non-null appliance number,
     * since both ids are read before any check.
     */
    public void handleDetergentLowSuggestionEventReceived(EcpBaseComponent ecpBaseComponent, List<AllTypeAppliances> onBoardedAppliance, ISuggestionCommunicator communicator) {
        String connectId = ecpBaseComponent.getApplianceNumber().getSerialNo();
        // The card id joins the component name and the serial number. For example, TankA_reserve
        // with serial 123 gives TankA_reserve_123. So tank A and tank B of one appliance each get
        // their own card, while both use connectId 123 for the appliance lookup.
        String profileId = ecpBaseComponent.getName() + "_" + ecpBaseComponent.getApplianceNumber().getSerialNo();
        Log.i(TAG, "Detergent/Softner Low notif received id : " + profileId);
        Log.i(TAG, "Detergent/Softner Low notif received: " + JSONUtil.toJson(ecpBaseComponent));
        // Only the number 1 counts as low. A null value, empty text or any other number goes to
        // the removal branch. Non-numeric text makes parseInt throw before any list change or
        // event post; when the call comes from SuggestionEventManager, its catch logs it.
        if (ecpBaseComponent.getValue() != null && !TextUtils.isEmpty(ecpBaseComponent.getValue().getValue()) && Integer.parseInt(ecpBaseComponent.getValue().getValue()) == 1) {
            boolean cardExists = false;

            // A card with the same id, compared ignoring case, is left unchanged, so repeated low
            // readings add no duplicates.
            for (ActivityCard card : EcpUtils.globalStateSuggestionActivityList) {
                if (card.getId().equalsIgnoreCase(profileId)){
                    cardExists = true;
                    Log.i(TAG, "Detergent/Softner Low notif card exist -> update card");
                    Log.i(TAG, "Detergent/Softner Low notif card value -> " + ecpBaseComponent.getValue().getValue());
                    break;
                }
            }

            if (!cardExists){
                Log.i(TAG, "Detergent/Softner Low notif card doesnot exist -> Add card");
                // The first onboarded appliance whose serial number equals connectId supplies the
                // card data. With no match no card is added, but the event below is still posted.
                for (int i = 0; i < onBoardedAppliance.size(); i++) {
                    if (onBoardedAppliance.get(i).getMachineSrNo().equals(connectId)) {
                        ActivityCard activityCard = new ActivityCard();
                        activityCard.setId(profileId);
                        // Sdi, serial number and pnc are copied only when the appliance has them,
                        // so a missing field stays unset on the card.
                        if (onBoardedAppliance.get(i).getSdi() != null) {
                            activityCard
                                    .setSdi(onBoardedAppliance.get(i)
                                            .getSdi());
                        }
                        if (!TextUtils.isEmpty(onBoardedAppliance.get(i)
                                .getMachineSrNo())) {
                            activityCard
                                    .setSerialNo(onBoardedAppliance.get(i)
                                            .getMachineSrNo());
                        }
                        if (!TextUtils.isEmpty(onBoardedAppliance.get(i)
                                .getPnc())) {
                            activityCard
                                    .setPnc(onBoardedAppliance.get(i)
                                            .getPnc());
                        }
                        // The communicator picks the text by component name, so tank A and tank B
                        // cards get different titles with the appliance's display name inside.
                        activityCard.setTitle(communicator.getTitleBasedOnComponent(onBoardedAppliance.get(i).getDisplayAs(),ecpBaseComponent.getName()));
                        activityCard.setDescription(communicator.getDescBasedOnSDI(onBoardedAppliance.get(i).getSdi(),ecpBaseComponent.getName()));
                        activityCard.setViewType(Constants.VIEW_TYPE_SUGGESTED_MESSAGE);
                        activityCard.setSuggestionCta("");
                        EcpUtils.globalStateSuggestionActivityList.add(activityCard);
                        Log.i(TAG, "Detergent/Softner Low Upcoming notif card value -> " + ecpBaseComponent.getValue().getValue());
                        break;
                    }
                }
            }
        } else {
            Log.i(TAG, "Detergent/Softner Low notif -> remove card");
            Log.i(TAG, "Detergent/Softner Low notif card value -> " + (ecpBaseComponent.getValue() != null ? ecpBaseComponent.getValue().getValue() : null));
            // Only the first card with this id is removed.
            for (ActivityCard card : EcpUtils.globalStateSuggestionActivityList) {
                if (card.getId().equalsIgnoreCase(profileId)) {
                    Log.i(TAG, "Detergent/Softner Low notif card exist -> remove card");
                    // The loop stops right after the removal, so iteration never goes on over the
                    // changed list.
                    EcpUtils.globalStateSuggestionActivityList.remove(card);
                    break;
                }
            }
        }

        // Posted after both branches, even when no card changed, so subscribers get notifications
        // that may change nothing.
        EventBus.getDefault().post(new StateSuggestionNotificationEvent());

    }

}
