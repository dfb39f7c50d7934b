package com.ixretra.life.app.applianceOverview.autodose;

import com.ixretra.life.dev.R;

/**
 * Tells, over the auto-dose setup screen, that the first auto-dose setup is complete. Confirming
 * answers true through the callback with the request code the caller set.
 */
public class AutoDoseSetupCompleteFragment extends AutoDoseOverlayFragment {

    @Override
    int layoutId() {
        return R.layout.control_fragment_autodose_setup_complete;
    }
}
