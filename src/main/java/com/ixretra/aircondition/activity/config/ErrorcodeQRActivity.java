package com.ixretra.aircondition.activity.config;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.common.ACCommonUtils;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.http.data.BLApiUrls;

/**
 * The support page as a QR code, to open on another phone: from an error (INTENT_TAG "error")
 * it is the help page in the app's language.
 */
public class ErrorcodeQRActivity extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.air_activity_errorcode_qr);
        setTitle(R.string.str_errorcode, getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);
        String language = AirApplication.mBlSettingUnits == null ? "English" : AirApplication.mBlSettingUnits.getLanguage();
        String url = BLApiUrls.FAQ_URL + ACCommonUtils.getCountryCode(language);
        ((TextView) findViewById(R.id.air_qr_link)).setText(url);
        ((ImageView) findViewById(R.id.air_qr_image)).setImageBitmap(BLCommonUtils.qrCodeBitmap(url));
    }
}
