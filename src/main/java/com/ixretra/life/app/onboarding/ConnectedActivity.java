/*
 * Shows a confirmation screen after an appliance connects. It picks the logo and message from the
 * "sdi" value stored in the "ApplainceSelectionPreferance" preferences. onCreate looks up the
 * views, reads the value and hands it to setLogo, which maps each known code to an image and text.
 * The single button closes the screen.
 */
package com.ixretra.life.app.onboarding;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;

public class ConnectedActivity extends BaseActivity {

    ProgressButton btnLetsGo;
    private ImageView applianceLogo;
    private AppCompatTextView tvApplianceConnected;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connected);
        applianceLogo = findViewById(R.id.logo);
        tvApplianceConnected = findViewById(R.id.tv_appliance_connected);
        SharedPreferences sharedPreferences = getSharedPreferences(
                "ApplainceSelectionPreferance", MODE_PRIVATE);
        // A missing key yields null here, which setLogo treats the same as an empty string.
        String sdi = sharedPreferences.getString("sdi", null);
        setLogo(sdi);

        btnLetsGo = findViewById(R.id.btn_letsgo);

        btnLetsGo.setOnClickListener(v -> finish());
    }

    /**
     * For example, "CR" shows the fridge image and fridge_connected text. "WM", "WD" and "TD"
     * share the front-load image but differ in text. Unrecognised codes fall to the generic
     * appliance_connected text.
     */
    private void setLogo(String sdi) {
        // With no code, only the logo is set and the text view keeps whatever the layout gives it,
        // because the method returns before the switch.
        if (TextUtils.isEmpty(sdi)) {
            applianceLogo.setImageResource(R.drawable.ic_front_load);
            return;
        }
        // Matching is exact and case-sensitive, so "wm" falls through to the default branch.
        switch (sdi) {
            case "WM":
                applianceLogo.setImageResource(R.drawable.ic_front_load);
                tvApplianceConnected.setText(getString(R.string.washer_connected));
                break;

            case "WD":
                applianceLogo.setImageResource(R.drawable.ic_front_load);
                tvApplianceConnected.setText(getString(R.string.washer_dryer_connected));
                break;

            case "TD":
                applianceLogo.setImageResource(R.drawable.ic_front_load);
                tvApplianceConnected.setText(getString(R.string.dryer_connected));
                break;

            case "CR":
                applianceLogo.setImageResource(R.drawable.ic_global_mdr_4_2);
                tvApplianceConnected.setText(getString(R.string.fridge_connected));
                break;

            case "AC":
                applianceLogo.setImageResource(R.drawable.ic_global_purifier_big);
                tvApplianceConnected.setText(getString(R.string.air_purifier_connected));
                break;

            case "OV":
                applianceLogo.setImageResource(R.drawable.ic_ovens);
                tvApplianceConnected.setText(getString(R.string.oven_connected));
                break;
            case "ASIR":
                applianceLogo.setImageResource(R.drawable.ic_global_split_2);
                tvApplianceConnected.setText(getString(R.string.aircon_connected));
                break;

            case "MASTER9":
                applianceLogo.setImageResource(R.drawable.ic_master9);
                tvApplianceConnected.setText(getString(R.string.blender_connected));
                break;

            default:
                applianceLogo.setImageResource(R.drawable.ic_front_load);
                tvApplianceConnected.setText(getString(R.string.appliance_connected));
                break;
        }
    }
}
