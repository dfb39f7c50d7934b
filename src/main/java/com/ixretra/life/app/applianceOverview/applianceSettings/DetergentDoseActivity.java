/*
 * Lets the user view and change the detergent doses of a washer's automatic dosing tanks and pick
 * a detergent for each tank, then pushes the result to the appliance and the account. onCreate
 * resolves the appliance from the intent and local profile, derives a module path from its SDI
 * code and looks up the fabric config under serial number plus that path. initViews and
 * bindSecondDosage then wire a seek bar, +/- buttons, a picker and a brand field for dose 1 and,
 * when the config defines one, for dose 2. Dose values live in two static ints shared by the
 * buttons, seek bars and the Set button, while detergent names are written straight into the
 * appliance model. Set sends each dose as a device command, waits two seconds, then calls
 * updateAppliance, which posts the serialized appliance and chains a profile fetch and local store
 * refresh before a confirmation dialog whose positive button returns the appliance to the caller.
 */
package com.ixretra.life.app.applianceOverview.applianceSettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.adapters.MaterialAdapter;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;
import com.ixretra.life.data.handler.UserLoginChallengeHandler;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.FabricConfigParsing;
import com.ixretra.life.domain.core.Empty;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.ConfigParsing.Fabric.FabricApplianceConfig;
import com.ixretra.life.domain.model.Material;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.usecase.user.GetAutodoseDetergent;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.life.domain.usecase.user.GetLocalToken;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.UpdateAppliance;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.DialogListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DialogListener so that the success dialog shown at the end of updateJSONStoreData can
 * call back into OnPositiveButtonClick and hand the edited appliance back to the caller.
 */
public class DetergentDoseActivity extends AppCompatActivity implements DialogListener {

    /**
     * Tells showDropdown and its selection handler which tank's fields and model flags to read and
     * write: DETERGENT for tank 1, DETERGENT2 for tank 2.
     */
    enum Dropdown {
        DETERGENT,
        DETERGENT2
    }

    /**
     * Dose 1 value that the Set button sends, written by the +/- buttons and the seek bar
     * listener. Being static, it is shared by every instance of this screen and keeps its value
     * while the class is loaded, though initViews overwrites it on each creation. The +/- buttons
     * read 0 as not loaded yet and reload it from the config.
     */
    private static int currentValue;
    /**
     * Dose 2 counterpart of currentValue, with the same 0 convention; Set sends it only when the
     * config has a second dose.
     */
    private static int currentValueDosageTwo;
    private AppCompatSeekBar sbDetergentDosageOne;
    private TextView tvDetergentDosageOne, tvDetergentDosageTwo, tvDetergentTitle, tvDetergentDosageMinTwo, tvDetergentDosageMaxTwo;
    /**
     * Last values produced by the dose 1 + and - buttons. Each button compares its own value with
     * the bound before it steps again.
     */
    private int seekbarIncreasedValue, sbDecreasedValue;
    private ProgressBar spinner;
    private LinearLayout noteDetergentOne, noteDetergentTwo, customLayout, seekBarLayoutDetergentTwo;
    private static final String DISPLAY_AS = "displayAs";
    /**
     * seekBarIncrementValue is read from dose 1's config and is the step for both tanks' buttons.
     * The ...Two fields play the role of seekbarIncreasedValue and sbDecreasedValue for dose 2.
     */
    private int seekBarIncrementValue, sbIncreasedValueTwo, sbDecreasedValueTwo;
    private AllTypeAppliances appliance;
    private String modulePath, country;
    /**
     * Detergents from the server followed by one custom entry. It is null until the first fetch;
     * after that fetchDetergentList reuses it instead of calling the server again.
     */
    private List<Material> detergentList;
    /**
     * Typed copy of this appliance's fabric config entry. It holds each dose's value, bounds,
     * increment, command name, namespace and module path, which the views and the Set command use.
     */
    private FabricApplianceConfig fabricConfig;
    private TextInputEditText etDetergentBrandOne, etDetergentBrandTwo;
    private BottomSheetDialog bottomSheetDialog;
    private ProgressButton btnSet;
    /**
     * Kept as fields so the dropdown handler can detach them when a listed detergent is picked and
     * attach them again when custom is chosen.
     */
    private TextWatcher textWatcher, dualTextWatcher;
    private static final String TAG = "DetergentDoseActivity";
    /**
     * Dose value string that the code treats as no dose set. It is compared as text before the
     * value is parsed or used.
     */
    private static final String NOT_SET = "65535";

    /**
     * This and the other injected use cases are filled by the inject call in onCreate. This one is
     * used in the updateAppliance chain.
     */
    @Inject
    GetUserProfile getUserProfile;

    /**
     * Loads the detergent list for the user's country and the appliance PNC in fetchDetergentList.
     */
    @Inject
    GetAutodoseDetergent getAutodoseDetergent;

