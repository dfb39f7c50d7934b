/*
 * Turns an appliance's OTA update State component into a card, kept in either
 * EcpUtils.globalOTAActivityCardList or EcpUtils.globalUpcomingActivityList.
 * handleOTASuggestionEventReceived decides from the status value whether to add or remove, and
 * clears the card from the other list first. addOtaCard builds the card, stores the status through
 * EcpUtils.updateApplianceOTAStatusMap and picks the list by status. That stored status is what
 * later events compare against to decide whether a card must be rebuilt. Each call ends by posting
 * three EventBus events, one of them sticky.
 */
package com.ixretra.life.domain.utilmanager.suggestion;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.ecp.client.sdk.util.JSONUtil;
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Response.ActivityCard;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.utils.EcpUpcomingNotificationEvent;
import com.ixretra.life.domain.utils.OTASuggestionApplianceEvent;
import com.ixretra.life.domain.utils.OTASuggestionEvent;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class OTASuggestionEventHandler {

    private static final String TAG = "OTASuggestionEventHandler";

    /**
     * Link set on the card built for status 12.
     */
    private static final String OTA_CONNECTIVITY_URL = "https://content-dev.vendor.example/en/au/vendor/appliance-update/";

    @Inject
    public OTASuggestionEventHandler() {
    }

    public void handleOTASuggestionEventReceived(EcpBaseComponent ecpBaseComponent, List<AllTypeAppliances> onBoardedAppliance, Context mContext) {
        String connectId = ecpBaseComponent.getApplianceNumber().getSerialNo();
        // Unlike the tank cards, the OTA card id is the bare serial number, so profileId and
        // connectId hold the same text.
        String profileId = ecpBaseComponent.getApplianceNumber().getSerialNo();
        Log.i(TAG, "OtaUpdate--State received id : " + profileId);
        Log.i(TAG, "OtaUpdate--State received: " + JSONUtil.toJson(ecpBaseComponent));
        // Statuses 3, 7, 9, 10, 11 and 12 keep or build a card. Anything else, including null or
        // empty, removes it. For 7, the upcoming card is still cleared, but addOtaCard only stores
        // the status and adds the card to neither list.
        if (ecpBaseComponent.getValue() != null && !TextUtils.isEmpty(ecpBaseComponent.getValue().getValue()) && (ecpBaseComponent.getValue().getValue().equalsIgnoreCase("3")
                || ecpBaseComponent.getValue().getValue().equalsIgnoreCase("7")
                || ecpBaseComponent.getValue().getValue().equalsIgnoreCase("12") || ecpBaseComponent.getValue().getValue().equalsIgnoreCase("9") || ecpBaseComponent.getValue().getValue().equalsIgnoreCase("10")
                || ecpBaseComponent.getValue().getValue().equalsIgnoreCase("11"))) {
            Log.i(TAG, "OtaUpdate--State card value -> " + ecpBaseComponent.getValue().getValue());

            // Status 3 replaces any card in the OTA list for this appliance with a fresh one.
            if (ecpBaseComponent.getValue().getValue().equalsIgnoreCase("3")) {
                Log.i(TAG, "OtaUpdate--State remove OTA Suggested card if Present");
                // The removal runs on the Optional after findAny has ended the stream, so the list
                // is not changed mid-traversal.
                EcpUtils.globalOTAActivityCardList.stream().filter(card -> card.getId().equalsIgnoreCase(profileId))
                        .findAny()
                        .ifPresent(existingOTASuggestedCard -> {
                            Log.i(TAG, "OtaUpdate--State removing OTA Suggested card");
                            EcpUtils.globalOTAActivityCardList.remove(existingOTASuggestedCard);
                        });

                //check for existing card in Upcoming, if present skip, else add new card
                boolean OTAUpComingCardPresent = EcpUtils.globalUpcomingActivityList.stream()
                        .filter(card -> card.getId().equalsIgnoreCase(profileId)).findAny()
                        .isPresent();
                // An upcoming card with this id blocks the new card. So status 3 leaves a
                // scheduled card in place and adds nothing.
                if (!OTAUpComingCardPresent) {
                    Log.i(TAG, "OtaUpdate--State card doesnot exist in Upcoming section-> Add card");
                    for (AllTypeAppliances appliance : onBoardedAppliance) {
                        if (appliance.getMachineSrNo().equals(connectId)) {
                            addOtaCard(ecpBaseComponent.getValue().getValue(), appliance, mContext, profileId);

                            break;
                        }
                    }
                }
            } else {
                //remove the Upcoming card if present, as the update status is not 3
                Log.i(TAG, "OtaUpdate--State remove OTA Upcoming card if Present");
                EcpUtils.globalUpcomingActivityList.stream().filter(card -> card.getId().equalsIgnoreCase(profileId))
                        .findAny()
                        .ifPresent(existingOTAUpcomingCard -> {
                            Log.i(TAG, "OtaUpdate--State removing OTA Upcoming card");
                            EcpUtils.globalUpcomingActivityList.remove(existingOTAUpcomingCard);
                        });

                // A card in the OTA list for an earlier status is dropped so addOtaCard below
                // replaces it and stores the new status.
                if (!ecpBaseComponent.getValue().getValue().equalsIgnoreCase(EcpUtils.Instance(mContext).getApplianceOTAStatus(profileId))) {
                    // Example: stored status 9 followed by a new 10 drops the success card so a
                    // failure card is built. A repeated 10 matches the stored status and keeps the
                    // card.
                    EcpUtils.globalOTAActivityCardList.stream().filter(card -> card.getId().equalsIgnoreCase(profileId))
                            .findAny()
                            .ifPresent(EcpUtils.globalOTAActivityCardList::remove);
                }

                //check for existing card in Suggestion, if present skip, else add new card
                boolean OTASuggestedCardPresent = EcpUtils.globalOTAActivityCardList.stream()
                        .filter(card -> card.getId().equalsIgnoreCase(profileId)).findAny()
                        .isPresent();
                // A card already in the OTA list for the same status is kept unchanged.
                if (!OTASuggestedCardPresent) {
                    Log.i(TAG, "OtaUpdate--State card doesnot exist in Suggested section-> Add card");
                    // If no onboarded appliance matches the serial number, no card is added, but
                    // the removals above still stand.
                    for (AllTypeAppliances appliance : onBoardedAppliance) {
                        if (appliance.getMachineSrNo().equals(connectId)) {
                            addOtaCard(ecpBaseComponent.getValue().getValue(), appliance, mContext, profileId);
                            break;
                        }
                    }
                }
            }
        } else {
            Log.i(TAG, "OtaUpdate--State -> remove card");
            Log.i(TAG, "OtaUpdate--State card value -> " + (ecpBaseComponent.getValue() != null ? ecpBaseComponent.getValue().getValue() : null));

            // The card is looked up first in the OTA list, then in the upcoming list. Whichever is
            // found is removed from both lists, which does nothing to the list that doesn't hold
            // it.
            ActivityCard otaCard = EcpUtils.globalOTAActivityCardList.stream()
                    .filter(card -> card.getId().equalsIgnoreCase(profileId))
                    .findAny()
                    .orElse(null);

            if (otaCard == null) {
                otaCard = EcpUtils.globalUpcomingActivityList.stream()
                        .filter(card -> card.getId().equalsIgnoreCase(profileId))
                        .findAny()
                        .orElse(null);
            }

            if (otaCard != null) {
                Log.i(TAG, "OtaUpdate--State card exist -> remove Ota suggested card");
                EcpUtils.globalOTAActivityCardList.remove(otaCard);
                //Drop the stored OTA status of this appliance
                EcpUtils.Instance(mContext).removeApplianceOTAStatusMap(otaCard.getSerialNo());
                EcpUtils.globalUpcomingActivityList.remove(otaCard);
            }
        }

        // The sticky post keeps the last OTASuggestionApplianceEvent on the bus for subscribers
        // that register later; the other two reach only current subscribers. All three are posted
        // whichever branch ran.
        EventBus.getDefault().postSticky(new OTASuggestionApplianceEvent());
        EventBus.getDefault().post(new EcpUpcomingNotificationEvent());
        EventBus.getDefault().post(new OTASuggestionEvent());
    }

    /**
     * Builds the card for one appliance and status. Title and description come from the two status
     * lookups below, and the command is always ota_command.
     */
    private void addOtaCard(String otaStatus, AllTypeAppliances appliance, Context mContext, String profileId) {
        ActivityCard activityCard = new ActivityCard();
        activityCard.setId(profileId);
        if (appliance.getSdi() != null) {
            activityCard
                    .setSdi(appliance.getSdi());
        }
        if (!TextUtils.isEmpty(appliance.getMachineSrNo())) {
            activityCard
                    .setSerialNo(appliance.getMachineSrNo());
        }
        if (!TextUtils.isEmpty(appliance.getPnc())) {
            activityCard
                    .setPnc(appliance.getPnc());
        }

        activityCard.setTitle(getOTATitleBasedOnOTAValue(mContext, otaStatus, appliance.getDisplayAs()));
        activityCard.setDescription(getDescBasedOnOTAValue(mContext, otaStatus));
        activityCard.setCommand("ota_command");
        //Store the OTA status of this appliance
        EcpUtils.Instance(mContext).updateApplianceOTAStatusMap(appliance.getMachineSrNo(), otaStatus);
        // Cards for 3 and 9 to 11 go to the OTA list; only 3 gets a CTA and an in-app link. Status
        // 12 gets the connectivity link and goes to the upcoming list. A status with no case,
        // which from the handler can only be 7, adds the card nowhere, although its status has
        // already been stored above.
        switch (otaStatus) {
            case "3":
                activityCard.setSuggestionCta(mContext.getString(R.string.update_now_cta));
                activityCard.setUrl("app://otaupdate/authorize");
                activityCard.setViewType(Constants.VIEW_TYPE_SUGGESTED_MESSAGE);
                EcpUtils.globalOTAActivityCardList.add(activityCard);
                break;
            case "9":
            case "10":
            case "11":
                activityCard.setSuggestionCta("");
                activityCard.setUrl("");
                activityCard.setViewType(Constants.VIEW_TYPE_SUGGESTED_MESSAGE);
                EcpUtils.globalOTAActivityCardList.add(activityCard);
                break;
            case "12":
                activityCard.setSuggestionCta(mContext.getString(R.string.know_more_cta));
                //set URL as OTA Connectivity URL
                activityCard.setUrl(OTA_CONNECTIVITY_URL);
                activityCard.setViewType(Constants.VIEW_TYPE_UPCOMING_NOTIFICATION);
                EcpUtils.globalUpcomingActivityList.add(activityCard);
                break;
        }
    }

    /**
     * Statuses 10 and 11 share the failure description. An empty status, a null context or a
     * status with no case gives an empty string.
     */
    private String getDescBasedOnOTAValue(Context mContext, String otaStatus) {
        if (TextUtils.isEmpty(otaStatus) || mContext == null)
            return "";
        String description = "";
        switch (otaStatus) {
            case "3":
                description = mContext.getString(R.string.authorization_required_ota_Desc);
                break;
            case "9":
                description = mContext.getString(R.string.successful_ota_Desc);
                break;
            case "10":
            case "11":
                description = mContext.getString(R.string.failed_ota_Desc);
                break;
            case "12":
                description = mContext.getString(R.string.scheduled_ota_Desc);
                break;
        }
        return description;
    }

    /**
     * Formats the appliance's display name into the title resource chosen by status. Statuses 10
     * and 11 share the failure title, and unmatched input gives an empty string.
     */
    private String getOTATitleBasedOnOTAValue(Context mContext, String otaStatus, String applianceDisplayAs) {
        if (TextUtils.isEmpty(otaStatus) || mContext == null)
            return "";
        String title = "";
        switch (otaStatus) {
            case "3":
                title = mContext.getString(R.string.software_update_available_title, applianceDisplayAs);
                break;
            case "9":
                title = mContext.getString(R.string.software_update_successful_title, applianceDisplayAs);
                break;
            case "10":
            case "11":
                title = mContext.getString(R.string.software_update_failed_title, applianceDisplayAs);
                break;
            case "12":
                title = mContext.getString(R.string.software_update_scheduled_title, applianceDisplayAs);
                break;
        }
        return title;
    }

}
