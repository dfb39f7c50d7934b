/*
 * Drives the control screen for one oven cavity. It loads the cavity's configuration from
 * OvenConfigParsing.ovensList, keyed by machine serial plus modulePath, and updateData turns each
 * component (state, temperatures, food probe, durations, remote control, door) into flags and
 * display strings. updateUI and showToastBasedOnState then paint the views and pick one banner.
 * User choices in pickers, bottom sheets and buttons go out through sendCommandsToEcp, which locks
 * the screen behind a progress banner until an EcpStateChangeUpdatedEvent arrives; that event
 * reloads the configuration, keeps the old one in previousState so banners can detect transitions,
 * and re-runs updateData. Favourites are fetched and saved through injected use cases, and the
 * current program, target temperature and duration are compared with them to decide whether the
 * favourite icon is selected.
 */
package com.ixretra.life.app.applianceOverview.oven;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixretra.life.app.Application;
import com.ixretra.life.app.adapters.DropDownAdapter;
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.connectivity.model.OvenFunctions;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.OvenConfigParsing;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponentStep;
import com.ixretra.life.domain.model.ConfigParsing.Oven.OvenApplianceConfig;
import com.ixretra.life.domain.model.ConfigParsing.Oven.OvenFunction;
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
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.EcpStateChangeUpdatedEvent;
import com.ixretra.life.domain.utils.InputDialogListener;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Fragment for the oven overview; it listens to its own TimePicker, to drop-down item selection
 * and to the favourite-name input dialog, and the activity must forward activity results here for
 * onActivityResult to run.
 */
