package com.ixretra.life.app.applianceOverview.autodose;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixretra.life.dev.R;

/**
 * Asks, over the auto-dose setup screen, whether to change to detergent only (linked mode). The answer
 * goes back through the callback with the request code the caller set: true for change, false for keep.
 */
public class AutoDoseChangeFragment extends Fragment {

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
        View view = inflater.inflate(R.layout.control_fragment_autodose_change, container, false);
        // The overlay takes every touch so the screen below cannot be used while it shows.
        view.setClickable(true);
        view.findViewById(R.id.control_autodose_positive).setOnClickListener(v -> close(true));
        View negative = view.findViewById(R.id.control_autodose_negative);
        if (negative != null) {
            negative.setOnClickListener(v -> close(false));
        }
        return view;
    }

    private void close(boolean result) {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
        if (callbackResult != null) {
            callbackResult.sendResult(requestCode, result);
        }
    }
}
