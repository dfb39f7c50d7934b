/*
 * Collects the Wi-Fi name and password for AP-mode setup. initView fills both fields from
 * AirApplication.mBlwifiUnits. Next trims the name, rejects it if it is empty, stores the pair
 * back in mBlwifiUnits and opens DeviceConnectActivity with the device model number. If that
 * screen ends with result 5, this one passes 5 on to its own caller and closes.
 */
package com.ixretra.aircondition.activity.config;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.DeviceConnectActivity;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.view.OnSingleClickListener;

// AP配网页面，输入Wi-Fi名称和密码
public class ConfigureAPActivity extends TitleActivity {

    private EditText wifiNameText;
    private EditText passwordText;
    private ImageButton passwordEyeButton;
    private Button nextButton;
    private String deviceModelNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_ap);

        setTitle(R.string.str_distribution_network_ap, getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);

        // The model number is not checked here; it may be null and is forwarded as it is.
        deviceModelNumber = getIntent().getStringExtra("INTENT_MODELNUMBER");

        // findView must run first, because both setListener and initView use the view fields it
        // assigns.
        findView();
        setListener();
        initView();
    }

    private void initData() {

    }

    private void findView() {
        wifiNameText = (EditText) findViewById(R.id.wifi_name_tv);
        passwordText = (EditText) findViewById(R.id.password_tv);
        passwordEyeButton = (ImageButton) findViewById(R.id.password_eye_view);
        nextButton = (Button) findViewById(R.id.btn_next);
    }

    private void setListener() {

        passwordEyeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag records the visibility state. A null tag (String.valueOf gives "null")
                // or a tag of 1 means the password is masked. Example: on the first tap the tag is
                // null, so the text is shown and the tag becomes 0; on the second tap "0" is not
                // "1", so the text is masked again and the tag becomes 1.
                String tag = String.valueOf(passwordEyeButton.getTag());
                if (passwordEyeButton.getTag() == null || tag.equals("1")) {
                    passwordEyeButton.setImageResource(R.drawable.eye_blue);
                    passwordText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordEyeButton.setTag(0);
                } else {
                    passwordEyeButton.setImageResource(R.drawable.eye_gray);
                    passwordText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordEyeButton.setTag(1);
                }
                // Puts the cursor back after the last character once the display mode has changed.
                passwordText.setSelection(passwordText.length());
            }
        });

        nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                // The SSID is trimmed, so leading and trailing spaces in it are dropped before
                // saving; the password is kept exactly as typed.
                String wifiName = wifiNameText.getText().toString().trim();
                String password = passwordText.getText().toString();
                // Only the name is required; an empty password is accepted and saved.
                if (TextUtils.isEmpty(wifiName)) {
                    BLCommonUtils.toastShow(ConfigureAPActivity.this, R.string.str_empty_ssid);
                    return;
                }
                AirApplication.mBlwifiUnits.saveWiFiInfo(wifiName, password);
                Intent intent = new Intent();
                intent.setClass(ConfigureAPActivity.this, DeviceConnectActivity.class);
                intent.putExtra("INTENT_MODELNUMBER", deviceModelNumber);
                // Request code 0 is not checked when the result comes back; only the result code
                // is looked at.
                startActivityForResult(intent, 0);
            }
        });
    }

    private void initView() {
        // Whatever mBlwifiUnits holds is placed in the fields, so the user can simply press Next
        // again.
        String ssid = AirApplication.mBlwifiUnits.getSsid();
        String password = AirApplication.mBlwifiUnits.getPassword();
        wifiNameText.setText(ssid);
        passwordText.setText(password);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 5 (the AC was added) goes back along the add flow to the scanner.
        if (resultCode == 5) {
            setResult(5);
            finish();
        }
    }
}
