/*
 * Builds and shows platform AlertDialogs and returns each one already showing, so callers can keep
 * the Dialog to dismiss it later. showAlert only forwards to showCustomeAlert, which adds just the
 * buttons with non-empty text and maps them to indexes. showEditAlert wraps a single-line,
 * length-limited EditText and hands its text to a two-method listener.
 */
package com.ixretra.aircondition.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * The module's alerts. Buttons report their index to the listener: 0 for the first (positive)
 * button, 1 for the second. An empty button text leaves that button out.
 */
public final class BLAlert {

    private BLAlert() {
    }

    public interface OnAlertSelectId {
        void onClick(int whichButton);
    }

    /**
     * Callback for showEditAlert: onClick gets the text trimmed of surrounding whitespace,
     * onClickCancel gets the text exactly as typed.
     */
    public interface BLEditDialogOnClickListener {
        void onClick(String value);

        void onClickCancel(String value);
    }

    public static Dialog showAlert(Context context, String title, String message, String button0, String button1,
                                   OnAlertSelectId listener) {
        return showCustomeAlert(context, title, message, button0, button1, listener);
    }

    public static Dialog showCustomeAlert(Context context, String title, String message, String button0,
                                          String button1, final OnAlertSelectId listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        // Not cancelable, so back or an outside tap cannot close the alert without a button; with
        // both button texts empty it closes only through the returned Dialog.
        builder.setCancelable(false);
        if (!TextUtils.isEmpty(button0)) {
            builder.setPositiveButton(button0, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A null listener is allowed; the button then only closes the dialog, as
                    // platform alert buttons do.
                    if (listener != null) {
                        listener.onClick(0);
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(button1)) {
            builder.setNegativeButton(button1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onClick(1);
                    }
                }
            });
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /** An alert with one text field of at most maxLength characters. */
    public static Dialog showEditAlert(Context context, String title, int maxLength, String hint, String okText,
                                       String cancelText, final BLEditDialogOnClickListener listener) {
        final EditText input = new EditText(context);
        input.setHint(hint);
        input.setSingleLine(true);
        // LengthFilter stops typing past maxLength characters, so the text handed back never
        // exceeds it.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setView(input);
        builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // Trimmed here, so "  ab " arrives as "ab" and whitespace-only input arrives
                    // as an empty string.
                    listener.onClick(input.getText().toString().trim());
                }
            }
        });
        builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClickCancel(input.getText().toString());
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
