/*
 * Runs a fridge control screen. It loads five config objects keyed by the appliance serial plus a
 * module path, then resolves their localized labels on an io thread. On the main thread it binds
 * the selected compartment's temperature, the description and the options list. Temperature taps
 * are debounced through a handler before a command goes out, while option toggles and the drink
 * chill timer send at once. Every send shows a progress banner and disables controls. A later
 * EventBus result triggers a config reload and a banner chosen from the clicked flags and the last
 * stored SubFridgeStateChange.
 */
package com.ixretra.life.app.applianceOverview.fridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixretra.life.app.Application;
import com.ixretra.life.app.WebViewActivity;
import com.ixretra.life.app.adapters.OverviewOptionsAdapter;
import com.ixretra.life.app.applianceOverview.oven.IOvenCommunicator;
import com.ixretra.life.app.utils.Tools;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.model.talktous.CmsContentHubResponse;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.FridgeConfigParsing;
import com.ixretra.life.domain.model.Command;
import com.ixretra.life.domain.model.ConfigParsing.fridge.FridgeApplianceConfig;
import com.ixretra.life.domain.model.OverViewOptions;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.usecase.contenthub.EcoIndicatorUseCase;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.Events.Fridge.FridgeStateChangeUpdatedEvent;
import com.ixretra.life.domain.utils.Events.Fridge.SubFridgeStateChange;
import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is passed as the listener to the OverviewOptionsAdapter built in fetchOptionsList.
 * onSelectedOption matches the component names that addOptionList stores on each option.
 */
public class FridgeControlFragment extends Fragment implements OverviewOptionsAdapter.OptionsItemListener {
    private static final String TAG = "FridgeControlFragment";
    /**
     * Set only by newInstance. Banners and the disabling of controls around a command go through
     * it, and each of those calls is skipped while it is null.
     */
    private IOvenCommunicator fridgeCommunicator;
    private ImageButton ibMinus,ibPlus,ibBack,ibForward;
    private TextView tvTemperature,tvFlexiTemperature,tvDescription,tvDescriptionTitle;
    private  Button btnFridge, btnFlexFresh, btnFreezer;
    private ImageView backGroundImageView;
    private BottomSheetDialog dialog;

    public static final String FROM_DRINK_CHILL = "from_drink_chill";
    private LinearLayout layoutDrinkChillBtn, layoutTemperature, linearLayoutBottomSheetNumberPicker, layoutFlexiTemperature,
            layoutDrinkChillAdvisor;
    private CardView cvDrinkChill, cvFilter, cvDrinkChillAdvisor;
    /**
     * Values shown on screen and sent by temperatureSendingCommandRunnable. bindConfigToUi
     * overwrites the one for the selected compartment from its config, so an unsent edit is
     * replaced on the next bind.
     */
    private int fridgeCurrentTemperature = 0, flexiCurrentTemperature = 0, freezerCurrentTemperature = 0;
    /**
     * Built once by getTemperatureRange, guarded by a null check. flexiTempRange holds the freezer
     * target at index 0 when fc1Config has one, followed by one entry per xc1Config coefficient
     * step.
     */
    private List<Integer> fridgeTempRange, freezerTempRange,flexiTempRange;
    /**
     * Parallel to flexiTempRange: index i here holds the label and the description for
     * flexiTempRange entry i, so all three lists must be appended together.
     */
    private List<String> flexiTempRangeDesc,flexiTempRangeLocal;
    private String[] drinkChillTimeRange;
    private NumberPicker numberPicker;
    private TextView numberPickerHeader,numberPickerRemoveButton;
    private ProgressButton button;
    private List<OverViewOptions> overViewOptionsList;
    private RecyclerView recyclerViewOptions,dialogRecyclerView;
    /**
     * Each flag is set when the matching command is sent. showToastMessage clears it once the
     * stored SubFridgeStateChange reports that feature changed, and uses it to pick which result
     * banner to show.
     */
    private boolean isDrinkChillClicked = false, isQuickFreezeClicked = false, isQuickChillOClicked = false, isIceMakerClicked = false;
    /**
     * Direction of the last toggle of each feature, read by showToastMessage to choose the on or
     * off banner text.
     */
    boolean isQuickFreezeOn = false, isQuickChillOn = false, isIceMakerOn = false;
    private AppCompatImageView ivEcoIndicator;
    private String ecoIndicatorUrl;
    /**
     * selectedDrinkChillTime holds the picker's display text, such as "15 Min" or "-- Min".
     * selectedDrinkChillInMinute holds the minutes as text, such as "15", for the drink chill
     * banner.
     */
    private String selectedDrinkChillTime,selectedDrinkChillInMinute;

    /**
     * Last sub-state event received; showToastMessage reads it to learn which feature changed.
     */
    private SubFridgeStateChange subFridgeStateChange;

    /**
     * fetchConfig appends each path to the machine serial to form config keys, and
     * sendCommandsToEcp passes the same path as the module of a command. The four child paths all
     * extend MODULE_PATH.
     */
    private static final String MODULE_PATH = "/HaclV4/CR1";
    private static final String MODULE_PATH_RC1 = "/HaclV4/CR1/RC1";
    private static final String MODULE_PATH_FC1 = "/HaclV4/CR1/FC1";
    private static final String MODULE_PATH_XC1 = "/HaclV4/CR1/XC1";
    private static final String MODULE_PATH_IC1 = "/HaclV4/CR1/IC1";


    /*Config*/
    private FridgeApplianceConfig mainConfig, rc1Config,fc1Config,xc1Config,ic1Config;
    /**
     * Localized strings resolved in bindConfigToUi on an io thread and read afterwards on the main
     * thread in onComplete and in the description and options code.
     */
    private String drinkChillLocalKey,drinkChillDescKey,quickFreezeLocalKey,quickFreezeDescKey,quickChillLocalKey
            ,quickChillDescKey,fridgeCompartmentNameLocalKey,fridgeCompartmentNameDescKey,flexiCompartmentNameLocalKey,
            freezerCompartmentNameLocalKey,iceMakerLocalKey, iceMakerDescKey;
    private String flexiCompartmentNamDescKey,freezerCompartmentNameDescKey;

    /**
     * Tracks whether the background GIF is running, so showAnimation and stopAnimation act only on
     * a real change of state.
     */
    private boolean isAnimated;
    private final float disableOpacity = 0.25f;

    /**
     * Selects which config, which temperature field and which description the controls and
     * bindConfigToUi use.
     */
    enum Compartment {FRIDGE, FLEX_FRESH, FREEZER}

    /**
     * Starts at FRIDGE. The compartment buttons, the drink chill paths and onCreateView change it,
     * and each change is followed by a rebind.
     */
    private Compartment compartment = Compartment.FRIDGE;
    private AllTypeAppliances appliance;
    @Inject
    EcoIndicatorUseCase ecoIndicatorUseCase;

    /**
     * Debounce window: repeated taps within 1500 ms restart the wait, so only the last value is
     * sent.
     */
    private static final int COMMAND_TEMPERATURE_DELAY_IN_MILLIS = 1500;
    /**
     * Static, so one handler is shared by all instances. Each instance posts and removes its own
     * temperatureSendingCommandRunnable.
     */
    public static Handler commandTemperatureHandler = new Handler();