public class ControlOvenFragment extends Fragment implements
        TimePicker.OnTimeChangedListener, DropDownAdapter.SelectItemListener, InputDialogListener{
    /**
     * Static, so the flag is shared by every instance; when it is true, the next finished-cycle
     * update in calculateEndTime hides the dish-ready panel and clears it again.
     */
    private static boolean isDishReadyClicked;
    private boolean iscore = false;
    private boolean rcEnabled = false;
    private boolean doorOpen = false;
    /**
     * updateData sets these from the applianceState value: "2" sets applianceStatusStart, "3"
     * applianceStatusStop, "4" delayStartStatusStart and "6" cycleFinished, so at most one of them
     * is true after each update.
     */
    private boolean applianceStatusStart = false; // Cooking - Yes ||  NO
    private boolean applianceStatusStop = false; // Cooking - Yes ||  NO
    private boolean delayStartStatusStart = false; // delay start - Yes ||  NO
    private boolean cycleFinished = false; // Cooking - Yes ||  NO
    /**
     * Set from the food-probe insertion component: value "1" sets the Start flag and "0" the Stop
     * flag; any other value leaves both false.
     */
    private boolean FoodProbeInsertionStateStart = false; // food probe insertion status - Yes ||  NO
    private boolean FoodProbeInsertionStateStop = false; // food probe insertion status - Yes ||  NO
    private boolean istoday = false;

    // component access
    private boolean foodProbeDisplayTemparatureAcesss = false;
    /**
     * The *Acesss flags decide whether a control is enabled and the *Alpha values how opaque its
     * label is; 1.0 means fully shown and 0.25 means dimmed. updateData computes them and
     * enableScreen and showToastBasedOnState apply them.
     */
    private float foodProbeDisplayTemparatureAlpha = 1.0f;
    private boolean targetTemparatureAcesss = false;
    private boolean targetTemparatureVisibility = false;
    private float targetTemparatureAlpha = 1.0f;
    private boolean targetDurationAcesss = false;
    private float targetDurationAlpha = 1.0f;
    private boolean OvenProcessIdentifierAcesss = false;
    private float OvenProcessIdentifierAlpha = 1.0f;

    /**
     * Static module path of the cavity being shown; it is part of the ovensList key and of every
     * command, and because it is static a cavity switch here affects all instances.
     */
    private static String modulePath;

    private RecyclerView recyclerView;
    private BottomSheetDialog dialog, timePickerDialog;
    private ProgressButton btnGotIt;
    private Button btn_one, btn_two;
    private ImageView wave_image, ivStopBellIcon, iv_upper_cavity, iv_lower_cavity, ivFav, iv_food_sensor, iv_delay_start;
    private ProgressButton button;
    private NumberPicker numberPicker, tempPicker;
    private Toolbar toolbar;
    private String[] foodSensorValues, numberValues;
    private RelativeLayout views, layout_function, layoutDishReady, layoutcleaning;
    /**
     * cookhr and cookmin hold the target duration split into hours and minutes; test holds the
     * seconds last chosen in the time picker; minValue, maxValue and step describe the target
     * temperature range; num is the numeric suffix used when naming favourites.
     */
    private int preSelectedPos, preSelectedFoodPos, cookhr, cookmin, minValue, maxValue, step, minFoodValue, maxFoodValue, stepFoodSensor, test, num = 0;
    private TimePicker picker;
    private String functionName, tempSelected, foodTempSelected, selectedFunctionValue, favouriteName, favMode;
    private String applianceStateName, applianceFoodProbeInsertionStateName;
    private List<EcpApplianceComponent> ecpApplianceComponentList;
    private OvenApplianceConfig currentAppliance;
    private EcpApplianceComponent applianceState, foodProbeDisplayTemp, applianceFoodProbeInsertionState, targetFoodProbeTemp, displayTemp, timeToEnd, runningTime, startTime,
            ovenProcessIdentifier, targetTemp, targetDuration, doorState, remoteControl;
    /**
     * isStarted tracks whether the main button should act as stop; isFavProgTriggered and
     * isLastFavSent coordinate the multi-command replay of a favourite; isAnimated records whether
     * the wave animation is currently shown.
     */
    private boolean isStarted = false, isLastFavSent, isFavProgTriggered, isAnimated, onceAnimated = false, isCooked = false;
    /**
     * Display strings built in updateData and the calculate* helpers; they start empty so the
     * equals("") checks in updateUI skip values that have not been received yet.
     */
    private String runningTimeValue = "", cookTimeValue = "", cleaningTime = "", endTime = "", displayTemperature = "", targetTemperature = "", sendCommandCase = "", targetDurationValue = "", targetFoodProbeTemperature = "", ovenProcessIdentifierFunction = "", foodProbeDisplayTemparature = "", delayStartTime = "";
    private boolean uiLockModeEnabled = false, cavityLightEnabled = false;
    /**
     * Favourites of this appliance as returned by getFavourites; it is replaced on each fetch,
     * appended to after a successful save and also replaced by lists passed back from the function
     * screen.
     */
    private List<ConnectedAppFavourites> connectedAppFavouritesList;
    @Inject
    GetFavourites getFavourites;
    /**
     * Flattened list handed to the function-selection screen: header rows followed by their
     * functions, rebuilt by getOvenFunctionListWithCategory.
     */
    private List<OvenFunction> ovenFunctionList = new ArrayList<>();
    /**
     * Temporary grouping of visible functions by localized group name, with "NA" for functions
     * that have no grouping key.
     */
    private Map<String, List<OvenFunction>> functionCategoryMap = new HashMap<>();
    private AllTypeAppliances appliance;
    /**
     * Configuration seen before the latest state-change event; the transition checks compare it
     * with the current flags, and it stays null until the first event arrives.
     */
    private OvenApplianceConfig previousState = null;
    @Inject
    SaveFavouriteUseCase saveFavourites;
    /**
     * currentComponent is the snapshot of the running program built by checkFavourites for
     * comparison; favouriteSelected is the favourite last picked on the function screen.
     */
    private ConnectedAppFavourites currentComponent, favouriteSelected;
    /**
     * The favourite that matches the current settings, whose custom name replaces the function
     * name in tvOvenFunction.
     */
    private ConnectedAppFavourites selectedConnectedFavourite;
    /**
     * Receiver for banner requests; every helper checks it for null, so banners are skipped when
     * it was never set.
     */
    private IOvenCommunicator iOvenCommunicator;

    public ControlOvenFragment() {
    }

    /**
     * The communicator is stored on the instance rather than in an arguments bundle, so an
     * instance built through the no-arg constructor has a null communicator.
     */
    public static ControlOvenFragment newInstance(IOvenCommunicator iOvenCommunicator) {
        ControlOvenFragment controlOvenFragment = new ControlOvenFragment();
        controlOvenFragment.iOvenCommunicator = iOvenCommunicator;
        return controlOvenFragment;
    }

    /**
     * Registers for EventBus only while started, so state-change events are received only while
     * the fragment is visible; the isRegistered check avoids registering twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Mirrors onStart so the bus holds no reference to a stopped fragment.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Builds the view, injects dependencies, loads the appliance from the activity intent, fills
     * the views from the stored configuration and requests favourites, in that order.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_overview, container, false);
        ((Application) getActivity().getApplication()).getAppComponent().inject(this);
        // The intent must carry an AllTypeAppliances under "applianceDetails"; the next line and
        // initData dereference it without a null check.
        appliance = (AllTypeAppliances) getActivity().getIntent().getSerializableExtra("applianceDetails");
        Log.d("value from intent-", appliance.toString());
        initViews(view);
        initData();
        getFavourites();

        // When the screen is opened with the action "oven_delay_start", the delay-start screen
        // opens at once; its result goes to the activity, which must forward it to
        // onActivityResult here.
        if (getActivity() != null && getActivity().getIntent().getStringExtra("task_manager_overview_action") != null && "oven_delay_start".equalsIgnoreCase(getActivity().getIntent().getStringExtra("task_manager_overview_action"))) {
            Intent intent = new Intent(getActivity(), DelayStartActivity.class);
            intent.putExtra("applianceSdi", appliance.getSdi());
            getActivity().startActivityForResult(intent, Constants.OVEN_DELAY_START_REQUEST_CODE);
        }
        return view;
    }


    /**
     * Picks modulePath from the appliance: an sdi of "SO" shows the two-cavity selector and
     * chooses upper or lower by displayAs, and any other sdi uses the single-oven path.
     * refreshData must run after this because it builds its lookup key from modulePath.
     */
    private void initData() {
        if (appliance.getSdi().equals("SO")) {
            layoutDoubleCavity.setVisibility(View.VISIBLE);
            if (appliance.getDisplayAs().equals("UPPER OVEN")) {
                toolbar.setTitle("Upper Oven");
                ControlOvenFragment.modulePath = "/HaclV4/SO1/OC1";
                iv_upper_cavity.setSelected(true);
                iv_lower_cavity.setSelected(false);
            } else {
                toolbar.setTitle("Lower Oven");
                ControlOvenFragment.modulePath = "/HaclV4/SO1/OC2";
                iv_lower_cavity.setSelected(true);
                iv_upper_cavity.setSelected(false);
            }
        } else {
            layoutDoubleCavity.setVisibility(View.GONE);
            // The cavity selector is hidden, so the upper and lower listeners cannot change this
            // path.
            ControlOvenFragment.modulePath = "/HaclV4/OV1";
        }
        // Loads configuration for the chosen path and paints the screen.
        refreshData();
    }

    /**
     * Reloads currentAppliance for the current modulePath and repaints; if no entry exists for the
     * key, the previous currentAppliance is kept.
     */
    private void refreshData() {
        // Key is the machine serial followed by the module path, for example a serial of "123" and
        // the single-oven path give "123/HaclV4/OV1".
        if (OvenConfigParsing.ovensList.containsKey(appliance.getMachineSrNo() + ControlOvenFragment.modulePath)) {
            Gson gson = new Gson();
            // The Gson round trip builds a new OvenApplianceConfig, so changes to the shared
            // ovensList entry do not alter currentAppliance or previousState.
            currentAppliance = gson.fromJson(gson.toJson(OvenConfigParsing.ovensList.get(appliance.getMachineSrNo() + ControlOvenFragment.modulePath)), OvenApplianceConfig.class);
        }
        // updateData runs even when no configuration was found, in which case only updateUI runs.
        updateData();
        // The function list is built only when the program component exists and the fragment is
        // attached, because the builder needs the activity for localized strings.
        if (currentAppliance != null && currentAppliance.getOvenProcessIdentifier() != null && getActivity() != null) {
            // A Handler made on the main thread posts the rebuild, so it runs after the current
            // layout and update work finishes.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    getOvenFunctionListWithCategory();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private TextView selectedFoodTemp, tv_soundAlarm, tvDishReady, tvDishReadySubText, tvCommandStatus, tvtemperature, tvtargettemperature, tvFoodSensorRemove, tvFunctionName, tvSensor, tvdelay_start, tvfood_sensor;
    private TextView tvtargetDuration, tvOvenFunction;
    private TextView selectedTemperature, tvfunc, tvtemp_title, tvtimer_title;
    private TextView tvCleaningprogram, tvTime, tvCleaningStatus;
    private LinearLayout layout_cook_time, layout_temp, ovenLayout, delay_start;
    private CardView cookTimeDropDown, cv_temp, cv_food_sensor, foodSensorDropDown, cvDelayStart;
    private NumberPicker foodTempPicker;
    private RelativeLayout layout_controls;
    private ImageView iv_fan;
    private ConstraintLayout layoutDoubleCavity;
    private ConstraintLayout delayStartBtns;

    /**
     * Binds all views and click handlers. Several fields bound here (picker, tvRemove, tvCookTime,
     * cookTimeMessage, foodTempPicker, selectedFoodTemp, tv_soundAlarm, tvFoodSensorRemove) are
     * rebound later to views inside the bottom sheets.
     */
    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        dialog = new BottomSheetDialog(getActivity());
        timePickerDialog = new BottomSheetDialog(getActivity());
        button = view.findViewById(R.id.btn_start);
        btn_one = view.findViewById(R.id.button_one);
        btn_two = view.findViewById(R.id.button_two);
        delayStartBtns = view.findViewById(R.id.delayStartBtns);
        wave_image = view.findViewById(R.id.view);
        iv_fan = view.findViewById(R.id.tv_fan);
        tvCommandStatus = view.findViewById(R.id.tv_command);
        tvtemperature = view.findViewById(R.id.tv_temp);
        tvtargettemperature = view.findViewById(R.id.tv_targtemp);
        tvSensor = view.findViewById(R.id.tv_sensor);
        tvtargetDuration = view.findViewById(R.id.tv_timer);
        tvOvenFunction = view.findViewById(R.id.tv_one_login);
        selectedTemperature = view.findViewById(R.id.tv_temperature);
        layout_cook_time = view.findViewById(R.id.layout_timer);
        cookTimeDropDown = view.findViewById(R.id.cook_time_dropdown);
        cookTimeMessage = view.findViewById(R.id.tv_message);
        tvRemove = view.findViewById(R.id.tv_remove);
        tvCookTime = view.findViewById(R.id.tv_cook_time);
        ovenLayout = view.findViewById(R.id.layout_command);
        picker = view.findViewById(R.id.timePicker);
        picker.setIs24HourView(true);
        picker.setOnTimeChangedListener(this);
        layout_function = view.findViewById(R.id.layout_func);
        tvFunctionName = view.findViewById(R.id.tv_func_name);
        views = view.findViewById(R.id.views);
        layout_temp = view.findViewById(R.id.layout_temp);
        cv_temp = view.findViewById(R.id.temp_dropDown);
        tempPicker = view.findViewById(R.id.numbPicker);
        cv_food_sensor = view.findViewById(R.id.cv_food);
        cvDelayStart = view.findViewById(R.id.cv_delay);
        foodSensorDropDown = view.findViewById(R.id.food_sensor_dropDown);
        foodTempPicker = view.findViewById(R.id.food_temp_picker);
        selectedFoodTemp = view.findViewById(R.id.tv_food_temp);
        tv_soundAlarm = view.findViewById(R.id.tv_sound_alarm);
        tvFoodSensorRemove = view.findViewById(R.id.tv_food_remove);
        tvDishReady = view.findViewById(R.id.tv_dish_ready);
        tvDishReadySubText = view.findViewById(R.id.tv_dish_sub_ready);
        layout_controls = view.findViewById(R.id.layout_controls);
        iv_food_sensor = view.findViewById(R.id.iv_food_sensor);
        tvfood_sensor = view.findViewById(R.id.tv_food_sensor);
        iv_delay_start = view.findViewById(R.id.iv_delay_start);
        tvdelay_start = view.findViewById(R.id.tv_delay_start);
        tvfunc = view.findViewById(R.id.tv_func);
        tvtemp_title = view.findViewById(R.id.tv_temp_title);
        tvtimer_title = view.findViewById(R.id.tv_timer_title);
        tvtargetDuration = view.findViewById(R.id.tv_timer);

        delay_start = view.findViewById(R.id.delay_start);
        layoutDishReady = view.findViewById(R.id.layout_dish_ready);
        iv_upper_cavity = view.findViewById(R.id.iv_upper_cavity);
        iv_lower_cavity = view.findViewById(R.id.iv_lower_cavity);
        // The toolbar belongs to the hosting activity, so this fragment must be attached to an
        // activity whose layout has R.id.toolbar.
        toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.oven_color));
        layoutDoubleCavity = view.findViewById(R.id.layout_double_cavity);
        layoutcleaning = view.findViewById(R.id.layout_cleaning);
        tvCleaningprogram = view.findViewById(R.id.tv_program);
        tvTime = view.findViewById(R.id.tv_time);
        tvCleaningStatus = view.findViewById(R.id.tv_running);
        ivFav = view.findViewById(R.id.iv_fav);

        // The save dialog opens only when the icon is not selected, so current settings that
        // already match a favourite cannot be saved again; the result comes back through
        // OnPositiveButtonClickWithInput.
        ivFav.setOnClickListener(view1 -> {
            if (!ivFav.isSelected()){
            ApplicationUtils.showAlertDialogWithInput(getActivity(), ControlOvenFragment.this,
                    "Save favourite", "Save current settings as a \nfavourite?", getResources().getString(R.string.OK), getResources().getString(R.string.cancel), "");
            }
        });
        // Created before initData runs, because updateData clears and fills this list.
        ecpApplianceComponentList = new ArrayList<>();

        // The two delay-start buttons: the first sends ExecuteCommand "3" and the second sends
        // StartTime "0".
        btn_one.setOnClickListener(v -> {
            sendCommandsToEcp(appliance, "ExecuteCommand", "com.ixretra.HaclV4", modulePath, "3");
        });
        btn_two.setOnClickListener(v -> {
            sendCommandsToEcp(appliance, "StartTime", "com.ixretra.HaclV4", modulePath, "0");
        });


        // The main button toggles on isStarted: when it is true it is cleared and ExecuteCommand
        // "3" is sent; otherwise it is set and ExecuteCommand "2" is sent. updateUI later sets
        // isStarted again from the reported state.
        button.setOnClickListener(v -> {
            if (isStarted) {
                isStarted = false;
                button.enableLoadingState();
                sendCommandCase = "Start";
                sendCommandsToEcp(appliance, "ExecuteCommand", "com.ixretra.HaclV4", modulePath, "3");

            } else if (!isStarted) {
                button.enableLoadingState();
                isStarted = true;
                sendCommandCase = "Stop";
                // Records whether a food-probe target above zero was set when the command was
                // sent; calculateEndTime uses it to pick the dish-ready text. Integer.parseInt
                // fails if the value is not numeric.
                if (targetFoodProbeTemp != null && Integer.parseInt(targetFoodProbeTemp.getValue()) > 0) {
                    foodprobeset = true;
                } else {
                    foodprobeset = false;
                }

                sendCommandsToEcp(appliance, "ExecuteCommand", "com.ixretra.HaclV4", modulePath, "2");
            }


        });

        // Opens the function list screen with the functions, the current program value, the
        // favourites and the appliance; the choice comes back through onActivityResult with
        // OVEN_FUNCTION_REQUEST_CODE.
        layout_function.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens until getOvenFunctionListWithCategory has built at least one
                // entry.
                if (ovenFunctionList != null && !ovenFunctionList.isEmpty()) {
                    Intent intent = new Intent(getActivity(), OvenFunctionsActivity.class);
                    OvenFunctions ovenFunctions = new OvenFunctions();
                    ovenFunctions.setOvenFunctionList(ovenFunctionList);
                    intent.putExtra("ovenFunctionList", ovenFunctions);
                    intent.putExtra("isFromOven", true);
                    intent.putExtra("selectedFunctionValue", selectedFunctionValue);
                    intent.putExtra("favouritesList", (Serializable) connectedAppFavouritesList);
                    intent.putExtra("selectedFavourite", selectedConnectedFavourite);
                    intent.putExtra("machineSrNo", appliance.getMachineSrNo());
                    intent.putExtra("appliance", appliance);
                    getActivity().startActivityForResult(intent, Constants.OVEN_FUNCTION_REQUEST_CODE);
                }
            }
        });

        // Tapping the background closes whichever inline drop-down is open, checked in the order
        // cook time, temperature, food sensor, and sends its value.
        views.setOnClickListener(v -> {
            // The cook-time value sent is test, the seconds last set by onTimeChanged.
            if (cookTimeDropDown.getVisibility() == View.VISIBLE) {
                cookTimeDropDown.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slideout_regions_dropdown));
                sendCommandsToEcp(appliance, "TargetDuration", "com.ixretra.HaclV4", modulePath, String.valueOf(test));
                cookTimeDropDown.setVisibility(View.GONE);
            } else if (cv_temp.getVisibility() == View.VISIBLE) {
                cv_temp.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slideout_regions_dropdown));
                cv_temp.setVisibility(View.GONE);
                if (tempSelected != null) {
                    selectedTemperature.setText(tempSelected);
                    String par = tempSelected.replaceAll("[^0-9]", "");
                    Log.d("number--- ", par);
                    sendCommandsToEcp(appliance, "TargetTemperature", "com.ixretra.HaclV4", modulePath, par);
                } else {
                    views.setAlpha(1.0f);
                }
            } else if (foodSensorDropDown.getVisibility() == View.VISIBLE) {
                foodSensorDropDown.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slideout_regions_dropdown));
                foodSensorDropDown.setVisibility(View.GONE);
                if (foodTempSelected != null) {
                    String par1 = foodTempSelected.replaceAll("[^0-9]", "");
                    Log.d("foodTempSelected--- ", par1);
                    if (!par1.equals("1")) {
                        sendCommandsToEcp(appliance, "TargetFoodProbeTemperature", "com.ixretra.HaclV4.Cooking", modulePath, par1);
                    } else {
                        sendCommandsToEcp(appliance, "TargetFoodProbeTemperature", "com.ixretra.HaclV4.Cooking", modulePath, "-1");
                    }
                }
            }
        });

        layout_cook_time.setOnClickListener(v -> {
            showTimePicker();
        });

        // Clearing the picker to zero fires onTimeChanged, which sets test to 0 and hides the
        // message.
        tvRemove.setOnClickListener(v -> {
            picker.setHour(0);
            picker.setMinute(0);
        });

        // currentAppliance and its target temperature component must be loaded, as showPicker
        // reads its increment and range.
        layout_temp.setOnClickListener(v -> {
            showPicker("Temperature", currentAppliance.getTargetTemparature(), "Temperature");
        });


        // While the probe insertion state is "0" an alert is shown instead of the picker.
        cv_food_sensor.setOnClickListener(v -> {
            if (FoodProbeInsertionStateStop) {
                ApplicationUtils.showAlertDialogwithImage(getActivity(), getResources().getString(R.string.alert_title), getResources().getString(R.string.food_sensor_alert));
            } else {
                showPickerFoodProbe("Food sensor", currentAppliance.getTargetFoodProbeTemperature(), "");
            }
        });

        // Marks no target with "-1°C" so a later send strips it to "1" and converts it to "-1";
        // this handler sends nothing itself.
        tvFoodSensorRemove.setOnClickListener(v -> {
            foodTempPicker.setValue(0);
            foodTempSelected = "-1°C";
            selectedFoodTemp.setText("--°C");
            tv_soundAlarm.setVisibility(View.INVISIBLE);
            removeBtnUnselect(tvFoodSensorRemove);
        });

        // Switching cavity changes the static modulePath first so refreshData loads the lower
        // cavity's configuration.
        iv_lower_cavity.setOnClickListener(view1 -> {
            toolbar.setTitle("Lower Oven");
            iv_lower_cavity.setSelected(true);
            iv_upper_cavity.setSelected(false);
            ControlOvenFragment.modulePath = "/HaclV4/SO1/OC2";
            refreshData();
            if (getActivity() != null) {
                showBanner("Lower oven selected", "", true);
            }
        });

        // Same as the lower-cavity handler but for the upper path; here refreshData runs before
        // the icons are reselected.
        iv_upper_cavity.setOnClickListener(view12 -> {
            toolbar.setTitle("Upper Oven");
            ControlOvenFragment.modulePath = "/HaclV4/SO1/OC1";
            refreshData();
            iv_upper_cavity.setSelected(true);
            iv_lower_cavity.setSelected(false);
            if (getActivity() != null) {
                showBanner("Upper oven selected", "", true);
            }
        });

        // Opens the delay-start screen; the chosen start value comes back in onActivityResult and
        // is sent as StartTime.
        delay_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), DelayStartActivity.class);
                    intent.putExtra("applianceSdi", appliance.getSdi());
                    getActivity().startActivityForResult(intent, Constants.OVEN_DELAY_START_REQUEST_CODE);
                }
            }
        });
    }

    /**
     * Shows a list in the shared bottom-sheet dialog; nothing happens if that dialog is already
     * showing.
     */
    private void showDropDown(List<String> strings, String type) {
        if (!dialog.isShowing()) {
            View view = getLayoutInflater().inflate(R.layout.bottom_sheet, null);
            recyclerView = view.findViewById(R.id.recyclerView);
            TextView textView = view.findViewById(R.id.title);
            textView.setText(type);
            bindAdapter(strings);
            // The sheet height is a fixed 1250 pixels, independent of screen density.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1250);
            dialog.setContentView(view, layoutParams);
            BottomSheetBehavior<?> behavior = BottomSheetBehavior.from((View) view.getParent());
            dialog.show();
        }
    }

    /**
     * Replaces the adapter each time; selections come back through onSelectItem on this fragment.
     */
    private void bindAdapter(List<String> strings) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        DropDownAdapter adapter = new DropDownAdapter(strings, getActivity(), this);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Number-picker bottom sheet for a component; it shares dialog with showDropDown and
     * showPickerFoodProbe, so only one of them can be open at a time.
     */
    private void showPicker(String type, EcpApplianceComponent appliance2, String optionName) {
        if (!dialog.isShowing()) {
            View view = getLayoutInflater().inflate(R.layout.bottomsheet_number_picker, null);
            numberPicker = view.findViewById(R.id.numbPicker);
            TextView textView = view.findViewById(R.id.title);
            textView.setText(type);
            // The "Food sensor" type fills foodTempPicker, not the numberPicker inflated here.
            if (type.equals("Food sensor")) {
                setFoodSensorPicker();
            } else {
                setNumberPicker(appliance2.getIncrement(), appliance2.getMinValue(), appliance2.getMaxValue(), optionName);
            }
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(view, layoutParams);
            BottomSheetBehavior<?> behavior = BottomSheetBehavior.from((View) view.getParent());
            dialog.show();
        }
    }

    /**
     * Food sensor sheet: the probe fields are rebound to views inside this sheet, so later updates
     * from updateData and updateUI write to the sheet rather than to the main layout.
     */
    private void showPickerFoodProbe(String type, EcpApplianceComponent component, String optionName) {
        if (!dialog.isShowing()) {
            View view = getLayoutInflater().inflate(R.layout.bottomsheet_number_picker_text, null);
            numberPicker = view.findViewById(R.id.numbPicker);
            // Must be bound before setFoodSensorPicker runs below, because that method configures
            // foodTempPicker.
            foodTempPicker = (NumberPicker) view.findViewById(R.id.food_temp_picker);
            selectedFoodTemp = view.findViewById(R.id.tv_food_temp);
            tv_soundAlarm = view.findViewById(R.id.tv_sound_alarm);
            tvFoodSensorRemove = view.findViewById(R.id.tv_food_remove);

            // Prefills the sheet from the current target; a target above zero shows the value and
            // enables remove, and zero or less shows "--°C". This is done only while the probe
            // insertion state is "1".
            if (targetFoodProbeTemp != null && targetFoodProbeTemp.getValue() != null) {
                int targetFoodProbeTemperatureInt = Integer.parseInt(targetFoodProbeTemp.getValue());
                targetFoodProbeTemperature = targetFoodProbeTemp.getValue() + "°C";

                if (FoodProbeInsertionStateStart) {
                    tvSensor.setVisibility(View.VISIBLE);
                    if (targetFoodProbeTemperatureInt > 0) {
                        selectedFoodTemp.setText(targetFoodProbeTemperature);
                        tv_soundAlarm.setVisibility(View.VISIBLE);
                        removeBtnSelect(tvFoodSensorRemove);
                        tvSensor.setText(targetFoodProbeTemperature);
                    } else {
                        tvSensor.setText(foodProbeDisplayTemparature);
                        foodTempPicker.setValue(0);
                        selectedFoodTemp.setText("--°C");
                        tv_soundAlarm.setVisibility(View.INVISIBLE);
                        removeBtnUnselect(tvFoodSensorRemove);
                    }
                }

            }

            // Unlike the handler bound in initViews, this one also sends "-1" right away.
            tvFoodSensorRemove.setOnClickListener(v -> {
                foodTempPicker.setValue(0);
                foodTempSelected = "-1°C";
                selectedFoodTemp.setText("--°C");
                tv_soundAlarm.setVisibility(View.INVISIBLE);
                removeBtnUnselect(tvFoodSensorRemove);
                sendCommandsToEcp(appliance, "TargetFoodProbeTemperature", "com.ixretra.HaclV4.Cooking", modulePath, "-1");
            });

            TextView textView = view.findViewById(R.id.tv_food_sensor);
            textView.setText(type);

            if (type.equals("Food sensor")) {
                setFoodSensorPicker();
            } else {
                setNumberPicker(component.getIncrement(), component.getMinValue(), component.getMaxValue(), optionName);
            }
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(view, layoutParams);
            BottomSheetBehavior<?> behavior = BottomSheetBehavior.from((View) view.getParent());
            dialog.show();
        }
    }

    private TextView tvCookTime, tvRemove, cookTimeMessage;

    /**
     * Cook-time sheet with its own TimePicker; picker, tvCookTime, cookTimeMessage, tvRemove and
     * recyclerView are rebound to views in this sheet.
     */
    private void showTimePicker() {
        if (!timePickerDialog.isShowing()) {
            View view = getLayoutInflater().inflate(R.layout.bottomsheet_time_picker, null);
            tvCookTime = view.findViewById(R.id.tv_cook_time);
            recyclerView = view.findViewById(R.id.recyclerView);
            cookTimeMessage = view.findViewById(R.id.tv_message);
            TextView textView = view.findViewById(R.id.title);

            // The fragment listens to the new picker, so onTimeChanged updates test and the
            // sheet's labels.
            picker = view.findViewById(R.id.timePicker);
            picker.setIs24HourView(true);
            picker.setOnTimeChangedListener(this);

            // Starts from the last reported duration split into cookhr and cookmin.
            picker.setHour(cookhr);
            picker.setMinute(cookmin);

            tvRemove = view.findViewById(R.id.tv_remove);
            tvRemove.setOnClickListener(v -> {
                picker.setHour(0);
                picker.setMinute(0);
            });
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            timePickerDialog.setContentView(view, layoutParams);
            BottomSheetBehavior<?> behavior = BottomSheetBehavior.from((View) view.getParent());
            // Closing the sheet in any way sends TargetDuration with test, so dismissing it also
            // sends the current picker value.
            timePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    sendCommandsToEcp(appliance, "TargetDuration", "com.ixretra.HaclV4", modulePath, String.valueOf(test));

                }
            });
             timePickerDialog.show();
        }
    }

    // method to set Temperature values of numberpicker
    private void setNumberPicker(int step, int minValue, int maxValue, String optionName) {
        // A non-positive step leaves the picker unchanged, which also avoids dividing by zero.
        if (step > 0) {
            // Counts the values from min to max inclusive: min 30, max 250 and step 5 give (220 /
            // 5) + 1 = 45 entries, from "30°C" to "250°C".
            int size = (maxValue - minValue) / step + 1;
            String[] numericalValues = new String[size];
            int j = (maxValue - minValue) / step;
            int value = 0;
            for (int i = 0; i <= j; i++) {
                // Labels are built as "<value>°C" so they can be compared directly with
                // targetTemperature, which uses the same format.
                numericalValues[i] = minValue + "°C";
                minValue = minValue + step;
                if (optionName.equals("Temperature")) {
                    // With the range above and a target of "180°C", the match is at index 30,
                    // which becomes the initial value; without a match the picker starts at index
                    // 0.
                    if (targetTemperature != null && !targetTemperature.equals("") && numericalValues[i].equals(targetTemperature)) {
                        value = i;
                    }
                }
            }

            // The picker works on indexes 0 to length - 1 and shows the strings as labels.
            numberPicker.setMaxValue(numericalValues.length - 1);
            numberPicker.setMinValue(0);
            numberPicker.setValue(value);
            numberPicker.setWrapSelectorWheel(false);
            numberPicker.setDisplayedValues(numericalValues);
            // Each wheel change sends TargetTemperature at once, using only the digits of the
            // displayed label.
            numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
                String text = picker.getDisplayedValues()[picker.getValue()];
                String[] parts = text.split(" ");
                String part1 = parts[0];
                if (optionName.equals("Temperature")) {
                    String par = text.replaceAll("[^0-9]", "");
                    Log.d("number--- ", par);
                    sendCommandsToEcp(appliance, "TargetTemperature", "com.ixretra.HaclV4", modulePath, par);
                }

            });
        }
    }

    /**
     * Rebuilds ovenFunctionList from the program component's steps. Visible steps are grouped by
     * localized group name, and the list is laid out as the standard, steam-assist and special
     * groups, each after a header row, followed by the ungrouped functions with no header.
     */
    private void getOvenFunctionListWithCategory() {
        ovenFunctionList.clear();
        functionCategoryMap.clear();
        if (currentAppliance.getOvenProcessIdentifier() != null) {
            ovenProcessIdentifier = currentAppliance.getOvenProcessIdentifier();
            if (ovenProcessIdentifier.getSteps() != null && ovenProcessIdentifier.getSteps().size() > 0) {
                for (EcpApplianceComponentStep step : ovenProcessIdentifier.getSteps()) {
                    // Steps whose visibility is false are not offered.
                    if (step.getVisibility()) {
                        OvenFunction ovenFunction = new OvenFunction();
                        ovenFunction.setTitle(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), step.getLocalizationKey()));
                        Log.d("ovenProcessIdentifierTitleKey ", step.getLocalizationKey());
                        Log.d("ovenProcessIdentifierTitle ", EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), step.getLocalizationKey()));
                        ovenFunction.setDescription(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), step.getDescriptionKey()));
                        ovenFunction.setValue(step.getValue());
                        // Steps without a grouping key go under the "NA" key, which is added last
                        // without a header.
                        if (step.getGroupingKey() != null) {
                            String groupName = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), step.getGroupingKey());
                            List<OvenFunction> ovenFunctionList;
                            if (functionCategoryMap.get(groupName) != null) {
                                ovenFunctionList = functionCategoryMap.get(groupName);
                                ovenFunctionList.add(ovenFunction);
                                functionCategoryMap.replace(groupName, ovenFunctionList);
                            } else {
                                ovenFunctionList = new ArrayList<OvenFunction>();
                                ovenFunctionList.add(ovenFunction);
                                functionCategoryMap.put(groupName, ovenFunctionList);
                            }
                        } else {
                            List<OvenFunction> ovenFunctionList;
                            // The list stored in the map is changed in place, so the replace call
                            // stores the same list again.
                            if (functionCategoryMap.get("NA") != null) {
                                ovenFunctionList = functionCategoryMap.get("NA");
                                ovenFunctionList.add(ovenFunction);
                                functionCategoryMap.replace("NA", ovenFunctionList);
                            } else {
                                ovenFunctionList = new ArrayList<OvenFunction>();
                                ovenFunctionList.add(ovenFunction);
                                functionCategoryMap.put("NA", ovenFunctionList);
                            }
                        }
                    }
                }
            }
        }
        // Group names are compared after localization, so they are looked up with the same helper
        // used for each step's grouping key.
        String programStandardGName = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), "Programs_Standard.Group.Name");
        String programSteamAssistGName = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), "Programs_SteamAssist.Group.Name");
        String programSpecialGName = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), "Programs_Special.Group.Name");
        // Groups whose localized name matches none of the three known names are not copied into
        // ovenFunctionList.
        if (functionCategoryMap.containsKey(programStandardGName)) {
            OvenFunction group = new OvenFunction();
            group.setTitle(programStandardGName);
            group.setViewType(Constants.OVEN_FUNCTION_VIEW_TYPE_HEADER);
            ovenFunctionList.add(group);
            ovenFunctionList.addAll(Objects.requireNonNull(functionCategoryMap.get(programStandardGName)));
        }

        if (functionCategoryMap.containsKey(programSteamAssistGName)) {
            OvenFunction group = new OvenFunction();
            group.setTitle(programSteamAssistGName);
            group.setViewType(Constants.OVEN_FUNCTION_VIEW_TYPE_HEADER);
            ovenFunctionList.add(group);
            ovenFunctionList.addAll(Objects.requireNonNull(functionCategoryMap.get(programSteamAssistGName)));
        }

        if (functionCategoryMap.containsKey(programSpecialGName)) {
            OvenFunction group = new OvenFunction();
            group.setTitle(programSpecialGName);
            group.setViewType(Constants.OVEN_FUNCTION_VIEW_TYPE_HEADER);
            ovenFunctionList.add(group);
            ovenFunctionList.addAll(Objects.requireNonNull(functionCategoryMap.get(programSpecialGName)));
        }

        // Ungrouped functions follow all grouped ones.
        if (functionCategoryMap.containsKey("NA")) {
            ovenFunctionList.addAll(Objects.requireNonNull(functionCategoryMap.get("NA")));
        }
    }

    /**
     * Turns currentAppliance into fields, flags and some view text, builds the favourite snapshot,
     * then calls updateUI. The ecpApplianceComponentList it fills with target temperature,
     * duration and program is the set of components that invokeSaveFavAdapter saves.
     */
    private void updateData() {
        Log.d("stateChange--- ", "inside updateData in Oven Screen");
        // Cleared first so repeated updates do not add the same components again.
        ecpApplianceComponentList.clear();
        if (currentAppliance != null) {
            if (currentAppliance.getApplianceState() != null) {
                applianceState = currentAppliance.getApplianceState();
                if (applianceState != null && applianceState.getValue() != null) {
                    Log.d("Status: " , applianceState.getValue());
                    // Compares the raw state strings; the localized state name is kept for the
                    // status and cleaning views.
                    applianceStatusStart = applianceState.getValue().equals("2");
                    applianceStatusStop = applianceState.getValue().equals("3");
                    delayStartStatusStart = applianceState.getValue().equals("4");
                    cycleFinished = applianceState.getValue().equals("6");
                    applianceStateName = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), applianceState.getLocalizationKey());
                    Log.d("applaince state name--- " , applianceStateName);
                }
            }

            if (currentAppliance.getTargetTemparature() != null) {
                targetTemp = currentAppliance.getTargetTemparature();
                minValue = targetTemp.getMinValue();
                maxValue = targetTemp.getMaxValue();
                step = targetTemp.getIncrement();

                targetTemparatureAcesss = targetTemp.getAccess();
                targetTemparatureVisibility = targetTemp.isVisibility();

                Log.d("targetTemparatureAcesss---",String.valueOf(targetTemparatureAcesss) + String.valueOf(targetTemparatureVisibility));

                // A range with equal ends has only one choice, so the temperature control is
                // treated as read-only: with min 180 and max 180 the alpha becomes 0.25 even when
                // access is true.
                if (minValue == maxValue) {
                    targetTemparatureAcesss = false;
                }
                // Full opacity only when access is allowed and the range has more than one value.
                targetTemparatureAlpha = targetTemparatureAcesss && (!(minValue == maxValue)) ? 1.0f : 0.25f;



                if (targetTemp != null && targetTemp.getValue() != null) {
                    targetTemperature = targetTemp.getValue() + "°C";
                }

                ecpApplianceComponentList.add(currentAppliance.getTargetTemparature());
            }

            if (currentAppliance.getTargetDuration() != null) {
                targetDuration = currentAppliance.getTargetDuration();

                targetDurationAcesss = targetDuration.getAccess();
                Log.d("targetDurationAcesss---",String.valueOf(targetDurationAcesss));
                targetDurationAlpha = targetDurationAcesss ? 1.0f : 0.25f;


                // The duration is in seconds: 5400 gives cookhr 1 and cookmin 30, shown as "1 hr
                // 30 min"; 600 gives "10 min" and 0 gives "-". Integer.parseInt fails on a null or
                // non-numeric value.
                int targetDuration1 = Integer.parseInt(targetDuration.getValue());
                cookmin = (targetDuration1 % 3600) / 60;
                cookhr = targetDuration1 / 3600;

                if (cookhr == 0 && cookmin == 0) {
                    targetDurationValue = "-";
                } else if (cookhr > 0) {
                    targetDurationValue = String.valueOf(cookhr) + " hr " + String.valueOf(cookmin) + " min";
                } else {
                    targetDurationValue = String.valueOf(cookmin) + " min";
                }

                tvtargetDuration.setText(targetDurationValue);
                ecpApplianceComponentList.add(currentAppliance.getTargetDuration());
            }

            if (currentAppliance.getOvenProcessIdentifier() != null) {
                // The localized program name is shown in both labels; a matching favourite's name
                // then replaces it in tvOvenFunction.
                functionName = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getOvenProcessIdentifier().getLocalizationKey());
                tvFunctionName.setText(functionName);
                tvOvenFunction.setText(functionName);
                selectedFunctionValue = currentAppliance.getOvenProcessIdentifier().getValue();
                OvenProcessIdentifierAcesss = currentAppliance.getOvenProcessIdentifier().getAccess();
                Log.d("OvenProcessIdentifierAcesss---",String.valueOf(OvenProcessIdentifierAcesss));
                OvenProcessIdentifierAlpha = OvenProcessIdentifierAcesss ? 1.0f : 0.25f;


                ecpApplianceComponentList.add(currentAppliance.getOvenProcessIdentifier());
                // A selected favourite's custom name takes priority over the program name.
                if (selectedConnectedFavourite != null) {
                    tvOvenFunction.setText(selectedConnectedFavourite.getCustomName());
                }else {
                    tvOvenFunction.setText(functionName);
                }
                // After a favourite's program has been applied by the appliance, its temperature
                // and duration steps are sent from here; see sendFavMutlipleCommand.
                if (isFavProgTriggered && favouriteSelected != null) {
                    setFavComponents(favouriteSelected);
                }
            }

            if (currentAppliance.getApplianceFoodProbeInsertionState() != null) {
                applianceFoodProbeInsertionState = currentAppliance.getApplianceFoodProbeInsertionState();
                if (applianceFoodProbeInsertionState != null && applianceFoodProbeInsertionState.getValue() != null) {
                    Log.d("ApplianceFoodProbeInsertionState: " , applianceFoodProbeInsertionState.getValue());
                    // Flags are recomputed only when a value is present; otherwise they keep their
                    // values from the previous update.
                    FoodProbeInsertionStateStart = applianceFoodProbeInsertionState.getValue().equals("1");
                    FoodProbeInsertionStateStop = applianceFoodProbeInsertionState.getValue().equals("0");
                    applianceFoodProbeInsertionStateName = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), applianceFoodProbeInsertionState.getLocalizationKey());
                    Log.d("ApplianceFoodProbeInsertionStat  name--- ", applianceFoodProbeInsertionStateName);
                }


            } else {
                // Without a probe insertion component the food sensor control is disabled and
                // dimmed.
                cv_food_sensor.setEnabled(false);
                iv_food_sensor.setAlpha(0.25f);
                tvfood_sensor.setAlpha(0.25f);
            }

            if (currentAppliance.getDisplayTemparature() != null) {
                displayTemp = currentAppliance.getDisplayTemparature();
                if (displayTemp != null && displayTemp.getValue() != null) {
                    displayTemperature = displayTemp.getValue() + "°C";
                }
            }

            if (currentAppliance.getDisplayFoodProbeTemperature() != null) {
                foodProbeDisplayTemp = currentAppliance.getDisplayFoodProbeTemperature();
                if (foodProbeDisplayTemp != null && foodProbeDisplayTemp.getValue() != null) {
                    foodProbeDisplayTemparature = foodProbeDisplayTemp.getValue() + "°C";
                    Log.d("foodProbeDisplayTemparature ", foodProbeDisplayTemparature);
                }
            }

            // Stores the probe range and increment used by setFoodSensorPicker, and mirrors the
            // target into the sensor views while the probe is inserted.
            if (currentAppliance.getTargetFoodProbeTemperature() != null) {
                targetFoodProbeTemp = currentAppliance.getTargetFoodProbeTemperature();
                minFoodValue = targetFoodProbeTemp.getMinValue();
                maxFoodValue = targetFoodProbeTemp.getMaxValue();
                stepFoodSensor = targetFoodProbeTemp.getIncrement();

                foodProbeDisplayTemparatureAcesss = targetFoodProbeTemp.getAccess();
                Log.d("foodProbeDisplayTemparatureAcesss---",String.valueOf(foodProbeDisplayTemparatureAcesss));
                foodProbeDisplayTemparatureAlpha = foodProbeDisplayTemparatureAcesss ? 1.0f : 0.25f;

                if (targetFoodProbeTemp != null && targetFoodProbeTemp.getValue() != null) {
                    int targetFoodProbeTemperatureInt = Integer.parseInt(targetFoodProbeTemp.getValue());
                    targetFoodProbeTemperature = targetFoodProbeTemp.getValue() + "°C";
                    // With the probe inserted, a target above zero is shown as the selected value;
                    // zero or less shows the live probe temperature instead and resets the picker
                    // to "--°C".
                    if (FoodProbeInsertionStateStart) {
                        tvSensor.setVisibility(View.VISIBLE);
                        if (targetFoodProbeTemperatureInt > 0) {
                            selectedFoodTemp.setText(targetFoodProbeTemperature);
                            tv_soundAlarm.setVisibility(View.VISIBLE);
                            removeBtnSelect(tvFoodSensorRemove);
                            tvSensor.setText(targetFoodProbeTemperature);
                        } else {
                            tvSensor.setText(foodProbeDisplayTemparature);
                            foodTempPicker.setValue(0);
                            selectedFoodTemp.setText("--°C");
                            tv_soundAlarm.setVisibility(View.INVISIBLE);
                            removeBtnUnselect(tvFoodSensorRemove);
                        }
                        Log.d("TargetFoodProbeTemperature---", targetFoodProbeTemperature);
                    }
                }

            }else {
                foodProbeDisplayTemparatureAcesss = false;
                foodProbeDisplayTemparatureAlpha = 0.25f;
            }

            // rcEnabled is true only for remote control value "1"; showToastBasedOnState reads the
            // raw values "2" and "3" separately.
            if (currentAppliance.getRemoteControl() != null) {
                remoteControl = currentAppliance.getRemoteControl();
                if (remoteControl != null && remoteControl.getValue() != null) {
                    rcEnabled = remoteControl.getValue().equals("1");
                }
            }

            // The door state is read only when the remote control component exists; doorOpen is
            // true for value "1".
            if (currentAppliance.getRemoteControl() != null) {
                doorState = currentAppliance.getDoorState();
                if (doorState != null && doorState.getValue() != null) {
                    doorOpen = doorState.getValue().equals("1");
                }
            }

            // Both preferences are stored as "1" for on; their getValue results are not
            // null-checked.
            if (currentAppliance.getUiLockMode() != null) {
                uiLockModeEnabled = currentAppliance.getUiLockMode().getValue().equals("1");
                Log.d("appliancePref1---",String.valueOf(uiLockModeEnabled));
            }

            if (currentAppliance.getCavityLight() != null) {
                cavityLightEnabled = currentAppliance.getCavityLight().getValue().equals("1");
                Log.d("appliancePref2---",String.valueOf(cavityLightEnabled));
            }

            // calculateEndTime also shows or hides the dish-ready panel, so it must run on each
            // update.
            if (currentAppliance.getTimeToEnd() != null) {
                timeToEnd = currentAppliance.getTimeToEnd();
                calculateEndTime(timeToEnd);
            }

            if (currentAppliance.getRunningTime() != null) {
                runningTime = currentAppliance.getRunningTime();
                Log.d("runningTime---", runningTime.getValue());
                calculateRunningTime(runningTime);
            }

            if (currentAppliance.getStartTime() != null) {
                startTime = currentAppliance.getStartTime();
                Log.d("startTime---", startTime.getValue());
                calculateStartTime(startTime);
            }
            // Rebuilds the favourite snapshot from the current settings and refreshes the
            // favourite icon.
            checkFavourites();
        }

        // Runs even when currentAppliance is null, and updateUI reads currentAppliance directly
        // inside its UI block.
        updateUI();

    }

    /**
     * Fills foodTempPicker with a "-- °C" entry for no target followed by the probe range; a
     * change sends the new target right away.
     */
    private void setFoodSensorPicker() {
        if (stepFoodSensor > 0) {
            // Two extra slots: one for the "-- °C" entry and one because the range is inclusive.
            // With min 40, max 90 and step 5, the array holds 12 entries: "-- °C" then "40°C" to
            // "90°C".
            foodSensorValues = new String[((maxFoodValue - minFoodValue) / stepFoodSensor) + 2];
            int j = ((maxFoodValue - minFoodValue) / stepFoodSensor) + 1;
            int foodValue = minFoodValue;
            for (int i = 1; i <= j; i++) {
                // Index 0 is always the no-target entry; real values start at index 1.
                foodSensorValues[0] = "-- °C";
                foodSensorValues[i] = foodValue + "°C";
                foodValue = foodValue + stepFoodSensor;
                if (targetFoodProbeTemperature != null && !targetFoodProbeTemperature.equals("")) {
                    if (foodSensorValues[i].equals(targetFoodProbeTemperature)) {
                        preSelectedFoodPos = i;
                    }
                }

            }

            // preSelectedFoodPos keeps its last value when no label matches the current target, so
            // the wheel may open on the previous choice.
            foodTempPicker.setMaxValue(foodSensorValues.length - 1);
            foodTempPicker.setMinValue(0);
            foodTempPicker.setValue(preSelectedFoodPos);
            foodTempPicker.setWrapSelectorWheel(false);
            foodTempPicker.setDisplayedValues(foodSensorValues);
            // Each wheel change updates the labels and sends TargetFoodProbeTemperature.
            foodTempPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
                foodTempSelected = picker.getDisplayedValues()[picker.getValue()];
                if (!foodTempSelected.equals("-- °C")) {

                    removeBtnSelect(tvFoodSensorRemove);
                    selectedFoodTemp.setText(foodTempSelected);
                    tv_soundAlarm.setVisibility(View.VISIBLE);
                    // When a cook duration above zero is also set, the cook-time message switches
                    // to the sound-alarm text and icon.
                    if (targetDuration != null && !TextUtils.isEmpty(targetDuration.getValue()) && Integer.parseInt(targetDuration.getValue()) > 0) {
                        cookTimeMessage.setText("Sound alarm");
                        cookTimeMessage.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_sound_alarm), null, null, null);
                    }

                } else {

                    foodTempSelected = "-1°C";
                    selectedFoodTemp.setText("--°C");
                    tv_soundAlarm.setVisibility(View.INVISIBLE);
                    removeBtnUnselect(tvFoodSensorRemove);
                }
                // Sends only the digits of the label, for example "65°C" becomes "65".
                if (foodTempSelected != null) {
                    String par1 = foodTempSelected.replaceAll("[^0-9]", "");
                    Log.d("foodTempSelected--- ", par1);
                    if (!par1.equals("1")) {
                        sendCommandsToEcp(appliance, "TargetFoodProbeTemperature", "com.ixretra.HaclV4.Cooking", modulePath, par1);
                    } else {
                        sendCommandsToEcp(appliance, "TargetFoodProbeTemperature", "com.ixretra.HaclV4.Cooking", modulePath, "-1");
                    }
                }
            });

        }

    }

    /**
     * Grey text marks the remove action as inactive; it does not disable the view.
     */
    private void removeBtnUnselect(TextView tvRemove1) {
        tvRemove1.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_background));
    }

    /**
     * Primary colour marks the remove action as active.
     */
    private void removeBtnSelect(TextView tvRemove1) {
        tvRemove1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
    }


    /**
     * Fills tempPicker in the main layout with the target temperature range, using the same layout
     * as setNumberPicker; the chosen label is kept in tempSelected and sent when the background is
     * tapped.
     */
    private void setTempPicker() {
        if (step > 0) {
            numberValues = new String[((maxValue - minValue) / step) + 1];
            int j = (maxValue - minValue) / step;
            for (int i = 0; i <= j; i++) {
                numberValues[i] = minValue + "°C";
                minValue = minValue + step;
                if (targetTemperature != null && !targetTemperature.equals("")) {
                    if (numberValues[i].equals(targetTemperature)) {
                        preSelectedPos = i;
                    }
                }

            }

            tempPicker.setMaxValue(numberValues.length - 1);
            tempPicker.setMinValue(0);
            tempPicker.setValue(preSelectedPos);
            tempPicker.setWrapSelectorWheel(false);
            tempPicker.setDisplayedValues(numberValues);
            tempPicker.setOnValueChangedListener((picker, oldVal, newVal) -> tempSelected = picker.getDisplayedValues()[picker.getValue()]);
        }
    }

    /**
     * Formats the elapsed running time and shows it on the status line only when timeToEnd is
     * negative. For example 120 seconds gives "Running time: 2 min", 3600 gives "Running time: 1
     * hr " and 30 gives "Running time: 0 min ".
     */
    private void calculateRunningTime(EcpApplianceComponent appliance2) {
        Log.d("stateChange--- ", "inside calculateRunningTime in Oven Screen");
        if (appliance2 != null && appliance2.getValue() != null) {
            int remainingRunningTimeOfWasher = Integer.parseInt(appliance2.getValue());
            // Minutes are taken modulo 60 after the whole hours are removed: 3900 seconds gives 65
            // % 60 = 5 minutes and 1 hour.
            int Rminutes = (((remainingRunningTimeOfWasher) / (60)) % 60);
            int Rhours = (remainingRunningTimeOfWasher) / ((60) * (60));
            if (Rminutes != 0) {
                Log.d("stateChange--- ", "inside calculateRunningTime in Oven Screen mins " + Rminutes);
                if (Rhours != 0) {
                    Log.d("stateChange--- ", "inside calculateRunningTime in Oven Screen hr " + Rhours);
                    runningTimeValue = "Running time: " + String.valueOf(Rhours) + " hr " + String.valueOf(Rminutes) + " min";
                } else {
                    runningTimeValue = "Running time: " + String.valueOf(Rminutes) + " min";
                }
            } else {
                if (Rhours != 0) {
                    Log.d("stateChange--- ", "inside calculateRunningTime in Oven Screen hr " + Rhours);
                    runningTimeValue = "Running time: " + String.valueOf(Rhours) + " hr ";
                } else {
                    runningTimeValue = "Running time: " + String.valueOf(Rminutes) + " min ";
                }
            }

            if (runningTimeValue != "") {
                Log.d("stateChange--- ", "inside calculateRunningTime in Oven Screen runningTimeValue " + runningTimeValue);
                getActivity().runOnUiThread(() -> {
                    // The running time is shown only when no time to end is counting down, and
                    // remote control must be enabled, otherwise the remote-start-off text is
                    // shown.
                    if (timeToEnd != null && timeToEnd.getValue() != null && Integer.parseInt(timeToEnd.getValue()) < 0) {
                        if (rcEnabled) {
                            tvCommandStatus.setText(runningTimeValue);
                        } else {
                            tvCommandStatus.setText(R.string.remote_start_off);
                        }
                    }
                });
            }
        }
    }

    /**
     * Three cases: a positive time to end builds the countdown text; zero or less with
     * cycleFinished shows the dish-ready panel; anything else hides that panel and shows the
     * controls.
     */
    private void calculateEndTime(EcpApplianceComponent appliance2) {
        Log.d("stateChange--- ", "inside calculateCookTime in Oven Screen");
        // Example: 3900 seconds give "Cook time left : 1 hr 5 min" and a cleaning time of "1 hr 5
        // min"; 3600 give "1 hr "; 30 seconds give 0 hours and 0 minutes, so both strings stay
        // empty and the status line is not changed.
        if (appliance2 != null && appliance2.getValue() != null && Integer.parseInt(appliance2.getValue()) > 0) {
            int timetoend = Integer.parseInt(appliance2.getValue());
            int Rminutes = (((timetoend) / (60)) % 60);
            int Rhours = (timetoend) / ((60) * (60));
            if (Rminutes != 0) {
                Log.d("stateChange--- ", "inside calculateCookTime in Oven Screen mins " + Rminutes);
                if (Rhours != 0) {
                    Log.d("stateChange--- ", "inside calculateCookTime in Oven Screen hr " + Rhours);
                    cookTimeValue = "Cook time left : " + String.valueOf(Rhours) + " hr " + String.valueOf(Rminutes) + " min";
                    cleaningTime = String.valueOf(Rhours) + " hr " + String.valueOf(Rminutes) + " min";
                } else {
                    cookTimeValue = "Cook time left : " + String.valueOf(Rminutes) + " min";
                    cleaningTime = String.valueOf(Rminutes) + " min";
                }
            } else {
                if (Rhours != 0) {
                    Log.d("stateChange--- ", "inside calculateCookTime in Oven Screen hr " + Rhours);
                    cookTimeValue = "Cook time left : " + String.valueOf(Rhours) + " hr ";
                    cleaningTime = String.valueOf(Rhours) + " hr ";
                } else {
                    cookTimeValue = "";
                    cleaningTime = "";
                }
            }
            if (cookTimeValue != "") {
                Log.d("stateChange--- ", "inside calculateCookTime in Oven Screen calculateCookTime " + cookTimeValue);
                // The countdown text is shown only with remote control enabled; otherwise the
                // remote-start-off text is shown.
                getActivity().runOnUiThread(() -> {
                    if (rcEnabled) {
                        tvCommandStatus.setText(cookTimeValue);
                        tvDishReadySubText.setVisibility(View.INVISIBLE);
                    } else {
                        tvCommandStatus.setText(R.string.remote_start_off);
                    }
                });

            }

        } else if (appliance2 != null && appliance2.getValue() != null && Integer.parseInt(appliance2.getValue()) <= 0 && cycleFinished) {
            // A set isDishReadyClicked consumes one finished update by hiding the panel; otherwise
            // the panel is shown, the controls are hidden and a running animation is stopped.
            if (isDishReadyClicked) {
                isDishReadyClicked = false;
                layoutDishReady.setVisibility(View.GONE);
                layout_controls.setVisibility(View.VISIBLE);
            } else {
                isStarted = false;
                layoutDishReady.setVisibility(View.VISIBLE);
                tvDishReadySubText.setVisibility(View.VISIBLE);
                tvDishReadySubText.setText("Go to your oven to check results.");
                // The temperature-reached text is used only when the probe reading is at or above
                // its target and a probe target was set when the start command was sent.
                if (foodProbeDisplayTemp != null && Integer.parseInt(foodProbeDisplayTemp.getValue()) >= Integer.parseInt(targetFoodProbeTemp.getValue())) {
                    if (foodprobeset) {
                        tvDishReadySubText.setText(R.string.temp_reached);
                    }
                }
                if (isAnimated) {
                    stopOvenAnimation();
                }
                layout_controls.setVisibility(View.GONE);
            }
        } else {
            layoutDishReady.setVisibility(View.GONE);
            layout_controls.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Turns a positive start delay in seconds into a clock time in "hh:mm a" form, and records
     * whether it falls on today's date for the delay-start status text.
     */
    private void calculateStartTime(EcpApplianceComponent appliance2) {
        if (appliance2 != null && appliance2.getValue() != null && Integer.parseInt(appliance2.getValue()) > 0) {
            Calendar time = Calendar.getInstance();
            int seconds;
            seconds = Integer.parseInt(appliance2.getValue());
            // The delay is counted from the phone's current time, not from any time reported by
            // the appliance.
            time.add(Calendar.SECOND, seconds);
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.UK);

            delayStartTime = sdf.format(time.getTime());
            // Only the day of the month is compared: at 23:30 a delay of 3600 seconds gives 00:30
            // on the next day, so istoday becomes false and the status says "tomorrow".
            if (Calendar.getInstance().get(Calendar.DATE) == time.get(Calendar.DATE)) {
                istoday = true;
                Log.d("checkcalender--- ", "today");
            } else {
                istoday = false;
                Log.d("checkcalender--- ", "tomorrow");
            }
        }

    }


    /**
     * Applies the fields set by updateData to the views; the order of the blocks matters because
     * later blocks, such as stop, cycle finished and delay start, override text and visibility set
     * by earlier ones.
     */
    private void updateUI() {
        Log.d("stateChange--- ", "inside updateUI in Oven Screen");
        // Keeps the main layout's time picker on the reported duration; this fires onTimeChanged,
        // which recomputes test.
        picker.setHour(cookhr);
        picker.setMinute(cookmin);

        getActivity().runOnUiThread(() -> {

            if (!targetTemperature.equals("")) {
                tvtargettemperature.setText(targetTemperature);
                tvtargettemperature.setTextSize(32);
                selectedTemperature.setText(targetTemperature);
            }

            if (!displayTemperature.equals("")) {
                tvtemperature.setText(displayTemperature);
                tvtemperature.setTextSize(32);
            }

            // Both strings carry "°C", so this compares the full labels; when the oven is at its
            // set temperature the large display either swaps to probe mode or shows only the
            // target.
            if (displayTemperature.equals(targetTemperature)) {
                // Probe mode is used when a probe target above zero is set and the probe is
                // inserted; the probe reading and probe target take the large display and the oven
                // target moves to the sensor line.
                if (targetFoodProbeTemp != null && targetFoodProbeTemp.getValue() != null && Integer.parseInt(targetFoodProbeTemp.getValue()) > 0 && (applianceFoodProbeInsertionState.getValue().equals("1"))) {
                    tvtemperature.setText(foodProbeDisplayTemparature);
                    tvtargettemperature.setText(targetFoodProbeTemperature);
                    tvSensor.setText(targetTemperature);
                    iv_fan.setImageDrawable(getResources().getDrawable(R.drawable.ic_food_sensor_white));
                    tvSensor.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fan_small, 0, 0, 0);
                } else {
                    tvtemperature.setVisibility(View.GONE);
                    tvtargettemperature.setTextSize(42);
                }
            } else {
                tvtemperature.setVisibility(View.VISIBLE);
            }

            showToastBasedOnState();
            // In this state the main button becomes STOP and the wave animation is started once;
            // isAnimated prevents starting it twice.
            if (applianceStatusStart) {
                isStarted = true;
                delayStartBtns.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);
                button.disableLoadingState();
                button.setText("STOP");
                if (!isAnimated) {
                    showOvenAnimation();
                }
            }

            // In this state the button becomes START, the probe view falls back to the live
            // reading unless a probe target is set with the probe inserted, and any animation is
            // stopped.
            if (applianceStatusStop) {
                tvtemperature.setVisibility(View.GONE);
                tvtargettemperature.setText(targetTemperature);
                iv_fan.setImageDrawable(getResources().getDrawable(R.drawable.ic_fan));
                tvSensor.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sensor, 0, 0, 0);

                // When no valid probe target exists, foodTempSelected is reset to the "-1°C"
                // marker and the picker to its first entry.
                if (targetFoodProbeTemp != null && applianceFoodProbeInsertionState != null) {
                    if (targetFoodProbeTemp.getValue() != null && Integer.parseInt(targetFoodProbeTemp.getValue()) > 0 && applianceFoodProbeInsertionState.getValue().equals("1")) {
                        tvSensor.setText(targetFoodProbeTemperature);
                    } else {
                        tvSensor.setText(foodProbeDisplayTemparature);
                        foodTempSelected = "-1°C";
                        foodTempPicker.setValue(0);
                        selectedFoodTemp.setText("--°C");
                        tv_soundAlarm.setVisibility(View.INVISIBLE);
                        removeBtnUnselect(tvFoodSensorRemove);
                    }
                }
                tvtargettemperature.setTextSize(42);
                isStarted = false;
                delayStartBtns.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);
                button.disableLoadingState();
                button.setText("START");
                if (rcEnabled) {
                    tvCommandStatus.setText("Ready to start");
                }
                if (isAnimated) {
                    stopOvenAnimation();
                }
            }

            // After a finished cycle all setting controls are disabled and dimmed, so no further
            // settings can be changed from this screen.
            if (cycleFinished) {
                cv_food_sensor.setEnabled(false);
                cvDelayStart.setEnabled(false);
                layout_function.setEnabled(false);
                layout_temp.setEnabled(false);
                layout_cook_time.setEnabled(false);

                iv_food_sensor.setAlpha(0.25f);
                tvfood_sensor.setAlpha(0.25f);
                iv_delay_start.setAlpha(0.25f);
                tvdelay_start.setAlpha(0.25f);
                tvtemp_title.setAlpha(0.25f);
                selectedTemperature.setAlpha(0.25f);
                tvfunc.setAlpha(0.25f);
                tvFunctionName.setAlpha(0.25f);
                tvtimer_title.setAlpha(0.25f);
                tvtargetDuration.setAlpha(0.25f);


            }

            // A target temperature that is not both accessible and visible switches the screen to
            // the cleaning panel; otherwise the normal controls are shown unless the cycle has
            // finished.
            if (currentAppliance.getTargetTemparature() != null) {

                // Uses the component's raw access flag, not targetTemparatureAcesss, so a
                // single-value range does not count as inaccessible here.
                if (targetTemp.getAccess() && targetTemp.isVisibility()) {
                    Log.d("TargetTemparatureStatus--- " , "true");
                    if (!cycleFinished){
                layout_controls.setVisibility(View.VISIBLE);
                        layoutcleaning.setVisibility(View.GONE);
                    }
                } else {
                    Log.d("TargetTemparatureStatus--- " , "false");
                    layout_controls.setVisibility(View.GONE);
                    layoutcleaning.setVisibility(View.VISIBLE);
                    if (currentAppliance.getOvenProcessIdentifier() != null){
                        tvCleaningprogram.setText(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getOvenProcessIdentifier().getLocalizationKey()));
                    }else {
                        tvCleaningprogram.setText("Quick cleaning");
                    }


                    // Uses the remaining-time text while a countdown is positive and the target
                    // duration text otherwise.
                    if (timeToEnd != null && timeToEnd.getValue() != null && Integer.parseInt(timeToEnd.getValue()) > 0) {
                        tvTime.setText(cleaningTime);
                    } else {
                        tvTime.setText(targetDurationValue);
                    }

                    tvCleaningStatus.setText(applianceStateName);
                }
            }

            // In this state the main button is hidden and the two delay-start buttons are shown,
            // with the status line giving the scheduled start time from calculateStartTime.
            if (delayStartStatusStart) {
                button.setVisibility(View.GONE);
                delayStartBtns.setVisibility(View.VISIBLE);
                btn_one.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                btn_one.setText("CANCEL");
                btn_two.setText("START NOW");
                tvtemperature.setVisibility(View.GONE);
                tvtargettemperature.setText(targetTemperature);
                iv_fan.setImageDrawable(getResources().getDrawable(R.drawable.ic_fan));
                tvSensor.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sensor, 0, 0, 0);

                if (targetFoodProbeTemp != null && targetFoodProbeTemp.getValue() != null && Integer.parseInt(targetFoodProbeTemp.getValue()) > 0 && applianceFoodProbeInsertionState != null && !TextUtils.isEmpty(applianceFoodProbeInsertionState.getValue()) && applianceFoodProbeInsertionState.getValue().equals("1")) {
                    tvSensor.setText(targetFoodProbeTemperature);
                } else {
                    tvSensor.setText(foodProbeDisplayTemparature);
                    foodTempSelected = "-1°C";
                    foodTempPicker.setValue(0);
                    selectedFoodTemp.setText("--°C");
                    tv_soundAlarm.setVisibility(View.INVISIBLE);
                    removeBtnUnselect(tvFoodSensorRemove);
                }
                tvtargettemperature.setTextSize(42);

                // istoday and delayStartTime are set only when a positive start time was reported,
                // so they keep older values otherwise.
                if (istoday) {
                    tvCommandStatus.setText("Scheduled to start at " + delayStartTime);
                } else {
                    tvCommandStatus.setText("Scheduled to start tomorrow at " + delayStartTime);
                }
            }
        });
    }

    /**
     * Picks one banner and control state from the current flags. The checks run in order and the
     * first match wins: heating up, temperature reached, cooking stopped, sensor alarm, remote
     * control "3" with the door closed, remote control "2" with the door open or closed, probe
     * finished, and finally the default that enables the screen. The transition checks all need
     * previousState, so none of them match before the first event.
     */
    private void showToastBasedOnState() {
        // Each transition branch also calls enableScreen, releasing the lock set by
        // showProgressBarBanner.
        if (isHeatingUpStarted()) {
            if (getActivity() != null) {
                showBanner(getString(R.string.heating_up_started), "", true);
            }
            enableScreen();
        } else if (isOvenTempReached()) {
            if (getActivity() != null) {
                showBanner(getString(R.string.oven_temperature_reached), "", true);
            }
            enableScreen();
        } else if (previousState != null && previousState.getApplianceState() != null && !TextUtils.isEmpty(previousState.getApplianceState().getValue()) && Integer.parseInt(previousState.getApplianceState().getValue()) == 2 && applianceStatusStop) {
            // Matches when the previous state was "2" and the current state sets
            // applianceStatusStop.
            if (getActivity() != null) {
                showBanner(getString(R.string.cooking_stopped), "", true);
            }
            enableScreen();
        } else if (isSensorActionChangedToAlarm()) {
            // Matches when the probe was removed while a cook duration stays set; see
            // isSensorActionChangedToAlarm.
            if (getActivity() != null) {
                showBanner(getString(R.string.food_sensor_end_action_alarm), "", true);
            }
            enableScreen();
        } else if (remoteControl != null && remoteControl.getValue().equals("3") && applianceStatusStop && !doorOpen) {
            // Remote control "3" with the door closed in the stopped state keeps the main button
            // disabled, shows a persistent banner with a learn-more link, and still lets the user
            // change settings their access flags allow, including delay start.
            button.setEnabled(false);

            if (getActivity() != null) {
                button.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                tvCommandStatus.setText(R.string.remote_start_off);
                showBanner(getString(R.string.activate_remote_start_cooking), getString(R.string.learn_more), false);
            }
            cv_food_sensor.setEnabled(foodProbeDisplayTemparatureAcesss);
            cvDelayStart.setEnabled(true);
            layout_function.setEnabled(OvenProcessIdentifierAcesss);
            layout_temp.setEnabled(targetTemparatureAcesss);
            layout_cook_time.setEnabled(targetDurationAcesss);
            iv_food_sensor.setAlpha(foodProbeDisplayTemparatureAlpha);
            tvfood_sensor.setAlpha(foodProbeDisplayTemparatureAlpha);
            iv_delay_start.setAlpha(1.0f);
            tvdelay_start.setAlpha(1.0f);
            tvtemp_title.setAlpha(targetTemparatureAlpha);
            selectedTemperature.setAlpha(targetTemparatureAlpha);
            tvfunc.setAlpha(OvenProcessIdentifierAlpha);
            tvFunctionName.setAlpha(OvenProcessIdentifierAlpha);
            tvtimer_title.setAlpha(targetDurationAlpha);
            tvtargetDuration.setAlpha(targetDurationAlpha);
        } else if (remoteControl != null && remoteControl.getValue().equals("3") && applianceStatusStart && !doorOpen) {
            // Same as the previous branch for the running state, except delay start is disabled.
            button.setEnabled(false);

            if (getActivity() != null) {
                tvCommandStatus.setText(R.string.remote_start_off);
                button.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                showBanner(getString(R.string.activate_remote_start_running), getString(R.string.learn_more), false);
            }

            cv_food_sensor.setEnabled(foodProbeDisplayTemparatureAcesss);
            cvDelayStart.setEnabled(false);
            layout_function.setEnabled(OvenProcessIdentifierAcesss);
            layout_temp.setEnabled(targetTemparatureAcesss);
            layout_cook_time.setEnabled(targetDurationAcesss);
            iv_food_sensor.setAlpha(foodProbeDisplayTemparatureAlpha);
            tvfood_sensor.setAlpha(foodProbeDisplayTemparatureAlpha);
            iv_delay_start.setAlpha(0.25f);
            tvdelay_start.setAlpha(0.25f);
            tvtemp_title.setAlpha(targetTemparatureAlpha);
            selectedTemperature.setAlpha(targetTemparatureAlpha);
            tvfunc.setAlpha(OvenProcessIdentifierAlpha);
            tvFunctionName.setAlpha(OvenProcessIdentifierAlpha);
            tvtimer_title.setAlpha(targetDurationAlpha);
            tvtargetDuration.setAlpha(targetDurationAlpha);
        } else if (remoteControl != null && remoteControl.getValue().equals("2") && (applianceStatusStop || applianceStatusStart) && doorOpen) {
            // Remote control "2" with the door open disables the main button; the status shows a
            // close-the-door hint when stopped, or the countdown or running time when running.
            button.setEnabled(false);
            if (applianceStatusStop) {
                tvCommandStatus.setText(R.string.close_the_door);
            } else if (applianceStatusStart) {
                if (targetDuration != null && !TextUtils.isEmpty(targetDuration.getValue()) && Integer.parseInt(targetDuration.getValue()) > 0) {
                    tvCommandStatus.setText(cookTimeValue);
                } else {
                    tvCommandStatus.setText(runningTimeValue);
                }
            }
            if (getActivity() != null) {
                button.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                showBanner(getString(R.string.door_open), "", false);
            }

            cv_food_sensor.setEnabled(foodProbeDisplayTemparatureAcesss);
            cvDelayStart.setEnabled(false);
            layout_function.setEnabled(OvenProcessIdentifierAcesss);
            layout_temp.setEnabled(targetTemparatureAcesss);
            layout_cook_time.setEnabled(targetDurationAcesss);
            iv_food_sensor.setAlpha(foodProbeDisplayTemparatureAlpha);
            tvfood_sensor.setAlpha(foodProbeDisplayTemparatureAlpha);
            iv_delay_start.setAlpha(0.25f);
            tvdelay_start.setAlpha(0.25f);
            tvtemp_title.setAlpha(targetTemparatureAlpha);
            selectedTemperature.setAlpha(targetTemparatureAlpha);
            tvfunc.setAlpha(OvenProcessIdentifierAlpha);
            tvFunctionName.setAlpha(OvenProcessIdentifierAlpha);
            tvtimer_title.setAlpha(targetDurationAlpha);
            tvtargetDuration.setAlpha(targetDurationAlpha);
        } else if (remoteControl != null && remoteControl.getValue().equals("2") && (applianceStatusStop || applianceStatusStart) && !doorOpen) {
            // Remote control "2" with the door closed disables the main button and shows an
            // auto-dismissed error banner; the status line shows the remote-start-off text when
            // running and the state name otherwise.
            button.setEnabled(false);

            if (getActivity() != null) {
                if (applianceStatusStart) {
                    tvCommandStatus.setText(R.string.remote_start_off);
                } else {
                    tvCommandStatus.setText(applianceStateName);
                }

                button.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                showBanner(getString(R.string.remote_control_error), "", true);
            }
            cv_food_sensor.setEnabled(foodProbeDisplayTemparatureAcesss);
            cvDelayStart.setEnabled(false);
            layout_function.setEnabled(OvenProcessIdentifierAcesss);
            layout_temp.setEnabled(targetTemparatureAcesss);
            layout_cook_time.setEnabled(targetDurationAcesss);
            iv_food_sensor.setAlpha(foodProbeDisplayTemparatureAlpha);
            tvfood_sensor.setAlpha(foodProbeDisplayTemparatureAlpha);
            iv_delay_start.setAlpha(0.25f);
            tvdelay_start.setAlpha(0.25f);
            tvtemp_title.setAlpha(targetTemparatureAlpha);
            selectedTemperature.setAlpha(targetTemparatureAlpha);
            tvfunc.setAlpha(OvenProcessIdentifierAlpha);
            tvFunctionName.setAlpha(OvenProcessIdentifierAlpha);
            tvtimer_title.setAlpha(targetDurationAlpha);
            tvtargetDuration.setAlpha(targetDurationAlpha);
        } else if (isCookingFinished()) {
            // A persistent banner asks for a probe temperature; see isCookingFinished for when
            // this matches.
            if (getActivity() != null) {
                showBanner(getString(R.string.food_sensor_inserted_set_temperature), "", false);
            }
            enableScreen();
        } else {
            // No condition matched: any persistent banner is removed and all controls return to
            // their access-based state.
            dismissNonDismissibleBanner();
            button.setEnabled(true);
            if (getActivity() != null) {
                button.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
            }

            cv_food_sensor.setEnabled(foodProbeDisplayTemparatureAcesss);
            cvDelayStart.setEnabled(true);
            layout_function.setEnabled(OvenProcessIdentifierAcesss);
            layout_temp.setEnabled(targetTemparatureAcesss);
            layout_cook_time.setEnabled(targetDurationAcesss);
            iv_food_sensor.setAlpha(foodProbeDisplayTemparatureAlpha);
            tvfood_sensor.setAlpha(foodProbeDisplayTemparatureAlpha);
            iv_delay_start.setAlpha(1.0f);
            tvdelay_start.setAlpha(1.0f);
            tvtemp_title.setAlpha(targetTemparatureAlpha);
            selectedTemperature.setAlpha(targetTemparatureAlpha);
            tvfunc.setAlpha(OvenProcessIdentifierAlpha);
            tvFunctionName.setAlpha(OvenProcessIdentifierAlpha);
            tvtimer_title.setAlpha(targetDurationAlpha);
            tvtargetDuration.setAlpha(targetDurationAlpha);
            views.setAlpha(1.0f);
        }
    }


    /**
     * True only when the stopped flag and probe-inserted flag are both set and the probe target is
     * negative, as with the "-1" sent for no target.
     */
    private boolean isCookingFinished() {
        if (applianceStatusStop && FoodProbeInsertionStateStart) {
            if (targetFoodProbeTemp != null && !TextUtils.isEmpty(targetFoodProbeTemp.getValue())) {
                if (Integer.parseInt(targetFoodProbeTemp.getValue()) < 0) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * True when the previous update had the probe inserted ("1") with a duration above zero, and
     * now the probe state is "0" while a duration above zero is still set.
     */
    private boolean isSensorActionChangedToAlarm() {
        if (previousState != null && previousState.getApplianceFoodProbeInsertionState() != null && !TextUtils.isEmpty(previousState.getApplianceFoodProbeInsertionState().getValue()) && Integer.parseInt(previousState.getApplianceFoodProbeInsertionState().getValue()) == 1 && (previousState.getTargetDuration() != null && !TextUtils.isEmpty(previousState.getTargetDuration().getValue()) && Integer.parseInt(previousState.getTargetDuration().getValue()) > 0) && (FoodProbeInsertionStateStop)) {
            if (targetDuration != null && !TextUtils.isEmpty(targetDuration.getValue()) && (Integer.parseInt(targetDuration.getValue()) > 0)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the previous state was "2" with the probe inserted and its displayed temperature
     * below its target, and now the running flag and probe flag are set and the displayed and
     * target values are equal strings. For example 170 then 180 against a target of 180 matches.
     */
    private boolean isOvenTempReached() {
        if (previousState != null && previousState.getApplianceState() != null && !TextUtils.isEmpty(previousState.getApplianceState().getValue()) && Integer.parseInt(previousState.getApplianceState().getValue()) == 2 && previousState.getApplianceFoodProbeInsertionState() != null && !TextUtils.isEmpty(previousState.getApplianceFoodProbeInsertionState().getValue()) && Integer.parseInt(previousState.getApplianceFoodProbeInsertionState().getValue()) == 1) {
            if (previousState.getDisplayTemparature() != null && !TextUtils.isEmpty(previousState.getDisplayTemparature().getValue()) && previousState.getTargetTemparature() != null && !TextUtils.isEmpty(previousState.getTargetTemparature().getValue()) && Integer.parseInt(previousState.getDisplayTemparature().getValue()) < Integer.parseInt(previousState.getTargetTemparature().getValue())) {
                if (applianceStatusStart && FoodProbeInsertionStateStart) {
                    if (displayTemp != null && !TextUtils.isEmpty(displayTemp.getValue())) {
                        if (targetTemp != null && !TextUtils.isEmpty(targetTemp.getValue())) {
                            if (displayTemp.getValue().equals(targetTemp.getValue())) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Set by the main button when a start command is sent with a probe target above zero; read
     * only by the dish-ready text in calculateEndTime.
     */
    private boolean foodprobeset = false;

    /**
     * True when the previous state was "3" with the probe inserted, and now the running flag and
     * probe flag are set while the displayed temperature has not reached the target.
     */
    private boolean isHeatingUpStarted() {
        if (previousState != null && previousState.getApplianceState() != null && !TextUtils.isEmpty(previousState.getApplianceState().getValue()) && Integer.parseInt(previousState.getApplianceState().getValue()) == 3 && previousState.getApplianceFoodProbeInsertionState() != null && !TextUtils.isEmpty(previousState.getApplianceFoodProbeInsertionState().getValue()) && Integer.parseInt(previousState.getApplianceFoodProbeInsertionState().getValue()) == 1) {
            if (applianceStatusStart && FoodProbeInsertionStateStart) {
                if (displayTemp != null && !TextUtils.isEmpty(displayTemp.getValue())) {
                    if (targetTemp != null && !TextUtils.isEmpty(targetTemp.getValue())) {
                        if (!displayTemp.getValue().equals(targetTemp.getValue())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Enables the controls allowed by the access flags and restores their opacity; in delay-start
     * state only the two delay buttons are enabled and the main button is left as it is.
     */
    private void enableScreen() {
        if (delayStartStatusStart) {
            btn_one.setEnabled(true);
            btn_two.setEnabled(true);
        } else {
            delayStartBtns.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
            button.setEnabled(true);
            if (isAdded()) {
                button.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
            }
        }

        cv_food_sensor.setEnabled(foodProbeDisplayTemparatureAcesss);
        cvDelayStart.setEnabled(true);
        layout_function.setEnabled(OvenProcessIdentifierAcesss);
        layout_temp.setEnabled(targetTemparatureAcesss);
        layout_cook_time.setEnabled(targetDurationAcesss);
        iv_food_sensor.setAlpha(foodProbeDisplayTemparatureAlpha);
        tvfood_sensor.setAlpha(foodProbeDisplayTemparatureAlpha);
        iv_delay_start.setAlpha(1.0f);
        tvdelay_start.setAlpha(1.0f);
        tvtemp_title.setAlpha(targetTemparatureAlpha);
        selectedTemperature.setAlpha(targetTemparatureAlpha);
        tvfunc.setAlpha(OvenProcessIdentifierAlpha);
        tvFunctionName.setAlpha(OvenProcessIdentifierAlpha);
        tvtimer_title.setAlpha(targetDurationAlpha);
        tvtargetDuration.setAlpha(targetDurationAlpha);
        views.setAlpha(1.0f);
    }

    /**
     * Locks all setting controls while a command is pending; showProgressBarBanner calls it, and
     * the next state update re-enables through showToastBasedOnState.
     */
    private void disableScreen() {
        if (delayStartStatusStart) {
            btn_one.setEnabled(true);
            btn_two.setEnabled(true);
        } else {
            button.setVisibility(View.VISIBLE);
            delayStartBtns.setVisibility(View.GONE);
            button.setEnabled(false);
            button.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }
        cv_food_sensor.setEnabled(false);
        cvDelayStart.setEnabled(false);
        layout_function.setEnabled(false);
        layout_temp.setEnabled(false);
        layout_cook_time.setEnabled(false);
        iv_food_sensor.setAlpha(0.25f);
        tvfood_sensor.setAlpha(0.25f);
        iv_delay_start.setAlpha(0.25f);
        tvdelay_start.setAlpha(0.25f);
        tvtemp_title.setAlpha(0.25f);
        selectedTemperature.setAlpha(0.25f);
        tvfunc.setAlpha(0.25f);
        tvFunctionName.setAlpha(0.25f);
        tvtimer_title.setAlpha(0.25f);
        tvtargetDuration.setAlpha(0.25f);
    }

    /**
     * Animates a view's height between two pixel values and keeps its width at match-parent, which
     * is the -1 set in the listener.
     */
    public static void slideView(View view, int currentHeight, int newHeight) {
        ValueAnimator slideAnimator = ValueAnimator
                .ofInt(currentHeight, newHeight);

        slideAnimator.addUpdateListener(animation -> {
            Integer value = (Integer) animation.getAnimatedValue();
            view.getLayoutParams().height = value.intValue();
            view.getLayoutParams().width = -1;
            view.requestLayout();
        });


        AnimatorSet animationSet = new AnimatorSet();
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.play(slideAnimator);
        animationSet.start();
    }

    /**
     * Runs on the main thread for each state-change event with a true result: it saves the current
     * configuration as previousState, reloads it from ovensList, repaints, and clears the progress
     * banner unless a favourite is still being applied.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onStateChangeUpdateReceived(EcpStateChangeUpdatedEvent event) {
        Log.d("stateChange--- ", "response received in Oven Screen");
        if (event != null && event.getResult()) {
            // The old object is kept as it is, because refreshes always build a new object through
            // Gson.
            previousState = currentAppliance;
            if (OvenConfigParsing.ovensList.containsKey(appliance.getMachineSrNo() + ControlOvenFragment.modulePath)) {
                Gson gson = new Gson();
                currentAppliance = gson.fromJson(gson.toJson(OvenConfigParsing.ovensList.get(appliance.getMachineSrNo() + ControlOvenFragment.modulePath)), OvenApplianceConfig.class);
            }

            updateData();
            // While a favourite's program change is pending, the banner stays up until
            // setFavComponents, run by updateData above, has sent the remaining steps and set
            // isLastFavSent.
            if (isFavProgTriggered) {
                if (isLastFavSent) {
                    isLastFavSent = false;
                    isFavProgTriggered = false;
                    dismissProgressBarBanner();
                }
            } else {
                dismissProgressBarBanner();
            }
        }
    }

    /**
     * Show Animation of Oven
     */
    private void showOvenAnimation() {
        // Set first so updateUI does not start the animation again on the next update.
        isAnimated = true;
        Log.d("stateChange--- ", "Send CommandStart Case Success");
        // Grows the wave image by 50 pixels; stopOvenAnimation shrinks it by the same amount, so
        // the two calls must stay paired through isAnimated.
        slideView(wave_image, wave_image.getLayoutParams().height, wave_image.getLayoutParams().height + 50);
        Glide.with(getActivity()).load(R.drawable.oven_wave_animation).into(wave_image);
        // Moves the command layout's top margin from -63 to -133 pixels.
        animateView(-63, -133);
        sendCommandCase = "";
    }

    /**
     * Stop Animation of Oven
     */

    private void stopOvenAnimation() {
        // Cleared first so updateUI does not stop the animation twice.
        isAnimated = false;
        Log.d("stateChange--- ", "Send CommandStop Case Success");
        slideView(wave_image, wave_image.getLayoutParams().height, wave_image.getLayoutParams().height - 50);
        Glide.with(getActivity()).clear(wave_image);
        // The margin goes from -133 to -190 pixels, not back to the -63 used at the start of
        // showOvenAnimation.
        animateView(-133, -190);
        sendCommandCase = "";
    }


    /**
     * Change the top margin of the oven layout while animating
     *
     * @param fromDestination Initial margin from where animation will start
     * @param toDestination   Final margin where animation will end
     */

    private void animateView(int fromDestination, int toDestination) {
        ValueAnimator slideAnimator = ValueAnimator.ofInt(fromDestination, toDestination);
        slideAnimator.addUpdateListener(animation -> {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ovenLayout.getLayoutParams();
            layoutParams.setMargins(0, (Integer) animation.getAnimatedValue(), 0, 0);
            ovenLayout.setLayoutParams(layoutParams);
        });
        AnimatorSet animationSet = new AnimatorSet();
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.play(slideAnimator);
        animationSet.start();
    }

    /**
     * Updates the cook-time labels for the picker's hour and minute, and stores the total in test,
     * which is sent when the sheet closes or the background is tapped.
     */
    @Override
    public void onTimeChanged(TimePicker timePicker, int hr, int min) {
        String cookTime = "";
        // Zero hours and minutes hide the message and make the remove action inactive, since there
        // is nothing to remove.
        if (hr == 0 && min == 0) {
            cookTimeMessage.setVisibility(View.INVISIBLE);
            tvRemove.setClickable(false);
            removeBtnUnselect(tvRemove);
            cookTime = "0 min";
        } else if (hr > 0) {
            cookTime = hr + " hr " + min + " min";
            cookTimeMessage.setVisibility(View.VISIBLE);
            if (targetFoodProbeTemp != null && targetFoodProbeTemp.getValue() != null && Integer.parseInt(targetFoodProbeTemp.getValue()) > 0) {
                tv_soundAlarm.setText("Sound alarm");
                tv_soundAlarm.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_sound_alarm), null, null, null);
            }
            tvRemove.setClickable(true);
            removeBtnSelect(tvRemove);

        } else {
            cookTime = min + " min";
            cookTimeMessage.setVisibility(View.VISIBLE);
            if (targetFoodProbeTemp != null && targetFoodProbeTemp.getValue() != null && Integer.parseInt(targetFoodProbeTemp.getValue()) > 0) {
                tv_soundAlarm.setText("Sound alarm");
                tv_soundAlarm.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_sound_alarm), null, null, null);
            }
            tvRemove.setClickable(true);
            removeBtnSelect(tvRemove);
        }
        // Converts to seconds, the unit of TargetDuration: 1 hour 15 minutes gives 3600 + 900 =
        // 4500.
        test = hr * 60 * 60 + min * 60;
        tvCookTime.setText(cookTime);

    }


    /**
     * Call to Ecp
     *
     * @param appliance1 Appliance to which the command will be sent
     * @param module     Name of the component the command targets
     * @param namespace  NameSpace to which command will be sent
     * @param modulePath Module Path of the Appliance
     * @param value      Component value
     */
    private void sendCommandsToEcp(AllTypeAppliances appliance1, String module, String namespace, String modulePath, String value) {
        // Every command first disables the screen and shows the progress banner; the next
        // state-change event removes them, so a command with no reply leaves the screen locked.
        showProgressBarBanner();
        EcpUtils.Instance(getActivity().getApplicationContext()).sendCommandAsyncNative(appliance1, module, namespace, modulePath, value);
    }


    /**
     * Passes false as the fourth argument to the communicator for every banner shown here.
     */
    private void showBanner(String snackBarText, String linkifyText, boolean isAutoDismissible) {
        if (iOvenCommunicator != null) {
            iOvenCommunicator.showBanner(snackBarText, linkifyText, isAutoDismissible, false);

        }
    }

    /**
     * The screen is locked only when a communicator exists, so without one commands are sent with
     * the controls still enabled.
     */
    private void showProgressBarBanner() {
        if (iOvenCommunicator != null) {
            disableScreen();
            iOvenCommunicator.showProgressBarBanner(true);
        }
    }

    /**
     * Public so the host can clear the persistent banners, such as the remote-control and door
     * ones, from outside.
     */
    public void dismissNonDismissibleBanner() {
        if (iOvenCommunicator != null) {
            iOvenCommunicator.dismissNonDismissibleBanner();
        }
    }


    private void dismissProgressBarBanner() {
        if (iOvenCommunicator != null) {
            iOvenCommunicator.dismissProgressBarBanner();
        }
    }

    /**
     * Handles results forwarded from the activity: remote instructions reload and repaint,
     * function or favourite choices send commands, and delay start sends StartTime.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the remote-instruction screen, the configuration is reread, as it may have changed
        // while that screen was open.
        if (requestCode == Constants.REMOTE_INSTRUCTION_REQUEST_CODE && resultCode == Constants.REMOTE_INSTRUCTION_RESULT_CODE) {
            if (OvenConfigParsing.ovensList.containsKey(appliance.getMachineSrNo() + ControlOvenFragment.modulePath)) {
                Gson gson = new Gson();
                currentAppliance = gson.fromJson(gson.toJson(OvenConfigParsing.ovensList.get(appliance.getMachineSrNo() + ControlOvenFragment.modulePath)), OvenApplianceConfig.class);
            }
            updateData();
        } else if (requestCode == Constants.OVEN_FUNCTION_REQUEST_CODE && resultCode == Constants.OVEN_FUNCTION_RESULT_CODE && data != null) {
            if (data.hasExtra("functionValue")) {
                // A different program is sent using the program component's own name, namespace
                // and module path, and any selected favourite is dropped. The same program only
                // clears the favourite label and icon.
                if (!selectedFunctionValue.equalsIgnoreCase(data.getStringExtra("functionValue"))) {
                    selectedFunctionValue = data.getStringExtra("functionValue");
                    selectedConnectedFavourite = null;
                    refreshFav();
                    // ovenProcessIdentifier is set by getOvenFunctionListWithCategory, which ran
                    // before the function screen could open.
                    sendCommandsToEcp(appliance, ovenProcessIdentifier.getName(), ovenProcessIdentifier.getNameSpace(), ovenProcessIdentifier.getModulePath(), selectedFunctionValue);
                } else {
                    selectedConnectedFavourite = null;
                    if (getActivity() != null){
                        getActivity().runOnUiThread(() -> {
                            ivFav.setSelected(false);
                            tvOvenFunction.setText(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getOvenProcessIdentifier().getLocalizationKey()));
                        });

                    }

                }
                 // The function screen may return a changed favourites list, which replaces the
                 // local one.
                 if (data.hasExtra("favouriteList") && data.getSerializableExtra("favouriteList") != null) {
                     connectedAppFavouritesList = (List<ConnectedAppFavourites>) data.getSerializableExtra("favouriteList");
                 }
            }else if (data.hasExtra("favourite")){
                // A favourite that already matches the current settings is only shown; otherwise
                // its settings are replayed through sendFavMutlipleCommand.
                favouriteSelected = (ConnectedAppFavourites) data.getSerializableExtra("favourite");
                if (favouriteSelected != null) {
                    selectedConnectedFavourite = favouriteSelected;
                    if (!isSelectedFavExist(favouriteSelected)) {
                        getActivity().runOnUiThread(() -> ivFav.setSelected(false));
                        sendFavMutlipleCommand(favouriteSelected);
                    }else {
                        getActivity().runOnUiThread(() -> {
                            tvOvenFunction.setText(favouriteSelected.getCustomName());
                            ivFav.setSelected(true);
                        });

                    }

                }
                if (data.hasExtra("favouriteList") && data.getSerializableExtra("favouriteList") != null) {
                    connectedAppFavouritesList = (List<ConnectedAppFavourites>) data.getSerializableExtra("favouriteList");
                }
            }
        }else if (requestCode == Constants.OVEN_DELAY_START_REQUEST_CODE && resultCode == Constants.OVEN_DELAY_START_RESULT_CODE && data != null && data.hasExtra("start")){
            // The value chosen on the delay-start screen is sent unchanged as StartTime.
            sendCommandsToEcp(appliance, "StartTime", "com.ixretra.HaclV4", ControlOvenFragment.modulePath, data.getStringExtra("start"));
        }
    }

    /**
     * True when the favourite has the same program localization key as the current snapshot and
     * every one of the snapshot's steps matches; see compareSteps.
     */
    private boolean isSelectedFavExist(ConnectedAppFavourites favouriteSelected) {
        if (currentComponent != null) {
            if (favouriteSelected.getLocalizationKey().equals(currentComponent.getLocalizationKey())) {
                if (currentComponent.getSteps() != null) {
                    if (compareSteps(favouriteSelected) == currentComponent.getSteps().size()) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    /**
     * Replays a favourite. When the program differs, only the program is sent now and
     * isFavProgTriggered makes updateData send the steps once the appliance reports the new
     * program; when it is the same, the steps are sent right away.
     */
    private void sendFavMutlipleCommand(ConnectedAppFavourites favouriteSelected) {
        showProgressBarBanner();
        // currentComponent must have been built by checkFavourites, which needs a loaded program
        // component.
        if (!favouriteSelected.getValue().equals(currentComponent.getValue())) {
            isFavProgTriggered = true;
            sendCommandsToEcp(appliance, "OvenProcessIdentifier", "com.ixretra.HaclV4.Cooking", ControlOvenFragment.modulePath, favouriteSelected.getValue());
        } else {
            setFavComponents(favouriteSelected);
        }
    }

    /**
     * Sends one command per saved step, using each step's stored name, namespace, module path and
     * value; isLastFavSent then lets the event handler clear the favourite flags and the banner.
     */
    private void setFavComponents(ConnectedAppFavourites favouriteSelected) {
        Iterator<String> favKeys = favouriteSelected.getSteps().keySet().iterator();
        while (favKeys.hasNext()) {
            ComponentDetails component = favouriteSelected.getSteps().get(favKeys.next());
            if (component != null) {
                sendCommandsToEcp(appliance, component.getName(), component.getNameSpace(), component.getModulePath(), component.getStepBaseValue());
            }
        }
        // Set after all steps are sent, so onStateChangeUpdateReceived clears the favourite flags
        // on the same event that ran this method.
        isLastFavSent = true;
    }


    /**
     * Public wrapper so the host can unlock the controls.
     */
    public void enableUI() {
        enableScreen();
    }

    /**
     * Called by the host when an auto-dismissed banner closes, so the banner for the current
     * state, such as a persistent remote-control one, can be shown again.
     */
    public void onToastAutoDismiss() {
        showToastBasedOnState();
    }


    /**
     * Loads the favourites for this appliance, keyed "SN_" plus the serial, on the IO scheduler
     * and handles the result on the main thread; nothing is requested without a user session.
     */
    private void getFavourites() {
        if (GetLocalToken.Instance().getUserSession() != null) {
            Log.d("Favdata", "favrequest");
            // Uses the session's auth token; a failure is only logged and leaves the current list
            // in place.
            getFavourites.create(GetFavourites.Input.GetFavouritesRequest(GetLocalToken.Instance().getUserSession().getAuthToken(), "SN_" + appliance.getMachineSrNo()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultConsumer<Example>() {
                        @Override
                        protected void succeed(Example result) {
                            Log.d("Favourites: ", result.toString());
                            // The result list is cast to ArrayList and replaces the local list;
                            // isFavExist then picks the matching favourite, if any, for the label
                            // and icon.
                            connectedAppFavouritesList = (ArrayList<ConnectedAppFavourites>) result.getConnectedAppFavourites();
                            if (isFavExist()) {
                                Log.d("Favdata", "isFavTrue");
                                // views are updated on the UI thread
                                getActivity().runOnUiThread(() -> {
                                    if (selectedConnectedFavourite != null) {
                                        tvOvenFunction.setText(selectedConnectedFavourite.getCustomName());
                                    }
                                    ivFav.setSelected(true);
                                });
                            } else {
                                // No match clears the icon, but selectedConnectedFavourite is left
                                // as it is here.
                                getActivity().runOnUiThread(() -> ivFav.setSelected(false));
                            }
                        }

                        @Override
                        protected void fail(Result.Error error) {
                            Log.d("Favourites Error: ", "Failed");
                        }
                    });
        }
    }

    /**
     * Builds a favourite from the current program and the components gathered by updateData, and
     * saves it. An empty input adds a two-digit suffix, and a name already used gets the next
     * number after its last underscore.
     */
    private void invokeSaveFavAdapter(String text) {
        showProgressBarBanner();
        ConnectedAppFavourites connectedAppFavourites;
        // For empty input OnPositiveButtonClickWithInput has set "My_<function>", and num starts
        // at 0, so the first name is "My_<function>_01".
        if (TextUtils.isEmpty(text)) {
            num = num + 1;
            NumberFormat formatter = new DecimalFormat("00");
            favouriteName = favouriteName + "_" + formatter.format(num);
        }
        boolean nameExists = false;
        // Compares against the list loaded now; the getFavourites call made just before this
        // completes asynchronously and may not have replaced it yet.
        if (connectedAppFavouritesList != null && connectedAppFavouritesList.size() > 0) {
            for (ConnectedAppFavourites favourites : connectedAppFavouritesList) {
                if (favourites.getCustomName().equals(favouriteName)) {
                    nameExists = true;
                    break;
                }
            }
        }
        // The list is checked once: if "My_Grill_01" exists the suffix "01" is numeric, so num
        // becomes 2 and the name "My_Grill_02"; a name with no numeric suffix gets "_" plus the
        // next num.
        if (nameExists) {
            String favName = favouriteName.substring(favouriteName.lastIndexOf("_") + 1);
            NumberFormat formatter = new DecimalFormat("00");
            // Accepts an optional minus sign followed by digits.
            if (favName.matches("-?\\d+")) {
                num = Integer.parseInt(favName) + 1;
                favouriteName = favouriteName.substring(0, favouriteName.lastIndexOf("_")) + "_" + formatter.format(num);
            } else {
                num = num + 1;
                favouriteName = favouriteName + "_" + formatter.format(num);
            }
            Toast.makeText(getActivity(), favouriteName, Toast.LENGTH_SHORT).show();
        }

        // The request adds a single favourite under the "connectedAppFavorites" key, with the
        // serial and current time as check parameters.
        SaveFavouriteRequest request = new SaveFavouriteRequest();
        request.setToken(GetLocalToken.Instance().getUserSession().getAuthToken());
        // The request list below is a new local list that shadows the field of the same name, so
        // only the new favourite is sent.
        request.setKey("connectedAppFavorites");
        Values values1 = new Values();
        List<ConnectedAppFavourites> connectedAppFavouritesList = new ArrayList<>();
        connectedAppFavourites = new ConnectedAppFavourites();
        // The current time in milliseconds serves as the new favourite's id.
        connectedAppFavourites.setId(System.currentTimeMillis());
        connectedAppFavourites.setProgramID(currentAppliance.getOvenProcessIdentifier().getId());
        connectedAppFavourites.setCustomName(favouriteName);
        connectedAppFavourites.setLocalizationKey(currentAppliance.getOvenProcessIdentifier().getLocalizationKey());
        connectedAppFavourites.setValue(currentAppliance.getOvenProcessIdentifier().getValue());
        connectedAppFavourites.setMode("OVEN");
        connectedAppFavourites.setModulePath(currentAppliance.getOvenProcessIdentifier().getModulePath());
        connectedAppFavourites.setName(currentAppliance.getOvenProcessIdentifier().getName());
        connectedAppFavourites.setNameSpace(currentAppliance.getOvenProcessIdentifier().getNameSpace());
        Steps steps = new Steps();
        Map<String, ComponentDetails> stepsMap = new HashMap<>();
        // Only components captured by updateData are saved, that is target temperature, duration
        // and the program itself.
        if (ecpApplianceComponentList.size() > 0) {
            for (EcpApplianceComponent component : ecpApplianceComponentList) {
                ComponentDetails componentDetails = new ComponentDetails();
                componentDetails.setName(component.getName());
                componentDetails.setNameSpace(component.getNameSpace());
                componentDetails.setModulePath(component.getModulePath());
                componentDetails.setStepBaseLocalizationKey(EcpUtils.getConfigProfileLocaleString(getActivity(), "SN_" + appliance.getMachineSrNo(), component.getLocalizationKey()));
                componentDetails.setStepBaseValue(EcpUtils.getConfigProfileLocaleString(getActivity(), "SN_" + appliance.getMachineSrNo(), component.getValue()));
                // TargetTemperature is stored under "analogTemperature" and TargetDuration under
                // "analogSpinSpeed", the keys checkFavourites compares by. Other components keep
                // their own names.
                stepsMap.put(component.getName().equals("TargetTemperature") ? "analogTemperature" : component.getName().equals("TargetDuration") ? "analogSpinSpeed" :
                        component.getName(), componentDetails);
            }
        }
        steps.setSteps(stepsMap);
        connectedAppFavourites.setSteps(stepsMap);
        connectedAppFavouritesList.add(connectedAppFavourites);
        values1.setConnectedAppFavouritesList(connectedAppFavouritesList);
        request.setValues(values1);
        request.setOperation("add");
        // Check parameters are the "SN_" serial and a timestamp.
        List<String> checkParamsList = new ArrayList<>();
        checkParamsList.add("SN_" + appliance.getMachineSrNo());
        checkParamsList.add(String.valueOf(System.currentTimeMillis()));
        request.setCheckParams(checkParamsList);
        // The result is handled on the main thread; success adds the favourite locally, refreshes
        // from the server and selects the icon, and failure shows a retry banner and clears it.
        saveFavourites.create(SaveFavouriteUseCase.Input.initialize(request)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<SendFeedbackResponse>() {
            @Override
            protected void succeed(SendFeedbackResponse data) throws JSONException {
                dismissProgressBarBanner();
                showBanner("Favourite saved", "", true);
                // Qualified with ControlOvenFragment.this because a local list of the same name is
                // in scope.
                if (ControlOvenFragment.this.connectedAppFavouritesList == null) {
                    ControlOvenFragment.this.connectedAppFavouritesList = new ArrayList<>();
                }
                ControlOvenFragment.this.connectedAppFavouritesList.add(connectedAppFavourites);
                // Refetches so the list matches the server and the icon state is recomputed.
                getFavourites();
                ecpApplianceComponentList.clear();
                ivFav.setSelected(true);
                tvOvenFunction.setText(favouriteName);
            }

            @Override
            protected void fail(Result.Error error) {
                dismissProgressBarBanner();
                showBanner("Please try again!", "", true);
                ivFav.setSelected(false);
            }
        });

    }

    /**
     * Builds currentComponent, the snapshot of the running program with its target temperature and
     * duration as steps, in the same form invokeSaveFavAdapter saves, then refreshes the favourite
     * icon. Without a program component the previous snapshot is kept.
     */
    private void checkFavourites() {
        Log.d("Favdata", "checkFav");
        if (currentAppliance.getOvenProcessIdentifier() != null) {
            // The id is the current time and is not compared; matching uses the localization key
            // and the steps.
            currentComponent = new ConnectedAppFavourites();
            currentComponent.setId(System.currentTimeMillis());
            currentComponent.setProgramID(currentAppliance.getOvenProcessIdentifier().getId());
            // favouriteName and favMode may be null here; they are not part of the comparison.
            currentComponent.setCustomName(favouriteName);
            currentComponent.setLocalizationKey(currentAppliance.getOvenProcessIdentifier().getLocalizationKey());
            currentComponent.setValue(currentAppliance.getOvenProcessIdentifier().getValue());
            currentComponent.setMode(favMode);
            currentComponent.setModulePath(currentAppliance.getOvenProcessIdentifier().getModulePath());
            currentComponent.setName(currentAppliance.getOvenProcessIdentifier().getName());
            currentComponent.setNameSpace(currentAppliance.getOvenProcessIdentifier().getNameSpace());
            Steps steps = new Steps();
            Map<String, ComponentDetails> stepsMap = new HashMap<>();
            // Only temperature and duration are compared, even though saved favourites also
            // include the program component as a step.
            List<EcpApplianceComponent> ecpTempDurationList = new ArrayList<>();
            ecpTempDurationList.add(currentAppliance.getTargetTemparature());
            ecpTempDurationList.add(currentAppliance.getTargetDuration());

            if (ecpTempDurationList.size() > 0) {
                for (EcpApplianceComponent component : ecpTempDurationList) {
                    // A missing temperature or duration component is skipped, so the snapshot then
                    // has fewer steps to match.
                    if (component != null) {
                        ComponentDetails componentDetails = new ComponentDetails();
                        componentDetails.setName(component.getName());
                        componentDetails.setNameSpace(component.getNameSpace());
                        componentDetails.setModulePath(component.getModulePath());
                        componentDetails.setStepBaseLocalizationKey(EcpUtils.getConfigProfileLocaleString(getActivity(), "SN_" + appliance.getMachineSrNo(), component.getLocalizationKey()));
                        componentDetails.setStepBaseValue(EcpUtils.getConfigProfileLocaleString(getActivity(), "SN_" + appliance.getMachineSrNo(), component.getValue()));
                        stepsMap.put(component.getName().equals("TargetTemperature") ? "analogTemperature" : component.getName().equals("TargetDuration") ? "analogSpinSpeed" : component.getName(), componentDetails);
                    }
                }
            }
            steps.setSteps(stepsMap);
            currentComponent.setSteps(stepsMap);

            // refreshFav updates the icon and label from the new snapshot.
            refreshFav();
        }
    }

    /**
     * Selects or clears the favourite icon and sets the function label; with no loaded favourites
     * nothing changes.
     */
    private void refreshFav() {
        // An empty or missing list leaves the icon and label as they are.
        if (connectedAppFavouritesList != null && connectedAppFavouritesList.size() > 0) {
            if (isFavExist()) {
                if (selectedConnectedFavourite != null){
                    tvOvenFunction.setText(selectedConnectedFavourite.getCustomName());
                }
                Log.d("Favdata", "isFavTrue");
                ivFav.setSelected(true);
            } else {
                Log.d("Favdata", "isFavFalse");
                // No match drops the selected favourite and shows the program name.
                selectedConnectedFavourite = null;
                tvOvenFunction.setText(functionName);
                ivFav.setSelected(false);
            }
        }


    }

    /**
     * Thin wrapper over checkIsFavExist, which also sets selectedConnectedFavourite as a side
     * effect.
     */
    private boolean isFavExist() {
        if (this.checkIsFavExist()) {
            return true;
        }
        return false;
    }

    /**
     * Scans all favourites and returns true if any matches the snapshot's localization key and all
     * of its steps. The loop does not stop early, so when several favourites match, the last one
     * becomes selectedConnectedFavourite.
     */
    private boolean checkIsFavExist() {
        Log.d("Favdata", "checkIsFavExist");
        boolean isFav = false;
        if (connectedAppFavouritesList != null) {
            // Needs currentComponent to be built already, since its localization key is read
            // without a null check.
            for (ConnectedAppFavourites favourite : connectedAppFavouritesList) {
                if (favourite.getLocalizationKey().equals(currentComponent.getLocalizationKey())) {
                    if (currentComponent.getSteps() != null) {
                        int countSteps = compareSteps(favourite);
                        if (currentComponent.getSteps() != null && countSteps == currentComponent.getSteps().size()) {
                            isFav = true;
                            // Selecting the match here lets callers show its custom name.
                            selectedConnectedFavourite = favourite;
                        }
                    }
                }
            }
        }
        return isFav;
    }

    /**
     * Counts the snapshot's steps whose favourite counterpart has equal module path, name,
     * namespace, localized key and localized value. For example, a matching temperature with a
     * different duration gives 1 of 2, which callers treat as no match.
     */
    private int compareSteps(ConnectedAppFavourites favourite) {
        int countSteps = 0;
        if (currentComponent != null && currentComponent.getSteps() != null) {
            // Iterates over the snapshot's keys, so extra steps in the favourite, such as the
            // saved program component, do not affect the count.
            for (String key : currentComponent.getSteps().keySet()) {
                ComponentDetails favSteps = favourite.getSteps().get(key);
                ComponentDetails currentSteps = null;
                if (currentComponent.getSteps() != null) {
                    currentSteps = currentComponent.getSteps().get(key);
                }
                // A key missing from the favourite adds nothing to the count.
                if (favSteps != null && currentSteps != null) {
                    if (favSteps.getModulePath() != null && favSteps.getModulePath().equals(currentSteps.getModulePath())) {
                        if (favSteps.getName() != null && favSteps.getName().equals(currentSteps.getName())) {
                            if (favSteps.getNameSpace() != null && favSteps.getNameSpace().equals(currentSteps.getNameSpace())) {
                                if (favSteps.getStepBaseLocalizationKey() != null && favSteps.getStepBaseLocalizationKey().equals(currentSteps.getStepBaseLocalizationKey())) {
                                    if (favSteps.getStepBaseValue() != null && favSteps.getStepBaseValue().equals(currentSteps.getStepBaseValue())) {
                                        countSteps = countSteps + 1;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return countSteps;
    }


    /**
     * Receives the name typed in the save dialog; an empty name becomes "My_" plus the shown
     * function name, and invokeSaveFavAdapter then adds a numeric suffix.
     */
    @Override
    public void OnPositiveButtonClickWithInput(String inputText) {
        if (!TextUtils.isEmpty(inputText)) {
            favouriteName = inputText;
        } else {
            favouriteName = "My_" + tvFunctionName.getText().toString();
        }
        // Starts a refresh of the favourites, which completes after invokeSaveFavAdapter has
        // already begun.
        getFavourites();
        invokeSaveFavAdapter(inputText);
    }

    /**
     * Cancelling the save dialog needs no action.
     */
    @Override
    public void OnNegativeButtonClick() {

    }

    /**
     * Selections from the drop-down sheet have no effect.
     */
    @Override
    public void onSelectItem(String value) {

    }
}
