package com.ixretra.life.app.applianceOverview.Fabric;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.exception.EcpError;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.ecp.client.sdk.model.profile.EcpOverriddenStep;
import com.ixretra.ecp.client.sdk.util.JSONUtil;
import com.ixretra.life.app.adapters.DropDownAdapter;
import com.ixretra.life.app.adapters.DropDownPermissionsAdapter;
import com.ixretra.life.app.adapters.DropDownWithDescAdapter;
import com.ixretra.life.app.adapters.OverviewOptionsAdapter;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.domain.applianceParsing.CareAdvisorConfigParsing;
import com.ixretra.life.domain.model.ConfigParsing.Fabric.FabricApplianceConfig;
import com.ixretra.life.domain.model.Request.SaveFavourite.ComponentDetails;
import com.ixretra.life.domain.model.Request.SaveFavourite.ConnectedAppFavourites;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.utils.DialogListener;
import com.ixretra.life.domain.utils.InputDialogListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment for a fabric appliance's controls. It acts as the listener for dialogs, clicks, the
 * drop-down adapters, the overview options and input dialogs.
 */
public class FabricControlFragment extends Fragment implements DialogListener, View.OnClickListener, DropDownAdapter.SelectItemListener, DropDownWithDescAdapter.ItemListener, DropDownPermissionsAdapter.SelectItemListener, OverviewOptionsAdapter.OptionsItemListener,InputDialogListener {

    private AllTypeAppliances appliance;
    private ConnectedAppFavourites currentComponent;
    private String modulePath;
    private FabricApplianceConfig currentAppliance;

     private boolean isVapour;
    private boolean isTimeManager;
    private boolean isExtraRinseNumber;
    private Map<String, String> vapourListValue;
    private Map<String, String> timeManagerListValue;
    private Map<String, String> extraRinseNumberListValue;


    /**
     * Asks the appliance, identified by PNC, ELC, serial number and MAC, for its base components.
     * The result arrives asynchronously. On success, the stored care advisor state for this serial
     * number is updated. On failure, the error is only logged.
     */
    private void getBaseComponents(ConnectedAppFavourites currentFav) {
        EcpApplianceNumber applianceNumber = new EcpApplianceNumber.Builder()
                .pnc(appliance.getPnc()).elc(appliance.getElc())
                .serialNo(appliance.getMachineSrNo()).macAddress(appliance.getMac()).build();
        // The favourite must hold a "careAdvisor" step of type ComponentDetails. Otherwise this
        // lookup or the cast throws before any request is sent.
        String hacl = ((ComponentDetails) currentFav.getSteps().get("careAdvisor")).getHaclname();
        String bc = ((ComponentDetails) currentFav.getSteps().get("careAdvisor")).getContent();
        final EcpCallback<List<EcpBaseComponent>> baseComponentCallback = new EcpCallback<List<EcpBaseComponent>>() {

            @Override
            public void onSuccess(List<EcpBaseComponent> ecpBaseComponents) {
                Log.d("baseComponentCallback", "Success");
                JSONUtil.toJson(ecpBaseComponents);
                // Results are stored under the machine serial number, so they only reach views
                // that read the same appliance.
                CareAdvisorConfigParsing.updateCareAdvisorStateChanges(ecpBaseComponents, appliance.getMachineSrNo(), getActivity());
            }

            @Override
            public void onFailure(EcpError ecpError) {
                Log.d("baseComponentCallback failed", ecpError.toString());
            }
        };

        EcpUtils.Instance(getActivity()).mRCManager.baseComponentsFromAsync
                (baseComponentCallback, hacl, bc, "", applianceNumber);
    }

    /* Check selected favourite component is already exist or not */
    private boolean isSelectedFavExist(ConnectedAppFavourites item) {
        // Returns true only when both favourites share a localization key and the compareSteps
        // result equals the current favourite's step count. With no current favourite or no steps,
        // the answer is false.
        if (currentComponent != null) {
            if (item.getLocalizationKey().equals(currentComponent.getLocalizationKey())) {
                if (currentComponent.getSteps() != null) {
                    if (compareSteps(item) == currentComponent.getSteps().size())
                        return true;
                    else return false;
                } else return false;
            } else return false;
        } else return false;
    }

