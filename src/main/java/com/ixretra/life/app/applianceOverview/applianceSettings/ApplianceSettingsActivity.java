/*
 * Shows one appliance's configurable settings as switches and rows, and sends the user's changes
 * back to the appliance. onCreate must run initViews, then initData, then fetchData. initData
 * derives modulePath from the appliance's sdi code. fetchData uses the serial number plus
 * modulePath to find a parsed config in one of four static maps, copies it through Gson, hides the
 * rows that kind of appliance lacks and binds the rest. A pressed switch sends "1" or "0" for its
 * component, and the cycle-end row opens a bottom-sheet list whose choice is sent the same way; a
 * successful ApplianceSettingsStateChangeEvent reruns fetchData.
 */
package com.ixretra.life.app.applianceOverview.applianceSettings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.ixretra.ecp.client.sdk.model.profile.EcpOverriddenStep;
import com.ixretra.life.app.Application;
import com.ixretra.life.app.adapters.DropDownAdapter;
import com.ixretra.life.app.applianceOverview.applianceInformation.ApplianceInformationActivity;
import com.ixretra.life.app.applianceOverview.autodose.SetupAutoDoseActivity;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.FabricConfigParsing;
import com.ixretra.life.domain.applianceParsing.FridgeConfigParsing;
import com.ixretra.life.domain.applianceParsing.OvenConfigParsing;
import com.ixretra.life.domain.applianceParsing.PurifierConfigParsing;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;
import com.ixretra.life.domain.model.ConfigParsing.Fabric.FabricApplianceConfig;
import com.ixretra.life.domain.model.ConfigParsing.Oven.OvenApplianceConfig;
import com.ixretra.life.domain.model.ConfigParsing.fridge.FridgeApplianceConfig;
import com.ixretra.life.domain.model.ConfigParsing.purifier.PurifierApplianceConfig;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.utils.ApplianceSettingsStateChangeEvent;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the DropDownAdapter listener, so a choice made in the bottom sheet comes back
 * through onSelectItem. The EcpApplianceComponent fields hold the config entries last bound, and
 * the boolean fields cache each entry's on/off value and access flag until they are pushed onto
 * the switches.
 */
public class ApplianceSettingsActivity extends BaseActivity implements DropDownAdapter.SelectItemListener {
    
