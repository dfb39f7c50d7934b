/*
 * EditText that, when Back is pressed while the keyboard is serving it, hides the keyboard, drops
 * focus and then notifies an optional listener. onKeyPreIme sees the key before the input method
 * does. Because it returns false, the normal back handling still runs afterwards.
 */
package com.ixretra.life.app.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

public class CustomEditText extends AppCompatEditText {

    /**
     * Only the constructor that takes an AttributeSet is provided, which is the one used when the
     * view is inflated from a layout.
     */
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OnSoftKeyBackPressedListener onSoftKeyBackPressedListener;

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (getContext() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden and focus is cleared only when the input method reports
                // it is accepting text.
                boolean isKeyboardOpen = inputMethodManager.isAcceptingText();
                if (isKeyboardOpen) {
                    inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
                    clearFocus();
                }
            }

            // The listener is optional and runs on every back key that reaches here, whether or
            // not the keyboard was open.
            if (onSoftKeyBackPressedListener != null) {
                onSoftKeyBackPressedListener.onSoftKeyBackPressed();
            }
        }

        // Returning false leaves the event unconsumed, so the input method and the activity still
        // receive Back.
        return false;
    }

    public void setOnSoftKeyBackPressedListener(CustomEditText.OnSoftKeyBackPressedListener onSoftKeyBackPressedListener) {
        this.onSoftKeyBackPressedListener = onSoftKeyBackPressedListener;
    }

    public interface OnSoftKeyBackPressedListener {
        void onSoftKeyBackPressed();
    }

}
