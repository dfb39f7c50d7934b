package com.ixretra.life.app.applianceOverview.Fabric;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.View;
import com.ixretra.life.app.adapters.DropDownAdapter;
import com.ixretra.life.app.adapters.DropDownPermissionsAdapter;
import com.ixretra.life.app.adapters.DropDownWithDescAdapter;
import com.ixretra.life.app.adapters.OverviewOptionsAdapter;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;
import com.ixretra.life.domain.model.ConfigParsing.Fabric.FabricApplianceConfig;
import com.ixretra.life.domain.model.Request.SaveFavourite.ComponentDetails;
import com.ixretra.life.domain.model.Request.SaveFavourite.ConnectedAppFavourites;
import com.ixretra.life.domain.model.Request.SaveFavourite.Steps;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.utils.DialogListener;
import com.ixretra.life.domain.utils.InputDialogListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;

public class FabricControlFragment extends Fragment implements DialogListener, View.OnClickListener,
        DropDownAdapter.SelectItemListener, DropDownWithDescAdapter.ItemListener, DropDownPermissionsAdapter.SelectItemListener, OverviewOptionsAdapter.OptionsItemListener, InputDialogListener {


    private AppCompatTextView  tvSelectedProgram, //Currently selected program name
            tvMode;


    private String selectedProgramValue, //Selected program name
            selectedMode, //Current mode
            modulePath;


    private AllTypeAppliances appliance;

    private boolean isProgCommandTriggered, isModeTriggered;
    private ConnectedAppFavourites selectedConnectedFavourite;

    private AppCompatImageView ivFavourite;

    private String programSelected; //program value chosen by the user
    private FabricApplianceConfig currentAppliance;

    private ArrayList<ConnectedAppFavourites> connectedAppFavouritesList;
    private ArrayList<ConnectedAppFavourites> modeBasedFavouriteList;
    private ConnectedAppFavourites currentComponent;
    private String favouriteName;
    private String favMode;


    /**
     * Resends the stored mode after a program command. Once the shown program and mode both match
     * the user's choice, isModeTriggered stays true for 500 ms more before the banner is
     * dismissed. Until they match, both flags stay set, so a later call sends the mode again.
     */
    private void setPreviousSelectedMode(){
        if(isProgCommandTriggered) {
            setCommandForMode(selectedMode);
            isModeTriggered = true;
            // programSelected and selectedMode must be non-null whenever isProgCommandTriggered is
            // true, or equals throws.
            if(programSelected.equals(selectedProgramValue) && selectedMode.equals(tvMode.getText().toString())){
                isProgCommandTriggered = false;
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    isModeTriggered = false;
                    dismissProgressBarBanner();
                    // The handler is created per call, so this only drops posts made through this
                    // handler.
                    handler.removeCallbacksAndMessages(null);
                }, 500);
            }
        }
    }

    /**
     * Builds a snapshot of the current settings in the same shape as a saved favourite, then lets
     * refreshFav compare it against the stored list.
     */
    private void checkFavourites(){
        Log.d("Favdata","checkFav");
        currentComponent = new ConnectedAppFavourites();
        currentComponent.setId(System.currentTimeMillis());
        currentComponent.setProgramID(currentAppliance.getPrograms().getId());
        currentComponent.setCustomName(favouriteName);
        currentComponent.setLocalizationKey(currentAppliance.getPrograms().getLocalizationKey());
        currentComponent.setValue(currentAppliance.getPrograms().getValue());
        // For "WD" appliances the mode comes from the on-screen text; other appliances use
        // favMode. getSdi must not return null.
        if (!appliance.getSdi().equals("WD")) {
            currentComponent.setMode(favMode);
        }else{
            currentComponent.setMode(tvMode.getText().toString());
        }
        currentComponent.setModulePath(currentAppliance.getPrograms().getModulePath());
        currentComponent.setName(currentAppliance.getPrograms().getName());
        currentComponent.setNameSpace(currentAppliance.getPrograms().getNameSpace());
        Steps steps = new Steps();
        Map stepsHashMap = new HashMap<>();
        List<EcpApplianceComponent> componentsList = new ArrayList<>();
        // Only visible components become steps. RinseHold and NightCycle are added only when their
        // value is "1", so a switched-off toggle adds no step at all.
        if (currentAppliance.getDrynessLevel() != null && currentAppliance.getDrynessLevel().isVisibility()) {
            componentsList.add(currentAppliance.getDrynessLevel());
        }
        if (currentAppliance.getAnalogTemperature() != null && currentAppliance.getAnalogTemperature().isVisibility()) {
            componentsList.add(currentAppliance.getAnalogTemperature());
        }
        if (currentAppliance.getTimeDry() != null && currentAppliance.getTimeDry().isVisibility()) {
            componentsList.add(currentAppliance.getTimeDry());
        }
        if (currentAppliance.getAnalogSpinSpeed() != null && currentAppliance.getAnalogSpinSpeed().isVisibility()) {
            componentsList.add(currentAppliance.getAnalogSpinSpeed());
        }
        if (currentAppliance.getRinseHold() != null && currentAppliance.getRinseHold().isVisibility() && currentAppliance.getRinseHold().getValue().equals("1")) {
            componentsList.add(currentAppliance.getRinseHold());
        }
        if (currentAppliance.getNightCycle() != null && currentAppliance.getNightCycle().isVisibility() && currentAppliance.getNightCycle().getValue().equals("1")) {
            componentsList.add(currentAppliance.getNightCycle());
        }

        if(componentsList.size() > 0){
            for (EcpApplianceComponent ecpApplianceComponent : componentsList
            ) {
                if (ecpApplianceComponent != null ) {
                    ComponentDetails componentDetails = new ComponentDetails();
                    componentDetails.setName(ecpApplianceComponent.getName());
                    componentDetails.setNameSpace(ecpApplianceComponent.getNameSpace());
                    componentDetails.setModulePath(ecpApplianceComponent.getModulePath());
                    // Both the base key and the base value are resolved through the profile "SN_"
                    // plus the machine serial, so comparisons run on resolved strings.
                    componentDetails.setStepBaseLocalizationKey(EcpUtils.getConfigProfileLocaleString(getActivity(), "SN_" + appliance.getMachineSrNo(),  ecpApplianceComponent.getValueLocalizationKey()));
                    componentDetails.setStepBaseValue(EcpUtils.getConfigProfileLocaleString(getActivity(), "SN_" + appliance.getMachineSrNo(),  ecpApplianceComponent.getValue()));
                    if (componentDetails.getName().equals("RinseHold") || componentDetails.getName().equals("EWX1493A_RinseHold")) {
                        stepsHashMap.put("analogSpinSpeed", componentDetails);
                    } else if (componentDetails.getName().equals("NightCycle") || componentDetails.getName().equals("EWX1493A_NightCycle")) {
                        stepsHashMap.put("analogSpinSpeed", componentDetails);
                    } else {
                        String oldName = ecpApplianceComponent.getName();
                        // Step keys are the component name with its first letter lowercased, e.g.
                        // "AnalogTemperature" becomes "analogTemperature". A name must have at
                        // least one character or substring throws.
                        String newName = oldName.substring(0, 1).toLowerCase() + oldName.substring(1);
                        stepsHashMap.put(newName, componentDetails);
                    }
                }
            }
        }
        // The map is raw, so compareSteps casts its values back to ComponentDetails.
        steps.setSteps(stepsHashMap);
        currentComponent.setSteps(stepsHashMap);
        refreshFav();
    }

    /**
     * Does nothing when the favourites list is null or empty, leaving the icon and
     * selectedConnectedFavourite as they were.
     */
    private void refreshFav() {
        if (connectedAppFavouritesList != null && connectedAppFavouritesList.size() > 0) {
            if (isFavExist()) {
                Log.d("Favdata","isFavTrue");
                if(selectedConnectedFavourite != null){
                    tvSelectedProgram.setText(StringEscapeUtils.unescapeJava(selectedConnectedFavourite.getCustomName()));
                }
                ivFavourite.setSelected(true);
            } else {
                Log.d("Favdata","isFavFalse");
                selectedConnectedFavourite = null;
                ivFavourite.setSelected(false);
            }
        }
    }

    /**
     * WD appliances match only against the mode-filtered list built by fetchWDFavList; others
     * match against the full list.
     */
    private boolean isFavExist(){
        Log.d("fav","CheckIfFavExist");
        if(appliance.getSdi().equals("WD")){
            return checkWDFavExist();
        }
        else {
            return checkIsFavExist();
        }

    }

    /**
     * A favourite matches when its localization key equals the current one and every current step
     * is counted equal. Only current keys are checked, so a favourite with extra steps still
     * matches. With no steps, the localization key alone decides. Returns false while the mode
     * list is null.
     */
    private boolean checkWDFavExist(){
        Log.d("fav","cheking WD fav");
        boolean isFound = false;
        if(modeBasedFavouriteList != null){
            Log.d("fav","mode list has data");
            // the last matching favourite is kept
            for (ConnectedAppFavourites connectedAppFavourites : modeBasedFavouriteList
            ) {
                // Unlike checkIsFavExist, a favourite's localization key must be non-null here.
                if (currentComponent != null && connectedAppFavourites.getLocalizationKey().equals(currentComponent.getLocalizationKey())) {
                    if (currentComponent.getSteps() != null) {
                        int equalCount = compareSteps(connectedAppFavourites);
                        if (currentComponent.getSteps() != null && equalCount == currentComponent.getSteps().size()) {
                            selectedConnectedFavourite = connectedAppFavourites;
                            isFound = true;
                        }

                    }
                }
            }
        }

        return  isFound;
    }

    private boolean checkIsFavExist() {
        Log.d("Favdata","checkIsFavExist");
        boolean isFound = false;
        if (connectedAppFavouritesList != null) {
            // the last matching favourite is kept
            for (ConnectedAppFavourites connectedAppFavourites : connectedAppFavouritesList
            ) {
                if (currentComponent != null && connectedAppFavourites.getLocalizationKey() != null && connectedAppFavourites.getLocalizationKey().equals(currentComponent.getLocalizationKey())) {
                    if (currentComponent.getSteps() != null) {
                        int equalCount = compareSteps(connectedAppFavourites);
                        if (currentComponent.getSteps() != null && equalCount == currentComponent.getSteps().size()) {
                            selectedConnectedFavourite = connectedAppFavourites;
                            isFound = true;
                        }

                    }
                }
            }
        }
        return isFound;
    }

    /**
     * Counts the current step keys whose saved step has the same modulePath, name and nameSpace,
     * and whose base key and value agree. Each key adds at most one. The favourite's step map must
     * be non-null.
     */
    private int compareSteps(ConnectedAppFavourites connectedAppFavourites) {

        int equalCount = 0;
        if (currentComponent != null && currentComponent.getSteps() != null) {
            for (String key : currentComponent.getSteps().keySet()) {
                ComponentDetails componentDetails = (ComponentDetails) connectedAppFavourites.getSteps().get(key);
                ComponentDetails componentDetailsCurrent = null;
                if (currentComponent.getSteps() != null) {
                    componentDetailsCurrent = (ComponentDetails) currentComponent.getSteps().get(key);
                }
                if (componentDetails != null && componentDetailsCurrent != null) {
                    boolean isEqual = false;
                    if (componentDetails.getModulePath() != null && componentDetails.getModulePath().equals(componentDetailsCurrent.getModulePath())) {
                        if (componentDetails.getName() != null && componentDetails.getName().equals(componentDetailsCurrent.getName())) {
                            if (componentDetails.getNameSpace() != null && componentDetails.getNameSpace().equals(componentDetailsCurrent.getNameSpace())) {
                                isEqual = true;
                            }
                        }
                    }
                    boolean isEqualInner = false;
                    boolean isEqualInnerInner = false;
                    boolean isEqualLocalKey = false;
                    boolean isEqualValue = false;
                    // The saved step decides what is compared. With no saved key, only the value
                    // is checked. With no saved value, only the key is checked. Otherwise both
                    // must match. The branches are exclusive, so only one increment can happen.
                    if (componentDetails.getStepBaseLocalizationKey() == null) {
                        if (componentDetails.getStepBaseValue() != null && componentDetails.getStepBaseValue().equals(componentDetailsCurrent.getStepBaseValue())) {
                            isEqualInnerInner = true;
                        }
                    } else if (componentDetails.getStepBaseValue() == null) {
                        if (componentDetails.getStepBaseLocalizationKey() != null && componentDetails.getStepBaseLocalizationKey().equals(componentDetailsCurrent.getStepBaseLocalizationKey())) {
                            isEqualInner = true;
                        }
                    } else {
                        if (componentDetails.getStepBaseLocalizationKey() != null && componentDetails.getStepBaseValue() != null) {
                            if (componentDetails.getStepBaseLocalizationKey().equals(componentDetailsCurrent.getStepBaseLocalizationKey())) {
                                isEqualLocalKey = true;
                            }
                            if (componentDetails.getStepBaseValue().equals(componentDetailsCurrent.getStepBaseValue())) {
                                isEqualValue = true;
                            }
                        }
                        if (isEqual && isEqualLocalKey && isEqualValue) {
                            equalCount++;
                        }
                    }
                    if (isEqual && (isEqualInner || isEqualInnerInner)) {
                        equalCount++;
                    }
                }
            }
        }
        return equalCount;
    }

    /**
     * Maps the localized mode label to the mode string stored in favourites, e.g. the
     * R.string.wash text becomes "WASH ONLY". Any other label is used unchanged.
     */
    private void fetchWDFavList(String selectedModeInShort) {
        ArrayList<ConnectedAppFavourites> modeList = new ArrayList<>();
        if (selectedModeInShort.equals(getString(R.string.wash))) {
            selectedModeInShort = "WASH ONLY";
        } else if (selectedModeInShort.equals(getString(R.string.dry))) {
            selectedModeInShort = "DRY ONLY";
        } else if (selectedModeInShort.equals(getString(R.string.wash_dry))) {
            selectedModeInShort = "WASH & DRY";
        }
        String finalSelectedModeInShort = selectedModeInShort;
        if (connectedAppFavouritesList != null) {
            for (ConnectedAppFavourites connectedAppFavourites : connectedAppFavouritesList
            ) {
                // Every favourite must have a non-null mode.
                if (connectedAppFavourites.getMode().equals(finalSelectedModeInShort)) {
                    modeList.add(connectedAppFavourites);
                }
            }
            Log.d("fav","ModeList");
            // When the full list is null, modeBasedFavouriteList keeps its previous contents.
            modeBasedFavouriteList = modeList;
        }
        refreshFav();
    }





}
