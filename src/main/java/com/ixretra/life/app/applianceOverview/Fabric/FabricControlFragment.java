/*
 * Runs the control screen for one washer, dryer or washer-dryer module and turns each user choice
 * into a command sent to the appliance through EcpUtils. initData picks the module path from the
 * appliance type. fetchData then deep-copies the parsed configuration stored under serial number
 * plus module path, and bindDataToUI draws it. Every command goes through sendCommandsToEcp, which
 * shows the progress banner and locks the controls. The lock lifts when an EventBus state-change
 * or auto-dose event for the same serial number arrives, re-reads the configuration and rebinds.
 * Favourites are loaded and saved through injected use cases and matched against a snapshot of the
 * current program and steps that checkFavourites rebuilds on every bind.
 */
package com.ixretra.life.app.applianceOverview.Fabric;
import android.content.Context;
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
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.app.utils.Tools;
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
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import com.ixretra.ecp.client.sdk.model.profile.EcpOverriddenStep;
import com.ixretra.life.app.applianceOverview.oven.OvenFunctionsActivity;
import com.ixretra.life.app.careAdvisor.CareAdvisorLabelSelection;
import com.ixretra.life.connectivity.model.OvenFunctions;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.domain.utils.ApplicationUtils;
import java.io.Serializable;
import android.support.design.widget.BottomSheetBehavior;
import android.text.TextUtils;
import android.util.Log;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.Example;
import com.ixretra.life.domain.model.Request.SaveFavourite.ComponentDetails;
import com.ixretra.life.domain.model.Request.SaveFavourite.SaveFavouriteRequest;
import com.ixretra.life.domain.model.Request.SaveFavourite.Steps;
import com.ixretra.life.domain.model.Request.SaveFavourite.Values;
import com.ixretra.life.domain.model.Response.SendFeedbackResponse;
import com.ixretra.life.domain.usecase.user.GetLocalToken;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.text.DecimalFormat;
import java.util.HashMap;
import org.apache.commons.text.StringEscapeUtils;
import android.os.Handler;
import android.content.DialogInterface;
import java.util.Objects;
import android.content.SharedPreferences;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixretra.life.app.WebViewActivity;
import com.ixretra.life.data.model.talktous.CmsContentHubResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import okhttp3.ResponseBody;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.animation.AccelerateDecelerateInterpolator;
import com.ixretra.life.app.applianceOverview.OverViewActivity;
import com.ixretra.life.app.applianceOverview.autodose.SelectAutoDoseActivity;
import com.ixretra.life.domain.utils.EcpSendCommandEvent;
import com.ixretra.life.domain.utils.Events.Fabric.FabricStateChangeUpdatedEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.exception.EcpError;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.ecp.client.sdk.util.JSONUtil;
import com.ixretra.life.domain.applianceParsing.CareAdvisorConfigParsing;
import android.graphics.PorterDuff;
import com.ixretra.life.app.applianceOverview.autodose.SetupAutoDoseActivity;
import com.ixretra.life.domain.model.Autodose;
import com.ixretra.life.domain.model.Command;
import com.ixretra.life.domain.model.ModeStruct;
import com.ixretra.life.domain.utils.Events.Fabric.AutoDoseStateChangeUpdatedEvent;
import com.ixretra.life.domain.core.Empty;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.utils.RefreshConnectivityEvent;
import java.util.stream.IntStream;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Control screen for one fabric-care appliance module. The same fragment is the listener for its
 * drop-downs, dialogs and option list, so the is* flags set before each one opens are what mark
 * which list or dialog is active. It shows the running state, options and action buttons, builds
 * the option rows and the program list from the appliance's config profile, shows a bottom-sheet
 * number picker for timed values, and switches the cycle-phase animation. Rows and picker keys are
 * matched by the plain component names "TimeDry" and "AntiCrease", so those strings must stay in
 * step across the methods below. It sends ECP commands for the user's choices and rebinds the UI
 * when state-change events for this appliance arrive. Most view updates are posted to the UI
 * thread and skipped when the fragment is detached.
 */
public class FabricControlFragment extends Fragment implements DialogListener, View.OnClickListener,
        DropDownAdapter.SelectItemListener, DropDownWithDescAdapter.ItemListener, DropDownPermissionsAdapter.SelectItemListener, OverviewOptionsAdapter.OptionsItemListener, InputDialogListener {

    /**
     * Working copy of this module's configuration. fetchData, both event handlers, the auto-dose
     * setup result and updateConfigAndUI rebuild it by a Gson round trip from
     * FabricConfigParsing.fabricList. It stays null when that map has no entry for the key, and
     * most click handlers read it without a null check, so they need a loaded configuration.
     */
    private FabricApplianceConfig currentAppliance;
    /**
     * Set only by newInstance and not kept in the arguments bundle. Banner and lock helpers test
     * it for null, so without it commands are still sent but no banner shows and the screen is
     * never disabled.
     */
    private IOvenCommunicator iOvenCommunicator;
    /**
     * Request code for the first-time auto-dose dialog's SelectAutoDoseActivity.
     * REQUEST_SETUP_AUTODOSE further down has the same value, 884, so results from both auto-dose
     * screens reach the same onActivityResult branch.
     */
    public static final int SETUP_AUTO_DOSE_REQUEST_CODE = 884;
    /**
     * Found in initViews. enableUI and disableScreen toggle them with the rest of the controls.
     */
    private CardView delayStartCard, careAdvisorCard;
    /**
     * The care advisor and delay start icons. updateUILabelsForFabric finds them, and enableUI and
     * disableScreen dim them with the other controls.
     */
    private ImageView delayStartImage, careAdvisorImage;
    /**
     * Clock time, formatted "hh:mm a", that calculateStartTime computes for a delayed cycle's end
     * and shows in the status line.
     */
    private String delayStartTime = "";
    /**
     * Rows of the temperature and spin speed area. bindDataToUI hides layoutTempSpinControls when
     * both of its tiles are hidden.
     */
    private LinearLayout layoutWarning, layoutTempSpinControls, tempLayout, layoutSpinSpeed;
    /**
     * recyclerView is reassigned each time a drop-down sheet is built, so after the first sheet it
     * points at the sheet's list, not the one in the fragment layout.
     */
    private RecyclerView recyclerView, recyclerViewOptions;
    /**
     * The spacer shown and hidden together with the temperature tile.
     */
    private View viewSpace;
    /**
     * Spin speed drop-down items rebuilt by bindSpinSpeedList on each bind: one always-enabled
     * item per localized spin step, then rinse hold and night cycle items when the configuration
     * shows them.
     */
    private ArrayList<DropDownAccessData> spinSpeedList;
    /**
     * Mode drop-down items rebuilt on every bind: wash and dry when those components exist, plus
     * wash & dry when both exist and at least one is visible.
     */
    private ArrayList<DropDownAccessData> modeList;
    /**
     * ivWash and ivDry are found only for "WD" appliances and stay null for the other types.
     */
    private AppCompatImageView ivFavourite, ivWash, ivDry, ivEcoIndicator, ivStoreOnAppliance;
    /**
     * These four tiles are found in updateUILabelsForFabric, which initViews calls first so that
     * later lines can attach listeners and change visibility on them.
     */
    private ConstraintLayout layoutMode, layoutProgram, layoutDrynessLevel, layoutTimeDry;
    /**
     * The row in the auto-dose sheet that opens SetupAutoDoseActivity.
     */
    private RelativeLayout layoutSelectAutoDose;
    // The *Access flags decide which controls may be edited. Each bind rewrites them from the
    // appliance configuration.
    private boolean isMode, isStartClicked = false, isPauseClicked = false, isCancelClicked = false, isInEcoRange = false,
            isWashDrySelected = false, isSpinSpeed, programAccess, modeAccess, spinSpeedAccess, isDrynessLevel,
            startTimeAceess, isTemp, temperatureAccess, isDelayed, delayStartSet, isTimeManager, isExtraRinseNumber,
            isSkipPhase, isAnimated, programMenuClicked = false, timeDryAccess, isLastFavSent, dryAccess,
            isFavProgTriggered, isStoreOnAppliance, drynessLevelAccess, isDrynessValue, isApplianceStarted,
            isApplianceReadyToStart, isApplianceEnd, isAppliancePaused, isModeTriggered, isProgCommandTriggered,
            isPowerOff, washAccess, isAutoDosePopup = false, isVapour;
    /**
     * Name given to a favourite. The save dialog sets it, invokeSaveFavAdapter adds or bumps a
     * numeric suffix, and checkFavourites copies it into the current snapshot.
     */
    private String favouriteName;
    /**
     * Every favourite stored for this serial number. getFavourites and onActivityResult replace it
     * as a whole, and a successful save appends the new entry so matching works before the reload
     * returns.
     */
    private ArrayList<ConnectedAppFavourites> connectedAppFavouritesList;
    /**
     * Tank icons on the auto-dose tile of the main screen, shown or hidden from the tank selection
     * values in bindDataToUI.
     */
    private ImageView imageView, ivSoftener, ivDetergentOne, ivDetergentTwo;
    /**
     * The disconnected dialog. It is kept so that showAlertDialogWithListener can refuse to open a
     * second one while it is showing.
     */
    private AlertDialog alert;
    /**
     * Query value built from PNC and ELC when the care advisor card is tapped, and handed to
     * CareAdvisorLabelSelection.
     */
    private String param;
    /**
     * Rows passed to OvenFunctionsActivity. For "WD" appliances onClick rebuilds it for the
     * current mode before each launch. For the other types fetchProgramList fills it once on a
     * worker thread.
     */
    private List<OvenFunction> programList;
    /**
     * Each map goes from a localized label to the raw step value sent to the appliance.
     * drynesslevelList is filled by setDrynessLevelDropDown, and the other two are rebuilt each
     * time onSelectedOption opens their list.
     */
    private Map<String, String> drynesslevelList, timeManagerListValue, vapourListValue;
    /**
     * Label-to-value map for the extra rinse drop-down, rebuilt each time onSelectedOption opens
     * that list.
     */
    private Map<String, String> extraRinseNumberListValue;
    /**
     * Localized dryness value labels in the same order as the component's override steps, so
     * onSelectItem can use a label's index to find the step value.
     */
    private List<String> drynessValueList;
    // selectedProgramValue: selected program name; programSelected: program value chosen by the user.
    private String selectedProgramValue, programSelected;
    /**
     * Temperature labels from bindTemperatureList. onClick uses the index of the on-screen text in
     * this list as the highlighted row.
     */
    private List<String> tempList;
    /**
     * Texts of the auto-dose settings sheet, found in initAutoDoseView and filled by
     * bindDataToAutoDoseFineTuneUi.
     */
    private TextView tvDetergentName, tvDetergentDesc, tvDetergentOff, tvDetergentName2, tvDetergentDesc2,
            tvDetergentOff2, tvWarning, tvDetergentTitle, tvDetergentTitle2, tvSoftenerTitle, tvSoftenerName, tvSoftenerDesc, tvSoftenerOff;
    /**
     * Visibility flags copied from the temperature and spin speed components. When both are false,
     * the whole temperature and spin row is hidden and both components are dropped from the
     * favourite step list.
     */
    private boolean spinVisibility, tempVisibility;
    /**
     * Holds the cancel and resume pair. Only one of it and the single main button is shown at a
     * time.
     */
    private ConstraintLayout layoutButtons;
    /**
     * Sections and level-button rows of the auto-dose sheet. Their visibility follows the tank
     * configuration and selection values.
     */
    private LinearLayout layoutDetergent, layoutDetergentButton, layoutDetergent2,
            layoutDetergentButton2, layoutSoftener, layoutSoftenerButton;
    /**
     * Delay start card. Its click opens DelayStartActivity with the current end time and mode
     * label.
     */
    private LinearLayout layoutDelayStart;
    // tvSelectedProgram: currently selected program name.
    private AppCompatTextView tvSelectedProgram, tvPausedText, tvStatusTitle, tvTimeToEnd, tvEndAt, tvMode,
            tvDrynessLevel, tvProgram, tvSpinSpeed, tvTemperature, tvTimeDry, tvlabelOption1, tvLabelOption2;
    /**
     * Last rinse hold and night cycle components seen. They are assigned only when the
     * configuration has them, so they keep older values if a later configuration lacks them.
     */
    private EcpApplianceComponent rinseHoldAppliance, nightCycle;
    // numberPickerValue holds only the numeric part of the picker's label, for example "20", and is
    // sent as the command value when the picker closes.
    private String modulePath, applianceCycleState, rinseHoldLocalised, nightCycleLocalised, favMode, numberPickerValue, ecoIndicatorUrl;
    /**
     * Appliance record taken from the activity intent extra "applianceDetails". The profile
     * reload, the auto-dose setup result and the skip-setup path replace it.
     */
    private AllTypeAppliances appliance;
    /**
     * Registered appliances of the local user, handed to the care advisor screen. It stays null
     * when no local user is loaded.
     */
    private List<AllTypeAppliances> allApplainces;
    /**
     * Picker inside the current number picker sheet, replaced each time showPicker inflates a new
     * sheet.
     */
    private NumberPicker numberPicker;
    /**
     * button is the single main action button. cancelButton and resumeButton form the pair shown
     * in layoutButtons. All three show a loading state until a state event arrives.
     */
    private ProgressButton button, cancelButton, resumeButton;
    /**
     * One bottom sheet shared by every drop-down and the number picker. Each show method checks
     * isShowing, so only one list is open at a time.
     */
    BottomSheetDialog dialog;
    /**
     * Auto-dose settings sheet. initAutoDoseView builds it once, and tapping the auto-dose tile
     * shows it.
     */
    private BottomSheetDialog bottomSheetDialog;
    // selectedMode: current mode.
    private String selectedMode, endTime, endTimeText;
    /**
     * Favourites whose stored mode string matches the current washer-dryer mode, built by
     * fetchWDFavList or handed back by the program screen.
     */
    private ArrayList<ConnectedAppFavourites> modeBasedFavouriteList;
    /**
     * Favourite that matches the current settings, or the one last picked. refreshFav clears it
     * when favourites are loaded and none matches.
     */
    private ConnectedAppFavourites selectedConnectedFavourite;
    /**
     * Components collected during one bind, in bind order. bindDataToUI clears it first, and
     * invokeSaveFavAdapter turns it into the steps of a new favourite.
     */
    private List<EcpApplianceComponent> ecpApplianceComponentList;
    /**
     * Snapshot of the current program and visible steps, built by checkFavourites and compared
     * against stored favourites.
     */
    private ConnectedAppFavourites currentComponent;
    /**
     * Titles of the control tiles. updateAccessBasedOnPermissions dims them to 0.25 alpha when the
     * matching component is read-only.
     */
    private AppCompatTextView modeTitle, programTitle, timeDryTitle, spinSpeedTitle, drynessLevelTitle, tempTitle;
    /**
     * Power switch and the three auto-dose switches. The auto-dose switches send their command as
     * soon as they are clicked.
     */
    private Switch switchDetergentOn, switchSoftener, switchDetergent2, applianceSwitch;
    /**
     * Favourite returned from the program screen. While isFavProgTriggered is set, bindDataToUI
     * replays its steps.
     */
    private ConnectedAppFavourites currentFav;
    /**
     * Numeric suffix for favourite names, padded to two digits in invokeSaveFavAdapter.
     */
    private int num = 0;
    /**
     * Rows of the options list, rebuilt by fetchOptionsList on every bind.
     */
    private List<OverViewOptions> overViewOptionsList;
    /**
     * Level buttons of the auto-dose sheet. Each one highlights itself and sends one fine-tune
     * value.
     */
    private ImageButton ibSoftener, ibMoreSoftener, ibDetergent, ibMoreDetergent, ibDetergent2, ibLessDetergent2, ibMoreDetergent2, ibLessDetergent;
    /**
     * Label shown on the auto-dose tile when the tank selections amount to no dosing.
     */
    private TextView tvAutoDoseOff;
    /**
     * Dryness level rows with descriptions, built by setDrynessLevelDropDown and shown by
     * showDropDownWithDesc.
     */
    List<DropDownListData> dryLevelList;
    /**
     * Auto-dose tile on the main screen. It is visible only when the configuration reports
     * auto-dose support.
     */
    private ConstraintLayout layoutAutoDose;
    /**
     * Sheet container that disableAutoDoseLayout fades to half alpha while a command is pending.
     */
    private LinearLayout layoutAutoDoseSetting;
    /**
     * Root view of the auto-dose sheet, inflated once without a parent.
     */
    private View viewAutoDoseSetting;
    /**
     * Icon of the first detergent row. It shows the detergent image, or a link image when tank B's
     * configuration value is "7".
     */
    private ImageView ivDetergentFineTuneOne;

    /**
     * The injected use cases are filled by the inject call in onCreateView and stay null before
     * it.
     */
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
     * Creates the fragment with its communicator. The communicator lives only in a field, so a
     * fragment built by the no-argument constructor has none and shows no banners.
     */
    public static FabricControlFragment newInstance(IOvenCommunicator iOvenCommunicator) {

        FabricControlFragment fragment = new FabricControlFragment();
        fragment.iOvenCommunicator = iOvenCommunicator;
        return fragment;
    }

    /**
     * Registers for EventBus events only while started, so state changes posted while stopped are
     * not delivered and the screen updates at the next event.
     */
    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects a second registration of the same subscriber, so the check guards
        // against registering twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Pairs with onStart. The events are not sticky, so nothing is replayed when the fragment
     * starts again.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }


    /**
     * Builds the screen in a fixed order: inject, read the appliance, set paths, find views, build
     * the auto-dose sheet, then load favourites, the eco link, the configuration and the profile.
     * Because this runs on the main thread, runOnUiThread calls inside the bind run at once, so
     * the bind is done before the delay-start check at the end.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_fabric_control, container, false);

        ((Application) getActivity().getApplication()).getAppComponent().inject(this);
        // When no local user is loaded, allApplainces stays null and the care advisor screen
        // receives null.
        if (GetLocalProfile.Instance().getUser() != null)
            allApplainces = GetLocalProfile.Instance().getUser().getRegisteredAppliances();

        // Everything after this dereferences appliance, so the intent must carry
        // "applianceDetails".
        appliance = (AllTypeAppliances) getActivity().getIntent().getSerializableExtra("applianceDetails");
        // initData must run before fetchData, which builds the configuration key from modulePath.
        // initViews and initAutoDoseView must run before it as well, because the bind writes to
        // their views.
        initData();
        initViews(view);
        initAutoDoseView();
        // The request runs asynchronously. Its result later refreshes the favourite icon.
        getFavourites();
        // Loads the eco indicator link in the background. Until it arrives, tapping the eco icon
        // shows an error dialog.
        fetchEcoIndicatorURL();
        fetchData();
        // Reloads the user profile to get the latest appliance record, then rebinds the auto-dose
        // sheet and may offer the first-time auto-dose setup.
        updateCurrentAppliances();

        // Opened from a task manager notification asking to set up a delayed start
        if (getActivity() != null && getActivity().getIntent().getStringExtra("task_manager_overview_action") != null &&
                "care_delay_start".equalsIgnoreCase(getActivity().getIntent().getStringExtra("task_manager_overview_action"))) {
            // Launched from a task manager action. It reads the time to end straight from the
            // configuration and the end time and mode from what the bind has just drawn.
            Intent intent = new Intent(getActivity(), DelayStartActivity.class);
            intent.putExtra("applianceSdi", appliance.getSdi());
            String endTime1 = currentAppliance.getTimeToEnd().getValue();
            String modeName = tvMode.getText().toString();
            intent.putExtra("endTime1", endTime1);
            intent.putExtra("endTime", endTime);
            intent.putExtra("modeName", modeName);
            // Started through the activity, so the result is delivered to the host activity first.
            getActivity().startActivityForResult(intent, Constants.OVEN_DELAY_START_REQUEST_CODE);
        }
        return view;
    }

    /**
     * Sets the module path and the stored favourite mode string from the appliance type. Any type
     * other than "TD", "WM" or "WD" leaves both null, so the configuration key ends in "null" and
     * no configuration is found.
     */
    private void initData() {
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

    /**
     * Loads the configuration, builds the program list off the main thread for single-mode
     * appliances, then binds the main screen and the auto-dose sheet.
     */
    private void fetchData() {
        if (getActivity() != null) {
            // For example serial "123" on a "WM" gives the key "123/HaclV4/WM1". Every re-read in
            // this class builds the key the same way.
            String key = appliance.getMachineSrNo() + modulePath;
            if (FabricConfigParsing.fabricList.containsKey(key)) {
                // Deep copy of the parsed configuration
                Gson gson = new Gson();
                // Serializing and parsing back gives this screen its own objects, so its reads do
                // not depend on later changes to the shared map until the next re-read.
                String jsonStr = gson.toJson(FabricConfigParsing.fabricList.get(key));
                currentAppliance = gson.fromJson(jsonStr, FabricApplianceConfig.class);
            }

            // Washer-dryers build their program list in onClick for the current mode instead.
            if (!appliance.getSdi().equals("WD")) {
                // The program list is built on a worker thread with no ordering against the bind,
                // and bindDataToAutoDoseFineTuneUi below runs on the calling thread at once,
                // possibly before the worker has finished.
                Runnable programRunnable = new ProgramRunnable();
                new Thread(programRunnable).start();
            }

            // Called from the main thread, runOnUiThread runs the bind at once rather than queuing
            // it.
            Runnable runnable = new BindDataRunnable();
            getActivity().runOnUiThread(runnable);
            // Binds the auto-dose sheet from the same configuration. It does nothing when
            // auto-dose is absent or no configuration was found.
            bindDataToAutoDoseFineTuneUi();
        }

    }


    /**
     * Handles the tiles and the favourite icon. Each drop-down path sets its own is* flag before
     * showing the list, and onSelectItem or onSpinSelectItem reads that flag to know which
     * component the chosen label belongs to.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            case R.id.layout_temp:
                // The flag stays set until onSelectItem consumes it. If the sheet is closed
                // without a choice, the next onSelectItem call still takes the temperature branch
                // first.
                isTemp = true;
                // Highlights the row whose label equals the tile text. For example "40°C" at index
                // 2 gives 2, and a label that is not in the list gives -1.
                DropDownAdapter.lastSelectedPosition = tempList.indexOf(tvTemperature.getText().toString());

                showDropDown(tempList, EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getAnalogTemperature().getLocalizationKey()));
                break;
            case R.id.layout_timer:
                // Passed to the adapter so the choice comes back with isSpin true, which makes
                // onSpinSelectItem send a spin speed instead of a mode.
                isSpinSpeed = true;
                String spinSpeedTitle = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getAnalogSpinSpeed().getLocalizationKey());

                // The current tile text is passed so the adapter can mark the chosen item. Items
                // with access false come from the rinse hold and night cycle flags.
                showSpinAdapter(spinSpeedList, spinSpeedTitle, tvSpinSpeed.getText().toString(), isSpinSpeed);

                break;
            case R.id.layout_func:
                // Blocks a second launch while the program screen is open. onActivityResult clears
                // it only when that screen returns OVEN_FUNCTION_RESULT_CODE with data.
                if (!programMenuClicked) {
                    programMenuClicked =true;
                    // The washer-dryer list depends on the mode label on screen. An unknown label
                    // falls back to the wash & dry list.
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
                    // The list is wrapped in OvenFunctions so it can travel as an intent extra,
                    // together with the favourites needed to pick or show a favourite.
                    Intent intent = new Intent(getActivity(), OvenFunctionsActivity.class);
                    OvenFunctions ovenFunctions = new OvenFunctions();
                    ovenFunctions.setOvenFunctionList(programList);

                    intent.putExtra("ovenFunctionList", ovenFunctions);
                    // The raw value of the current program. onActivityResult compares it with the
                    // value returned to decide whether to send a program command.
                    intent.putExtra("selectedFunctionValue", selectedProgramValue);

                    if (appliance.getSdi().equals("WD")) {
                        // Only washer-dryers get the mode-filtered favourites and the mode label,
                        // since their favourites differ per mode.
                        intent.putExtra("modeFavList", modeBasedFavouriteList);
                        intent.putExtra("mode", tvMode.getText().toString());
                    }

                    intent.putExtra("favouritesList", connectedAppFavouritesList);
                    intent.putExtra("selectedFavourite", selectedConnectedFavourite);
                    intent.putExtra("machineSrNo", appliance.getMachineSrNo());
                    intent.putExtra("appliance", appliance);
                    intent.putExtra("isFromOven", false);
                    getActivity().startActivityForResult(intent, Constants.OVEN_FUNCTION_REQUEST_CODE);

                }
                break;

            case R.id.layout_mode:
                // Mode choices come back through onSpinSelectItem with isSpin false, where this
                // flag selects the mode branch.
                isMode = true;
                // The localized string resource for "mode" is used as the lookup key for the sheet
                // title.
                String modeType = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), getString(R.string.mode));
                showSpinAdapter(modeList, modeType, tvMode.getText().toString(), false);
                break;

            case R.id.layout_dryness_level:
                // Dryness level choices return through onSelectItem, where this flag selects the
                // dryness level branch.
                isDrynessLevel = true;
                DropDownListData listData = null;
                // The loop keeps the last row whose label equals the tile text. That row's index
                // becomes the highlighted position, or -1 when none matches.
                for (DropDownListData data : dryLevelList) {
                    if (data.getItem().equals(tvDrynessLevel.getText().toString())) {
                        listData = data;
                    }

                }
                if (listData != null) {
                    DropDownWithDescAdapter.previousSelectedPosition = dryLevelList.indexOf(listData);
                } else {
                    DropDownWithDescAdapter.previousSelectedPosition = -1;
                }
                String drynessTitle = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getDrynessLevel().getLocalizationKey());
                showDropDownWithDesc(dryLevelList, drynessTitle);
                break;

            case R.id.layout_time_dry:

                // The tile shows time dry when that component is visible, otherwise the dryness
                // value list. This matches the choice made in bindDataToUI.
                if (currentAppliance.getTimeDry().isVisibility()) {
                    String timeDryTitle = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getTimeDry().getLocalizationKey());

                    // "TimeDry" is the key that showPicker and setNumberPicker test to pick the
                    // component and the selected row.
                    showPicker(timeDryTitle, currentAppliance.getTimeDry(), "TimeDry");
                } else {
                    // The list is rebuilt here in step order, so the index of the chosen label in
                    // onSelectItem is also the index of its override step.
                    isDrynessValue = true;
                    List<EcpOverriddenStep> overriddenSteps = currentAppliance.getDrynessValue().getEcpOverriddenStepList();
                    drynessValueList = new ArrayList<>();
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

            // A selected heart means the current settings already match a favourite, so only an
            // unselected heart opens the name dialog. The name comes back through
            // OnPositiveButtonClickWithInput.
            case R.id.iv_fav:
                if (!ivFavourite.isSelected()) {
                    ApplicationUtils.showAlertDialogWithInput(getActivity(), this, getString(R.string.save_fav_dialog_title), getString(R.string.sav_fav_dialog_subtitle),
                            getString(R.string.OK), getString(R.string.cancel), "");
                }
                break;


        }
    }


    /**
     * Finds the main screen views, themes them by appliance type and wires the click handlers.
     * Nothing here reads the configuration.
     */
    private void initViews(View view) {


        // Must come first, because it assigns layoutProgram, tempLayout, layoutSpinSpeed,
        // layoutMode, tvLabelOption2 and others that the rest of this method uses.
        updateUILabelsForFabric(view);

        tvTimeToEnd = view.findViewById(R.id.tv_time_to_end);

        tvEndAt = view.findViewById(R.id.tv_status);

        tvStatusTitle = view.findViewById(R.id.tv_status_title);

        button = view.findViewById(R.id.button);

        imageView = view.findViewById(R.id.view);

        ConstraintLayout containerLayout = view.findViewById(R.id.layout_options);

        // The toolbar belongs to the host activity. Its colour and title are changed here for this
        // appliance.
        Toolbar toolBar = getActivity().findViewById(R.id.toolbar);

        // Tumble dryers get the dryer background and colour. Washers and washer-dryers share the
        // grey one.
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

        // The one sheet reused by all drop-downs and the number picker.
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

        // Starts empty so that favourite loops work before getFavourites returns.
        connectedAppFavouritesList = new ArrayList<>();

        ivStoreOnAppliance.setOnClickListener((v) -> {
            showStoreOnAppAlert();
        });

        ivFavourite = view.findViewById(R.id.iv_fav);

        // Refilled by each bind, and read by invokeSaveFavAdapter when a favourite is saved.
        ecpApplianceComponentList = new ArrayList<>();


        // Only washer-dryers show the mode tile here. The mode icons are looked up only for them.
        if (appliance.getSdi().equals("WD")) {


            layoutMode.setVisibility(View.VISIBLE);

            ivWash = view.findViewById(R.id.iv_wash_mode);

            ivDry = view.findViewById(R.id.iv_dry_mode);

        }


        // Washing machines label the second card as delay end. The other types use delay start.
        if (appliance.getSdi().equals("WM")) {

            tvLabelOption2.setText(R.string.delay_end_title);

        }
        else{
            tvLabelOption2.setText(R.string.delay_start_title);

        }

        // Opens the eco link loaded by fetchEcoIndicatorURL, or shows an error if it has not
        // loaded.
        ivEcoIndicator.setOnClickListener((v) -> {
            launchEcoIndicatorUrl();
        });


        // Only switching off is handled, and it goes through a confirmation dialog. Switching on
        // sends nothing.
        applianceSwitch.setOnClickListener((v) -> {

            if (!applianceSwitch.isChecked()) {
                showTurnOffWarningDialog();
            }
        });


        // If the appliance is neither running nor delayed, it sends "2" when ready or "3" when the
        // cycle has ended. If it is running or delayed, it sends "4". In any other state a tap
        // does nothing and the button shows no loading state.
        button.setOnClickListener((v) -> {

            if (!isApplianceStarted && !isDelayed) {

                if (isApplianceReadyToStart) {
                    // Read by showToastMessage after the next state event to show the started
                    // banner once.
                    isStartClicked = true;


                    // dismissButtonLoadingState clears the spinner when a state event for this
                    // appliance arrives.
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

                // Read by showToastMessage to show the paused banner, worded for a delay when
                // delayStartSet is true.
                isPauseClicked = true;

                sendCommandsToEcp(appliance, currentAppliance.getExecuteCommand().getName(), currentAppliance.getExecuteCommand().getNameSpace(), modulePath, "4");

            }

        });

        // With no delay it asks first, and the dialog's positive button sends "3" through
        // OnPositiveButtonClick. During a delay it sends "4" at once.
        cancelButton.setOnClickListener((v) -> {

            if (!isDelayed) {
                ApplicationUtils.showDialog(getActivity(), this, getString(R.string.stop_cycle_dialog_title),
                        getString(R.string.stop_cycle_dialog_subtitle), getString(R.string.yes), getString(R.string.no));
            } else {


                    isPauseClicked = true;

                    cancelButton.setEnabled(false);

                    cancelButton.enableLoadingState();


                sendCommandsToEcp(appliance, currentAppliance.getExecuteCommand().getName(), currentAppliance.getExecuteCommand().getNameSpace(), modulePath, "4");


            }
        });


        // Both branches disable the button with a spinner until a state event arrives. During a
        // delay with a skip phase it sends the skip phase component with "0". Otherwise it sends
        // "5" on the execute command.
        resumeButton.setOnClickListener((v) -> {

            resumeButton.setEnabled(false);

            resumeButton.enableLoadingState();

            if (isDelayed && isSkipPhase) {

                // Cleared here, and set again by showMultipleCTAButton on the next bind while the
                // delay and the skip phase still apply.
                isSkipPhase = false;

                sendCommandsToEcp(appliance, currentAppliance.getSkipPhase().getName(), currentAppliance.getSkipPhase().getNameSpace(), modulePath, "0");

            } else {

                sendCommandsToEcp(appliance, currentAppliance.getExecuteCommand().getName(), currentAppliance.getExecuteCommand().getNameSpace(), modulePath, "5");


            }
        });


        // Passes the time to end from the configuration, the clock end time and the mode label.
        // The chosen start comes back in onActivityResult.
        layoutDelayStart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), DelayStartActivity.class);
                    intent.putExtra("applianceSdi", appliance.getSdi());
                    String tt2e = currentAppliance.getTimeToEnd().getValue();
                    String mode = tvMode.getText().toString();
                    intent.putExtra("endTime1", tt2e);
                    intent.putExtra("endTime", endTime);
                    intent.putExtra("modeName", mode);
                    getActivity().startActivityForResult(intent, Constants.OVEN_DELAY_START_REQUEST_CODE);
                }
            }
        });

        // Builds the care advisor query from this appliance's PNC and ELC. "%22" is the URL escape
        // for a double quote, so PNC "A" and ELC "B" give "%22A,B%22,".
        careAdvisorCard.setOnClickListener((v) -> {

            param = "";


            param = param.concat("%22" + appliance.getPnc() + "," + appliance.getElc() + "%22,");

            Intent i = new Intent(getActivity(), CareAdvisorLabelSelection.class);
            i.putExtra("allApplainces", (Serializable) allApplainces);
            i.putExtra("param", param);
            i.putExtra("explore", "overview");

            startActivity(i);
        });

        // These tiles all route to onClick, which picks its branch by view id.
        layoutProgram.setOnClickListener(this);
        tempLayout.setOnClickListener(this);
        layoutSpinSpeed.setOnClickListener(this);
        layoutMode.setOnClickListener(this);
        layoutDrynessLevel.setOnClickListener(this);
        layoutTimeDry.setOnClickListener(this);
        ivFavourite.setOnClickListener(this);
        // Shows the auto-dose sheet built once in initAutoDoseView. Its contents come from the
        // last bindDataToAutoDoseFineTuneUi call.
        layoutAutoDose.setOnClickListener((v) -> {
            bottomSheetDialog.show();
        });
    }

    /**
     * Sets isStoreOnAppliance, which tells the shared positive-button callback to send the store
     * command and makes onStoreOnAppStateChange report success.
     */
    private void showStoreOnAppAlert() {
        isStoreOnAppliance = true;
        ApplicationUtils.showCustomAlertDialog(getActivity(), this, getString(R.string.store_appliance_dialog_title), getString(R.string.store_appliance_dialog_subtitle));

    }


    /**
     * Fills whichever list recyclerView points to at the time. showDropDown sets it to the new
     * sheet's list first.
     */
    private void bindAdapter(List<String> data) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        DropDownAdapter adapter = new DropDownAdapter(data, getActivity(), this);
        recyclerView.setAdapter(adapter);

    }

