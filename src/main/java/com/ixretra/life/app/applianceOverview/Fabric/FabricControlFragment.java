package com.ixretra.life.app.applianceOverview.Fabric;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import com.ixretra.life.app.Application;
import com.ixretra.life.app.adapters.DropDownAdapter;
import com.ixretra.life.app.adapters.DropDownPermissionsAdapter;
import com.ixretra.life.app.adapters.DropDownWithDescAdapter;
import com.ixretra.life.app.adapters.OverviewOptionsAdapter;
import com.ixretra.life.app.applianceOverview.oven.DelayStartActivity;
import com.ixretra.life.app.applianceOverview.oven.IOvenCommunicator;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.FabricConfigParsing;
import com.ixretra.life.domain.model.ConfigParsing.DropDownAccessData;
import com.ixretra.life.domain.model.ConfigParsing.DropDownListData;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;
import com.ixretra.life.domain.model.ConfigParsing.Fabric.FabricApplianceConfig;
import com.ixretra.life.domain.model.ConfigParsing.Oven.OvenFunction;
import com.ixretra.life.domain.model.OverViewOptions;
import com.ixretra.life.domain.model.Request.SaveFavourite.ConnectedAppFavourites;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.usecase.contenthub.EcoIndicatorUseCase;
import com.ixretra.life.domain.usecase.user.GetFavourites;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.SaveFavouriteUseCase;
import com.ixretra.life.domain.usecase.user.UpdateAppliance;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.ixretra.life.domain.utils.DialogListener;
import com.ixretra.life.domain.utils.InputDialogListener;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import org.greenrobot.eventbus.EventBus;

