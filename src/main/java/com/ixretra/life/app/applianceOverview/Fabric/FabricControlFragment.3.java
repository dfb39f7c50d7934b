package com.ixretra.life.app.applianceOverview.Fabric;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixretra.life.app.adapters.DropDownAdapter;
import com.ixretra.life.app.adapters.DropDownPermissionsAdapter;
import com.ixretra.life.app.adapters.DropDownWithDescAdapter;
import com.ixretra.life.app.adapters.OverviewOptionsAdapter;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.ConfigParsing.DropDownAccessData;
import com.ixretra.life.domain.model.ConfigParsing.DropDownListData;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;
import com.ixretra.life.domain.model.ConfigParsing.Fabric.FabricApplianceConfig;
import com.ixretra.life.domain.model.Example;
import com.ixretra.life.domain.model.Request.SaveFavourite.ComponentDetails;
import com.ixretra.life.domain.model.Request.SaveFavourite.ConnectedAppFavourites;
import com.ixretra.life.domain.model.Request.SaveFavourite.SaveFavouriteRequest;
import com.ixretra.life.domain.model.Request.SaveFavourite.Steps;
import com.ixretra.life.domain.model.Request.SaveFavourite.Values;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.Response.SendFeedbackResponse;
import com.ixretra.life.domain.usecase.user.GetFavourites;
import com.ixretra.life.domain.usecase.user.GetLocalToken;
import com.ixretra.life.domain.usecase.user.SaveFavouriteUseCase;
import com.ixretra.life.domain.utils.DialogListener;
import com.ixretra.life.domain.utils.InputDialogListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.text.StringEscapeUtils;

public class FabricControlFragment extends Fragment implements DialogListener, View.OnClickListener, DropDownAdapter.SelectItemListener, DropDownWithDescAdapter.ItemListener, DropDownPermissionsAdapter.SelectItemListener, OverviewOptionsAdapter.OptionsItemListener, InputDialogListener {

    @Inject
    SaveFavouriteUseCase saveFavouriteUseCase;

    @Inject
    GetFavourites getFavourites;

    private AllTypeAppliances appliance;

    BottomSheetDialog dialog;
    List<DropDownListData> dryLevelList;
    private RecyclerView recyclerView;
    private View viewSpace;
    private LinearLayout tempLayout;
    private LinearLayout layoutSpinSpeed;
    private ConstraintLayout layoutProgram;
    private AppCompatImageView ivFavourite;
    private ImageView careAdvisorImage;
    private ImageView delayStartImage;
    private AppCompatTextView tvlabelOption1;
    private AppCompatTextView tvLabelOption2;
    private AppCompatTextView tvSelectedProgram;
    private AppCompatTextView tvMode;

    private boolean isStartClicked = false;
    private boolean isPauseClicked = false;
    private boolean delayStartSet;
    private boolean isCancelClicked = false;

    private ConnectedAppFavourites selectedConnectedFavourite;

    private String favouriteName;

    private String favMode;

    private FabricApplianceConfig currentAppliance;
    private ArrayList<ConnectedAppFavourites> connectedAppFavouritesList;
    private List<EcpApplianceComponent> ecpApplianceComponentList;
    /**
     * The suffix counter for generated favourite names. It starts at 0 and is raised or replaced
     * by invokeSaveFavAdapter.
     */
    private int num = 0;
    private boolean isAppliancePaused;
    private boolean isWashDrySelected = false;

    private ProgressButton button;
    private ProgressButton resumeButton;
    private ProgressButton cancelButton;
    private boolean isApplianceReadyToStart;
    private boolean isPowerOff;
    private boolean isApplianceStarted;
    private String applianceCycleState;