    @Inject
    LoadUserProfile loadUserProfile;

    @Inject
    UpdateUserProfile updateUserProfile;

    @Inject
    UpdateAppliance updateAppliance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detergent_dose);

        ((Application) getApplication()).getAppComponent().inject(DetergentDoseActivity.this);

        // The caller must pass the appliance under applianceDetails. When a local profile exists,
        // only its PNC is used.
        appliance = (AllTypeAppliances) getIntent().getSerializableExtra("applianceDetails");

        UserModel userdata = GetLocalProfile.Instance().getUser();

        // With a local profile, the appliance is replaced by the registered appliance that has the
        // same PNC, so later reads use the profile's entry. It becomes null if no entry matches.
        // The region is kept for the detergent request.
        if (userdata != null) {
            appliance = userdata.getRegisteredAppliances().stream().filter(i -> i.getPnc().equals(appliance.getPnc())).findAny().orElse(null);
            country = userdata.getRegion();
        }

        // Order matters: fetchConfig builds its key from the modulePath set by initData, and
        // initViews reads the fabricConfig that fetchConfig sets.
        initData();

        fetchConfig();

        initViews();
    }

    /** The dose stored on the washer, or the dose's minimum while it is unset. */
    private static int storedDoseOrMinimum(EcpApplianceComponent dose) {
        return dose.getValue().equals(NOT_SET) ? dose.getMinValue() : Integer.parseInt(dose.getValue());
    }

    private void initData() {
        // Only the SDI codes WM and WD map to a module path. For any other code, modulePath keeps
        // its default of null.
        if ("WM".equals(appliance.getSdi())) {
            modulePath = "/HaclV4/WM1";
        } else if ("WD".equals(appliance.getSdi())) {
            modulePath = "/HaclV4/WD1";
        }
    }

    private void fetchConfig() {
        // Entries are keyed by serial number followed by the module path. For example, serial 123
        // on a WM gives the key 123/HaclV4/WM1. When the key is absent, fabricConfig is not
        // assigned.
        if (FabricConfigParsing.fabricList.containsKey(appliance.getMachineSrNo() + modulePath)) {
            // Round-trips the stored entry through Gson JSON to get a new FabricApplianceConfig,
            // whatever type the map holds it as.
            Gson gson = new Gson();
            fabricConfig = gson.fromJson(gson.toJson(FabricConfigParsing.fabricList.get(appliance.getMachineSrNo() + modulePath)), FabricApplianceConfig.class);
        }
    }

    private void initViews() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Navigation only finishes the screen. Nothing is sent and no result is set.
        toolbar.setNavigationOnClickListener(view -> finish());

        ImageButton ibMinusDosage = findViewById(R.id.ib_minus_detergent_dosage_one);
        ImageButton ibAddDosage = findViewById(R.id.ib_add_detergent_dosage_one);
        TextView tvDetergentDosageMin = findViewById(R.id.tv_detergent_dosage_min);
        TextView tvDetergentDosageMax = findViewById(R.id.tv_detergent_dosage_max);
        tvDetergentDosageMinTwo = findViewById(R.id.tv_detergent_dosage_min_two);
        tvDetergentDosageMaxTwo = findViewById(R.id.tv_detergent_dosage_max_two);
        customLayout = findViewById(R.id.layout_seek_bar_detergent_one);

        // The dose 1 min/max labels and the seek bar range come straight from the config bounds.
        tvDetergentDosageMin.setText(String.valueOf(fabricConfig.getDetergentDose1().getMinValue()));
        tvDetergentDosageMax.setText(String.valueOf(fabricConfig.getDetergentDose1().getMaxValue()));

        tvDetergentTitle = findViewById(R.id.tv_detergent_tank_title_one);
        tvDetergentTitle.setText(getString(R.string.detergent_tank));

        noteDetergentOne = findViewById(R.id.layout_detergent_note);
        noteDetergentTwo = findViewById(R.id.layout_detergent_note_two);

        // Runs after noteDetergentTwo, tvDetergentTitle and the dose 2 min/max labels are found,
        // because bindSecondDosage uses them and retitles tank 1 when a second dose exists.
        bindSecondDosage();

        spinner = findViewById(R.id.loading_spinner);

        // Assigned after bindSecondDosage. Its handlers read this step only when clicked, so the
        // later assignment still reaches them.
        seekBarIncrementValue = fabricConfig.getDetergentDose1().getIncrement();

        tvDetergentDosageOne = findViewById(R.id.tv_detergent_dosage_one);

        sbDetergentDosageOne = findViewById(R.id.seek_bar_detergent_dosage_one);
        sbDetergentDosageOne.setMax(fabricConfig.getDetergentDose1().getMaxValue());
        sbDetergentDosageOne.setMin(fabricConfig.getDetergentDose1().getMinValue());

        // parseInt runs before the NOT_SET check, which then resets an unset dose to 0 so the +/-
        // buttons load it. A non-numeric value throws here.
        currentValue = Integer.parseInt(fabricConfig.getDetergentDose1().getValue());

        // An unset dose shows 0. The seek bar listener is attached further down, so these
        // setProgress calls do not change currentValue.
        if (fabricConfig.getDetergentDose1().getValue().equals(NOT_SET)) {
            tvDetergentDosageOne.setText(String.format(getResources().getString(R.string.full_load_dosage), "0"));
            currentValue = 0;
            sbDetergentDosageOne.setProgress(0);
        } else {
            sbDetergentDosageOne.setProgress(Integer.parseInt(fabricConfig.getDetergentDose1().getValue()));
            tvDetergentDosageOne.setText(String.format(getResources().getString(R.string.full_load_dosage), fabricConfig.getDetergentDose1().getValue()));
        }

        LinearLayout selectDetergentOne = findViewById(R.id.layout_select_detergent_one);
        // Opens the detergent picker for tank 1.
        selectDetergentOne.setOnClickListener(v -> {

            fetchDetergentList(Dropdown.DETERGENT);
        });

        // Example with min 2, max 10, increment 2 and a stored 6: the first tap sets
        // sbDecreasedValue and currentValue to 4 and moves the bar to 4, the next gives 2, and a
        // further tap returns at the minimum check.
        ibMinusDosage.setOnClickListener(view -> {

            if (fabricConfig != null && fabricConfig.getDetergentDose1() != null) {

                // 0 means the value has not been loaded yet, so reload it from the config before
                // stepping. An unset dose starts from the minimum.
                if (currentValue == 0) {
                    currentValue = storedDoseOrMinimum(fabricConfig.getDetergentDose1());
                }
                if (currentValue == fabricConfig.getDetergentDose1().getMinValue()) {
                    return;
                }

                // When the previous minus step ended on the minimum, this branch only rewrites the
                // label with the minimum and changes neither currentValue nor the seek bar.
                if (sbDecreasedValue == fabricConfig.getDetergentDose1().getMinValue()) {
                    tvDetergentDosageOne.setText(getString(R.string.full_load_dosage, String.valueOf(fabricConfig.getDetergentDose1().getMinValue())));
                } else {
                    sbDecreasedValue = currentValue - seekBarIncrementValue;
                    currentValue = sbDecreasedValue;
                    tvDetergentDosageOne.setText(getString(R.string.full_load_dosage, String.valueOf(sbDecreasedValue)));

                    // Click handlers already run on the UI thread, so this runs at once.
                    // setProgress then fires the seek bar listener with fromUser false, which sets
                    // currentValue to the bar's progress.
                    runOnUiThread(() -> sbDetergentDosageOne.setProgress(sbDecreasedValue));
                }

            }
        });

        // Mirrors the minus button toward the maximum. With max 10, increment 2 and a current 8,
        // one tap gives 10 and the next returns at the maximum check.
        ibAddDosage.setOnClickListener(v -> {

            if (fabricConfig != null && fabricConfig.getDetergentDose1() != null) {

                if (currentValue == 0) {
                    currentValue = storedDoseOrMinimum(fabricConfig.getDetergentDose1());
                }
                if (currentValue == fabricConfig.getDetergentDose1().getMaxValue()) {
                    return;
                }

                if (fabricConfig != null && fabricConfig.getDetergentDose1() != null) {

                    if (seekbarIncreasedValue == fabricConfig.getDetergentDose1().getMaxValue()) {
                        tvDetergentDosageOne.setText(getString(R.string.full_load_dosage, String.valueOf(fabricConfig.getDetergentDose1().getMaxValue())));
                    } else {
                        seekbarIncreasedValue = currentValue + seekBarIncrementValue;
                        currentValue = seekbarIncreasedValue;
                        tvDetergentDosageOne.setText(getString(R.string.full_load_dosage, String.valueOf(seekbarIncreasedValue)));

                        runOnUiThread(() -> sbDetergentDosageOne.setProgress(seekbarIncreasedValue));
                    }
                }
            }

        });

        // Keeps currentValue equal to the bar position, both for drags and for programmatic
        // setProgress calls. Both branches write the same label; the user branch does so only
        // after a config check.
        sbDetergentDosageOne.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                currentValue = progress;

                if (fromUser) {
                    if (fabricConfig != null && fabricConfig.getDetergentDose1() != null) {
                        tvDetergentDosageOne.setText(getString(R.string.full_load_dosage, String.valueOf(progress)));
                    }
                } else {
                    tvDetergentDosageOne.setText(getString(R.string.full_load_dosage, String.valueOf(progress)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        btnSet = findViewById(R.id.btn_set);
        // Starts the loading state, which the updateAppliance chain clears on any failure or after
        // the final local reload succeeds.
        btnSet.setOnClickListener(v -> {

            btnSet.enableLoadingState();

            // Sends dose 1 as text, using the command name, namespace and module path from its
            // config. A second command for dose 2 goes out only when the config defines dose 2.
            EcpUtils.Instance(getApplicationContext()).sendCommandAsyncNative(appliance, fabricConfig.getDetergentDose1().getName(), fabricConfig.getDetergentDose1().getNameSpace(), fabricConfig.getDetergentDose1().getModulePath(), String.valueOf(currentValue));

            if (fabricConfig.getDetergentDose2() != null)
                EcpUtils.Instance(getApplicationContext()).sendCommandAsyncNative(appliance, fabricConfig.getDetergentDose2().getName(), fabricConfig.getDetergentDose2().getNameSpace(), fabricConfig.getDetergentDose2().getModulePath(), String.valueOf(currentValueDosageTwo));

            // Update the stored appliance after a delay of 2 secs.
            new Handler().postDelayed(this::updateAppliance, 2000);

        });

        etDetergentBrandOne = findViewById(R.id.et_detergent_brand_one);

        // Tank 1's custom seek bar block and note show only when the saved mode marks a custom
        // detergent.
        if (appliance.getAutodose().getModeStruct().isCustomDetergent()) {
            customLayout.setVisibility(View.VISIBLE);
            noteDetergentOne.setVisibility(View.VISIBLE);
        } else {
            customLayout.setVisibility(View.GONE);
            noteDetergentOne.setVisibility(View.GONE);
        }

        // The saved name is set before textWatcher is attached, so this setText does not write
        // back to the model.
        etDetergentBrandOne.setText(appliance.getAutodose().getModeStruct().getDetergentName());

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit writes the whole field text into the appliance's detergent name, which
                // updateAppliance later serializes.
                appliance.getAutodose().getModeStruct().setDetergentName(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etDetergentBrandOne.addTextChangedListener(textWatcher);

    }

    /**
     * Finds and wires dose 2's picker, buttons, brand field and seek bar each time it runs. The
     * dose 2 block is shown, and its range and value loaded, only when the config has a second
     * dose.
     */
    private void bindSecondDosage() {
        tvDetergentDosageTwo = findViewById(R.id.tv_detergent_dosage_two);
        LinearLayout detergentTwo = findViewById(R.id.layout_detergent_two);

        ImageButton ibMinusTwo = findViewById(R.id.ib_minus_detergent_dosage_two);
        ImageButton ibAddTwo = findViewById(R.id.ib_add_detergent_dosage_two);
        LinearLayout selectDetergentTwo = findViewById(R.id.layout_select_detergent_two);
        selectDetergentTwo.setOnClickListener(v -> {

            fetchDetergentList(Dropdown.DETERGENT2);
        });

        seekBarLayoutDetergentTwo = findViewById(R.id.layout_seek_bar_detergent_two);
        AppCompatSeekBar sbDosageTwo = findViewById(R.id.seek_bar_detergent_dosage_two);

        // Same stepping as dose 1's minus button. It uses dose 2's bounds, the ...Two fields and
        // currentValueDosageTwo, but dose 1's increment.
        ibMinusTwo.setOnClickListener(view -> {

            if (fabricConfig != null && fabricConfig.getDetergentDose2() != null) {

                if (currentValueDosageTwo == 0) {
                    currentValueDosageTwo = storedDoseOrMinimum(fabricConfig.getDetergentDose2());
                }
                if (currentValueDosageTwo == fabricConfig.getDetergentDose2().getMinValue()) {
                    return;
                }

                if (sbDecreasedValueTwo == fabricConfig.getDetergentDose2().getMinValue()) {

                    tvDetergentDosageTwo.setText(getString(R.string.full_load_dosage, String.valueOf(fabricConfig.getDetergentDose2().getMinValue())));
                } else {
                    sbDecreasedValueTwo = currentValueDosageTwo - seekBarIncrementValue;
                    currentValueDosageTwo = sbDecreasedValueTwo;
                    tvDetergentDosageTwo.setText(getString(R.string.full_load_dosage, String.valueOf(sbDecreasedValueTwo)));

                    runOnUiThread(() -> sbDosageTwo.setProgress(sbDecreasedValueTwo));
                }

            }
        });

        // Same stepping as dose 1's plus button, with dose 2's maximum and dose 1's increment. For
        // example, max 8, increment 2 and a current 6 gives 8, and the next tap returns.
        ibAddTwo.setOnClickListener(view -> {

            if (fabricConfig != null && fabricConfig.getDetergentDose2() != null) {

                if (currentValueDosageTwo == 0) {
                    currentValueDosageTwo = storedDoseOrMinimum(fabricConfig.getDetergentDose2());
                }
                if (currentValueDosageTwo == fabricConfig.getDetergentDose2().getMaxValue()) {
                    return;
                }

                if (sbIncreasedValueTwo == fabricConfig.getDetergentDose2().getMaxValue()) {
                    tvDetergentDosageTwo.setText(getString(R.string.full_load_dosage, String.valueOf(fabricConfig.getDetergentDose2().getMaxValue())));
                } else {
                    sbIncreasedValueTwo = currentValueDosageTwo + seekBarIncrementValue;
                    currentValueDosageTwo = sbIncreasedValueTwo;
                    tvDetergentDosageTwo.setText(getString(R.string.full_load_dosage, String.valueOf(sbIncreasedValueTwo)));

                    runOnUiThread(() -> sbDosageTwo.setProgress(sbIncreasedValueTwo));
                }
            }
        });

        etDetergentBrandTwo = findViewById(R.id.et_detergent_brand_two);

        // Tank 2's seek bar block and note show only for a custom dual detergent. The brand text
        // is set below before dualTextWatcher is attached.
        if (appliance.getAutodose().getModeStruct().isCustomDualDetergent()) {
            seekBarLayoutDetergentTwo.setVisibility(View.VISIBLE);
            noteDetergentTwo.setVisibility(View.VISIBLE);
        } else {
            seekBarLayoutDetergentTwo.setVisibility(View.GONE);
            noteDetergentTwo.setVisibility(View.GONE);
        }

        etDetergentBrandTwo.setText(appliance.getAutodose().getModeStruct().getDualDetergent());

        dualTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Writes each edit into the appliance's dual detergent name.
                appliance.getAutodose().getModeStruct().setDualDetergent(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etDetergentBrandTwo.addTextChangedListener(dualTextWatcher);

        // Unlike dose 1, this listener is attached before the initial setProgress below. That call
        // can therefore also set currentValueDosageTwo when it changes the progress.
        sbDosageTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                currentValueDosageTwo = progress;

                if (fromUser) {
                    if (fabricConfig != null && fabricConfig.getDetergentDose2() != null)
                        tvDetergentDosageTwo.setText(getString(R.string.full_load_dosage, String.valueOf(progress)));
                } else {
                    tvDetergentDosageTwo.setText(getString(R.string.full_load_dosage, String.valueOf(progress)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Without a second dose the block is hidden. Its buttons then do nothing because of their
        // own null checks on the dose 2 config.
        if (fabricConfig != null && fabricConfig.getDetergentDose2() != null) {
            detergentTwo.setVisibility(View.VISIBLE);


            sbDosageTwo.setMax(fabricConfig.getDetergentDose2().getMaxValue());
            sbDosageTwo.setMin(fabricConfig.getDetergentDose2().getMinValue());
            // Parsed before the NOT_SET check, as for dose 1, so a non-numeric value throws here.
            currentValueDosageTwo = Integer.parseInt(fabricConfig.getDetergentDose2().getValue());

            tvDetergentDosageMinTwo.setText(String.valueOf(fabricConfig.getDetergentDose2().getMinValue()));
            tvDetergentDosageMaxTwo.setText(String.valueOf(fabricConfig.getDetergentDose2().getMaxValue()));

            if (fabricConfig.getDetergentDose2().getValue().equals(NOT_SET)) {
                tvDetergentDosageTwo.setText(String.format(getResources().getString(R.string.full_load_dosage), "0"));
                sbDosageTwo.setProgress(0);
            } else {
                tvDetergentDosageTwo.setText(String.format(getResources().getString(R.string.full_load_dosage), fabricConfig.getDetergentDose2().getValue()));
                sbDosageTwo.setProgress(Integer.parseInt(fabricConfig.getDetergentDose2().getValue()));
            }

            // With two tanks, the first tank's title changes from the detergent tank text to
            // detergent type 1.
            tvDetergentTitle.setText(getString(R.string.detergent_type_1));
        } else {
            detergentTwo.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the spinner, then either reuses the cached list or fetches it with the country and
     * PNC. On success it appends a custom entry and opens the dropdown. On failure it hides the
     * spinner and only logs.
     */
    private void fetchDetergentList(Dropdown dropdownType) {
        spinner.setVisibility(View.VISIBLE);

        if (detergentList != null) {
            showDropdown(dropdownType);
            spinner.setVisibility(View.GONE);
            return;
        }

        JSONObject request = new JSONObject();
        try {
            request.put("country", country);
            request.put("pnc", appliance.getPnc());

            getAutodoseDetergent.create(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultConsumer<JSONObject>() {
                        @Override
                        protected void succeed(JSONObject data) {
                            Log.d(TAG, "succeed: " + data);

                            try {
                                detergentList = new ArrayList<>();
                                JSONArray detergentArray = data.getJSONArray("data");
                                // Each array item is converted from org.json text into a Gson tree
                                // and then mapped to a Material.
                                for (int i = 0; i < detergentArray.length(); i++) {
                                    JSONObject details = detergentArray.getJSONObject(i);

                                    JsonElement jsonElement = new JsonParser().parse(details.toString());
                                    Gson gson = new Gson();
                                    detergentList.add(gson.fromJson(jsonElement, Material.class));
                                }
                                // The custom entry always goes last. The dropdown handler
                                // recognises it by comparing names with the same custom string.
                                detergentList.add(new Material(getResources().getString(R.string.custom)));

                                showDropdown(dropdownType);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } finally {
                                spinner.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        protected void fail(Result.Error error) {
                            spinner.setVisibility(View.GONE);
                            Log.d(TAG, "fail: " + error.getMessage());
                        }
                    });

        } catch (JSONException e) {
            spinner.setVisibility(View.GONE);
            Log.d(TAG, "fetchDetergentList: " + e.getMessage());
        }
    }

    /**
     * Builds a bottom sheet holding a RecyclerView of the cached detergents and marks the current
     * choice. On a pick, it updates that tank's field, the visibility of its dose controls, the
     * model flags and the text watcher, then dismisses the sheet.
     */
    private void showDropdown(Dropdown dropdownType) {
        runOnUiThread(() -> {
            Log.d(TAG, "showDropdown: ");
            MaterialAdapter adapter = new MaterialAdapter();

            View inflate = getLayoutInflater().inflate(R.layout.layout_custom_list_dropdown_2, null);
            RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);

            TextView tvTitle = inflate.findViewById(R.id.tv_title);
            tvTitle.setText(getResources().getString(R.string.select_detergent_type));

            // With no list loaded, it returns before the sheet is created, so nothing is shown.
            if (detergentList == null)
                return;

            // For a custom tank, the adapter gets the literal Custom as the selection and the
            // field is refilled with the saved name. Otherwise the saved name itself is the
            // selection.
            if (dropdownType == Dropdown.DETERGENT) {
                if (appliance.getAutodose().getModeStruct().isCustomDetergent()) {
                    adapter.setData(detergentList, "Custom");
                    etDetergentBrandOne.setText(appliance.getAutodose().getModeStruct().getDetergentName());
                } else {
                    adapter.setData(detergentList, appliance.getAutodose().getModeStruct().getDetergentName());
                }
            } else if (dropdownType == Dropdown.DETERGENT2) {
                if (appliance.getAutodose().getModeStruct().isCustomDualDetergent()) {
                    adapter.setData(detergentList, "Custom");
                    etDetergentBrandTwo.setText(appliance.getAutodose().getModeStruct().getDualDetergent());
                } else {
                    adapter.setData(detergentList, appliance.getAutodose().getModeStruct().getDualDetergent());
                }
            }

            adapter.setListener(material -> {

                if (dropdownType == Dropdown.DETERGENT) {

                    // Any entry whose name differs from the custom string counts as a listed
                    // detergent.
                    if (!material.getName().equals(getResources().getString(R.string.custom))) {
                        customLayout.setVisibility(View.GONE);
                        noteDetergentOne.setVisibility(View.GONE);

                        // The name is written to the model before setText. The watcher, still
                        // attached at that point, writes the same name again and is then removed,
                        // so the disabled field no longer feeds the model.
                        appliance.getAutodose().getModeStruct().setDetergentName(material.getName());
                        etDetergentBrandOne.setText(material.getName());
                        etDetergentBrandOne.setEnabled(false);
                        etDetergentBrandOne.setClickable(false);
                        etDetergentBrandOne.removeTextChangedListener(textWatcher);

                        // The label goes back to the dose stored in the config, not to the value
                        // the buttons last set.
                        tvDetergentDosageOne.setText(getString(R.string.full_load_dosage, fabricConfig.getDetergentDose1().getValue()));

                        // A listed detergent clears the custom flag and sets the custom name to
                        // null in the model that updateAppliance sends.
                        appliance.getAutodose().getModeStruct().setIsCustomDetergent(false);
                        appliance.getAutodose().getModeStruct().setCustomDetergent(null);
                    } else {
                        // Choosing custom shows tank 1's seek bar and note, marks the mode custom
                        // with an empty custom name, clears the field and enables it for typing
                        // with the watcher attached.
                        customLayout.setVisibility(View.VISIBLE);
                        noteDetergentOne.setVisibility(View.VISIBLE);

                        appliance.getAutodose().getModeStruct().setIsCustomDetergent(true);
                        appliance.getAutodose().getModeStruct().setCustomDetergent("");
                        etDetergentBrandOne.setText("");

                        etDetergentBrandOne.requestFocus();
                        etDetergentBrandOne.setEnabled(true);
                        etDetergentBrandOne.setClickable(true);

                        etDetergentBrandOne.addTextChangedListener(textWatcher);
                    }
                } else if (dropdownType == Dropdown.DETERGENT2) {
                    Log.d(TAG, "showDropdown: detergent2");
                    // Same handling as tank 1, applied to the dual detergent fields, flags and
                    // dualTextWatcher.
                    if (!material.getName().equals(getResources().getString(R.string.custom))) {
                        seekBarLayoutDetergentTwo.setVisibility(View.GONE);
                        noteDetergentTwo.setVisibility(View.GONE);

                        appliance.getAutodose().getModeStruct().setDualDetergent(material.getName());
                        etDetergentBrandTwo.setText(material.getName());
                        etDetergentBrandTwo.setEnabled(false);
                        etDetergentBrandTwo.setClickable(false);
                        etDetergentBrandTwo.removeTextChangedListener(dualTextWatcher);

                        tvDetergentDosageTwo.setText(getString(R.string.full_load_dosage, fabricConfig.getDetergentDose2().getValue()));
                        appliance.getAutodose().getModeStruct().setIsCustomDualDetergent(false);
                        appliance.getAutodose().getModeStruct().setCustomDualDetergent(null);
                    } else {
                        seekBarLayoutDetergentTwo.setVisibility(View.VISIBLE);
                        noteDetergentTwo.setVisibility(View.VISIBLE);

                        appliance.getAutodose().getModeStruct().setIsCustomDualDetergent(true);
                        appliance.getAutodose().getModeStruct().setCustomDualDetergent("");
                        etDetergentBrandTwo.setText("");

                        etDetergentBrandTwo.requestFocus();
                        etDetergentBrandTwo.setEnabled(true);
                        etDetergentBrandTwo.setClickable(true);

                        etDetergentBrandTwo.addTextChangedListener(dualTextWatcher);
                    }
                }

                // The sheet is dismissed after either kind of pick.
                bottomSheetDialog.dismiss();
            });

            // Assigned before show. The selection listener above reads this field when a pick is
            // made.
            bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(inflate);
            bottomSheetDialog.show();
        });
    }

    /**
     * Runs on the main thread two seconds after Set. It serializes the whole appliance, wraps it
     * as the only registeredAppliances entry with the auth token, an update key and check
     * parameters, and posts it. On success it refetches the server profile and passes it to
     * updateJSONStoreData. On either failure it clears the loading state, then logs out if the
     * session timed out and otherwise shows a generic error.
     */
    public void updateAppliance() {
        JSONObject updateApplianceInputRequest = new JSONObject();
        JSONArray applianceArray = new JSONArray();
        Gson gson = new Gson();
        String jsonString = gson.toJson(appliance);
        JSONObject updateValues = new JSONObject();
        JSONArray checkParamsArray = new JSONArray();

        // checkParams are in the order model, serial number, PNC.
        checkParamsArray.put(appliance.getModel());
        checkParamsArray.put(appliance.getMachineSrNo());
        checkParamsArray.put(appliance.getPnc());

        try {
            JSONObject applianceObject = new JSONObject(jsonString);
            // Translating single quote, double quotes characters in display as.
            if (applianceObject.has(DISPLAY_AS)) {
                // escapeJava puts a backslash before each double quote and backslash, so a name
                // typed as My "WM" is stored as My \"WM\".
                if (applianceObject.getString(DISPLAY_AS) != null) {
                    applianceObject.put(DISPLAY_AS, StringEscapeUtils.escapeJava(applianceObject.getString(DISPLAY_AS)));
                }
            }
            Log.d(TAG, "appliance updated- " + applianceObject.toString());
            applianceArray.put(applianceObject);
            updateValues.put("registeredAppliances", applianceArray);
            // With no session the token value is null, and org.json's put removes the key for a
            // null value, so the request then carries no token.
            updateApplianceInputRequest.put("token", (GetLocalToken.Instance().getUserSession() != null ? GetLocalToken.Instance().getUserSession().getAuthToken() : null));
            updateApplianceInputRequest.put("key", "connectedAppliances_update");
            updateApplianceInputRequest.put("values", updateValues);
            updateApplianceInputRequest.put("checkParams", checkParamsArray);
            Log.d("update request- ", updateApplianceInputRequest.toString());
        } catch (JSONException exception) {
            spinner.setVisibility(View.GONE);
            btnSet.disableLoadingState();
            Log.d("Error sync", exception.toString());
        }

        updateAppliance.create(updateApplianceInputRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<JSONObject>() {

                    @Override
                    protected void succeed(JSONObject data) {
                        Log.d(TAG, "updateAppliance API success response-- " + data.toString());
                        // get Profile
                        getUserProfile.create(Empty.VALUE)
                                .observeOn(Schedulers.io())
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResultConsumer<UserModel>() {
                                    @Override
                                    protected void succeed(UserModel userModel) {
                                        Log.d(TAG, "getUserProfile API success");
                                        updateJSONStoreData(userModel);
                                    }

                                    @Override
                                    protected void fail(Result.Error error) {
                                        Log.d(TAG, "getUserProfile API failure");
                                        runOnUiThread(() -> {
                                            spinner.setVisibility(View.GONE);
                                            btnSet.disableLoadingState();
                                        });

                                        // A timed-out session logs the user out instead of showing
                                        // the generic alert.
                                        if (UserLoginChallengeHandler.isSessionTimedOut) {
                                            runOnUiThread(() ->
                                                    ApplicationUtils.appLogout(getApplicationContext(), DetergentDoseActivity.this));
                                        } else {
                                            runOnUiThread(() ->
                                                    ApplicationUtils.showAlertDialog(DetergentDoseActivity.this, getResources().getString(R.string.alert_title), getResources().getString(R.string.generic_error_msg)));
                                        }
                                    }
                                });
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d(TAG, "updateAppliance API failure response-- " + error.toString());
                        spinner.setVisibility(View.GONE);
                        btnSet.disableLoadingState();

                        if (UserLoginChallengeHandler.isSessionTimedOut) {
                            runOnUiThread(() ->
                                    ApplicationUtils.appLogout(getApplicationContext(), DetergentDoseActivity.this));
                        } else {
                            runOnUiThread(() ->
                                    ApplicationUtils.showAlertDialog(DetergentDoseActivity.this, getResources().getString(R.string.alert_title), getResources().getString(R.string.generic_error_msg)));
                        }
                    }
                });
    }

    /**
     * Syncs the local store with the fetched profile. It first loads the stored profile so that
     * LoadUserProfile.documentId is known, writes userModel only if that id is set, then reloads
     * the store. On success it ends the loading state and shows the confirmation, whose positive
     * button reaches OnPositiveButtonClick.
     */
    private void updateJSONStoreData(UserModel userModel) {
        // Load profile
        loadUserProfile.create(LoadUserProfile.Input.initialize(getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<UserModel>() {
                    @Override
                    protected void succeed(UserModel userModelLocal) {
                        Log.d(TAG, "loadUserProfile 1 JSONStore success");
                        // With no document id, nothing further runs after this load.
                        if (LoadUserProfile.documentId != null) {
                            //Update Profile
                            updateUserProfile.create(UpdateUserProfile.Input.initialize(getApplicationContext(), userModel)).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<Boolean>() {
                                @Override
                                protected void succeed(Boolean data) {
                                    Log.d(TAG, "updateUserProfile JSONStore response-- " + data.toString());
                                    //Load Profile
                                    loadUserProfile.create(LoadUserProfile.Input.initialize(getApplicationContext()))
                                            .observeOn(Schedulers.io())
                                            .subscribeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new ResultConsumer<UserModel>() {
                                                @Override
                                                protected void succeed(UserModel userModel) {
                                                    runOnUiThread(() -> btnSet.disableLoadingState());
                                                    runOnUiThread(() ->
                                                            ApplicationUtils.showAlertDialogWithNoSubTitle(DetergentDoseActivity.this, "Detergent dosing \nsettings is set", DetergentDoseActivity.this)
                                                    );
                                                    Log.d(TAG, "loadUserProfile,updated JSONStore fetched ");
                                                }

                                                @Override
                                                protected void fail(Result.Error error) {
                                                    runOnUiThread(() -> {
                                                        spinner.setVisibility(View.GONE);
                                                        btnSet.disableLoadingState();
                                                    });
                                                    Log.d(TAG, "loadUserProfile,updated JSONStore fetch failure " + error.toString());
                                                    runOnUiThread(() ->
                                                            ApplicationUtils.showAlertDialog(DetergentDoseActivity.this, getResources().getString(R.string.alert_title),
                                                                    getResources().getString(R.string.generic_error_msg))
                                                    );
                                                }
                                            });
                                }

                                @Override
                                protected void fail(Result.Error error) {
                                    // A failed local write only clears the loading state and logs.
                                    // No alert is shown.
                                    spinner.setVisibility(View.GONE);
                                    btnSet.disableLoadingState();
                                    Log.d(TAG, "updateUserProfile JSONStore error-- " + error.toString());
                                }
                            });
                        }
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        spinner.setVisibility(View.GONE);
                        btnSet.disableLoadingState();
                        Log.d(TAG, "loadUserProfile 1 JSONStore error-- " + error.toString());
                        runOnUiThread(() ->
                                ApplicationUtils.showAlertDialog(DetergentDoseActivity.this, getResources().getString(R.string.alert_title), getResources().getString(R.string.generic_error_msg))
                        );
                    }
                });
    }

    @Override
    public void OnPositiveButtonClick() {
        // Returns the edited appliance with RESULT_OK under the same applianceDetails key the
        // intent was read with, then closes the screen.
        Intent intent = new Intent();
        intent.putExtra("applianceDetails", appliance);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * A negative choice from a dialog raised with this listener does nothing, and the screen stays
     * open.
     */
    @Override
    public void OnNegativeButtonClick() {

    }

}
