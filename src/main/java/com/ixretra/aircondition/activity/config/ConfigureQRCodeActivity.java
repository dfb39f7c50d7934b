/*
 * Shows a QR-code guidance screen for adding an air conditioner. Its only action is the confirm
 * button, which closes the screen.
 */
package com.ixretra.aircondition.activity.config;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.view.OnSingleClickListener;

public class ConfigureQRCodeActivity extends TitleActivity {

    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_qrcode);

        setTitle(R.string.str_add_aircondition, Color.BLACK);
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);

        findView();
        setListener();
        initView();
    }

    private void findView() {
        confirmButton = (Button) findViewById(R.id.btn_confirm);
    }

    private void setListener() {
        confirmButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                // No result is set, so a caller that started this screen for a result receives
                // RESULT_CANCELED.
                finish();
            }
        });
    }

    private void initView() {
    }
}
