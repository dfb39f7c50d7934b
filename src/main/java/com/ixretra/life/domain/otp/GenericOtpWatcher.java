/*
 * Drives focus across a row of single-character OTP boxes. One watcher serves one box: after that
 * box's text changes, it announces the change on the default EventBus. It then moves focus forward
 * when the box holds exactly one character, or back when the box is emptied. The box is identified
 * by the id of the view given at construction, and the shared array supplies the neighbours to
 * focus.
 */
package com.ixretra.life.domain.otp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.ixretra.life.dev.R;
import com.ixretra.life.domain.utils.Events.OtpTextChangeEvent;

import org.greenrobot.eventbus.EventBus;

public class GenericOtpWatcher implements TextWatcher {

    /**
     * Shared by all watchers and indexed from zero, so box n sits at index n-1. The box7 branch
     * reaches index 7, which means the array needs eight entries once box7 is in use.
     */
    private final EditText[] otP;
    /**
     * Only its id is read, to choose a branch in afterTextChanged. Passing a view other than the
     * watched box moves focus as if that other box had changed.
     */
    private final  View view;


    public GenericOtpWatcher(View view, EditText[] editText) {

        otP = editText;
        this.view = view;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    // Moves focus to the next box once a digit is entered, or back to the previous one when cleared
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        // Posted on every change, before any focus move, even when the id matches none of the
        // branches below.
        EventBus.getDefault().post(new OtpTextChangeEvent());

        // Box 1 has no previous box, so clearing it leaves focus where it is.
        if (this.view.getId() == R.id.otp_edit_box1) {
            if (text.length() == 1)
                otP[1].requestFocus();
        } else if (this.view.getId() == R.id.otp_edit_box2) {
            // Only a length of exactly 1 advances and only 0 goes back. A paste that leaves two or
            // more characters matches neither case, so focus stays put.
            if (text.length() == 1)
                otP[2].requestFocus();
            else if (text.length() == 0)
                otP[0].requestFocus();
        } else if (this.view.getId() == R.id.otp_edit_box3) {
            if (text.length() == 1)
                otP[3].requestFocus();
            else if (text.length() == 0)
                otP[1].requestFocus();
        } else if (this.view.getId() == R.id.otp_edit_box4) {
            if (text.length() == 1)
                otP[4].requestFocus();
            else if (text.length() == 0)
                otP[2].requestFocus();
        } else if (this.view.getId() == R.id.otp_edit_box5) {
            if (text.length() == 1)
                otP[5].requestFocus();
            else if (text.length() == 0)
                otP[3].requestFocus();
        }else if (this.view.getId() == R.id.otp_edit_box6) {
            if (text.length() == 1)
                otP[6].requestFocus();
            else if (text.length() == 0)
                otP[4].requestFocus();
        }else if (this.view.getId() == R.id.otp_edit_box7) {
            if (text.length() == 1)
                otP[7].requestFocus();
            else if (text.length() == 0)
                otP[5].requestFocus();
        }else if (this.view.getId() == R.id.otp_edit_box8) {
           // Box 8 is last, so typing there keeps focus; only clearing it moves back to index 6.
           if (text.length() == 0)
                otP[6].requestFocus();

        }
    }
}
