/*
 * Screen for choosing an appliance's water hardness level with a SeekBar and sending it to the
 * appliance. onCreate reads the AllTypeAppliances from the "applianceDetails" intent extra, wires
 * the views, and picks modulePath from the appliance SDI. Once the SeekBar is first laid out,
 * fetchData looks up the appliance config in FabricConfigParsing.fabricList, and
 * setDataFromStateChange sets the bar's range, position and end labels from the overridden steps.
 * Moving the bar updates currentVal and the floating value label, and the Set button sends
 * currentVal through EcpUtils.
 */
package com.ixretra.life.app.applianceOverview.applianceSettings;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixretra.ecp.client.sdk.model.profile.EcpOverriddenStep;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.FabricConfigParsing;
import com.ixretra.life.domain.model.ConfigParsing.Fabric.FabricApplianceConfig;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.google.gson.Gson;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class WaterHardnessActivity extends BaseActivity {

    private Toolbar toolbar;
    /**
     * Left package-visible, unlike the other views.
     */
    ProgressButton setButton;

    private SeekBar waterHardnessLevelSeekbar;
    private TextView waterHardnessLevelMinValue, waterHardnessLevelValue, waterHardnessLevelMaxValue;
    private AllTypeAppliances appliance;
    private FabricApplianceConfig currentAppliance;

    /**
     * currentVal holds the last SeekBar progress as text; it starts empty and is rewritten on
     * every progress change. modulePath stays null until initData matches the SDI.
     */
    private String currentVal ="", modulePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_hardness);
        // initViews only registers callbacks; data loading waits for the layout callback, which
        // fires after initData has set modulePath.
        appliance = (AllTypeAppliances) getIntent().getSerializableExtra("applianceDetails");
        initViews();
        initData();
    }

    private void initViews(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.water_hardness_title));
        toolbar.setTitleTextAppearance(this, R.style.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        setButton = findViewById(R.id.setBtn);
        waterHardnessLevelSeekbar = findViewById(R.id.water_hardness_level);
        waterHardnessLevelMinValue = findViewById(R.id.water_hardness_min_value);
        waterHardnessLevelValue = findViewById(R.id.water_hardness_value);
        waterHardnessLevelMaxValue = findViewById(R.id.water_hardness_max_value);

        waterHardnessLevelSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (currentAppliance != null) {
                    // Finds the step whose value text equals the new progress and shows its
                    // localised label; if no step matches, the label keeps its previous text.
                    for (EcpOverriddenStep ecpOverriddenStep : currentAppliance.getWaterHardness().getEcpOverriddenStepList()) {
                        if(ecpOverriddenStep.getValue().equals(String.valueOf(progress))){
                            waterHardnessLevelValue.setText(EcpUtils.getConfigProfileLocaleString(WaterHardnessActivity.this,appliance.getMachineSrNo(),ecpOverriddenStep.metadata.localisationKey));
                            break;
                        }
                    }
                }
                // Updated even before the config has loaded, so Set always sends the bar's latest
                // position.
                currentVal = String.valueOf(progress);
                // The middle label is hidden at either end because the min and max labels already
                // name those steps.
                if(waterHardnessLevelSeekbar.getProgress() != waterHardnessLevelSeekbar.getMin() &&
                        waterHardnessLevelSeekbar.getProgress() != waterHardnessLevelSeekbar.getMax()) {
                    waterHardnessLevelValue.setVisibility(View.VISIBLE);
                }else{
                    waterHardnessLevelValue.setVisibility(View.GONE);
                }
                //Moving bubble
                if(!StringUtils.isNumeric(waterHardnessLevelValue.getText().toString())){
                    if(!fromUser) {
                        waterHardnessLevelValue.setX(seekBar.getThumb().getBounds().left - 120);
                    }
                    else {
                        waterHardnessLevelValue.setX(seekBar.getThumb().getBounds().left - 40);
                    }
                }else {
                    waterHardnessLevelValue.setX(seekBar.getThumb().getBounds().left);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // fetchData is deferred until the SeekBar has been measured, so the thumb bounds used to
        // place the label are real. The listener removes itself first so the lookup runs only
        // once.
        waterHardnessLevelSeekbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                waterHardnessLevelSeekbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                fetchData();
            }
        });

        setButton.setOnClickListener(view -> {
            // Ignored until fetchData has found a config, because the command needs the water
            // hardness name and namespace from it.
            if (currentAppliance == null) {
                return;
            }
            setButton.enableLoadingState();
            EcpUtils.Instance(getApplicationContext()).sendCommandAsyncNative(appliance,currentAppliance.getWaterHardness().getName(),currentAppliance.getWaterHardness().getNameSpace(),modulePath,currentVal);
            // The loading state is cleared on a fixed 1500 ms timer. The result of the async send
            // is not observed here.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setButton.disableLoadingState();
                }
            },1500);
        });
    }

    private void initData(){
        // Maps the SDI to a module path, e.g. "TD" becomes "/HaclV4/TD1". Any other value leaves
        // modulePath null, so the lookup key ends in the text "null".
        switch (appliance.getSdi()) {
            case "WM":
                modulePath = "/HaclV4/WM1";
                break;
            case "TD":
                modulePath = "/HaclV4/TD1";
                break;
            case "WD":
                modulePath = "/HaclV4/WD1";
                break;
        }
    }

    private void fetchData() {
        // The key is the machine serial number followed by the module path, e.g. a serial plus
        // "/HaclV4/WM1". If nothing matches, currentAppliance stays null.
        if(FabricConfigParsing.fabricList.containsKey(appliance.getMachineSrNo()+modulePath)) {
            Gson gson = new Gson();
            // Serialising and then parsing with Gson converts the stored entry into a
            // FabricApplianceConfig and yields a new object, separate from the shared map entry.
            currentAppliance = gson.fromJson(gson.toJson(FabricConfigParsing.fabricList.get(appliance.getMachineSrNo()+modulePath)), FabricApplianceConfig.class);
            setDataFromStateChange();
        }
    }

    private void setDataFromStateChange(){
        if(currentAppliance != null && currentAppliance.getWaterHardness() != null &&
                currentAppliance.getWaterHardness().getEcpOverriddenStepList() != null){
            List<EcpOverriddenStep> ecpOverriddenStepsList = currentAppliance.getWaterHardness().getEcpOverriddenStepList();
            // The first and last steps set the range, so the list must be in ascending order and
            // each value must parse as an int. An empty list fails at get(0). For example, steps
            // "1" to "5" give min 1 and max 5.
            waterHardnessLevelSeekbar.setMin(Integer.parseInt(ecpOverriddenStepsList.get(0).getValue()));
            waterHardnessLevelSeekbar.setMax(Integer.parseInt(ecpOverriddenStepsList.get(ecpOverriddenStepsList.size()-1).getValue()));

            // Setting the stored value fires the listener with fromUser false whenever the
            // position changes. That fills currentVal and the middle label, e.g. "3" gives
            // progress 3, shown because it lies between the ends.
            waterHardnessLevelSeekbar.setProgress(Integer.parseInt(currentAppliance.getWaterHardness().getValue()));
            waterHardnessLevelMinValue.setText(EcpUtils.getConfigProfileLocaleString(WaterHardnessActivity.this,appliance.getMachineSrNo(),ecpOverriddenStepsList.get(0).metadata.localisationKey));
            waterHardnessLevelMaxValue.setText(EcpUtils.getConfigProfileLocaleString(WaterHardnessActivity.this,appliance.getMachineSrNo(),ecpOverriddenStepsList.get(ecpOverriddenStepsList.size()-1).metadata.localisationKey));
        }
    }
}
