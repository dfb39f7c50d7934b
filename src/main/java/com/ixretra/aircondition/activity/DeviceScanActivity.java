/*
 * Gives two QR scan choices that both open CaptureActivity with request code 5 and differ only in
 * the INTENT_QRCODE tag, "INTENT_QR_AIR" or "INTENT_QR_SHARE". When the camera check fails, a
 * one-button alert is shown instead. onActivityResult copies the scanner's URL and tag into a new
 * intent and closes this screen, handing them to whoever started it.
 */
package com.ixretra.aircondition.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ixretra.aircondition.R;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.scans.activity.CaptureActivity;
import com.ixretra.aircondition.view.BLAlert;
import com.ixretra.aircondition.view.OnSingleClickListener;

public class DeviceScanActivity extends TitleActivity {

    private LinearLayout qrCodeAirLayout;
    private LinearLayout qrCodeShareLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_scan);
        setTitle(R.string.str_share_scan_selection,getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);

        findView();
        setListener();
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void findView() {
        qrCodeAirLayout = (LinearLayout) findViewById(R.id.qr_air_layout);
        qrCodeShareLayout = (LinearLayout) findViewById(R.id.qr_share_layout);
    }

    private void setListener() {

        qrCodeAirLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                // The scanner opens only when BLCommonUtils reports the camera usable; otherwise
                // the alert's listener does nothing, so confirming just closes the alert.
                if(BLCommonUtils.isCameraUseable()){
                    Intent startQRQcanIntent = new Intent();
                    startQRQcanIntent.setClass(DeviceScanActivity.this, CaptureActivity.class);
                    startQRQcanIntent.putExtra("isStartFlag",true);
                    startQRQcanIntent.putExtra("INTENT_QRCODE","INTENT_QR_AIR");
                    // NO_HISTORY keeps the scanner out of the back stack once the user leaves it,
                    // and SINGLE_TOP reuses it when it is already on top.
                    startQRQcanIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Request code 5 must match the check in onActivityResult, or the scan result
                    // is ignored.
                    startActivityForResult(startQRQcanIntent, 5);
                }else {
                    BLAlert.OnAlertSelectId alertListener = new BLAlert.OnAlertSelectId() {
                        @Override
                        public void onClick(int which) {
                        }
                    };
                    BLAlert.showCustomeAlert(DeviceScanActivity.this, "",getString(R.string.str_camera_error), getString(R.string.str_common_confirm), "", alertListener);
                }

            }
        });

        qrCodeShareLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                if(BLCommonUtils.isCameraUseable()){
                    Intent startQRQcanIntent = new Intent();
                    startQRQcanIntent.setClass(DeviceScanActivity.this, CaptureActivity.class);
                    startQRQcanIntent.putExtra("isStartFlag",true);
                    // This tag is the only difference from the air-code path, and the scanner
                    // returns it in INTENT_QRCODE so the caller can tell the two apart.
                    startQRQcanIntent.putExtra("INTENT_QRCODE","INTENT_QR_SHARE");
                    startQRQcanIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivityForResult(startQRQcanIntent, 5);
                }else {
                    BLAlert.OnAlertSelectId alertListener = new BLAlert.OnAlertSelectId() {
                        @Override
                        public void onClick(int which) {
                        }
                    };
                    BLAlert.showCustomeAlert(DeviceScanActivity.this, "",getString(R.string.str_camera_error), getString(R.string.str_common_confirm), "", alertListener);
                }

            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null intent carries no URL or tag, so nothing is forwarded and this screen stays open.
        if (data==null) {
            return ;
        }

        // Data is forwarded only when the scanner returns RESULT_CANCELED with a data intent; the
        // same code is passed on to this screen's caller together with the URL and tag.
        if(requestCode == 5 && resultCode == RESULT_CANCELED) {

            String url = data.getStringExtra("INTENT_URL");
            String QRCode = data.getStringExtra("INTENT_QRCODE");

            Intent intent = new Intent();
            intent.putExtra("INTENT_URL", url);
            intent.putExtra("INTENT_QRCODE", QRCode);
            setResult(RESULT_CANCELED, intent);
            // Closing here lets the caller read the forwarded URL and tag right away, with no
            // further step on this screen.
            back();
        }

    }

    private void initData() {

    }

    private void initView() {

    }

}
