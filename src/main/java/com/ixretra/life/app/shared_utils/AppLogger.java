/*
 * Adapts the domain logger interface to Timber, turning an exception into one debug line with its
 * class name, localized message and direct cause.
 */
package com.ixretra.life.app.shared_utils;

import com.ixretra.life.domain.utils.DomainLogger;

import timber.log.Timber;

public class AppLogger implements DomainLogger {
    @Override
    public void logException(String tag, Throwable throwable) {
        final String exceptionName = throwable.getClass().getSimpleName();
        final String exceptionMessage = throwable.getLocalizedMessage();

        String message = String.format("%s, %s", exceptionName, exceptionMessage);

        final Throwable cause = throwable.getCause();
        // Only the immediate cause is added, and the identity check skips a throwable that names
        // itself as its own cause.
        if (cause != null && cause != throwable) {
            message += String.format(", cause = {%s, %s}", cause.getClass().getSimpleName(), cause.getLocalizedMessage());
        }

        logMessage(message);
    }

    @Override
    public void logMessage(String message, Object... args) {
        Timber.d(message, args);
    }
}
