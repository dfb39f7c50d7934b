/*
 * Shows a platform AlertDialog listing the given strings and returns it already showing; the
 * tapped row's zero-based position goes straight to the listener.
 */
package com.ixretra.aircondition.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/** A list of choices; the listener gets the index of the one tapped. */
public final class BLListAlert {

    private BLListAlert() {
    }

    public interface OnItemClickLister {
        void onClick(int whichButton);
    }

    public static Dialog showAlert(Context context, String title, String[] items, final OnItemClickLister listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // which is the row index, e.g. 2 for the third string; the platform closes the
                    // dialog on a tap, and with a null listener that is the only effect.
                    listener.onClick(which);
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
