package com.ixretra.aircondition.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixretra.aircondition.AirApplication;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base of the module's screens: the default font (Calligraphy), and every open screen tracked in
 * {@link AirApplication#mActivityList} so logout and exit can close them together.
 */
public class BaseActivity extends Activity {

    protected AirApplication mApplication;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof AirApplication) {
            mApplication = (AirApplication) getApplication();
        }
        AirApplication.mActivityList.add(this);
    }

    @Override
    protected void onDestroy() {
        AirApplication.mActivityList.remove(this);
        super.onDestroy();
    }

    /** Leaves this screen. */
    public void back() {
        finish();
    }

    /** Opens the given screen afresh (e.g. after a language change) and closes this one. */
    public void restartActivity(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
