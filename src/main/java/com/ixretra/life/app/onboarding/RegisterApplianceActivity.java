/*
 * Offers two ways to register an appliance. The user can scan a code, which opens
 * BarCodeScanActivity with "is_non_connected" set, or enter product details on a web page opened
 * in WebViewActivity. The page link is chosen from the region code stored under "RegionCode" and
 * carries the local profile's first name, last name and email as encoded query parameters. For the
 * regions "au" and "nz", a script that fills the page's FirstName, LastName and Email fields is
 * also passed to the web view under "javascript".
 */
package com.ixretra.life.app.onboarding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.ixretra.life.app.WebViewActivity;
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;

import java.util.Objects;

/**
 * {@link RegisterApplianceActivity} : Activity class to register the appliance.
 */
@SuppressWarnings("FieldCanBeLocal")
public class RegisterApplianceActivity extends AppCompatActivity {
    private LinearLayout layoutScanQR, layoutEnterProduct;
    private UserModel userData;
    /**
     * Falls back to the empty string when no region is stored, so the equals checks below never
     * receive null.
     */
    private String regionCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_appliance);
        layoutScanQR = findViewById(R.id.layout_scan_qr);
        layoutEnterProduct = findViewById(R.id.layout_enter_product);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(v -> finish());
        regionCode = this.getSharedPreferences("SharedPreferences", MODE_PRIVATE).getString("RegionCode", "");
        // userData may be null or have no details; getLink and the script both leave out the
        // profile in that case.
        userData = GetLocalProfile.Instance().getUser();
        layoutScanQR.setOnClickListener(view -> {
            Intent intent = new Intent(this, BarCodeScanActivity.class);
            intent.putExtra("is_non_connected", true);
            startActivity(intent);
        });

        layoutEnterProduct.setOnClickListener(view -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", getLink());
            // The script is built only for these two regions; elsewhere the query parameters alone
            // carry the profile.
            if ((regionCode.equals("au") || regionCode.equals("nz"))
                    && userData != null && userData.getUserDetails() != null) {
                // Each non-empty field adds one assignment statement, so with all three fields
                // empty the extra holds only the "javascript:" prefix.
                String js = "javascript:";
                if (!TextUtils.isEmpty(userData.getUserDetails().firstName)) {
                    js = js + "var firstName=document.getElementById('FirstName').value='"
                            + escapeJs(userData.getUserDetails().firstName) + "';";
                }
                if (!TextUtils.isEmpty(userData.getUserDetails().lastName)) {
                    js = js + "var lastName=document.getElementById('LastName').value='"
                            + escapeJs(userData.getUserDetails().lastName) + "';";
                }
                if (!TextUtils.isEmpty(userData.getUserDetails().emailAddress)) {
                    js = js + "var emailAddress=document.getElementById('Email').value='"
                            + escapeJs(userData.getUserDetails().emailAddress) + "';";
                }
                intent.putExtra("javascript", js);
            }
            startActivity(intent);
            String link = getLink();
        });
    }

    /**
     * Escapes a value for use inside a single-quoted JavaScript string literal.
     */
    private static String escapeJs(String value) {
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * When profile details exist, appends firstname, lastName and email in that fixed order,
     * sending an empty value for each blank field. For example, first name "Ann" with no last name
     * or email gives "?firstname=Ann&lastName=&email=". Uri.encode escapes characters such as
     * spaces and ampersands, so a value cannot split into extra parameters. Without profile
     * details, the region's link is returned as it is.
     */
    private String getLink() {
        String link = Constants.getRegistrationProductLink(regionCode);
        if (userData != null && userData.getUserDetails() != null) {
            if (!TextUtils.isEmpty(userData.getUserDetails().firstName)) {
                link = link + "?firstname=" + Uri.encode(userData.getUserDetails().firstName);
            } else {
                link = link + "?firstname=";
            }
            if (!TextUtils.isEmpty(userData.getUserDetails().lastName)) {
                link = link + "&lastName=" + Uri.encode(userData.getUserDetails().lastName);
            } else {
                link = link + "&lastName=";
            }
            if (!TextUtils.isEmpty(userData.getUserDetails().emailAddress)) {
                link = link + "&email=" + Uri.encode(userData.getUserDetails().emailAddress);
            } else {
                link = link + "&email=";
            }
        }
        return link;
    }
}