//Handle Favourites updates
    private void getFavourites() {
        if (GetLocalToken.Instance().getUserSession() != null) {
            getFavourites.create(GetFavourites.Input.GetFavouritesRequest(GetLocalToken.Instance().getUserSession().getAuthToken(), "SN_" + appliance.getMachineSrNo()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultConsumer<Example>() {
                        @Override
                        protected void succeed(Example data) {
                            Log.d("Favourites: ", data.toString());
                            // An empty or missing response keeps the previous list instead of
                            // clearing it.
                            if (data.getConnectedAppFavourites() != null && data.getConnectedAppFavourites().size() > 0) {
                                FabricControlFragment.this.connectedAppFavouritesList = (ArrayList<ConnectedAppFavourites>) data.getConnectedAppFavourites();
                            }

                            // Washer-dryers first filter by the mode label, and fetchWDFavList
                            // then runs refreshFav. The other types check the full list directly
                            // against the last snapshot.
                            if (appliance.getSdi().equals("WD")) {
                                fetchWDFavList(tvMode.getText().toString());
                            } else {
                                if (isFavExist()) {
                                    Log.d("Favdata", "isFavTrue");
                                    if (FabricControlFragment.this.selectedConnectedFavourite != null) {
                                        FabricControlFragment.this.tvSelectedProgram.setText((StringEscapeUtils.unescapeJava(selectedConnectedFavourite.getCustomName())));
                                    }
                                    // The icon change is posted to the UI thread.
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

        // For the default name the counter grows first, so the first default save gets "_01".
        if (TextUtils.isEmpty(mode)) {
            num++;
            // "00" pads to at least two digits: 1 gives "01" and 12 gives "12".
            DecimalFormat df = new DecimalFormat("00"); // format desired
            favouriteName = favouriteName + "_" + df.format(num);
        }

        boolean isPresent = false;

        if (connectedAppFavouritesList != null && connectedAppFavouritesList.size() > 0) {
            for (ConnectedAppFavourites connectedAppFavourites : connectedAppFavouritesList) {
                // Stored names are escapeJava output, so the new name is escaped the same way
                // before comparing.
                if (connectedAppFavourites.getCustomName().equals(StringEscapeUtils.escapeJava(favouriteName))) {
                    isPresent = true;
                    break;
                }
            }
        }

        if (isPresent) {
            // The text after the last "_" is the number to bump. For example "Cotton_01" gives
            // "01", so num becomes 2 and the name becomes "Cotton_02".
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
        List<ConnectedAppFavourites> connectedAppFavouritesList = new ArrayList<>();
        ConnectedAppFavourites connectedAppFavourites = new ConnectedAppFavourites();
        // The current time in milliseconds serves as the favourite's id.
        connectedAppFavourites.setId(System.currentTimeMillis());
        connectedAppFavourites.setProgramID(currentAppliance.getPrograms().getId());
        connectedAppFavourites.setCustomName(StringEscapeUtils.escapeJava(favouriteName));
        connectedAppFavourites.setLocalizationKey(currentAppliance.getPrograms().getLocalizationKey());
        connectedAppFavourites.setValue(currentAppliance.getPrograms().getValue());

        // Single-mode appliances store the fixed string from initData. Washer-dryers turn the
        // on-screen mode label into the stored form, and an unknown label is stored as it is.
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
        // Each component collected by the last bind becomes one step. Step text is resolved
        // through the configuration locale lookup, the same way checkFavourites resolves it.
        if (ecpApplianceComponentList.size() > 0) {
            for (EcpApplianceComponent component : ecpApplianceComponentList) {
                ComponentDetails componentDetails = new ComponentDetails();
                componentDetails.setName(component.getName());
                componentDetails.setNameSpace(component.getNameSpace());
                componentDetails.setModulePath(component.getModulePath());
                componentDetails.setStepBaseLocalizationKey(EcpUtils.getConfigProfileLocaleString(getActivity(), "SN_" + appliance.getMachineSrNo(), component.getValueLocalizationKey()));
                componentDetails.setStepBaseValue(EcpUtils.getConfigProfileLocaleString(getActivity(), "SN_" + appliance.getMachineSrNo(), component.getValue()));

                // RinseHold and NightCycle, with or without the EWX1493A_ prefix, are both stored
                // under the "analogSpinSpeed" key. If both appear, the one later in the list
                // replaces the earlier one in the map. Keys start lower-case, as checkFavourites
                // and the stored favourites' steps (GetFavouriteSteps) name them.
                if (componentDetails.getName().equals("RinseHold") || componentDetails.getName().equals("EWX1493A_RinseHold")) {
                    // Stored under the SpinSpeed key for the fabric category
                    mapSteps.put("analogSpinSpeed", componentDetails);
                } else if (componentDetails.getName().equals("NightCycle") || componentDetails.getName().equals("EWX1493A_NightCycle")) {
                    mapSteps.put("analogSpinSpeed", componentDetails);
                } else {
                    mapSteps.put(component.getName().substring(0, 1).toLowerCase() + component.getName().substring(1), componentDetails);
                }
            }
        }

        steps.setSteps(mapSteps);
        connectedAppFavourites.setSteps(mapSteps);
        connectedAppFavouritesList.add(connectedAppFavourites);
        values.setConnectedAppFavouritesList(connectedAppFavouritesList);

        request.setValues(values);
        // An "add" request. Its check parameters are the "SN_" serial and the current time.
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
                        // Dismissing the banner restores the controls after a short delay. The
                        // heart and program label show the new name, and the reload then brings
                        // the stored copy.
                        dismissProgressBarBanner();
                        showBanner("Favourite saved", "", true, false);
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                ivFavourite.setSelected(true);
                                tvSelectedProgram.setText(favouriteName);
                            });
                        }
                        // Added locally so favourite checks see the new entry before the reload
                        // returns.
                        FabricControlFragment.this.connectedAppFavouritesList.add(connectedAppFavourites);
                        getFavourites();
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        dismissProgressBarBanner();
                        // On failure the heart is turned off again and a retry banner is shown.
                        showBanner("Please try again!", "", true, false);
                        ivFavourite.setSelected(false);
                    }
                });
    }

//Handle Adapters Creation for Dropdown Options

    private void showDropDownWithDesc(List<DropDownListData> list, String title) {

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

    /**
     * Shows plain labels in a sheet fixed at 1250 pixels high, and does nothing if the shared
     * sheet is already open.
     */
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

    /**
     * Uses the access-aware adapter, so rows whose access is false, such as a read-only rinse
     * hold, can be shown but not picked.
     */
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

                if (isApplianceStarted && isStartClicked) {
                    isStartClicked = false;
                    showBanner(getString(R.string.add_additional_clothes), "", true, false);

                } else if (isAppliancePaused && isPauseClicked) {
                    isPauseClicked = false;
                    if (delayStartSet) {
                        showBanner(getString(R.string.delay) + " " + getString(R.string.paused), "", true, false);
                    } else {
                        // Uses the localized cycle phase, for example the phase label followed by
                        // the paused string.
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
                    // The power-off banner is not cleared automatically. A later call with a
                    // different state replaces or dismisses it.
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

    /**
     * Binds the current appliance configuration to the views; view updates are posted to the UI thread.
     */
    private void bindDataToUI() {

        if (getActivity() == null) return;
        // Cleared so that a new favourite saves only the components from this bind.
        ecpApplianceComponentList.clear();
        if (currentAppliance != null) {

            // setCTAButton may set isDelayed from the appliance state. setApplianceState then sets
            // all state flags again, and the blocks below read those flags.
            if (currentAppliance.getExecuteCommand() != null) {
                setCTAButton();
            }

            if (currentAppliance.getTimeToEnd() != null) {
                setTimeToEnd();
            }


            // Sets the power, running, ready, paused, delayed and end flags that the end-state
            // block, the delay text and the animations read.
            if (currentAppliance.getApplianceState() != null) {
                setApplianceState();
            }

            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    // An ended washer-dryer shows drying complete only when dry mode is "1" and
                    // wet mode is "0". Any other combination shows washing complete. Single-mode
                    // types use a fixed text.
                    if (isApplianceEnd) {
                        String sdi = appliance.getSdi();
                        switch (sdi) {
                            case "WD":

                                if (currentAppliance.getDryMode() != null && currentAppliance.getWetMode() != null) {
                                    String dryMode = currentAppliance.getDryMode().getValue();
                                    String wetMode = currentAppliance.getWetMode().getValue();

                                    if (dryMode.equals("1") && wetMode.equals("0")) {
                                        tvStatusTitle.setText(getResources().getString(R.string.drying_complete));
                                        tvEndAt.setText(getResources().getString(R.string.drying_complete_desc));

                                    } else {
                                        tvStatusTitle.setText(getResources().getString(R.string.washing_complete));
                                        tvEndAt.setText(getResources().getString(R.string.washing_complete_desc));

                                    }
                                }
                                break;
                            case "WM":
                                tvStatusTitle.setText(getResources().getString(R.string.washing_complete));
                                tvEndAt.setText(getResources().getString(R.string.washing_complete_desc));
                                break;
                            case "TD":
                                tvStatusTitle.setText(getResources().getString(R.string.drying_complete));
                                tvEndAt.setText(getResources().getString(R.string.drying_complete_desc));
                                break;
                        }

                        // A remote control value of "3" keeps the button disabled even after the
                        // end. Otherwise the got-it button is enabled.
                        if (currentAppliance.getRemoteControl() != null && currentAppliance.getRemoteControl().getValue().equals("3"))
                            button.setEnabled(false);
                        else
                            button.setEnabled(true);

                        // In the end state the main button sends "3" when tapped, because
                        // isApplianceEnd is set.
                        button.setText(getString(R.string.got_it));
                        tvStatusTitle.setVisibility(View.VISIBLE);
                        tvSelectedProgram.setVisibility(View.GONE);
                        tvTimeToEnd.setVisibility(View.GONE);
                        tvPausedText.setVisibility(View.GONE);
                        stopAnimation();


                    } else if (isPowerOff) {

                        // showAlertDialogWithListener returns early while its dialog is showing,
                        // so repeated binds while off do not stack dialogs.
                        showAlertDialogWithListener(getActivity(), "Disconnected", "Appliance is disconnected\nPlease turn on the appliance to continue");
                    } else {
                        tvStatusTitle.setVisibility(View.GONE);
                        tvSelectedProgram.setVisibility(View.VISIBLE);
                        tvTimeToEnd.setVisibility(View.VISIBLE);

                    }
                });
            }

            if (currentAppliance.getStartTime() != null) {
                EcpApplianceComponent startTime = currentAppliance.getStartTime();
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        // While delayed, the time line shows the remaining start delay instead of
                        // the time to end.
                        if (isDelayed) {

                            String timeToEnd = ApplicationUtils.convertTimeInGivenFormat("UNIT_SSS", "UNIT_HH_MM", currentAppliance.getStartTime().getValue());
                            tvTimeToEnd.setText(timeToEnd);
                        }

                        startTimeAceess = startTime.getAccess();
                        startTime.isVisibility();
                        // Only a start value above zero changes the status line. The line's
                        // wording depends on the delayed and paused flags.
                        calculateStartTime(startTime);

                    });
                }
            }

            // A temperature value of "0" shows its localized label. Any other value shows the
            // number followed by the degree string, for example "40" becomes "40" plus
            // degree_celcius.
            if (currentAppliance.getAnalogTemperature() != null) {
                String temp = currentAppliance.getAnalogTemperature().getValue();
                temperatureAccess = currentAppliance.getAnalogTemperature().getAccess();
                tempVisibility = currentAppliance.getAnalogTemperature().isVisibility();
                String ecpTemp = EcpUtils.getConfigProfileLocaleString(getActivity(), (appliance.getMachineSrNo()), currentAppliance.getAnalogTemperature().getValueLocalizationKey());
                if (temp != null && getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        tempTitle.setText(EcpUtils.getConfigProfileLocaleString(getActivity(), (appliance.getMachineSrNo()), currentAppliance.getAnalogTemperature().getLocalizationKey()));
                        if (temp.equals("0")) tvTemperature.setText(ecpTemp);
                        else {
                            String temperature = temp + getString(R.string.degree_celcius);
                            tvTemperature.setText(temperature);
                        }
                    });
                }

                // Set directly rather than posted, which relies on the bind running on the main
                // thread.
                tempLayout.setVisibility(View.VISIBLE);
                viewSpace.setVisibility(View.VISIBLE);
                ecpApplianceComponentList.add(currentAppliance.getAnalogTemperature());
                // Rebuilds the temperature labels that onClick uses to highlight the current row.
                bindTemperatureList();

                // A hidden temperature component keeps its tile shown but read-only. The block
                // further down hides the whole row only when spin speed is hidden as well.
                if (!tempVisibility && getActivity() != null)
                    getActivity().runOnUiThread(() -> {
                        tempLayout.setVisibility(View.VISIBLE);
                        viewSpace.setVisibility(View.VISIBLE);
                        temperatureAccess = false;
                    });
            } else {
                if (getActivity() != null) getActivity().runOnUiThread(() -> {
                    tempLayout.setVisibility(View.GONE);
                    viewSpace.setVisibility(View.GONE);
                });
            }


            // When rinse hold is "1" and accessible, its label goes on the spin tile and it joins
            // the favourite steps.
            if (currentAppliance.getRinseHold() != null) {
                rinseHoldAppliance = currentAppliance.getRinseHold();
                rinseHoldLocalised = EcpUtils.getConfigProfileLocaleString(getActivity(), (appliance.getMachineSrNo()), currentAppliance.getRinseHold().getLocalizationKey());
                if (currentAppliance.getRinseHold().getValue().equals("1") && rinseHoldAppliance.getAccess() && getActivity() != null) {
                    getActivity().runOnUiThread(() -> tvSpinSpeed.setText(rinseHoldLocalised));
                    ecpApplianceComponentList.add(currentAppliance.getRinseHold());
                }
            }

            // Night cycle runs after rinse hold, so when both are on, the tile shows the night
            // cycle label.
            if (currentAppliance.getNightCycle() != null) {
                nightCycle = currentAppliance.getNightCycle();
                nightCycleLocalised = EcpUtils.getConfigProfileLocaleString(getActivity(), (appliance.getMachineSrNo()), currentAppliance.getNightCycle().getLocalizationKey());
                if (currentAppliance.getNightCycle().getValue().equals("1") && nightCycle.getAccess() && getActivity() != null) {
                    getActivity().runOnUiThread(() -> tvSpinSpeed.setText(nightCycleLocalised));
                    ecpApplianceComponentList.add(currentAppliance.getNightCycle());
                }
            }

            // When the spin speed value label resolves to non-empty text it replaces a rinse hold
            // or night cycle label set above. Only then is spin speed added to the favourite
            // steps.
            if (currentAppliance.getAnalogSpinSpeed() != null) {

                spinSpeedAccess = currentAppliance.getAnalogSpinSpeed().getAccess();
                spinVisibility = currentAppliance.getAnalogSpinSpeed().isVisibility();
                String ecpTemp = EcpUtils.getConfigProfileLocaleString(getActivity(), (appliance.getMachineSrNo()), currentAppliance.getAnalogSpinSpeed().getValueLocalizationKey());
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        spinSpeedTitle.setText(EcpUtils.getConfigProfileLocaleString(getActivity(), (appliance.getMachineSrNo()), currentAppliance.getAnalogSpinSpeed().getLocalizationKey()));

                        if (!TextUtils.isEmpty(ecpTemp)) tvSpinSpeed.setText(ecpTemp);
                    });
                }

                layoutSpinSpeed.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(ecpTemp))
                    ecpApplianceComponentList.add(currentAppliance.getAnalogSpinSpeed());
                // Uses rinseHoldLocalised and nightCycleLocalised from this same bind, so it must
                // stay after the rinse hold and night cycle blocks.
                bindSpinSpeedList();


                // Same rule as temperature: a hidden spin speed component keeps its tile shown but
                // read-only.
                if (!spinVisibility && getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        layoutSpinSpeed.setVisibility(View.VISIBLE);
                        spinSpeedAccess = false;
                    });
                }

            } else {
                if (getActivity() != null)
                    getActivity().runOnUiThread(() -> layoutSpinSpeed.setVisibility(View.GONE));
            }

            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    // If both tiles are gone the row hides. If both components are hidden by
                    // configuration, the row hides and both leave the favourite steps. Otherwise
                    // the row shows.
                    if (tempLayout.getVisibility() == View.GONE && layoutSpinSpeed.getVisibility() == View.GONE)
                        layoutTempSpinControls.setVisibility(View.GONE);
                    else if (!tempVisibility && !spinVisibility) {
                        layoutTempSpinControls.setVisibility(View.GONE);
                        ecpApplianceComponentList.remove(currentAppliance.getAnalogTemperature());
                        ecpApplianceComponentList.remove(currentAppliance.getAnalogSpinSpeed());
                    } else layoutTempSpinControls.setVisibility(View.VISIBLE);
                });
            }

            String programLocalised = null;
            if (currentAppliance.getPrograms() != null) {
                programLocalised = EcpUtils.getConfigProfileLocaleString(getActivity(), (appliance.getMachineSrNo()), currentAppliance.getPrograms().getLocalizationKey());
                programAccess = currentAppliance.getPrograms().getAccess();
                // The raw program value. onActivityResult compares it with the returned value to
                // decide whether a new program must be sent.
                selectedProgramValue = currentAppliance.getPrograms().getValue();

                if (getActivity() != null) {
                    String finalProgramLocalised = programLocalised;
                    getActivity().runOnUiThread(() -> {
                        // A matched favourite's unescaped name replaces the program name on the
                        // main label. The program tile always shows the program name.
                        if (selectedConnectedFavourite != null) {
                            tvSelectedProgram.setText(StringEscapeUtils.unescapeJava(selectedConnectedFavourite.getCustomName()));
                        } else {
                            tvSelectedProgram.setText(finalProgramLocalised);
                        }
                        tvProgram.setText(finalProgramLocalised);
                    });
                }

                // After sendFavMutipleCommand changed the program, the state event for that change
                // lands here, and the favourite's steps are sent on top of the new program.
                if (isFavProgTriggered) {
                    if (currentFav != null) {

                        setFavComponents(currentFav);
                    }
                }
            }

            if (currentAppliance.getCyclePhase() != null) {
                if (getActivity() != null) {
                    String finalProgramLocalised1 = programLocalised;
                    getActivity().runOnUiThread(() -> {
                        // A null label or one starting with "com" is replaced by the generic cycle
                        // string.
                        applianceCycleState = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getCyclePhase().getLocalizationKey());
                        if (applianceCycleState == null || applianceCycleState.startsWith("com"))
                            applianceCycleState = getString(R.string.cycle);

                        // Phase "0" shows the program name. Any other phase shows the phase label,
                        // with the paused string appended while paused.
                        if (currentAppliance.getCyclePhase().getValue().equals("0"))
                            tvSelectedProgram.setText(finalProgramLocalised1);
                        else {
                            tvSelectedProgram.setVisibility(View.VISIBLE);
                            if (isAppliancePaused) {
                                String pausedState = applianceCycleState + " " + getString(R.string.paused);
                                tvSelectedProgram.setText(pausedState);
                            } else
                                tvSelectedProgram.setText(applianceCycleState);
                        }
                    });
                }
                // Runs even when the appliance is not running, but then it changes nothing.
                // setApplianceState has already stopped the animation for the ready and paused
                // states.
                setCyclePhaseAnimations();
            }

            if (currentAppliance.getEcoIndicator() != null) {
                String ecoIndicatorState = currentAppliance.getEcoIndicator().getValue();
                // Eco indicator values "5" and "6" show the eco icon. Any other value hides it.
                if (ecoIndicatorState.equals("5") || ecoIndicatorState.equals("6")) {
                    isInEcoRange = true;
                    if (getActivity() != null)
                        getActivity().runOnUiThread(() -> ivEcoIndicator.setVisibility(View.VISIBLE));
                } else {
                    isInEcoRange = false;
                    if (getActivity() != null)
                        getActivity().runOnUiThread(() -> ivEcoIndicator.setVisibility(View.GONE));
                }

            }

            // Rebuilt each bind, so the mode list follows the access flags of the latest
            // configuration.
            modeList = new ArrayList<>();
            if (currentAppliance.getWetMode() != null) {
                String wetMode = currentAppliance.getWetMode().getValue();
                washAccess = currentAppliance.getWetMode().getAccess();

                // Because the blocks run in order, wet only ends as wash, dry only as dry, both
                // "1" as wash & dry and both "0" as wash.
                if (wetMode.equals("1")) {
                    if (getActivity() != null) getActivity().runOnUiThread(() -> tvMode.setText(getString(R.string.wash)));
                    updateModeDrawables();
                    ecpApplianceComponentList.add(currentAppliance.getWetMode());
                }

                DropDownAccessData washDropDown = new DropDownAccessData();
                washDropDown.setAccess(washAccess);
                washDropDown.setItem(getString(R.string.wash));
                modeList.add(washDropDown);
            }
            if (currentAppliance.getDryMode() != null) {

                String dryMode = currentAppliance.getDryMode().getValue();
                dryAccess = currentAppliance.getDryMode().getAccess();

                if (dryMode.equals("1")) {
                    if (getActivity() != null)
                        getActivity().runOnUiThread(() -> tvMode.setText(getString(R.string.dry)));
                    updateModeDrawables();
                    ecpApplianceComponentList.add(currentAppliance.getDryMode());

                }
                DropDownAccessData dryDropDown = new DropDownAccessData();
                dryDropDown.setAccess(dryAccess);
                dryDropDown.setItem(getString(R.string.dry));
                modeList.add(dryDropDown);
            }
            // modeAccess is recomputed only when at least one mode is visible. When both are
            // hidden it keeps its previous value, but the tile is gone.
            if (currentAppliance.getDryMode() != null && currentAppliance.getWetMode() != null) {
                String dryMode = currentAppliance.getDryMode().getValue();
                String wetMode = currentAppliance.getWetMode().getValue();
                if (!currentAppliance.getDryMode().isVisibility() && !currentAppliance.getWetMode().isVisibility()) {
                    if (getActivity() != null) getActivity().runOnUiThread(() -> layoutMode.setVisibility(View.GONE));
                } else {
                    layoutMode.setVisibility(View.VISIBLE);
                    dryAccess = currentAppliance.getDryMode().getAccess();
                    washAccess = currentAppliance.getWetMode().getAccess();
                    modeAccess = dryAccess || washAccess;

                    if (dryMode.equals("1") && wetMode.equals("1")) {
                        if (getActivity() != null)
                            getActivity().runOnUiThread(() -> tvMode.setText(getString(R.string.wash_dry)));
                    } else if (dryMode.equals("0") && wetMode.equals("0")) {
                        if (getActivity() != null) getActivity().runOnUiThread(() -> tvMode.setText(getString(R.string.wash)));
                    }
                    updateModeDrawables();
                    DropDownAccessData washDropDown = new DropDownAccessData();
                    // The wash & dry entry takes its access from the dry mode component.
                    washDropDown.setAccess(dryAccess);
                    washDropDown.setItem(getString(R.string.wash_dry));
                    modeList.add(washDropDown);
                }

            }
            // Continues a washer-dryer program change by resending the chosen mode until program
            // and mode both match.
            setPreviousSelectedMode();
            String selectedAppMode = tvMode.getText().toString();
            // refreshFav inside this call still compares against the previous snapshot.
            // checkFavourites below rebuilds the snapshot and checks again.
            fetchWDFavList(selectedAppMode);
            // A dryness level value of "1" shows the off string. Any other value shows the
            // localized value label when it resolves.
            if (currentAppliance.getDrynessLevel() != null) {
                drynessLevelAccess = currentAppliance.getDrynessLevel().getAccess();
                if (currentAppliance.getDrynessLevel().isVisibility()) {
                    layoutDrynessLevel.setVisibility(View.VISIBLE);
                    String ecpValue = EcpUtils.getConfigProfileLocaleString(getActivity(), (appliance.getMachineSrNo()), currentAppliance.getDrynessLevel().getValueLocalizationKey());
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            drynessLevelTitle.setText(EcpUtils.getConfigProfileLocaleString(getActivity(), (appliance.getMachineSrNo()), currentAppliance.getDrynessLevel().getLocalizationKey()));

                            if (currentAppliance.getDrynessLevel().getValue().equals("1")) {
                                tvDrynessLevel.setText(getString(R.string.off));
                            } else {
                                if (ecpValue != null) tvDrynessLevel.setText(ecpValue);
                            }
                        });
                    }

                    // Rebuilds the rows and the label-to-value map that onSelectItem uses to turn
                    // a chosen label into its value.
                    setDrynessLevelDropDown();
                    ecpApplianceComponentList.add(currentAppliance.getDrynessLevel());

                } else {
                    if (getActivity() != null) getActivity().runOnUiThread(() -> layoutDrynessLevel.setVisibility(View.GONE));
                }

            } else {
                if (getActivity() != null) getActivity().runOnUiThread(() -> layoutDrynessLevel.setVisibility(View.GONE));
            }


            // A time dry of "0" shows off. Any other value shows the number, a space and the min
            // string, for example "30" becomes "30 min". The picker builds its labels in the same
            // form so it can find the current row.
            if (currentAppliance.getTimeDry() != null) {
                if (currentAppliance.getTimeDry().isVisibility()) {
                    layoutTimeDry.setVisibility(View.VISIBLE);
                    if (currentAppliance.getTimeDry().getAccess()) {

                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                timeDryTitle.setText(EcpUtils.getConfigProfileLocaleString(getActivity(), (appliance.getMachineSrNo()), currentAppliance.getTimeDry().getLocalizationKey()));
                                timeDryAccess = true;
                                String timeDry = currentAppliance.getTimeDry().getValue();

                                if (timeDry.equals("0")) {
                                    timeDry = getString(R.string.off);
                                } else {
                                    timeDry = timeDry + " " + getString(R.string.min);
                                }
                                tvTimeDry.setText(timeDry);
                            });
                        }
                    } else {
                        // Without access the tile stays visible but read-only, and its text keeps
                        // what an earlier bind wrote.
                        timeDryAccess = false;
                    }
                    ecpApplianceComponentList.add(currentAppliance.getTimeDry());
                } else if (currentAppliance.getDrynessValue() != null) {
                    if (currentAppliance.getDrynessValue().isVisibility()) {
                        layoutTimeDry.setVisibility(View.VISIBLE);


                        String dryValue = EcpUtils.getConfigProfileLocaleString(getActivity(), (appliance.getMachineSrNo()), currentAppliance.getDrynessValue().getValueLocalizationKey());

                        if (currentAppliance.getDrynessValue().getAccess()) {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> {
                                    timeDryTitle.setText(EcpUtils.getConfigProfileLocaleString(getActivity(), (appliance.getMachineSrNo()), currentAppliance.getDrynessValue().getLocalizationKey()));
                                    timeDryAccess = true;
                                    tvTimeDry.setText(dryValue);
                                });
                            }

                        } else {
                            timeDryAccess = false;
                        }


                    } else {
                        if (getActivity() != null) getActivity().runOnUiThread(() -> layoutTimeDry.setVisibility(View.GONE));
                    }
                } else {
                    if (getActivity() != null) getActivity().runOnUiThread(() -> layoutTimeDry.setVisibility(View.GONE));
                }
            } else {
                if (getActivity() != null) getActivity().runOnUiThread(() -> layoutTimeDry.setVisibility(View.GONE));
            }

            // fetchOptionsList and checkFavourites must run after the fields above are set, and
            // the access pass last so it sees the flags from this bind.
            fetchOptionsList();
            checkFavourites();
            updateAccessBasedOnPermissions();

            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    // The tank A values "1" and "3" show the first detergent icon. For tank B, "1"
                    // shows the second detergent and "5" the softener. The off label shows for the
                    // selection pairs A "2" with B "2", A "2" with B "6", and A "4" with B "4".
                    if (currentAppliance.isHasAutoDose()) {
                        layoutAutoDose.setVisibility(View.VISIBLE);
                        ivDetergentOne.setVisibility(View.GONE);
                        ivDetergentTwo.setVisibility(View.GONE);
                        ivSoftener.setVisibility(View.GONE);
                        tvAutoDoseOff.setVisibility(View.GONE);

                        if (currentAppliance.getTankASelection() != null) {
                            if (currentAppliance.getTankASelection().getValue().equals("1") || currentAppliance.getTankASelection().getValue().equals("3")) {
                                ivDetergentOne.setVisibility(View.VISIBLE);
                            } else if (currentAppliance.getTankASelection().getValue().equals("2") || currentAppliance.getTankASelection().getValue().equals("4")) {
                                ivDetergentOne.setVisibility(View.GONE);
                            }
                        }

                        if (currentAppliance.getTankBSelection() != null) {

                            switch (currentAppliance.getTankBSelection().getValue()) {
                                case "1":
                                    ivDetergentTwo.setVisibility(View.VISIBLE);
                                    break;
                                case "5":
                                    ivSoftener.setVisibility(View.VISIBLE);
                                    break;
                                case "2":
                                    ivDetergentTwo.setVisibility(View.GONE);
                                    break;
                                case "6":
                                    ivSoftener.setVisibility(View.GONE);
                                    break;
                            }
                        }

                        if (currentAppliance.getTankASelection() != null && currentAppliance.getTankBSelection() != null) {

                            if (currentAppliance.getTankASelection().getValue().equals("2") && currentAppliance.getTankBSelection().getValue().equals("2")) {
                                tvAutoDoseOff.setVisibility(View.VISIBLE);
                            } else if (currentAppliance.getTankASelection().getValue().equals("2") && currentAppliance.getTankBSelection().getValue().equals("6")) {
                                tvAutoDoseOff.setVisibility(View.VISIBLE);
                            } else if (currentAppliance.getTankASelection().getValue().equals("4") && currentAppliance.getTankBSelection().getValue().equals("4")) {
                                tvAutoDoseOff.setVisibility(View.VISIBLE);
                            } else {
                                tvAutoDoseOff.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        layoutAutoDose.setVisibility(View.GONE);
                    }

                    // The first matching check sets or clears the warning. When none matches, the
                    // warning keeps whatever an earlier bind left.
                    if (currentAppliance.getTankASelection() != null && currentAppliance.getTankASelection().getValue().equals("1")
                            && currentAppliance.getTankAReserve() != null && currentAppliance.getTankAReserve().getValue().equals("1")) {
                        layoutWarning.setVisibility(View.VISIBLE);
                        tvWarning.setText(getResources().getString(R.string.detergent_low));
                    } else if (currentAppliance.getADTankAReserveCyclesLeft() != null && currentAppliance.getADTankAReserveCyclesLeft().getValue().equals("255")) {
                        layoutWarning.setVisibility(View.GONE);
                        tvWarning.setText("");
                    } else if (currentAppliance.getTankBConfiguration() != null && !currentAppliance.getTankBConfiguration().getValue().equals("7")
                            && currentAppliance.getTankBSelection() != null && (currentAppliance.getTankBSelection().getValue().equals("1") || currentAppliance.getTankBSelection().getValue().equals("5"))
                            && currentAppliance.getTankBReserve() != null && currentAppliance.getTankBReserve().getValue().equals("1")) {
                        layoutWarning.setVisibility(View.VISIBLE);
                        tvWarning.setText(getResources().getString(R.string.detergent_softener_low));
                    } else if (currentAppliance.getADTankBDetReserveCyclesLeft() != null && currentAppliance.getADTankBDetReserveCyclesLeft().getValue().equals("255") &&
                            currentAppliance.getADTankBSoftReserveCyclesLeft() != null && currentAppliance.getADTankBSoftReserveCyclesLeft().getValue().equals("255")) {
                        layoutWarning.setVisibility(View.GONE);
                        tvWarning.setText("");
                    }

                });
            }
        }
    }


    /**
     * While a washer-dryer program change is pending, each bind resends the mode commands and sets
     * isModeTriggered, which stops the state handler from unlocking. Once both the program value
     * and the mode label match, the flag is dropped, and 500 ms later the lock is released.
     */
    private void setPreviousSelectedMode(){
        if(isProgCommandTriggered) {
            setCommandForMode(selectedMode);
            isModeTriggered = true;
            // programSelected and selectedMode must be set before isProgCommandTriggered is
            // raised. onActivityResult and sendFavMutipleCommand set them.
            if(programSelected.equals(selectedProgramValue) && selectedMode.equals(tvMode.getText().toString())){
                isProgCommandTriggered = false;
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    isModeTriggered = false;
                    dismissProgressBarBanner();
                    handler.removeCallbacksAndMessages(null);
                }, 500);
            }
        }
    }

    /**
     * Builds currentComponent from the current program and its visible steps, in the same shape as
     * a stored favourite. Rinse hold and night cycle count only when their value is "1". Matching
     * compares the localization key and steps only, not the mode field.
     */
    private void checkFavourites(){
        Log.d("Favdata","checkFav");
        if (currentAppliance.getPrograms() == null) return;
        currentComponent = new ConnectedAppFavourites();
        currentComponent.setId(System.currentTimeMillis());
        currentComponent.setProgramID(currentAppliance.getPrograms().getId());
        currentComponent.setCustomName(favouriteName);
        currentComponent.setLocalizationKey(currentAppliance.getPrograms().getLocalizationKey());
        currentComponent.setValue(currentAppliance.getPrograms().getValue());
        if (!appliance.getSdi().equals("WD")) {
            currentComponent.setMode(favMode);
        }else{
            currentComponent.setMode(tvMode.getText().toString());
        }
        currentComponent.setModulePath(currentAppliance.getPrograms().getModulePath());
        currentComponent.setName(currentAppliance.getPrograms().getName());
        currentComponent.setNameSpace(currentAppliance.getPrograms().getNameSpace());
        Steps steps = new Steps();
        // Step keys follow the same rules as invokeSaveFavAdapter, so snapshots and saved
        // favourites use the same keys.
        Map stepsHashMap = new HashMap<>();
        List<EcpApplianceComponent> componentsList = new ArrayList<>();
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
                    componentDetails.setStepBaseLocalizationKey(EcpUtils.getConfigProfileLocaleString(getActivity(), "SN_" + appliance.getMachineSrNo(),  ecpApplianceComponent.getValueLocalizationKey()));
                    componentDetails.setStepBaseValue(EcpUtils.getConfigProfileLocaleString(getActivity(), "SN_" + appliance.getMachineSrNo(),  ecpApplianceComponent.getValue()));
                    if (componentDetails.getName().equals("RinseHold") || componentDetails.getName().equals("EWX1493A_RinseHold")) {
                        stepsHashMap.put("analogSpinSpeed", componentDetails);
                    } else if (componentDetails.getName().equals("NightCycle") || componentDetails.getName().equals("EWX1493A_NightCycle")) {
                        stepsHashMap.put("analogSpinSpeed", componentDetails);
                    } else {
                        String oldName = ecpApplianceComponent.getName();
                        String newName = oldName.substring(0, 1).toLowerCase() + oldName.substring(1);
                        stepsHashMap.put(newName, componentDetails);
                    }
                }
            }
        }
        steps.setSteps(stepsHashMap);
        currentComponent.setSteps(stepsHashMap);
        refreshFav();
    }

    /**
     * Acts only when favourites are loaded. With an empty list the heart and the selected
     * favourite stay as they were.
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
                // No match clears the selected favourite, so bindDataToUI shows the program name
                // again.
                selectedConnectedFavourite = null;
                ivFavourite.setSelected(false);
            }
        }
    }

    /**
     * Washer-dryers match only against favourites for the current mode. The other types match
     * against all favourites.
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
     * A favourite matches when its localization key equals the snapshot's and every step of the
     * snapshot matches. Steps that exist only in the favourite are ignored.
     */
    private boolean checkWDFavExist(){
        Log.d("fav","cheking WD fav");
        boolean isFound = false;
        if(modeBasedFavouriteList != null){
            Log.d("fav","mode list has data");
            // the last matching favourite is kept
            for (ConnectedAppFavourites connectedAppFavourites : modeBasedFavouriteList
            ) {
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

    /**
     * Same rule as the washer-dryer check, over the full list, skipping favourites that have no
     * localization key.
     */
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
     * Counts the snapshot's step keys whose stored step matches. Module path, name and namespace
     * must be equal, and then the localized key and value text are compared as far as the stored
     * step has them. For example, a snapshot with temperature and time dry where only time dry
     * differs gives 1, which is less than 2, so there is no match.
     */
    private int compareSteps(ConnectedAppFavourites connectedAppFavourites) {

        int equalCount = 0;
        if (currentComponent != null && currentComponent.getSteps() != null) {
            for (String key : currentComponent.getSteps().keySet()) {
                ComponentDetails componentDetails = connectedAppFavourites.getSteps().get(key);
                ComponentDetails componentDetailsCurrent = null;
                if (currentComponent.getSteps() != null) {
                    componentDetailsCurrent = currentComponent.getSteps().get(key);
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
                    // When the stored step has no key text only the value is compared. When it has
                    // no value only the key text is compared. When it has both, both must match.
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
                        // The both-present branch counts here. The shared check below cannot count
                        // it again, because the inner flags stay false in that branch.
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
     * Turns the on-screen mode label into the stored mode string, keeps the favourites with that
     * mode and runs refreshFav. An unrecognised label is compared as it is.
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
        // When favourites have not loaded, the mode list keeps its previous value.
        if (connectedAppFavouritesList != null) {
            for (ConnectedAppFavourites connectedAppFavourites : connectedAppFavouritesList
            ) {
                if (connectedAppFavourites.getMode().equals(finalSelectedModeInShort)) {
                    modeList.add(connectedAppFavourites);
                }
            }
            Log.d("fav","ModeList");
            modeBasedFavouriteList = modeList;
        }
        refreshFav();
    }

    /**
     * Rebuilds the options list from the visible option components in a fixed order. Rows of view
     * type 0 are the ones whose tap opens a picker or list in onSelectedOption. Rows of view type
     * 1 toggle between "0" and "1".
     */
    private void fetchOptionsList() {
        if (getActivity() == null) {
            return;
        }

        overViewOptionsList = new ArrayList<>();

        if (currentAppliance.getSensorWash() != null && currentAppliance.getSensorWash().isVisibility()) {
            // The last argument is the key onSelectedOption switches on, so the two sets of
            // strings must stay identical.
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getSensorWash().getLocalizationKey()), EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getSensorWash().getDescriptionKey()), R.drawable.ic_sensorwash, 1, currentAppliance.getSensorWash().getValue(),
                    currentAppliance.getSensorWash().getAccess(), "SensorWash");
        }

        if (currentAppliance.getPreWash() != null && currentAppliance.getPreWash().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getPreWash().getLocalizationKey()), EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getPreWash().getDescriptionKey()), R.drawable.ic_prewash, 1, currentAppliance.getPreWash().getValue(),
                    currentAppliance.getPreWash().getAccess(), "PreWash");
        }

        if (currentAppliance.getStain() != null && currentAppliance.getStain().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getStain().getLocalizationKey()), EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getStain().getDescriptionKey()), R.drawable.ic_stain, 1, currentAppliance.getStain().getValue(),
                    currentAppliance.getStain().getAccess(), "Stain");
        }

        if (currentAppliance.getAntiCrease() != null && currentAppliance.getAntiCrease().isVisibility()) {
            String title = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getAntiCrease().getLocalizationKey());
            String description = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getAntiCrease().getDescriptionKey());
            // The anti-crease value is shown as the number, a space and the min string, the same
            // form as the picker's labels.
            String value = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getAntiCrease().getValue());
            boolean access = currentAppliance.getAntiCrease().getAccess();
            setOptionListData(title, description, R.drawable.ic_anticrease, 0,
                    value + " " + getString(R.string.min), access, "AntiCrease");
        }

        if (currentAppliance.getReversePlus() != null && currentAppliance.getReversePlus().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getReversePlus().getLocalizationKey()), EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getReversePlus().getDescriptionKey()), R.drawable.ic_reverse_plus, 1, currentAppliance.getReversePlus().getValue(),
                    currentAppliance.getReversePlus().getAccess(), "ReversePlus");
        }

        if (currentAppliance.getExtraSilent() != null && currentAppliance.getExtraSilent().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getExtraSilent().getLocalizationKey()),
                    EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getExtraSilent().getDescriptionKey()), R.drawable.ic_extra_slient, 1, currentAppliance.getExtraSilent().getValue(),
                    currentAppliance.getExtraSilent().getAccess(), "ExtraSilent");
        }

        if (currentAppliance.getEconomy() != null && currentAppliance.getEconomy().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getEconomy().getLocalizationKey()),
                    EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getEconomy().getDescriptionKey()), R.drawable.ic_eco_wash, 1,
                    currentAppliance.getEconomy().getValue(), currentAppliance.getEconomy().getAccess(), "Economy");
        }

        if (currentAppliance.getPlusSteam() != null && currentAppliance.getPlusSteam().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getPlusSteam().getLocalizationKey()), EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getPlusSteam().getDescriptionKey()), R.drawable.ic_plus_steam, 1,
                    currentAppliance.getPlusSteam().getValue(), currentAppliance.getPlusSteam().getAccess(), "PlusSteam");
        }

        if (currentAppliance.getAntiCreaseOption() != null && currentAppliance.getAntiCreaseOption().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getAntiCreaseOption().getLocalizationKey()), EcpUtils
                    .getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getAntiCreaseOption().getDescriptionKey()), R.drawable.ic_anticrease, 1,
                    currentAppliance.getAntiCreaseOption().getValue(), currentAppliance.getAntiCreaseOption().getAccess(), "AntiCreaseOption");
        }

        if (currentAppliance.getSteamValue() != null && currentAppliance.getSteamValue().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getSteamValue().getLocalizationKey()), EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getSteamValue().getDescriptionKey()), R.drawable.ic_vapour, 0,
                    EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getSteamValue().getValueLocalizationKey()), currentAppliance.getSteamValue().getAccess(), "SteamValue");
        }

        if (currentAppliance.getSoak() != null && currentAppliance.getSoak().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getSoak().getLocalizationKey()), EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getSoak().getDescriptionKey()), R.drawable.ic_soak, 1, currentAppliance.getSoak().getValue(), currentAppliance.getSoak().getAccess(), "Soak");
        }

        if (currentAppliance.getSoftPlus() != null && currentAppliance.getSoftPlus().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getSoftPlus().getLocalizationKey()),
                    EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getSoftPlus().getDescriptionKey()), R.drawable.ic_soft_plus, 1,
                    currentAppliance.getSoftPlus().getValue(), currentAppliance.getSoftPlus().getAccess(), "SoftPlus");
        }

        if (currentAppliance.getRefresh() != null && currentAppliance.getRefresh().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getRefresh().getLocalizationKey()),
                    EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getRefresh().getDescriptionKey()), R.drawable.ic_refresh_dry, 1,
                    currentAppliance.getRefresh().getValue(), currentAppliance.getRefresh().getAccess(), "Refresh");
        }

        if (currentAppliance.getTimeManager() != null && currentAppliance.getTimeManager().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getTimeManager().getLocalizationKey()), EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getTimeManager().getDescriptionKey()), R.drawable.ic_time_manager, 0,
                    EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getTimeManager().getValueLocalizationKey()), currentAppliance.getTimeManager().getAccess(), "TimeManager");
        }

        if (currentAppliance.getUltraMix() != null && currentAppliance.getUltraMix().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getUltraMix().getLocalizationKey()),
                    EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getUltraMix().getDescriptionKey()), R.drawable.ic_settings_ultramix, 1,
                    EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getUltraMix().getValue()), currentAppliance.getUltraMix().getAccess(),
                    "UltraMix");
        }

        if (currentAppliance.getExtraRinseNumber() != null && currentAppliance.getExtraRinseNumber().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getExtraRinseNumber().getLocalizationKey()), EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getExtraRinseNumber().getDescriptionKey()), R.drawable.ic_settings_extra_rinse, 0,
                    EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getExtraRinseNumber().getValueLocalizationKey()), currentAppliance.getExtraRinseNumber().getAccess(), "ExtraRinseNumber");
        }

        if (currentAppliance.getEasy() != null && currentAppliance.getEasy().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getEasy().getLocalizationKey()),
                    EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getEasy().getDescriptionKey()), R.drawable.ic_prewash, 1,
                    currentAppliance.getEasy().getValue(), currentAppliance.getEasy().getAccess(), "Easy");
        }

        // The adapter gets this fragment as listener, so a tapped row reaches onSelectedOption
        // with its component name.
        getActivity().runOnUiThread(() -> {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerViewOptions.setLayoutManager(linearLayoutManager);
            recyclerViewOptions.setNestedScrollingEnabled(false);

            OverviewOptionsAdapter optionsAdapter = new OverviewOptionsAdapter(overViewOptionsList, getActivity(), this);
            recyclerViewOptions.setAdapter(optionsAdapter);
        });
    }

    /**
     * Builds one options row. The row's component name ties it back to the matching branch in
     * onSelectedOption.
     */
    private void setOptionListData(String title, String description, int drawable, int viewType, String value, boolean access, String componentName) {
        OverViewOptions optionModel = new OverViewOptions();
        optionModel.setTitle(title);
        optionModel.setDescription(description);
        optionModel.setDrawable(drawable);
        optionModel.setValue(value);
        optionModel.setViewType(viewType);
        optionModel.setComponentName(componentName);
        optionModel.setAccess(access);
        overViewOptionsList.add(optionModel);
    }

    /**
     * Shows a number picker for "TimeDry" or "AntiCrease" in the shared sheet. The chosen value is
     * sent only when the sheet is dismissed.
     */
    private void showPicker(String title, EcpApplianceComponent component, String optionSelected) {

        // To prevent multiple dialog from opening instead of one
        if (!dialog.isShowing()) {
            View bottomView = getLayoutInflater().inflate(R.layout.bottomsheet_number_picker, null);
            numberPicker = bottomView.findViewById(R.id.numbPicker);
            TextView tvTitle = bottomView.findViewById(com.facebook.R.id.title);
            tvTitle.setText(title);

            // Cleared so that a picker left untouched sends nothing.
            numberPickerValue = null;
            setNumberPicker(component.getIncrement(), component.getMinValue(), component.getMaxValue(), optionSelected);

            ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(bottomView, mParams);

            BottomSheetBehavior.from((View) bottomView.getParent());
            // The listener removes itself first, so a later drop-down closing in the same shared
            // sheet does not send the picker value again.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    dialog.setOnDismissListener(null);
                    if (numberPickerValue != null) {
                        // The key given to showPicker decides which component receives the value.
                        // Any other key sends nothing.
                        if (optionSelected.equals("TimeDry")) {
                            sendCommandsToEcp(appliance, currentAppliance.getTimeDry().getName(), currentAppliance.getTimeDry().getNameSpace(), modulePath, numberPickerValue);
                        } else if (optionSelected.equals("AntiCrease")) {
                            sendCommandsToEcp(appliance, currentAppliance.getAntiCrease().getName(), currentAppliance.getAntiCrease().getNameSpace(), modulePath, numberPickerValue);
                        }
                    }
                }
            });

            dialog.show();
        }
    }

    /**
     * Builds labels from the minimum to the maximum in increment steps. For example minimum 10,
     * maximum 60, increment 10 gives (60-10)/10+1 = 6 labels, "10 min" to "60 min". Minimum 0,
     * maximum 25, increment 10 gives 0, 10 and 20, so 25 is never offered. An increment of zero or
     * less leaves the picker unset.
     */
    private void setNumberPicker(int increment, int TimeDryMinValue, int TimeDryMaxValue, String componentName) {
        if (increment > 0) {
            int counter = 0;
            int valuesToDisplay = (TimeDryMaxValue - TimeDryMinValue) / increment;
            String[] timeDryDisplayedValue = new String[valuesToDisplay + 1];
            int selectedPos = 0;

            for (int i = 0; i < timeDryDisplayedValue.length; i++) {
                // Labels use the same form as the time dry tile, so the current value can be found
                // by text.
                timeDryDisplayedValue[counter] = TimeDryMinValue + " " + getString(R.string.min);
                TimeDryMinValue = TimeDryMinValue + increment;

                // Time dry is matched against the on-screen text. Anti-crease is matched against
                // the configuration value formatted the same way. With no match, the first row is
                // selected.
                if (componentName.equals("TimeDry")) {
                    if (!TextUtils.isEmpty(tvTimeDry.getText().toString())) {
                        if (timeDryDisplayedValue[counter].equals(tvTimeDry.getText().toString())) {
                            selectedPos = counter;
                        }
                    }
                } else if (componentName.equals("AntiCrease")) {
                    if (!TextUtils.isEmpty(currentAppliance.getAntiCrease().getValue())) {
                        if (timeDryDisplayedValue[counter].equals(currentAppliance.getAntiCrease().getValue() + " " + getString(R.string.min))) {
                            selectedPos = counter;
                        }
                    }
                }
                counter++;
            }

            // The wheel runs over positions 0 to n-1, and the displayed labels stand in for those
            // numbers.
            numberPicker.setMaxValue(timeDryDisplayedValue.length - 1);
            numberPicker.setMinValue(0);
            numberPicker.setValue(selectedPos);
            numberPicker.setWrapSelectorWheel(false);
            numberPicker.setDisplayedValues(timeDryDisplayedValue);
            // Only a wheel change updates numberPickerValue. The stored text is the number before
            // the first space, so picking "20 min" stores "20". If the wheel never moves, the
            // field stays null, since showPicker clears it, and the dismiss listener sends
            // nothing.
            numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> numberPickerValue = picker.getDisplayedValues()[picker.getValue()].split(" ")[0]);
        }
    }

    /**
     * Phases "1" to "4" and "9" show the wave animation. Phases "5" to "7" show the dryer
     * animation, in the washer-dryer form for "WD". Other phases stop the animation. Only a
     * running appliance is handled.
     */
    private void setCyclePhaseAnimations() {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(() -> {
            if (isApplianceStarted) {
                String cyclePhase = currentAppliance.getCyclePhase().getValue();

                switch (cyclePhase) {
                    case "1":
                    case "2":
                    case "3":
                    case "4":
                    case "9":
                        showAnimation(R.drawable.washer_wave_animation);
                        break;
                    case "5":
                    case "6":
                    case "7":
                        if (appliance.getSdi().equals("WD")) {
                            showAnimation(R.drawable.dryer_wd_animation);
                        } else {
                            showAnimation(R.drawable.dryer_animation);
                        }
                        break;
                    default:
                        stopAnimation();
                }
            }
        });
    }

    /**
     * Steps without a group come first in their original order. Then each group, in the order
     * first seen, gives a header row followed by its items. For example A(G1), B(none), C(G2),
     * D(G1) gives B, G1 header, A, D, G2 header, C.
     */
    private void fetchProgramList() {
        // With no config or no programs component loaded, programList is not rebuilt and keeps
        // its previous contents, which may be null.
        if (currentAppliance != null && currentAppliance.getPrograms() != null) {
            List<EcpOverriddenStep> ecpOverriddenStepList = currentAppliance.getPrograms().getEcpOverriddenStepList();
            programList = new ArrayList<>();
            List<String> groupKeys = new ArrayList<>();
            Map<String, List<OvenFunction>> hashMap = new HashMap<>();

            if (ecpOverriddenStepList != null) {
                for (EcpOverriddenStep programDetails : ecpOverriddenStepList) {
                    OvenFunction OvenFunction = new OvenFunction();
                    OvenFunction.setTitle(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), programDetails.getLocalizationKey()));
                    OvenFunction.setDescription(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), programDetails.getDescriptionKey()));
                    OvenFunction.setValue(programDetails.getValue());
                    String groupKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), programDetails.getGroupKey());

                    // A step with no group key text and no localization key is dropped.
                    if (groupKey != null) {
                        if (!groupKeys.contains(groupKey)) {
                            groupKeys.add(groupKey);
                        }
                        if (!hashMap.containsKey(groupKey)) {
                            hashMap.put(groupKey, new ArrayList<>());
                        }
                        Objects.requireNonNull(hashMap.get(groupKey)).add(OvenFunction);
                    } else {
                        if (programDetails.getLocalizationKey() != null)
                            programList.add(OvenFunction);
                    }
                }
            }
            if (groupKeys.size() > 0) {
                for (String key : groupKeys) {
                    List<OvenFunction> value = hashMap.get(key);
                    OvenFunction OvenFunction = new OvenFunction();
                    OvenFunction.setTitle(key);
                    OvenFunction.setViewType(Constants.OVEN_FUNCTION_VIEW_TYPE_HEADER);
                    programList.add(OvenFunction);
                    programList.addAll(Objects.requireNonNull(value));
                }
            }
        }
    }


    /**
     * Only a start delay above zero is shown. The end is now plus the delay plus the time to end,
     * both in seconds. For example 3600 plus 5400 is 9000 seconds, which is two and a half hours
     * from now. A non-numeric value makes parseInt throw.
     */
    private void calculateStartTime(EcpApplianceComponent delayStartComponent) {
        Calendar calendar;
        if (delayStartComponent != null && delayStartComponent.getValue() != null && Integer.parseInt(delayStartComponent.getValue()) > 0) {
            calendar = Calendar.getInstance();
            calendar.add(Calendar.SECOND,Integer.parseInt(String.valueOf(Integer.parseInt(delayStartComponent.getValue()) + Integer.parseInt(currentAppliance.getTimeToEnd().getValue()))));
            // The 12-hour form with am or pm uses the UK locale, independent of the device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.UK);
            delayStartTime = sdf.format(calendar.getTime());
            String scheduleText;
            if (isDelayed) {
                scheduleText = getString(R.string.cycle_scheduled) + " " + delayStartTime + ".  \n" + getString(R.string.pause_to_edit);
                tvEndAt.setText(scheduleText);
            }else if (isAppliancePaused){
                scheduleText = getString(R.string.ends_at) + " " + delayStartTime;
                tvEndAt.setText(scheduleText);
            }else {
                scheduleText = getString(R.string.cycle_scheduled) + " " + delayStartTime + ".  \n" + getString(R.string.press_start_to_begin);
                tvEndAt.setText(scheduleText);
            }
        }
    }

    /**
     * Rebuilds the temperature labels in step order. Step "0" uses its localized label and any
     * other step uses its value plus the degree string, the same forms bindDataToUI writes to the
     * tile.
     */
    private void bindTemperatureList() {
        List<EcpOverriddenStep> temperatureList = currentAppliance.getAnalogTemperature().getEcpOverriddenStepList();
        tempList = new ArrayList<>();
        if (temperatureList != null && temperatureList.size() > 0) {
            String tempVal;
            String tempDesc;
            for (EcpOverriddenStep step : temperatureList) {
                if (step.getValue().equals("0")) {
                    tempDesc = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), step.getLocalizationKey());
                    tempList.add(tempDesc);
                } else {
                    tempVal = step.getValue() + getString(R.string.degree_celcius);

                    tempList.add(tempVal);
                }
            }
        }
    }

    /**
     * Spin labels that do not resolve are skipped, so list positions can differ from step
     * positions. onSpinSelectItem therefore finds the step by label, not by position.
     */
    private void bindSpinSpeedList() {

        List<EcpOverriddenStep> spinSpeedOverriddenStep = currentAppliance.getAnalogSpinSpeed().getEcpOverriddenStepList();

        boolean isRinseHoldAccess = false;
        boolean isRinseHoldVisibility = false;

        if (rinseHoldAppliance != null) {
            isRinseHoldAccess = rinseHoldAppliance.getAccess();
            isRinseHoldVisibility = rinseHoldAppliance.isVisibility();
        }
        boolean isNightCycleAccess = false;
        boolean isNightCycleVisibility = false;
        if (nightCycle != null) {
            isNightCycleAccess = nightCycle.getAccess();
            isNightCycleVisibility = nightCycle.isVisibility();
        }


        spinSpeedList = new ArrayList<>();
        if (spinSpeedOverriddenStep != null && spinSpeedOverriddenStep.size() > 0) {
            for (EcpOverriddenStep step : spinSpeedOverriddenStep) {
                String spinSpeedItem = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), step.getLocalizationKey());
                if (spinSpeedItem != null) {
                    DropDownAccessData item = new DropDownAccessData();
                    item.setItem(spinSpeedItem);
                    item.setAccess(true);
                    spinSpeedList.add(item);
                }
            }
            // Rinse hold and night cycle are appended only when the spin speed has override steps,
            // with their own access flags so that read-only entries show but cannot be picked.
            if (isRinseHoldVisibility) {
                DropDownAccessData item = new DropDownAccessData();
                item.setItem(rinseHoldLocalised);
                item.setAccess(isRinseHoldAccess);
                spinSpeedList.add(item);
            }
            if (isNightCycleVisibility) {
                DropDownAccessData item = new DropDownAccessData();
                item.setItem(nightCycleLocalised);
                item.setAccess(isNightCycleAccess);
                spinSpeedList.add(item);
            }
        }
    }

    /**
     * With more than one execute step, the first step's value "0" or label "OFF" selects the
     * single button, and anything else selects the pair. With one step, an appliance state of "4"
     * selects the delayed layout.
     */
    private void setCTAButton() {

        if (currentAppliance.getExecuteCommand().getSteps().size() > 1) {
            String pauseText = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getExecuteCommand().getSteps().get(0).getLocalizationKey());
            if (currentAppliance.getExecuteCommand().getSteps().get(0).getValue().equals("0") || pauseText.equals("OFF")) {
                showOneCTAButton(false, false);
            }else {
                showMultipleCTAButton(false);
            }
        }else {
            isDelayed = currentAppliance.getApplianceState().getValue().equals("4");
            if (isDelayed) {
                showOneCTAButton(false,true);
            }else {
                showOneCTAButton(true,false);
            }
        }
    }

    /**
     * The cancel button shows the first step's label. The resume button shows the second step's
     * label, or the start-now text for a delay with a skip phase.
     */
    private void showMultipleCTAButton(boolean isDelayed) {

        String pauseText = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getExecuteCommand().getSteps().get(0).getLocalizationKey());
        String startText = currentAppliance.getExecuteCommand().getSteps().size() > 1 ? EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getExecuteCommand().getSteps().get(1).getLocalizationKey()) : null;
        if (getActivity()!=null) {
            getActivity().runOnUiThread(() -> {
                layoutButtons.setVisibility(View.VISIBLE);
                button.setVisibility(View.GONE);
                cancelButton.setText(pauseText);
                resumeButton.setText("");

                if (!isDelayed) {
                    resumeButton.setText(startText);
                } else {
                    if (currentAppliance.getSkipPhase() != null) {
                        // Tells the resume handler to send the skip phase component instead of the
                        // execute command.
                        isSkipPhase = true;
                        resumeButton.setText(getString(R.string.start_now));
                        // The skip phase component decides the button: visible with access enables
                        // it, visible without access disables it, and hidden removes it.
                        if (currentAppliance.getSkipPhase().getAccess() && currentAppliance.getSkipPhase().isVisibility()) {
                            resumeButton.setVisibility(View.VISIBLE);
                            resumeButton.setEnabled(true);
                        } else if (currentAppliance.getSkipPhase().isVisibility() && !currentAppliance.getSkipPhase().getAccess()) {
                            resumeButton.setVisibility(View.VISIBLE);
                            resumeButton.setEnabled(false);
                        }else {
                            resumeButton.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * A delay with a skip phase uses the pair. Otherwise one button shows the only step's label,
     * the second step's label when there are two, or null text when there are more.
     */
    private void showOneCTAButton(boolean isFreshStart, boolean isDelay) {
        if (isDelay) {
            if (currentAppliance.getSkipPhase()!= null) {
                showMultipleCTAButton(true);
            }else {
                String btnText = currentAppliance.getExecuteCommand().getSteps().size() == 1 ?
                        EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getExecuteCommand().getSteps().get(0).getLocalizationKey()) :
                        (currentAppliance.getExecuteCommand().getSteps().size() == 2) ? EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getExecuteCommand().getSteps().get(1).getLocalizationKey())
                                : null;
                if (getActivity()!=null) {
                    getActivity().runOnUiThread(() -> {
                        layoutButtons.setVisibility(View.GONE);
                        button.setVisibility(View.VISIBLE);
                        button.setText(btnText);
                    });
                }
            }
        }else {
            String btnText = currentAppliance.getExecuteCommand().getSteps().size() == 1 ?
                    EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getExecuteCommand().getSteps().get(0).getLocalizationKey()) :
                    (currentAppliance.getExecuteCommand().getSteps().size() == 2) ? EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getExecuteCommand().getSteps().get(1).getLocalizationKey())
                            : null;
            if (getActivity()!=null) {
                getActivity().runOnUiThread(() -> {
                    layoutButtons.setVisibility(View.GONE);
                    button.setVisibility(View.VISIBLE);
                    button.setText(btnText);
                });
            }
        }
    }

    /**
     * Reads the mode label when it runs, so it has to follow the setText for the mode. Wash & dry
     * shows both icons.
     */
    private void updateModeDrawables() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (tvMode.getText().toString().equals(getString(R.string.wash))) {
                    ivWash.setVisibility(View.VISIBLE);
                    ivDry.setVisibility(View.GONE);
                } else if (tvMode.getText().toString().equals(getString(R.string.dry))) {
                    ivDry.setVisibility(View.VISIBLE);
                    ivWash.setVisibility(View.GONE);
                } else if (tvMode.getText().toString().equals(getString(R.string.wash_dry))) {
                    ivWash.setVisibility(View.VISIBLE);
                    ivDry.setVisibility(View.VISIBLE);
                }
            });

        }
    }

    /**
     * Rebuilds the dryness rows and the label-to-value map. Unresolved labels are skipped. If two
     * steps share a label, both rows appear and the map keeps the later value.
     */
    private void setDrynessLevelDropDown() {
        drynesslevelList = new HashMap<>();
        dryLevelList = new ArrayList<>();
        List<EcpOverriddenStep> drynessEcpOverridenList = currentAppliance.getDrynessLevel().getEcpOverriddenStepList();
        if (drynessEcpOverridenList != null) {
            for (EcpOverriddenStep step : drynessEcpOverridenList) {
                String value = step.getValue();
                String itemText = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), step.getLocalizationKey());
                String itemDesc = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), step.getDescriptionKey());
                if (itemText != null) {
                    DropDownListData item = new DropDownListData();
                    item.setItem(itemText);
                    item.setItemDescription(itemDesc);
                    dryLevelList.add(item);
                    drynesslevelList.put(itemText, value);
                }
            }
        }
    }

    /**
     * Applies the access flags from the last bind. A read-only tile is disabled and its texts drop
     * to 0.25 alpha. dismissProgressBarBanner runs this after enableUI has re-enabled everything.
     */
    private void updateAccessBasedOnPermissions() {
        if (getActivity()!=null) {
            getActivity().runOnUiThread(() -> {
                layoutProgram.setEnabled(programAccess);
                tvProgram.setAlpha(programAccess ? 1.0f : 0.25f);
                programTitle.setAlpha(programAccess ? 1.0f : 0.25f);
                layoutSpinSpeed.setEnabled(spinSpeedAccess);
                tvSpinSpeed.setAlpha(spinSpeedAccess ? 1.0f : 0.25f);
                spinSpeedTitle.setAlpha(spinSpeedAccess ? 1.0f : 0.25f);
                tempLayout.setEnabled(temperatureAccess);
                tvTemperature.setAlpha(temperatureAccess ? 1.0f : 0.25f);
                tempTitle.setAlpha(temperatureAccess ? 1.0f : 0.25f);
                layoutMode.setEnabled(modeAccess);
                tvMode.setAlpha(modeAccess ? 1.0f : 0.25f);
                modeTitle.setAlpha(modeAccess ? 1.0f : 0.25f);
                layoutDrynessLevel.setEnabled(drynessLevelAccess);
                tvDrynessLevel.setAlpha(drynessLevelAccess ? 1.0f : 0.25f);
                drynessLevelTitle.setAlpha(drynessLevelAccess ? 1.0f : 0.25f);
                layoutTimeDry.setEnabled(timeDryAccess);
                tvTimeDry.setAlpha(timeDryAccess ? 1.0f : 0.25f);
                timeDryTitle.setAlpha(!timeDryAccess ? 0.25f : 1.0f);
            });
        }
    }

    /**
     * Shows the time to end and works out the clock end time from the current time. endTime is
     * also passed to DelayStartActivity.
     */
    private void setTimeToEnd() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                String timeToEnd = ApplicationUtils.convertTimeInGivenFormat("UNIT_SSS", "UNIT_HH_MM", currentAppliance.getTimeToEnd().getValue());
                tvTimeToEnd.setText(timeToEnd);
                endTime = ApplicationUtils.addTime(getCurrentTime(), ApplicationUtils.ConvertSecondToHHMMWithOutUnit(currentAppliance.getTimeToEnd().getValue()));
                endTimeText = getString(R.string.ends_at) + " " + endTime;
                tvEndAt.setText(endTimeText);
            });
        }
    }

    /**
     * 24-hour time in the UK locale. The pattern starts with a space, so the result looks like "
     * 14:05".
     */
    public String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat(" HH:mm", Locale.UK);
        return sdf.format(Calendar.getInstance().getTime());
    }

    /**
     * The state value sets the flags: "0" off, "2" running, "1" or "3" ready, "5" paused, "4"
     * delayed, "6" ended. delayStartSet latches on a delay and is cleared only when
     * showToastMessage reports a cancelled delay.
     */
    private void setApplianceState() {
        EcpApplianceComponent applianceState = currentAppliance.getApplianceState();
        if (applianceState != null) {
            isPowerOff = applianceState.getValue().equals("0");
            isApplianceStarted = applianceState.getValue().equals("2");
            isApplianceReadyToStart = applianceState.getValue().equals("3") || applianceState.getValue().equals("1");
            isAppliancePaused = applianceState.getValue().equals("5");
            isDelayed = applianceState.getValue().equals("4");
            if (isDelayed) {
               delayStartSet = true;
            }
            isApplianceEnd = applianceState.getValue().equals("6");
            setAppliancePowerStatus();
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    // Running shows the pause-to-edit hint. Ready and paused hide it and stop the
                    // animation.
                    if (isApplianceStarted) {
                        tvPausedText.setVisibility(View.VISIBLE);
                        tvPausedText.setText(getString(R.string.pause_to_edit));
                    } else if (isApplianceReadyToStart) {
                        tvPausedText.setVisibility(View.GONE);
                        stopAnimation();
                    } else if (isAppliancePaused) {
                        tvPausedText.setVisibility(View.GONE);
                        stopAnimation();
                    }
                });
            }
        }
    }

    /**
     * The switch follows the power flag. Once off it is disabled, and nothing here enables it
     * again when power returns.
     */
    private void setAppliancePowerStatus() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (!isPowerOff) {
                    applianceSwitch.setChecked(true);
                } else {
                    applianceSwitch.setChecked(false);
                    applianceSwitch.setEnabled(false);
                }
            });
        }
    }

    //fetch eco indicator url based on country and language
    private void fetchEcoIndicatorURL() {
        SharedPreferences settings = getActivity().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        String languageCode = settings.getString("LangCode", "");
        String regionCode = settings.getString("RegionCode", "");
        if (!TextUtils.isEmpty(languageCode)) {
            // Traditional Chinese for Taiwan keeps the full language tag
            if (!regionCode.equalsIgnoreCase("tw") || !languageCode.equalsIgnoreCase("zh-TW")) {
                String[] _lang = languageCode.split("-");
                languageCode = _lang[0];
            }
        }
        if ("il".equalsIgnoreCase(regionCode)) {
            regionCode = "is";
        }
        ecoIndicatorUseCase.ecoIndicatorURL(languageCode, regionCode, "Ixretra").subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                CmsContentHubResponse contentHubResponse = null;
                Gson gson = new Gson();
                try {
                    // The body can be read only once. A read error leaves the response null, so no
                    // link is stored.
                    contentHubResponse = gson.fromJson(responseBody.string(), CmsContentHubResponse.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (contentHubResponse != null && contentHubResponse.getResults() != null && !contentHubResponse.getResults().isEmpty()) {
                    Log.d("Fetch BookService URL", "fetch BookService URL success");
                    if (!TextUtils.isEmpty(contentHubResponse.getResults().get(0).getUrl())) {
                        Log.d("Fetch BookService URL", "is applicable");
                        // Only the first result's link is used, with the app tracking tag added.
                        ecoIndicatorUrl = Tools.withAppTrackingTag(contentHubResponse.getResults().get(0).getUrl());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Opens the eco link in the in-app web view, or shows an error when it has not loaded.
     */
    private void launchEcoIndicatorUrl() {
        if (!TextUtils.isEmpty(ecoIndicatorUrl)) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", ecoIndicatorUrl);
            startActivity(intent);
        } else {
            ApplicationUtils.showAlertDialog(getActivity(),
                    getResources().getString(R.string.error_title),
                    getResources().getString(R.string.error_10));
        }
    }

    /**
     * Runs once until stopAnimation. It grows the image by 50 pixels and plays the GIF without
     * disk caching. While it is running, a call for another phase keeps the first GIF.
     */
    private void showAnimation(int gifResourceId) {
        if (!isAnimated) {
            isAnimated = true;
            Log.d("stateChange--- ", "Send CommandStart Case Success");
            slideView(imageView, imageView.getLayoutParams().height, imageView.getLayoutParams().height+50);
            Glide.with(getActivity())
                    .asGif()
                    .load(gifResourceId)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .into(imageView);
        }
    }

    /**
     * Shrinks the image by the same 50 pixels and clears the GIF. The isAnimated guard keeps grow
     * and shrink paired.
     */
    private void stopAnimation() {
        if (isAnimated) {
            isAnimated = false;
            Log.d("stateChange--- ", "Send CommandStop Case Success");
            slideView(imageView, imageView.getLayoutParams().height,imageView.getLayoutParams().height-50);
            Glide.with(getActivity()).clear(imageView);
        }
    }

    //Animates the view height from currentHeight to newHeight at full width
    public static void slideView(View view, int currentHeight,int newHeight) {
        ValueAnimator slideAnimator = ValueAnimator.ofInt(currentHeight, newHeight);

        slideAnimator.addUpdateListener(animation -> {
            Integer value = (Integer) animation.getAnimatedValue();
            view.getLayoutParams().height = value;
            view.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
            view.requestLayout();
        });

        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.play(slideAnimator);
        set.start();
    }

    /**
     * Undoes disableScreen. It enables every tile, so updateAccessBasedOnPermissions must run
     * afterwards to make read-only tiles read-only again.
     */
    public void enableUI(){
        button.setEnabled(true);
        careAdvisorCard.setEnabled(true);
        delayStartCard.setEnabled(true);
        tempLayout.setEnabled(true);
        layoutSpinSpeed.setEnabled(true);
        layoutProgram.setEnabled(true);
        layoutMode.setEnabled(true);

        careAdvisorImage.setAlpha(1f);
        delayStartImage.setAlpha(1f);
        tvlabelOption1.setAlpha(1f);
        tvLabelOption2.setAlpha(1f);
        tempLayout.setAlpha(1f);
        layoutSpinSpeed.setAlpha(1f);
        layoutProgram.setAlpha(1f);
        layoutMode.setAlpha(1f);

        layoutDrynessLevel.setEnabled(true);
        layoutDrynessLevel.setAlpha(1f);
        layoutTimeDry.setEnabled(true);
        layoutTimeDry.setAlpha(1f);
        recyclerViewOptions.setEnabled(true);
        recyclerViewOptions.setAlpha(1f);
        layoutAutoDose.setAlpha(1f);
    }

    /**
     * Locks the main controls and fades them while a command is pending. The auto-dose tile is
     * only faded, not disabled.
     */
    private void disableScreen() {
        button.setEnabled(false);
        careAdvisorCard.setEnabled(false);
        delayStartCard.setEnabled(false);
        tempLayout.setEnabled(false);
        layoutSpinSpeed.setEnabled(false);
        layoutProgram.setEnabled(false);
        layoutMode.setEnabled(false);
        careAdvisorImage.setAlpha(0.25f);
        delayStartImage.setAlpha(0.25f);
        tvlabelOption1.setAlpha(0.5f);
        tvLabelOption2.setAlpha(0.5f);
        tempLayout.setAlpha(0.5f);
        layoutSpinSpeed.setAlpha(0.5f);
        layoutProgram.setAlpha(0.5f);
        layoutMode.setAlpha(0.5f);

        layoutDrynessLevel.setEnabled(false);
        layoutDrynessLevel.setAlpha(0.5f);
        layoutTimeDry.setEnabled(false);
        layoutTimeDry.setAlpha(0.5f);
        recyclerViewOptions.setEnabled(false);
        recyclerViewOptions.setAlpha(0.5f);
        layoutAutoDose.setAlpha(0.5f);
    }

    /**
     * Locks the screen and the auto-dose sheet and shows the progress banner. Without a
     * communicator none of this happens.
     */
    private void showProgressBarBanner() {
        if (iOvenCommunicator != null) {
            disableScreen();
            disableAutoDoseLayout(true);
            iOvenCommunicator.showProgressBarBanner(false);
        }
    }

    /**
     * Hides the banner and re-enables the auto-dose sheet at once. The main controls, the access
     * rules and the status banner follow 200 ms later.
     */
    private void dismissProgressBarBanner() {
        if (iOvenCommunicator != null) {
            iOvenCommunicator.dismissProgressBarBanner();
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                enableUI();
                updateAccessBasedOnPermissions();
                showToastMessage();
                handler.removeCallbacksAndMessages(null);
            }, 200);
            disableAutoDoseLayout(false);
        }
    }

    private void showBanner(String snackBarText, String linkifyText, boolean isAutoDismissible, boolean showCloseBtn) {
        if (iOvenCommunicator != null) iOvenCommunicator.showBanner(snackBarText, linkifyText,isAutoDismissible,showCloseBtn);
    }

    public void dismissNonDismissibleBanner() {
        if (iOvenCommunicator != null) iOvenCommunicator.dismissNonDismissibleBanner();
    }

    /**
     * Every command shows the lock first. The result arrives later as an EventBus state event,
     * which lifts the lock.
     */
    private void sendCommandsToEcp(AllTypeAppliances appliance, String name, String nameSpace, String modulePath, String value) {
        showProgressBarBanner();
        EcpUtils.Instance(getActivity().getApplicationContext()).sendCommandAsyncNative(appliance, name, nameSpace, modulePath, value);
    }

    /**
     * Handles only events for this serial number. It re-reads the configuration, rebinds and then
     * unlocks, unless a favourite program change or a washer-dryer mode change is still pending.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onStateChangeUpdateReceived(FabricStateChangeUpdatedEvent event) {
        if (event != null && event.getSerialNo().equals(appliance.getMachineSrNo())) {
            if (FabricConfigParsing.fabricList.containsKey(appliance.getMachineSrNo() + modulePath)) {
                Gson gson = new Gson();
                String jsonString = gson.toJson(FabricConfigParsing.fabricList.get(appliance.getMachineSrNo() + modulePath));
                currentAppliance = gson.fromJson(jsonString, FabricApplianceConfig.class);
            }
            bindDataToUI();
            // The bind above sends the favourite's steps and sets isLastFavSent when currentFav is
            // known, so the same event clears both flags and unlocks.
            if (isFavProgTriggered) {
                if (isLastFavSent) {
                    isFavProgTriggered = false;
                    isLastFavSent = false;
                    dismissProgressBarBanner();
                    dismissButtonLoadingState();
                }
            } else if(!isModeTriggered){
                dismissProgressBarBanner();
                dismissButtonLoadingState();
            }
        }
    }

    /**
     * Reports success only for a store-on-appliance command. Other command results pass through
     * untouched.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onStoreOnAppStateChange(EcpSendCommandEvent event) {
        if (event != null && event.getResult() && isStoreOnAppliance) {
            isStoreOnAppliance = false;
            dismissProgressBarBanner();
            dismissButtonLoadingState();
            showBanner(getString(R.string.store_appliance_success), "", true, false);
        }
    }

    /**
     * Clears the spinner and re-enables each action button that is loading. Buttons not loading
     * are left as they are.
     */
    private void dismissButtonLoadingState() {
        if(button.isLoading()) {
            button.setEnabled(true);
            button.disableLoadingState();
        }
        if(cancelButton.isLoading()) {
            cancelButton.setEnabled(true);
            cancelButton.disableLoadingState();
        }
        if(resumeButton.isLoading()) {
            resumeButton.setEnabled(true);
            resumeButton.disableLoadingState();
        }
    }

    /**
     * The same callback serves the store-on-appliance dialog and the stop-cycle dialog.
     * isStoreOnAppliance tells them apart.
     */
    @Override
    public void OnPositiveButtonClick() {
        if (isStoreOnAppliance) {
            sendCommandsToEcp(this.appliance, currentAppliance.getSaveAppFavourite().getName(), currentAppliance.getSaveAppFavourite().getNameSpace(), modulePath, "1");
        } else {
            isCancelClicked = true;
            cancelButton.setEnabled(false);
            cancelButton.enableLoadingState();
            // The stop dialog sends "3" and sets isCancelClicked so showToastMessage can report
            // it.
            sendCommandsToEcp(appliance, currentAppliance.getExecuteCommand().getName(), currentAppliance.getExecuteCommand().getNameSpace(), modulePath, "3");
        }
    }

    /**
     * An empty name becomes the my_text string, "_" and the label on screen. The reload and the
     * save run in parallel, so the save checks names against the list as it is now.
     */
    @Override
    public void OnPositiveButtonClickWithInput(String favourite) {
        if (!TextUtils.isEmpty(favourite)) {
            favouriteName = favourite;
        } else {
            favouriteName = getString(R.string.my_text) + "_" + tvSelectedProgram.getText().toString();
        }
        getFavourites();

        invokeSaveFavAdapter(favourite);
    }

    /**
     * Re-enables the cancel button and drops the store request if that dialog was the one
     * cancelled.
     */
    @Override
    public void OnNegativeButtonClick() {
        cancelButton.setEnabled(true);
        if (isStoreOnAppliance)
            isStoreOnAppliance = false;
    }

    /**
     * Offers first-time setup only for washing machines with auto-dose and no saved auto-dose
     * record, and at most once per fragment instance.
     */
    private void checkFirstTimeAutoDoseSetup() {
        if(currentAppliance != null && currentAppliance.isHasAutoDose() && appliance.getSdi().equals("WM") &&
                appliance.getAutodose() == null && !isAutoDosePopup){
            isAutoDosePopup = true;
            showFirstTimeAutoDoseDialog();
        }
    }

    /**
     * The dialog cannot be cancelled by tapping outside. Set-now opens the selection screen and
     * skip applies defaults through onSkipFirstTimeSetup.
     */
    private void showFirstTimeAutoDoseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        View modeChangedView = getLayoutInflater().inflate(R.layout.alert_dialog, null);
        builder.setView(modeChangedView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        TextView title = modeChangedView.findViewById(com.facebook.R.id.title);
        TextView subTitle = modeChangedView.findViewById(R.id.sub_title);
        title.setText(getResources().getString(R.string.first_time_setup));
        subTitle.setText((getResources().getString(R.string.first_time_autodose_message)));

        TextView positiveButton = modeChangedView.findViewById(R.id.positive_button);
        positiveButton.setText(getResources().getString(R.string.set_now));
        positiveButton.setOnClickListener(v -> {
            alertDialog.dismiss();
            Intent intent = new Intent(getActivity(), SelectAutoDoseActivity.class);
            intent.putExtra("applianceDetails", appliance);
            intent.putExtra("isFirstTime", true);
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult.
            startActivityForResult(intent,SETUP_AUTO_DOSE_REQUEST_CODE);
        });

        TextView negativeButton = modeChangedView.findViewById(R.id.negative_button);
        negativeButton.setText(getResources().getString(R.string.skip));
        negativeButton.setOnClickListener(v -> {
            onSkipFirstTimeSetup();
            alertDialog.dismiss();
        });
    }

    /**
     * Handles a label chosen in a plain drop-down. The flags are checked in a fixed order, and the
     * first set flag decides the component and is cleared.
     */
    @Override
    public void onSelectItem(String option) {
        if (isTemp) {
            isTemp = false;
            // "Cold", or any label without digits such as a localized cold label, maps to "0".
            // Any other label keeps only its digits, so "40°C" sends "40".
            String digits = option.replaceAll("[^0-9]", "");
            String value = digits.isEmpty() ? "0" : digits;
            sendCommandsToEcp(appliance, currentAppliance.getAnalogTemperature().getName(), currentAppliance.getAnalogTemperature().getNameSpace(), modulePath, value);
        } else if (isDrynessLevel) {
            isDrynessLevel = false;
            // A label not in the map gives a null value, which is sent as it is.
            String value = drynesslevelList.get(option);
            sendCommandsToEcp(appliance, currentAppliance.getDrynessLevel().getName(), currentAppliance.getDrynessLevel().getNameSpace(), modulePath, value);
        } else if(isDrynessValue){
            isDrynessValue = false;
            // Uses the index in the list built in onClick. A label not in the list gives -1 and
            // get throws.
            int index = drynessValueList.indexOf(option);
            String value = currentAppliance.getDrynessValue().getEcpOverriddenStepList().get(index).getValue();
            sendCommandsToEcp(appliance, currentAppliance.getDrynessValue().getName(), currentAppliance.getDrynessValue().getNameSpace(), modulePath, value);
        }else if(isVapour){
            isVapour = false;
            String value = vapourListValue.get(option);
            sendCommandsToEcp(appliance, currentAppliance.getSteamValue().getName(), currentAppliance.getSteamValue().getNameSpace(), modulePath, value);
        }else if(isTimeManager){
            isTimeManager = false;
            String value = timeManagerListValue.get(option);
            sendCommandsToEcp(appliance, currentAppliance.getTimeManager().getName(), currentAppliance.getTimeManager().getNameSpace(), modulePath, value);
        }else if(isExtraRinseNumber){
            isExtraRinseNumber = false;
            String value = extraRinseNumberListValue.get(option);
            sendCommandsToEcp(appliance, currentAppliance.getExtraRinseNumber().getName(), currentAppliance.getExtraRinseNumber().getNameSpace(), modulePath, value);
        }
        dialog.dismiss();
    }

    /**
     * Wash turns dry mode off, dry turns wet mode off, and wash & dry turns both on. It accepts
     * on-screen labels and stored mode strings. Each command locks the screen.
     */
    private void setCommandForMode(String mode) {
        if (mode.equals(getString(R.string.wash)) || mode.equals("WASH ONLY")) {
            sendCommandsToEcp(appliance, currentAppliance.getDryMode().getName(), currentAppliance.getDryMode().getNameSpace(), modulePath, "0");
        } else if (mode.equals(getString(R.string.dry)) || mode.equals("DRY ONLY")) {
            sendCommandsToEcp(appliance, currentAppliance.getWetMode().getName(), currentAppliance.getWetMode().getNameSpace(), modulePath, "0");
        } else if (mode.equals(getString(R.string.wash_dry)) || mode.equals("WASH & DRY")) {
            // Lets showToastMessage report the mode change after the next state event.
            isWashDrySelected = true;
            sendCommandsToEcp(appliance, currentAppliance.getWetMode().getName(), currentAppliance.getWetMode().getNameSpace(), modulePath, "1");
            sendCommandsToEcp(appliance, currentAppliance.getDryMode().getName(), currentAppliance.getDryMode().getNameSpace(), modulePath, "1");
        }
    }

    /**
     * Handles results from the program screen, the delay screen and the two auto-dose screens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.OVEN_FUNCTION_REQUEST_CODE && resultCode == Constants.OVEN_FUNCTION_RESULT_CODE && data != null) {
            programMenuClicked = false;
            if (data.hasExtra("functionValue")) {
                // A new program clears the selected favourite and is sent. For washer-dryers the
                // returned mode is kept, and setPreviousSelectedMode applies it after the program
                // event.
                if (!selectedProgramValue.equalsIgnoreCase(data.getStringExtra("functionValue"))) {
                    programSelected = data.getStringExtra("functionValue");
                    selectedConnectedFavourite = null;
                    refreshFav();
                    if(appliance.getSdi().equals("WD")) {
                        isProgCommandTriggered = true;
                        if(data.hasExtra("mode"))
                            selectedMode = data.getStringExtra("mode");
                    }
                    sendCommandsToEcp(appliance, currentAppliance.getPrograms().getName(), currentAppliance.getPrograms().getNameSpace(), modulePath, programSelected);

                } else {
                    // Choosing the current program again clears the favourite and shows the plain
                    // program name without sending anything.
                    selectedConnectedFavourite = null;
                    if(getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                                ivFavourite.setSelected(false);
                                tvSelectedProgram.setText(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getPrograms().getLocalizationKey()));
                        });
                    }
                }

                // The program screen hands back the favourite lists, since favourites may have
                // changed there.
                if (data.hasExtra("favouriteList")) {
                    if(appliance.getSdi().equals("WD") && data.hasExtra("modeFavList"))
                        modeBasedFavouriteList = (ArrayList<ConnectedAppFavourites>) data.getSerializableExtra("modeFavList");
                    connectedAppFavouritesList = (ArrayList<ConnectedAppFavourites>) data.getSerializableExtra("favouriteList");
                }
            }else if (data.hasExtra("favourite")) {
                currentFav = (ConnectedAppFavourites) data.getSerializableExtra("favourite");
                if (currentFav != null) {

                    // A favourite with a care advisor step first loads its base components for
                    // care advisor parsing.
                    if(currentFav.getSteps().get("careAdvisor") != null &&
                            currentFav.getSteps().get("careAdvisor").getHaclname() != null) {
                        getBaseComponents(currentFav);
                    }

                    // A favourite that differs from the current settings is sent. One that already
                    // matches is only shown.
                    if (!isSelectedFavExist(currentFav)) {
                        ivFavourite.setSelected(false);
                        sendFavMutipleCommand(currentFav);
                    } else {
                        getActivity().runOnUiThread(() -> {
                            tvSelectedProgram.setText(StringEscapeUtils.unescapeJava(currentFav.getCustomName()));
                            ivFavourite.setSelected(true);
                        });
                    }
                    selectedConnectedFavourite = currentFav;
                }
                if (data.hasExtra("favouriteList")) {
                    if(appliance.getSdi().equals("WD") && data.hasExtra("modeFavList"))
                        modeBasedFavouriteList = (ArrayList<ConnectedAppFavourites>) data.getSerializableExtra("modeFavList");
                    connectedAppFavouritesList = (ArrayList<ConnectedAppFavourites>) data.getSerializableExtra("favouriteList");
                }
            }
        }else if(requestCode == Constants.OVEN_DELAY_START_REQUEST_CODE && resultCode == Constants.OVEN_DELAY_START_RESULT_CODE && data != null){
            if(data.hasExtra("start")){
                // The delay screen returns the desired end in seconds. The start delay is that
                // minus the time to end, for example 9000 minus 5400 gives 3600.
                int newStart = Integer.parseInt(data.getStringExtra("start")) - Integer.parseInt(currentAppliance.getTimeToEnd().getValue());
                sendCommandsToEcp(appliance, currentAppliance.getStartTime().getName(), currentAppliance.getStartTime().getNameSpace(), modulePath, String.valueOf(newStart));
            }
        }else if(requestCode == SETUP_AUTO_DOSE_REQUEST_CODE && resultCode == Activity.RESULT_OK){
            // After auto-dose setup it re-reads the configuration, takes the appliance record from
            // the result and passes it to the host activity before rebinding.
            if (appliance != null && FabricConfigParsing.fabricList.containsKey(appliance.getMachineSrNo() + modulePath)) {
                Gson gson = new Gson();
                String jsonString = gson.toJson(FabricConfigParsing.fabricList.get(appliance.getMachineSrNo() + modulePath));
                currentAppliance = gson.fromJson(jsonString, FabricApplianceConfig.class);
            }
            appliance = (AllTypeAppliances) data.getExtras().getSerializable("applianceDetails");
            OverViewActivity overViewActivity= ((OverViewActivity) getActivity());
            if (overViewActivity != null) {
                overViewActivity.updateAppliance(appliance);
            }
            bindDataToUI();
            bindDataToAutoDoseFineTuneUi();
        }
    }


    /**
     * Asks the ECP client for the base components named by the favourite's care advisor step. On
     * success they update the care advisor configuration for this serial number, and failures are
     * only logged.
     */
    private void getBaseComponents(ConnectedAppFavourites currentFav) {
        EcpApplianceNumber applianceNumber = new EcpApplianceNumber.Builder()
                .pnc(appliance.getPnc()).elc(appliance.getElc())
                .serialNo(appliance.getMachineSrNo()).macAddress(appliance.getMac()).build();
        String hacl = currentFav.getSteps().get("careAdvisor").getHaclname();
        String bc = currentFav.getSteps().get("careAdvisor").getContent();
        final EcpCallback<List<EcpBaseComponent>> baseComponentCallback = new EcpCallback<List<EcpBaseComponent>>() {

            @Override
            public void onSuccess(List<EcpBaseComponent> ecpBaseComponents) {
                Log.d("baseComponentCallback", "Success");
                JSONUtil.toJson(ecpBaseComponents);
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

    /**
     * Toggle rows flip their value: "0" becomes "1", and any other value becomes "0". Anti-crease
     * opens the picker, and the three list rows build a label-to-value map and open a drop-down.
     */
    @Override
    public void onSelectedOption(String optionSelected) {
        if (optionSelected.equals("AntiCrease")) {
            showPicker(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(),
                    currentAppliance.getAntiCrease().getLocalizationKey()),
                    currentAppliance.getAntiCrease(), optionSelected);

        } else if (optionSelected.equals("AntiCreaseOption")) {
            String newValue = currentAppliance.getAntiCreaseOption().getValue().equals("0") ? "1" : "0";
            sendCommandsToEcp(appliance, currentAppliance.getAntiCreaseOption().getName(),
                    currentAppliance.getAntiCreaseOption().getNameSpace(), modulePath, newValue);
        } else if (optionSelected.equals("SensorWash")) {
            String newValue = currentAppliance.getSensorWash().getValue().equals("0") ? "1" : "0";
            sendCommandsToEcp(appliance, currentAppliance.getSensorWash().getName(),
                    currentAppliance.getSensorWash().getNameSpace(), modulePath, newValue);
        } else if (optionSelected.equals("PreWash")) {
            String newValue = currentAppliance.getPreWash().getValue().equals("0") ? "1" : "0";
            sendCommandsToEcp(appliance, currentAppliance.getPreWash().getName(),
                    currentAppliance.getPreWash().getNameSpace(), modulePath, newValue);
        } else if (optionSelected.equals("Easy")) {
            String newValue = currentAppliance.getEasy().getValue().equals("0") ? "1" : "0";
            sendCommandsToEcp(appliance, currentAppliance.getEasy().getName(),
                    currentAppliance.getEasy().getNameSpace(), modulePath, newValue);
        } else if (optionSelected.equals("ExtraSilent")) {
            String newValue = currentAppliance.getExtraSilent().getValue().equals("0") ? "1" : "0";
            sendCommandsToEcp(appliance, currentAppliance.getExtraSilent().getName(),
                    currentAppliance.getExtraSilent().getNameSpace(), modulePath, newValue);
        } else if (optionSelected.equals("Stain")) {
            String newValue = currentAppliance.getStain().getValue().equals("0") ? "1" : "0";
            sendCommandsToEcp(appliance, currentAppliance.getStain().getName(),
                    currentAppliance.getStain().getNameSpace(), modulePath, newValue);
        } else if (optionSelected.equals("Soak")) {
            String newValue = currentAppliance.getSoak().getValue().equals("0") ? "1" : "0";
            sendCommandsToEcp(appliance, currentAppliance.getSoak().getName(),
                    currentAppliance.getSoak().getNameSpace(), modulePath, newValue);
        } else if (optionSelected.equals("SoftPlus")) {
            String newValue = currentAppliance.getSoftPlus().getValue().equals("0") ? "1" : "0";
            sendCommandsToEcp(appliance, currentAppliance.getSoftPlus().getName(),
                    currentAppliance.getSoftPlus().getNameSpace(), modulePath, newValue);
        } else if (optionSelected.equals("PlusSteam")) {
            String newValue = currentAppliance.getPlusSteam().getValue().equals("0") ? "1" : "0";
            sendCommandsToEcp(appliance, currentAppliance.getPlusSteam().getName(),
                    currentAppliance.getPlusSteam().getNameSpace(), modulePath, newValue);
        } else if (optionSelected.equals("Economy")) {
            String newValue = currentAppliance.getEconomy().getValue().equals("0") ? "1" : "0";
            sendCommandsToEcp(appliance, currentAppliance.getEconomy().getName(),
                    currentAppliance.getEconomy().getNameSpace(), modulePath, newValue);
        } else if (optionSelected.equals("ReversePlus")) {
            String newValue = currentAppliance.getReversePlus().getValue().equals("0") ? "1" : "0";
            sendCommandsToEcp(appliance, currentAppliance.getReversePlus().getName(),
                    currentAppliance.getReversePlus().getNameSpace(), modulePath, newValue);
        } else if (optionSelected.equals("Refresh")) {
            String newValue = currentAppliance.getRefresh().getValue().equals("0") ? "1" : "0";
            sendCommandsToEcp(appliance, currentAppliance.getRefresh().getName(),
                    currentAppliance.getRefresh().getNameSpace(), modulePath, newValue);
        } else if (optionSelected.equals("UltraMix")) {
            String newValue = currentAppliance.getUltraMix().getValue().equals("0") ? "1" : "0";
            sendCommandsToEcp(appliance, currentAppliance.getUltraMix().getName(),
                    currentAppliance.getUltraMix().getNameSpace(), modulePath, newValue);
        } else if (optionSelected.equals("SteamValue")) {
            // The flag routes the chosen label to the steam branch of onSelectItem. If two steps
            // share a label, the map keeps the later value.
            isVapour = true;
            List<String> vapourList = new ArrayList<>();
            vapourListValue = new HashMap<>();
            List<EcpOverriddenStep> overriddenSteps = currentAppliance.getSteamValue().getEcpOverriddenStepList();
            if (overriddenSteps != null) {
                for (EcpOverriddenStep step : overriddenSteps) {
                    vapourList.add(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance
                            .getMachineSrNo(), step.getLocalizationKey()));
                    vapourListValue.put(EcpUtils.getConfigProfileLocaleString(getActivity(),
                            appliance.getMachineSrNo(), step.getLocalizationKey()), step.getValue());
                }
            }
            // Highlights the row matching the current value label, or none when it is not found.
            DropDownAdapter.lastSelectedPosition = vapourList.indexOf(EcpUtils
                    .getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(),
                            currentAppliance.getSteamValue().getValueLocalizationKey()));
            showDropDown(vapourList, EcpUtils.getConfigProfileLocaleString(getActivity(),
                    appliance.getMachineSrNo(), currentAppliance.getSteamValue().getLocalizationKey
                            ()));
        } else if (optionSelected.equals("TimeManager")) {
            // The flag routes the chosen label to the time manager branch of onSelectItem.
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
            // The flag routes the chosen label to the extra rinse branch of onSelectItem.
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

    /**
     * Same value as SETUP_AUTO_DOSE_REQUEST_CODE, so both auto-dose screens share one result
     * branch.
     */
    private static final int REQUEST_SETUP_AUTODOSE = 884;

    /**
     * Builds the auto-dose settings bottom sheet and wires its switches and level buttons
     * to send the chosen settings to the appliance.
     */
    private void initAutoDoseView() {
        viewAutoDoseSetting = getLayoutInflater().inflate(R.layout.layout_autodose_setting, null);
        layoutAutoDoseSetting = viewAutoDoseSetting.findViewById(R.id.layout_autodose_setting);
        layoutDetergent = viewAutoDoseSetting.findViewById(R.id.layout_detergent);
        ivDetergentFineTuneOne = viewAutoDoseSetting.findViewById(R.id.iv_detergent_one);
        tvDetergentName = viewAutoDoseSetting.findViewById(R.id.tv_detergent_name);
        tvDetergentTitle = viewAutoDoseSetting.findViewById(R.id.tv_detergent_title);
        tvDetergentDesc = viewAutoDoseSetting.findViewById(R.id.tv_detergent_desc);
        tvDetergentOff = viewAutoDoseSetting.findViewById(R.id.tv_detergent_off);
        tvSoftenerName = viewAutoDoseSetting.findViewById(R.id.tv_softener_name);
        switchDetergentOn = viewAutoDoseSetting.findViewById(R.id.switch_detergent_on);
        layoutDetergentButton = viewAutoDoseSetting.findViewById(R.id.layout_detergent_button);
        ibLessDetergent = viewAutoDoseSetting.findViewById(R.id.ib_less_detergent);
        ibDetergent = viewAutoDoseSetting.findViewById(R.id.ib_detergent);
        ibMoreDetergent = viewAutoDoseSetting.findViewById(R.id.ib_more_detergent);
        layoutSoftener = viewAutoDoseSetting.findViewById(R.id.layout_softener);
        tvDetergentName2 = viewAutoDoseSetting.findViewById(R.id.tv_detergent_name_2);
        tvSoftenerTitle = viewAutoDoseSetting.findViewById(R.id.tv_softener_title);
        tvSoftenerDesc = viewAutoDoseSetting.findViewById(R.id.tv_softener_desc);
        tvSoftenerOff = viewAutoDoseSetting.findViewById(R.id.tv_softener_off);
        switchSoftener = viewAutoDoseSetting.findViewById(R.id.switch_softener);
        layoutSoftenerButton = viewAutoDoseSetting.findViewById(R.id.layout_softener_button);
        ibSoftener = viewAutoDoseSetting.findViewById(R.id.ib_softener);
        ibMoreSoftener = viewAutoDoseSetting.findViewById(R.id.ib_more_softener);

        layoutDetergent2 = viewAutoDoseSetting.findViewById(R.id.layout_detergent_2);
        tvDetergentTitle2 = viewAutoDoseSetting.findViewById(R.id.tv_detergent_title_2);
        tvDetergentDesc2 = viewAutoDoseSetting.findViewById(R.id.tv_detergent_desc_2);
        tvDetergentOff2 = viewAutoDoseSetting.findViewById(R.id.tv_detergent_off_2);
        switchDetergent2 = viewAutoDoseSetting.findViewById(R.id.switch_detergent_2);
        layoutDetergentButton2 = viewAutoDoseSetting.findViewById(R.id.layout_detergent_button_2);
        ibLessDetergent2 = viewAutoDoseSetting.findViewById(R.id.ib_less_detergent_2);
        ibDetergent2 = viewAutoDoseSetting.findViewById(R.id.ib_detergent_2);
        ibMoreDetergent2 = viewAutoDoseSetting.findViewById(R.id.ib_more_detergent_2);

        // The views change at once and the command follows. When tank A's current selection is "3"
        // or "4" the switch sends "3" for on or "4" for off. Otherwise it sends "1" or "2".
        switchDetergentOn.setOnClickListener(v -> {
            if (currentAppliance.getTankASelection().getValue().equals("4") || currentAppliance.getTankASelection().getValue().equals("3")) {
                if (switchDetergentOn.isChecked()) {
                    layoutDetergentButton.setVisibility(View.VISIBLE);
                    tvDetergentTitle.setVisibility(View.VISIBLE);
                    tvDetergentDesc.setVisibility(View.VISIBLE);
                    tvDetergentOff.setVisibility(View.GONE);
                    sendCommandsToEcp(appliance, "AD_TankASel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "3");
                } else {
                    layoutDetergentButton.setVisibility(View.GONE);
                    tvDetergentTitle.setVisibility(View.GONE);
                    tvDetergentDesc.setVisibility(View.GONE);
                    tvDetergentOff.setVisibility(View.VISIBLE);
                    sendCommandsToEcp(appliance, "AD_TankASel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "4");
                }
            } else {
                if (switchDetergentOn.isChecked()) {
                    layoutDetergentButton.setVisibility(View.VISIBLE);
                    tvDetergentTitle.setVisibility(View.VISIBLE);
                    tvDetergentDesc.setVisibility(View.VISIBLE);
                    tvDetergentOff.setVisibility(View.GONE);
                    sendCommandsToEcp(appliance, "AD_TankASel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "1");
                } else {
                    layoutDetergentButton.setVisibility(View.GONE);
                    tvDetergentTitle.setVisibility(View.GONE);
                    tvDetergentDesc.setVisibility(View.GONE);
                    tvDetergentOff.setVisibility(View.VISIBLE);
                    sendCommandsToEcp(appliance, "AD_TankASel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "2");
                }
            }
        });

        // The softener switch sends tank B selection "5" for on or "6" for off.
        switchSoftener.setOnClickListener(v -> {
            if (switchSoftener.isChecked()) {
                layoutSoftenerButton.setVisibility(View.VISIBLE);
                tvSoftenerTitle.setVisibility(View.VISIBLE);
                tvSoftenerDesc.setVisibility(View.VISIBLE);
                tvSoftenerOff.setVisibility(View.GONE);
                sendCommandsToEcp(appliance, "AD_TankBSel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "5");
            } else {
                layoutSoftenerButton.setVisibility(View.GONE);
                tvSoftenerTitle.setVisibility(View.GONE);
                tvSoftenerDesc.setVisibility(View.GONE);
                tvSoftenerOff.setVisibility(View.VISIBLE);
                sendCommandsToEcp(appliance, "AD_TankBSel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "6");
            }
        });

        // The second detergent switch uses the same tank B selection command with "1" for on or
        // "2" for off.
        switchDetergent2.setOnClickListener(v -> {
            if (switchDetergent2.isChecked()) {
                layoutDetergentButton2.setVisibility(View.VISIBLE);
                tvDetergentTitle2.setVisibility(View.VISIBLE);
                tvDetergentDesc2.setVisibility(View.VISIBLE);
                tvDetergentOff2.setVisibility(View.GONE);
                sendCommandsToEcp(appliance, "AD_TankBSel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "1");
            } else {
                layoutDetergentButton2.setVisibility(View.GONE);
                tvDetergentTitle2.setVisibility(View.GONE);
                tvDetergentDesc2.setVisibility(View.GONE);
                tvDetergentOff2.setVisibility(View.VISIBLE);
                sendCommandsToEcp(appliance, "AD_TankBSel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "2");
            }
        });

        // The three detergent level buttons send "1", "3" or "5" and highlight themselves. Both
        // detergent rows send the same component.
        ibLessDetergent.setOnClickListener(view -> {
            ibLessDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
            ibLessDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
            ibDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
            ibDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            ibMoreDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
            ibMoreDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            sendCommandsToEcp(appliance, "AD_FineTune_DetLevel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "1");
        });
        ibDetergent.setOnClickListener(view -> {
            ibLessDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
            ibLessDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            ibDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
            ibDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
            ibMoreDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
            ibMoreDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            sendCommandsToEcp(appliance, "AD_FineTune_DetLevel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "3");
        });
        ibMoreDetergent.setOnClickListener(view -> {
            ibLessDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
            ibLessDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            ibDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
            ibDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            ibMoreDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
            ibMoreDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
            sendCommandsToEcp(appliance, "AD_FineTune_DetLevel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "5");
        });
        // The softener level buttons send "0" or "1". bindDataToAutoDoseFineTuneUi highlights the
        // same values.
        ibSoftener.setOnClickListener(view -> {
            ibSoftener.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
            ibSoftener.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
            ibMoreSoftener.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
            ibMoreSoftener.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            sendCommandsToEcp(appliance, "AD_FineTune_SoftLevel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "0");
        });
        ibMoreSoftener.setOnClickListener(view -> {
            ibSoftener.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
            ibSoftener.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            ibMoreSoftener.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
            ibMoreSoftener.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
            sendCommandsToEcp(appliance, "AD_FineTune_SoftLevel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "1");
        });

        ibLessDetergent2.setOnClickListener(view -> {
            ibLessDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
            ibLessDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
            ibDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
            ibDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            ibMoreDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
            ibMoreDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            sendCommandsToEcp(appliance, "AD_FineTune_DetLevel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "1");
        });
        ibDetergent2.setOnClickListener(view -> {
            ibLessDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
            ibLessDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            ibDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
            ibDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
            ibMoreDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
            ibMoreDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            sendCommandsToEcp(appliance, "AD_FineTune_DetLevel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "3");
        });
        ibMoreDetergent2.setOnClickListener(view -> {
            ibLessDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
            ibLessDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            ibDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
            ibDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            ibMoreDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
            ibMoreDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
            sendCommandsToEcp(appliance, "AD_FineTune_DetLevel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "5");
        });

        // Built once. Binding later only changes the views inside it.
        bottomSheetDialog = new BottomSheetDialog(getActivity());
        bottomSheetDialog.setContentView(viewAutoDoseSetting);

        layoutSelectAutoDose = viewAutoDoseSetting.findViewById(R.id.layout_select_autodose);
        // Opens the setup screen. Its result comes back with the code that equals
        // SETUP_AUTO_DOSE_REQUEST_CODE.
        layoutSelectAutoDose.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), SetupAutoDoseActivity.class);
            intent.putExtra("applianceDetails", appliance);
            startActivityForResult(intent, REQUEST_SETUP_AUTODOSE);
        });
    }
	
	/**
	 * Tank A configuration "5" shows the first detergent row. Tank B configuration "6" shows the
	 * softener, "5" a second detergent and "7" a single linked detergent row. Names come from the
	 * saved auto-dose record, and the custom text is used when the name is empty or
	 * "CUSTOMTEXTLABEL".
	 */
	private void bindDataToAutoDoseFineTuneUi() {
		if (currentAppliance != null && currentAppliance.isHasAutoDose())
		{
			//configuration
			if (currentAppliance.getTankAConfiguration() != null)
			{
				if (currentAppliance.getTankAConfiguration().getValue().equalsIgnoreCase("5") )
				{
					layoutDetergent.setVisibility(View.VISIBLE);
					ivDetergentFineTuneOne.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ic_detergent_one));
					if(appliance.getAutodose()!= null && appliance.getAutodose().getModeStruct()!= null){
						if(!TextUtils.isEmpty(appliance.getAutodose().getModeStruct().getDetergentName()) && !appliance.getAutodose().getModeStruct().getDetergentName().equals("CUSTOMTEXTLABEL")){
							tvDetergentName.setText(appliance.getAutodose().getModeStruct().getDetergentName());
						}else{
							tvDetergentName.setText(appliance.getAutodose().getModeStruct().getCustomDetergent());
						}
					}
				}
			}
			if (currentAppliance.getTankBConfiguration() != null)
			{
				if (currentAppliance.getTankBConfiguration().getValue().equalsIgnoreCase("6"))
				{
					layoutSoftener.setVisibility(View.VISIBLE);
					layoutDetergent2.setVisibility(View.GONE);
					if(appliance.getAutodose()!= null && appliance.getAutodose().getModeStruct()!= null){
						if(!TextUtils.isEmpty(appliance.getAutodose().getModeStruct().getSoftnerName()) && !appliance.getAutodose().getModeStruct().getSoftnerName().equals("CUSTOMTEXTLABEL")){
							tvSoftenerName.setText(appliance.getAutodose().getModeStruct().getSoftnerName());
						}else{
							tvSoftenerName.setText(appliance.getAutodose().getModeStruct().getCustomSoftner());
						}
					}
					tvDetergentOff.setText(getResources().getString(R.string.detergent_dosing_off));
				} else if (currentAppliance.getTankBConfiguration().getValue().equalsIgnoreCase("5"))
				{
					layoutDetergent2.setVisibility(View.VISIBLE);
					layoutSoftener.setVisibility(View.GONE);
					if(appliance.getAutodose()!= null && appliance.getAutodose().getModeStruct()!= null) {
						if (!TextUtils.isEmpty(appliance.getAutodose().getModeStruct().getDualDetergent()) && !appliance.getAutodose().getModeStruct().getDualDetergent().equals("CUSTOMTEXTLABEL")) {
							tvDetergentName2.setText(appliance.getAutodose().getModeStruct().getDualDetergent());
						} else{
							tvDetergentName2.setText(appliance.getAutodose().getModeStruct().getCustomDualDetergent());
						}
					}
					tvDetergentOff.setText(getResources().getString(R.string.detergent_dosing_1_off));
				}else if (currentAppliance.getTankBConfiguration().getValue().equalsIgnoreCase("7")){
					layoutDetergent.setVisibility(View.VISIBLE);
					ivDetergentFineTuneOne.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ic_link));
					layoutSoftener.setVisibility(View.GONE);
					layoutDetergent2.setVisibility(View.GONE);
					if(appliance.getAutodose()!= null && appliance.getAutodose().getModeStruct()!= null){
						if(!TextUtils.isEmpty(appliance.getAutodose().getModeStruct().getDetergentName()) && !appliance.getAutodose().getModeStruct().getDetergentName().equals("CUSTOMTEXTLABEL")){
							tvDetergentName.setText(appliance.getAutodose().getModeStruct().getDetergentName());
						}else{
							tvDetergentName.setText(appliance.getAutodose().getModeStruct().getCustomDetergent());
						}
					}
					tvDetergentOff.setText(getResources().getString(R.string.detergent_dosing_off));
				}
			}

			//selection
			if (currentAppliance.getTankASelection() != null)
			{
				// Selection "1" or "3" switches the first detergent on, and "2" or "4" switches it
				// off, matching the values the switch sends.
				if (currentAppliance.getTankASelection().getValue().equalsIgnoreCase("1") || currentAppliance.getTankASelection().getValue().equalsIgnoreCase("3"))
				{
					switchDetergentOn.setChecked(true);
					layoutDetergentButton.setVisibility(View.VISIBLE);
					tvDetergentTitle.setVisibility(View.VISIBLE);
					tvDetergentDesc.setVisibility(View.VISIBLE);
					tvDetergentOff.setVisibility(View.GONE);
				} else if (currentAppliance.getTankASelection().getValue().equalsIgnoreCase("2") || currentAppliance.getTankASelection().getValue().equalsIgnoreCase("4"))
				{
					switchDetergentOn.setChecked(false);
					layoutDetergentButton.setVisibility(View.GONE);
					tvDetergentTitle.setVisibility(View.GONE);
					tvDetergentDesc.setVisibility(View.GONE);
					tvDetergentOff.setVisibility(View.VISIBLE);
				}
			}

			if (currentAppliance.getTankBSelection() != null)
			{
				// Tank B "1" and "2" drive the second detergent switch. "5" and "6" drive the
				// softener switch.
				if (currentAppliance.getTankBSelection().getValue().equalsIgnoreCase("1"))
				{
					switchDetergent2.setChecked(true);
					layoutDetergentButton2.setVisibility(View.VISIBLE);
					tvDetergentTitle2.setVisibility(View.VISIBLE);
					tvDetergentDesc2.setVisibility(View.VISIBLE);
					tvDetergentOff2.setVisibility(View.GONE);
				} else if (currentAppliance.getTankBSelection().getValue().equalsIgnoreCase("2"))
				{
					switchDetergent2.setChecked(false);
					layoutDetergentButton2.setVisibility(View.GONE);
					tvDetergentTitle2.setVisibility(View.GONE);
					tvDetergentDesc2.setVisibility(View.GONE);
					tvDetergentOff2.setVisibility(View.VISIBLE);
				} else if (currentAppliance.getTankBSelection().getValue().equalsIgnoreCase("5"))
				{
					switchSoftener.setChecked(true);
					layoutSoftenerButton.setVisibility(View.VISIBLE);
					tvSoftenerTitle.setVisibility(View.VISIBLE);
					tvSoftenerDesc.setVisibility(View.VISIBLE);
					tvSoftenerOff.setVisibility(View.GONE);
				} else if (currentAppliance.getTankBSelection().getValue().equalsIgnoreCase("6"))
				{
					switchSoftener.setChecked(false);
					layoutSoftenerButton.setVisibility(View.GONE);
					tvSoftenerTitle.setVisibility(View.GONE);
					tvSoftenerDesc.setVisibility(View.GONE);
					tvSoftenerOff.setVisibility(View.VISIBLE);
				}
			}

			//fineTune
			if (currentAppliance.getFineTuneDetergentLevel() != null)
			{
				// Levels "1", "3" and "5" highlight the less, normal and more buttons in both
				// detergent rows and set the matching description.
				if (currentAppliance.getFineTuneDetergentLevel().getValue().equalsIgnoreCase("1"))
				{
					ibLessDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
					ibLessDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
					ibDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
					ibDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
					ibMoreDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
					ibMoreDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
					ibLessDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
					ibLessDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
					ibDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
					ibDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
					ibMoreDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
					ibMoreDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
					tvDetergentDesc.setText(getResources().getString(R.string.less_detergent_dosing));
					tvDetergentDesc2.setText(getResources().getString(R.string.less_detergent_dosing));
				} else if (currentAppliance.getFineTuneDetergentLevel().getValue().equalsIgnoreCase("3"))
				{
					ibLessDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
					ibLessDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
					ibDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
					ibDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
					ibMoreDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
					ibMoreDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
					ibLessDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
					ibLessDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
					ibDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
					ibDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
					ibMoreDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
					ibMoreDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
					tvDetergentDesc.setText(getResources().getString(R.string.normal_detergent_dosing));
					tvDetergentDesc2.setText(getResources().getString(R.string.normal_detergent_dosing));
				} else if (currentAppliance.getFineTuneDetergentLevel().getValue().equalsIgnoreCase("5"))
				{
					ibLessDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
					ibLessDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
					ibDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
					ibDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
					ibMoreDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
					ibMoreDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
					ibLessDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
					ibLessDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
					ibDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
					ibDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
					ibMoreDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
					ibMoreDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
					tvDetergentDesc.setText(getResources().getString(R.string.more_detergent_dosing));
					tvDetergentDesc2.setText(getResources().getString(R.string.more_detergent_dosing));
				}
			}
			if (currentAppliance.getFineTuneSoftenerLevel() != null) // value 0 , 1
			{
				if (currentAppliance.getFineTuneSoftenerLevel().getValue().equalsIgnoreCase("1"))
				{
					ibSoftener.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
					ibSoftener.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
					ibMoreSoftener.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
					ibMoreSoftener.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
					tvSoftenerDesc.setText(getResources().getString(R.string.more_softener_dosing));

				} else if (currentAppliance.getFineTuneSoftenerLevel().getValue().equalsIgnoreCase("0"))
				{
					ibSoftener.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
					ibSoftener.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
					ibMoreSoftener.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
					ibMoreSoftener.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
					tvSoftenerDesc.setText(getResources().getString(R.string.standard_softener_dosing));
				}
			}

			// Section titles come from the fine-tune components' description keys.
			if (currentAppliance.getFineTuneDetergentLevel() != null) {
				tvDetergentTitle.setText(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getFineTuneDetergentLevel().getDescriptionKey()));
				tvDetergentTitle2.setText(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getFineTuneDetergentLevel().getDescriptionKey()));
			}
			if (currentAppliance.getFineTuneSoftenerLevel() != null) {
				tvSoftenerTitle.setText(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getFineTuneSoftenerLevel().getDescriptionKey()));
			}
		}
	}
	
	/**
	 * Handles only events for this serial number. It re-reads the configuration, rebinds the
	 * auto-dose sheet and lifts the lock.
	 */
	@Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
	public void onAutoDoseChangeUpdateReceived(AutoDoseStateChangeUpdatedEvent event)
	{
		if(event != null && event.getSerialNo().equals(appliance.getMachineSrNo()))
		{
			if(FabricConfigParsing.fabricList.containsKey(appliance.getMachineSrNo()+modulePath)) {
				Gson gson = new Gson();
				currentAppliance = gson.fromJson(gson.toJson(FabricConfigParsing.fabricList.get(appliance.getMachineSrNo()+ modulePath )), FabricApplianceConfig.class);
			}
			bindDataToAutoDoseFineTuneUi();
			dismissProgressBarBanner();
			dismissButtonLoadingState();
		}
	}

	/**
	 * Skip applies default tank settings in one batch and saves a standard auto-dose record on the
	 * appliance, so the first-time check no longer fires. The batch does not dismiss the banner,
	 * and the next state event does that.
	 */
	private void onSkipFirstTimeSetup() {
		showProgressBarBanner();
		List<Command> commands = new ArrayList<>();
		commands.add(new Command("AD_TankA_configuration", "com.ixretra.ApcV1.FabricCare.AutodosingSetting",modulePath,"5"));
		commands.add(new Command("AD_TankB_configuration", "com.ixretra.ApcV1.FabricCare.AutodosingSetting",modulePath,"6"));
		commands.add(new Command("AD_TankASel", "com.ixretra.ApcV1.FabricCare.Autodosing",modulePath,"1"));
		commands.add(new Command("AD_TankBSel", "com.ixretra.ApcV1.FabricCare.Autodosing",modulePath,"5"));
		EcpUtils.Instance(getActivity()).sendMultipleCommandAsyncNative(appliance, commands);
		Autodose autodose = new Autodose();
		autodose.setAutoConfig("yes");
		autodose.setMode("standard");
		ModeStruct modeStruct = new ModeStruct();
		autodose.setModeStruct(modeStruct);
		modeStruct.setDetergentName(getString(R.string.detergent));
		modeStruct.setSoftnerName(getString(R.string.softener));
		appliance.setAutodose(autodose);
		updateAppliance();
	}
    /**
     * The result arrives on an IO thread, so the view work is posted to the main thread. Every
     * registered appliance with this serial number replaces the current record and is passed to
     * the host activity.
     */
    private void updateCurrentAppliances() {
        loadUserProfile.create(LoadUserProfile.Input.initialize(getActivity())).observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<UserModel>() {
                    @Override
                    protected void succeed(UserModel data) {
                        for (AllTypeAppliances appliances : data.getRegisteredAppliances()) {
                            if (appliances.getMachineSrNo().equals(appliance.getMachineSrNo())) {
                                appliance = appliances;
                                getActivity().runOnUiThread(() -> {
                                    bindDataToAutoDoseFineTuneUi();
                                    checkFirstTimeAutoDoseSetup();
                                });
                                if ((OverViewActivity) getActivity() != null)
                                    ((OverViewActivity) getActivity()).updateAppliance(appliance);
                            }
                        }
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        if (getActivity() != null)
                            getActivity().runOnUiThread(() -> bindDataToAutoDoseFineTuneUi());
                    }
                });
    }

    /**
     * A favourite with a different program sends the program first and marks the favourite as
     * pending, so the next state event sends its steps. With the same program the steps go out at
     * once.
     */
    private void sendFavMutipleCommand(ConnectedAppFavourites favouriteSelected) {
        showProgressBarBanner();
        if (!favouriteSelected.getValue().equals(currentComponent.getValue())) {
            isFavProgTriggered = true;
            // For "WD" appliances the favourite's programme and mode are kept as setPreviousSelectedMode
            // compares them: the programme value and the mode's on-screen label.
            if (appliance.getSdi().equals("WD")) {
                isProgCommandTriggered = true;
                programSelected = favouriteSelected.getValue();
                // "DRY ONLY" maps to the dry label and "WASH & DRY" to the wash & dry label. Any
                // other stored mode maps to wash.
                selectedMode = "DRY ONLY".equals(favouriteSelected.getMode()) ? getString(R.string.dry)
                        : "WASH & DRY".equals(favouriteSelected.getMode()) ? getString(R.string.wash_dry) : getString(R.string.wash);
            }
            sendCommandsToEcp(appliance, favouriteSelected.getName(), favouriteSelected.getNameSpace(),
                    favouriteSelected.getModulePath(), favouriteSelected.getValue());
        } else setFavComponents(favouriteSelected);

    }

    /**
     * Sends this appliance record to the profile store under "connectedAppliances_update", with
     * model, serial number and PNC as check parameters. On success it fetches the profile and
     * stores it locally.
     */
    public void updateAppliance() {
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        String s = new Gson().toJson(appliance);

        JSONObject object1 = new JSONObject();
        JSONArray array1 = new JSONArray();

        array1.put(appliance.getModel());
        array1.put(appliance.getMachineSrNo());
        array1.put(appliance.getPnc());

        try {
            JSONObject object2 = new JSONObject(s);

            // the display name is sent escaped
            if (object2.has("displayAs") && object2.getString("displayAs") != null) {
                // The display name is escaped the same way as favourite names.
                object2.put("displayAs", StringEscapeUtils.escapeJava(object2.getString("displayAs")));
            }
            array.put(object2);

            object1.put("registeredAppliances", array);
            object.put("token", GetLocalToken.Instance().getUserSession() != null ? GetLocalToken.Instance().getUserSession().getAuthToken() : null);
            object.put("key", "connectedAppliances_update");
            object.put("values", object1);
            object.put("checkParams", array1);

            Log.d("update request- ", object1.toString());
        } catch (JSONException e) {
            Log.d("Error sync", e.toString());
        }
        // If JSON building failed, the request is sent with whatever fields were set before the
        // error.
        updateAppliance.create(object).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<JSONObject>() {
                    @Override
                    protected void succeed(JSONObject result) {
                        getUserProfile.create(Empty.VALUE)
                                .observeOn(Schedulers.io())
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResultConsumer<UserModel>() {
                                    @Override
                                    protected void succeed(UserModel data) {
                                        updateJSONStoreData(data);
                                    }

                                    @Override
                                    protected void fail(Result.Error error) {
                                    }
                                });
                    }

                    @Override
                    protected void fail(Result.Error error) {

                    }
                });
    }

    /**
     * Loads the local profile and saves the fetched user data only when a document id exists, then
     * reloads this appliance's record.
     */
    private void updateJSONStoreData(UserModel userData) {
        loadUserProfile.create(LoadUserProfile.Input.initialize(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<UserModel>() {
                    @Override
                    protected void succeed(UserModel data) {
                        if (LoadUserProfile.documentId != null) {
                            updateUserProfile.create(UpdateUserProfile.Input
                                    .initialize(getActivity(), userData))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ResultConsumer<Boolean>() {
                                        @Override
                                        protected void succeed(Boolean data) {
                                            updateCurrentAppliances();
                                        }

                                        @Override
                                        protected void fail(Result.Error error) {
                                        }
                                    });
                        }
                    }

                    @Override
                    protected void fail(Result.Error error) {

                    }
                });
    }

    /**
     * Locks or unlocks every switch and level button in the auto-dose sheet and fades its
     * container to half alpha while locked.
     */
    public void disableAutoDoseLayout(boolean isDisable) {
        if (isDisable) {
            switchDetergentOn.setEnabled(false);
            switchSoftener.setEnabled(false);
            switchDetergent2.setEnabled(false);
            ibLessDetergent.setEnabled(false);
            ibDetergent.setEnabled(false);
            ibMoreDetergent.setEnabled(false);
            ibLessDetergent2.setEnabled(false);
            ibDetergent2.setEnabled(false);
            ibMoreDetergent2.setEnabled(false);
            ibSoftener.setEnabled(false);
            ibMoreSoftener.setEnabled(false);
            layoutAutoDoseSetting.setAlpha(0.5F);
        } else {
            switchDetergentOn.setEnabled(true);
            switchSoftener.setEnabled(true);
            switchDetergent2.setEnabled(true);
            ibLessDetergent.setEnabled(true);
            ibDetergent.setEnabled(true);
            ibMoreDetergent.setEnabled(true);
            ibLessDetergent2.setEnabled(true);
            ibDetergent2.setEnabled(true);
            ibMoreDetergent2.setEnabled(true);
            ibSoftener.setEnabled(true);
            ibMoreSoftener.setEnabled(true);
            layoutAutoDoseSetting.setAlpha(1.0F);
        }
    }
    //endregion

    public void updateConfigAndUI() {
        // Public entry that re-reads the configuration, reloads the appliance record in the
        // background and rebinds the main screen.
        if (FabricConfigParsing.fabricList.containsKey(appliance.getMachineSrNo() + modulePath)) {
            Gson gson = new Gson();
            currentAppliance = gson.fromJson(gson.toJson(FabricConfigParsing.fabricList
                    .get(appliance.getMachineSrNo() + modulePath)), FabricApplianceConfig.class);
        }
        updateCurrentAppliances();
        bindDataToUI();
    }

    //region underlying_methods
    private void setFavComponents(ConnectedAppFavourites favouriteSelected) {
        // Turns every stored step except care advisor into one command, carrying its stored value
        // text. Washer-dryers first resend the pending mode.
        List<Command> list = new ArrayList<>();
        if (appliance.getSdi().equals("WD"))
            setPreviousSelectedMode();
        for (String key : favouriteSelected.getSteps().keySet()) {
            if (!key.equals("careAdvisor")) {
                ComponentDetails componentDetails = favouriteSelected.getSteps().get(key);
                if (componentDetails != null)
                    list.add(new Command(componentDetails.getName(), componentDetails.getNameSpace(),
                            componentDetails.getModulePath(), componentDetails.getStepBaseValue()));
            }
        }
        // The batch is sent without showing the lock. isLastFavSent lets the state handler end the
        // favourite flow.
        EcpUtils.Instance(getActivity()).sendMultipleCommandAsyncNative(appliance, list);
        isLastFavSent = true;
    }

    /**
     * Yes sends "0" on the execute command. No turns the switch back on without sending anything.
     */
    private void showTurnOffWarningDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        View view = this.getLayoutInflater().inflate(R.layout.alert_dialog_without_title, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();
        TextView subTitle = view.findViewById(R.id.sub_title);
        TextView positiveBtn = view.findViewById(R.id.positive_button);
        TextView negativeBtn = view.findViewById(R.id.negative_button);
        subTitle.setText(getResources().getString(R.string.turn_off_warning));
        positiveBtn.setText(getResources().getString(R.string.btn_yes));
        positiveBtn.setOnClickListener(v -> {
            sendCommandsToEcp(appliance, currentAppliance.getExecuteCommand().getName(),
                    currentAppliance.getExecuteCommand().getNameSpace(), modulePath, "0");
            dialog.dismiss();
        });
        negativeBtn.setOnClickListener(v -> {
            applianceSwitch.setChecked(true);
            dialog.dismiss();
        });
    }

    @Override
    public void onSpinSelectItem(String item, boolean isSpin) {
        if (isSpin) {
            isSpinSpeed = false;
            // The position of the analog spin speed override step whose localized text equals the
            // chosen item, or -1 when no step matches. It is used as the index into those steps.
            List<EcpOverriddenStep> spinSteps = currentAppliance.getAnalogSpinSpeed().getEcpOverriddenStepList();
            int pos = IntStream.range(0, spinSteps.size())
                    .filter(index -> item.equals(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), spinSteps.get(index).getLocalizationKey()))).findFirst()
                    .orElse(-1);

            // Rinse hold and night cycle are turned on by sending "1" to their own component. If
            // that component is missing, the name is null. Any other label sends its spin step's
            // value, and a label with no step gives -1, which makes get throw.
            if (item.equals(rinseHoldLocalised) || item.equals(nightCycleLocalised)) {
                String componentName = null, nameSpace = null;
                if (item.equals(rinseHoldLocalised)) {
                    if (rinseHoldAppliance != null) {
                        componentName = currentAppliance.getRinseHold().getName();
                        nameSpace = currentAppliance.getRinseHold().getNameSpace();
                    }
                } else {
                    if (nightCycle != null) {
                        componentName = currentAppliance.getNightCycle().getName();
                        nameSpace = currentAppliance.getNightCycle().getNameSpace();
                    }
                }
                sendCommandsToEcp(appliance, componentName, nameSpace, modulePath, "1");
            } else {
                String stepValue = currentAppliance.getAnalogSpinSpeed().getEcpOverriddenStepList().get(pos).getValue();
                sendCommandsToEcp(appliance, currentAppliance.getAnalogSpinSpeed().getName(),
                        currentAppliance.getAnalogSpinSpeed().getNameSpace(), modulePath, stepValue);
            }
        } else {
            // A mode choice first filters favourites for the new mode, then sends the mode
            // commands.
            if (isMode) {
                isMode = false;
                fetchWDFavList(item);
                setCommandForMode(item);
            }
        }
        dialog.dismiss();
    }

    //region Alert_dialog_builders
    public void showAlertDialogWithListener(Activity context, String title, String Message) {
        // Only one disconnected dialog is shown at a time. Later calls return while it is open.
        if (alert != null && alert.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        View dialogLayout = context.getLayoutInflater().inflate(R.layout.alert_dialog, null);
        TextView title_tv = dialogLayout.findViewById(R.id.title);
        TextView subtitle_tv = dialogLayout.findViewById(R.id.sub_title);
        TextView positive_tv = dialogLayout.findViewById(R.id.positive_button);
        positive_tv.setText(context.getString(R.string.OK));
        TextView negative_tv = dialogLayout.findViewById(R.id.negative_button);
        negative_tv.setVisibility(View.GONE);
        if (TextUtils.isEmpty(title)) {
            title_tv.setVisibility(View.GONE);
        } else {
            title_tv.setText(title);
        }
        subtitle_tv.setText(Message);
        builder.setView(dialogLayout);
        alert = builder.create();
        alert.show();
        // OK posts a connectivity refresh for this appliance, allows navigation back to the
        // overview and closes the activity.
        positive_tv.setOnClickListener(v -> {
            EventBus.getDefault().post(new RefreshConnectivityEvent(appliance));
            ApplicationUtils.isNavigationAllowedToOverView.set(true);
            getActivity().finish();
            alert.dismiss();
        });
    }

    /**
     * Wraps fetchProgramList so that fetchData can run it on a new thread.
     */
    class ProgramRunnable implements Runnable {

        @Override
        public void run() {
            fetchProgramList();
        }
    }

    /**
     * This runs bindDataToUI on the UI thread, posted from fetchData.
     */
    class BindDataRunnable implements Runnable {
        @Override
        public void run() {
            bindDataToUI();
        }


    }
}