    // Prepare Views
    private ConstraintLayout layoutMode;
    private ConstraintLayout layoutDrynessLevel;
    private ConstraintLayout layoutTimeDry;

//Handle Favourites updates
    private void getFavourites() {
        if (GetLocalToken.Instance().getUserSession() != null) {
            // Runs only with a user session. Favourites are keyed by "SN_" followed by the machine
            // serial number.
            getFavourites.create(GetFavourites.Input.GetFavouritesRequest(GetLocalToken.Instance().getUserSession().getAuthToken(), "SN_" + appliance.getMachineSrNo()))
                    .observeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultConsumer<Example>() {
                        @Override
                        protected void succeed(Example data) {
                            Log.d("Favourites: ", data.toString());
                            // The cached list is replaced only by a non-empty response. An empty
                            // or null result keeps the previous list.
                            if (data.getConnectedAppFavourites() != null && data.getConnectedAppFavourites().size() > 0) {
                                FabricControlFragment.this.connectedAppFavouritesList = (ArrayList<ConnectedAppFavourites>) data.getConnectedAppFavourites();
                            }

                            // WD appliances resolve the favourite per selected mode from the mode
                            // label. Other types use isFavExist, which also sets
                            // selectedConnectedFavourite.
                            if (appliance.getSdi().equals("WD")) {
                                fetchWDFavList(tvMode.getText().toString());
                            } else {
                                if (isFavExist()) {
                                    Log.d("Favdata", "isFavTrue");
                                    if (FabricControlFragment.this.selectedConnectedFavourite != null) {
                                        FabricControlFragment.this.tvSelectedProgram.setText((StringEscapeUtils.unescapeJava(selectedConnectedFavourite.getCustomName())));
                                    }
                                    // Results are observed on the io scheduler, so the icon change
                                    // is posted to the UI thread.
                                    FabricControlFragment.this.getActivity().runOnUiThread(() -> FabricControlFragment.this.ivFavourite.setSelected(true));
                                } else {
                                    Log.d("Favdata", "isFavFalse");
                                    FabricControlFragment.this.getActivity().runOnUiThread(() -> FabricControlFragment.this.ivFavourite.setSelected(false));
                                }
                            }

                        }

                        @Override
                        protected void fail(Result.Error error) {
                            Log.d("Favourites Error: ", "Failed");
                        }
                    });
        }
    }

