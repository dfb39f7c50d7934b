/*
 * Shows the power-on step of appliance onboarding. It reads the chosen appliance name and panel
 * from the "ApplainceSelectionPreferance" preferences and fills the title, subtitle, picture and
 * checkbox text to match, keeping Continue disabled until that checkbox is ticked. When the
 * "isDelta" extra is true, Continue starts ConnectingDeltaScreenActivity with network and token
 * values read from "SharedPreferences"; otherwise it starts ApplianceNetworkActivity. Every child
 * started here returns through onActivityResult, which either forwards the result code to this
 * screen's caller and finishes, or keeps the user here behind an error dialog. The connectivity
 * guide link opens the guide only after the guide manager's callback has reported a non-empty
 * list.
 */
package com.ixretra.life.app.onboarding;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixretra.life.app.Application;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.app.connectivityguide.ConnectivityGuideActivity;
import com.ixretra.life.app.onboarding.error.OnBoardingErrorHandler;
import com.ixretra.life.data.model.talktous.Result;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.usecase.user.RegisterDeltaAppliance;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.ConnectivityGuideManager;
import com.ixretra.life.domain.utils.IConnectivityGuideListener;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * {@link PowerOnApplianceActivity} :Activity to power on the appliance
 */
public class PowerOnApplianceActivity extends BaseActivity implements IConnectivityGuideListener {

    /**
     * Filled by injection at the start of onCreate, before initViews uses it to request the guide
     * list.
     */
    @Inject
    ConnectivityGuideManager connectivityGuideManager;
    private TextView connectivityGuide;
    /**
     * Set true only by connectivityGuide when the fetched list is non-empty. Until then, including
     * when the fetch is slow or returns nothing, tapping the guide link shows an error alert
     * instead of opening the guide.
     */
    private boolean isConnectivityGuideAvailable = false;
    private Toolbar toolbar;
    private TextView tvPowerApplianceSubtitle, tvPowerAppliancetitle;
    private ImageView ivImageview;
    /**
     * Both are read from preferences in initViews. applianceName picks the instructions in
     * switchApplianceSubTitle and the screen the wifi-ready link opens, and appliancePanel further
     * refines the washer and dryer instructions.
     */
    private String applianceName, appliancePanel;
    private CheckBox cbcheckBox;
    private ProgressButton btnContinue;
    private ProgressBar spinner;
    private AppCompatTextView tvWifiReady;

    private AppCompatCheckBox checkBoxTurnOnAp;
    private String regionCode;


    @Inject
    RegisterDeltaAppliance registerDeltaAppliance;

    WifiManager wifiManager;

    /**
     * Read from the launching intent's "isDelta" extra in onCreate, defaulting to false. The
     * Continue handler unboxes it on each tap, so it must be set before the button can be clicked.
     */
    Boolean isDelta;