    @Override
    public void onSelectedOption(String optionSelected) {
        if (optionSelected.equals("AntiCrease")) {
            // AntiCrease opens a picker for a value, while AntiCreaseOption below is an on/off
            // toggle.
            showPicker(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(),
                    currentAppliance.getAntiCrease().getLocalizationKey()),
                    currentAppliance.getAntiCrease(), optionSelected);

        } else if (optionSelected.equals("AntiCreaseOption")) {
            // Sends the opposite of the current value. "0" becomes "1", and any other value, such
            // as "1" or "2", becomes "0". Every toggle below follows this rule.
            String temp = currentAppliance.getAntiCreaseOption().getValue().equals("0") ? "1" : "0";
            sendCommandsToEcp(appliance, currentAppliance.getAntiCreaseOption().getName(),
                    currentAppliance.getAntiCreaseOption().getNameSpace(), modulePath, temp);
        } else if (optionSelected.equals("SensorWash")) {
            String temp = currentAppliance.getSensorWash().getValue().equals("0") ? "1" : "0";
            sendCommandsToEcp(appliance, currentAppliance.getSensorWash().getName(),
                    currentAppliance.getSensorWash().getNameSpace(), modulePath, temp);
        } else if (optionSelected.equals("PreWash")) {
            String temp = currentAppliance.getPreWash().getValue().equals("0") ? "1" : "0";
            sendCommandsToEcp(appliance, currentAppliance.getPreWash().getName(),
                    currentAppliance.getPreWash().getNameSpace(), modulePath, temp);
        } else if (optionSelected.equals("Easy")) {
            String temp = currentAppliance.getEasy().getValue().equals("0") ? "1" : "0";
            sendCommandsToEcp(appliance, currentAppliance.getEasy().getName(),
                    currentAppliance.getEasy().getNameSpace(), modulePath, temp);
        } else if (optionSelected.equals("ExtraSilent")) {
            String temp = currentAppliance.getExtraSilent().getValue().equals("0") ? "1" : "0";
            sendCommandsToEcp(appliance, currentAppliance.getExtraSilent().getName(),
                    currentAppliance.getExtraSilent().getNameSpace(), modulePath, temp);
        } else if (optionSelected.equals("Stain")) {
            String temp = currentAppliance.getStain().getValue().equals("0") ? "1" : "0";
            sendCommandsToEcp(appliance, currentAppliance.getStain().getName(),
                    currentAppliance.getStain().getNameSpace(), modulePath, temp);
        } else if (optionSelected.equals("Soak")) {
            String temp = currentAppliance.getSoak().getValue().equals("0") ? "1" : "0";
            sendCommandsToEcp(appliance, currentAppliance.getSoak().getName(),
                    currentAppliance.getSoak().getNameSpace(), modulePath, temp);
        } else if (optionSelected.equals("SoftPlus")) {
            String temp = currentAppliance.getSoftPlus().getValue().equals("0") ? "1" : "0";
            sendCommandsToEcp(appliance, currentAppliance.getSoftPlus().getName(),
                    currentAppliance.getSoftPlus().getNameSpace(), modulePath, temp);
        } else if (optionSelected.equals("PlusSteam")) {
            String temp = currentAppliance.getPlusSteam().getValue().equals("0") ? "1" : "0";
            sendCommandsToEcp(appliance, currentAppliance.getPlusSteam().getName(),
                    currentAppliance.getPlusSteam().getNameSpace(), modulePath, temp);
        } else if (optionSelected.equals("Economy")) {
            String temp = currentAppliance.getEconomy().getValue().equals("0") ? "1" : "0";
            sendCommandsToEcp(appliance, currentAppliance.getEconomy().getName(),
                    currentAppliance.getEconomy().getNameSpace(), modulePath, temp);
        } else if (optionSelected.equals("ReversePlus")) {
            String temp = currentAppliance.getReversePlus().getValue().equals("0") ? "1" : "0";
            sendCommandsToEcp(appliance, currentAppliance.getReversePlus().getName(),
                    currentAppliance.getReversePlus().getNameSpace(), modulePath, temp);
        } else if (optionSelected.equals("Refresh")) {
            String temp = currentAppliance.getRefresh().getValue().equals("0") ? "1" : "0";
            sendCommandsToEcp(appliance, currentAppliance.getRefresh().getName(),
                    currentAppliance.getRefresh().getNameSpace(), modulePath, temp);
        } else if (optionSelected.equals("UltraMix")) {
            String temp = currentAppliance.getUltraMix().getValue().equals("0") ? "1" : "0";
            sendCommandsToEcp(appliance, currentAppliance.getUltraMix().getName(),
                    currentAppliance.getUltraMix().getNameSpace(), modulePath, temp);
        } else if (optionSelected.equals("SteamValue")) {
            // Records that the steam list is the drop-down being shown.
            isVapour = true;
            List<String> vapourList = new ArrayList<>();
            // A fresh map on each opening drops entries left over from an earlier list.
            vapourListValue = new HashMap<>();
            List<EcpOverriddenStep> overriddenSteps = currentAppliance.getSteamValue().getEcpOverriddenStepList();
            // With no overridden steps, the list stays empty and the drop-down opens with no
            // entries.
            if (overriddenSteps != null) {
                for (EcpOverriddenStep step : overriddenSteps) {
                    vapourList.add(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance
                            .getMachineSrNo(), step.getLocalizationKey()));
                    // The map is keyed by the localized label and holds the value to send. If two
                    // steps share a label, the list shows both, but the map keeps only the later
                    // value.
                    vapourListValue.put(EcpUtils.getConfigProfileLocaleString(getActivity(),
                            appliance.getMachineSrNo(), step.getLocalizationKey()), step.getValue());
                }
            }
            // lastSelectedPosition is static and shared by every DropDownAdapter. The current
            // value is found by its localized label, so when that label is not in the list,
            // indexOf leaves it at -1 and no entry is preselected.
            DropDownAdapter.lastSelectedPosition = vapourList.indexOf(EcpUtils
                    .getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(),
                            currentAppliance.getSteamValue().getValueLocalizationKey()));
            showDropDown(vapourList, EcpUtils.getConfigProfileLocaleString(getActivity(),
                    appliance.getMachineSrNo(), currentAppliance.getSteamValue().getLocalizationKey
                            ()));
        } else if (optionSelected.equals("TimeManager")) {
            // Time manager uses the same label list, label-to-value map and preselection as the
            // steam list, with the same duplicate-label and -1 cases.
            isTimeManager = true;
            List<String> timeManagerList = new ArrayList<>();
            timeManagerListValue = new HashMap<>();
            List<EcpOverriddenStep> overriddenSteps = currentAppliance.getTimeManager().getEcpOverriddenStepList();
            if (overriddenSteps != null) {
                for (EcpOverriddenStep step : overriddenSteps) {
                    timeManagerList.add(EcpUtils.getConfigProfileLocaleString(getActivity(),
                            appliance.getMachineSrNo(), step.getLocalizationKey()));
                    timeManagerListValue.put(EcpUtils.getConfigProfileLocaleString(getActivity(),
                            appliance.getMachineSrNo(), step.getLocalizationKey()), step.getValue());
                }
            }
            DropDownAdapter.lastSelectedPosition = timeManagerList.indexOf(EcpUtils
                    .getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(),
                            currentAppliance.getTimeManager().getValueLocalizationKey()));
            showDropDown(timeManagerList, EcpUtils.getConfigProfileLocaleString(getActivity(),
                    appliance.getMachineSrNo(), currentAppliance.getTimeManager()
                            .getLocalizationKey()));

        } else if (optionSelected.equals("ExtraRinseNumber")) {
            // Extra rinse number uses the same label list, label-to-value map and preselection as
            // the steam list.
            isExtraRinseNumber = true;
            List<String> extraRinseList = new ArrayList<>();
            extraRinseNumberListValue = new HashMap<>();
            List<EcpOverriddenStep> overriddenSteps = currentAppliance.getExtraRinseNumber().getEcpOverriddenStepList();
            if (overriddenSteps != null) {
                for (EcpOverriddenStep step : overriddenSteps) {
                    extraRinseList.add(EcpUtils.getConfigProfileLocaleString(getActivity(),
                            appliance.getMachineSrNo(), step.getLocalizationKey()));
                    extraRinseNumberListValue.put(EcpUtils.getConfigProfileLocaleString(getActivity(),
                            appliance.getMachineSrNo(), step.getLocalizationKey()), step.getValue());
                }
            }
            DropDownAdapter.lastSelectedPosition = extraRinseList.indexOf(EcpUtils
                    .getConfigProfileLocaleString(getActivity(), appliance
                            .getMachineSrNo(), currentAppliance.getExtraRinseNumber()
                            .getValueLocalizationKey()));
            showDropDown(extraRinseList, EcpUtils.getConfigProfileLocaleString(getActivity(),
                    appliance.getMachineSrNo(), currentAppliance.getExtraRinseNumber()
                            .getLocalizationKey()));
        }

    }


}
