/*
 * Callback for a dialog's positive button, which also passes the typed input, and its negative
 * button.
 */
package com.ixretra.life.domain.utils;

public interface InputDialogListener {
    void OnPositiveButtonClickWithInput(String input);

    void OnNegativeButtonClick();
}
