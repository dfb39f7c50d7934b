/*
 * A Dialog subclass built only through createDialog, which sets its message; the message view
 * hides itself when the text is null or empty. It starts in spinner mode. toastShow switches it to
 * icon mode, shows it if needed, and schedules a dismiss 1500 ms later on the main looper.
 */
package com.ixretra.aircondition.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixretra.aircondition.R;

/**
 * The module's busy dialog: a spinner with an optional message. {@link #toastShow} turns it into
 * a short confirmation (icon and text) that dismisses itself.
 */
public class BLProgressDialog extends Dialog {

    private static final long TOAST_MS = 1500;

    private TextView messageView;
    private ProgressBar progressBar;
    private ImageView iconView;

    private BLProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.air_progress_dialog);
        // Outside taps do not close it; the back key still cancels, since cancelable is left at
        // its default.
        setCanceledOnTouchOutside(false);
        messageView = (TextView) findViewById(R.id.air_progress_msg);
        progressBar = (ProgressBar) findViewById(R.id.air_progress_bar);
        iconView = (ImageView) findViewById(R.id.air_progress_icon);
    }

    public static BLProgressDialog createDialog(Context context) {
        return createDialog(context, null);
    }

    public static BLProgressDialog createDialog(Context context, String message) {
        BLProgressDialog dialog = new BLProgressDialog(context);
        dialog.setMessage(message);
        return dialog;
    }

    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Shows text with an icon in place of the spinner, then dismisses the dialog. */
    public void toastShow(String message, int iconRes) {
        progressBar.setVisibility(View.GONE);
        iconView.setImageResource(iconRes);
        iconView.setVisibility(View.VISIBLE);
        setMessage(message);
        // Shows the dialog only when it is not already up, so toastShow works on a fresh dialog as
        // well as on one that was spinning.
        if (!isShowing()) {
            show();
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The check skips dismissing a dialog that was already closed during the 1.5 s
                // wait.
                if (isShowing()) {
                    dismiss();
                }
            }
        }, TOAST_MS);
    }
}
