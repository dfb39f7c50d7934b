/*
 * First step of the add-device flow. It reads the model number, serial number, reset text and
 * reset picture from the intent, and when Ready is pressed it passes all four unchanged to
 * ConfigureResetActivity. If that chain ends with result 5, this screen also sets 5 and finishes,
 * so the result keeps moving back toward the caller that started the flow.
 */
package com.ixretra.aircondition.activity.config;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.view.OnSingleClickListener;

// 添加设备，开始配网页面
public class ConfigureStartActivity extends TitleActivity {

    private Button readyButton;
    private String deviceModelNumber;
    private String deviceSN;
    private String resetText = "";
    private String resetPic = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_start);

        setTitle(R.string.str_add_aircondition, Color.BLACK);
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);

        deviceModelNumber = getIntent().getStringExtra("INTENT_MODELNUMBER");
        deviceSN = getIntent().getStringExtra("INTENT_SN");
        // A missing extra gives null, which overwrites the "" default and is forwarded as null.
        resetText = getIntent().getStringExtra("INTENT_RESETTEXT");
        resetPic = getIntent().getStringExtra("INTENT_RESETPIC");

        findView();
        setListener();
        initView();
    }

    private void findView() {
        readyButton = (Button) findViewById(R.id.btn_ready);
    }

    private void setListener() {
        readyButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ConfigureStartActivity.this, ConfigureResetActivity.class);
                intent.putExtra("INTENT_MODELNUMBER", deviceModelNumber);
                intent.putExtra("INTENT_SN", deviceSN);
                intent.putExtra("INTENT_RESETTEXT", resetText);
                intent.putExtra("INTENT_RESETPIC", resetPic);
                // Request code 2 is never checked; the result handling below looks only at the
                // result code.
                startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only 5 closes this screen; any other result, such as backing out of the reset page,
        // returns the user here.
        if (resultCode == 5) {
            setResult(5);
            finish();
        }
    }

    private void initView() {
    }
}
