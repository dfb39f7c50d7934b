/*
 * Callback pair signalling success or failure, one method for each.
 */
package com.ixretra.life.domain.utils;

public interface IPushNotificationManagerListener {
    void mfpSuccessCallback();
    void mfpFailureCallback();
}
