/*
 * Callback for a dialog's positive and negative button clicks.
 */
package com.ixretra.life.domain.utils;

public interface DialogListener {
    void OnPositiveButtonClick();
    void OnNegativeButtonClick();
}
