package com.ixretra.life.app.applianceOverview.Fabric;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import com.ixretra.ecp.client.sdk.model.profile.EcpOverriddenStep;
import com.ixretra.life.app.adapters.DropDownAdapter;
import com.ixretra.life.app.adapters.DropDownPermissionsAdapter;
import com.ixretra.life.app.adapters.DropDownWithDescAdapter;
import com.ixretra.life.app.adapters.OverviewOptionsAdapter;
import com.ixretra.life.app.applianceOverview.oven.DelayStartActivity;
import com.ixretra.life.app.applianceOverview.oven.OvenFunctionsActivity;
import com.ixretra.life.app.careAdvisor.CareAdvisorLabelSelection;
import com.ixretra.life.connectivity.model.OvenFunctions;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.FabricConfigParsing;
import com.ixretra.life.domain.model.ConfigParsing.DropDownAccessData;
import com.ixretra.life.domain.model.ConfigParsing.DropDownListData;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;
import com.ixretra.life.domain.model.ConfigParsing.Fabric.FabricApplianceConfig;
import com.ixretra.life.domain.model.ConfigParsing.Oven.OvenFunction;
import com.ixretra.life.domain.model.Request.SaveFavourite.ConnectedAppFavourites;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.DialogListener;
import com.ixretra.life.domain.utils.InputDialogListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Control screen for one fabric-care appliance. The same fragment is the listener for its
 * drop-downs, dialogs and option list, so the is* flags set before each one opens are what mark
 * which list or dialog is active.
 */
