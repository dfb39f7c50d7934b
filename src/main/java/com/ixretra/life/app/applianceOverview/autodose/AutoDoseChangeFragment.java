package com.ixretra.life.app.applianceOverview.autodose;

import com.ixretra.life.dev.R;

/**
 * Asks, over the auto-dose setup screen, whether to change to detergent only (linked mode). The answer
 * goes back through the callback with the request code the caller set: true for change, false for keep.
 */
public class AutoDoseChangeFragment extends AutoDoseOverlayFragment {

    @Override
    int layoutId() {
        return R.layout.control_fragment_autodose_change;
    }
}