//Handle Save Favourites
    private void invokeSaveFavAdapter(String mode) {
        String authToken = null;
        if (GetLocalToken.Instance().getUserSession() != null)
            authToken = GetLocalToken.Instance().getUserSession().getAuthToken();


        showProgressBarBanner();

        // An empty mode means the name gets a numbered suffix. With num at 0 and favouriteName
        // "Cotton", this gives "Cotton_01". num is kept in the fragment, so a second save gives
        // "_02".
        if (TextUtils.isEmpty(mode)) {
            num++;
            // "00" pads to at least two digits: 1 gives "01" and 12 gives "12", while 100 gives
            // "100".
            DecimalFormat df = new DecimalFormat("00"); // format desired
            favouriteName = favouriteName + "_" + df.format(num);
        }

        boolean isPresent = false;

        if (connectedAppFavouritesList != null && connectedAppFavouritesList.size() > 0) {
            for (ConnectedAppFavourites connectedAppFavourites : connectedAppFavouritesList) {
                if (connectedAppFavourites.getCustomName().equals(favouriteName)) {
                    isPresent = true;
                    break;
                }
            }
        }

        if (isPresent) {
            // Only reached when the name already exists. A numeric suffix after the last
            // underscore is bumped, so "Cotton_01" becomes "Cotton_02" and num becomes 2.
            // Otherwise the current num plus one is appended, so "Cotton" with num 0 becomes
            // "Cotton_01".
            String currentNumber = favouriteName.substring(favouriteName.lastIndexOf("_") + 1);
            DecimalFormat df = new DecimalFormat("00"); // format desired
            if (currentNumber.matches("-?\\d+")) {
                int currentValue = Integer.parseInt(currentNumber);
                num = currentValue;
                num = num + 1;
                favouriteName = favouriteName.substring(0, favouriteName.lastIndexOf("_")) + "_" + df.format(num);
            } else {
                //No numeric value, just add the default postfix
                num = num + 1;
                favouriteName = favouriteName + "_" + df.format(num);
            }
        }

        final SaveFavouriteRequest request = new SaveFavouriteRequest();
        request.setToken(authToken);
        request.setKey("connectedAppFavorites");

        Values values = new Values();
        // This local list shadows the field and holds only the new favourite, because the request
        // sends a single entry with operation "add".
        List<ConnectedAppFavourites> connectedAppFavouritesList = new ArrayList<>();
        ConnectedAppFavourites connectedAppFavourites = new ConnectedAppFavourites();
        // The id is the save time in milliseconds. The checkParams timestamp below comes from a
        // separate call, so the two can differ.
        connectedAppFavourites.setId(System.currentTimeMillis());
        connectedAppFavourites.setProgramID(currentAppliance.getPrograms().getId());
        // Names are stored Java-escaped and are unescaped with unescapeJava when read back in
        // getFavourites, so both sides must use the same escaping.
        connectedAppFavourites.setCustomName(StringEscapeUtils.escapeJava(favouriteName));
        connectedAppFavourites.setLocalizationKey(currentAppliance.getPrograms().getLocalizationKey());
        connectedAppFavourites.setValue(currentAppliance.getPrograms().getValue());

        // WD appliances store the mode from the displayed label, mapped back to fixed strings.
        // Labels that match none of the three resources are stored as shown. Other appliances
        // store favMode.
        if (!appliance.getSdi().equals("WD")) {
            connectedAppFavourites.setMode(favMode);
        } else {
            String modeString = tvMode.getText().toString();
            if (modeString.equals(getString(R.string.wash))) {
                modeString = "WASH ONLY";
            } else if (modeString.equals(getString(R.string.dry))) {
                modeString = "DRY ONLY";
            } else if (modeString.equals(getString(R.string.wash_dry))) {
                modeString = "WASH & DRY";
            }
            connectedAppFavourites.setMode(modeString);
        }

        connectedAppFavourites.setModulePath(currentAppliance.getPrograms().getModulePath());
        connectedAppFavourites.setName(currentAppliance.getPrograms().getName());
        connectedAppFavourites.setNameSpace(currentAppliance.getPrograms().getNameSpace());

        Steps steps = new Steps();
        Map<String, ComponentDetails> mapSteps = new HashMap<>();
        // An empty component list still saves the favourite, with an empty step map.
        if (ecpApplianceComponentList.size() > 0) {
            for (EcpApplianceComponent component : ecpApplianceComponentList) {
                ComponentDetails componentDetails = new ComponentDetails();
                componentDetails.setName(component.getName());
                componentDetails.setNameSpace(component.getNameSpace());
                componentDetails.setModulePath(component.getModulePath());
                // Both the localization key and the value are resolved through the config profile
                // of this serial number ("SN_" + serial), the same key used for fetching and for
                // checkParams.
                componentDetails.setStepBaseLocalizationKey(EcpUtils.getConfigProfileLocaleString(getActivity(), "SN_" + appliance.getMachineSrNo(), component.getValueLocalizationKey()));
                componentDetails.setStepBaseValue(EcpUtils.getConfigProfileLocaleString(getActivity(), "SN_" + appliance.getMachineSrNo(), component.getValue()));

                // RinseHold and NightCycle, with or without the EWX1493A_ prefix, are both stored
                // under the "AnalogSpinSpeed" key. If both appear, the one later in the list
                // replaces the earlier one in the map.
                if (componentDetails.getName().equals("RinseHold") || componentDetails.getName().equals("EWX1493A_RinseHold")) {
                    // Stored under the SpinSpeed key for the fabric category
                    mapSteps.put("AnalogSpinSpeed", componentDetails);
                } else if (componentDetails.getName().equals("NightCycle") || componentDetails.getName().equals("EWX1493A_NightCycle")) {
                    mapSteps.put("AnalogSpinSpeed", componentDetails);
                } else {
                    mapSteps.put(component.getName(), componentDetails);
                }
            }
        }

        steps.setSteps(mapSteps);
        connectedAppFavourites.setSteps(mapSteps);
        connectedAppFavouritesList.add(connectedAppFavourites);
        values.setConnectedAppFavouritesList(connectedAppFavouritesList);

        request.setValues(values);
        request.setOperation("add");
        List<String> paramsList = new ArrayList<>();
        paramsList.add("SN_" + appliance.getMachineSrNo());
        paramsList.add(String.valueOf(System.currentTimeMillis()));
        request.setCheckParams(paramsList);

        // Invoke UseCase

        saveFavouriteUseCase.create(SaveFavouriteUseCase.Input.initialize(request))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<SendFeedbackResponse>() {
                    @Override
                    protected void succeed(SendFeedbackResponse data) {
                        dismissProgressBarBanner();
                        showBanner("Favourite saved", "", true, false);
                        // Skipped when the fragment is detached, to avoid calling runOnUiThread on
                        // a null activity.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                ivFavourite.setSelected(true);
                                tvSelectedProgram.setText(favouriteName);
                            });
                        }
                        // Appends to the field list, not the local request list, so the
                        // duplicate-name check sees this name on the next save.
                        FabricControlFragment.this.connectedAppFavouritesList.add(connectedAppFavourites);
                        getFavourites();
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        dismissProgressBarBanner();
                        showBanner("Please try again!", "", true, false);
                        // The save is observed on the main thread, so the icon can be reset
                        // directly here.
                        ivFavourite.setSelected(false);
                    }
                });
    }