public class FabricControlFragment extends Fragment implements DialogListener, View.OnClickListener, DropDownAdapter.SelectItemListener, DropDownWithDescAdapter.ItemListener,
        DropDownPermissionsAdapter.SelectItemListener, OverviewOptionsAdapter.OptionsItemListener, InputDialogListener {

    private boolean isDelayed;

    private boolean isDrynessLevel;

    private boolean isMode;

    private boolean isStartClicked = false;

    private boolean isPauseClicked = false;

    private boolean programMenuClicked = false;

    private boolean isStoreOnAppliance;

    private boolean isDrynessValue;

    private boolean isSpinSpeed;

    private boolean isTemp;

    private boolean isApplianceEnd;

    private boolean isApplianceReadyToStart;

    private boolean isApplianceStarted;

    private String endTime;

    private String modulePath;

    private String param;

    private boolean isSkipPhase;

    private AllTypeAppliances appliance;

    private FabricApplianceConfig currentAppliance;

    private ArrayList<ConnectedAppFavourites> connectedAppFavouritesList;

    private ArrayList<ConnectedAppFavourites> modeBasedFavouriteList;

    private ConnectedAppFavourites selectedConnectedFavourite;

    private List<EcpApplianceComponent> ecpApplianceComponentList;

    private AppCompatTextView tvSpinSpeed;

    private ImageView ivDetergentOne, ivDetergentTwo, ivSoftener;

    private AppCompatTextView tvTemperature;

    private AppCompatTextView tvSelectedProgram;

    private TextView tvWarning, tvAutoDoseOff;

    private AppCompatTextView tvEndAt;

    private Switch applianceSwitch;

    private ProgressButton button;

    private String selectedProgramValue;

    private AppCompatTextView programTitle;

    private ConstraintLayout layoutProgram;

    private AppCompatTextView tvProgram;

    private AppCompatTextView tvTimeToEnd;

    private LinearLayout layoutTempSpinControls, layoutWarning;

    private LinearLayout tempLayout;

    private List<String> tempList;

    private List<String> drynessValueList;

    private ArrayList<DropDownAccessData> spinSpeedList;

    private ArrayList<DropDownAccessData> modeList;

    private ConstraintLayout layoutMode, layoutTimeDry, layoutAutoDose;

    private ConstraintLayout layoutDrynessLevel;

    private AppCompatTextView tvMode;

    private AppCompatTextView tvDrynessLevel;

    private AppCompatTextView tvTimeDry;

    private List<OvenFunction> programList;

    BottomSheetDialog dialog;

    private RecyclerView recyclerView;

    private ProgressButton cancelButton;

    private ProgressButton resumeButton;

    private CardView delayStartCard;

    private CardView careAdvisorCard;

    private ConstraintLayout layoutButtons;

    private ImageView imageView;

    private LinearLayout layoutSpinSpeed;

    private LinearLayout layoutDelayStart;

    private RecyclerView recyclerViewOptions;

    private AppCompatImageView ivFavourite;

    private AppCompatImageView ivStoreOnAppliance;

    private AppCompatImageView ivEcoIndicator;

    private AppCompatImageView ivWash;

    private AppCompatImageView ivDry;

    private BottomSheetDialog bottomSheetDialog;

    private AppCompatTextView tempTitle;

    private AppCompatTextView spinSpeedTitle;

    private AppCompatTextView modeTitle;

    private AppCompatTextView drynessLevelTitle;

    private AppCompatTextView timeDryTitle;

    private AppCompatTextView tvStatusTitle;

    private AppCompatTextView tvLabelOption2;

    private AppCompatTextView tvPausedText;

    List<DropDownListData> dryLevelList;

    private List<AllTypeAppliances> allApplainces;


    /**
     * Handles taps on the settings rows and the favourite icon. Each drop-down case sets its own
     * flag first, because every list reports its selection back to this same fragment.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            case R.id.layout_temp:
                isTemp = true;
                // This is a static field shared by every DropDownAdapter, so it must be set just
                // before the list is shown. indexOf gives -1 when the shown text is not in
                // tempList.
                DropDownAdapter.lastSelectedPosition = tempList.indexOf(tvTemperature.getText().toString());

                showDropDown(tempList, EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getAnalogTemperature().getLocalizationKey()));
                break;
            case R.id.layout_timer:
                isSpinSpeed = true;
                String spinSpeedTitle = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getAnalogSpinSpeed().getLocalizationKey());

                showSpinAdapter(spinSpeedList, spinSpeedTitle, tvSpinSpeed.getText().toString(), isSpinSpeed);

                break;
            case R.id.layout_func:
                // The flag is set before the activity is launched, so repeated taps do nothing
                // while it stays true.
                if (!programMenuClicked) {
                    programMenuClicked =true;
                    // The program list is only rebuilt for "WD". For any other SDI, programList
                    // keeps whatever it already holds.
                    if (appliance.getSdi().equals("WD")) {

                        if(tvMode.getText().toString().equals(getString(R.string.wash))){
                            programList = FabricConfigParsing.createWashProgramList(currentAppliance.getPrograms().getSteps(), getActivity(), appliance.getMachineSrNo());
                        }
                        else if(tvMode.getText().toString().equals(getString(R.string.dry))){
                            programList = FabricConfigParsing.createDryProgramList(currentAppliance.getPrograms().getSteps(), getActivity(), appliance.getMachineSrNo());
                        }
                        else if(tvMode.getText().toString().equals(getString(R.string.wash_dry))){
                            programList = FabricConfigParsing.createWashDryProgramList(currentAppliance.getPrograms().getSteps(), getActivity(), appliance.getMachineSrNo());
                        }
                        else {
                            programList = FabricConfigParsing.createWashDryProgramList(currentAppliance.getPrograms().getSteps(), getActivity(), appliance.getMachineSrNo());
                        }

                    }
                    Intent intent = new Intent(getActivity(), OvenFunctionsActivity.class);
                    OvenFunctions ovenFunctions = new OvenFunctions();
                    ovenFunctions.setOvenFunctionList(programList);

                    intent.putExtra("ovenFunctionList", ovenFunctions);
                    intent.putExtra("selectedFunctionValue", selectedProgramValue);

                    if (appliance.getSdi().equals("WD")) {
                        intent.putExtra("modeFavList", modeBasedFavouriteList);
                        intent.putExtra("mode", tvMode.getText().toString());
                    }

                    intent.putExtra("favouritesList", connectedAppFavouritesList);
                    intent.putExtra("selectedFavourite", selectedConnectedFavourite);
                    intent.putExtra("machineSrNo", appliance.getMachineSrNo());
                    intent.putExtra("appliance", appliance);
                    intent.putExtra("isFromOven", false);
                    // The request is started from the host activity, so the result with code 999
                    // is delivered to the activity's onActivityResult, not to this fragment's.
                    getActivity().startActivityForResult(intent, 999);

                }
                break;

            case R.id.layout_mode:
                isMode = true;
                String modeType = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), getString(R.string.mode));
                showSpinAdapter(modeList, modeType, tvMode.getText().toString(), false);
                break;

            case R.id.layout_dryness_level:
                isDrynessLevel = true;
                DropDownListData listData = null;
                // Keeps the last entry whose item equals the shown text, not the first one.
                for (DropDownListData data : dryLevelList) {
                    if (data.getItem().equals(tvDrynessLevel.getText().toString())) {
                        listData = data;
                    }

                }
                if (listData != null) {
                    DropDownWithDescAdapter.previousSelectedPosition = dryLevelList.indexOf(listData);
                } else {
                    // -1 is stored when the shown text matches no entry.
                    DropDownWithDescAdapter.previousSelectedPosition = -1;
                }
                String drynessTitle = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getDrynessLevel().getLocalizationKey());
                showDropDownWithDesc(dryLevelList, drynessTitle);
                break;

            case R.id.layout_time_dry:

                // When TimeDry is visible, the row opens a picker. Otherwise it opens a list built
                // from the dryness value's overridden steps.
                if (currentAppliance.getTimeDry().isVisibility()) {
                    String timeDryTitle = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getTimeDry().getLocalizationKey());

                    showPicker(timeDryTitle, currentAppliance.getTimeDry(), "TimeDry");
                } else {
                    isDrynessValue = true;
                    List<EcpOverriddenStep> overriddenSteps = currentAppliance.getDrynessValue().getEcpOverriddenStepList();
                    drynessValueList = new ArrayList<>();
                    // A null step list leaves drynessValueList empty, so the lookup below gives
                    // -1.
                    if (overriddenSteps != null) {
                        for (EcpOverriddenStep step : overriddenSteps) {
                            drynessValueList.add(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), step.getLocalizationKey()));
                        }
                    }
                    DropDownAdapter.lastSelectedPosition = drynessValueList.indexOf(tvTimeDry.getText().toString());
                    String selectedTimeDryTitle = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getDrynessValue().getLocalizationKey());

                    showDropDown(drynessValueList, selectedTimeDryTitle);

                }

                break;

            case R.id.iv_fav:
                // Saving is offered only while the icon is not selected, so a favourite that is
                // already selected is not saved again.
                if (!ivFavourite.isSelected()) {
                    ApplicationUtils.showAlertDialogWithInput(getActivity(), this, getString(R.string.save_fav_dialog_title), getString(R.string.sav_fav_dialog_subtitle),
                            getString(R.string.OK), getString(R.string.cancel), "");
                }
                break;


        }
    }


    /**
     * Looks up the views and wires the listeners. getActivity() must be attached, because the
     * toolbar is taken from the activity. layoutMode, tvLabelOption2, layoutProgram, tempLayout,
     * layoutSpinSpeed, layoutDrynessLevel, layoutTimeDry and bottomSheetDialog are not looked up
     * here. They must already be set, or the calls on them below throw NullPointerException.
     */
    private void initViews(View view) {


        updateUILabelsForFabric(view);

        tvTimeToEnd = view.findViewById(R.id.tv_time_to_end);

        tvEndAt = view.findViewById(R.id.tv_status);

        tvStatusTitle = view.findViewById(R.id.tv_status_title);

        button = view.findViewById(R.id.button);

        imageView = view.findViewById(R.id.view);

        ConstraintLayout containerLayout = view.findViewById(R.id.layout_options);

        Toolbar toolBar = getActivity().findViewById(R.id.toolbar);

        // Only "TD" gets the dryer background. Every other SDI gets the grey fabric background.
        if (appliance.getSdi().equals("TD")) {
            imageView.setBackgroundResource(R.drawable.ic_dryer_background);
            toolBar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dryer_background));
            containerLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dryer_background));

        } else {
            imageView.setBackgroundResource(R.drawable.ic_fabric_background);
            toolBar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.grey_background));
            containerLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.grey_background));

        }
        toolBar.setTitle(appliance.getDisplayAs());
        applianceSwitch = view.findViewById(R.id.switch_power_on);

        tvSelectedProgram = view.findViewById(R.id.tv_selected_func);

        tvTemperature = view.findViewById(R.id.tv_temperature);

        tvSpinSpeed = view.findViewById(R.id.tv_timer);

        tvProgram = view.findViewById(R.id.tv_func_name);

        layoutButtons = view.findViewById(R.id.layout_program_buttons);

        cancelButton = view.findViewById(R.id.button_one);

        resumeButton = view.findViewById(R.id.button_two);

        careAdvisorCard = view.findViewById(R.id.cv_food);

        delayStartCard = view.findViewById(R.id.cv_delay);

        tvPausedText=view.findViewById(R.id.tv_paused_text);

        ivEcoIndicator = view.findViewById(R.id.iv_eco);

        programTitle = view.findViewById(R.id.tv_func);

        programTitle.setText(getString(R.string.program));

        tempTitle = view.findViewById(R.id.tv_temp_title);

        spinSpeedTitle = view.findViewById(R.id.tv_timer_title);

        layoutDelayStart = view.findViewById(R.id.delay_start);

        recyclerView = view.findViewById(R.id.recyclerView);

        dialog = new BottomSheetDialog(getActivity());

        layoutWarning = view.findViewById(R.id.layout_warning);

        tvWarning = view.findViewById(R.id.tv_warning);


        modeTitle = view.findViewById(R.id.tv_mode_title);

        tvMode = view.findViewById(R.id.tv_mode);

        tvDrynessLevel = view.findViewById(R.id.tv_dryness_level);

        drynessLevelTitle = view.findViewById(R.id.tv_dryness_title);

        layoutTempSpinControls = view.findViewById(R.id.layout_controls);

        tvTimeDry = view.findViewById(R.id.tv_time_dry);

        recyclerViewOptions = view.findViewById(R.id.rv_options);

        timeDryTitle = view.findViewById(R.id.tv_time_dry_title);

        layoutAutoDose = view.findViewById(R.id.layout_autodose);

        ivDetergentOne = view.findViewById(R.id.iv_detergent_one);

        ivDetergentTwo = view.findViewById(R.id.iv_detergent_two);

        ivSoftener = view.findViewById(R.id.iv_softener);

        tvAutoDoseOff = view.findViewById(R.id.tv_autodose_off);

        ivStoreOnAppliance = view.findViewById(R.id.iv_icon_store_appliance);

        connectedAppFavouritesList = new ArrayList<>();

        ivStoreOnAppliance.setOnClickListener((v) -> {
            showStoreOnAppAlert();
        });

        ivFavourite = view.findViewById(R.id.iv_fav);

        ecpApplianceComponentList = new ArrayList<>();


        // ivWash and ivDry are looked up only for "WD", so they stay null for other SDIs.
        if (appliance.getSdi().equals("WD")) {


            layoutMode.setVisibility(View.VISIBLE);

            ivWash = view.findViewById(R.id.iv_wash_mode);

            ivDry = view.findViewById(R.id.iv_dry_mode);

        }


        // Only "WM" labels the second option as delay end. All others label it delay start.
        if (appliance.getSdi().equals("WM")) {

            tvLabelOption2.setText(R.string.delay_end_title);

        }
        else{
            tvLabelOption2.setText(R.string.delay_start_title);

        }

        ivEcoIndicator.setOnClickListener((v) -> {
            launchEcoIndicatorUrl();
        });


        applianceSwitch.setOnClickListener((v) -> {

            // Reacts only when the tap leaves the switch unchecked. Turning it on sends nothing
            // from here.
            if (!applianceSwitch.isChecked()) {
                showTurnOffWarningDialog();
            }
        });


        // With the cycle started or delayed, this sends "4". Otherwise it sends "2" when ready to
        // start, or "3" when ended. In any other state the tap does nothing, and no loading state
        // is shown.
        button.setOnClickListener((v) -> {

            if (!isApplianceStarted && !isDelayed) {

                if (isApplianceReadyToStart) {
                    // Set before the command is sent, so a later status update can be tied to this
                    // start.
                    isStartClicked = true;


                    button.enableLoadingState();

                    sendCommandsToEcp(appliance, currentAppliance.getExecuteCommand().getName(), currentAppliance.getExecuteCommand().getNameSpace(), modulePath, "2");


                } else {

                    if (isApplianceEnd) {
                        button.enableLoadingState();

                        sendCommandsToEcp(appliance, currentAppliance.getExecuteCommand().getName(), currentAppliance.getExecuteCommand().getNameSpace(), modulePath, "3");
                    }
                }
            } else {

                button.enableLoadingState();

                // Set before the command is sent, so a later status update can be tied to this
                // tap.
                isPauseClicked = true;

                sendCommandsToEcp(appliance, currentAppliance.getExecuteCommand().getName(), currentAppliance.getExecuteCommand().getNameSpace(), modulePath, "4");

            }

        });

        cancelButton.setOnClickListener((v) -> {

            // Without a delay, the stop needs confirmation through this fragment's DialogListener.
            // With a delay, "4" is sent at once.
            if (!isDelayed) {
                ApplicationUtils.showDialog(getActivity(), this, getString(R.string.stop_cycle_dialog_title),
                        getString(R.string.stop_cycle_dialog_subtitle), getString(R.string.yes), getString(R.string.no));
            } else {


                    isPauseClicked = true;

                    // Disabled before sending, so a second tap cannot send the command twice.
                    cancelButton.setEnabled(false);

                    cancelButton.enableLoadingState();


                sendCommandsToEcp(appliance, currentAppliance.getExecuteCommand().getName(), currentAppliance.getExecuteCommand().getNameSpace(), modulePath, "4");


            }
        });


        resumeButton.setOnClickListener((v) -> {

            // Disabled before either command is sent, so a double tap cannot send twice.
            resumeButton.setEnabled(false);

            resumeButton.enableLoadingState();

            if (isDelayed && isSkipPhase) {

                // Cleared before sending, so the next tap takes the execute branch with "5"
                // instead of skipping again.
                isSkipPhase = false;

                sendCommandsToEcp(appliance, currentAppliance.getSkipPhase().getName(), currentAppliance.getSkipPhase().getNameSpace(), modulePath, "0");

            } else {

                sendCommandsToEcp(appliance, currentAppliance.getExecuteCommand().getName(), currentAppliance.getExecuteCommand().getNameSpace(), modulePath, "5");


            }
        });


        layoutDelayStart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The click can arrive after the fragment is detached. The check avoids a null
                // context for the Intent.
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), DelayStartActivity.class);
                    intent.putExtra("applianceSdi", appliance.getSdi());
                    // Both the appliance's time-to-end value and the stored endTime are passed,
                    // under "endTime1" and "endTime".
                    String tt2e = currentAppliance.getTimeToEnd().getValue();
                    String mode = tvMode.getText().toString();
                    intent.putExtra("endTime1", tt2e);
                    intent.putExtra("endTime", endTime);
                    intent.putExtra("modeName", mode);
                    // Code 777 comes back to the activity's onActivityResult, not to this
                    // fragment.
                    getActivity().startActivityForResult(intent, 777);
                }
            }
        });

        careAdvisorCard.setOnClickListener((v) -> {

            // Reset on every tap, so concat does not add to a previous value.
            param = "";


            // "%22" is a percent-encoded double quote. For example, pnc "914" and elc "00" give
            // %22914,00%22, with the trailing comma kept.
            param = param.concat("%22" + appliance.getPnc() + "," + appliance.getElc() + "%22,");

            Intent i = new Intent(getActivity(), CareAdvisorLabelSelection.class);
            // The cast only succeeds when the list's runtime class implements Serializable.
            i.putExtra("allApplainces", (Serializable) allApplainces);
            i.putExtra("param", param);
            i.putExtra("explore", "overview");

            startActivity(i);
        });

        // These rows go to onClick above, while the buttons and icons use their own lambdas.
        layoutProgram.setOnClickListener(this);
        tempLayout.setOnClickListener(this);
        layoutSpinSpeed.setOnClickListener(this);
        layoutMode.setOnClickListener(this);
        layoutDrynessLevel.setOnClickListener(this);
        layoutTimeDry.setOnClickListener(this);
        ivFavourite.setOnClickListener(this);
        layoutAutoDose.setOnClickListener((v) -> {
            bottomSheetDialog.show();
        });
    }

    private void showStoreOnAppAlert() {
        // Set before the dialog opens, so the shared dialog callback can tell this alert from the
        // stop-cycle confirmation.
        isStoreOnAppliance = true;
        ApplicationUtils.showCustomAlertDialog(getActivity(), this, getString(R.string.store_appliance_dialog_title), getString(R.string.store_appliance_dialog_subtitle));

    }


    /**
     * Shows plain string options in the shared recyclerView with a fresh adapter each time.
     * Selections come back through this fragment's SelectItemListener.
     */
    private void bindAdapter(List<String> data) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off, so the list does not scroll separately inside its
        // parent.
        recyclerView.setNestedScrollingEnabled(false);

        DropDownAdapter adapter = new DropDownAdapter(data, getActivity(), this);
        recyclerView.setAdapter(adapter);

    }


}
