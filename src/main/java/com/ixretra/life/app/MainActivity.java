package com.ixretra.life.app;

import android.os.Bundle;

import com.worklight.androidgap.api.WL;
import com.worklight.androidgap.api.WLActionReceiver;

import org.apache.cordova.CordovaActivity;
import org.json.JSONObject;

/**
 * Cordova host screen that loads the WL main HTML page.
 */
public class MainActivity extends CordovaActivity {

    private WLActionReceiver actionReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hide the splash screen here so it will disappear
        // as soon as the activity starts.
        WL.getInstance().hideSplashScreen();

        // init() sets up the Cordova web view, so loadUrl must come after it.
        init();

        // Hide the splash screen here so it will disappear
        // as soon as the activity starts.
        WL.getInstance().hideSplashScreen();

        // Load the main HTML file of the worklight project
        super.loadUrl(WL.getInstance().getMainHtmlFilePath());

        // Any action sent from the web layer closes this screen with RESULT_OK
        actionReceiver = new WLActionReceiver() {
            @Override
            public void onActionReceived(String key, JSONObject value) {
                // Any action from the web layer, whatever its key, ends this screen with
                // RESULT_OK.
                setResult(RESULT_OK);
                onBackPressed();

            }
        };
        WL.getInstance().addActionReceiver(actionReceiver);

    }

    @Override
    public void onDestroy() {
        if (actionReceiver != null) {
            WL.getInstance().removeActionReceiver(actionReceiver);
            actionReceiver = null;
        }
        super.onDestroy();
    }

}