//Handle Adapters Creation for Dropdown Options

    private void showDropDownWithDesc(List<DropDownListData> list, String title) {

        // Only one bottom sheet at a time. Taps while a sheet is open are ignored, and
        // recyclerView is replaced with each new sheet.
        if (!dialog.isShowing()) {
            View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet, null);
            recyclerView = sheetView.findViewById(R.id.recyclerView);
            TextView titleTV = sheetView.findViewById(R.id.title);
            titleTV.setText(title);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);

            DropDownWithDescAdapter dropDownAdapter = new DropDownWithDescAdapter(list, getActivity(), this);
            recyclerView.setAdapter(dropDownAdapter);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(sheetView, params);
            BottomSheetBehavior.from((View) sheetView.getParent());

            dialog.show();
        }
    }

    private void showDropDown(List<String> list, String title) {

        if (!dialog.isShowing()) {
            View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet, null);
            recyclerView = sheetView.findViewById(R.id.recyclerView);
            TextView titleTV = sheetView.findViewById(R.id.title);
            titleTV.setText(title);

            bindAdapter(list);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1250);
            dialog.setContentView(sheetView, params);
            BottomSheetBehavior.from((View) sheetView.getParent());

            dialog.show();
        }
    }

    private void showSpinAdapter(ArrayList<DropDownAccessData> list, String title, String selectedSpin, boolean isSpinSpeed) {
        if (!dialog.isShowing()) {
            View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet, null);
            recyclerView = sheetView.findViewById(R.id.recyclerView);
            TextView titleTV = sheetView.findViewById(R.id.title);
            titleTV.setText(title);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);

            DropDownPermissionsAdapter dropDownAdapter = new DropDownPermissionsAdapter(list, getActivity(), this, selectedSpin, isSpinSpeed);
            recyclerView.setAdapter(dropDownAdapter);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1250);
            dialog.setContentView(sheetView, params);
            dialog.show();
        }
    }


