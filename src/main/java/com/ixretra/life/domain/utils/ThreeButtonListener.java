/*
 * Callback contract for three no-argument click handlers, all of which an implementer must
 * provide.
 */
package com.ixretra.life.domain.utils;

public interface ThreeButtonListener {

    void OnRemoveButtonClick();

    void OnRenameButtonClick();

    void OnCancelButtonClick();
}