public class FabricControlFragment extends Fragment implements DialogListener, View.OnClickListener,
        DropDownAdapter.SelectItemListener, DropDownWithDescAdapter.ItemListener, DropDownPermissionsAdapter.SelectItemListener, OverviewOptionsAdapter.OptionsItemListener, InputDialogListener {

    private FabricApplianceConfig currentAppliance;
    private IOvenCommunicator iOvenCommunicator;
    /**
     * This is the request code used to tell the auto-dose setup result apart from other results.
     */
    public static final int SETUP_AUTO_DOSE_REQUEST_CODE = 884;
    private CardView delayStartCard, careAdvisorCard;
    private ImageView delayStartImage, careAdvisorImage;
    private String delayStartTime = "";
    private LinearLayout layoutWarning, layoutTempSpinControls, tempLayout, layoutSpinSpeed;
    private RecyclerView recyclerView, recyclerViewOptions;
    private View viewSpace;
    private ArrayList<DropDownAccessData> spinSpeedList;
    private ArrayList<DropDownAccessData> modeList;
    private AppCompatImageView ivFavourite, ivWash, ivDry, ivEcoIndicator, ivStoreOnAppliance;
    private ConstraintLayout layoutMode, layoutProgram, layoutDrynessLevel, layoutTimeDry;
    private RelativeLayout layoutSelectAutoDose;
    private boolean isMode, isStartClicked = false, isPauseClicked = false, isCancelClicked = false, isInEcoRange = false,
            isWashDrySelected = false, isSpinSpeed, programAccess, modeAccess, spinSpeedAccess, isDrynessLevel,
            startTimeAceess, isTemp, temperatureAccess, isDelayed, delayStartSet, isTimeManager, isExtraRinseNumber,
            isSkipPhase, isAnimated, programMenuClicked = false, timeDryAccess, isLastFavSent, dryAccess,
            isFavProgTriggered, isStoreOnAppliance, drynessLevelAccess, isDrynessValue, isApplianceStarted,
            isApplianceReadyToStart, isApplianceEnd, isAppliancePaused, isModeTriggered, isProgCommandTriggered,
            isPowerOff, washAccess, isAutoDosePopup = false, isVapour;
    private String favouriteName;
    private ArrayList<ConnectedAppFavourites> connectedAppFavouritesList;
    private ImageView imageView, ivSoftener, ivDetergentOne, ivDetergentTwo;
    private AlertDialog alert;
    private String param;
    private List<OvenFunction> programList;
    private Map<String, String> drynesslevelList, timeManagerListValue, vapourListValue;
    private Map<String, String> extraRinseNumberListValue;
    private List<String> drynessValueList;
    private String selectedProgramValue, programSelected;
    private List<String> tempList;
    private TextView tvDetergentName, tvDetergentDesc, tvDetergentOff, tvDetergentName2, tvDetergentDesc2,
            tvDetergentOff2, tvWarning, tvDetergentTitle, tvDetergentTitle2, tvSoftenerTitle, tvSoftenerName, tvSoftenerDesc, tvSoftenerOff;
    private boolean spinVisibility, tempVisibility;
    private ConstraintLayout layoutButtons;
    private LinearLayout layoutDetergent, layoutDetergentButton, layoutDetergent2,
            layoutDetergentButton2, layoutSoftener, layoutSoftenerButton;
    private LinearLayout layoutDelayStart;
    private AppCompatTextView tvSelectedProgram, tvPausedText, tvStatusTitle, tvTimeToEnd, tvEndAt, tvMode,
            tvDrynessLevel, tvProgram, tvSpinSpeed, tvTemperature, tvTimeDry, tvlabelOption1, tvLabelOption2;
    private EcpApplianceComponent rinseHoldAppliance, nightCycle;
    private String modulePath, applianceCycleState, rinseHoldLocalised, nightCycleLocalised, favMode, numberPickerValue, ecoIndicatorUrl;
    private AllTypeAppliances appliance;
    private List<AllTypeAppliances> allApplainces;
    private NumberPicker numberPicker;
    private ProgressButton button, cancelButton, resumeButton;
    BottomSheetDialog dialog;
    private BottomSheetDialog bottomSheetDialog;
    private String selectedMode, endTime, endTimeText;
    private ArrayList<ConnectedAppFavourites> modeBasedFavouriteList;
    private ConnectedAppFavourites selectedConnectedFavourite;
    private List<EcpApplianceComponent> ecpApplianceComponentList;
    private ConnectedAppFavourites currentComponent;
    private AppCompatTextView modeTitle, programTitle, timeDryTitle, spinSpeedTitle, drynessLevelTitle, tempTitle;
    private Switch switchDetergentOn, switchSoftener, switchDetergent2, applianceSwitch;
    private ConnectedAppFavourites currentFav;
    private int num = 0;
    private List<OverViewOptions> overViewOptionsList;
    private ImageButton ibSoftener, ibMoreSoftener, ibDetergent, ibMoreDetergent, ibDetergent2, ibLessDetergent2, ibMoreDetergent2, ibLessDetergent;
    private TextView tvAutoDoseOff;
    List<DropDownListData> dryLevelList;
    private ConstraintLayout layoutAutoDose;
    private LinearLayout layoutAutoDoseSetting;
    private View viewAutoDoseSetting;
    private ImageView ivDetergentFineTuneOne;

    @Inject
    SaveFavouriteUseCase saveFavouriteUseCase;
    @Inject
    GetFavourites getFavourites;
    @Inject
    UpdateAppliance updateAppliance;
    @Inject
    UpdateUserProfile updateUserProfile;
    @Inject
    LoadUserProfile loadUserProfile;
    @Inject
    GetUserProfile getUserProfile;
    @Inject
    EcoIndicatorUseCase ecoIndicatorUseCase;

    /**
     * The communicator is set straight on the field rather than through an arguments Bundle, so
     * only this factory provides it; a fragment re-created by the framework through its no-arg
     * constructor has it null.
     */
    public static FabricControlFragment newInstance(IOvenCommunicator iOvenCommunicator) {

        FabricControlFragment fragment = new FabricControlFragment();
        fragment.iOvenCommunicator = iOvenCommunicator;
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber is registered twice, hence the guard. Events are
        // received only between onStart and onStop.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The guard keeps unregister to the case where onStart actually registered this fragment.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_fabric_control, container, false);

        ((Application) getActivity().getApplication()).getAppComponent().inject(this);
        // With no local user, allApplainces stays null.
        if (GetLocalProfile.Instance().getUser() != null)
            allApplainces = GetLocalProfile.Instance().getUser().getRegisteredAppliances();

        // The appliance comes from the hosting activity's intent. initData calls getSdi on it, so
        // it must be present.
        appliance = (AllTypeAppliances) getActivity().getIntent().getSerializableExtra("applianceDetails");
        // The order matters: initData sets modulePath, which fetchData needs for its lookup key,
        // and the views must exist before data is bound to them.
        initData();
        initViews(view);
        initAutoDoseView();
        getFavourites();
        fetchEcoIndicatorURL();
        fetchData();
        updateCurrentAppliances();

        // Opened from a task manager notification asking to set up a delayed start
        if (getActivity() != null && getActivity().getIntent().getStringExtra("task_manager_overview_action") != null &&
                "care_delay_start".equalsIgnoreCase(getActivity().getIntent().getStringExtra("task_manager_overview_action"))) {
            // This goes through the activity's startActivityForResult, so the result for request
            // code 777 reaches the activity's onActivityResult, not this fragment's.
            Intent intent = new Intent(getActivity(), DelayStartActivity.class);
            intent.putExtra("applianceSdi", appliance.getSdi());
            String endTime1 = currentAppliance.getTimeToEnd().getValue();
            String modeName = tvMode.getText().toString();
            intent.putExtra("endTime1", endTime1);
            intent.putExtra("endTime", endTime);
            intent.putExtra("modeName", modeName);
            getActivity().startActivityForResult(intent, 777);
        }
        return view;
    }

    private void initData() {
        // Only "TD", "WM" and "WD" are handled. Any other code leaves modulePath and favMode null,
        // and the lookup key then ends in "null". A null sdi throws here, since a switch on a
        // String dereferences it.
        switch (appliance.getSdi()) {
            case "TD":
                modulePath = "/HaclV4/TD1";
                favMode = "DRY ONLY";
                break;
            case "WM":
                modulePath = "/HaclV4/WM1";
                favMode = "WASH ONLY";
                break;
            case "WD":
                modulePath = "/HaclV4/WD1";
                favMode = "WASH & DRY";
                break;
        }
    }

    private void fetchData() {
        if (getActivity() != null) {
            // The key is the serial number followed by the module path, e.g. serial "1234" on a
            // tumble dryer gives "1234/HaclV4/TD1".
            String key = appliance.getMachineSrNo() + modulePath;
            if (FabricConfigParsing.fabricList.containsKey(key)) {
                // Deep copy of the parsed configuration
                Gson gson = new Gson();
                String jsonStr = gson.toJson(FabricConfigParsing.fabricList.get(key));
                currentAppliance = gson.fromJson(jsonStr, FabricApplianceConfig.class);
            }

            // A washer-dryer skips the separate program list fetch.
            if (!appliance.getSdi().equals("WD")) {
                // Both workers start without any ordering between them, and
                // bindDataToAutoDoseFineTuneUi below runs on the calling thread at once, possibly
                // before either has finished.
                Runnable programRunnable = new ProgramRunnable();
                new Thread(programRunnable).start();
            }

            Runnable runnable = new BindDataRunnable();
            new Thread(runnable).start();
            bindDataToAutoDoseFineTuneUi();
        }

    }

    /**
     * This is an inner class, so each instance holds a reference to the fragment for as long as
     * its thread runs.
     */
    class ProgramRunnable implements Runnable {

        @Override
        public void run() {
            fetchProgramList();
        }
    }

    /**
     * This runs bindDataToUI on a new background thread started from fetchData.
     */
    class BindDataRunnable implements Runnable {
        @Override
        public void run() {
            bindDataToUI();
        }


    }

}