    private ConstraintLayout waterHardnessLayout;
    private ConstraintLayout cycleEndBuzzerLayout;
    private TextView waterHardness;
    private TextView waterHardnessValue;
    private Switch childLockEnabled;
    private TextView childLockDesc;
    private Switch ExtraRinseEnabled;
    private TextView extraRinseDesc;
    private Switch RemoteControlEnabled;
    private Switch lampEnabled;
    private Switch defaultSoftPlusLockEnabled;
    private Switch childLockEnabled2;
    private TextView remoteStartDesc;
    private Toolbar toolbar;
    private FabricApplianceConfig currentApplianceFabric;
    private OvenApplianceConfig currentApplianceOven;
    private FridgeApplianceConfig currentApplianceFridge;
    private TextView cycleEndBuzzer;
    private TextView cycleEndBuzzerValue;
    private TextView cycleEndBuzzerDesc;
    private TextView childLockDesc2;
    private TextView waterHardnessDesc;
    /**
     * Main child-lock component, filled by whichever bind method matches the appliance kind; the
     * child-lock switch listener reads its name and namespace when sending.
     */
    private EcpApplianceComponent uiLockMode;
    /**
     * True only when the component's value string equals "1". In the fabric flow it reaches the
     * switch through updateAcessPermissions; the other bind methods check the switch directly.
     */
    private boolean uiLockModeEnabled;
    /**
     * Access flag of the main child lock; only the fabric flow reads it, and it sets whether the
     * switch is enabled.
     */
    private boolean uiLockModeAcess;
    /**
     * Second child-lock component, set only from the fridge config's water-dispenser lock.
     */
    private EcpApplianceComponent uiLockMode2;
    private boolean uiLockModeEnabled2;
    private EcpApplianceComponent defaultExtraRinse;
    private boolean defaultExtraRinseEnabled;
    private boolean defaultExtraRinseAccess;
    private EcpApplianceComponent persistentRemoteControl;
    private boolean persistentRemoteControlEnabled;
    private boolean persistentRemoteControlAccess;
    /**
     * Set only by bindDataToUIOven; the lamp switch listener sends to it.
     */
    private EcpApplianceComponent cavityLight;
    private boolean cavityLightEnabled;
    private boolean defaultSoftPlusEnabled;
    private boolean defaultSoftPlusAccess;
    /**
     * Kept after binding so onSelectItem can send the chosen value under this component's name and
     * namespace.
     */
    private EcpApplianceComponent endOfCycleSound;
    private boolean endOfCycleSoundAccess;
    /**
     * Read from the "applianceDetails" extra in onCreate and passed on to every child screen and
     * command; every later step calls methods on it, so it must be present.
     */
    private AllTypeAppliances appliance;
    /**
     * Set by initData from the sdi code. It is appended to the serial number to form the
     * config-map key and is sent with every command. It stays null for an sdi code that initData
     * does not list.
     */
    private String modulePath;
    private RecyclerView recyclerView;
    /**
     * Created once in initViews and reused; showDropDown replaces its content each time it opens.
     */
    private BottomSheetDialog dialog;
    /**
     * Raised when the cycle-end list opens and cleared on the first selection, so onSelectItem
     * sends only for a list opened from that row.
     */
    private boolean isCycleEndBuzzer;
    private TextView applianceInformation;
    private Switch waterTankWarningModeEnabled;
    private TextView waterTankWarningModeDesc;
    private EcpApplianceComponent waterTankWarningMode;
    private boolean waterTankWarningAccess;
    private boolean waterTankWarningSet;
    private TextView voicetitle;
    private TextView tvautodoseconfigaration;
    private EcpApplianceComponent defaultSoftPlus;
    private AppCompatTextView tvDetergentDosing;
    private AppCompatTextView tvDosingValue;
    private ConstraintLayout layoutDetergentDose;
    private LinearLayout detergentLayout;
    private ImageView ivDetergentOne;
    private ImageView ivDetergentTwo;
    private TextView tvdetergentdosingadvisor;
    private PurifierApplianceConfig purifierApplianceConfig;
    /**
     * Maps each localized step label shown in the list to the raw step value to send; rebuilt
     * every time the list opens.
     */
    private Map<String, String> cycleEndBuzzerListValue;
    private TextView defaultSoftPlusDesc;
    private View defaultSoftLine;
    private View extraRinseDescLine;
    private View remoteStartDescLine;
    private View waterTankWarningModeDescLine;
    private View cycleEndBuzzerLine;
    private View childlockline;
    private View childlockline2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appliance_settings);
        ((Application)getApplication()).getAppComponent().inject(this);
        appliance = (AllTypeAppliances) getIntent().getSerializableExtra("applianceDetails");
        // Order matters: fetchData uses the views found by initViews and the modulePath set by
        // initData.
        initViews();
        initData();
        fetchData();
    }

    /**
     * Looks up every view once and attaches the listeners. The listeners read component fields
     * that the bind methods fill later; rows whose component is absent are hidden by those
     * methods, so their switches cannot be pressed.
     */
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.appliance_setting));
        toolbar.setTitleTextAppearance(this, R.style.toolbar);
        // Toolbar navigation closes the screen directly, without setting the RESULT_OK that
        // navigateToOverViewPage sets.
        toolbar.setNavigationOnClickListener(v -> finish());
        dialog = new BottomSheetDialog(this);
        waterHardnessLayout = findViewById(R.id.layout_water_hardness);
        waterHardness = findViewById(R.id.water_hardness);
        waterHardnessValue = findViewById(R.id.water_hardness_value);
        waterHardnessDesc = findViewById(R.id.water_hardness_desc);
        cycleEndBuzzerLayout = findViewById(R.id.layout_cycle_end_buzzer);
        cycleEndBuzzer = findViewById(R.id.cycle_end_buzzer);
        cycleEndBuzzerValue = findViewById(R.id.cycle_end_buzzer_value);
        cycleEndBuzzerDesc = findViewById(R.id.cycle_end_buzzer_desc);
        cycleEndBuzzerLine = findViewById(R.id.cycle_end_buzzer_line);
        childlockline = findViewById(R.id.child_lock_line);
        childlockline2 = findViewById(R.id.child_lock_line_2);
        childLockDesc = findViewById(R.id.child_lock_switch_desc);
        childLockDesc2 = findViewById(R.id.child_lock_switch_desc_2);
        extraRinseDesc = findViewById(R.id.extra_rinse_switch_desc);
        remoteStartDesc = findViewById(R.id.remote_start_always_on_switch_desc);
        waterTankWarningModeDesc = findViewById(R.id.water_tank_warning_desc);
        extraRinseDescLine = findViewById(R.id.extra_rinse_switch_desc_line);
        remoteStartDescLine = findViewById(R.id.remote_start_always_on_switch_desc_line);
        waterTankWarningModeDescLine = findViewById(R.id.water_tank_warning_desc_line);
        defaultSoftPlusDesc = findViewById(R.id.tv_default_soft_desc);
        defaultSoftPlusLockEnabled = findViewById(R.id.default_soft_switch);
        defaultSoftLine = findViewById(R.id.default_soft_line);
        applianceInformation = findViewById(R.id.applaince_information);
        // Opens the information screen, passing the same appliance under the same extra key used
        // throughout this class.
        applianceInformation.setOnClickListener(v -> {
            Intent intent = new Intent(ApplianceSettingsActivity.this,ApplianceInformationActivity.class);
            intent.putExtra("applianceDetails", appliance);
            startActivity(intent);
        });
        waterTankWarningModeEnabled = findViewById(R.id.water_tank_warning);
        waterTankWarningModeEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a user touch. The setChecked calls made while binding
                // therefore fire this listener without sending a command back to the appliance.
                if(buttonView.isPressed()){
                    // The switch state is encoded as "1" for on and "0" for off, the same strings
                    // the bind methods compare against.
                    String newValue = isChecked ? "1" : "0";
                    sendCommandsToEcp(appliance,waterTankWarningMode.getName(),waterTankWarningMode.getNameSpace(),modulePath, newValue);
                }
            }
        });

        childLockEnabled = findViewById(R.id.child_lock_switch);
        childLockEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.isPressed()){
                    String newValue = isChecked ? "1" : "0";
                    // Sends under the main child-lock component, whichever config kind supplied
                    // it.
                    sendCommandsToEcp(appliance,uiLockMode.getName(),uiLockMode.getNameSpace(),modulePath, newValue);
                }
            }
        });
        ExtraRinseEnabled = findViewById(R.id.extra_rinse_switch);
        ExtraRinseEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.isPressed()){
                    String newValue = isChecked ? "1" : "0";
                    // Same pressed-only rule; defaultExtraRinse is bound only by the fabric flow,
                    // and the other kinds hide this switch.
                    sendCommandsToEcp(appliance,defaultExtraRinse.getName(),defaultExtraRinse.getNameSpace(),modulePath, newValue);
                }
            }
        });
        RemoteControlEnabled = findViewById(R.id.remote_start_always_on_switch);
        RemoteControlEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.isPressed()){
                    String newValue = isChecked ? "1" : "0";
                    // persistentRemoteControl is bound only by the fabric flow; the other kinds
                    // hide this switch.
                    sendCommandsToEcp(appliance,persistentRemoteControl.getName(),persistentRemoteControl.getNameSpace(),modulePath, newValue);
                }

            }
        });
        lampEnabled = findViewById(R.id.lamp_switch);
        lampEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.isPressed()){
                    String newValue = isChecked ? "1" : "0";
                    // cavityLight is set only by the oven binding; the fabric, fridge and purifier
                    // flows hide this switch.
                    sendCommandsToEcp(appliance,cavityLight.getName(),cavityLight.getNameSpace(),modulePath, newValue);
                }
            }
        });
        childLockEnabled2 = findViewById(R.id.child_lock_switch_2);
        childLockEnabled2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.isPressed()){
                    String newValue = isChecked ? "1" : "0";
                    // uiLockMode2 is bound only for fridges; every other kind hides this switch.
                    sendCommandsToEcp(appliance,uiLockMode2.getName(),uiLockMode2.getNameSpace(),modulePath, newValue);
                }
            }
        });
        tvautodoseconfigaration = findViewById(R.id.autodose_configaration);
        // Opens the auto-dose setup screen, which is reachable only when the fabric config reports
        // auto dose.
        tvautodoseconfigaration.setOnClickListener(view -> {
            Intent intent = new Intent(ApplianceSettingsActivity.this, SetupAutoDoseActivity.class);
            intent.putExtra("applianceDetails", appliance);
            startActivity(intent);
        });
        //setting click listener for water hardness layout
        waterHardnessLayout.setOnClickListener(view -> {
            Intent intent = new Intent(ApplianceSettingsActivity.this, WaterHardnessActivity.class);
            intent.putExtra("applianceDetails", appliance);
            startActivity(intent);
        });
        //setting click listener for cycle end buzzer layout
        cycleEndBuzzerLayout.setOnClickListener(view -> {
            // Does nothing unless a fabric config with an end-of-cycle sound was bound, so the
            // list never opens for the other kinds.
            if(currentApplianceFabric != null && currentApplianceFabric.getEndOfCycleSound() != null)
            {
                isCycleEndBuzzer = true;
                // Builds the visible labels and the label-to-value map together from the
                // overridden steps. Example: steps whose keys resolve to labels A and B with
                // values 0 and 2 give the list [A, B] and the map {A→0, B→2}. If two steps resolve
                // to the same label, the map keeps the later step's value.
                List<String> list = new ArrayList<>();
                String localeString = EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this, appliance.getMachineSrNo(),
                        currentApplianceFabric.getEndOfCycleSound().getLocalizationKey());
                cycleEndBuzzerListValue = new HashMap<>();
                List<EcpOverriddenStep> ecpOverriddenStepList = currentApplianceFabric.getEndOfCycleSound().getEcpOverriddenStepList();
                if(ecpOverriddenStepList != null) {
                    for (EcpOverriddenStep step : ecpOverriddenStepList) {
                        list.add(EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this, appliance.getMachineSrNo(),
                                step.getLocalizationKey()));
                        cycleEndBuzzerListValue.put(EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this, appliance.getMachineSrNo(),
                                step.getLocalizationKey()), step.getValue());
                    }
                }
                // Preselects the row whose label matches the localized text of the current value.
                // indexOf gives -1 when nothing matches, including for an empty step list.
                // lastSelectedPosition is a static field on DropDownAdapter, so its value is
                // shared with any other list that the adapter shows.
                DropDownAdapter.lastSelectedPosition = list.indexOf(EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this, appliance.getMachineSrNo(),
                        currentApplianceFabric.getEndOfCycleSound().getValueLocalizationKey()));
                // The row's own localized label becomes the sheet title.
                showDropDown(list, localeString);
            }
        });
        defaultSoftPlusLockEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same pressed-only rule; defaultSoftPlus is bound only by the fabric flow.
                if(buttonView.isPressed()){
                    String newValue = isChecked ? "1" : "0";
                    sendCommandsToEcp(appliance,defaultSoftPlus.getName(),defaultSoftPlus.getNameSpace(),modulePath, newValue);
                }
            }
        });
        tvDetergentDosing = findViewById(R.id.detergent_dosing);
        layoutDetergentDose = findViewById(R.id.layout_detergent_dosing);
        tvDosingValue = findViewById(R.id.detergent_dosing_value);
        detergentLayout = findViewById(R.id.layout_detergent);
        ivDetergentOne = findViewById(R.id.iv_detergent_one);
        ivDetergentTwo = findViewById(R.id.iv_detergent_two);
        // Opens the detergent dose screen for the same appliance.
        layoutDetergentDose.setOnClickListener(v -> {
            Intent intent = new Intent(this, DetergentDoseActivity.class);
            intent.putExtra("applianceDetails", appliance);
            startActivity(intent);
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked first because EventBus rejects a second registration of the same subscriber.
        // Pairing register here with unregister in onStop limits delivery to the time the screen
        // is started.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so fetchData can touch views directly. Only events whose getResult
     * is true trigger a refresh; a null event or a false result is ignored.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onStateChangeUpdateReceived(ApplianceSettingsStateChangeEvent stateChangeEvent) {
        if (stateChangeEvent != null && stateChangeEvent.getResult()) {
            fetchData();
        }
    }

    /**
     * Maps the sdi code to the module path used both in the config-map key and in commands. A
     * switch on a String throws NullPointerException when the sdi is null. Any code not listed
     * leaves modulePath unchanged, which is null on first use.
     */
    private void initData() {
        switch (appliance.getSdi()){
            case "TD":
                modulePath = "/HaclV4/TD1";
                break;
            case "WM":
                modulePath = "/HaclV4/WM1";
                break;
            case "WD":
                modulePath = "/HaclV4/WD1";
                break;
            case "CR":
                modulePath = "/HaclV4/CR1";
                break;
            case "AC":
                modulePath = "/HaclV4/AC1";
                break;
            case "SO":
                // SO appliances pick the compartment from displayAs: exactly "UPPER OVEN" gives
                // OC1, and any other text gives OC2. equals is called on displayAs, so it must be
                // non-null for SO.
                if(appliance.getDisplayAs().equals("UPPER OVEN")){
                    modulePath = "/HaclV4/SO1/OC1";
                }else {
                    modulePath = "/HaclV4/SO1/OC2";
                }
                break;

            case "OV":
                modulePath = "/HaclV4/OV1";
                break;
        }
    }

    /**
     * Chooses the config map by sdi code: OV and SO use the oven map, CR the fridge map, AC the
     * purifier map, and every other code the fabric map. Example: serial X with sdi WM looks up
     * "X/HaclV4/WM1" in the fabric map. When the key is absent nothing is hidden or bound, and the
     * layout keeps its current visibility.
     */
    private void fetchData() {
        if (appliance.getSdi().equals("OV")||appliance.getSdi().equals("SO")) {
            if(OvenConfigParsing.ovensList.containsKey(appliance.getMachineSrNo()+modulePath)) {
                Gson gson = new Gson();
                // Serializing and parsing back yields a new OvenApplianceConfig built by Gson,
                // separate from the entry held in the shared map.
                currentApplianceOven = gson.fromJson(gson.toJson(OvenConfigParsing.ovensList.get(appliance.getMachineSrNo()+modulePath)), OvenApplianceConfig.class);
                // Hides the washer-type rows and the second child lock; bindDataToUIOven then
                // fills or hides the main child lock and the lamp.
                cycleEndBuzzerLayout.setVisibility(View.GONE);
                ExtraRinseEnabled.setVisibility(View.GONE);
                extraRinseDesc.setVisibility(View.GONE);
                RemoteControlEnabled.setVisibility(View.GONE);
                remoteStartDesc.setVisibility(View.GONE);
                waterTankWarningModeEnabled.setVisibility(View.GONE);
                waterTankWarningModeDesc.setVisibility(View.GONE);
                waterHardnessLayout.setVisibility(View.GONE);
                waterHardness.setVisibility(View.GONE);
                waterHardnessDesc.setVisibility(View.GONE);
                tvautodoseconfigaration.setVisibility(View.GONE);
                childLockEnabled2.setVisibility(View.GONE);
                childlockline2.setVisibility(View.GONE);
                childLockDesc.setVisibility(View.GONE);
                childLockDesc2.setVisibility(View.GONE);
                defaultSoftPlusLockEnabled.setVisibility(View.GONE);
                defaultSoftPlusDesc.setVisibility(View.GONE);
                bindDataToUIOven(currentApplianceOven);
            }
        } else if(appliance.getSdi().equals("CR")){
            if(FridgeConfigParsing.fridgeList.containsKey(appliance.getMachineSrNo()+modulePath)) {
                Gson gson = new Gson();
                currentApplianceFridge = gson.fromJson(gson.toJson(FridgeConfigParsing.fridgeList.get(appliance.getMachineSrNo()+modulePath)), FridgeApplianceConfig.class);
                // Hides every row except the two child-lock rows, which bindDataToUIFridge then
                // fills or hides.
                cycleEndBuzzerLayout.setVisibility(View.GONE);
                ExtraRinseEnabled.setVisibility(View.GONE);
                extraRinseDesc.setVisibility(View.GONE);
                RemoteControlEnabled.setVisibility(View.GONE);
                remoteStartDesc.setVisibility(View.GONE);
                waterTankWarningModeEnabled.setVisibility(View.GONE);
                waterTankWarningModeDesc.setVisibility(View.GONE);
                tvautodoseconfigaration.setVisibility(View.GONE);
                lampEnabled.setVisibility(View.GONE);
                waterTankWarningModeDescLine.setVisibility(View.GONE);
                cycleEndBuzzerLine.setVisibility(View.GONE);
                extraRinseDescLine.setVisibility(View.GONE);
                remoteStartDescLine.setVisibility(View.GONE);
                waterTankWarningModeDescLine.setVisibility(View.GONE);
                waterHardnessLayout.setVisibility(View.GONE);
                waterHardness.setVisibility(View.GONE);
                waterHardnessDesc.setVisibility(View.GONE);
                defaultSoftPlusLockEnabled.setVisibility(View.GONE);
                defaultSoftPlusDesc.setVisibility(View.GONE);
                defaultSoftLine.setVisibility(View.GONE);
                bindDataToUIFridge(currentApplianceFridge);
            }
        } else if(appliance.getSdi().equals("AC")){
            if(PurifierConfigParsing.purifierList.containsKey(appliance.getMachineSrNo()+modulePath)) {
                Gson gson = new Gson();
                purifierApplianceConfig = gson.fromJson(gson.toJson(PurifierConfigParsing.purifierList.get(appliance.getMachineSrNo()+modulePath)), PurifierApplianceConfig.class);
                // Hides every row except the main child lock, which bindDataToUIPurifier then
                // fills or hides.
                cycleEndBuzzerLayout.setVisibility(View.GONE);
                ExtraRinseEnabled.setVisibility(View.GONE);
                extraRinseDesc.setVisibility(View.GONE);
                RemoteControlEnabled.setVisibility(View.GONE);
                remoteStartDesc.setVisibility(View.GONE);
                waterTankWarningModeEnabled.setVisibility(View.GONE);
                waterTankWarningModeDesc.setVisibility(View.GONE);
                tvautodoseconfigaration.setVisibility(View.GONE);
                lampEnabled.setVisibility(View.GONE);
                waterTankWarningModeDescLine.setVisibility(View.GONE);
                cycleEndBuzzerLine.setVisibility(View.GONE);
                extraRinseDescLine.setVisibility(View.GONE);
                remoteStartDescLine.setVisibility(View.GONE);
                waterTankWarningModeDescLine.setVisibility(View.GONE);
                waterHardnessLayout.setVisibility(View.GONE);
                waterHardness.setVisibility(View.GONE);
                waterHardnessDesc.setVisibility(View.GONE);
                defaultSoftPlusLockEnabled.setVisibility(View.GONE);
                defaultSoftPlusDesc.setVisibility(View.GONE);
                childLockEnabled2.setVisibility(View.GONE);
                childLockDesc2.setVisibility(View.GONE);
                childlockline2.setVisibility(View.GONE);

                bindDataToUIPurifier(purifierApplianceConfig);
            }
        } else {
            if(FabricConfigParsing.fabricList.containsKey(appliance.getMachineSrNo()+modulePath)) {
                Gson gson = new Gson();
                currentApplianceFabric = gson.fromJson(gson.toJson(FabricConfigParsing.fabricList.get(appliance.getMachineSrNo()+modulePath)), FabricApplianceConfig.class);
                // Binding runs before the hiding below. The main child-lock description set by the
                // binding is therefore hidden afterwards, along with the lamp and second
                // child-lock rows that the fabric binding never touches.
                bindDataToUIFabric(currentApplianceFabric);
                lampEnabled.setVisibility(View.GONE);
                childLockEnabled2.setVisibility(View.GONE);
                childlockline2.setVisibility(View.GONE);
                childLockDesc.setVisibility(View.GONE);
                childLockDesc2.setVisibility(View.GONE);
            }
        }
    }
    /**
     * For each optional component that is present, it stores the component, its on value ("1") and
     * its access flag in fields, and sets the localized label and description resolved by EcpUtils
     * for this serial number. When a component is absent, its row and divider are hidden. Checked
     * state and enabled state are applied together at the end.
     */
    private void bindDataToUIFabric(FabricApplianceConfig currentApplianceFabric) {
        if(currentApplianceFabric.getUiLockMode() != null) {
            uiLockMode = currentApplianceFabric.getUiLockMode();
            // A present component must have a non-null value; any string other than "1" counts as
            // off.
            uiLockModeEnabled = uiLockMode.getValue().equals("1");
            uiLockModeAcess = uiLockMode.getAccess();
            childLockEnabled.setText(EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this,appliance.getMachineSrNo(),
                    String.valueOf(uiLockMode.getLocalizationKey())));
            childLockDesc.setText(EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this,appliance.getMachineSrNo(),
                    String.valueOf(uiLockMode.getDescriptionKey())));
        } else {
            childLockEnabled.setVisibility(View.GONE);
            childlockline.setVisibility(View.GONE);
        }
        if(currentApplianceFabric.getEndOfCycleSound() != null) {
            // Made visible explicitly so that a refresh restores the row if an earlier binding hid
            // it. The value text shown here is the same localized string the dropdown uses to
            // preselect a row.
            cycleEndBuzzerLayout.setVisibility(View.VISIBLE);
            endOfCycleSound = currentApplianceFabric.getEndOfCycleSound();
            endOfCycleSoundAccess = endOfCycleSound.getAccess();
            cycleEndBuzzer.setText(EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this,appliance.getMachineSrNo(),
                    endOfCycleSound.getLocalizationKey()));
            cycleEndBuzzerDesc.setText(EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this,appliance.getMachineSrNo(),
                    endOfCycleSound.getDescriptionKey()));
            cycleEndBuzzerValue.setText(EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this,appliance.getMachineSrNo(),
                    endOfCycleSound.getValueLocalizationKey()));
        } else {
            cycleEndBuzzerLayout.setVisibility(View.GONE);
            cycleEndBuzzerLine.setVisibility(View.GONE);
        }
        if(currentApplianceFabric.getDefaultExtraRinse() != null) {
            defaultExtraRinse = currentApplianceFabric.getDefaultExtraRinse();
            defaultExtraRinseEnabled = defaultExtraRinse.getValue().equals("1");
            defaultExtraRinseAccess = defaultExtraRinse.getAccess();
            ExtraRinseEnabled.setText(EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this,appliance.getMachineSrNo(),
                    String.valueOf(defaultExtraRinse.getLocalizationKey())));
            extraRinseDesc.setText(EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this,appliance.getMachineSrNo(),
                    String.valueOf(defaultExtraRinse.getDescriptionKey())));
        } else {
            ExtraRinseEnabled.setVisibility(View.GONE);
            extraRinseDesc.setVisibility(View.GONE);
            extraRinseDescLine.setVisibility(View.GONE);
        }
        if(currentApplianceFabric.getPersistentRemoteControl() != null) {
            persistentRemoteControl = currentApplianceFabric.getPersistentRemoteControl();
            persistentRemoteControlEnabled = persistentRemoteControl.getValue().equals("1");
            persistentRemoteControlAccess = persistentRemoteControl.getAccess();
            RemoteControlEnabled.setText(EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this,appliance.getMachineSrNo(),
                    String.valueOf(persistentRemoteControl.getLocalizationKey())));
            remoteStartDesc.setText(EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this,appliance.getMachineSrNo(),
                    String.valueOf(persistentRemoteControl.getDescriptionKey())));
        } else {
            RemoteControlEnabled.setVisibility(View.GONE);
            remoteStartDesc.setVisibility(View.GONE);
            remoteStartDescLine.setVisibility(View.GONE);
        }
        if(currentApplianceFabric.getWaterTankWarningMode() != null) {
            waterTankWarningMode = currentApplianceFabric.getWaterTankWarningMode();
            waterTankWarningSet = waterTankWarningMode.getValue().equals("1");
            waterTankWarningAccess = waterTankWarningMode.getAccess();
            waterTankWarningModeEnabled.setText(EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this,appliance.getMachineSrNo(),
                    String.valueOf(waterTankWarningMode.getLocalizationKey())));
            waterTankWarningModeDesc.setText(EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this,appliance.getMachineSrNo(),
                    String.valueOf(waterTankWarningMode.getDescriptionKey())));
        } else {
            waterTankWarningModeEnabled.setVisibility(View.GONE);
            waterTankWarningModeDesc.setVisibility(View.GONE);
            waterTankWarningModeDescLine.setVisibility(View.GONE);
        }
        // The auto-dose entry follows the config's flag in both directions on every refresh.
        if(currentApplianceFabric.isHasAutoDose()){
            tvautodoseconfigaration.setVisibility(View.VISIBLE);
        } else {
            tvautodoseconfigaration.setVisibility(View.GONE);
        }
        // Only the label, the current value text and the description are bound.
        if(currentApplianceFabric.getWaterHardness() != null){
            EcpApplianceComponent waterHardness2 = currentApplianceFabric.getWaterHardness();
            waterHardness.setText(EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this,appliance.getMachineSrNo(),
                    String.valueOf(waterHardness2.getLocalizationKey())));
            waterHardnessValue.setText(EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this,appliance.getMachineSrNo(),
                    String.valueOf(waterHardness2.getValueLocalizationKey())));
            waterHardnessDesc.setText(EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this,appliance.getMachineSrNo(),
                    String.valueOf(waterHardness2.getDescriptionKey())));
        } else{
            waterHardnessLayout.setVisibility(View.GONE);
            waterHardness.setVisibility(View.GONE);
            waterHardnessDesc.setVisibility(View.GONE);
        }
        if(currentApplianceFabric.getDefaultSoftPlus() != null){
            defaultSoftPlus = currentApplianceFabric.getDefaultSoftPlus();
            defaultSoftPlusEnabled = defaultSoftPlus.getValue().equals("1");
            defaultSoftPlusAccess = defaultSoftPlus.getAccess();
            defaultSoftPlusLockEnabled.setText(EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this,appliance.getMachineSrNo(),
                    String.valueOf(defaultSoftPlus.getLocalizationKey())));
            defaultSoftPlusDesc.setText(EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this,appliance.getMachineSrNo(),
                    String.valueOf(defaultSoftPlus.getDescriptionKey())));
        } else{
            defaultSoftPlusLockEnabled.setVisibility(View.GONE);
            defaultSoftPlusDesc.setVisibility(View.GONE);
            defaultSoftLine.setVisibility(View.GONE);
        }
        // The row shows when either dose component exists. When both values are "65535", the icons
        // are hidden and the literal text "Not Set" is shown; otherwise each icon shows only when
        // its own value is not "65535". Example: dose1 "3" and dose2 "65535" show icon one and
        // hide icon two.
        if (currentApplianceFabric.getDetergentDose1() != null || currentApplianceFabric.getDetergentDose2() != null) {
            layoutDetergentDose.setVisibility(View.VISIBLE);
            if (currentApplianceFabric.getDetergentDose1() != null) {
                tvDetergentDosing.setText(EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this, appliance.getMachineSrNo(),
                        currentApplianceFabric.getDetergentDose1().getLocalizationKey()));
            }
            if (currentApplianceFabric.getDetergentDose1() != null) {
                if (currentApplianceFabric.getDetergentDose2() != null) {
                    if (currentApplianceFabric.getDetergentDose1().getValue().equals("65535") && currentApplianceFabric.getDetergentDose2().getValue().equals("65535")) {
                        detergentLayout.setVisibility(View.GONE);
                        tvDosingValue.setVisibility(View.VISIBLE);
                        tvDosingValue.setText("Not Set");
                    } else {
                        if (currentApplianceFabric.getDetergentDose1().getValue().equals("65535")) {
                            ivDetergentOne.setVisibility(View.GONE);
                        } else {
                            ivDetergentOne.setVisibility(View.VISIBLE);
                        }
                        if (currentApplianceFabric.getDetergentDose2().getValue().equals("65535")) {
                            ivDetergentTwo.setVisibility(View.GONE);
                        } else {
                            ivDetergentTwo.setVisibility(View.VISIBLE);
                        }
                        detergentLayout.setVisibility(View.VISIBLE);
                        tvDosingValue.setVisibility(View.GONE);
                    }
                } else {
                    detergentLayout.setVisibility(View.VISIBLE);
                    ivDetergentTwo.setVisibility(View.GONE);
                    tvDosingValue.setVisibility(View.GONE);
                }
            }
        }else {
                layoutDetergentDose.setVisibility(View.GONE);
            }
        // Must come after every field above is set, since it copies those fields onto the
        // switches.
        updateAcessPermissions();
    }

    /**
     * Applies the cached value and access flags to the fabric switches and the cycle-end row.
     * setChecked fires the listeners, but isPressed is false, so nothing is sent. Fields for
     * absent components keep false or the values from an earlier binding; their switches are
     * already hidden.
     */
    private void updateAcessPermissions() {
        childLockEnabled.setEnabled(uiLockModeAcess);
        childLockEnabled.setChecked(uiLockModeEnabled);
        cycleEndBuzzerLayout.setEnabled(endOfCycleSoundAccess);
        ExtraRinseEnabled.setChecked(defaultExtraRinseEnabled);
        ExtraRinseEnabled.setEnabled(defaultExtraRinseAccess);
        RemoteControlEnabled.setChecked(persistentRemoteControlEnabled);
        RemoteControlEnabled.setEnabled(persistentRemoteControlAccess);
        waterTankWarningModeEnabled.setChecked(waterTankWarningSet);
        waterTankWarningModeEnabled.setEnabled(waterTankWarningAccess);
        defaultSoftPlusLockEnabled.setChecked(defaultSoftPlusEnabled);
        defaultSoftPlusLockEnabled.setEnabled(defaultSoftPlusAccess);
    }

    /**
     * Unlike the fabric path, sets the checked state directly and reads no access flag, so the
     * enabled state of these switches is left as it was. A value of "1" means on.
     */
    private void bindDataToUIOven(OvenApplianceConfig applianceSettings) {
         if(applianceSettings.getUiLockMode() != null) {
             uiLockMode = applianceSettings.getUiLockMode();
             uiLockModeEnabled = uiLockMode.getValue().equals("1");
             childLockEnabled.setText(EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this,appliance.getMachineSrNo(),
                     String.valueOf(applianceSettings.getUiLockMode().getLocalizationKey())));
             Log.d("appliancePref1---", String.valueOf(uiLockModeEnabled));
             if (uiLockModeEnabled) {
                 childLockEnabled.setChecked(true);
             } else {
                 childLockEnabled.setChecked(false);
             }
         } else {
             // With no child lock, this also hides the divider lines of the washer rows that
             // fetchData has already hidden.
             childLockEnabled.setVisibility(View.GONE);
             childlockline.setVisibility(View.GONE);
             cycleEndBuzzerLine.setVisibility(View.GONE);
             extraRinseDescLine.setVisibility(View.GONE);
             remoteStartDescLine.setVisibility(View.GONE);
             waterTankWarningModeDescLine.setVisibility(View.GONE);
         }
         if(applianceSettings.getCavityLight() != null) {
             cavityLight = applianceSettings.getCavityLight();
             cavityLightEnabled = cavityLight.getValue().equals("1");
             lampEnabled.setText(EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this,appliance.getMachineSrNo(),
                     String.valueOf(cavityLight.getLocalizationKey())));
             Log.d("appliancePref2---", String.valueOf(cavityLightEnabled));
             if (cavityLightEnabled) {
                 lampEnabled.setChecked(true);
             } else {
                 lampEnabled.setChecked(false);

             }
         } else {
             lampEnabled.setVisibility(View.GONE);
         }
    }
    /**
     * Binds the main lock and the water-dispenser lock into separate fields, so each switch sends
     * to its own component. No access flag is read here.
     */
    private void bindDataToUIFridge(FridgeApplianceConfig applianceSettings) {
        if(applianceSettings.getUiLock() != null) {
            uiLockMode = applianceSettings.getUiLock();
            uiLockModeEnabled = uiLockMode.getValue().equals("1");
            childLockEnabled.setText(EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this,appliance.getMachineSrNo(),
                    String.valueOf(applianceSettings.getUiLock().getLocalizationKey())));
            childLockDesc.setText(EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this,appliance.getMachineSrNo(),
                    String.valueOf(applianceSettings.getUiLock().getDescriptionKey())));
            // Checked state comes from the "1" test above; the pressed-only rule keeps this call
            // from sending a command.
            if (uiLockModeEnabled) {
                childLockEnabled.setChecked(true);
            } else {
                childLockEnabled.setChecked(false);
            }
        } else {
            childLockEnabled.setVisibility(View.GONE);
            childLockDesc.setVisibility(View.GONE);
            childlockline.setVisibility(View.GONE);
        }
        if(applianceSettings.getUiLockWaterDispenser() != null) {
            uiLockMode2 = applianceSettings.getUiLockWaterDispenser();
            uiLockModeEnabled2 = uiLockMode2.getValue().equals("1");
            childLockEnabled2.setText(EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this,appliance.getMachineSrNo(),
                    String.valueOf(applianceSettings.getUiLockWaterDispenser().getLocalizationKey())));
            childLockDesc2.setText(EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this,appliance.getMachineSrNo(),
                    String.valueOf(applianceSettings.getUiLockWaterDispenser().getDescriptionKey())));
            if (uiLockModeEnabled2) {
                childLockEnabled2.setChecked(true);
            } else {
                childLockEnabled2.setChecked(false);
            }
        }else {
            childLockEnabled2.setVisibility(View.GONE);
            childLockDesc2.setVisibility(View.GONE);
            childlockline2.setVisibility(View.GONE);
        }
    }
    /**
     * Binds only the main child lock; any other row is already hidden by fetchData.
     */
    private void bindDataToUIPurifier(PurifierApplianceConfig applianceSettings) {
        if(applianceSettings.getUiLockMode() != null) {
            uiLockMode = applianceSettings.getUiLockMode();
            uiLockModeEnabled = uiLockMode.getValue().equals("1");
            childLockEnabled.setText(EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this,appliance.getMachineSrNo(),
                    String.valueOf(applianceSettings.getUiLockMode().getLocalizationKey())));
            childLockDesc.setText(EcpUtils.getConfigProfileLocaleString(ApplianceSettingsActivity.this,appliance.getMachineSrNo(),
                    String.valueOf(applianceSettings.getUiLockMode().getDescriptionKey())));
            if (uiLockModeEnabled) {
                childLockEnabled.setChecked(true);
            } else {
                childLockEnabled.setChecked(false);
            }
        } else {
            childLockEnabled.setVisibility(View.GONE);
            childLockDesc.setVisibility(View.GONE);
            childlockline.setVisibility(View.GONE);
        }
    }

    /**
     * Every command goes through the EcpUtils instance for the application context. It carries the
     * component's name and namespace, the module path, and the new value string.
     */
    private void sendCommandsToEcp(AllTypeAppliances appliance, String commandId,String nameSpace, String modulePath, String data) {
        EcpUtils.Instance(getApplicationContext()).sendCommandAsyncNative(appliance, commandId, nameSpace, modulePath, data);
    }

    /**
     * Any menu item leads to navigateToOverViewPage, which sets RESULT_OK and finishes before the
     * default handling runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        navigateToOverViewPage();
        return super.onOptionsItemSelected(item);
    }


    /**
     * Sets the OK result and finishes before the default back handling.
     */
    @Override
    public void onBackPressed() {
        navigateToOverViewPage();
        super.onBackPressed();

    }
    /**
     * Returns an empty RESULT_OK intent to the caller and closes. The result carries no data, only
     * that the screen was left through this path.
     */
    public void navigateToOverViewPage(){
        setResult(RESULT_OK, new Intent());
        finish();
    }
    /**
     * Builds a vertical list with this activity as both context and selection listener, with
     * nested scrolling disabled. recyclerView must already be assigned by showDropDown.
     */
    private void bindAdapter(List<String> stepList){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        DropDownAdapter dropDownAdapter = new DropDownAdapter(stepList, this, this);
        recyclerView.setAdapter(dropDownAdapter);
    }
    /**
     * Ignored while the sheet is already showing, so a second tap cannot swap its content. Each
     * open inflates a new sheet view and assigns recyclerView before bindAdapter uses it.
     */
    private void showDropDown(List<String> stepList,String title){
        if(!dialog.isShowing()) {
            @SuppressLint("InflateParams") View bottomSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet, null);
            recyclerView = bottomSheetView.findViewById(R.id.recyclerView);
            ((TextView)bottomSheetView.findViewById(R.id.title)).setText(title);
            bindAdapter(stepList);
            // Full width with a fixed height of 1250 pixels, whatever the number of items.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1250
            );
            dialog.setContentView(bottomSheetView, layoutParams);
            BottomSheetBehavior.from((View) bottomSheetView.getParent());
            dialog.show();
        }
    }

    /**
     * Acts only for the cycle-end list. The flag is cleared first so a repeated callback sends
     * once. The chosen label is mapped back to its raw value, and the dialog closes; with the
     * earlier example, picking B sends 2.
     */
    @Override
    public void onSelectItem(String commandData) {
        if(isCycleEndBuzzer) {
            isCycleEndBuzzer = false;
            String data = cycleEndBuzzerListValue.get(commandData);
            sendCommandsToEcp(appliance, endOfCycleSound.getName(), endOfCycleSound.getNameSpace(), modulePath, data);
            dialog.dismiss();
        }
    }
}
