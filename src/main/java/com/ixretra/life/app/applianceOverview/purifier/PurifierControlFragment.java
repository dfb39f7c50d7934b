/*
 * Shows and controls one air purifier or dehumidifier appliance. It reads the appliance's config
 * from PurifierConfigParsing, resolves localized labels on a background thread and binds them to
 * the views. User actions (main button, humidity stepper, dropdowns, option toggles, mode and
 * timer screens) each go through sendCommandsToEcp, which also disables the screen behind a
 * progress banner. When a PurifierStateChangeUpdatedEvent arrives, the config is re-read and
 * rebound, and showToastMessage picks a result banner from the last stored SubPurifierStateChange.
 * Three help-page URLs are fetched once per view creation and opened in a web view on demand.
 */
package com.ixretra.life.app.applianceOverview.purifier;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixretra.life.app.Application;
import com.ixretra.life.app.WebViewActivity;
import com.ixretra.life.app.adapters.DropDownWithDescAdapter;
import com.ixretra.life.app.adapters.OverviewOptionsAdapter;
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.app.applianceOverview.oven.IOvenCommunicator;
import com.ixretra.life.app.applianceOverview.oven.OvenFunctionsActivity;
import com.ixretra.life.app.component.TargetTemperatureView;
import com.ixretra.life.app.utils.Tools;
import com.ixretra.life.connectivity.model.OvenFunctions;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.model.talktous.CmsContentHubResponse;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.PurifierConfigParsing;
import com.ixretra.life.domain.model.ConfigParsing.DropDownListData;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponentStep;
import com.ixretra.life.domain.model.ConfigParsing.Oven.OvenFunction;
import com.ixretra.life.domain.model.ConfigParsing.purifier.PurifierApplianceConfig;
import com.ixretra.life.domain.model.OverViewOptions;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.usecase.contenthub.PurifierContentUseCase;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.EcpCommandErrorEvent;
import com.ixretra.life.domain.utils.Events.purifier.PurifierStateChangeUpdatedEvent;
import com.ixretra.life.domain.utils.Events.purifier.SubPurifierStateChange;
import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PurifierControlFragment extends Fragment implements OverviewOptionsAdapter.OptionsItemListener, DropDownWithDescAdapter.ItemListener {

    /**
     * Request code used to start SetTimerActivity; onActivityResult matches on it to route the
     * timer result.
     */
    private static final int TIMER_REQUEST_CODE = 753;
    /**
     * Shared stepper view: depending on the mode value it shows target humidity, a fixed text, or
     * the PM2.5 reading.
     */
    private TargetTemperatureView targetHumidityView;
    private ImageView ivStatusHeader, ivScheduler, ivFilter, backgroundImage;
    private LinearLayout layoutSchedular, layoutFilter, layoutOperativeMode, layoutFanSpeed, layoutStatusHeader;
    private RelativeLayout layoutMode;
    private AppCompatTextView tvStatusHeader, tvScheduler, tvFilter, tvModeHeader, tvMode, tvOperativeModeHeader, tvOperativeMode,
            tvFanSpeedHeader, tvFanSpeed, tvStatus, tvStatus2, tvMessage;
    private BottomSheetDialog dialog;
    private ProgressButton mainButton;
    private RecyclerView recyclerViewOptions;
    private OverviewOptionsAdapter overviewOptionsAdapter;
    /**
     * Rebuilt from scratch on every fetchOptionsList call, then handed to a new adapter.
     */
    private List<OverViewOptions> programOptionsList;
    /**
     * Latest parsed appliance config; replaced on each fetchConfig and read by every click handler
     * and binder.
     */
    private PurifierApplianceConfig config;
    /**
     * Host callback for banners; set only through newInstance, so every use is guarded by a null
     * check.
     */
    private IOvenCommunicator purifierCommunicator;
    private static final String TAG = PurifierControlFragment.class.getSimpleName();
    /**
     * Appended to the machine serial number to form the config lookup key, and passed as the
     * module path with every command.
     */
    private static final String MODULE_PATH = "/HaclV4/AC1";
    private View viewLine;
    private AllTypeAppliances appliance;
    /**
     * Maps each localized dropdown label to its raw step value, so onSelectItem can turn the
     * tapped label back into the value to send.
     */
    private Map<String, String> dropdownValue;

    /**
     * The localized string fields below are written on the io thread in bindConfigToUi and read on
     * the main thread in its onComplete.
     */
    private String commandStateLocalKey;

    private String selectedModeLocalKey;
    private String selectedOperativeModeLocalKey;
    private String fanSpeedSettingLocalKey;
    private String selectedFanSpeedLocalKey;
    private String uiLockModeLocalKey;
    private String displayLightLocalKey;
    private String verticalSwingLocalKey;
    private String cleanAirModeLocalKey;
    private String airQualityPM25LocalKey;
    private String startTimerLocalKey;
    private String stopTimerLocalKey;
    private String selectedAirQualityStateLocalKey;

    private String targetHumidityLocalKey;

    private String targetHumidityDescKey;
    private String fanSpeedSettingDescKey;
    private String uiLockModeDescKey;
    private String displayLightDescKey;
    private String verticalSwingDescKey;
    private String cleanAirModeDescKey;

    /**
     * The three help URLs start out null and stay null if their content request fails or returns
     * no usable result; loadWebView then shows an error dialog.
     */
    private String airQualityUrl;
    private String ambientTemperatureUrl;
    private String replaceFilterUrl;

    /**
     * These two flags tell onSelectItem which component the open dropdown belongs to; showDropdown
     * sets at most one of them.
     */
    private boolean isOperativeModeDropdownClicked = false;
    private boolean isFanSpeedDropdownClicked = false;
    private List<DropDownListData> dropDownListData = new ArrayList<>();
    /**
     * Set when a timer value is sent from here, so showToastMessage shows the timer banner only
     * for changes made on this screen.
     */
    private Boolean isStarTimeClicked = false, isStopTimeClicked = false;

    @Inject
    PurifierContentUseCase purifierContentUseCase;
    /**
     * Makes the startup HEPA-filter check in bindConfigToUi run only on the first bind of this
     * fragment instance.
     */
    private boolean showToastOnStartup = true;
    private LearnMore learnMore = LearnMore.HEPA_FILTER_REPLACE;
    /**
     * Seconds value of the last timer sent, kept as a string; showToastMessage parses it to build
     * the banner text.
     */
    String selectedTimerValue = "0";

    /**
     * Starts three independent content requests (air quality, ambient temperature, filter
     * replacement) with the same language and region, each filling one URL field.
     */
    private void getContentHub() {
        SharedPreferences sharedPref = getActivity().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        String langCode = sharedPref.getString("LangCode", "");
        String regionCode = sharedPref.getString("RegionCode", "");

        // Keeps only the language part, so "en-GB" becomes "en"; the full code is kept only when
        // the region is "tw" and the language is "zh-TW".
        if (!TextUtils.isEmpty(langCode) && (!regionCode.equalsIgnoreCase("tw") || !langCode.equalsIgnoreCase("zh-TW"))) {
            langCode = langCode.split("-")[0];
        }
        if ("il".equalsIgnoreCase(regionCode)) {
            regionCode = "is";
        }

        // onSubscribe, onError and onComplete are empty, so a failed request just leaves
        // airQualityUrl unset.
        purifierContentUseCase.getAirQualityContent(langCode, regionCode, "Ixretra").subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // Reads the whole body as a string; an IOException is printed and leaves the
                // response null, which the check below skips.
                Gson g = new Gson();
                CmsContentHubResponse cmsContentHubResponse = null;
                try {
                    cmsContentHubResponse = g.fromJson(responseBody.string(), CmsContentHubResponse.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Only the first result's URL is used, and only if it is non-empty; it is passed
                // through Tools.withAppTrackingTag before being stored.
                if (cmsContentHubResponse != null && cmsContentHubResponse.getResults() != null && !cmsContentHubResponse.getResults().isEmpty()) {
                    if (!TextUtils.isEmpty(cmsContentHubResponse.getResults().get(0).getUrl())) {
                        airQualityUrl = Tools.withAppTrackingTag(cmsContentHubResponse.getResults().get(0).getUrl());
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
        // Same parsing as above, storing the first result's URL in ambientTemperatureUrl, which
        // the status-header icon opens.
        purifierContentUseCase.getAmbientTemperatureContent(langCode, regionCode, "Ixretra").subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                Gson g = new Gson();
                CmsContentHubResponse cmsContentHubResponse = null;
                try {
                    cmsContentHubResponse = g.fromJson(responseBody.string(), CmsContentHubResponse.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (cmsContentHubResponse != null && cmsContentHubResponse.getResults() != null && !cmsContentHubResponse.getResults().isEmpty()) {
                    if (!TextUtils.isEmpty(cmsContentHubResponse.getResults().get(0).getUrl())) {
                        ambientTemperatureUrl = Tools.withAppTrackingTag(cmsContentHubResponse.getResults().get(0).getUrl());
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

        // Same parsing again, storing replaceFilterUrl, which launchContentHub opens for the
        // HEPA-filter banner link.
        purifierContentUseCase.getReplaceFilterContent(langCode, regionCode, "Ixretra").subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                Gson g = new Gson();
                CmsContentHubResponse cmsContentHubResponse = null;
                try {
                    cmsContentHubResponse = g.fromJson(responseBody.string(), CmsContentHubResponse.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (cmsContentHubResponse != null && cmsContentHubResponse.getResults() != null && !cmsContentHubResponse.getResults().isEmpty()) {
                    if (!TextUtils.isEmpty(cmsContentHubResponse.getResults().get(0).getUrl())) {
                        replaceFilterUrl = Tools.withAppTrackingTag(cmsContentHubResponse.getResults().get(0).getUrl());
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
     * Selects which component showDropdown builds its list from.
     */
    enum DropDown {
        FAN_SPEED_DROPDOWN,
        OPERATIVE_MODE_DROPDOWN
    }

    /**
     * Which page launchContentHub opens; both banners with a learn-more link set it to
     * HEPA_FILTER_REPLACE.
     */
    enum LearnMore {
        HEPA_FILTER_REPLACE
    }

    public PurifierControlFragment() {
        // Required empty public constructor
    }

    /**
     * The communicator is kept in a field, not in the arguments bundle, so a fragment recreated by
     * the system through the empty constructor has none.
     */
    public static PurifierControlFragment newInstance(IOvenCommunicator communicator) {
        PurifierControlFragment fragment = new PurifierControlFragment();
        fragment.purifierCommunicator = communicator;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_purifier_control, container, false);
        ((Application) getActivity().getApplication()).getAppComponent().inject(this);
        // Must run before fetchConfig, which builds the config key from this appliance's serial
        // number.
        appliance = (AllTypeAppliances) getActivity().getIntent().getSerializableExtra("applianceDetails");
        // Injection above must come first, because getContentHub uses the injected
        // purifierContentUseCase.
        initView(view);
        fetchConfig();
        getContentHub();
        return view;
    }

    /**
     * The subscriber methods receive events only between onStart and onStop; the isRegistered
     * check avoids a second registration.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Handles two results: a mode picked in OvenFunctionsActivity and a timer set or cancelled in
     * SetTimerActivity. A null data intent is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == Constants.OVEN_FUNCTION_REQUEST_CODE) {
                if (resultCode == Constants.OVEN_FUNCTION_RESULT_CODE) {
                    if (data.hasExtra("functionValue")) {
                        String functionValue = data.getStringExtra("functionValue");
                        if (functionValue != null) {
                            // A command is sent only when the picked mode differs from the current
                            // one, so re-picking the same mode does nothing.
                            if (!functionValue.equals(config.getMode().getValue())) {
                                sendCommandsToEcp(config.getMode().getName(), config.getMode().getNameSpace(), MODULE_PATH, functionValue);
                            }
                        }
                    }
                }
            } else if (requestCode == TIMER_REQUEST_CODE) {
                if (data.hasExtra("selected_value")) {
                    String functionValue = data.getStringExtra("selected_value");
                    // The timer state extra is compared by reference, which works for enum
                    // constants after deserialization.
                    if (data.getSerializableExtra("timer_state") == SetTimerActivity.TimerState.STOP) {
                        if (functionValue != null) {
                            // A new stop time is sent only if it differs from the current value;
                            // recording the value and flag lets showToastMessage show "timer off"
                            // once the appliance confirms.
                            if (!functionValue.equals(config.getStopTime().getValue())) {
                                selectedTimerValue = functionValue;
                                isStopTimeClicked = true;
                                sendCommandsToEcp(config.getStopTime().getName(), config.getStopTime().getNameSpace(), MODULE_PATH, functionValue);
                            }
                        }
                    } else if (data.getSerializableExtra("timer_state") == SetTimerActivity.TimerState.START) {
                        if (functionValue != null) {
                            if (!functionValue.equals(config.getStartTime().getValue())) {
                                selectedTimerValue = functionValue;
                                isStarTimeClicked = true;
                                sendCommandsToEcp(config.getStartTime().getName(), config.getStartTime().getNameSpace(), MODULE_PATH, functionValue);
                            }
                        }
                    } else if (data.getSerializableExtra("timer_state") == SetTimerActivity.TimerState.CANCEL_START) {
                        // Cancelling sends "0" for the start time; no flag is set, so no timer
                        // banner follows.
                        sendCommandsToEcp(config.getStartTime().getName(), config.getStartTime().getNameSpace(), MODULE_PATH, "0");
                    } else if (data.getSerializableExtra("timer_state") == SetTimerActivity.TimerState.CANCEL_STOP) {
                        sendCommandsToEcp(config.getStopTime().getName(), config.getStopTime().getNameSpace(), MODULE_PATH, "0");
                    }
                }
            }
        }
    }

    /**
     * Binds view fields, fixes static labels and colors, and wires click handlers. Views that
     * depend on config are filled later by bindConfigToUi.
     */
    public void initView(View view) {
        // The toolbar belongs to the host activity, so it is looked up there rather than in this
        // fragment's view.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.purifier_background));
        toolbar.setTitle(getString(R.string.air_purifier_dehumidifier));
        ConstraintLayout layoutOptions = view.findViewById(R.id.layout_options);
        layoutOptions.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.purifier_background));
        view.findViewById(R.id.switch_power_on).setVisibility(View.GONE);
        view.findViewById(R.id.iv_icon_store_appliance).setVisibility(View.GONE);
        view.findViewById(R.id.tv_on).setVisibility(View.GONE);
        backgroundImage = view.findViewById(R.id.imageView);
        tvStatusHeader = view.findViewById(R.id.tv_status_header);
        layoutStatusHeader = view.findViewById(R.id.layout_status_header);
        layoutStatusHeader.setVisibility(View.VISIBLE);
        ivStatusHeader = view.findViewById(R.id.iv_status_header);
        tvMessage = view.findViewById(R.id.tv_message);
        mainButton = view.findViewById(R.id.button);
        targetHumidityView = view.findViewById(R.id.layout_temperature);
        tvStatus = view.findViewById(R.id.tv_status);
        viewLine = view.findViewById(R.id.view_line);
        tvStatus2 = view.findViewById(R.id.tv_status_2);
        tvScheduler = view.findViewById(R.id.tv_control_1);
        tvScheduler.setText(R.string.scheduler);
        tvFilter = view.findViewById(R.id.tv_control_2);
        ivScheduler = view.findViewById(R.id.iv_control_1);
        ivFilter = view.findViewById(R.id.iv_control_2);
        layoutSchedular = view.findViewById(R.id.layout_control_1);
        layoutFilter = view.findViewById(R.id.layout_control_2);
        layoutMode = view.findViewById(R.id.layout_secondary_control_1);
        tvModeHeader = view.findViewById(R.id.tv_secondary_control_header_1);
        tvModeHeader.setText(R.string.menu);
        tvMode = view.findViewById(R.id.tv_secondary_control_sub_header_1);
        layoutOperativeMode = view.findViewById(R.id.layout_secondary_control_2);
        tvOperativeModeHeader = view.findViewById(R.id.tv_secondary_control_header_2);
        tvOperativeModeHeader.setText(R.string.mode);
        tvOperativeMode = view.findViewById(R.id.tv_secondary_control_sub_header_2);
        layoutFanSpeed = view.findViewById(R.id.layout_secondary_control_3);
        tvFanSpeedHeader = view.findViewById(R.id.tv_secondary_control_header_3);
        tvFanSpeed = view.findViewById(R.id.tv_secondary_control_sub_header_3);
        dialog = new BottomSheetDialog(getActivity());
        recyclerViewOptions = view.findViewById(R.id.rv_options);
        recyclerViewOptions.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewOptions.setNestedScrollingEnabled(false);
        // Starts with an empty list; fetchOptionsList later replaces the adapter with one holding
        // the real rows.
        overviewOptionsAdapter = new OverviewOptionsAdapter(new ArrayList<>(), getActivity(), this);
        recyclerViewOptions.setAdapter(overviewOptionsAdapter);
        ivScheduler.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_scheduler));
        ivFilter.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_filter));
        // Toggles the appliance: with state "2" it sends 0 through the execute command, otherwise
        // 1. Nothing is sent until a config with a state has loaded.
        mainButton.setOnClickListener(view1 -> {
            if (config != null && config.getApplianceState() != null) {
                if (config.getApplianceState().getValue().equals("2")) {
                    sendCommandsToEcp(config.getExecuteCommand().getName(), config.getExecuteCommand().getNameSpace(), MODULE_PATH, 0);
                } else {
                    sendCommandsToEcp(config.getExecuteCommand().getName(), config.getExecuteCommand().getNameSpace(), MODULE_PATH, 1);
                }
                // The button then shows its loading state until showToastMessage clears it after
                // the next state update.
                mainButton.setEnabled(true);
                mainButton.enableLoadingState();
            }
        });
        // The value chosen on the stepper is sent as is to the target-humidity component.
        targetHumidityView.setListener(temp -> {
            if (config != null && config.getTargetHumidity() != null) {
                sendCommandsToEcp(config.getTargetHumidity().getName(), config.getTargetHumidity().getNameSpace(), MODULE_PATH, temp);
            }
        });
        layoutFilter.setOnClickListener(view1 -> {
        });
        layoutOperativeMode.setOnClickListener(view1 -> showDropdown(DropDown.OPERATIVE_MODE_DROPDOWN));
        layoutSchedular.setOnClickListener(view1 -> {
        });
        layoutFanSpeed.setOnClickListener(view1 -> showDropdown(DropDown.FAN_SPEED_DROPDOWN));
        layoutMode.setOnClickListener(view1 -> showMode());

        // Opens the ambient-temperature page; if that URL has not loaded, loadWebView shows an
        // error dialog instead.
        ivStatusHeader.setOnClickListener(view1 -> loadWebView(ambientTemperatureUrl));
    }

    /**
     * Re-reads the config for this appliance and rebinds the whole UI; called on view creation and
     * after each successful state update.
     */
    private void fetchConfig() {
        config = PurifierConfigParsing.getConfig(appliance.getMachineSrNo() + MODULE_PATH);
        bindConfigToUi();
    }

    /**
     * On a successful state update, refreshes the UI from the new config and then shows the result
     * banner for the change.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onStateChangeUpdateReceived(PurifierStateChangeUpdatedEvent event) {
        if (event != null && event.isSuccess()) {
            if (event != null && event.isSuccess()) {
                fetchConfig();
                showToastMessage();
            }
        }
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onCommandErrorReceived(EcpCommandErrorEvent event) {
    }

    /**
     * Resolves every localized label off the main thread, then applies config values to the views
     * on the main thread. Any exception thrown in the lambda ends in the empty onError, leaving
     * the views as they were.
     */
    private void bindConfigToUi() {
        Completable.create(emitter -> {
            if (config != null && config.getFanSpeedSetting() != null) {
                // Each lookup passes the serial number and a config key to
                // EcpUtils.getConfigProfileLocaleString and stores the resolved text in a field
                // for onComplete.
                fanSpeedSettingLocalKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), config.getFanSpeedSetting().getLocalizationKey());
                fanSpeedSettingDescKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), config.getFanSpeedSetting().getDescriptionKey());
            }

            if (config != null && config.getTargetHumidity() != null) {
                targetHumidityLocalKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), config.getTargetHumidity().getLocalizationKey());
                targetHumidityDescKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), config.getTargetHumidity().getDescriptionKey());
            }

            // State "0" or "4" labels the main button with the execute command's second step, any
            // other state with its first, so the command needs at least two steps.
            if (config != null && config.getApplianceState() != null
                    && (config.getApplianceState().getValue().equals("0") || config.getApplianceState().getValue().equals("4"))) {
                commandStateLocalKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), config.getExecuteCommand().getSteps().get(1).getLocalizationKey());
            } else {
                commandStateLocalKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), config.getExecuteCommand().getSteps().get(0).getLocalizationKey());
            }

            if (config != null && config.getAirQualityState() != null) {
                // Uses the matching step's localized label and stops there. Each non-matching step
                // sets the raw value, so if no step matches, the raw value is shown.
                for (EcpApplianceComponentStep step : config.getAirQualityState().getSteps()) {
                    if (step.getValue().equals(config.getAirQualityState().getValue())) {
                        selectedAirQualityStateLocalKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), step.getLocalizationKey());
                        break;
                    } else {
                        selectedAirQualityStateLocalKey = config.getAirQualityState().getValue();
                    }
                }
            }

            // Unlike the air-quality loop, this one does not break; if several steps match, the
            // last one wins, and with no match the previous label remains.
            if (config != null && config.getMode() != null) {
                for (EcpApplianceComponentStep step : config.getMode().getSteps()) {
                    if (step.getValue().equals(config.getMode().getValue())) {
                        selectedModeLocalKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), step.getLocalizationKey());
                    }
                }
            }

            if (config != null && config.getOperativeMode() != null) {
                for (EcpApplianceComponentStep step : config.getOperativeMode().getSteps()) {
                    if (step.getValue().equals(config.getOperativeMode().getValue())) {
                        selectedOperativeModeLocalKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), step.getLocalizationKey());
                    }
                }
            }

            if (config != null && config.getFanSpeedSetting() != null) {
                for (EcpApplianceComponentStep step : config.getFanSpeedSetting().getSteps()) {
                    if (step.getValue().equals(config.getFanSpeedSetting().getValue())) {
                        selectedFanSpeedLocalKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), step.getLocalizationKey());
                    }
                }
            }

            if (config != null && config.getUiLockMode() != null) {
                uiLockModeLocalKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), config.getUiLockMode().getLocalizationKey());
                uiLockModeDescKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), config.getUiLockMode().getDescriptionKey());
            }

            if (config != null && config.getDisplayLight() != null) {
                displayLightLocalKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), config.getDisplayLight().getLocalizationKey());
                displayLightDescKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), config.getDisplayLight().getDescriptionKey());
            }

            if (config != null && config.getVerticalSwing() != null) {
                verticalSwingLocalKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), config.getVerticalSwing().getLocalizationKey());
                verticalSwingDescKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), config.getVerticalSwing().getDescriptionKey());
            }

            if (config != null && config.getCleanAirMode() != null) {
                cleanAirModeLocalKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), config.getCleanAirMode().getLocalizationKey());
                cleanAirModeDescKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), config.getCleanAirMode().getDescriptionKey());
            }

            if (config != null && config.getAirQualityPM25() != null) {
                airQualityPM25LocalKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), config.getAirQualityPM25().getDescriptionKey());
            }

            if (config != null && config.getAirQualityPM25() != null) {
                airQualityPM25LocalKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), config.getAirQualityPM25().getDescriptionKey());
            }

            if (config != null && config.getStartTime() != null) {
                startTimerLocalKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), config.getStartTime().getLocalizationKey());
            }

            if (config != null && config.getStopTime() != null) {
                // If the lookup returns an empty string or one starting with "com", the literal
                // "Stop in" is used instead.
                stopTimerLocalKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), config.getStopTime().getLocalizationKey());

                if (TextUtils.isEmpty(stopTimerLocalKey))
                    stopTimerLocalKey = "Stop in";
                if (stopTimerLocalKey.startsWith("com"))
                    stopTimerLocalKey = "Stop in";
            }
            // Completing hands control to onComplete on the main thread, which reads the fields
            // set above.
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
                // Runs on the main thread; config is dereferenced directly here, so this path
                // expects a loaded config.
                mainButton.setText(commandStateLocalKey);
                tvOperativeMode.setText(selectedOperativeModeLocalKey);
                tvFanSpeedHeader.setText(fanSpeedSettingLocalKey);
                tvFanSpeed.setText(selectedFanSpeedLocalKey);
                tvMode.setText(selectedModeLocalKey);
                if (config.getAmbientTemperature() != null) {
                    // Ambient temperature is shown as a whole number followed by the
                    // degree-Celsius suffix.
                    tvStatusHeader.setText(Tools.convertStringDoubleToStringInt(config.getAmbientTemperature().getValue())
                            + getString(R.string.degree_celcius));
                }
                // State "2" starts the background animation and shows the humidity and air-quality
                // lines; any other state stops it and shows the turn-on message instead.
                if (config.getApplianceState() != null && config.getApplianceState().getValue().equals("2")) {
                    showAnimation();
                    tvMessage.setVisibility(View.GONE);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus2.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                } else {
                    stopAnimation();
                    tvMessage.setText(getString(R.string.please_turn_on_the_device));
                    tvMessage.setVisibility(View.VISIBLE);
                    tvStatus.setVisibility(View.GONE);
                    tvStatus2.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                }
                // Resets the text size first, because the fixed-text branch below enlarges it and
                // a later bind may not take that branch.
                targetHumidityView.setDefaultTemperatureTextSize();
                // Mode values "5", "13" and "8" show the target-humidity stepper; "12" shows the
                // PM2.5 reading; for other modes only the text size reset applies.
                if (config.getMode().getValue().equals("5") || config.getMode().getValue().equals("13") || config.getMode().getValue().equals("8")) {
                    if (config.getTargetHumidity() != null) {
                        // With operative mode "5" the humidity cannot be stepped, so the plus and
                        // minus buttons are hidden.
                        if (config.getOperativeMode().getValue().equals("5")) {
                            targetHumidityView.showPlusMinusButton(false);
                        } else {
                            targetHumidityView.showPlusMinusButton(true);
                        }
                        targetHumidityView.setTemperatureUnit("%", true);
                        targetHumidityView.setHeader(targetHumidityLocalKey);
                        targetHumidityView.addStep(config.getTargetHumidity().getSteps());
                        // For mode "8", or a target value of "30", the value is stored without
                        // updating the display, and the text "CONTINUOUS" is shown at size 24 with
                        // no unit.
                        if (config.getMode().getValue().equals("8")||config.getTargetHumidity().getValue().equals("30")) {
                            targetHumidityView.setCurrentTemperatureWithoutUi(config.getTargetHumidity().getValue());
                            targetHumidityView.getTvTemperature().setText("CONTINUOUS");
                            targetHumidityView.setTemperatureUnit("",false);
                            targetHumidityView.setTemperatureTextSize(24);
                        } else {
                            targetHumidityView.setCurrentTemperature(config.getTargetHumidity().getValue());
                        }
                    }
                } else if (config.getMode().getValue().equals("12")) {
                    // The PM2.5 reading is display only: no plus and minus buttons, a µg/m3 unit,
                    // and the PM2.5 description text as header.
                    targetHumidityView.showPlusMinusButton(false);
                    targetHumidityView.setTemperatureUnit("\u00b5g/m3", false);
                    targetHumidityView.setCurrentTemperature(config.getAirQualityPM25().getValue());
                    targetHumidityView.setHeader(airQualityPM25LocalKey);

                }
                if (config.getSensorHumidity() != null)
                    tvStatus.setText(getString(R.string.room_humidity_value, config.getSensorHumidity().getValue() + "%"));
                if (config.getAirQualityState() != null)
                    tvStatus2.setText(getString(R.string.air_quality_state, selectedAirQualityStateLocalKey));
                if (config != null) {
                    // With operative mode "5" or "2", fan speed is dimmed to 0.2 alpha and its
                    // layout disabled, so showDropdown cannot be opened for it.
                    if (config.getOperativeMode() != null && (config.getOperativeMode().getValue().equals("5") || config.getOperativeMode().getValue().equals("2"))) {
                        tvFanSpeedHeader.setAlpha(0.2f);
                        tvFanSpeed.setAlpha(0.2f);
                        layoutFanSpeed.setEnabled(false);
                    } else {
                        tvFanSpeedHeader.setAlpha(1f);
                        tvFanSpeed.setAlpha(1f);
                        layoutFanSpeed.setEnabled(true);
                    }
                }
                // The options list and the water-tank banner are rebuilt on every bind so they
                // follow the latest config.
                fetchOptionsList();
                showNonDismissibleBanner();
                // On the first bind only, a HEPA filter state of "2" builds a
                // SubPurifierStateChange locally, so showToastMessage shows the filter-replacement
                // banner with its link once when the screen opens.
                if (showToastOnStartup) {
                    showToastOnStartup = false;
                    if (config.getHepaFilterState().getValue().equals("2")) {
                        SubPurifierStateChange subPurifierStateChange = new SubPurifierStateChange();
                        subPurifierStateChange.setHepaFilterStateChange(true);
                        subPurifierStateChange.setValue("2");
                        PurifierControlFragment.this.subPurifierStateChange = subPurifierStateChange;
                        showToastMessage();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Called after a toast banner goes away so that a water-tank banner it covered is shown again
     * if the condition still holds.
     */
    public void onToastDismiss() {
        showNonDismissibleBanner();
    }

    /**
     * A water-tank value of "1" or "01" shows a banner that neither auto-dismisses nor has a close
     * button; any other value removes it.
     */
    private void showNonDismissibleBanner() {
        if (config.getWaterTankFull() != null && (config.getWaterTankFull().getValue().equals("1") || config.getWaterTankFull().getValue().equals("01"))) {
            showBannerMessage(getString(R.string.water_tank_full), "", false, false);
        } else {
            dismissNonDismissibleBanner();
        }
    }

    /**
     * All banner calls go through the host communicator and do nothing when it is null.
     */
    private void showBannerMessage(String snackBarText, String linkifyText, boolean isAutoDismissible, boolean showCloseBtn) {
        if (purifierCommunicator != null) {
            purifierCommunicator.showBanner(snackBarText, linkifyText, isAutoDismissible, showCloseBtn);
        }
    }

    public void dismissNonDismissibleBanner() {
        if (purifierCommunicator != null) {
            purifierCommunicator.dismissNonDismissibleBanner();
        }
    }

    /**
     * Builds the option rows: always a timer row first, then clean-air, swing and display-light
     * rows when present. All three depend on the UI-lock component's visibility flag, which must
     * not be null then.
     */
    private void fetchOptionsList() {
        programOptionsList = new ArrayList<>();
        String timer = getString(R.string.not_set);
        if (config != null && config.getStartTime() != null) {
            // The value is parsed as an integer, so it must be numeric. Only values above 1 count
            // as a set timer; 5400 gives "1hr 30mins" in the on-timer text.
            int startTime = Integer.parseInt(config.getStartTime().getValue());
            if (startTime > 1) {
                timer = getString(R.string.on_timer, convertHourMinuteBySecond(startTime));
            }
        }

        // Checked after the start time, so when both timers are set the row shows the off timer.
        if (config != null && config.getStopTime() != null) {
            int stopTime = Integer.parseInt(config.getStopTime().getValue());
            if (stopTime > 1) {
                timer = getString(R.string.off_timer, convertHourMinuteBySecond(stopTime));
            }
        }

        // The component name "timer" is what onSelectedOption matches to open the timer screen.
        addOptionList("Timer", "", R.drawable.ic_timer_circle, 0, timer, true, "timer");

        // Row view types: 1 for the two switch rows, 2 for the display-light row, which also gets
        // an info icon and two trailing spaces on its title.
        if (config != null && config.getCleanAirMode() != null && config.getUiLockMode().isVisibility()) {
            String cleanAir = config.getCleanAirMode().getValue();
            boolean cleanAirBoolean = config.getCleanAirMode().getAccess();
            addOptionList(cleanAirModeLocalKey, cleanAirModeDescKey, R.drawable.ic_ionizer, 1, cleanAir, cleanAirBoolean, config.getCleanAirMode().getName());
        }

        if (config != null && config.getVerticalSwing() != null && config.getUiLockMode().isVisibility()) {
            String verticalSwing = config.getVerticalSwing().getValue();
            boolean verticalSwingBoolean = config.getVerticalSwing().getAccess();
            addOptionList(verticalSwingLocalKey, verticalSwingDescKey, R.drawable.ic_swing, 1, verticalSwing, verticalSwingBoolean, config.getVerticalSwing().getName());
        }

        if (config != null && config.getDisplayLight() != null && config.getUiLockMode().isVisibility()) {
            String displayLight = config.getDisplayLight().getValue();
            boolean displayLightBoolean = config.getDisplayLight().getAccess();
            addOptionList(displayLightLocalKey + "  ", displayLightDescKey, R.drawable.ic_light, 2, displayLight, displayLightBoolean, config.getDisplayLight().getName(), ContextCompat.getDrawable(getContext(), R.drawable.ic_info_circle_2));
        }

        // Posted to the UI thread, it replaces the adapter rather than updating it, and the row
        // title click opens the air-quality page.
        getActivity().runOnUiThread(() -> {
            OverviewOptionsAdapter overviewOptionsAdapter = new OverviewOptionsAdapter(programOptionsList, getActivity(), PurifierControlFragment.this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerViewOptions.setLayoutManager(layoutManager);
            recyclerViewOptions.setNestedScrollingEnabled(false);
            recyclerViewOptions.setAdapter(overviewOptionsAdapter);
            overviewOptionsAdapter.setTitleClickListener(s -> {
                loadWebView(airQualityUrl);
            });
        });
    }

    /**
     * Adds one row to programOptionsList, which must already be created by fetchOptionsList. The
     * component name is what onSelectedOption later receives back.
     */
    private void addOptionList(String name, String value, int icon, int viewType, String status, boolean isOn, String componentName) {
        OverViewOptions overViewOptions = new OverViewOptions();
        overViewOptions.setTitle(name);
        overViewOptions.setDescription(value);
        overViewOptions.setDrawable(icon);
        overViewOptions.setValue(status);
        overViewOptions.setViewType(viewType);
        overViewOptions.setComponentName(componentName);
        overViewOptions.setAccess(isOn);
        programOptionsList.add(overViewOptions);
    }

    /**
     * Same as the overload above, but also attaches a small icon shown with the title text.
     */
    private void addOptionList(String name, String value, int icon, int viewType, String status, boolean isOn, String componentName, Drawable textIcon) {
        OverViewOptions overViewOptions = new OverViewOptions();
        overViewOptions.setTitle(name);
        overViewOptions.setDescription(value);
        overViewOptions.setDrawable(icon);
        overViewOptions.setValue(status);
        overViewOptions.setViewType(viewType);
        overViewOptions.setComponentName(componentName);
        overViewOptions.setAccess(isOn);
        overViewOptions.setTextIcon(textIcon);
        programOptionsList.add(overViewOptions);
    }

    /**
     * Guards showAnimation and stopAnimation so repeated binds with the same state neither restart
     * the GIF nor clear it twice.
     */
    private boolean isAnimated = false;

    private void showAnimation() {
        if (!isAnimated) {
            isAnimated = true;
            Tools.slideView(backgroundImage, backgroundImage.getLayoutParams().height, backgroundImage.getLayoutParams().height);
            // The GIF is loaded without disk caching into the background image; stopAnimation
            // clears that request.
            Glide.with(getActivity()).asGif().load(R.drawable.purifier_animation).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(backgroundImage);
        }
    }

    private void stopAnimation() {
        if (isAnimated) {
            isAnimated = false;
            Tools.slideView(backgroundImage, backgroundImage.getLayoutParams().height, backgroundImage.getLayoutParams().height);
            Glide.with(getActivity()).clear(backgroundImage);
        }
    }

    /**
     * Passes the component name and its namespace, in that order, to EcpUtils with the module path
     * and value. The progress banner shown first stays until showToastMessage runs after the next
     * state update.
     */
    private void sendCommandsToEcp(String submoduleName, String commandName, String modulePath, String commandValue) {
        Log.d("sendCommandsToEcp", submoduleName + " " + commandName + " " + modulePath + " " + commandValue);
        showProgressBarBanner();
        EcpUtils.Instance(getActivity().getApplicationContext()).sendCommandAsyncNative(appliance, submoduleName, commandName, modulePath, commandValue);
    }

    /**
     * Same as the String overload, converting the value with String.valueOf, without the debug
     * log.
     */
    private void sendCommandsToEcp(String submoduleName, String commandName, String modulePath, int commandValue) {
        showProgressBarBanner();
        EcpUtils.Instance(getActivity().getApplicationContext()).sendCommandAsyncNative(appliance, submoduleName, commandName, modulePath, String.valueOf(commandValue));
    }

    /**
     * Disables the screen and shows the progress banner on the UI thread; skipped when the
     * fragment is detached or has no communicator.
     */
    private void showProgressBarBanner() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (purifierCommunicator != null) {
                    disableScreen(true);
                    purifierCommunicator.showProgressBarBanner(true);
                }
            });
        }
    }

    /**
     * Undoes showProgressBarBanner: removes the progress banner and re-enables the controls.
     */
    private void dismissProgressBarBanner() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (purifierCommunicator != null) {
                    purifierCommunicator.dismissProgressBarBanner();
                    disableScreen(false);
                }
            });
        }
    }

    /**
     * Re-enables the controls and dismisses the current banner through the communicator's
     * dismissBanner call; showToastMessage uses this for timer and filter changes.
     */
    private void dismissBanner() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (purifierCommunicator != null) {
                    disableScreen(false);
                    purifierCommunicator.dismissBanner();
                }
            });
        }
    }

    /**
     * While a command is pending, the main button and option list are disabled and the list dimmed
     * to half opacity; false restores both.
     */
    private void disableScreen(boolean disableScreen) {
        if (disableScreen) {
            mainButton.setEnabled(false);
            recyclerViewOptions.setAlpha(0.5f);
            recyclerViewOptions.setEnabled(false);
        } else {
            mainButton.setEnabled(true);
            recyclerViewOptions.setAlpha(1f);
            recyclerViewOptions.setEnabled(true);
        }
    }

    /**
     * Toggles switch rows by component name: "0" sends "1", any other value sends "0". The
     * comparisons read the clean-air, swing and display-light components first, so those must
     * exist in the config.
     */
    @Override
    public void onSelectedOption(String optionSelected) {
        if (optionSelected.equals(config.getCleanAirMode().getName())) {
            String value = config.getCleanAirMode().getValue();
            String stateToSet = value.equals("0") ? "1" : "0";
            sendCommandsToEcp(config.getCleanAirMode().getName(), config.getCleanAirMode().getNameSpace(), MODULE_PATH, stateToSet);
        } else if (optionSelected.equals(config.getVerticalSwing().getName())) {
            String value = config.getVerticalSwing().getValue();
            String stateToSet = value.equals("0") ? "1" : "0";
            sendCommandsToEcp(config.getVerticalSwing().getName(), config.getVerticalSwing().getNameSpace(), MODULE_PATH, stateToSet);
        } else if (optionSelected.equals(config.getDisplayLight().getName())) {
            String value = config.getDisplayLight().getValue();
            String stateToSet = value.equals("0") ? "1" : "0";
            sendCommandsToEcp(config.getDisplayLight().getName(), config.getDisplayLight().getNameSpace(), MODULE_PATH, stateToSet);
        } else if (optionSelected.equals(config.getUiLockMode().getName())) {
            String value = config.getUiLockMode().getValue();
            String stateToSet = value.equals("0") ? "1" : "0";
            sendCommandsToEcp(config.getUiLockMode().getName(), config.getUiLockMode().getNameSpace(), MODULE_PATH, stateToSet);
        } else if (optionSelected.equals("timer")) {
            // The timer screen returns through onActivityResult with TIMER_REQUEST_CODE.
            Intent intent = new Intent(getContext(), SetTimerActivity.class);
            intent.putExtra("applianceDetails", appliance);
            startActivityForResult(intent, TIMER_REQUEST_CODE);
        }
    }

    /**
     * Builds the bottom-sheet list for one component: localized label and description per step, a
     * label-to-value map, and the index of the current selection.
     */
    private void showDropdown(DropDown dropDown) {
        // Both flags are reset first so that only the dropdown being opened is marked active.
        isOperativeModeDropdownClicked = false;
        isFanSpeedDropdownClicked = false;
        dropdownValue = new HashMap<>();
        dropDownListData = new ArrayList<>();
        List<EcpApplianceComponentStep> steps;
        String title = "";
        String selectedLocalKey = "";
        switch (dropDown) {
            case OPERATIVE_MODE_DROPDOWN:
                isOperativeModeDropdownClicked = true;
                steps = config.getOperativeMode().getSteps();
                selectedLocalKey = selectedOperativeModeLocalKey;
                // The title is the component's localization key as is, not passed through the
                // locale lookup.
                title = config.getOperativeMode().getLocalizationKey();
                break;
            case FAN_SPEED_DROPDOWN:
                isFanSpeedDropdownClicked = true;
                steps = config.getFanSpeedSetting().getSteps();
                selectedLocalKey = selectedFanSpeedLocalKey;
                title = config.getFanSpeedSetting().getLocalizationKey();
                break;
            default:
                steps = new ArrayList<>();
                break;
        }
        for (EcpApplianceComponentStep step : steps) {
            String localKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), step.getLocalizationKey());
            String localDescKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), step.getDescriptionKey());
            String value = step.getValue();
            DropDownListData data = new DropDownListData();
            data.setItem(localKey);
            data.setItemDescription(localDescKey);
            dropDownListData.add(data);
            // If two steps resolve to the same label, the map keeps the later step's value.
            dropdownValue.put(localKey, value);
        }
        int indexPosition = -1;
        // Finds the current selection by label; with no match the index stays -1, and with repeats
        // the last match wins.
        for (int i = 0; i < dropDownListData.size(); i++) {
            if (dropDownListData.get(i).getItem().equals(selectedLocalKey)) {
                indexPosition = i;
            }
        }
        // The adapter reads the highlighted row from this static field, so it must be set before
        // the adapter is created.
        DropDownWithDescAdapter.previousSelectedPosition = indexPosition;
        showDropDownWithDesc(dropDownListData, title);
    }

    /**
     * Inflates a new bottom-sheet view each time; a call while the dialog is already showing is
     * ignored.
     */
    private void showDropDownWithDesc(List<DropDownListData> dropDownListData, String title) {
        if (!dialog.isShowing()) {
            View contentView = getLayoutInflater().inflate(R.layout.bottom_sheet, null);
            RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
            TextView bottomSheetTitle = contentView.findViewById(R.id.title);
            bottomSheetTitle.setText(title);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setNestedScrollingEnabled(false);
            DropDownWithDescAdapter dropDownWithDescAdapter = new DropDownWithDescAdapter(dropDownListData, getActivity(), PurifierControlFragment.this);
            recyclerView.setAdapter(dropDownWithDescAdapter);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(contentView, layoutParams);
            BottomSheetBehavior.from((View) contentView.getParent());
            dialog.show();
        }
    }

    /**
     * Turns the tapped label back into its raw value and sends it for whichever dropdown is
     * marked. The flag is cleared first so a second callback sends nothing; the dialog closes in
     * every case.
     */
    @Override
    public void onSelectItem(String itemSelected) {
        if (isOperativeModeDropdownClicked) {
            isOperativeModeDropdownClicked = false;
            if (config != null && config.getOperativeMode() != null) {
                // An unmapped label yields a null value, which is passed on unchanged.
                String value = dropdownValue.get(itemSelected);
                sendCommandsToEcp(config.getOperativeMode().getName(), config.getOperativeMode().getNameSpace(), MODULE_PATH, value);
            }
        } else if (isFanSpeedDropdownClicked) {
            isFanSpeedDropdownClicked = false;
            if (config != null && config.getFanSpeedSetting() != null) {
                String value = dropdownValue.get(itemSelected);
                sendCommandsToEcp(config.getFanSpeedSetting().getName(), config.getFanSpeedSetting().getNameSpace(), MODULE_PATH, value);
            }
        }
        dialog.dismiss();
    }

    /**
     * Opens the mode picker: a "Menu" header entry followed by one entry per mode step, with the
     * current mode value marking the selection.
     */
    private void showMode() {
        if (config != null && config.getMode() != null) {
            List<OvenFunction> ovenFunctions = new ArrayList<>();
            OvenFunction ovenFunction = new OvenFunction();
            ovenFunction.setTitle("Menu");
            ovenFunction.setViewType(Constants.OVEN_FUNCTION_VIEW_TYPE_HEADER);
            ovenFunctions.add(ovenFunction);
            for (EcpApplianceComponentStep step : config.getMode().getSteps()) {
                OvenFunction ovenFunction1 = new OvenFunction();
                ovenFunction1.setValue(step.getValue());
                ovenFunction1.setTitle(EcpUtils.getConfigProfileLocaleString(getContext(), appliance.getMachineSrNo(), step.getLocalizationKey()));
                ovenFunction1.setDescription(EcpUtils.getConfigProfileLocaleString(getContext(), appliance.getMachineSrNo(), step.getDescriptionKey()));
                ovenFunctions.add(ovenFunction1);
            }
            Intent intent = new Intent(getActivity(), OvenFunctionsActivity.class);
            OvenFunctions ovenFunctions1 = new OvenFunctions();
            ovenFunctions1.setOvenFunctionList(ovenFunctions);
            intent.putExtra("ovenFunctionList", ovenFunctions1);
            intent.putExtra("selectedFunctionValue", config.getMode().getValue());
            // The favourites lists are empty and isFromOven is false, because this screen has no
            // favourites.
            intent.putExtra("modeFavList", new ArrayList<>());
            intent.putExtra("favouritesList", new ArrayList<>());
            intent.putExtra("machineSrNo", appliance.getMachineSrNo());
            intent.putExtra("appliance", appliance);
            intent.putExtra("isFromOven", false);
            // Started from the activity with OVEN_FUNCTION_REQUEST_CODE; the matching result
            // branch in onActivityResult sends the new mode.
            getActivity().startActivityForResult(intent, Constants.OVEN_FUNCTION_REQUEST_CODE);
        }
    }

    /**
     * Latest sub-state change from the event bus (or the one built at startup); showToastMessage
     * reads it to choose a banner.
     */
    private SubPurifierStateChange subPurifierStateChange;

    /**
     * Only stores the event; the banner is chosen later, when the matching
     * PurifierStateChangeUpdatedEvent triggers showToastMessage.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onStateChangeUpdateReceived(SubPurifierStateChange event) {
        if (event != null) {
            subPurifierStateChange = event;
        }
    }

    /**
     * Ends the pending-command state and shows at most one result banner. Timer and HEPA-filter
     * changes take dismissBanner; any other change, or none stored, takes
     * dismissProgressBarBanner.
     */
    private void showToastMessage() {
        if (subPurifierStateChange != null && (subPurifierStateChange.isStartTimeChange() || subPurifierStateChange.isStopTimeChange() || subPurifierStateChange.isHepaFilterStateChange()))
            dismissBanner();
        else
            dismissProgressBarBanner();
        // Clears the loading state that the main button's click set.
        if (mainButton.isLoading()) {
            mainButton.setEnabled(true);
            mainButton.disableLoadingState();
        }
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (subPurifierStateChange != null) {
                    // Timer banners appear only when the change was requested from this screen.
                    // With selectedTimerValue "7200" the text gets "2hr 0mins".
                    if (isStarTimeClicked && subPurifierStateChange.isStartTimeChange()) {
                        isStarTimeClicked = false;
                        showBannerMessage(getString(R.string.timer_on, convertHourMinuteBySecond(Integer.parseInt(selectedTimerValue))), "", true, false);
                    } else if (isStopTimeClicked && subPurifierStateChange.isStopTimeChange()) {
                        isStopTimeClicked = false;
                        showBannerMessage(getString(R.string.timer_off, convertHourMinuteBySecond(Integer.parseInt(selectedTimerValue))), "", true, false);
                    } else if (subPurifierStateChange.isHepaFilterStateChange() && subPurifierStateChange.getValue().equals("2")) {
                        learnMore = LearnMore.HEPA_FILTER_REPLACE;
                        showBannerMessage(getString(R.string.hepa_replace_message), getString(R.string.learn_more), true, false);
                    } else if (subPurifierStateChange.isModeChange() && subPurifierStateChange.getValue().equals("8")) {
                        learnMore = LearnMore.HEPA_FILTER_REPLACE;
                        showBannerMessage(getString(R.string.continuous_on), getString(R.string.learn_more), true, false);
                    }
                }
            });
        }
    }

    /**
     * Converts a seconds string to hours with at most one decimal, "5400" giving "1.5" and "3600"
     * giving "1"; an empty input gives an empty string.
     */
    private String convertStringSecondToStringHours(String second) {
        if (TextUtils.isEmpty(second))
            return "";
        return new DecimalFormat("#.#").format(Double.parseDouble(second) / 3600);
    }

    /**
     * Converts a seconds string to whole minutes by integer division, so "150" gives "2"; an empty
     * input gives an empty string.
     */
    private String convertStringSecondToStringMinute(String second) {
        if (TextUtils.isEmpty(second))
            return "";
        return String.valueOf(Integer.parseInt(second) / 60);
    }

    /**
     * Opens the page for the current learnMore value; HEPA_FILTER_REPLACE is its only case, which
     * opens replaceFilterUrl.
     */
    public void launchContentHub() {
        switch (learnMore) {
            case HEPA_FILTER_REPLACE:
                loadWebView(replaceFilterUrl);
                break;
        }
    }

    /**
     * Opens the URL in WebViewActivity, or shows an error dialog when it is null or empty, as
     * happens before its content request succeeds.
     */
    private void loadWebView(String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            ApplicationUtils.showAlertDialog(getActivity(), getResources().getString(R.string.error_title), getResources().getString(R.string.error_10));
        } else {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    /**
     * Formats seconds for banners and timer rows with integer division. Under 3600 only minutes
     * are shown, 1800 giving "30mins". From 3600 up, hours and remaining minutes are shown, 5400
     * giving "1hr 30mins" and 3600 giving "1hr 0mins".
     */
    private String convertHourMinuteBySecond(int seconds) {
        String form;
        if (seconds < 3600)
            form = seconds / 60 + "mins";
        else
            form = seconds / 3600 + "hr " + (seconds % 3600 / 60) + "mins";
        return form;
    }
}
