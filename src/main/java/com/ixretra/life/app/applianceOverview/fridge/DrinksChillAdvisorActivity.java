/*
 * Lets the user pick one drink, a size and a starting temperature, asks a service for an estimated
 * chill duration, then either hands that duration back to the caller or sends it to a connected
 * fridge. onCreate resolves the appliance and its configs, starts loading the drinks and builds
 * the radio choices. Each selection fills drinksChillRequest and resets the button to CALCULATE.
 * In that state a tap adds the compartment's target temperature, serialises the request and
 * fetches the estimate; success moves the button to SET. On the explore path, SET sends the
 * duration as a fridge command and waits for a SubFridgeStateChange event to open the overview, so
 * EventBus stays registered from onStart to onStop.
 */
package com.ixretra.life.app.applianceOverview.fridge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.adapters.DrinksAdapter;
import com.ixretra.life.app.applianceOverview.OverViewActivity;
import com.ixretra.life.app.utils.SpacingItemDecoration;
import com.ixretra.life.app.utils.Tools;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.handler.UserLoginChallengeHandler;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.FridgeConfigParsing;
import com.ixretra.life.domain.core.Empty;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.ConfigParsing.fridge.FridgeApplianceConfig;
import com.ixretra.life.domain.model.Drink;
import com.ixretra.life.domain.model.Request.DrinksChillRequest;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.Response.DrinkResponse;
import com.ixretra.life.domain.usecase.user.GetAllDrinks;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.life.domain.usecase.user.GetTimeEstimate;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.InputDialogListener;
import com.ixretra.life.domain.utils.Events.Fridge.FridgeStateChangeUpdatedEvent;
import com.ixretra.life.domain.utils.Events.Fridge.SubFridgeStateChange;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class DrinksChillAdvisorActivity extends AppCompatActivity implements DrinksAdapter.ItemListener {

    /**
     * Appended to the appliance serial number to key config lookups; the main path supplies the
     * drink chill setting and is the command path, while the FC1 path supplies the target
     * temperature.
     */
    private static final String MODULE_PATH = "/HaclV4/CR1";
    private static final String MODULE_PATH_FC1 = "/HaclV4/CR1/FC1";

    /**
     * Intent extra key; when true, the activity finds a connected fridge itself and sends the
     * duration to it instead of returning it.
     */
    public static final String FROM_EXPLORE = "from_explore_page";
    /**
     * Result extra key that carries estimateDuration, in minutes, back to the caller.
     */
    public static final String ESTIMATE_DURATION = "estimate_duration" ;
    @Inject
    GetAllDrinks getAllDrinks;

    @Inject
    GetTimeEstimate getTimeEstimate;

    private RecyclerView drinkRecyclerview;
    private DrinksAdapter drinksAdapter;
    private List<Drink> drinkList = new ArrayList<>();
    private RadioGroup rgDrinkSize, rgTempDrink;
    private ProgressButton btnSet;
    private ButtonState buttonState;
    private DrinksChillRequest drinksChillRequest;
    private TextView tvRecommendedDuration;
    /**
     * Estimate in minutes as read from the service; it stays 0 until the first estimate and is
     * multiplied by 60 before being sent to the fridge.
     */
    private int estimateDuration = 0;
    private ProgressBar spinner, mainSpinner;
    /**
     * Reused for every radio button built in onCreate, so after setup it holds only the last one
     * created.
     */
    private RadioButton btn;
    /**
     * Set by any drink size choice; it is one of the three conditions updateButtonEnable checks.
     */
    private boolean drinkSizeSelected = false;
    private AllTypeAppliances appliance;
    private FridgeApplianceConfig fc1Config, fridgeMainConfig;
    private boolean isFromExplorerCard = false;
    /**
     * Gates the SubFridgeStateChange handler so that only a chill started from this screen leads
     * on to the overview.
     */
    private boolean isSetButtonClicked = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Application) getApplication()).getAppComponent().inject(this);
        // Starts in CALCULATE, so the first tap asks for an estimate before anything can be set.
        buttonState = ButtonState.CALCULATE;
        setContentView(R.layout.activity_drinks_chill_advisor);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(getResources().getString(R.string.drinks_chill_advisor));
        toolbar.setTitleTextAppearance(this, R.style.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        drinkRecyclerview = findViewById(R.id.drink_recyclerview);
        btnSet = findViewById(R.id.button_set);
        rgDrinkSize = findViewById(R.id.drink_size_rg);
        rgTempDrink = findViewById(R.id.temp_drink_rg);
        tvRecommendedDuration = findViewById(R.id.tv_recommended_duration);
        // Shows 0 minutes until an estimate arrives.
        tvRecommendedDuration.setText(String.format(getResources().getString(R.string.recommended_duration),String.valueOf(estimateDuration)));
        spinner = findViewById(R.id.loading_spinner);
        mainSpinner = findViewById(R.id.main_loading_spinner);

        // Filled piece by piece by the drink, temperature and config steps before it is
        // serialised.
        drinksChillRequest = new DrinksChillRequest();
        isFromExplorerCard = getIntent().getBooleanExtra(FROM_EXPLORE,false);
        // On the explore path no appliance is passed in, so the first registered appliance whose
        // sdi is CR and whose status is connected is used; the labelled break stops at that match.
        if(isFromExplorerCard){
            List<AllTypeAppliances> registeredAppliances = GetLocalProfile.Instance().getUser().getRegisteredAppliances();
            boolean isConnectedApplianceAvailable = false;
            findConnectedAppliance:
            for(int i = 0;i<registeredAppliances.size();i++){
                if(registeredAppliances.get(i).getSdi().equals("CR")
                        && (registeredAppliances.get(i).getConnectedStatus().equalsIgnoreCase("CONNECTED"))){
                    appliance = registeredAppliances.get(i);
                    isConnectedApplianceAvailable = true;
                    fc1Config = FridgeConfigParsing.getFridgeConfig(appliance.getMachineSrNo()+MODULE_PATH_FC1);
                    fridgeMainConfig = FridgeConfigParsing.getFridgeConfig(appliance.getMachineSrNo()+MODULE_PATH);
                    break findConnectedAppliance;
                }
            }
            // With no match, the alert is shown, and its OK button closes the activity.
            if(!isConnectedApplianceAvailable){
                showAlert(getString(R.string.error_disconnected_appliance));
            }
        }else {
            // Otherwise the caller passes the appliance; only the FC1 config is loaded here,
            // because the main config is read only on the explore path.
            appliance = (AllTypeAppliances) getIntent().getSerializableExtra("applianceDetails");
            fc1Config = FridgeConfigParsing.getFridgeConfig(appliance.getMachineSrNo()+MODULE_PATH_FC1);
        }

        // Runs asynchronously, so the grid is filled after the response arrives.
        getAllDrinks();

        String[] drinkSizeArray = getResources().getStringArray(R.array.drink_size);
        // Builds one radio button per array entry, with a 16 dp bottom margin.
        for (String s : drinkSizeArray) {
            btn = new RadioButton(new ContextThemeWrapper(DrinksChillAdvisorActivity.this, R.style.customRadioButton));
            btn.setButtonDrawable(R.drawable.custom_radio_button);
            btn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            RadioGroup.LayoutParams param = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.setMargins(0, 0, 0, Tools.dpToPx(DrinksChillAdvisorActivity.this,16));
            btn.setLayoutParams(param);
            btn.setText(s);
            rgDrinkSize.addView(btn);
        }
        String[] currentTempArray = getResources().getStringArray(R.array.current_temp);
        for (String s : currentTempArray) {
            btn = new RadioButton(new ContextThemeWrapper(DrinksChillAdvisorActivity.this, R.style.customRadioButton));
            btn.setButtonDrawable(R.drawable.custom_radio_button);
            btn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            RadioGroup.LayoutParams param = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.setMargins(0, 0, 0, Tools.dpToPx(DrinksChillAdvisorActivity.this,16));
            btn.setLayoutParams(param);
            btn.setText(s);
            rgTempDrink.addView(btn);
        }

        // Any size choice sets drinkSizeSelected and drops back to CALCULATE, so a new estimate is
        // needed before setting.
        rgDrinkSize.setOnCheckedChangeListener((group, checkedId) -> {
            drinkSizeSelected = true;
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioButton child = (RadioButton) group.getChildAt(i);
                if (child.getId() == checkedId) {
                    buttonState = ButtonState.CALCULATE;
                    if (child.getText().equals(getString(R.string.drink_qty1))) {

                    } else if (child.getText().equals(getString(R.string.drink_qty2))) {

                    }
                }
            }
            switchButton();
            updateButtonEnable();
        });

        // Maps the chosen label to a start temperature of "22" or "12"; a label that matches
        // neither leaves the previous value, or null, in the request.
        rgTempDrink.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioButton child = (RadioButton) group.getChildAt(i);
                if(child.getId() == checkedId){
                    buttonState = ButtonState.CALCULATE;
                    if (child.getText().equals(getString(R.string.room_temp))) {
                        drinksChillRequest.setDrinkStartTemperature("22");
                    } else if (child.getText().equals(getString(R.string.slightly_chill_temp))) {
                        drinksChillRequest.setDrinkStartTemperature("12");
                    }
                    updateButtonEnable();
                }
            }
            switchButton();
        });

        // What a tap does depends on buttonState, which is read in onButtonClicked.
        btnSet.setOnClickListener(view -> onButtonClicked());
        switchButton();
        updateButtonEnable();
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; events arrive only while the activity is started.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {

        super.onStop();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

    }

    /**
     * Reloads both configs after a successful state change, so the next drink chill check reads
     * current values. Skipped while appliance is null.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onStateChangeUpdateReceived(FridgeStateChangeUpdatedEvent event) {
        if (event != null) {
            if (event.isSuccess() && appliance != null) {
                fc1Config = FridgeConfigParsing.getFridgeConfig(appliance.getMachineSrNo()+MODULE_PATH_FC1);
                fridgeMainConfig = FridgeConfigParsing.getFridgeConfig(appliance.getMachineSrNo()+MODULE_PATH);
            }
        }
    }

    /**
     * Acts only on a drink chill change that follows a Set tap on the explore path, opening the
     * overview for the same appliance with a from_drink_chill flag and closing this screen.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onStateChangeUpdateReceived(SubFridgeStateChange event) {
        if (event != null ) {
            if(event.isDrinkChillChange()){
                if(isFromExplorerCard && isSetButtonClicked){
                    Intent intent = new Intent(DrinksChillAdvisorActivity.this, OverViewActivity.class);
                    intent.putExtra("applianceDetails", appliance);
                    intent.putExtra("from_drink_chill", true);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * Runs the use case on the io scheduler and handles results on the main thread; success parses
     * the JSON with Gson, replaces drinkList and builds the grid.
     */
    private void getAllDrinks() {

        getAllDrinks
                .create(Empty.VALUE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultConsumer<JSONObject>() {
                    @Override
                    protected void succeed(JSONObject data) {
                        DrinkResponse drinkResponse = new Gson().fromJson(data.toString(), DrinkResponse.class);
                        drinkList = drinkResponse.getDrinks();
                        populateDrinks();
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        // On failure the spinner is hidden, and the user is logged out only when
                        // the session has timed out.
                        spinner.setVisibility(View.GONE);
                        if(UserLoginChallengeHandler.isSessionTimedOut){
                            DrinksChillAdvisorActivity.this.runOnUiThread(() -> {
                                ApplicationUtils.appLogout(DrinksChillAdvisorActivity.this.getApplicationContext(),DrinksChillAdvisorActivity.this);
                            });
                        }
                    }
                });
    }

    /**
     * Passes this activity as the adapter's ItemListener, so taps reach onItemClick; positions
     * index drinkList, the same list the adapter shows.
     */
    public void populateDrinks() {
        drinksAdapter = new DrinksAdapter(drinkList, DrinksChillAdvisorActivity.this);
        // Lays the drinks out in a two-column grid with 22 dp spacing.
        drinkRecyclerview.setLayoutManager(new GridLayoutManager(DrinksChillAdvisorActivity.this, 2));
        drinkRecyclerview.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(DrinksChillAdvisorActivity.this,22)));
        drinkRecyclerview.setHasFixedSize(true);
        drinkRecyclerview.setAdapter(drinksAdapter);
    }

    /**
     * Replaces the request's drinks with a single-element list holding the tapped drink and copies
     * that drink's desired temperature as the serving target.
     */
    @Override
    public void onItemClick(int position) {
        buttonState = ButtonState.CALCULATE;
        switchButton();
        drinksChillRequest.setDrinks(null);
        List<Drink> drinkToServe = new ArrayList<>();
        drinkToServe.add(drinkList.get(position));
        drinksChillRequest.setDrinks(drinkToServe);
        drinksChillRequest.setServingDesiredTemperature(drinkList.get(position).getDesiredTemperature());

        updateButtonEnable();
    }


    /**
     * Keeps the button label in step with buttonState; callers change the state first and then
     * call this.
     */
    public void switchButton() {
        switch (buttonState) {
            case SET:
                btnSet.setText(R.string.set_duration);
                break;
            case CALCULATE:
                btnSet.setText(R.string.calculate_duration);
                break;
        }
    }

    /**
     * Locks the button, the radio groups and the drink items while the request runs; both
     * callbacks unlock them again.
     */
    private void getTimeEstimate(JSONObject request) {
        btnSet.enableLoadingState();
        btnSet.setEnabled(false);
        disableUi(true);
        drinksAdapter.disableButton(true);
        getTimeEstimate
                .create(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultConsumer<JSONObject>() {
                    @Override
                    protected void succeed(JSONObject data) {
                        String result = null;
                        try {
                            // Reading result as text and parsing it again works whether the
                            // service sent it as a nested object or as a JSON string.
                            result = data.get("result").toString();
                            JSONObject timeEstimateObj = new JSONObject(result);
                            // For example, an estimated_duration of 15 displays 15 minutes and is
                            // later sent as 900 seconds.
                            estimateDuration = timeEstimateObj.getInt("estimated_duration");
                            tvRecommendedDuration.setText(String.format(getResources().getString(R.string.recommended_duration),String.valueOf(estimateDuration)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // If parsing fails, the previous estimateDuration is kept and the button
                        // still moves to SET.
                        btnSet.disableLoadingState();
                        btnSet.setEnabled(true);
                        disableUi(false);
                        drinksAdapter.disableButton(false);
                        buttonState = ButtonState.SET;
                        switchButton();
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        // On failure the state stays CALCULATE, so the next tap asks again; a
                        // timed-out session logs out, and any other error shows a generic alert.
                        btnSet.disableLoadingState();
                        btnSet.setEnabled(true);
                        disableUi(false);
                        drinksAdapter.disableButton(false);
                        if(UserLoginChallengeHandler.isSessionTimedOut){
                            DrinksChillAdvisorActivity.this.runOnUiThread(() -> {
                                ApplicationUtils.appLogout(DrinksChillAdvisorActivity.this.getApplicationContext(),DrinksChillAdvisorActivity.this);
                            });
                        }else {
                            DrinksChillAdvisorActivity.this.runOnUiThread(() -> {
                                ApplicationUtils.showAlertDialog(DrinksChillAdvisorActivity.this,
                                        getResources().getString(R.string.alert_title),
                                        DrinksChillAdvisorActivity.this.getResources().getString(R.string.generic_error_msg));
                            });
                        }
                    }
                });
    }
    /**
     * SET uses the current estimate and CALCULATE fetches a new one; the selection listeners and
     * onItemClick reset the state to CALCULATE whenever the inputs change.
     */
    public void onButtonClicked(){
        switch (buttonState) {
            case SET:
                if(isFromExplorerCard){
                    // Set before the checks, so a later drink chill event from the fridge is acted
                    // on.
                    isSetButtonClicked = true;
                    if(fridgeMainConfig != null && fridgeMainConfig.getDrinkChill() != null){
                        // A command is sent only when the current drink chill value is "-1"; any
                        // other value shows the already-running alert.
                        if(fridgeMainConfig.getDrinkChill().getValue().equals("-1")){
                            // The UI stays locked after the command is sent; leaving this screen
                            // is handled by the SubFridgeStateChange handler.
                            btnSet.enableLoadingState();
                            btnSet.setEnabled(false);
                            disableUi(true);
                            drinksAdapter.disableButton(true);
                            // duration is sent in seconds
                            EcpUtils.Instance(
                                    getApplicationContext()).sendCommandAsyncNative(
                                    appliance, fridgeMainConfig.getDrinkChill().getName(),
                                    fridgeMainConfig.getDrinkChill().getNameSpace(),
                                    MODULE_PATH, String.valueOf((estimateDuration*60)));
                        }else{
                            showAlert(getString(R.string.drink_chill_already_running));
                        }
                    }else{
                        showAlert(getResources().getString(R.string.generic_error_msg));
                    }

                }else {
                    // Without the explore flag, the caller gets the duration in minutes with
                    // RESULT_OK.
                    Intent intent = new Intent();
                    intent.putExtra(ESTIMATE_DURATION, estimateDuration);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case CALCULATE:
                // The estimate needs the compartment's target temperature; without it, the alert
                // closes the screen.
                if(fc1Config == null || fc1Config.getTargetTemperature() == null){
                    showAlert(getResources().getString(R.string.generic_error_msg));
                }else {
                    drinksChillRequest.setRefigeratorTemperature(fc1Config.getTargetTemperature().getValue());
                    JSONObject requestObj = null;
                    try {
                        // Gson turns the request bean into JSON text, which is then wrapped as a
                        // JSONObject for the use case.
                        requestObj = new JSONObject(new Gson().toJson(drinksChillRequest));
                    } catch (JSONException e) {
                        showAlert(getResources().getString(R.string.generic_error_msg));
                    }
                    getTimeEstimate(requestObj);
                }
                break;
        }
    }
    /**
     * Enables the button only when a drink, a start temperature and a size have all been chosen;
     * before any choice it is disabled.
     */
    private void updateButtonEnable(){
        if(drinksChillRequest != null && drinksChillRequest.getDrinks() != null
                && drinksChillRequest.getDrinkStartTemperature() != null && drinkSizeSelected){
            btnSet.setEnabled(true);
        }else{
            btnSet.setEnabled(false);
        }
    }
    /**
     * CALCULATE means an estimate must be fetched; SET means the shown estimate can be used.
     */
    private enum ButtonState {
        CALCULATE, SET
    }
    /**
     * Posts the dialog on the UI thread; the positive button closes the activity and the negative
     * button does nothing, so every alert shown here ends the screen on OK.
     */
    private void showAlert(String message){
        runOnUiThread(() -> {
            ApplicationUtils.showAlertDialogWithCallback(DrinksChillAdvisorActivity.this,
                    getResources().getString(R.string.alert_title),message ,
                    new InputDialogListener() {
                        @Override
                        public void OnPositiveButtonClickWithInput(String connectionNotificationString) {
                            finish();
                        }

                        @Override
                        public void OnNegativeButtonClick() {
                        }
                    });
        });
    }
    /**
     * Toggles the grid and every radio child; the drink item buttons are toggled separately
     * through the adapter.
     */
    private void disableUi(boolean disable){
        if(disable){
            drinkRecyclerview.setEnabled(false);
            for (int i = 0; i < rgDrinkSize.getChildCount(); i++) {
                rgDrinkSize.getChildAt(i).setEnabled(false);
            }
            for (int i = 0; i < rgTempDrink.getChildCount(); i++) {
                rgTempDrink.getChildAt(i).setEnabled(false);
            }
        }else{
            drinkRecyclerview.setEnabled(true);
            for (int i = 0; i < rgDrinkSize.getChildCount(); i++) {
                rgDrinkSize.getChildAt(i).setEnabled(true);
            }
            for (int i = 0; i < rgTempDrink.getChildCount(); i++) {
                rgTempDrink.getChildAt(i).setEnabled(true);
            }
        }
    }
}