    /**
     * Builds a non-cancelable dialog from a custom layout, titled with the appliance-network
     * string and showing the given text as its subtitle. The "scan again" button only dismisses
     * it, leaving the user here to retry. The help button dismisses it and opens
     * DiagnosticActivity with request code 0, so that child's result arrives through
     * onActivityResult like any other.
     */
    private void showErrorDialog(String str) {
        AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(PowerOnApplianceActivity.this);
        dialogBuilder.setCancelable(false);
        View alartView = getLayoutInflater().inflate(R.layout.alert_dialog, null);

        AppCompatTextView titleTextView =alartView.findViewById(R.id.title);
        AppCompatTextView subTitleTextView = alartView.findViewById(R.id.sub_title);
        titleTextView.setText(getString(R.string.appliance_network));
        subTitleTextView.setText(str);

        dialogBuilder.setView(alartView);
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        // The buttons belong to the inflated custom view, so they can be wired after show(). Their
        // listeners capture the dialog created above.
        TextView noTextView = alartView.findViewById(R.id.negative_button);
        TextView yesView = alartView.findViewById(R.id.positive_button);
        noTextView.setText(getString(R.string.scanAgain));
        yesView.setText(getString(R.string.help));
        noTextView.setOnClickListener(v -> dialog.dismiss());
        yesView.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(this, DiagnosticActivity.class);
            startActivityForResult(intent, 0);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Application) this.getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_power_on_appliance);
        isDelta = getIntent().getBooleanExtra("isDelta", false);
        wifiManager = (WifiManager) this
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        initViews();

    }

    /**
     * Every child is started with request code 0, so only resultCode tells outcomes apart. Codes
     * 1, 11, 12 and 13 are passed straight up and this screen closes. 1000 and 1002 do the same
     * but carry the child's "error_msg" extra along (a child's "error_code" as its message). 1001
     * and 10011 keep the user here with the error dialog, 1001 with a fixed message and 10011 with
     * the child's text. Any other code, including RESULT_CANCELED (0) from a back press, leaves
     * the screen as it is.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Continue may be loading from the blender flow; the user can tap it again if this screen stays.
        btnContinue.disableLoadingState();
        if (resultCode == 1 || resultCode == 11
                || resultCode == 12 || resultCode == 13) {
            setResult(resultCode);
            finish();
        } else if (resultCode == 1002 || resultCode == 1000) {
            String error = data.getStringExtra("error_msg");
            if (error == null) {
                // The blender's connecting screen hands on a code, under "error_code".
                error = OnBoardingErrorHandler.getErrorString(this, data.getStringExtra("error_code"), OnBoardingErrorHandler.ECP_GENERIC_ERROR);
            }
            // A fresh intent is built, so only the error text is passed up; any other extras from
            // the child are dropped.
            Intent intent = new Intent();
            intent.putExtra("error_msg", error);
            setResult(resultCode, intent);
            finish();
        } else   if (resultCode == 1001) {
          showErrorDialog(getString(R.string.error_46));
        } else if(resultCode == 10011){
            String error = data.getStringExtra("error_msg");
            showErrorDialog(error);
        }
    }


    /**
     * <p>Sets relevant sub title content based on appliance selected by user </p>
     *
     * @param applianceName aplinace selected by user
     */
    private void switchApplianceSubTitle(String applianceName) {
        // Names are matched with equals against string resources for the current locale. Any name
        // that matches no branch falls to the last branch, which shows the same generic title,
        // subtitle, icon and checkbox text as the washer, dryer and washer-dryer branches.
        if (applianceName.equals(getString(R.string.washer))) {
            tvPowerApplianceSubtitle.setText(R.string.tv_emerold);
            ivImageview.setImageResource(R.drawable.ic_emerald_power_on_appliance);
            tvPowerAppliancetitle.setText(R.string.power_on_appliance_emerold_title);
            cbcheckBox.setText(R.string.cb_emerold);
        } else if (applianceName.equals(getString(R.string.washer_dryer))) {
            tvPowerApplianceSubtitle.setText(R.string.tv_emerold);
            ivImageview.setImageResource(R.drawable.ic_emerald_power_on_appliance);
            tvPowerAppliancetitle.setText(R.string.power_on_appliance_emerold_title);
            cbcheckBox.setText(R.string.cb_emerold);
        } else if (applianceName.equals(getString(R.string.dryer))) {
            tvPowerApplianceSubtitle.setText(R.string.tv_emerold);
            ivImageview.setImageResource(R.drawable.ic_emerald_power_on_appliance);
            tvPowerAppliancetitle.setText(R.string.power_on_appliance_emerold_title);
            cbcheckBox.setText(R.string.cb_emerold);
        } else if (applianceName.equals(getString(R.string.fridge))) {
            tvPowerAppliancetitle.setText(R.string.power_on_appliance_title);
            tvPowerApplianceSubtitle.setText(R.string.tv_fridge);
            ivImageview.setImageResource(R.drawable.ic_power_on_niu);
            cbcheckBox.setText(R.string.cb_fridge);
        } else if (applianceName.equals(getString(R.string.oven))) {
            tvPowerAppliancetitle.setText(R.string.power_on_appliance_emerold_title);
            tvPowerApplianceSubtitle.setText(R.string.power_on_appliance_subtitle_oven);
            cbcheckBox.setText(R.string.cb_oven);
            // The oven and purifier branches load their pictures through Glide instead of
            // setImageResource.
            Glide.with(this).load(R.drawable.power_on_oven)
                    .into(ivImageview);
            // Only the oven and purifier branches touch the wifi-ready link. The oven keeps the
            // layout's own text on it, while the purifier replaces that text.
            tvWifiReady.setVisibility(View.VISIBLE);
        } else if (applianceName.equals(getString(R.string.blender_title))) {
            tvPowerAppliancetitle.setText(R.string.power_on_appliance_emerold_title);
            tvPowerApplianceSubtitle.setText(R.string.tv_blender);
            ivImageview.setImageResource(R.drawable.ic_power_on_appliance_blender);
            cbcheckBox.setText(R.string.cb_blender);
        } else if (applianceName.equals(getString(R.string.air_conditioner))) {
            tvPowerAppliancetitle.setText(R.string.power_on_appliance_emerold_title);
            tvPowerApplianceSubtitle.setText(R.string.tv_emerold);
            ivImageview.setImageResource(R.drawable.ic_emerald_power_on_appliance);
            cbcheckBox.setText(R.string.cb_emerold);
        } else if (applianceName.equals(getString(R.string.air_purifier_dehumidifier))) {
            tvPowerAppliancetitle.setText(R.string.power_on_appliance_emerold_title);
            tvPowerApplianceSubtitle.setText(R.string.power_on_appliance_subtitle_dehumidifier_purifier);
            ivImageview.setImageResource(R.drawable.ic_emerald_power_on_appliance);
            // Glide then loads the purifier picture into the same view that was given the generic
            // icon on the line above.
            Glide.with(this).load(R.drawable.power_on_purifier)
                    .into(ivImageview);
            cbcheckBox.setText(R.string.cb_purifier);
            tvWifiReady.setText(R.string.cant_see_both_blinking);
            tvWifiReady.setVisibility(View.VISIBLE);
        } else {
            tvPowerAppliancetitle.setText(R.string.power_on_appliance_emerold_title);
            tvPowerApplianceSubtitle.setText(R.string.tv_emerold);
            ivImageview.setImageResource(R.drawable.ic_emerald_power_on_appliance);
            cbcheckBox.setText(R.string.cb_emerold);
        }
    }

    /**
     * <p>Sets relevant sub title content and image for power on aeg appliance</p>
     */
    private void powerOnInstructionForAeg() {
        // Nothing changes when no panel was stored, and only the washer and dryer names are
        // handled. For a washer, "washerTouch" and "washerAutodose" each get their own text and
        // picture, and any other panel value gets the touch-button version. For a dryer, only
        // "washerTouch" is treated specially.
        if (appliancePanel != null) {
            if (applianceName.equals(getString(R.string.washer))) {
                if (appliancePanel.equals("washerTouch")) {
                    tvPowerApplianceSubtitle.setText(R.string.sub_title_washer_touch);
                    Glide.with(this).load(R.drawable.power_washer_touch)
                            .into(ivImageview);
                } else if (appliancePanel.equals("washerAutodose")) {
                    tvPowerApplianceSubtitle.setText(R.string.sub_title_washer_autodose);
                    ivImageview.setImageResource(R.drawable.ic_power_on_washer_autodose);
                } else {
                    tvPowerApplianceSubtitle.setText(R.string.sub_title_washer_touch_button);
                    ivImageview.setImageResource(R.drawable.ic_power_on_washer_with_touchbtn);
                }
            } else if (applianceName.equals(getString(R.string.dryer))) {
                if (appliancePanel.equals("washerTouch")) {
                    tvPowerApplianceSubtitle.setText(R.string.sub_title_washer_touch);
                    Glide.with(this).load(R.drawable.power_washer_touch)
                            .into(ivImageview);
                } else {
                    tvPowerApplianceSubtitle.setText(R.string.sub_title_dryer_touch_btn);
                    ivImageview.setImageResource(R.drawable.ic_power_on_dryer_touchbtn);
                }
            }
        }
    }

    /**
     * <p>Helper function to initialise layout and views</p>
     */
    private void initViews() {

        //toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar is installed as the action bar on the line above, so getSupportActionBar
        // returns it here.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        btnContinue = findViewById(R.id.btn_continue);

        //Toolbar close button tap event
        toolbar.setNavigationOnClickListener(v -> finish());
        //Apply wifi ready text
        tvWifiReady = findViewById(R.id.tv_wifi_ready);
        spinner = findViewById(R.id.loading_spinner);
        //Fetch connectivity guide
        connectivityGuideManager.getConnectivityGuideList(getApplicationContext(), this);
        //connectivity guide button tap event
        connectivityGuide = findViewById(R.id.connectivity_guide);
        // The guide request started above answers through connectivityGuide, which only sets the
        // availability flag. The flag is read on each tap, so a tap before a non-empty reply
        // arrives shows the error alert.
        connectivityGuide.setOnClickListener(v -> {
            if (isConnectivityGuideAvailable) {
                Intent intent = new Intent(this, ConnectivityGuideActivity.class);
                startActivity(intent);
            } else {
                ApplicationUtils.showAlertDialog(this,
                        getResources().getString(R.string.error_title), getResources().getString(R.string.error_10));
            }
        });
        //continue btn
        btnContinue.setEnabled(false);

        //initialise layout
        tvPowerApplianceSubtitle = findViewById(R.id.power_appliance_subtitle);
        tvPowerAppliancetitle = findViewById(R.id.power_appliance_title);
        ivImageview = findViewById(R.id.applianceImage);
        cbcheckBox = findViewById(R.id.turnOnAp_checkbox);

        // Both values default to null when absent. appliancePanel may stay null, but applianceName
        // must already be stored, because switchApplianceSubTitle and the wifi-ready link call
        // equals on it.
        SharedPreferences sharedPreferences = getSharedPreferences("ApplainceSelectionPreferance", Context.MODE_PRIVATE);
        appliancePanel = sharedPreferences.getString("appliancePanel", null);
        applianceName = sharedPreferences.getString("ApplainceName", null);

        // Continue follows the checkbox exactly: enabled when ticked and disabled when unticked,
        // so the user must confirm the appliance is on before moving on.
        cbcheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnContinue.setEnabled(true);
                } else {
                    btnContinue.setEnabled(false);
                }
            }
        });
        toolbar.setNavigationOnClickListener(v -> finish());

        //switch relevant sub title based on appliance selected
        switchApplianceSubTitle(applianceName);

        btnContinue.setOnClickListener(v -> {
            if (isDelta) {
                // Click listeners already run on the main thread, so runOnUiThread applies the
                // loading state at once. The button stays loading until onActivityResult disables
                // it.
                runOnUiThread(()->
                btnContinue.enableLoadingState());
                DeltaOnboardingUtil deltaOnboardingUtil = new DeltaOnboardingUtil();
                // The SSID, password, token, hash and serial are read under their keys and passed
                // on as extras with the same names. Any key that is absent is passed on as a null
                // extra.
                SharedPreferences sharedPreferences1 = getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);

                String targetNetworkSSID = sharedPreferences1.getString("targetNetworkSSID", null);
                String targetNetworkPassword = sharedPreferences1.getString("targetNetworkPassword", null);
                String deltaSSID = sharedPreferences1.getString("deltaSSID", null);
                String deltaRandomHash = sharedPreferences1.getString("deltaRandomHash", null);
                String blendertoken = sharedPreferences1.getString("blendertoken", null);

                String deltaSerial = sharedPreferences1.getString("deltaPNC", null);

                //Connect Delta Screen
                Intent intent = new Intent(PowerOnApplianceActivity.this, ConnectingDeltaScreenActivity.class);
                intent.putExtra("targetNetworkSSID", targetNetworkSSID);
                intent.putExtra("targetNetworkPassword", targetNetworkPassword);
                intent.putExtra("blendertoken", blendertoken);
                intent.putExtra("deltaRandomHash", deltaRandomHash);
                intent.putExtra("deltaSSID", deltaSSID);
                intent.putExtra("deltaPNC", deltaSerial);
                startActivityForResult(intent, 0);

            } else {
                // Without the flag, the user goes on to ApplianceNetworkActivity, whose result
                // also returns through onActivityResult.
                Intent intent = new Intent(PowerOnApplianceActivity.this, ApplianceNetworkActivity.class);
                startActivityForResult(intent, 0);
            }

        });

        tvWifiReady.setOnClickListener(v -> {
            // The purifier opens DiagnosticActivity from here, and every other name, the oven
            // included, opens ResetApplianceActivity.
            if (applianceName.equals(getString(R.string.air_purifier_dehumidifier))) {
                Intent intent = new Intent(this, DiagnosticActivity.class);
                startActivityForResult(intent, 0);
            } else {

                Intent intent = new Intent(this, ResetApplianceActivity.class);
                startActivityForResult(intent, 0);
            }

        });


    }


    /**
     * Listener callback for the request made in initViews. A null or empty list leaves the flag
     * unchanged, and nothing resets the flag to false, so once a non-empty list arrives the link
     * stays active.
     */
    @Override
    public void connectivityGuide(List<Result> tasks) {
        if (tasks != null && !tasks.isEmpty()) {
            isConnectivityGuideAvailable = true;
        }
    }
}