// Select labels for containers in Fabric type of appliances with
// Delay Start and Care Advisor Layout which differ from standard configuration

    private void updateUILabelsForFabric(View itemView) {
        // Change Layout Program Drawable and Layout Center Image Update according to category
        layoutProgram = itemView.findViewById(R.id.layout_func);
        layoutProgram.setBackgroundResource(R.drawable.ic_fabric_func_bg_card);

        tempLayout = itemView.findViewById(R.id.layout_temp);
        tempLayout.setBackgroundResource(R.drawable.ic_fabric_temp_bg_card);

        // The layout_timer container holds spin speed in the fabric view.
        layoutSpinSpeed = itemView.findViewById(R.id.layout_timer);
        layoutSpinSpeed.setBackgroundResource(R.drawable.ic_fabric_temp_bg_card);

        viewSpace = itemView.findViewById(R.id.view_space);
        // Set "Delay Start" and "Care Advisor" images and texts for Fabric Overview
        tvlabelOption1 = itemView.findViewById(R.id.tv_food_sensor);
        tvlabelOption1.setText(getString(R.string.title_care_advisor));

        tvLabelOption2 = itemView.findViewById(R.id.tv_delay_start);
        // Set "Care Advisor" image
        careAdvisorImage = itemView.findViewById(R.id.iv_food_sensor);
        careAdvisorImage.setImageResource(R.drawable.ic_care_advisor);

        // Get "Delay Start" image
        delayStartImage = itemView.findViewById(R.id.iv_delay_start);

        // Get references to layout_mode, layout_dryness_level and layout_time_dry in order to set custom bg
        layoutMode = itemView.findViewById(R.id.layout_mode);
        layoutMode.setBackgroundResource(R.drawable.ic_fabric_func_bg_card);
        layoutDrynessLevel = itemView.findViewById(R.id.layout_dryness_level);
        layoutDrynessLevel.setBackgroundResource(R.drawable.ic_fabric_func_bg_card);
        layoutTimeDry = itemView.findViewById(R.id.layout_time_dry);
        layoutTimeDry.setBackgroundResource(R.drawable.ic_fabric_func_bg_card);
    }

    /**
     * Show Banner Message according to the remote start status
     */
    private void setRemoteControlStatus() {
        // Values "2" and "3" disable start, cancel and resume and show a banner. Any other value
        // removes the non-dismissible banner. The caller checks getRemoteControl for null first.
        if (currentAppliance.getRemoteControl().getValue().equals("2")) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    button.setEnabled(false);
                    cancelButton.setEnabled(false);
                    resumeButton.setEnabled(false);
                    showBanner(getString(R.string.remote_control_error), "", false, false);
                });
            }
        } else if (currentAppliance.getRemoteControl().getValue().equals("3")) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    button.setEnabled(false);
                    cancelButton.setEnabled(false);
                    resumeButton.setEnabled(false);
                    showBanner(getString(R.string.activate_remote_start_wash), getString(R.string.learn_more), false, false);
                });
            }
        } else {
            dismissNonDismissibleBanner();
        }
    }


/*Manage toast messages to prompt the user*/

    private void showToastMessage() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {

                // The branches are checked in order and only the first match shows a banner. Click
                // flags are cleared here so each action's banner appears once.
                if (isApplianceStarted && isStartClicked) {
                    isStartClicked = false;
                    showBanner(getString(R.string.add_additional_clothes), "", true, false);

                } else if (isAppliancePaused && isPauseClicked) {
                    isPauseClicked = false;
                    // A delayed start shows "delay paused". Otherwise the current cycle state is
                    // named.
                    if (delayStartSet) {
                        showBanner(getString(R.string.delay) + " " + getString(R.string.paused), "", true, false);
                    } else {
                        showBanner(applianceCycleState + " " + getString(R.string.paused), "", true, false);

                    }

                } else if (delayStartSet && isCancelClicked) {
                    delayStartSet = false;
                    isCancelClicked = false;
                    showBanner(getString(R.string.delay) + " " + getString(R.string.stopped), "", true, false);

                } else if (isApplianceReadyToStart && isCancelClicked) {
                    isCancelClicked = false;
                    showBanner(applianceCycleState + " " + getString(R.string.stopped), "", true, false);

                } else if (isPowerOff) {
                    showBanner(getString(R.string.appliance_off), "", false, false);

                } else if (isWashDrySelected) {
                    isWashDrySelected = false;
                    showBanner(getString(R.string.wash_dry_mode_updated), "", true, false);

                } else if (currentAppliance.getRemoteControl() != null) {
                    setRemoteControlStatus();
                } else {
                    dismissNonDismissibleBanner();
                }
            });
        }
    }

}
