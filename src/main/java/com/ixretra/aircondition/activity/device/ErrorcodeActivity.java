/*
 * Shows an error code from the launching intent and offers several ways to get help. The code
 * follows the str_errorcode label. Tapping the QR link opens ErrorcodeQRActivity tagged "error".
 * The phone row opens ServiceTelephoneActivity. The email row starts an ACTION_SENDTO mail intent
 * to a fixed mailto address. The confirm button leaves through the title bar's back().
 */
package com.ixretra.aircondition.activity.device;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.activity.config.ErrorcodeQRActivity;
import com.ixretra.aircondition.activity.setting.ServiceTelephoneActivity;
import com.ixretra.aircondition.view.OnSingleClickListener;

/**
 * @description error code
 */

public class ErrorcodeActivity extends TitleActivity{
    
    //Intent传递数据
    private String errorCode;
    
    //find控件
    private Button confirmButton;
    /**
     * Views filled by findView; setListener attaches click handlers to the last three, and
     * initView writes only errormsg_tv.
     */
    private TextView errormsg_tv, qrcodeLinkTextView, phoneTextView, emailTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_errorcode);
        setTitle(R.string.str_common_error, getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);
        // Null when the INTENT_ERRORCODE extra is absent; the concatenation in initView then shows
        // the label followed by the text "null".
        errorCode = getIntent().getStringExtra("INTENT_ERRORCODE");
        findView();
        setListener();
        initData();
        initView();
    }
    
    private void findView(){
        errormsg_tv = (TextView) findViewById(R.id.errormsg_tv);
        qrcodeLinkTextView = (TextView) findViewById(R.id.qrcodelink_tv);
        phoneTextView = (TextView) findViewById(R.id.phone_tv);
        emailTextView = (TextView) findViewById(R.id.email_tv);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
    }
    
    private void setListener(){
        qrcodeLinkTextView.setOnClickListener(new OnSingleClickListener() {
            
            @Override
            public void doOnClick(View v) {
                Intent intent = new Intent();
                // The extra marks this launch with the tag "error" for the QR screen.
                intent.putExtra("INTENT_TAG", "error");
                intent.setClass(ErrorcodeActivity.this, ErrorcodeQRActivity.class);
                startActivity(intent);
            }
        });
        
        phoneTextView.setOnClickListener(new OnSingleClickListener() {
            
            @Override
            public void doOnClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ErrorcodeActivity.this, ServiceTelephoneActivity.class);
                startActivity(intent);
            }
        });
        
        emailTextView.setOnClickListener(new OnSingleClickListener() {
            
            @Override
            public void doOnClick(View v) {
                // ACTION_SENDTO with a mailto URI is offered only to apps that handle mailto.
                // startActivity throws ActivityNotFoundException when no such app exists, hence
                // the catch.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                Uri data = Uri.parse("mailto:service@support.example");
                intent.setData(data);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No email app is installed; nothing to open.
                }
            }
        });
        
        confirmButton.setOnClickListener(new OnSingleClickListener() {
            
            @Override
            public void doOnClick(View v) {
                // The confirm button leaves through the same back() routine the title bar uses.
                back();
            }
        });
    }
    
    private void initData(){
        
    }
    
    private void initView(){
        // The label and the code are joined directly, with no separator added here.
        errormsg_tv.setText(getString(R.string.str_errorcode) + errorCode);
    }
}
