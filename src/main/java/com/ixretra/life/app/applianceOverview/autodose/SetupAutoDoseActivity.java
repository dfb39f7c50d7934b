/*
 * Lets the user set up the appliance's automatic dosing tanks in one of three modes, "standard",
 * "dual" or "linked", then pushes the choice to the appliance and to the user's profile. On
 * creation it reads the appliance from the intent, loads that machine's tank dose ranges, binds
 * the views and reloads the profile so the stored selection is shown. Brand pickers fetch the
 * detergent or softener catalog once and cache it. Picks and dose edits write straight into the
 * appliance's mode struct, after which the form is redrawn and the Set button re-checked. Pressing
 * Set sends tank commands to the machine, waits two seconds, posts the appliance to the server,
 * then refetches the profile and writes it to local storage before showing a completion dialog.
 */
package com.ixretra.life.app.applianceOverview.autodose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.adapters.MaterialAdapter;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.handler.UserLoginChallengeHandler;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.FabricConfigParsing;
import com.ixretra.life.domain.core.Empty;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.Autodose;
import com.ixretra.life.domain.model.Command;
import com.ixretra.life.domain.model.ConfigParsing.Fabric.FabricApplianceConfig;
import com.ixretra.life.domain.model.Material;
import com.ixretra.life.domain.model.ModeStruct;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.usecase.user.GetAutodoseDetergent;
import com.ixretra.life.domain.usecase.user.GetAutodoseSoftener;
import com.ixretra.life.domain.usecase.user.GetLocalToken;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.UpdateAppliance;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.EcpSendCommandEvent;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import org.apache.commons.text.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every handler reads and changes applianceItem.getAutodose().getModeStruct() directly, so that
 * struct holds all selections and doses for the form. initAutoDoseObject makes sure the Autodose
 * and its ModeStruct exist, and fetchData calls it before the first bind.
 */
public class SetupAutoDoseActivity extends BaseActivity {

    private static final String TAG = "SetupAutoDoseActivity";
    /**
     * Appended to the machine serial number to form the key into the fabric configuration map. It
     * is also the target path of every tank command built in onSetButtonClicked.
     */
    private static final String MODULE_PATH = "/HaclV4/WM1";
    /**
     * Shared by both fragment dialogs. Their callbacks return early unless the request id echoes
     * this value and the result is true.
     */
    private static final int FRAGMENT_REQUEST_CODE = 121;
    /**
     * Step used by the plus and minus buttons before the result is clamped to the tank range. With
     * a range of 5..60, pressing plus at 58 gives 63, which is then clamped to 60.
     */
    private static final int SEEK_BAR_JUMP_VALUE = 5;

    /**
     * Request code for SelectAutoDoseActivity, started from the change-mode button.
     * onActivityResult only reacts to this code together with RESULT_OK.
     */
    public static final int SELECT_AUTO_DOSE_REQUEST_CODE = 53;
    /**
     * Holds this activity so listeners and callbacks can reach resources without qualifying the
     * outer instance.
     */
    private Context context;
    /**
     * Holds this machine's min/max ranges for the tank A detergent, tank B detergent and tank B
     * softener. It stays null when no config is stored for the serial. In that case range labels,
     * dosage texts and most seek bar and tank A button updates are skipped.
     */
    private FabricApplianceConfig fabricConfig;

    @Inject
    LoadUserProfile loadUserProfile;
    @Inject
    GetUserProfile getUserProfile;
    @Inject
    UpdateUserProfile updateUserProfile;
    @Inject
    UpdateAppliance updateAppliance;
    @Inject
    GetAutodoseDetergent getAutodoseDetergent;
    @Inject
    GetAutodoseSoftener getAutodoseSoftener;

    private Toolbar toolbar;
    private NestedScrollView nestedScrollView;
    private ImageView imageView;
    private ProgressBar spinner;
    private TextView tvToolbarTitle;
    private TextInputEditText etDetergentBrandOne;
    private TextInputEditText etCustomDetergentBrandOne;
    private TextInputEditText etCustomDetergentBrandTwo;
    private AppCompatSeekBar sbDetergentDosageOne;
    private TextInputEditText etDetergentBrandTwo;
    private TextView tvDetergentDosageOne;
    private ImageButton ibAddDetergentDosageOne;
    private LinearLayout layoutDetergentNoteOne;

    private TextInputEditText etSoftenerBrand;
    private TextInputEditText etCustomSoftenerBrand;
    private ImageButton ibAddSoftenerDosage;
    private TextView tvSoftenerDosage;

    private ProgressButton btnSet;
    private ProgressButton btnChangeMode;
    private TextView tvSoftenerDosageMin;
    private TextView tvSoftenerDosageMax;
    private LinearLayout layoutDetergentTwo;
    private AppCompatSeekBar sbSoftenerDosage;
    private LinearLayout layoutSoftener;
    private LinearLayout layoutDetergentOne;
    private ImageButton ibMinusDetergentDosageOne;
    private ImageButton ibAddDetergentDosageTwo;
    private LinearLayout layoutDetergentNoteTwo;
    private LinearLayout layoutSoftenerNote;
    private LinearLayout layoutSelectDetergentOne;
    private LinearLayout layoutSelectDetergentTwo;
    private LinearLayout layoutSelectSoftener;
    private LinearLayout layoutSeekBarDetergentOne;
    private LinearLayout layoutSeekBarSoftener;
    private LinearLayout layoutSeekBarDetergentTwo;
    private TextView tvDetergentTankTitleOne;
    private TextView tvDetergentTankTitleTwo;
    private ImageButton ibMinusSoftenerDosage;
    private AppCompatSeekBar sbDetergentDosageTwo;
    private ImageButton ibMinusDetergentDosageTwo;
    private TextView tvDetergentDosageMin;
    private TextView tvDetergentDosageMax;
    private TextView tvDetergentDosageMinTwo;
    private TextView tvDetergentDosageMaxTwo;
    private TextView tvDetergentDosageTwo;

