/*
 * Shows the native dashboard layout and does nothing else.
 */
package com.ixretra.life.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.ixretra.life.dev.R;

public class NativeDashboardActivity extends Activity {

    private Button SendActionBtn;
    private Button startAppBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_dashboard);
    }
}