    /**
     * The communicator is not put into the bundle; it is held only in the field. The drink chill
     * flag goes into the arguments and is read in onCreateView.
     */
    public static FridgeControlFragment newInstance(IOvenCommunicator communicator, boolean isFromDrinkChill) {
        FridgeControlFragment fragment = new FridgeControlFragment();
        Bundle b = new Bundle();
        b.putBoolean(FROM_DRINK_CHILL, isFromDrinkChill);
        fragment.setArguments(b);
        fragment.fridgeCommunicator = communicator;
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded so a repeated onStart does not register twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(FridgeControlFragment.this))
            EventBus.getDefault().register(FridgeControlFragment.this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here means no events reach the fragment while it is stopped.
        if (EventBus.getDefault().isRegistered(FridgeControlFragment.this))
            EventBus.getDefault().unregister(FridgeControlFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fridge_control, container, false);
        ((Application) getActivity().getApplication()).getAppComponent().inject(this);
        // The host activity's intent supplies the appliance. fetchConfig reads its serial, and the
        // filter and drink chill advisor screens receive it again under the same key.
        appliance = (AllTypeAppliances) getActivity().getIntent().getSerializableExtra("applianceDetails");
        fetchEcoIndicatorURL();
        // initView must run before fetchConfig because bindConfigToUi writes into the views it
        // looks up.
        initView(view);
        fetchConfig();

        //opened from drink chill: show the banner and select the freezer
        if (getArguments() != null && getArguments().getBoolean(FROM_DRINK_CHILL)) {
            // The drink chill value is in seconds, so "1200" shows 20 minutes, and "0" is shown
            // when mainConfig is null. The UI half of bindConfigToUi is posted to the main thread,
            // so it runs after this method returns and already sees FREEZER.
            showBannerMessage(getString(R.string.drink_chill_onn, mainConfig != null ? String.valueOf(Integer.parseInt(mainConfig.getDrinkChill().getValue()) / 60) : "0"), "", true, false);
            compartment = Compartment.FREEZER;
        }

        return view;
    }

    /**
     * A successful update reloads all five configs, rebinds the screen, re-enables the controls
     * disabled in sendCommandsToEcp, and shows the matching banner. A failed update dismisses the
     * progress banner and re-enables the controls.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onStateChangeUpdateReceived(FridgeStateChangeUpdatedEvent event) {
        // A null event is ignored. A failed one only dismisses progress, so the screen keeps its
        // previous bound values.
        if (event != null && event.isSuccess()) {
            fetchConfig();
            dismissProgressBarBanner();
            showToastMessage();
        } else if (event != null) {
            dismissProgressBarBanner();
        }
    }


    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onStateChangeUpdateReceived(SubFridgeStateChange event) {
        if (event != null) {
            // Stored only. showToastMessage reads it when the next FridgeStateChangeUpdatedEvent
            // arrives.
            subFridgeStateChange = event;
        }
    }

    private void initView(View view) {
        // The toolbar belongs to the host activity, so its colour and title change for the whole
        // activity.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.fridge_background));
        toolbar.setTitle(getString(R.string.fridge));
        ibMinus = view.findViewById(R.id.iv_minus);
        ibPlus = view.findViewById(R.id.iv_plus);
        ibBack = view.findViewById(R.id.iv_back);
        ibForward = view.findViewById(R.id.iv_forward);
        tvTemperature = view.findViewById(R.id.tv_temperature);
        tvFlexiTemperature = view.findViewById(R.id.tv_flexi_temperature);
        btnFridge = view.findViewById(R.id.button_fridge);
        btnFlexFresh = view.findViewById(R.id.button_flex_fresh);
        btnFreezer = view.findViewById(R.id.button_freezer);
        button = view.findViewById(R.id.button);
        layoutDrinkChillBtn = view.findViewById(R.id.layout_drink_chill_btn);
        tvDescription = view.findViewById(R.id.tv_desc);
        tvDescriptionTitle = view.findViewById(R.id.tv_desc_title);
        ivEcoIndicator = view.findViewById(R.id.iv_eco);
        recyclerViewOptions = view.findViewById(R.id.rv_options);
        // Created once and reused. showDrinkChillTimePicker gives it new content each time it
        // opens.
        dialog = new BottomSheetDialog(getContext());//To show bottom sheet
        cvDrinkChillAdvisor = view.findViewById(R.id.cv_drink_chill_advisor);
        cvFilter = view.findViewById(R.id.cv_filter);
        layoutTemperature = view.findViewById(R.id.layout_temperature);
        layoutFlexiTemperature = view.findViewById(R.id.layout_flexi_temperature);
        // Hidden until the FLEX_FRESH compartment is bound, which swaps it with layoutTemperature.
        layoutFlexiTemperature.setVisibility(View.GONE);
        layoutDrinkChillAdvisor = view.findViewById(R.id.layout_drink_chill_advisor);
        backGroundImageView = view.findViewById(R.id.imageView);

        cvFilter.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), FilterActivity.class);
            intent.putExtra("applianceDetails", appliance);
            startActivity(intent);
        });

        // Each compartment button only changes compartment and rebinds the whole screen. That also
        // resolves every locale string again on the io thread.
        btnFridge.setOnClickListener(v -> {
            compartment = Compartment.FRIDGE;
            bindConfigToUi();
        });

        btnFlexFresh.setOnClickListener(v -> {
            compartment = Compartment.FLEX_FRESH;
            bindConfigToUi();
        });
        
        btnFreezer.setOnClickListener(v -> {
            compartment = Compartment.FREEZER;
            bindConfigToUi();
        });

        //CANCEL DRINKS CHILL TIMER
        button.setOnClickListener(v -> {
            // Loading state is entered for any main button state, but only CANCER_TIMER sends
            // anything. It sends "-1", which turns the drink chill timer off.
            button.enableLoadingState();
            switch (mainButtonState) {
                case CANCER_TIMER:
                    if (mainConfig != null && mainConfig.getDrinkChill() != null) {
                        isDrinkChillClicked = true;
                        sendCommandsToEcp(appliance,
                                mainConfig.getDrinkChill().getName(),
                                mainConfig.getDrinkChill().getNameSpace(),
                                MODULE_PATH, "-1");
                    }
                    break;
            }
        });

        ibBack.setOnClickListener(view1 -> {
            // Steps one entry back in flexiTempRange. If the current value is not in the list,
            // indexOf gives -1, the index becomes -2 and nothing happens. Reaching index 0 selects
            // the freezer entry, which the runnable sends as the clone command.
            if (xc1Config == null)
                return;

            int indexNumber = flexiTempRange.indexOf(flexiCurrentTemperature) -1;
            if(indexNumber >= 0){
                flexiCurrentTemperature  = flexiTempRange.get(indexNumber);
                tvFlexiTemperature.setText(flexiTempRangeLocal.get(indexNumber));
                tvDescriptionTitle.setText(flexiCurrentTemperature+"°C");
                tvDescription.setText(flexiTempRangeDesc.get(indexNumber));
                //wait before sending the command
                removeCommandTimer();
                startCommandTimer();
            }
        });

        ibForward.setOnClickListener(view1 -> {
            if (xc1Config == null)
                return;

            // Steps one entry forward. If the current value is missing, indexOf gives -1, so the
            // index is 0 and the first entry is selected.
            int indexNumber = flexiTempRange.indexOf(flexiCurrentTemperature) + 1;
            if(indexNumber <= flexiTempRange.size()-1){
                flexiCurrentTemperature  = flexiTempRange.get(indexNumber);
                tvFlexiTemperature.setText(flexiTempRangeLocal.get(indexNumber));
                tvDescriptionTitle.setText(flexiCurrentTemperature+"°C");
                tvDescription.setText(flexiTempRangeDesc.get(indexNumber));
                //wait before sending the command
                removeCommandTimer();
                startCommandTimer();
            }
        });

        //DECREASE TEMPERATURE BUTTON
        ibMinus.setOnClickListener(view1 -> {
            // There is no FLEX_FRESH case, so minus and plus do nothing there; that compartment
            // uses ibBack and ibForward. Every accepted tap restarts the debounce timer.
            switch (compartment) {
                case FRIDGE:
                    // Both sides are scaled by the exponent. With increment "1", min "2" and
                    // exponent "0", a value of 3 goes to 2, and the next tap is refused because 1
                    // is below 2.
                    if (rc1Config != null && fridgeCurrentTemperature - convertValueBasedOnExponent(rc1Config.getCoefficient().getIncrement(), rc1Config.getExponent().getValue()) >= convertValueBasedOnExponent(rc1Config.getCoefficient().getMinValue(), rc1Config.getExponent().getValue())) {
                        fridgeCurrentTemperature -= convertValueBasedOnExponent(rc1Config.getCoefficient().getIncrement(), rc1Config.getExponent().getValue());
                        tvTemperature.setText(fridgeCurrentTemperature + "°C");
                        //wait before sending the command
                        removeCommandTimer();
                        startCommandTimer();
                    }
                    break;
                case FREEZER:
                    if (fc1Config != null && freezerCurrentTemperature - convertValueBasedOnExponent(fc1Config.getCoefficient().getIncrement(), fc1Config.getExponent().getValue()) >= convertValueBasedOnExponent(fc1Config.getCoefficient().getMinValue(), fc1Config.getExponent().getValue())) {
                        freezerCurrentTemperature -= convertValueBasedOnExponent(fc1Config.getCoefficient().getIncrement(), fc1Config.getExponent().getValue());
                        tvTemperature.setText(freezerCurrentTemperature + "°C");
                        //wait before sending the command
                        removeCommandTimer();
                        startCommandTimer();
                    }
                    break;
            }
        });

        //INCREASE TEMPERATURE BUTTON
        ibPlus.setOnClickListener(view1 -> {
            switch (compartment) {
                case FRIDGE:
                    // Mirrors the minus check against the max value. A step is taken only if it
                    // stays at or below the scaled maximum.
                    if (rc1Config != null && fridgeCurrentTemperature + convertValueBasedOnExponent(rc1Config.getCoefficient().getIncrement(), rc1Config.getExponent().getValue()) <= convertValueBasedOnExponent(rc1Config.getCoefficient().getMaxValue(), rc1Config.getExponent().getValue())) {
                        fridgeCurrentTemperature += convertValueBasedOnExponent(rc1Config.getCoefficient().getIncrement(), rc1Config.getExponent().getValue());
                        tvTemperature.setText(fridgeCurrentTemperature + "°C");
                        removeCommandTimer();
                        startCommandTimer();
                    }
                    break;
                case FREEZER:
                    if (fc1Config != null && freezerCurrentTemperature + convertValueBasedOnExponent(fc1Config.getCoefficient().getIncrement(), fc1Config.getExponent().getValue()) <= convertValueBasedOnExponent(fc1Config.getCoefficient().getMaxValue(), fc1Config.getExponent().getValue())) {
                        freezerCurrentTemperature += convertValueBasedOnExponent(fc1Config.getCoefficient().getIncrement(), fc1Config.getExponent().getValue());
                        tvTemperature.setText(freezerCurrentTemperature + "°C");
                        removeCommandTimer();
                        startCommandTimer();
                    }
                    break;
            }
        });

        // The URL comes from fetchEcoIndicatorURL. Until it arrives, a tap shows an error dialog
        // instead.
        ivEcoIndicator.setOnClickListener(v -> launchEcoIndicatorUrl());
        cvDrinkChillAdvisor.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), DrinksChillAdvisorActivity.class);
            intent.putExtra("applianceDetails", appliance);
            // The result comes back in onActivityResult under DRINK_CHILL_REQUEST_CODE.
            startActivityForResult(intent, DRINK_CHILL_REQUEST_CODE);
        });
    }

    private final int DRINK_CHILL_REQUEST_CODE = 58;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from other requests, or cancelled ones, are ignored.
        if (requestCode == DRINK_CHILL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (mainConfig != null && mainConfig.getDrinkChill() != null) {
                isDrinkChillClicked = true;
                // The extra is in minutes and kept for the banner. The command takes seconds, so
                // 20 is sent as "1200". A missing extra reads as -1, which is stored as "-1" and
                // sent as "-60".
                selectedDrinkChillInMinute = String.valueOf(data.getIntExtra("estimate_duration",-1));
                sendCommandsToEcp(appliance,
                                            mainConfig.getDrinkChill().getName(),
                                            mainConfig.getDrinkChill().getNameSpace(),
                                            MODULE_PATH, String.valueOf(data.getIntExtra("estimate_duration",-1) * 60));
                // Set after sending, so the reload that follows a successful result binds the
                // freezer.
                compartment = Compartment.FREEZER;
            }
        }
    }


    /**
     * functions are responsible to fetch the data or config from SDK
     */
    private void fetchConfig(){

        // All five configs are re-read on each call, which happens at creation and after each
        // successful state change. Any of them may be null, and later code checks each one.
        mainConfig = FridgeConfigParsing.getFridgeConfig(appliance.getMachineSrNo() + MODULE_PATH);
        rc1Config = FridgeConfigParsing.getFridgeConfig(appliance.getMachineSrNo() + MODULE_PATH_RC1);
        fc1Config = FridgeConfigParsing.getFridgeConfig(appliance.getMachineSrNo() + MODULE_PATH_FC1);
        xc1Config = FridgeConfigParsing.getFridgeConfig(appliance.getMachineSrNo() + MODULE_PATH_XC1);
        ic1Config = FridgeConfigParsing.getFridgeConfig(appliance.getMachineSrNo() + MODULE_PATH_IC1);
        bindConfigToUi();
    }