    private AllTypeAppliances applianceItem;
    /**
     * Read from the "isFirstTime" extra. When true, fetchData keeps the intent's appliance instead
     * of looking it up in the profile, and a successful save ends in the setup-complete fragment
     * rather than the "updated" dialog.
     */
    private boolean isFirstTimeSetup = false;
    /**
     * Set only after a successful save outside first-time setup. finishActivity returns the
     * appliance as RESULT_OK only when this is true.
     */
    private boolean isUpdated = false;
    /**
     * Region sent with the catalog requests. fetchData replaces it with the profile's region when
     * it succeeds, so a picker opened before then queries with "AU".
     */
    private String country = "AU";
    /**
     * Cached catalogs, null until the first successful fetch. A non-null list skips the network
     * and reopens the sheet directly. The entries added locally after the server items are what
     * the click handlers compare against.
     */
    private List<Material> detergentList;
    private List<Material> softenerList;
    /**
     * The brand picker currently shown. It is a field so the item listener, which is created
     * before the dialog exists, can dismiss it after a pick.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Drives every mode switch in the class: which sections are shown, which dose field the tank
     * one controls write, which Set checks apply and which commands are sent. Defaults to
     * "standard", is replaced by the "autodosetype" extra, and then by a non-empty mode already
     * stored on the appliance.
     */
    private String autoDoseMode = "standard";
    /**
     * Product number of the appliance, sent with each catalog request alongside the country.
     */
    private String pnc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_auto_dose);
        ((Application) getApplication()).getAppComponent().inject(this);
        context = this;
        // The intent is expected to carry "applianceDetails". Its PNC is read right here, and
        // fetchConfig reads its serial number next.
        if (getIntent() != null) {
            applianceItem = (AllTypeAppliances) getIntent().getSerializableExtra("applianceDetails");
            if (getIntent().getStringExtra("autodosetype") != null) {
                autoDoseMode = getIntent().getStringExtra("autodosetype");
            }
            pnc = applianceItem.getPnc();
            isFirstTimeSetup = getIntent().getBooleanExtra("isFirstTime", false);
        }
        // Order matters here. fetchConfig fills fabricConfig, which initView reads for the range
        // labels. initView binds the spinner and the fields that fetchData's callback later writes
        // to.
        fetchConfig();
        initView();
        fetchData();
    }

    private void fetchConfig() {
        // Looks up the range config by serial number plus module path. The Gson round trip
        // converts whatever object the shared map holds into a FabricApplianceConfig. Without a
        // matching key, fabricConfig stays null.
        if (FabricConfigParsing.fabricList.containsKey(applianceItem.getMachineSrNo() + MODULE_PATH)) {
            Gson gson = new Gson();
            String fabricConfigString = gson.toJson(FabricConfigParsing.fabricList.get(applianceItem.getMachineSrNo() + MODULE_PATH));
            fabricConfig = gson.fromJson(fabricConfigString, FabricApplianceConfig.class);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded so that repeated onStart calls do not register twice. Command status events
        // therefore reach this activity only between onStart and onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Mirrors onStart and unregisters only when registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Makes sure the appliance has an Autodose with a non-null ModeStruct before any bind or
     * handler dereferences them. A new Autodose gets autoConfig "yes" and the current mode. An
     * existing one keeps its fields, and when its stored mode is non-empty that mode replaces the
     * one from the intent, so a saved mode wins over "autodosetype".
     */
    private void initAutoDoseObject() {
        if (applianceItem.getAutodose() == null) {
            Autodose autodose = new Autodose();
            autodose.setAutoConfig("yes");
            autodose.setMode(autoDoseMode);
            autodose.setModeStruct(new ModeStruct());
            applianceItem.setAutodose(autodose);
        } else {
            if (applianceItem.getAutodose().getModeStruct() == null)
                applianceItem.getAutodose().setModeStruct(new ModeStruct());
            if (!TextUtils.isEmpty(applianceItem.getAutodose().getMode())) {
                autoDoseMode = applianceItem.getAutodose().getMode();
            }
        }
    }

    /**
     * Redraws the whole form from the mode struct for the current mode. It is posted with
     * runOnUiThread, so it can be called from any callback. Each slot shows either the catalog
     * brand field or, when its name equals the "CUSTOMTEXTLABEL" marker, the custom text field
     * plus its note. A slot's seek bar block is visible only when the slot has a dose and is
     * custom, so catalog brands show their dose as text alone. A mode outside the three cases
     * leaves the views as they were.
     */
    private void bindDataToUi() {
        runOnUiThread(() -> {
            switch (autoDoseMode) {
                case "standard":
                    imageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.autodose_standard_mode));
                    tvDetergentTankTitleOne.setText(getResources().getString(R.string.detergent_tank));
                    layoutDetergentOne.setVisibility(View.VISIBLE);
                    etDetergentBrandOne.setVisibility(View.VISIBLE);
                    etCustomDetergentBrandOne.setVisibility(View.GONE);
                    layoutSeekBarDetergentOne.setVisibility(View.GONE);
                    layoutDetergentNoteOne.setVisibility(View.GONE);
                    layoutDetergentTwo.setVisibility(View.GONE);
                    layoutDetergentNoteTwo.setVisibility(View.GONE);
                    layoutSoftener.setVisibility(View.VISIBLE);
                    etSoftenerBrand.setVisibility(View.VISIBLE);
                    etCustomSoftenerBrand.setVisibility(View.GONE);
                    layoutSoftenerNote.setVisibility(View.GONE);
                    layoutSeekBarSoftener.setVisibility(View.GONE);
                    // A null name means nothing has been picked yet. Both text fields are cleared
                    // so values shown for another mode or slot do not linger.
                    if (applianceItem.getAutodose().getModeStruct().getDetergentName() != null) {
                        if (applianceItem.getAutodose().getModeStruct().getDetergentName().equals("CUSTOMTEXTLABEL")) {
                            etCustomDetergentBrandOne.setText(applianceItem.getAutodose().getModeStruct().getCustomDetergent());
                            etCustomDetergentBrandOne.setVisibility(View.VISIBLE);
                            etDetergentBrandOne.setVisibility(View.GONE);
                            layoutDetergentNoteOne.setVisibility(View.VISIBLE);
                        } else {
                            etDetergentBrandOne.setText(applianceItem.getAutodose().getModeStruct().getDetergentName());
                            etDetergentBrandOne.setVisibility(View.VISIBLE);
                            etCustomDetergentBrandOne.setVisibility(View.GONE);
                        }
                    } else {
                        etCustomDetergentBrandOne.setText("");
                        etDetergentBrandOne.setText("");
                    }
                    // Null and empty doses show the placeholder without a value. Otherwise the
                    // text and seek bar are filled from the stored dose.
                    if (applianceItem.getAutodose().getModeStruct().getDetergentDose() != null &&
                            !TextUtils.isEmpty(applianceItem.getAutodose().getModeStruct().getDetergentDose())) {
                        updateDetergentDosageOneView();
                        // The slider opens only for a custom detergent. A catalog brand keeps the
                        // dose that came with the material.
                        if (applianceItem.getAutodose().getModeStruct().getDetergentName().equals("CUSTOMTEXTLABEL")) {
                            layoutSeekBarDetergentOne.setVisibility(View.VISIBLE);
                        } else {
                            layoutSeekBarDetergentOne.setVisibility(View.GONE);
                        }
                    } else {
                        tvDetergentDosageOne.setText(getResources().getString(R.string.full_load_dosage_without_value));
                    }

                    // The softener slot follows the same catalog/custom split, using softnerName,
                    // customSoftner and the softener note.
                    if (applianceItem.getAutodose().getModeStruct().getSoftnerName() != null) {
                        if (applianceItem.getAutodose().getModeStruct().getSoftnerName().equals("CUSTOMTEXTLABEL")) {
                            etCustomSoftenerBrand.setText(applianceItem.getAutodose().getModeStruct().getCustomSoftner());
                            etCustomSoftenerBrand.setVisibility(View.VISIBLE);
                            etSoftenerBrand.setVisibility(View.GONE);
                            layoutSoftenerNote.setVisibility(View.VISIBLE);
                        } else {
                            etSoftenerBrand.setText(applianceItem.getAutodose().getModeStruct().getSoftnerName());
                            etSoftenerBrand.setVisibility(View.VISIBLE);
                            etCustomSoftenerBrand.setVisibility(View.GONE);
                        }
                    } else {
                        etCustomSoftenerBrand.setText("");
                        etSoftenerBrand.setText("");
                    }
                    // After "no softener used" is picked, the softener dose is null, so that
                    // choice lands in the placeholder branch.
                    if (applianceItem.getAutodose().getModeStruct().getSoftnerDose() != null &&
                            !TextUtils.isEmpty(applianceItem.getAutodose().getModeStruct().getSoftnerDose())) {
                        updateSoftenerDosageView();
                        if (applianceItem.getAutodose().getModeStruct().getSoftnerName().equals("CUSTOMTEXTLABEL")) {
                            layoutSeekBarSoftener.setVisibility(View.VISIBLE);
                        } else {
                            layoutSeekBarSoftener.setVisibility(View.GONE);
                        }
                    } else {
                        tvSoftenerDosage.setText(getResources().getString(R.string.full_load_dosage_without_value));
                    }

                    break;
                // In dual mode, tank one shares detergentName and detergentDose with standard
                // mode. Tank two uses dualDetergent, customDualDetergent and detergentDose2, and
                // the softener section is hidden.
                case "dual":
                    imageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.autodose_dual_detergent));
                    tvDetergentTankTitleOne.setText(getResources().getString(R.string.detergent_tank_1));
                    tvDetergentTankTitleTwo.setText(getResources().getString(R.string.detergent_tank_2));
                    layoutDetergentOne.setVisibility(View.VISIBLE);
                    etDetergentBrandOne.setVisibility(View.VISIBLE);
                    etCustomDetergentBrandOne.setVisibility(View.GONE);
                    layoutSeekBarDetergentOne.setVisibility(View.GONE);
                    layoutDetergentNoteOne.setVisibility(View.GONE);
                    layoutSoftener.setVisibility(View.GONE);
                    layoutDetergentTwo.setVisibility(View.VISIBLE);
                    etDetergentBrandTwo.setVisibility(View.VISIBLE);
                    etCustomDetergentBrandTwo.setVisibility(View.GONE);
                    layoutSeekBarDetergentTwo.setVisibility(View.GONE);
                    layoutDetergentNoteTwo.setVisibility(View.GONE);
                    //Detergent One
                    if (applianceItem.getAutodose().getModeStruct().getDetergentName() != null) {
                        if (applianceItem.getAutodose().getModeStruct().getDetergentName().equals("CUSTOMTEXTLABEL")) {
                            etCustomDetergentBrandOne.setText(applianceItem.getAutodose().getModeStruct().getCustomDetergent());
                            etCustomDetergentBrandOne.setVisibility(View.VISIBLE);
                            etDetergentBrandOne.setVisibility(View.GONE);
                            layoutDetergentNoteOne.setVisibility(View.VISIBLE);
                        } else {
                            etDetergentBrandOne.setText(applianceItem.getAutodose().getModeStruct().getDetergentName());
                            etDetergentBrandOne.setVisibility(View.VISIBLE);
                            etCustomDetergentBrandOne.setVisibility(View.GONE);
                        }
                    } else {
                        etCustomDetergentBrandOne.setText("");
                        etDetergentBrandOne.setText("");
                    }
                    if (applianceItem.getAutodose().getModeStruct().getDetergentDose() != null &&
                            !TextUtils.isEmpty(applianceItem.getAutodose().getModeStruct().getDetergentDose())) {
                        updateDetergentDosageOneView();
                        if (applianceItem.getAutodose().getModeStruct().getDetergentName().equals("CUSTOMTEXTLABEL")) {
                            layoutSeekBarDetergentOne.setVisibility(View.VISIBLE);
                        } else {
                            layoutSeekBarDetergentOne.setVisibility(View.GONE);
                        }

                    } else {
                        tvDetergentDosageOne.setText(getResources().getString(R.string.full_load_dosage_without_value));
                    }
                    //Detergent Two
                    if (applianceItem.getAutodose().getModeStruct().getDualDetergent() != null) {
                        if (applianceItem.getAutodose().getModeStruct().getDualDetergent().equals("CUSTOMTEXTLABEL")) {
                            etCustomDetergentBrandTwo.setText(applianceItem.getAutodose().getModeStruct().getCustomDualDetergent());
                            etCustomDetergentBrandTwo.setVisibility(View.VISIBLE);
                            etDetergentBrandTwo.setVisibility(View.GONE);
                            layoutDetergentNoteTwo.setVisibility(View.VISIBLE);
                        } else {
                            etDetergentBrandTwo.setText(applianceItem.getAutodose().getModeStruct().getDualDetergent());
                            etDetergentBrandTwo.setVisibility(View.VISIBLE);
                            etCustomDetergentBrandTwo.setVisibility(View.GONE);
                        }
                    } else {
                        etCustomDetergentBrandTwo.setText("");
                        etDetergentBrandTwo.setText("");
                    }
                    if (applianceItem.getAutodose().getModeStruct().getDetergentDose2() != null &&
                            !TextUtils.isEmpty(applianceItem.getAutodose().getModeStruct().getDetergentDose2())) {
                        updateDetergentDosageTwoView();
                        if (applianceItem.getAutodose().getModeStruct().getDualDetergent().equals("CUSTOMTEXTLABEL")) {
                            layoutSeekBarDetergentTwo.setVisibility(View.VISIBLE);
                        } else {
                            layoutSeekBarDetergentTwo.setVisibility(View.GONE);
                        }
                    } else {
                        tvDetergentDosageTwo.setText(getResources().getString(R.string.full_load_dosage_without_value));
                    }

                    break;

                // Linked mode keeps the shared detergent name but stores its dose in
                // linkedDetergentDose. Switching between standard and linked therefore keeps the
                // brand, while each mode keeps its own dose.
                case "linked":
                    imageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.autodose_detergent_only));
                    tvDetergentTankTitleOne.setText(getResources().getString(R.string.detergent_tank));
                    layoutDetergentOne.setVisibility(View.VISIBLE);
                    etDetergentBrandOne.setVisibility(View.VISIBLE);
                    etCustomDetergentBrandOne.setVisibility(View.GONE);
                    layoutDetergentTwo.setVisibility(View.GONE);
                    layoutSoftener.setVisibility(View.GONE);
                    layoutSeekBarDetergentOne.setVisibility(View.GONE);
                    layoutSeekBarSoftener.setVisibility(View.GONE);
                    layoutSeekBarDetergentTwo.setVisibility(View.GONE);
                    layoutDetergentNoteOne.setVisibility(View.GONE);
                    layoutDetergentNoteTwo.setVisibility(View.GONE);
                    layoutSoftenerNote.setVisibility(View.GONE);
                    // Re-applies the tank A range labels from the same config that initView used.
                    if (fabricConfig != null && fabricConfig.getTankADetergentStandardDose() != null) {
                        tvDetergentDosageMin.setText(String.valueOf(fabricConfig.getTankADetergentStandardDose().getMinValue()));
                        tvDetergentDosageMax.setText(String.valueOf(fabricConfig.getTankADetergentStandardDose().getMaxValue()));
                    }
                    if (applianceItem.getAutodose().getModeStruct().getDetergentName() != null) {
                        if (applianceItem.getAutodose().getModeStruct().getDetergentName().equals("CUSTOMTEXTLABEL")) {
                            etCustomDetergentBrandOne.setText(applianceItem.getAutodose().getModeStruct().getCustomDetergent());
                            etCustomDetergentBrandOne.setVisibility(View.VISIBLE);
                            etDetergentBrandOne.setVisibility(View.GONE);
                            layoutDetergentNoteOne.setVisibility(View.VISIBLE);
                        } else {
                            etDetergentBrandOne.setText(applianceItem.getAutodose().getModeStruct().getDetergentName());
                            etDetergentBrandOne.setVisibility(View.VISIBLE);
                            etCustomDetergentBrandOne.setVisibility(View.GONE);
                        }
                    } else {
                        etCustomDetergentBrandOne.setText("");
                        etDetergentBrandOne.setText("");
                    }
                    if (applianceItem.getAutodose().getModeStruct().getLinkedDetergentDose() != null &&
                            !TextUtils.isEmpty(applianceItem.getAutodose().getModeStruct().getLinkedDetergentDose())) {
                        updateDetergentDosageOneView();
                        if (applianceItem.getAutodose().getModeStruct().getDetergentName().equals("CUSTOMTEXTLABEL")) {
                            layoutSeekBarDetergentOne.setVisibility(View.VISIBLE);
                        } else {
                            layoutSeekBarDetergentOne.setVisibility(View.GONE);
                        }
                    } else {
                        tvDetergentDosageOne.setText(getResources().getString(R.string.full_load_dosage_without_value));
                    }

                    break;

                default:
                    break;
            }
            // Runs after the fields have been filled, so the button state reflects the text just
            // written into them.
            updateSetButton();
        });
    }

    /**
     * Reloads the user profile on an IO thread and delivers it on the main thread. Outside
     * first-time setup, the intent's appliance is replaced by the profile entry with the same
     * serial number, which brings in the latest stored autodose; if none matches, the intent copy
     * stays. Both branches then create any missing autodose objects, bind the form and re-check
     * Set. On failure only the spinner is hidden, so Set stays disabled as initView left it.
     */
    public void fetchData() {
        spinner.setVisibility(View.VISIBLE);
        loadUserProfile.create(LoadUserProfile.Input.initialize(getApplication()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<UserModel>() {
                    @Override
                    protected void succeed(UserModel data) throws JSONException {
                        // The region is stored first so any later catalog request uses it.
                        country = data.getRegion();
                        spinner.setVisibility(View.GONE);
                        if (!isFirstTimeSetup) {
                            for (AllTypeAppliances items : data.getRegisteredAppliances()) {
                                if (items.getMachineSrNo().equals(applianceItem.getMachineSrNo())) {
                                    applianceItem = items;
                                    break;
                                }
                            }
                            initAutoDoseObject();
                            bindDataToUi();
                            updateSetButton();
                        } else {
                            initAutoDoseObject();
                            bindDataToUi();
                            updateSetButton();
                        }

                    }

                    @Override
                    protected void fail(Result.Error error) {
                        spinner.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Opens the detergent picker for tank one or tank two, which share one catalog. The first call
     * posts country and PNC to the catalog use case, turns each returned item into a Material with
     * Gson, appends a local "custom" entry last and opens the sheet. Later calls reuse the cached
     * list. The spinner is hidden on every path: a cache hit, the finally block after parsing, a
     * request failure, or an error while building the payload.
     */
    private void fetchDetergentList(Dropdown dropdownItem) {
        spinner.setVisibility(View.VISIBLE);
        if (detergentList != null) {
            showDropdown(dropdownItem);
            spinner.setVisibility(View.GONE);
        } else {
            JSONObject payload = new JSONObject();
            try {
                payload.put("country", country);
                payload.put("pnc", pnc);
                getAutodoseDetergent.create(payload)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResultConsumer<JSONObject>() {
                            @Override
                            protected void succeed(JSONObject result) {
                                Log.d(TAG, "succeed: " + result);
                                try {
                                    // The list is assigned before parsing. A JSONException partway
                                    // through resets it to null, so a later tap makes a new request.
                                    detergentList = new ArrayList<>();
                                    JSONArray array = result.getJSONArray("data");
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = array.getJSONObject(i);
                                        // Each org.json object is re-serialized and parsed into a
                                        // Gson tree, so Gson can map its fields onto Material.
                                        JsonElement element = new JsonParser().parse(obj.toString());
                                        Gson gson = new Gson();
                                        Material m = gson.fromJson(element, Material.class);
                                        detergentList.add(m);
                                    }
                                    // Added locally after the server entries. showDropdown
                                    // compares picks against this same display string to recognise
                                    // a custom choice.
                                    detergentList.add(new Material(context.getResources().getString(R.string.custom)));
                                    showDropdown(dropdownItem);
                                } catch (JSONException e) {
                                    detergentList = null;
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
    }

    /**
     * Follows the same flow as the detergent catalog, but for softeners. After the server entries
     * it appends "custom" and then "no softener used". The pick handler and the Set click handler
     * both compare against these resource strings.
     */
    private void fetchSoftenerList(Dropdown dropdownItem) {
        spinner.setVisibility(View.VISIBLE);
        if (softenerList != null) {
            showDropdown(dropdownItem);
            spinner.setVisibility(View.GONE);
        } else {
            JSONObject payload = new JSONObject();
            try {
                payload.put("country", country);
                payload.put("pnc", pnc);
                getAutodoseSoftener.create(payload)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResultConsumer<JSONObject>() {
                            @Override
                            protected void succeed(JSONObject result) {
                                Log.d(TAG, "succeed: " + result);
                                try {
                                    softenerList = new ArrayList<>();
                                    JSONArray array = result.getJSONArray("data");
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = array.getJSONObject(i);
                                        JsonElement element = new JsonParser().parse(obj.toString());
                                        Gson gson = new Gson();
                                        Material m = gson.fromJson(element, Material.class);
                                        softenerList.add(m);
                                    }
                                    softenerList.add(new Material(context.getResources().getString(R.string.custom)));
                                    softenerList.add(new Material(context.getResources().getString(R.string.no_softener_used)));
                                    showDropdown(dropdownItem);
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
    }

    /**
     * Builds a bottom sheet that lists the cached catalog for the given slot and passes the slot's
     * current name to setData. If the list is null, the lambda returns before the sheet is
     * created, so nothing opens. A pick updates the mode struct for that slot, redraws the form,
     * re-checks Set, focuses the custom field when "custom" was chosen, and closes the sheet.
     */
    private void showDropdown(Dropdown dropdownItem) {
        runOnUiThread(() -> {
            Log.d(TAG, "showDropdown: ");
            MaterialAdapter materialAdapter = new MaterialAdapter();
            View dropdownView = getLayoutInflater().inflate(R.layout.layout_custom_list_dropdown_2, null);
            TextView tvTitle = dropdownView.findViewById(R.id.tv_title);
            RecyclerView recyclerView = dropdownView.findViewById(R.id.recyclerView);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(materialAdapter);
            switch (dropdownItem) {
                case DETERGENT:
                    tvTitle.setText(getResources().getString(R.string.select_detergent_type));
                    if (detergentList == null) return;
                    materialAdapter.setData(detergentList, applianceItem.getAutodose().getModeStruct().getDetergentName());
                    break;
                case DETERGENT2:
                    tvTitle.setText(getResources().getString(R.string.select_detergent_type));
                    if (detergentList == null) return;
                    materialAdapter.setData(detergentList, applianceItem.getAutodose().getModeStruct().getDualDetergent());
                    break;
                case SOFTENER:
                    tvTitle.setText(getResources().getString(R.string.select_softener_type));
                    if (softenerList == null) return;
                    materialAdapter.setData(softenerList, applianceItem.getAutodose().getModeStruct().getSoftnerName());
                    break;
                default:
                    break;
            }
            // An atomic holder is used because values captured by the lambda must be effectively
            // final. It stays empty unless a custom entry is picked.
            AtomicReference<TextInputEditText> focusField = new AtomicReference<>();
            materialAdapter.setListener(material -> {
                // Starting dose for a custom pick when the tank range is missing. When a range is
                // present, its minimum is used instead; for example, a tank A range of 10..80
                // seeds "10".
                String minDosageValue = "5";
                switch (dropdownItem) {
                    case DETERGENT:
                        // A custom pick sets the name to the marker and seeds the dose at the tank
                        // minimum, in linkedDetergentDose for linked mode and detergentDose
                        // otherwise. It also resets the custom text to empty, so Set stays
                        // disabled until the user types a name.
                        if (material.getName().equals(context.getResources().getString(R.string.custom))) {
                            focusField.set(etCustomDetergentBrandOne);
                            applianceItem.getAutodose().getModeStruct().setDetergentName("CUSTOMTEXTLABEL");
                            if (fabricConfig != null && fabricConfig.getTankADetergentStandardDose() != null) {
                                minDosageValue = String.valueOf(fabricConfig.getTankADetergentStandardDose().getMinValue());
                            }
                            if (autoDoseMode.equals("linked"))
                                applianceItem.getAutodose().getModeStruct().setLinkedDetergentDose(minDosageValue);
                            else
                                applianceItem.getAutodose().getModeStruct().setDetergentDose(minDosageValue);

                            applianceItem.getAutodose().getModeStruct().setIsCustomDetergent(true);
                            applianceItem.getAutodose().getModeStruct().setCustomDetergent("");
                        } else {
                            applianceItem.getAutodose().getModeStruct().setDetergentName(material.getName());
                            if (autoDoseMode.equals("linked"))
                                applianceItem.getAutodose().getModeStruct().setLinkedDetergentDose(material.getDosingAmount());
                            else
                                applianceItem.getAutodose().getModeStruct().setDetergentDose(material.getDosingAmount());
                            applianceItem.getAutodose().getModeStruct().setIsCustomDetergent(false);
                            applianceItem.getAutodose().getModeStruct().setCustomDetergent(null);
                        }
                        break;
                    case DETERGENT2:
                        Log.d(TAG, "showDropdown: detergent2");
                        // The same custom and catalog handling as tank one, but writing the dual
                        // fields and seeding from the tank B detergent range.
                        if (material.getName().equals(context.getResources().getString(R.string.custom))) {
                            focusField.set(etCustomDetergentBrandTwo);
                            applianceItem.getAutodose().getModeStruct().setDualDetergent("CUSTOMTEXTLABEL");
                            if (fabricConfig != null && fabricConfig.getTankBDetergentStandardDose() != null) {
                                minDosageValue = String.valueOf(fabricConfig.getTankBDetergentStandardDose().getMinValue());
                            }
                            applianceItem.getAutodose().getModeStruct().setDetergentDose2(minDosageValue);
                            applianceItem.getAutodose().getModeStruct().setIsCustomDualDetergent(true);
                            applianceItem.getAutodose().getModeStruct().setCustomDualDetergent("");
                        } else {
                            applianceItem.getAutodose().getModeStruct().setDualDetergent(material.getName());
                            applianceItem.getAutodose().getModeStruct().setDetergentDose2(material.getDosingAmount());
                            applianceItem.getAutodose().getModeStruct().setIsCustomDualDetergent(false);
                            applianceItem.getAutodose().getModeStruct().setCustomDualDetergent(null);
                        }
                        break;
                    case SOFTENER:
                        if (material.getName().equals(context.getResources().getString(R.string.custom))) {
                            focusField.set(etCustomSoftenerBrand);
                            applianceItem.getAutodose().getModeStruct().setSoftnerName("CUSTOMTEXTLABEL");
                            if (fabricConfig != null && fabricConfig.getTankBSoftenerStandardDose() != null) {
                                minDosageValue = String.valueOf(fabricConfig.getTankBSoftenerStandardDose().getMinValue());
                            }
                            applianceItem.getAutodose().getModeStruct().setSoftnerDose(minDosageValue);
                            applianceItem.getAutodose().getModeStruct().setIsCustomSoftner(true);
                            applianceItem.getAutodose().getModeStruct().setCustomSoftner("");
                        } else {
                            applianceItem.getAutodose().getModeStruct().setSoftnerName(material.getName());
                            // Picking "no softener used" stores that label as the name and a null
                            // dose. updateSoftenerDosageView then shows the placeholder, and the
                            // Set click handler later offers to switch to linked mode.
                            if (!material.getName().equals(context.getResources().getString(R.string.no_softener_used)))
                                applianceItem.getAutodose().getModeStruct().setSoftnerDose(material.getDosingAmount());
                            else
                                applianceItem.getAutodose().getModeStruct().setSoftnerDose(null);

                            applianceItem.getAutodose().getModeStruct().setIsCustomSoftner(false);
                            applianceItem.getAutodose().getModeStruct().setCustomSoftner(null);
                        }
                        break;
                    default:
                        break;
                }
                // The listener already runs on the UI thread, so bindDataToUi redraws right away.
                // This makes the custom field visible before it is asked to take focus.
                bindDataToUi();
                updateSetButton();
                if (focusField.get() != null)
                    focusField.get().requestFocus();
                bottomSheetDialog.dismiss();
            });
            bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(dropdownView);
            bottomSheetDialog.show();
        });

    }

    /**
     * Shows tank one's dose in its dosage text and as a percentage on its seek bar. It reads
     * linkedDetergentDose in linked mode and detergentDose otherwise. Without a tank A range it
     * does nothing, so the text keeps whatever was last set. Example: a dose of "30" with a
     * maximum of 60 gives progress 50 and the full-load text with 30.
     */
    private void updateDetergentDosageOneView() {
        if (fabricConfig != null && fabricConfig.getTankADetergentStandardDose() != null) {
            if (autoDoseMode.equals("linked")) {
                int oneDosageCal = 0;
                if (fabricConfig.getTankADetergentStandardDose() != null)
                    oneDosageCal = calculateSeekBarPercentage(
                            applianceItem.getAutodose().getModeStruct().getLinkedDetergentDose(), fabricConfig.getTankADetergentStandardDose().getMaxValue());
                tvDetergentDosageOne.setText(String.format(getResources().getString(R.string.full_load_dosage), applianceItem.getAutodose().getModeStruct().getLinkedDetergentDose()));
                // setProgress here triggers onProgressChanged with fromUser false, which the
                // listener ignores. Redrawing therefore does not write the dose back.
                sbDetergentDosageOne.setProgress(oneDosageCal);
            } else {
                int oneDosageCal = 0;
                if (fabricConfig.getTankADetergentStandardDose() != null)
                    oneDosageCal = calculateSeekBarPercentage(
                            applianceItem.getAutodose().getModeStruct().getDetergentDose(), fabricConfig.getTankADetergentStandardDose().getMaxValue());
                tvDetergentDosageOne.setText(String.format(getResources().getString(R.string.full_load_dosage), applianceItem.getAutodose().getModeStruct().getDetergentDose()));
                sbDetergentDosageOne.setProgress(oneDosageCal);
            }
        }
    }

    /**
     * Works like tank one but for the softener and the tank B softener range. A null dose shows
     * the placeholder text and leaves the seek bar where it was.
     */
    private void updateSoftenerDosageView() {
        if (fabricConfig != null && fabricConfig.getTankBSoftenerStandardDose() != null) {
            if (applianceItem.getAutodose().getModeStruct().getSoftnerDose() == null) {
                tvSoftenerDosage.setText(getResources().getString(R.string.full_load_dosage_without_value));
            } else {
                int oneDosageCal = 0;
                if (fabricConfig.getTankBSoftenerStandardDose() != null)
                    oneDosageCal = calculateSeekBarPercentage(
                            applianceItem.getAutodose().getModeStruct().getSoftnerDose(), fabricConfig.getTankBSoftenerStandardDose().getMaxValue());
                tvSoftenerDosage.setText(String.format(getResources().getString(R.string.full_load_dosage), applianceItem.getAutodose().getModeStruct().getSoftnerDose()));
                sbSoftenerDosage.setProgress(oneDosageCal);
            }
        }
    }

    /**
     * Tank two version of the same view update, reading detergentDose2 against the tank B
     * detergent range. A null dose shows the placeholder.
     */
    private void updateDetergentDosageTwoView() {
        if (fabricConfig != null && fabricConfig.getTankBDetergentStandardDose() != null) {
            if (applianceItem.getAutodose().getModeStruct().getDetergentDose2() == null) {
                tvDetergentDosageTwo.setText(getResources().getString(R.string.full_load_dosage_without_value));
            } else {
                int oneDosageCal = 0;
                if (fabricConfig.getTankBDetergentStandardDose() != null)
                    oneDosageCal = calculateSeekBarPercentage(
                            applianceItem.getAutodose().getModeStruct().getDetergentDose2(), fabricConfig.getTankBDetergentStandardDose().getMaxValue());
                tvDetergentDosageTwo.setText(String.format(getResources().getString(R.string.full_load_dosage), applianceItem.getAutodose().getModeStruct().getDetergentDose2()));
                sbDetergentDosageTwo.setProgress(oneDosageCal);
            }
        }
    }

    /**
     * Enables Set only when every slot used by the current mode is complete. A catalog slot needs
     * its brand field non-empty, a custom slot needs its custom text non-empty, and a null name
     * disables. Standard checks detergent and softener, dual checks both detergents, and linked
     * checks the detergent only. Example: in standard mode, a catalog detergent plus a custom
     * softener whose text is "" stays disabled until the softener watcher sees text. A mode
     * outside the three keeps the button enabled from the first line.
     */
    private void updateSetButton() {
        btnSet.setEnabled(true);
        switch (autoDoseMode) {
            case "standard":
                if (applianceItem.getAutodose().getModeStruct().getDetergentName() != null &&
                        applianceItem.getAutodose().getModeStruct().getSoftnerName() != null) {

                    // The four branches cover each catalog/custom pairing of the two slots. Any
                    // other state, such as a custom slot with empty text, falls through to
                    // disabled.
                    if (!applianceItem.getAutodose().getModeStruct().getDetergentName().equals("CUSTOMTEXTLABEL") &&
                            !applianceItem.getAutodose().getModeStruct().getSoftnerName().equals("CUSTOMTEXTLABEL") &&
                            !TextUtils.isEmpty(etDetergentBrandOne.getText()) && !TextUtils.isEmpty(etSoftenerBrand.getText())) {
                        btnSet.setEnabled(true);
                    } else if (!applianceItem.getAutodose().getModeStruct().getDetergentName().equals("CUSTOMTEXTLABEL") &&
                            applianceItem.getAutodose().getModeStruct().getSoftnerName().equals("CUSTOMTEXTLABEL") &&
                            !TextUtils.isEmpty(etDetergentBrandOne.getText()) && !TextUtils.isEmpty(etCustomSoftenerBrand.getText())) {
                        btnSet.setEnabled(true);
                    } else if (applianceItem.getAutodose().getModeStruct().getDetergentName().equals("CUSTOMTEXTLABEL") &&
                            !applianceItem.getAutodose().getModeStruct().getSoftnerName().equals("CUSTOMTEXTLABEL") &&
                            !TextUtils.isEmpty(etCustomDetergentBrandOne.getText()) && !TextUtils.isEmpty(etSoftenerBrand.getText())) {
                        btnSet.setEnabled(true);
                    } else if (applianceItem.getAutodose().getModeStruct().getDetergentName().equals("CUSTOMTEXTLABEL") &&
                            applianceItem.getAutodose().getModeStruct().getSoftnerName().equals("CUSTOMTEXTLABEL") &&
                            !TextUtils.isEmpty(etCustomDetergentBrandOne.getText()) && !TextUtils.isEmpty(etCustomSoftenerBrand.getText()))
                        btnSet.setEnabled(true);
                    else {
                        btnSet.setEnabled(false);
                    }
                } else
                    btnSet.setEnabled(false);
                break;

            case "dual":
                if (applianceItem.getAutodose().getModeStruct().getDetergentName() != null &&
                        applianceItem.getAutodose().getModeStruct().getDualDetergent() != null) {
                    if (!applianceItem.getAutodose().getModeStruct().getDetergentName().equals("CUSTOMTEXTLABEL") &&
                            !applianceItem.getAutodose().getModeStruct().getDualDetergent().equals("CUSTOMTEXTLABEL") &&
                            !TextUtils.isEmpty(etDetergentBrandOne.getText()) && !TextUtils.isEmpty(etDetergentBrandTwo.getText())) {
                        btnSet.setEnabled(true);
                    } else if (!applianceItem.getAutodose().getModeStruct().getDetergentName().equals("CUSTOMTEXTLABEL") &&
                            applianceItem.getAutodose().getModeStruct().getDualDetergent().equals("CUSTOMTEXTLABEL") &&
                            !TextUtils.isEmpty(etDetergentBrandOne.getText()) && !TextUtils.isEmpty(etCustomDetergentBrandTwo.getText())) {
                        btnSet.setEnabled(true);
                    } else if (applianceItem.getAutodose().getModeStruct().getDetergentName().equals("CUSTOMTEXTLABEL") &&
                            !applianceItem.getAutodose().getModeStruct().getDualDetergent().equals("CUSTOMTEXTLABEL") &&
                            !TextUtils.isEmpty(etCustomDetergentBrandOne.getText()) && !TextUtils.isEmpty(etDetergentBrandTwo.getText())) {
                        btnSet.setEnabled(true);
                    } else if (applianceItem.getAutodose().getModeStruct().getDetergentName().equals("CUSTOMTEXTLABEL") &&
                            applianceItem.getAutodose().getModeStruct().getDualDetergent().equals("CUSTOMTEXTLABEL") &&
                            !TextUtils.isEmpty(etCustomDetergentBrandOne.getText()) && !TextUtils.isEmpty(etCustomDetergentBrandTwo.getText()))
                        btnSet.setEnabled(true);
                    else {
                        btnSet.setEnabled(false);
                    }
                } else
                    btnSet.setEnabled(false);

                break;

            case "linked":
                // Linked mode needs only the detergent slot, so a leftover softener choice does
                // not affect the button.
                if (applianceItem.getAutodose().getModeStruct().getDetergentName() != null) {
                    if (!applianceItem.getAutodose().getModeStruct().getDetergentName().equals("CUSTOMTEXTLABEL") &&
                            !TextUtils.isEmpty(etDetergentBrandOne.getText()))
                        btnSet.setEnabled(true);
                    else if (applianceItem.getAutodose().getModeStruct().getDetergentName().equals("CUSTOMTEXTLABEL") &&
                            !TextUtils.isEmpty(etCustomDetergentBrandOne.getText()))
                        btnSet.setEnabled(true);
                    else {
                        btnSet.setEnabled(false);
                    }
                } else
                    btnSet.setEnabled(false);
                break;

            default:
                break;
        }
    }

    /**
     * Shown when Set is pressed in standard mode with "no softener used". Confirming switches to
     * linked mode: the softener name is blanked, the standard detergent dose is copied into
     * linkedDetergentDose because linked commands read that field, the form is redrawn and the
     * save starts at once. The negative button only closes the dialog, so nothing is saved.
     */
    private void showNoSoftenerDialog() {
        Log.d(TAG, "showNoSoftenerDialog: ");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        View dropdownView = getLayoutInflater().inflate(R.layout.alert_dialog, null);
        builder.setView(dropdownView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        TextView tvTitle = dropdownView.findViewById(R.id.title);
        TextView tvSubTitle = dropdownView.findViewById(R.id.sub_title);
        tvTitle.setText(getResources().getString(R.string.no_softener_set));
        tvSubTitle.setText(getResources().getString(R.string.change_detergent_only));
        TextView changeBtn = dropdownView.findViewById(R.id.positive_button);
        changeBtn.setText(getResources().getString(R.string.change));
        changeBtn.setOnClickListener(view -> {
            dialog.dismiss();
            autoDoseMode = "linked";
            applianceItem.getAutodose().getModeStruct().setSoftnerName("");
            // The dose is copied before bindDataToUi so the linked layout shows the dose the user
            // already chose.
            applianceItem.getAutodose().getModeStruct().setLinkedDetergentDose(applianceItem.getAutodose().getModeStruct().getDetergentDose());
            bindDataToUi();
            onSetButtonClicked();
        });
        dropdownView.findViewById(R.id.negative_button).setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * Single-button confirmation shown after a save outside first-time setup. The save chain
     * leaves the spinner visible, so OK hides it. finishActivity then returns the appliance,
     * because isUpdated was set just before this dialog was shown.
     */
    private void showAutodoseUpdatedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        View dropdownView = getLayoutInflater().inflate(R.layout.alert_dialog, null);
        builder.setView(dropdownView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        TextView tvTitle = dropdownView.findViewById(R.id.title);
        TextView tvCancel = dropdownView.findViewById(R.id.sub_title);
        tvTitle.setText(getResources().getString(R.string.autodose_updated));
        tvCancel.setVisibility(View.GONE);
        TextView confirmBtn = dropdownView.findViewById(R.id.positive_button);
        confirmBtn.setText(getResources().getString(R.string.ok));
        confirmBtn.setOnClickListener(view -> {
            spinner.setVisibility(View.GONE);
            dialog.dismiss();
            finishActivity();
        });
        TextView cancelBtn = dropdownView.findViewById(R.id.negative_button);
        cancelBtn.setVisibility(View.GONE);
    }

    /**
     * Overlays AutoDoseChangeFragment on the content view and adds a back-stack entry. A positive
     * callback with the matching code switches to linked mode and only toggles sections through
     * switchLayout, without rebinding field contents.
     */
    private void showAutoDoseChangeFragmentDialog() {
        FragmentManager fm = getSupportFragmentManager();
        AutoDoseChangeFragment dialogFragment = new AutoDoseChangeFragment();
        dialogFragment.setRequestCode(FRAGMENT_REQUEST_CODE);
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(android.R.id.content, dialogFragment).addToBackStack(null).commit();
        // The callback is attached after commit. commit only schedules the transaction, so the
        // callback is in place before the fragment is shown.
        dialogFragment.setOnCallbackResult((requestId, result) -> {
            if (requestId != FRAGMENT_REQUEST_CODE || !result)
                return;
            Log.d(TAG, "showAutoDoseChangeFragmentDialog: ");
            autoDoseMode = "linked";
            switchLayout();
        });
    }

    /**
     * After a first-time save, overlays the completion fragment. A positive callback returns the
     * saved appliance as RESULT_OK and closes the activity.
     */
    private void showAutoDoseSetupCompleteDialog() {
        FragmentManager fm = getSupportFragmentManager();
        AutoDoseSetupCompleteFragment dialogFragment = new AutoDoseSetupCompleteFragment();
        dialogFragment.setRequestCode(FRAGMENT_REQUEST_CODE);
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(android.R.id.content, dialogFragment).addToBackStack(null).commit();
        dialogFragment.setOnCallbackResult((requestId, result) -> {
            if (requestId != FRAGMENT_REQUEST_CODE || !result)
                return;
            Intent resultIntent = new Intent();
            resultIntent.putExtra("applianceDetails", applianceItem);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
            Log.d(TAG, "showAutoDoseChangeFragmentDialog: " + result);
        });
    }

    /**
     * Binds all views and wires every listener. Set starts disabled until data has been bound. The
     * range labels come from fabricConfig, so fetchConfig must run first. The plus, minus and seek
     * bar handlers change doses in the mode struct and redraw only their own dosage view. The
     * custom-name watchers store the typed text and re-check Set.
     */
    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The back arrow finishes without setting a result, unlike finishActivity.
        toolbar.setNavigationOnClickListener(view -> finish());

        nestedScrollView = findViewById(R.id.nestedScrollView);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        imageView = findViewById(R.id.imageView);
        spinner = findViewById(R.id.loading_spinner);
        tvDetergentTankTitleOne = findViewById(R.id.tv_detergent_tank_title_one);
        tvDetergentTankTitleTwo = findViewById(R.id.tv_detergent_tank_title_two);
        layoutDetergentOne = findViewById(R.id.layout_detergent_one);
        layoutSelectDetergentOne = findViewById(R.id.layout_select_detergent_one);
        etDetergentBrandOne = findViewById(R.id.et_detergent_brand_one);
        etCustomDetergentBrandOne = findViewById(R.id.et_custom_detergent_brand_one);
        tvDetergentDosageOne = findViewById(R.id.tv_detergent_dosage_one);
        ibMinusDetergentDosageOne = findViewById(R.id.ib_minus_detergent_dosage_one);
        layoutSeekBarDetergentOne = findViewById(R.id.layout_seek_bar_detergent_one);
        sbDetergentDosageOne = findViewById(R.id.seek_bar_detergent_dosage_one);
        ibAddDetergentDosageOne = findViewById(R.id.ib_add_detergent_dosage_one);
        layoutDetergentNoteOne = findViewById(R.id.layout_detergent_note);
        tvDetergentDosageMin = findViewById(R.id.tv_detergent_dosage_min);
        tvDetergentDosageMax = findViewById(R.id.tv_detergent_dosage_max);
        tvSoftenerDosageMin = findViewById(R.id.tv_softener_dosage_min);
        tvSoftenerDosageMax = findViewById(R.id.tv_softener_dosage_max);
        tvDetergentDosageMinTwo = findViewById(R.id.tv_detergent_dosage_min_two);
        tvDetergentDosageMaxTwo = findViewById(R.id.tv_detergent_dosage_max_two);
        layoutSoftener = findViewById(R.id.layout_softener);
        layoutSelectSoftener = findViewById(R.id.layout_select_softener);
        etSoftenerBrand = findViewById(R.id.et_softener_brand);
        etCustomSoftenerBrand = findViewById(R.id.et_custom_softener_brand);
        tvSoftenerDosage = findViewById(R.id.tv_softener_dosage);
        ibMinusSoftenerDosage = findViewById(R.id.ib_minus_softener_dosage);
        layoutSeekBarSoftener = findViewById(R.id.layout_seek_bar_softener);
        sbSoftenerDosage = findViewById(R.id.seek_bar_softener_dosage);
        ibAddSoftenerDosage = findViewById(R.id.ib_add_softener_dosage);
        layoutSoftenerNote = findViewById(R.id.layout_softener_note);
        layoutDetergentTwo = findViewById(R.id.layout_detergent_two);
        layoutSelectDetergentTwo = findViewById(R.id.layout_select_detergent_two);
        etDetergentBrandTwo = findViewById(R.id.et_detergent_brand_two);
        etCustomDetergentBrandTwo = findViewById(R.id.et_custom_detergent_brand_two);
        tvDetergentDosageTwo = findViewById(R.id.tv_detergent_dosage_two);
        ibMinusDetergentDosageTwo = findViewById(R.id.ib_minus_detergent_dosage_two);
        sbDetergentDosageTwo = findViewById(R.id.seek_bar_detergent_dosage_two);
        ibAddDetergentDosageTwo = findViewById(R.id.ib_add_detergent_dosage_two);
        layoutSeekBarDetergentTwo = findViewById(R.id.layout_seek_bar_detergent_two);
        layoutDetergentNoteTwo = findViewById(R.id.layout_detergent_note_two);

        btnSet = findViewById(R.id.btn_set);
        btnSet.setEnabled(false);
        btnChangeMode = findViewById(R.id.btn_change_mode);

        if (fabricConfig != null && fabricConfig.getTankADetergentStandardDose() != null) {
            tvDetergentDosageMin.setText(String.valueOf(fabricConfig.getTankADetergentStandardDose().getMinValue()));
            tvDetergentDosageMax.setText(String.valueOf(fabricConfig.getTankADetergentStandardDose().getMaxValue()));
        }
        if (fabricConfig != null && fabricConfig.getTankBSoftenerStandardDose() != null) {
            tvSoftenerDosageMin.setText(String.valueOf(fabricConfig.getTankBSoftenerStandardDose().getMinValue()));
            tvSoftenerDosageMax.setText(String.valueOf(fabricConfig.getTankBSoftenerStandardDose().getMaxValue()));
        }
        if (fabricConfig != null && fabricConfig.getTankBDetergentStandardDose() != null) {
            tvDetergentDosageMinTwo.setText(String.valueOf(fabricConfig.getTankBDetergentStandardDose().getMinValue()));
            tvDetergentDosageMaxTwo.setText(String.valueOf(fabricConfig.getTankBDetergentStandardDose().getMaxValue()));
        }

        // Shows the toolbar title after scrolling down past 136 px and hides it after scrolling up
        // below 76 px. Between those values the state is kept, so small scrolls near one edge do
        // not toggle it. For example, scrolling down to 150 shows the title, and scrolling back up
        // to 100 leaves it shown.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldX, oldY) -> {
            if (scrollY > oldY && scrollY > 136) {
                tvToolbarTitle.setVisibility(View.VISIBLE);
            }
            if (scrollY < oldY && scrollY < 76) {
                tvToolbarTitle.setVisibility(View.GONE);
            }
        });
        // Each picker tap goes through its fetch method, which opens the sheet from the cache or
        // after loading the catalog.
        layoutSelectDetergentOne.setOnClickListener((View v) -> {
            fetchDetergentList(Dropdown.DETERGENT);
        });
        layoutSelectSoftener.setOnClickListener((View v) -> {
            fetchSoftenerList(Dropdown.SOFTENER);
        });
        layoutSelectDetergentTwo.setOnClickListener((View v) -> {
            fetchDetergentList(Dropdown.DETERGENT2);
        });
        // Only standard mode with the "no softener used" label asks for confirmation. Every other
        // state saves directly.
        btnSet.setOnClickListener((View v) -> {
            if (applianceItem.getAutodose().getModeStruct().getSoftnerName() != null &&
                    applianceItem.getAutodose().getModeStruct().getSoftnerName().equals(context.getResources().getString(R.string.no_softener_used)) &&
                    autoDoseMode.equals("standard"))
                showNoSoftenerDialog();
            else
                onSetButtonClicked();
        });
        // The current appliance is passed along so the selection screen can send it back with a
        // new mode through onActivityResult.
        btnChangeMode.setOnClickListener(view -> {
            Intent intent = new Intent(SetupAutoDoseActivity.this, SelectAutoDoseActivity.class);
            intent.putExtra("applianceDetails", applianceItem);
            intent.putExtra("isFromSetup", true);
            startActivityForResult(intent, SELECT_AUTO_DOSE_REQUEST_CODE);
        });
        // Adds one step to tank one's dose only when the dose lies in [min, max) of the tank A
        // range, then clamps to max. With 5..60, 55 becomes 60, 58 becomes 63 and is clamped to
        // 60, and 60 stays 60 because it fails the below-max test. Outside that range, or without
        // a config, the dose is unchanged, but the view is still redrawn.
        ibAddDetergentDosageOne.setOnClickListener(view -> {
            if (autoDoseMode.equals("linked")) {
                int addedValue = Integer.parseInt(applianceItem.getAutodose().getModeStruct().getLinkedDetergentDose());
                if (fabricConfig != null && fabricConfig.getTankADetergentStandardDose() != null &&
                        addedValue >= fabricConfig.getTankADetergentStandardDose().getMinValue() &&
                        addedValue < fabricConfig.getTankADetergentStandardDose().getMaxValue()) {
                    addedValue += SEEK_BAR_JUMP_VALUE;
                    if (addedValue > fabricConfig.getTankADetergentStandardDose().getMaxValue())
                        applianceItem.getAutodose().getModeStruct().setLinkedDetergentDose(String.valueOf(fabricConfig.getTankADetergentStandardDose().getMaxValue()));
                    else
                        applianceItem.getAutodose().getModeStruct().setLinkedDetergentDose(String.valueOf(addedValue));
                }
            } else {
                int addedValue = Integer.parseInt(applianceItem.getAutodose().getModeStruct().getDetergentDose());
                if (fabricConfig != null && fabricConfig.getTankADetergentStandardDose() != null) {
                    if (addedValue >= fabricConfig.getTankADetergentStandardDose().getMinValue() &&
                            addedValue < fabricConfig.getTankADetergentStandardDose().getMaxValue()) {
                        addedValue += SEEK_BAR_JUMP_VALUE;
                        if (addedValue > fabricConfig.getTankADetergentStandardDose().getMaxValue())
                            applianceItem.getAutodose().getModeStruct().setDetergentDose(String.valueOf(fabricConfig.getTankADetergentStandardDose().getMaxValue()));
                        else
                            applianceItem.getAutodose().getModeStruct().setDetergentDose(String.valueOf(addedValue));
                    }
                }
            }
            updateDetergentDosageOneView();
        });
        // Mirrors the plus button: subtracts one step only when the dose lies in (min, max], then
        // clamps to min. With 5..60, 8 becomes 3 and is clamped to 5, and 5 stays 5.
        ibMinusDetergentDosageOne.setOnClickListener((View view) -> {
            if (autoDoseMode.equals("linked")) {
                int addedValue = Integer.parseInt(applianceItem.getAutodose().getModeStruct().getLinkedDetergentDose());
                if (fabricConfig != null && fabricConfig.getTankADetergentStandardDose() != null &&
                        addedValue > fabricConfig.getTankADetergentStandardDose().getMinValue() &&
                        addedValue <= fabricConfig.getTankADetergentStandardDose().getMaxValue()) {
                    addedValue -= SEEK_BAR_JUMP_VALUE;
                    if (addedValue < fabricConfig.getTankADetergentStandardDose().getMinValue())
                        applianceItem.getAutodose().getModeStruct().setLinkedDetergentDose(String.valueOf(fabricConfig.getTankADetergentStandardDose().getMinValue()));
                    else
                        applianceItem.getAutodose().getModeStruct().setLinkedDetergentDose(String.valueOf(addedValue));
                }
            } else {
                int addedValue = Integer.parseInt(applianceItem.getAutodose().getModeStruct().getDetergentDose());
                if (fabricConfig != null && fabricConfig.getTankADetergentStandardDose() != null) {
                    if (addedValue > fabricConfig.getTankADetergentStandardDose().getMinValue() &&
                            addedValue <= fabricConfig.getTankADetergentStandardDose().getMaxValue()) {
                        addedValue -= SEEK_BAR_JUMP_VALUE;
                        if (addedValue < fabricConfig.getTankADetergentStandardDose().getMinValue())
                            applianceItem.getAutodose().getModeStruct().setDetergentDose(String.valueOf(fabricConfig.getTankADetergentStandardDose().getMinValue()));
                        else
                            applianceItem.getAutodose().getModeStruct().setDetergentDose(String.valueOf(addedValue));
                    }
                }
            }
            updateDetergentDosageOneView();
        });
        // Turns a user drag into a dose in the field for the current mode. Progress 0 stores the
        // tank minimum. Any other progress stores that percentage of the maximum, truncated; with
        // a maximum of 70, progress 33 gives 23.1, stored as "23". Without a tank A range a drag
        // changes nothing, but the view is still redrawn.
        sbDetergentDosageOne.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags write a dose. Progress set by the update methods arrives with
                // fromUser false.
                if (fromUser) {
                    if (fabricConfig != null && fabricConfig.getTankADetergentStandardDose() != null) {
                        if (progress == 0) {
                            if (autoDoseMode.equals("linked"))
                                applianceItem.getAutodose().getModeStruct().setLinkedDetergentDose(String.valueOf(progress + fabricConfig.getTankADetergentStandardDose().getMinValue()));
                            else
                                applianceItem.getAutodose().getModeStruct().setDetergentDose(String.valueOf(progress + fabricConfig.getTankADetergentStandardDose().getMinValue()));
                        } else {
                            int calValue = (int) ((progress / 100.0) * fabricConfig.getTankADetergentStandardDose().getMaxValue());
                            if (autoDoseMode.equals("linked"))
                                applianceItem.getAutodose().getModeStruct().setLinkedDetergentDose(String.valueOf(calValue));
                            else
                                applianceItem.getAutodose().getModeStruct().setDetergentDose(String.valueOf(calValue));
                        }
                    }
                    updateDetergentDosageOneView();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Uses the same (min, max] decrement and clamp as tank one, applied to detergentDose2
        // against the tank B detergent range.
        ibMinusDetergentDosageTwo.setOnClickListener((View view) -> {
            int addedValue = Integer.parseInt(applianceItem.getAutodose().getModeStruct().getDetergentDose2());
            if (addedValue > fabricConfig.getTankBDetergentStandardDose().getMinValue() &&
                    addedValue <= fabricConfig.getTankBDetergentStandardDose().getMaxValue()) {
                addedValue -= SEEK_BAR_JUMP_VALUE;
                if (addedValue < fabricConfig.getTankBDetergentStandardDose().getMinValue())
                    applianceItem.getAutodose().getModeStruct().setDetergentDose2(String.valueOf(fabricConfig.getTankBDetergentStandardDose().getMinValue()));
                else
                    applianceItem.getAutodose().getModeStruct().setDetergentDose2(String.valueOf(addedValue));
            }
            updateDetergentDosageTwoView();
        });
        // Uses the same [min, max) increment and clamp as tank one, applied to detergentDose2
        // against the tank B detergent range.
        ibAddDetergentDosageTwo.setOnClickListener((View view) -> {
            int addedValue = Integer.parseInt(applianceItem.getAutodose().getModeStruct().getDetergentDose2());
            if (addedValue >= fabricConfig.getTankBDetergentStandardDose().getMinValue() &&
                    addedValue < fabricConfig.getTankBDetergentStandardDose().getMaxValue()) {
                addedValue += SEEK_BAR_JUMP_VALUE;
                if (addedValue > fabricConfig.getTankBDetergentStandardDose().getMaxValue())
                    applianceItem.getAutodose().getModeStruct().setDetergentDose2(String.valueOf(fabricConfig.getTankBDetergentStandardDose().getMaxValue()));
                else
                    applianceItem.getAutodose().getModeStruct().setDetergentDose2(String.valueOf(addedValue));
            }
            updateDetergentDosageTwoView();
        });
        // Uses the same progress-to-dose mapping as tank one, writing detergentDose2 from the tank
        // B detergent range.
        sbDetergentDosageTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    if (fabricConfig != null && fabricConfig.getTankBDetergentStandardDose() != null) {
                        if (progress == 0) {
                            applianceItem.getAutodose().getModeStruct().setDetergentDose2(String.valueOf(progress + fabricConfig.getTankBDetergentStandardDose().getMinValue()));
                        } else {
                            int calValue = (int) ((progress / 100.0) * fabricConfig.getTankBDetergentStandardDose().getMaxValue());
                            applianceItem.getAutodose().getModeStruct().setDetergentDose2(String.valueOf(calValue));
                        }
                    }
                    updateDetergentDosageTwoView();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Applies the decrement and clamp to the softener dose against the tank B softener range.
        ibMinusSoftenerDosage.setOnClickListener((View view) -> {
            int addedValue = Integer.parseInt(applianceItem.getAutodose().getModeStruct().getSoftnerDose());
            if (addedValue > fabricConfig.getTankBSoftenerStandardDose().getMinValue() &&
                    addedValue <= fabricConfig.getTankBSoftenerStandardDose().getMaxValue()) {
                addedValue -= SEEK_BAR_JUMP_VALUE;
                if (addedValue < fabricConfig.getTankBSoftenerStandardDose().getMinValue())
                    applianceItem.getAutodose().getModeStruct().setSoftnerDose(String.valueOf(fabricConfig.getTankBSoftenerStandardDose().getMinValue()));
                else
                    applianceItem.getAutodose().getModeStruct().setSoftnerDose(String.valueOf(addedValue));
            }
            updateSoftenerDosageView();
        });
        // Applies the increment and clamp to the softener dose against the tank B softener range.
        ibAddSoftenerDosage.setOnClickListener((View view) -> {
            int addedValue = Integer.parseInt(applianceItem.getAutodose().getModeStruct().getSoftnerDose());
            if (addedValue >= fabricConfig.getTankBSoftenerStandardDose().getMinValue() &&
                    addedValue < fabricConfig.getTankBSoftenerStandardDose().getMaxValue()) {
                addedValue += SEEK_BAR_JUMP_VALUE;
                if (addedValue > fabricConfig.getTankBSoftenerStandardDose().getMaxValue())
                    applianceItem.getAutodose().getModeStruct().setSoftnerDose(String.valueOf(fabricConfig.getTankBSoftenerStandardDose().getMaxValue()));
                else
                    applianceItem.getAutodose().getModeStruct().setSoftnerDose(String.valueOf(addedValue));
            }
            updateSoftenerDosageView();
        });
        // Uses the progress-to-dose mapping for the softener. Progress 0 stores the tank B
        // softener minimum.
        sbSoftenerDosage.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    if (fabricConfig != null && fabricConfig.getTankBSoftenerStandardDose() != null) {
                        if (progress == 0) {
                            applianceItem.getAutodose().getModeStruct().setSoftnerDose(String.valueOf(progress + fabricConfig.getTankBSoftenerStandardDose().getMinValue()));
                        } else {
                            int calValue = (int) ((progress / 100.0) * fabricConfig.getTankBSoftenerStandardDose().getMaxValue());
                            applianceItem.getAutodose().getModeStruct().setSoftnerDose(String.valueOf(calValue));
                        }
                    }
                    updateSoftenerDosageView();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Each keystroke copies tank one's custom name into customDetergent and re-checks Set.
        // This is how a custom slot becomes complete.
        etCustomDetergentBrandOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                applianceItem.getAutodose().getModeStruct().setCustomDetergent(charSequence.toString());
                updateSetButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Each keystroke copies the custom softener name into customSoftner and re-checks Set.
        etCustomSoftenerBrand.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                applianceItem.getAutodose().getModeStruct().setCustomSoftner(charSequence.toString());
                updateSetButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Each keystroke copies tank two's custom name into customDualDetergent and re-checks Set.
        etCustomDetergentBrandTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                applianceItem.getAutodose().getModeStruct().setCustomDualDetergent(charSequence.toString());
                updateSetButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Toggles section visibility and the illustration for the current mode, then re-checks Set. It
     * does not touch field contents or dosage values. Within this method only the dual case sets
     * the tank titles, so the other modes keep whichever titles were last shown.
     */
    public void switchLayout() {
        Log.d(TAG, "switchLayout: " + autoDoseMode);
        switch (autoDoseMode) {
            case "standard":
                imageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.autodose_standard_mode));
                layoutDetergentOne.setVisibility(View.VISIBLE);
                layoutDetergentTwo.setVisibility(View.GONE);
                layoutSoftener.setVisibility(View.VISIBLE);
                layoutSeekBarDetergentOne.setVisibility(View.GONE);
                layoutDetergentNoteOne.setVisibility(View.GONE);
                layoutDetergentNoteTwo.setVisibility(View.GONE);
                layoutSoftenerNote.setVisibility(View.GONE);
                layoutSeekBarSoftener.setVisibility(View.GONE);
                break;
            case "dual":
                imageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.autodose_dual_detergent));
                tvDetergentTankTitleOne.setText(getResources().getString(R.string.detergent_tank_1));
                tvDetergentTankTitleTwo.setText(getResources().getString(R.string.detergent_tank_2));
                layoutDetergentOne.setVisibility(View.VISIBLE);
                layoutDetergentTwo.setVisibility(View.VISIBLE);
                layoutSoftener.setVisibility(View.GONE);
                layoutSeekBarDetergentOne.setVisibility(View.GONE);
                layoutSeekBarSoftener.setVisibility(View.GONE);
                layoutDetergentNoteOne.setVisibility(View.GONE);
                layoutDetergentNoteTwo.setVisibility(View.GONE);
                layoutSoftenerNote.setVisibility(View.GONE);
                layoutSeekBarDetergentTwo.setVisibility(View.GONE);
                break;
            case "linked":
                imageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.autodose_detergent_only));
                layoutDetergentOne.setVisibility(View.VISIBLE);
                layoutDetergentTwo.setVisibility(View.GONE);
                layoutSoftener.setVisibility(View.GONE);
                layoutSeekBarDetergentOne.setVisibility(View.GONE);
                layoutSeekBarSoftener.setVisibility(View.GONE);
                layoutSeekBarDetergentTwo.setVisibility(View.GONE);
                layoutDetergentNoteOne.setVisibility(View.GONE);
                layoutDetergentNoteTwo.setVisibility(View.GONE);
                layoutSoftenerNote.setVisibility(View.GONE);
                break;

            default:
                break;
        }
        updateSetButton();
    }

    /**
     * Puts Set into its loading state, stores the mode on the appliance and builds the commands
     * for that mode. Each mode sends the tank A and tank B configuration first, then the dose
     * commands, whose values are the dose strings from the mode struct. Linked mode sends no tank
     * B dose. The batch goes to EcpUtils, and two seconds later updateAppliance runs whatever the
     * command outcome, since command status events are only logged.
     */
    private void onSetButtonClicked() {
        btnSet.enableLoadingState();
        applianceItem.getAutodose().setMode(autoDoseMode);
        spinner.setVisibility(View.VISIBLE);
        List<Command> commandList = new ArrayList<>();
        // Tank configuration values: "5" detergent, "6" softener, "7" for tank B in linked mode
        switch (autoDoseMode) {

            case "standard":
                commandList.add(new Command("AD_TankA_configuration", "com.ixretra.ApcV1.FabricCare.AutodosingSetting", MODULE_PATH, "5"));
                commandList.add(new Command("AD_TankB_configuration", "com.ixretra.ApcV1.FabricCare.AutodosingSetting", MODULE_PATH, "6"));
                commandList.add(new Command("AD_TankA_DetergentStandardDose", "com.ixretra.ApcV1.FabricCare.AutodosingSetting", MODULE_PATH, applianceItem.getAutodose().getModeStruct().getDetergentDose()));
                commandList.add(new Command("AD_TankB_SoftenerStandardDose", "com.ixretra.ApcV1.FabricCare.AutodosingSetting", MODULE_PATH, applianceItem.getAutodose().getModeStruct().getSoftnerDose()));
                break;

            case "dual":
                commandList.add(new Command("AD_TankA_configuration", "com.ixretra.ApcV1.FabricCare.AutodosingSetting", MODULE_PATH, "5"));
                commandList.add(new Command("AD_TankB_configuration", "com.ixretra.ApcV1.FabricCare.AutodosingSetting", MODULE_PATH, "5"));
                commandList.add(new Command("AD_TankA_DetergentStandardDose", "com.ixretra.ApcV1.FabricCare.AutodosingSetting", MODULE_PATH, applianceItem.getAutodose().getModeStruct().getDetergentDose()));
                commandList.add(new Command("AD_TankB_DetergentStandardDose", "com.ixretra.ApcV1.FabricCare.AutodosingSetting", MODULE_PATH, applianceItem.getAutodose().getModeStruct().getDetergentDose2()));
                break;

            case "linked":
                commandList.add(new Command("AD_TankA_configuration", "com.ixretra.ApcV1.FabricCare.AutodosingSetting", MODULE_PATH, "5"));
                commandList.add(new Command("AD_TankB_configuration", "com.ixretra.ApcV1.FabricCare.AutodosingSetting", MODULE_PATH, "7"));
                commandList.add(new Command("AD_TankA_DetergentStandardDose", "com.ixretra.ApcV1.FabricCare.AutodosingSetting", MODULE_PATH, applianceItem.getAutodose().getModeStruct().getLinkedDetergentDose()));
                break;
        }
        // Sent asynchronously. Its status arrives only as an EcpSendCommandEvent.
        EcpUtils.Instance(this).sendMultipleCommandAsyncNative(applianceItem, commandList);
        // This runs from a click, so the Handler is tied to the main looper. The 2000 ms delay is
        // counted from when the send was started, not from when it finished.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateAppliance();
            }
        }, 2000);
    }

    /**
     * Delivered on the main thread while the activity is registered between onStart and onStop. It
     * only logs and does not affect the save flow.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onSendCommandStatusReceived(EcpSendCommandEvent message) {
        Log.d(TAG, "onSendCommandStatusReceived: " + message.getResult());
        Log.d(TAG, "onSendCommandStatusReceived: " + message.toString());
    }


    /**
     * Sends the whole appliance, serialized by Gson, as the only entry of registeredAppliances
     * under the key "connectedAppliances_update". The check params are model, serial number and
     * PNC, in that order, and the session token is included. On success it refetches the user
     * profile and hands it to updateJSONStoreData. On either failure it clears the loading state,
     * then logs out if the session has timed out or shows a generic error otherwise.
     */
    public void updateAppliance() {

        JSONObject payload = new JSONObject();
        JSONArray registeredAppliances = new JSONArray();
        String applianceJsonString = new Gson().toJson(applianceItem);
        JSONObject values = new JSONObject();
        JSONArray checkParams = new JSONArray();
        checkParams.put(applianceItem.getModel());
        checkParams.put(applianceItem.getMachineSrNo());
        checkParams.put(applianceItem.getPnc());
        try {
            JSONObject obj = new JSONObject(applianceJsonString);
            if (obj.has("displayAs") && obj.getString("displayAs") != null){
                obj.put("displayAs", StringEscapeUtils.escapeJava(obj.getString("displayAs")));
            }
            Log.d(TAG, "appliance updated- " + obj.toString());
            registeredAppliances.put(obj);
            values.put("registeredAppliances", registeredAppliances);
            // With no session the value is null, and JSONObject.put with a null value leaves the
            // token key out of the payload.
            payload.put("token", GetLocalToken.Instance().getUserSession() != null ? GetLocalToken.Instance().getUserSession().getAuthToken() : null);
            payload.put("key", "connectedAppliances_update");
            payload.put("values", values);
            payload.put("checkParams", checkParams);
            Log.d("update request- ", values.toString() + " " + checkParams.toString());
        } catch (JSONException e) {
            spinner.setVisibility(View.GONE);
            btnSet.disableLoadingState();
            Log.d("Error sync", e.toString());
        }

        // pass the request to update api
        updateAppliance.create(payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<JSONObject>() {
                    @Override
                    protected void succeed(JSONObject result) {
                        Log.d(TAG, "updateAppliance API success response-- " + result.toString());
                        //after success of updateAppliance pass the request to getUserProfile to get the updated userModel data.
                        getUserProfile.create(Empty.VALUE)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResultConsumer<UserModel>() {
                                    @Override
                                    protected void succeed(UserModel data) {
                                        Log.d(TAG, "getUserProfile API success");
                                        //update the userModel fetched from getUserProfile API call to JSON Store.
                                        updateJSONStoreData(data);
                                    }

                                    @Override
                                    protected void fail(Result.Error error) {
                                        Log.d(TAG, "getUserProfile API failure");
                                        spinner.setVisibility(View.GONE);
                                        btnSet.disableLoadingState();
                                        // Logout and the error dialog are posted with runOnUiThread.
                                        if (UserLoginChallengeHandler.isSessionTimedOut)
                                            runOnUiThread(() -> ApplicationUtils.appLogout(getApplicationContext(), SetupAutoDoseActivity.this));
                                        else
                                            runOnUiThread(() -> ApplicationUtils.showAlertDialog(SetupAutoDoseActivity.this
                                                , getResources().getString(R.string.alert_title)
                                                , getResources().getString(R.string.generic_error_msg)));
                                    }
                                });
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d(TAG, "updateAppliance API failure response-- " + error.toString());
                        spinner.setVisibility(View.GONE);
                        btnSet.disableLoadingState();
                        // isSessionTimedOut is a static flag. When it is set, a failure logs the
                        // user out instead of showing the error dialog.
                        if (UserLoginChallengeHandler.isSessionTimedOut)
                            runOnUiThread(() -> ApplicationUtils.appLogout(getApplicationContext(), SetupAutoDoseActivity.this));
                        else
                            runOnUiThread(() -> ApplicationUtils.showAlertDialog(SetupAutoDoseActivity.this
                                , getResources().getString(R.string.alert_title)
                                , getResources().getString(R.string.generic_error_msg)));
                    }
                });

    }

    /**
     * Writes the profile just fetched from the server into local storage. It first loads the local
     * profile; the loaded value is not used, and the chain continues only when the static
     * LoadUserProfile.documentId is non-null. The server profile is then written with
     * updateUserProfile and loaded back before the completion UI is shown. Each failure clears the
     * loading state; a failed write only logs, while failed loads also show the generic error.
     */
    private void updateJSONStoreData(UserModel userData) {
        //update JSONStore with the new userModel data fetched from getUserProfile API call.
        loadUserProfile.create(LoadUserProfile.Input.initialize(getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<UserModel>() {
                    @Override
                    protected void succeed(UserModel data) {
                        Log.d(TAG, "loadUserProfile 1 JSONStore success");

                        if (LoadUserProfile.documentId != null) {
                            updateUserProfile.create(UpdateUserProfile.Input.initialize(getApplicationContext(), userData))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ResultConsumer<Boolean>() {
                                        @Override
                                        protected void succeed(Boolean data) {
                                            Log.d(TAG, "updateUserProfile JSONStore response-- " + data.toString());
                                            //after success in updation of JSONStore,fetch the updated userProfile from JSONStore
                                            loadUserProfile.create(LoadUserProfile.Input.initialize(getApplicationContext()))
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new ResultConsumer<UserModel>() {
                                                        @Override
                                                        protected void succeed(UserModel data) {
                                                            // First-time setup ends in the completion fragment.
                                                            // Otherwise isUpdated is set so the OK button of the
                                                            // "updated" dialog returns the appliance.
                                                            runOnUiThread(() -> {
                                                                btnSet.disableLoadingState();
                                                                if(isFirstTimeSetup) {
                                                                    showAutoDoseSetupCompleteDialog();
                                                                }else{
                                                                    isUpdated = true;
                                                                    showAutodoseUpdatedDialog();
                                                                }
                                                            });
                                                            Log.d(TAG, "loadUserProfile,updated JSONStore fetched ");
                                                        }

                                                        @Override
                                                        protected void fail(Result.Error error) {
                                                            spinner.setVisibility(View.GONE);
                                                            btnSet.disableLoadingState();
                                                            Log.d(TAG, "loadUserProfile,updated JSONStore fetch failure " + error.toString());
                                                            runOnUiThread(() -> ApplicationUtils.showAlertDialog(SetupAutoDoseActivity.this
                                                                    , getResources().getString(R.string.alert_title)
                                                                    , getResources().getString(R.string.generic_error_msg)));
                                                        }
                                                    });
                                        }

                                        @Override
                                        protected void fail(Result.Error error) {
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
                        runOnUiThread(() -> ApplicationUtils.showAlertDialog(SetupAutoDoseActivity.this
                                , getResources().getString(R.string.alert_title)
                                , getResources().getString(R.string.generic_error_msg)));
                    }
                });

    }

    /**
     * Takes the appliance and mode returned by the selection screen and starts that mode with an
     * empty ModeStruct, discarding earlier brand and dose picks. bindDataToUi then shows empty
     * fields and placeholders, and its closing updateSetButton disables Set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_AUTO_DOSE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            applianceItem = (AllTypeAppliances) data.getExtras().getSerializable("applianceDetails");
            autoDoseMode = data.getStringExtra("autodosetype");
            applianceItem.getAutodose().setMode(autoDoseMode);
            applianceItem.getAutodose().setModeStruct(new ModeStruct());
            bindDataToUi();
        }
    }

    /**
     * Returns the appliance as RESULT_OK only after a save outside first-time setup. Otherwise it
     * finishes without setting a result.
     */
    public void finishActivity()
    {
        if(isUpdated) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("applianceDetails", applianceItem);
            setResult(Activity.RESULT_OK, resultIntent);
        }
        finish();
    }

    // Dose as a percentage of the tank's maximum; non-numeric or empty values count as 0
    private int calculateSeekBarPercentage(String value, int maxValue) {
        // TextUtils.isDigitsOnly rejects signs and decimal points, so "4.5" counts as 0. "45"
        // against a maximum of 90 gives 50, and 7 of 60 is 11.67, which the int cast truncates to
        // 11.
        double dose = !value.isEmpty() && TextUtils.isDigitsOnly(value) ? Double.parseDouble(value) : 0.0;
        return (int) (dose / maxValue * 100.0);
    }

    /**
     * Identifies which slot a picker serves: tank one detergent, tank two detergent in dual mode,
     * or softener. The two detergent slots share detergentList but read and write different mode
     * struct fields.
     */
    enum Dropdown {
        DETERGENT,
        DETERGENT2,
        SOFTENER
    }
}
