/*
 * Lets the user pick one of the appliance's control panels from images, saves that choice, and
 * moves on to HomeNetworkScreen. onCreate calls initViews, which reads the appliance name from the
 * "ApplainceSelectionPreferance" preferences and adjusts the screen for a dryer. It then wires the
 * click listeners. Each image tap changes the selection and calls validateButton to enable or
 * disable Continue. Continue writes the choice under "appliancePanel" in the same preferences file
 * through savePanelSelected, then starts the next screen for a result. onActivityResult passes
 * chosen result codes back to whoever opened this screen.
 */
package com.ixretra.life.app.onboarding;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ixretra.life.dev.R;

public class AppliancePanelActivity extends AppCompatActivity {

    private Toolbar toolbar;

    /**
     * The three panel options. Their selected state is the only record of the user's choice, and
     * Continue reads it when tapped.
     */
    private AppCompatImageView washerTouchImage, washerAutoDoseImage,washerTouchBtnImage;

    /**
     * Holds the last value written by Continue. Being static, it is shared by every instance of
     * this activity.
     */
    private static String panelSelected;

    private AppCompatButton btnContinue;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appliance_panel);
        initViews();
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(v -> finish());

        washerTouchImage = findViewById(R.id.washerTouchImage);
        washerAutoDoseImage = findViewById(R.id.washerAutoDoseImage);
        washerTouchBtnImage =findViewById(R.id.washerTouchBtnImage);
        btnContinue = findViewById(R.id.btn_continue);

        AppCompatTextView title = (AppCompatTextView) findViewById(R.id.title);
        SharedPreferences sharedPreferences = getSharedPreferences(
                "ApplainceSelectionPreferance", MODE_PRIVATE);
        // The value read here is compared with the dryer string resource to choose between the
        // dryer and washer variants of the screen.
        String mApplianceName = sharedPreferences.getString("ApplainceName", null);
         // For a dryer, the auto-dose option and its label are hidden and the touch-button image
         // gets a dryer drawable, so only two options stay visible.
         if (mApplianceName.equals(getString(R.string.dryer))) {
             title.setText(getString(R.string.washer_panel_heading, "dryer"));
             findViewById(R.id.tv_washer_autodose).setVisibility(View.GONE);
             washerAutoDoseImage.setVisibility(View.GONE);
             washerTouchBtnImage.setImageResource(0);
             washerTouchBtnImage.setImageResource(R.drawable.dryer_touch_button_selector);
        }else{
             title.setText(getString(R.string.washer_panel_heading, "washer"));
        }

        // Each handler flips its own image and clears the other two, so at most one option is
        // selected at any time. It then refreshes Continue.
        washerTouchImage.setOnClickListener(v->{
            washerTouchImage.setSelected(!washerTouchImage.isSelected());
            washerAutoDoseImage.setSelected(false);
            washerTouchBtnImage.setSelected(false);
            validateButton();

        });


        washerAutoDoseImage.setOnClickListener(v->{
            washerAutoDoseImage.setSelected(!washerAutoDoseImage.isSelected());
            washerTouchImage.setSelected(false);
            washerTouchBtnImage.setSelected(false);
            validateButton();
        });

        washerTouchBtnImage.setOnClickListener(v->{
            washerTouchBtnImage.setSelected(!washerTouchBtnImage.isSelected());
            washerAutoDoseImage.setSelected(false);
            washerTouchImage.setSelected(false);
            validateButton();
        });

        btnContinue.setOnClickListener(v ->{
            // The checks run in a fixed order. The last branch saves "washerTouchButton" whenever
            // neither of the first two images is selected.
            if (washerTouchImage.isSelected()){
                panelSelected = "washerTouch";
            }else if (washerAutoDoseImage.isSelected()){
                panelSelected = "washerAutodose";
            }else{
                panelSelected = "washerTouchButton";
            }
            savePanelSelected(panelSelected);
            final Intent i = new Intent(this, HomeNetworkScreen.class);
            i.putExtra("isDelta", false);
            // The request code is 0, and onActivityResult looks only at the result code.
            startActivityForResult(i, 0);
        } );
    }

    private void savePanelSelected(final String panelSelected) {
        SharedPreferences.Editor editor = getSharedPreferences(
                "ApplainceSelectionPreferance", MODE_PRIVATE).edit();
        editor.putString("appliancePanel", panelSelected);
        // commit() writes synchronously, so the value is stored before the next activity is
        // started below.
        editor.commit();
    }

    private void validateButton(){
        // Continue is enabled only while at least one option is selected. For example, tapping a
        // selected image again clears it and disables Continue.
        if (!washerTouchImage.isSelected() && !washerAutoDoseImage.isSelected() && !washerTouchBtnImage.isSelected()){
            btnContinue.setEnabled(false);
        } else {
            btnContinue.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        // Result codes 1, 11, 12 and 13 are passed back unchanged and this screen closes. Codes
        // 1000 and 1002 also carry "error_code" back. Any other code keeps this screen open for
        // another choice.
        switch (resultCode) {
            case 1:
            case 11:
            case 12:
            case 13:
                setResult(resultCode);
                finish();
                break;

            case 1002:
            case 1000:

                // Copies the error code from the returned intent into a fresh intent, so only that
                // extra is passed on.
                String errCode = data.getStringExtra(
                        "error_code");
                Intent intent = new Intent();
                intent.putExtra("error_code", errCode);
                setResult(resultCode, intent);
                finish();
                break;


            default:
                break;
        }

    }
}