    /**
     * componentName is the key that onSelectedOption compares against. unit carries the display
     * value: minutes text for drink chill, or the raw on/off value for toggles.
     */
    private void addOptionList(String name,String description,int drawable,int viewType, String unit, boolean access,String componentName){
        OverViewOptions overViewOptions = new OverViewOptions();
        overViewOptions.setTitle(name);
        overViewOptions.setDescription(description);
        overViewOptions.setDrawable(drawable);
        overViewOptions.setValue(unit);
        overViewOptions.setViewType(viewType);
        overViewOptions.setComponentName(componentName);
        overViewOptions.setAccess(access);
        overViewOptionsList.add(overViewOptions);
    }

    /*get config and add in the Options list*/
    private void fetchOptionsList(){

        // The list and its adapter are rebuilt on every bind, so option values follow the freshly
        // loaded configs.
        overViewOptionsList = new ArrayList<>();

        if(mainConfig != null && mainConfig.getDrinkChill() != null){

            if(mainConfig.getDrinkChill().isVisibility()){
                // "-1" means off. Any other value is seconds shown as whole minutes, so "1500"
                // becomes "25 " followed by the minutes string.
                String minutes = mainConfig.getDrinkChill().getValue().equals("-1") ? getString(R.string.off) : (Integer.parseInt(mainConfig.getDrinkChill().getValue()) / 60) + " " + getString(R.string.minutes);
                boolean  isAccess = mainConfig.getDrinkChill().getAccess();
                // While a timer is running the option is not accessible, whatever the config's
                // access flag says.
                if(!mainConfig.getDrinkChill().getValue().equals("-1"))isAccess = false;
                addOptionList(drinkChillLocalKey, drinkChillDescKey, R.drawable.ic_drink_chill,0,minutes,isAccess,"ReminderTime");
            }
        }

        // Unlike the other options, the ice maker has no visibility check and is always marked
        // accessible when its state exists.
        if(ic1Config != null && ic1Config.getApplianceState() != null){
            String isOn = ic1Config.getApplianceState().getValue();
            addOptionList(iceMakerLocalKey, iceMakerDescKey, R.drawable.ic_timer,1,isOn,true,"IceMaker");
        }

        if(fc1Config != null && fc1Config.getQuickFreeze() != null){

            if(fc1Config.getQuickFreeze().isVisibility()){
                String isOn = fc1Config.getQuickFreeze().getValue();
                boolean isAccess = fc1Config.getQuickFreeze().getAccess();
                addOptionList(quickFreezeLocalKey, quickFreezeDescKey, R.drawable.ic_quick_freeze,1,isOn,isAccess,"FastMode");
            }
        }

        if(rc1Config != null && rc1Config.getQuickChill() != null){

            if(rc1Config.getQuickChill().isVisibility()){
                String isOn = rc1Config.getQuickChill().getValue();
                boolean isAccess = rc1Config.getQuickChill().getAccess();
                addOptionList(quickChillLocalKey, quickChillDescKey, R.drawable.ic_quick_chill,1,isOn,isAccess,"FastMode1");
            }
        }

        /*set Options recyclerView*/
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Nested scrolling is turned off so the list scrolls with the surrounding layout.
        recyclerViewOptions.setLayoutManager(linearLayoutManager);
        recyclerViewOptions.setNestedScrollingEnabled(false);
        OverviewOptionsAdapter overviewOptionsAdapter = new OverviewOptionsAdapter(overViewOptionsList, getActivity(),this);
        recyclerViewOptions.setAdapter(overviewOptionsAdapter);

    }

