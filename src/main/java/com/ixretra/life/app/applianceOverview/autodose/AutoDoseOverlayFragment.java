package com.ixretra.life.app.applianceOverview.autodose;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixretra.life.dev.R;

/**
 * An overlay over the auto-dose setup screen with a positive and an optional negative button. The
 * answer goes back through the callback with the request code the caller set.
 */
abstract class AutoDoseOverlayFragment extends Fragment {

    public interface OnCallbackResult {
        void sendResult(int requestCode, boolean result);
    }

    private int requestCode;
    private OnCallbackResult callbackResult;

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setOnCallbackResult(OnCallbackResult callbackResult) {
        this.callbackResult = callbackResult;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        // The overlay takes every touch so the screen below cannot be used while it shows.
        view.setClickable(true);
        view.findViewById(R.id.control_autodose_positive).setOnClickListener(v -> close(true));
        View negative = view.findViewById(R.id.control_autodose_negative);
        if (negative != null) {
            negative.setOnClickListener(v -> close(false));
        }
        return view;
    }

    /** The overlay's layout. */
    abstract int layoutId();

    private void close(boolean result) {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
        if (callbackResult != null) {
            callbackResult.sendResult(requestCode, result);
        }
    }
}