    /*get the lang string from Ecp SDK*/
    private void bindConfigToUi() {

        // EcpUtils lookups run on Schedulers.io(), and the view updates in onComplete run on the
        // main thread. The UI half therefore always runs after the locale fields have been filled
        // in.
        Completable.create(emitter -> {

            if(mainConfig != null && mainConfig.getDrinkChill() != null){
                drinkChillLocalKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), mainConfig.getDrinkChill().getLocalizationKey());
                drinkChillDescKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), mainConfig.getDrinkChill().getDescriptionKey());
            }

            if(ic1Config != null && ic1Config.getCompartmentName() != null){
                iceMakerLocalKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), ic1Config.getCompartmentName().getLocalizationKey());
                iceMakerDescKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), ic1Config.getCompartmentName().getDescriptionKey());
            } else {
                // Fallback label when ic1Config has no compartment name. The description key is
                // left unchanged in this case.
                iceMakerLocalKey = "Ice Maker";
            }

            if(fc1Config != null && fc1Config.getQuickFreeze() != null){
                quickFreezeLocalKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), fc1Config.getQuickFreeze().getLocalizationKey());
                quickFreezeDescKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), fc1Config.getQuickFreeze().getDescriptionKey());
            }

            if(rc1Config != null && rc1Config.getQuickChill() != null) {
                quickChillLocalKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), rc1Config.getQuickChill().getLocalizationKey());
                quickChillDescKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), rc1Config.getQuickChill().getDescriptionKey());
            }

            if(rc1Config != null && rc1Config.getCompartmentName() != null){
                // The word "Compartment" is removed from the fridge label, so "Fridge Compartment"
                // becomes "Fridge " with a trailing space.
                fridgeCompartmentNameLocalKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), rc1Config.getCompartmentName().getLocalizationKey()).replace("Compartment", "");
                fridgeCompartmentNameDescKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), rc1Config.getCompartmentName().getDescriptionKey());
            }

            if(xc1Config != null && xc1Config.getCompartmentName() != null){
                flexiCompartmentNameLocalKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), xc1Config.getCompartmentName().getLocalizationKey());
                flexiCompartmentNamDescKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), xc1Config.getCompartmentName().getDescriptionKey());
            }

            if(fc1Config != null && fc1Config.getCompartmentName() != null){
                freezerCompartmentNameLocalKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), fc1Config.getCompartmentName().getLocalizationKey());
                freezerCompartmentNameDescKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), fc1Config.getCompartmentName().getDescriptionKey());
            }

            // Called after the freezer name strings are resolved, because it copies them into
            // index 0 of flexiTempRangeLocal and flexiTempRangeDesc.
            getTemperatureRange();
            emitter.onComplete();

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

                Log.d(TAG, "onComplete: " + String.valueOf(xc1Config));

                /*update label*/
                btnFreezer.setText(freezerCompartmentNameLocalKey);
                // Labels take whatever the io half resolved. A config without a compartment name
                // leaves its field as it was, or null before the first resolution.
                btnFridge.setText(fridgeCompartmentNameLocalKey);
                btnFlexFresh.setText(flexiCompartmentNameLocalKey);

                //update eco Indicator image
                if(mainConfig != null && mainConfig.getEcoMode() != null && mainConfig.getEcoMode().getValue().equals("1"))
                    ivEcoIndicator.setVisibility(View.VISIBLE);
                else
                    ivEcoIndicator.setVisibility(View.GONE);

                //update button switch state
                if (mainConfig != null && mainConfig.getDrinkChill() != null && mainConfig.getDrinkChill().getValue().equals("-1")) {
                    // A value of "-1" means no timer is running: the main button is hidden and the
                    // advisor is enabled. "0" makes the code send "-1". Any other value counts as
                    // a running timer: the cancel button, the time-left text and a dimmed advisor.
                    switchButton(MainButtonState.EMPTY);
                    cvDrinkChillAdvisor.setEnabled(true);
                    layoutDrinkChillAdvisor.setAlpha(1f);
                } else if(mainConfig != null && mainConfig.getDrinkChill() != null && mainConfig.getDrinkChill().getValue().equals("0")){
                    // Sending here also shows progress and disables controls, and the resulting
                    // event leads to a reload.
                    sendCommandsToEcp(appliance,
                            mainConfig.getDrinkChill().getName(),
                            mainConfig.getDrinkChill().getNameSpace(),
                            MODULE_PATH, "-1");
                } else {
                    switchButton(MainButtonState.CANCER_TIMER);
                    switchDescription(DescriptionState.DRINK_CHILL_TIMER_DESC);
                    cvDrinkChillAdvisor.setEnabled(false);
                    layoutDrinkChillAdvisor.setAlpha(0.25f);
                }

                /*Update btn state (show desc and update current temperature of selected compartment*/
                switch (compartment) {
                    // Each case swaps the two temperature layouts, reloads the compartment's value
                    // from config, updates the dimming and the description, highlights its button
                    // and starts or stops the background animation.
                    case FRIDGE:
                        layoutTemperature.setVisibility(View.VISIBLE);
                        layoutFlexiTemperature.setVisibility(View.GONE);
                        if (rc1Config != null && rc1Config.getTargetTemperature() != null) {
                            // Truncates toward zero, so a target of "4.7" is shown as 4.
                            fridgeCurrentTemperature = convertStringDoubleToInt(rc1Config.getTargetTemperature().getValue());
                            tvTemperature.setText(fridgeCurrentTemperature + "°C");

                            // The minus button is dimmed when the target equals the scaled
                            // minimum, and plus when it equals the maximum. Dimming only changes
                            // alpha; the bounds checks in the click handlers are what stop the
                            // step.
                            if (convertValueBasedOnExponent(rc1Config.getCoefficient().getMinValue(), rc1Config.getExponent().getValue()) == (int) Double.parseDouble(rc1Config.getTargetTemperature().getValue())) {
                                ibMinus.setAlpha(0.25f);
                                ibPlus.setAlpha(1f);
                            } else if (convertValueBasedOnExponent(rc1Config.getCoefficient().getMaxValue(), rc1Config.getExponent().getValue()) == (int) Double.parseDouble(rc1Config.getTargetTemperature().getValue())) {
                                ibPlus.setAlpha(0.25f);
                                ibMinus.setAlpha(1f);
                            } else {
                                ibMinus.setAlpha(1f);
                                ibPlus.setAlpha(1f);
                            }
                        }

                        switchDescription(DescriptionState.FRIDGE_DESC);

                        btnFridge.setAlpha(1);
                        btnFlexFresh.setAlpha(0.25f);
                        btnFreezer.setAlpha(0.25f);

                        // The animation plays in the fridge view only while quick chill reads "1".
                        if (rc1Config != null && rc1Config.getQuickChill() != null && rc1Config.getQuickChill().getValue().equals("1")) {
                            showAnimation(R.drawable.fridge_animation);
                        } else
                            stopAnimation();

                        break;
                    case FLEX_FRESH:
                        layoutTemperature.setVisibility(View.GONE);
                        layoutFlexiTemperature.setVisibility(View.VISIBLE);

                        if (xc1Config != null && xc1Config.getTargetTemperature() != null) {
                            // patchErnieDisplay maps some half values before truncation, so "0.5"
                            // becomes "0" and "-0.5" becomes "-3".
                            flexiCurrentTemperature = convertStringDoubleToInt(patchErnieDisplay(xc1Config.getTargetTemperature().getValue()));
                            // The loop sets the label of every entry equal to the current value.
                            // If several entries match, the last one wins.
                            for (int i = 0; i < flexiTempRange.size(); i++) {
                                if (flexiTempRange.get(i) == flexiCurrentTemperature)
                                    tvFlexiTemperature.setText(flexiTempRangeLocal.get(i));
                            }

                            // Forward is dimmed when the raw target equals the last range entry.
                            if(flexiTempRange.get(flexiTempRange.size() - 1) == (int) Double.parseDouble(xc1Config.getTargetTemperature().getValue())){
                                ibForward.setAlpha(0.25f);
                            } else
                                ibForward.setAlpha(1f);
                        }

                        // A clone value of "2" means the flexi compartment follows the freezer.
                        // The freezer temperature is shown and back is dimmed, because index 0 is
                        // already selected.
                        if(xc1Config != null && xc1Config.getCloneTargetTemperature() != null && xc1Config.getCloneTargetTemperature().getValue() != null && xc1Config.getCloneTargetTemperature().getValue().equals("2")
                                && fc1Config != null && fc1Config.getTargetTemperature() != null){

                            tvTemperature.setText(convertStringDoubleToInt(fc1Config.getTargetTemperature().getValue())+"°C");
                            ibBack.setAlpha(0.25f);
                        } else
                            ibBack.setAlpha(1f);

                        switchDescription(DescriptionState.FLEX_FRESH_DESC);

                        btnFridge.setAlpha(0.25f);
                        btnFlexFresh.setAlpha(1);
                        btnFreezer.setAlpha(0.25f);

                        stopAnimation();

                        break;
                    case FREEZER:

                        layoutTemperature.setVisibility(View.VISIBLE);
                        layoutFlexiTemperature.setVisibility(View.GONE);
                        if (fc1Config != null && fc1Config.getTargetTemperature() != null) {
                            // The freezer uses the same reload and dimming rules as the fridge,
                            // but against fc1Config.
                            freezerCurrentTemperature = convertStringDoubleToInt(fc1Config.getTargetTemperature().getValue());
                            tvTemperature.setText(freezerCurrentTemperature + "°C");
                            if (convertValueBasedOnExponent(fc1Config.getCoefficient().getMinValue(), fc1Config.getExponent().getValue()) == (int) Double.parseDouble(fc1Config.getTargetTemperature().getValue())) {
                                ibMinus.setAlpha(0.25f);
                                ibPlus.setAlpha(1f);
                            } else if (convertValueBasedOnExponent(fc1Config.getCoefficient().getMaxValue(), fc1Config.getExponent().getValue()) == (int) Double.parseDouble(fc1Config.getTargetTemperature().getValue())) {
                                ibPlus.setAlpha(0.25f);
                                ibMinus.setAlpha(1f);
                            } else {
                                ibMinus.setAlpha(1f);
                                ibPlus.setAlpha(1f);
                            }
                        }

                        // FREEZER_DESC writes only when drink chill is off, so a time-left text
                        // set earlier in onComplete stays visible.
                        switchDescription(DescriptionState.FREEZER_DESC);

                        btnFridge.setAlpha(0.25f);
                        btnFlexFresh.setAlpha(0.25f);
                        btnFreezer.setAlpha(1f);

                        if (fc1Config != null && fc1Config.getQuickFreeze() != null && fc1Config.getQuickFreeze().getValue().equals("1")) {
                            showAnimation(R.drawable.fridge_animation);
                        } else
                            stopAnimation();

                        break;
                }

                // Runs last, so the options use the locale strings and configs that were just
                // bound.
                fetchOptionsList();
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    /**
     * Shows progress and disables the controls before sending. They stay disabled until a
     * FridgeStateChangeUpdatedEvent arrives.
     */
    private void sendCommandsToEcp(AllTypeAppliances appliance, String feature, String nameSpace, String module, String value) {
        // Without an attached activity nothing is sent and no progress is shown.
        if (getActivity() == null)
            return;
        showProgressBarBanner();
        EcpUtils.Instance(getActivity().getApplicationContext()).sendCommandAsyncNative(appliance, feature, nameSpace, module, value);
    }

    private void  sendCommandsToEcp(List<Command> commandList){
        showProgressBarBanner();
        // Sends several commands in one call, with the same progress handling as the
        // single-command overload.
        EcpUtils.Instance(getContext()).sendMultipleCommandAsyncNative(appliance, commandList);
    }

    private void showProgressBarBanner(){
        if(getActivity() != null){
            // Posted with runOnUiThread so it can be called from any thread. Controls are disabled
            // only when a communicator is present.
            getActivity().runOnUiThread(() -> {
                if(fridgeCommunicator != null){
                    disableScreen(true);
                    fridgeCommunicator.showProgressBarBanner(true);
                }
            });
        }
    }

    private void dismissProgressBarBanner(){
        if(getActivity() != null){
            getActivity().runOnUiThread(() -> {
                if(fridgeCommunicator != null){
                    fridgeCommunicator.dismissProgressBarBanner();
                    // Controls are re-enabled only after the banner is dismissed, and only if a
                    // communicator is present.
                    disableScreen(false);
                }
            });
        }
    }

    private int convertStringDoubleToInt(String strDouble){
        // Returns 0 for null or empty text. Otherwise it truncates toward zero, so "-2.5" gives -2
        // and "4.9" gives 4.
        return !TextUtils.isEmpty(strDouble) ? (int) Double.parseDouble(strDouble) : 0;
    }

    /*disable the screen while sending commands*/
    private void disableScreen(boolean isDisable){
        if(isDisable){
            button.setEnabled(false);
            btnFridge.setEnabled(false);
            btnFlexFresh.setEnabled(false);
            btnFreezer.setEnabled(false);
            ibMinus.setEnabled(false);
            ibPlus.setEnabled(false);
            layoutDrinkChillBtn.setEnabled(false);
            recyclerViewOptions.setAlpha(0.25f);
            recyclerViewOptions.setEnabled(false);
            // numberPicker and its layout are assigned only in showDrinkChillTimePicker, so they
            // are touched only while the dialog is showing.
            if(dialog.isShowing()){
                numberPicker.setEnabled(false);
                linearLayoutBottomSheetNumberPicker.setAlpha(0.25f);
            }

        } else {
            button.setEnabled(true);
            btnFridge.setEnabled(true);
            btnFlexFresh.setEnabled(true);
            btnFreezer.setEnabled(true);
            ibMinus.setEnabled(true);
            ibPlus.setEnabled(true);
            layoutDrinkChillBtn.setEnabled(true);
            recyclerViewOptions.setAlpha(1f);
            recyclerViewOptions.setEnabled(true);
            if(dialog.isShowing()){
                numberPicker.setEnabled(true);
                linearLayoutBottomSheetNumberPicker.setAlpha(1f);
            }
        }
    }


    /*show the drink chill timer picker in a bottom sheet*/
    private void showDrinkChillTimePicker() {
        // When the dialog is already showing, nothing is rebuilt; otherwise a fresh view replaces
        // the dialog's content.
        if (!dialog.isShowing()) {
            View bottomSheetView = getLayoutInflater().inflate(R.layout.bottomsheet_number_picker_2, null);
            numberPicker = bottomSheetView.findViewById(R.id.numbPicker);
            numberPickerHeader = bottomSheetView.findViewById(R.id.title);
            linearLayoutBottomSheetNumberPicker = bottomSheetView.findViewById(R.id.bottom_sheet_number_picker);
            numberPickerRemoveButton = bottomSheetView.findViewById(R.id.tv_remove);
            numberPickerRemoveButton.setAlpha(0.25f);
            numberPickerRemoveButton.setEnabled(false);
            numberPickerHeader.setText(getString(R.string.drinks_chill_timer));

            if (mainConfig.getDrinkChill() != null) {
                // The config holds seconds and the picker shows minutes. For an increment of 300,
                // a min of 600 and a max of 1800, this gives a step of 5, a min of 10 and a max of
                // 30.
                int stepMinute = mainConfig.getDrinkChill().getIncrement() / 60;
                int minMinute = mainConfig.getDrinkChill().getMinValue() / 60;
                int maxMinute = mainConfig.getDrinkChill().getMaxValue() / 60;
                AtomicInteger selectedIndex = new AtomicInteger();

                // There is one entry per step plus the placeholder. With the numbers above, size
                // is (20/5)+1 = 5 and the array has 6 entries: "-- Min", then "10 Min" to "30
                // Min".
                int size = ((maxMinute - minMinute) / stepMinute) + 1;
                drinkChillTimeRange = new String[size + 1];

                for (int i = 0; i <= size; i++) {
                    if (i == 0) {
                        // Index 0 is the placeholder. Its "-" makes sentDrinkChillCommand treat it
                        // as no selection.
                        drinkChillTimeRange[i] = "-- Min";
                    } else {
                        drinkChillTimeRange[i] = String.valueOf(minMinute) + " Min";
                        minMinute = minMinute + stepMinute;
                    }
                }

                numberPicker.setMaxValue(drinkChillTimeRange.length - 1);
                numberPicker.setMinValue(0);
                // Wrapping lets the wheel go from the last time back to the placeholder.
                numberPicker.setWrapSelectorWheel(true);
                numberPicker.setDisplayedValues(drinkChillTimeRange);  //display the list


                //On remove
                numberPickerRemoveButton.setOnClickListener(view1 -> {
                    // Remove returns the picker to the placeholder and disables itself until
                    // another time is chosen.
                    numberPickerRemoveButton.setAlpha(0.25f);
                    numberPickerRemoveButton.setEnabled(false);
                    selectedDrinkChillTime = drinkChillTimeRange[0];
                    numberPicker.setValue(0);
                });

                numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {

                    //Keep the newly selected value from picker
                    selectedDrinkChillTime = picker.getDisplayedValues()[picker.getValue()];

                    // Finds the index of the chosen text. The remove button is enabled once a real
                    // time is selected.
                    for (int i = 0; i < drinkChillTimeRange.length; i++) {

                        if (drinkChillTimeRange[i].equals(selectedDrinkChillTime)) { //if selected value already exist
                            selectedIndex.set(i);
                        }

                        if (!selectedDrinkChillTime.equals("-- Min")) {
                            numberPickerRemoveButton.setAlpha(1f);
                            numberPickerRemoveButton.setEnabled(true);
                        }
                    }

                    // Displayed values and position are reapplied from the found index.
                    picker.setDisplayedValues(drinkChillTimeRange);
                    picker.setValue(selectedIndex.get());
                });
            }

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(bottomSheetView, layoutParams);
            // Swiping the sheet hidden sends the selected time.
            BottomSheetBehavior.from((View) bottomSheetView.getParent()).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {

                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        sentDrinkChillCommand();
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {

                }
            });

            // Cancelling also sends. sentDrinkChillCommand clears the selection, so when both
            // callbacks fire, only one command goes out.
            dialog.setOnCancelListener(dialogInterface -> sentDrinkChillCommand());
            dialog.show();
        }
    }

    private void sentDrinkChillCommand(){
        // Nothing is sent for no selection or for the "-- Min" placeholder.
        if (selectedDrinkChillTime != null && !selectedDrinkChillTime.contains("-")) {
            numberPickerRemoveButton.setAlpha(1f);
            // "15 Min" becomes "15". The command gets 15 × 60 = 900 seconds.
            selectedDrinkChillInMinute = selectedDrinkChillTime.replace("Min","").trim();
            // Cleared so a second dismissal callback does not resend.
            selectedDrinkChillTime = null;
            isDrinkChillClicked = true;
            int drinkChillTimeInSecond = Integer.parseInt(selectedDrinkChillInMinute) * 60;
            sendCommandsToEcp(appliance,
                    mainConfig.getDrinkChill().getName(),
                    mainConfig.getDrinkChill().getNameSpace(),
                    MODULE_PATH,
                    String.valueOf(drinkChillTimeInSecond));
            // The next bind after the result shows the freezer.
            compartment = Compartment.FREEZER;
        }
    }


    @Override
    public void onSelectedOption(String onOffOption) {

        // "FastMode" is the quick freeze option added from fc1Config in fetchOptionsList.
        if(onOffOption.equals("FastMode")){

            if(fc1Config.getQuickFreeze() != null){
                /*Toggle*/
                String onOff;
                String result = fc1Config.getQuickFreeze().getValue();

                // Toggle from the current config value: "0" sends "1", and any other value sends
                // "0".
                if(result.equals("0")){
                    isQuickFreezeOn = true;
                    onOff = "1";
                } else {
                    isQuickFreezeOn = false;
                    onOff = "0";
                }

                isQuickFreezeClicked = true;

                // Turning quick freeze on starts the animation at once in the freezer view.
                // Turning it off waits for the rebind, which calls stopAnimation.
                if(compartment.equals(Compartment.FREEZER) && isQuickFreezeOn) {
                    showAnimation(R.drawable.fridge_animation);
                }

                sendCommandsToEcp(appliance, fc1Config.getQuickFreeze().getName(), fc1Config.getQuickFreeze().getNameSpace(), MODULE_PATH_FC1,
                        onOff);
            }

        } else if(onOffOption.equals("FastMode1")){

            // "FastMode1" is the quick chill option from rc1Config. It toggles the same way and
            // sends to MODULE_PATH_RC1.
            if(rc1Config.getQuickChill() != null){
                /*Toggle*/
                String onOff;
                String result = rc1Config.getQuickChill().getValue();
                if(result.equals("0")){
                    isQuickChillOn = true;
                    onOff = "1";
                } else {
                    isQuickChillOn = false;
                    onOff = "0";
                }

                isQuickChillOClicked = true;

                if(compartment.equals(Compartment.FRIDGE) && isQuickChillOn) {
                    showAnimation(R.drawable.fridge_animation);
                }

                sendCommandsToEcp(appliance, rc1Config.getQuickChill().getName(), rc1Config.getQuickChill().getNameSpace(), MODULE_PATH_RC1,
                        onOff);
            }

        } else if(onOffOption.equals("ReminderTime")){

            // "ReminderTime" opens the drink chill picker. The command is sent when the sheet is
            // dismissed.
            showDrinkChillTimePicker();

        } else if(onOffOption.equals("IceMaker")){

            /*Toggle*/
            String onOff;
            // The current state is read from ApplianceState, but the command is sent through the
            // ExecuteCommand feature of ic1Config.
            String result = ic1Config.getApplianceState().getValue();
            if(result.equals("0")){
                isIceMakerOn = true;
                onOff = "1";
            } else {
                isIceMakerOn = false;
                onOff = "0";
            }

            isIceMakerClicked = true;

            sendCommandsToEcp(appliance, ic1Config.getExecuteCommand().getName(), ic1Config.getExecuteCommand().getNameSpace(), MODULE_PATH_IC1,
                    onOff);
        }
    }


    /*responsible to change the minus and positive steps value of Ernie appliance */
    private String patchErnieSteps(String value) {
        // Maps step values "-5" to "-30" and "5" to "0". All other values pass through unchanged.
        if (value.equals("-5"))
            return "-30";
        else if (value.equals("5"))
            return "0";
        else
            return value;
    }

    /*Responsible to patch the flexi display*/
    private String patchErnieDisplay(String value) {
        // The value is normalised first, so "3.50" and "3.5" both match "3.5" and become "3".
        // Values that do not match are returned as they came in.
        if (convertDoubleToOneDecimal(value).equals("-0.5"))
            return "-3";
        else if (convertDoubleToOneDecimal(value).equals("0.5"))
            return "0";
        else if (convertDoubleToOneDecimal(value).equals("3.5"))
            return "3";

        return value;
    }

    /**
     * Whole numbers lose the decimal part, so "3.0" becomes "3". Others keep Java's double text,
     * so "0.5" stays "0.5". Empty text becomes "0".
     */
    private String convertDoubleToOneDecimal(String value){
        String temp;
        if (!TextUtils.isEmpty(value)) {
            double doubleValue = Double.parseDouble(value);
            if (doubleValue == (long) doubleValue) {
                temp = String.format("%d", (long) doubleValue);
            } else {
                temp = String.format("%s", doubleValue);
            }

        } else {
            temp = "0";
        }

        return temp;
    }
    /**
     * responsible get the Fridge temperature from coefficient
     */
    public void getTemperatureRange() {

        //flexi temperature range
        if(xc1Config != null && xc1Config.getCoefficient() != null && xc1Config.getCoefficient().getSteps() != null && xc1Config.getExponent() != null && xc1Config.getExponent().getValue() != null && (flexiTempRange == null)){
            // Built only once. Later calls only refresh index 0 in the else branch.
            flexiTempRange = new ArrayList<>();
            flexiTempRangeLocal = new ArrayList<>();
            flexiTempRangeDesc = new ArrayList<>();

            /*add freezer temperature*/
            if(fc1Config.getTargetTemperature() != null){
                // Index 0 is the freezer target, labelled with the freezer compartment name. The
                // runnable sends the clone value "2" when this entry is chosen.
                flexiTempRange.add(convertStringDoubleToInt(fc1Config.getTargetTemperature().getValue()));
                flexiTempRangeLocal.add(freezerCompartmentNameLocalKey);
                flexiTempRangeDesc.add(freezerCompartmentNameDescKey);
            }

            for (int i = 0; i < xc1Config.getCoefficient().getSteps().size(); i++) {
                // Each step is patched, then scaled. A step of "-5" becomes "-30", and with
                // exponent "0" the stored value is -30.
                flexiTempRange.add(convertValueBasedOnExponent(patchErnieSteps(xc1Config.getCoefficient().getSteps().get(i).getValue()), xc1Config.getExponent().getValue()));
                String localeKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), xc1Config.getCoefficient().getSteps().get(i).getLocalizationKey());
                // A resolved label starting with "com" is stored as an empty string, so the index
                // stays aligned with flexiTempRange.
                flexiTempRangeLocal.add(localeKey.startsWith("com") ? "" : EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), xc1Config.getCoefficient().getSteps().get(i).getLocalizationKey()));
                flexiTempRangeDesc.add(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), xc1Config.getCoefficient().getSteps().get(i).getDescriptionKey()));
            }

        } else if (flexiTempRange != null && !flexiTempRange.isEmpty() && fc1Config != null && fc1Config.getTargetTemperature() != null) {
            // keep the freezer entry at index 0 in step with the current freezer target
            flexiTempRange.set(0, convertStringDoubleToInt(fc1Config.getTargetTemperature().getValue()));
        }

        //fridge temperature range
        if (rc1Config != null && rc1Config.getCoefficient() != null && (fridgeTempRange == null)) {
            // Whole degrees from the scaled min to the scaled max. Min "2", max "8" and exponent
            // "0" give the seven values 2 to 8.
            fridgeTempRange = new ArrayList<>();
            int minTemp = convertValueBasedOnExponent(rc1Config.getCoefficient().getMinValue(), rc1Config.getExponent().getValue());
            int flexiMaxTemp = convertValueBasedOnExponent(rc1Config.getCoefficient().getMaxValue(), rc1Config.getExponent().getValue());
            for (int i = minTemp; i <= flexiMaxTemp; i++) {
                fridgeTempRange.add(i);
            }
        }

        //freezer temperature range
        if (fc1Config != null && fc1Config.getCoefficient() != null && (freezerTempRange == null)) {
            // Built the same way from fc1Config, once, in steps of one degree.
            freezerTempRange = new ArrayList<>();
            int minTemp = convertValueBasedOnExponent(fc1Config.getCoefficient().getMinValue(), fc1Config.getExponent().getValue());
            int maxTemp = convertValueBasedOnExponent(fc1Config.getCoefficient().getMaxValue(), fc1Config.getExponent().getValue());
            for (int i = minTemp; i <= maxTemp; i++) {
                freezerTempRange.add(i);
            }
        }
    }

    public int convertValueBasedOnExponent(String value, String exponent){
        // Multiplies by ten to the exponent and truncates. "2" with exponent "1" gives 20, and
        // "2.5" with "0" gives 2. With no exponent the value must be an integer string.
        if(exponent != null)
            return (int) (Double.parseDouble(value) * Math.pow(10, Integer.parseInt(exponent)));
        else
            return (Integer.parseInt(value));
    }
    /**
     * Integer overload used for increments, min and max values. 5 with exponent "1" gives 50.
     */
    public int convertValueBasedOnExponent(int value, String exponent){
        if(exponent != null)
            return (int) (value * Math.pow(10, Integer.parseInt(exponent)));
        else
            return value;
    }

    /*fetch eco indicator url*/
    private void fetchEcoIndicatorURL() {
        // Language and region codes come from the app's private preferences. Missing codes default
        // to empty strings.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);

        String langCode = sharedPreferences.getString("LangCode", "");
        String brand = "Ixretra";
        String keyword = "eco-ind-fridge";
        String regCode = sharedPreferences.getString("RegionCode", "");

        // The language is cut to its first part, so "en-GB" becomes "en". Region "tw" with "zh-TW"
        // is kept whole, and an empty code stays empty.
        boolean flag = (!TextUtils.isEmpty(langCode)) &&
                !(regCode.equalsIgnoreCase("tw") && langCode.equalsIgnoreCase("zh-TW"));

        String lang = flag ? langCode.split("-")[0] : langCode;

        // Region "il" (any case) is sent as country "is". Every other region passes unchanged.
        String country = "il".equalsIgnoreCase(regCode) ? "is" : regCode;

        Observer<ResponseBody> eventRequestCreateObserver = new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                Gson gson = new Gson();
                CmsContentHubResponse model = null;
                try {
                    // A read failure leaves model null, so the check below skips it.
                    model = gson.fromJson(responseBody.string(), CmsContentHubResponse.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The first result's URL is used with utm_source=Life_app added to its query. Errors and
                // empty results leave ecoIndicatorUrl unset.
                if (model != null && model.getResults() != null && !model.getResults().isEmpty()) {
                    if (!TextUtils.isEmpty(model.getResults().get(0).getUrl())) {
                        String ecoIndicatorUrl = model.getResults().get(0).getUrl();
                        FridgeControlFragment.this.ecoIndicatorUrl = Tools.withAppTrackingTag(ecoIndicatorUrl);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };

        // The result only fills ecoIndicatorUrl. The icon's visibility is decided separately from
        // the config's eco mode in bindConfigToUi.
        ecoIndicatorUseCase.ecoIndicatorURL(lang, country, brand, keyword).subscribe(eventRequestCreateObserver);

    }

    private void launchEcoIndicatorUrl() {
        // An empty URL, meaning not yet fetched or not found, shows the error dialog instead.
        if (!TextUtils.isEmpty(ecoIndicatorUrl)) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", ecoIndicatorUrl);
            startActivity(intent);
        } else {
            ApplicationUtils.showAlertDialog(getActivity(), getResources()
                    .getString(R.string.error_title), getResources().getString(R.string.error_10));
        }
    }


    /**
     * responsible to set the state of the main button
     */
    enum MainButtonState {CONTACT_US, CANCER_TIMER, NO_CONNECTION, EMPTY}

    /**
     * Stored by switchButton and read by the main button's click handler to decide what a tap
     * does.
     */
    private MainButtonState mainButtonState = MainButtonState.EMPTY;

    private void switchButton(MainButtonState mainButtonState) {
        this.mainButtonState = mainButtonState;
        switch (mainButtonState) {
            case CANCER_TIMER:
                // The cancel button is shown only in the freezer view. Elsewhere it is hidden,
                // although the state stays CANCER_TIMER.
                if(compartment.equals(Compartment.FREEZER)) {
                    button.setText(getString(R.string.cancel_timer));
                    button.setVisibility(View.VISIBLE);
                } else
                    button.setVisibility(View.GONE);
                break;
            case CONTACT_US:
                button.setText(getString(R.string.contact_us));
                button.setVisibility(View.VISIBLE);
                break;
            case NO_CONNECTION:
                button.setText(getString(R.string.view_details));
                button.setVisibility(View.VISIBLE);
                break;
            case EMPTY:
                button.setVisibility(View.GONE);
                break;
        }
    }

    enum DescriptionState {CONTACT_US_DESC, DRINK_CHILL_TIMER_DESC, NO_CONNECTION_DESC, FRIDGE_DESC, FLEX_FRESH_DESC, FREEZER_DESC, ADJUSTING_TEMPERATURE}

    private void switchDescription(DescriptionState descriptionState) {
        // The title is hidden for every state except FLEX_FRESH_DESC, which shows it again.
        tvDescriptionTitle.setVisibility(View.GONE);
        switch (descriptionState) {
            case DRINK_CHILL_TIMER_DESC:
                if(mainConfig != null && mainConfig.getDrinkChill() != null && mainConfig.getDrinkChill().getValue() != null){
                    // The value is seconds, so "900" shows 15 minutes left.
                    int minute = Integer.parseInt(mainConfig.getDrinkChill().getValue()) / 60;
                    tvDescription.setText(String.format(getResources().getString(R.string.drinks_chill_time_left), String.valueOf(minute)));
                }

                break;
            case FRIDGE_DESC:
                tvDescription.setText(fridgeCompartmentNameDescKey);
                break;
            case FLEX_FRESH_DESC:
                tvDescriptionTitle.setVisibility(View.VISIBLE);
                // When the flexi compartment follows the freezer (clone "2"), the freezer's
                // description and temperature are shown. Otherwise the text comes from the
                // matching flexiTempRange entry.
                if(xc1Config != null && xc1Config.getCloneTargetTemperature() != null && xc1Config.getCloneTargetTemperature().getValue() != null && xc1Config.getCloneTargetTemperature().getValue().equals("2") && fc1Config != null && fc1Config.getTargetTemperature() != null){
                    tvDescription.setText(freezerCompartmentNameDescKey);
                    tvDescriptionTitle.setText(convertStringDoubleToInt(fc1Config.getTargetTemperature().getValue())+"°C");
                } else {
                    tvDescriptionTitle.setText(flexiCurrentTemperature + "°C");
                    for (int i = 0; i < flexiTempRange.size(); i++) {
                        if (flexiTempRange.get(i) == flexiCurrentTemperature) {
                            tvFlexiTemperature.setText(flexiTempRangeLocal.get(i));
                            tvDescription.setText(flexiTempRangeDesc.get(i));
                        }
                    }
                }
                break;
            case FREEZER_DESC:
                // Writes the freezer description only when drink chill is off, so the time-left
                // text stays while a timer runs.
                if(mainConfig != null && mainConfig.getDrinkChill() != null && mainConfig.getDrinkChill().getValue().equals("-1"))
                    tvDescription.setText(freezerCompartmentNameDescKey);
                break;
            case ADJUSTING_TEMPERATURE:
                tvDescription.setText(getString(R.string.adjusting_temperature));
                break;
        }
    }

    /**
     * Checks quick chill, then quick freeze, then ice maker, then drink chill. Only the first
     * feature whose flag is set and whose change was reported gets a banner and has its flag
     * cleared. If none matches, the non-dismissible banner is dismissed.
     */
    private void showToastMessage(){
        if(getActivity() != null){
            getActivity().runOnUiThread(() -> {
                if(subFridgeStateChange != null){
                    if(isQuickChillOClicked && subFridgeStateChange.isQuickChillChange()){
                        isQuickChillOClicked = false;
                        if(isQuickChillOn)
                            showBannerMessage(getString(R.string.quick_chill_on), "", true, false);
                        else
                            showBannerMessage(getString(R.string.quick_chill_off), "", true, false);
                    } else if(isQuickFreezeClicked && subFridgeStateChange.isQuickFreezeChange()){
                        isQuickFreezeClicked = false;
                        if(isQuickFreezeOn)
                            showBannerMessage(getString(R.string.quick_freeze_on), "", true, false);
                        else
                            showBannerMessage(getString(R.string.quick_freeze_off), "", true, false);
                    } else if(isIceMakerClicked && subFridgeStateChange.isIceMakerChange()){
                        isIceMakerClicked = false;
                        if(isIceMakerOn)
                            showBannerMessage(getString(R.string.ice_maker_on), "", true, false);
                        else
                            showBannerMessage(getString(R.string.ice_maker_off), "", true, false);
                    } else if(isDrinkChillClicked && subFridgeStateChange.isDrinkChillChange()){
                        isDrinkChillClicked = false;

                        // "-1" from the event means off. Otherwise the banner shows the minutes
                        // kept in selectedDrinkChillInMinute.
                        if(subFridgeStateChange.getValue().equals("-1"))
                            showBannerMessage(getString(R.string.drink_chill_off), "", true, false);
                        else
                            showBannerMessage(getString(R.string.drink_chill_onn, selectedDrinkChillInMinute), "", true, false);
                    } else{
                        dismissNonDismissibleBanner();
                    }
                }
            });
        }
    }

    /*show banner and dismiss banner progressBar*/
    private void showBannerMessage(String ui, String uiLinkify, boolean isAutoDismiss, boolean hasAction) {
        // All banner text goes to the host through the communicator, and nothing is shown without
        // one.
        if(fridgeCommunicator != null)
            fridgeCommunicator.showBanner(ui, uiLinkify, isAutoDismiss, hasAction);
    }

    public void dismissNonDismissibleBanner() {
        if(fridgeCommunicator != null)
            fridgeCommunicator.dismissNonDismissibleBanner();
    }

    /**
     * The compartment recorded when the timer was started, read by the runnable when it fires.
     */
    private Compartment commandCompartment = Compartment.FRIDGE;

    public void startCommandTimer() {
        // Recorded before posting, so a later compartment switch does not change where the pending
        // value goes.
        commandCompartment = compartment;
        commandTemperatureHandler.postDelayed(temperatureSendingCommandRunnable, COMMAND_TEMPERATURE_DELAY_IN_MILLIS);
    }

    public void removeCommandTimer() {
        // Removes only this instance's runnable, so the next start restarts the full 1500 ms wait.
        commandTemperatureHandler.removeCallbacks(temperatureSendingCommandRunnable);
    }

    /**
     * Uses the compartment recorded by startCommandTimer and reads the current temperatures when it
     * fires. If the user switches compartment within the delay, the command still goes to the
     * compartment that was adjusted.
     */
    Runnable temperatureSendingCommandRunnable = () -> {
        switch (commandCompartment) {
            case FRIDGE:
                // The on-screen integer is sent as plain text, so 4 becomes "4".
                if (rc1Config != null && rc1Config.getTargetTemperature() != null)
                    sendCommandsToEcp(appliance,
                            rc1Config.getTargetTemperature().getName(),
                            rc1Config.getTargetTemperature().getNameSpace(),
                            MODULE_PATH_RC1, String.valueOf(fridgeCurrentTemperature));
                break;
            case FLEX_FRESH:
                // Choosing index 0, the freezer entry, sends the clone value "2" instead of a
                // temperature.
                if(flexiCurrentTemperature == flexiTempRange.get(0)){
                    if(xc1Config != null && xc1Config.getCloneTargetTemperature() != null)
                        sendCommandsToEcp(appliance, xc1Config.getCloneTargetTemperature().getName(),
                            xc1Config.getCloneTargetTemperature().getNameSpace(),
                            MODULE_PATH_XC1, "2");
                } else if (xc1Config != null && xc1Config.getTargetTemperature() != null)
                    sendCommandsToEcp(appliance, xc1Config.getTargetTemperature().getName(),
                            xc1Config.getTargetTemperature().getNameSpace(),
                            MODULE_PATH_XC1, String.valueOf(flexiCurrentTemperature));
                break;
            case FREEZER:
                if (fc1Config != null && fc1Config.getTargetTemperature() != null)
                    sendCommandsToEcp(appliance,
                            fc1Config.getTargetTemperature().getName(),
                            fc1Config.getTargetTemperature().getNameSpace(),
                            MODULE_PATH_FC1, String.valueOf(freezerCurrentTemperature));
                break;
        }
    };

    private void showAnimation(int washerAnimation) {
        // Repeated binds while quick mode stays on do not reload the GIF.
        if (!isAnimated) {
            isAnimated = true;
            Tools.slideView(backGroundImageView, backGroundImageView.getLayoutParams().height, backGroundImageView.getLayoutParams().height);
            // The GIF is loaded with disk caching turned off.
            Glide.with(getActivity()).asGif().load(washerAnimation).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(backGroundImageView);
        }
    }

    private void stopAnimation() {
        if (isAnimated) {
            isAnimated = false;
            Tools.slideView(backGroundImageView, backGroundImageView.getLayoutParams().height, backGroundImageView.getLayoutParams().height);
            // Clearing the request stops the GIF and empties the image view.
            Glide.with(getActivity()).clear(backGroundImageView);
        }
    }
}
