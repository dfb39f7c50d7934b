/*
 * Contract for logging tagged messages with any number of values, and tagged exceptions.
 */
package com.ixretra.life.domain.utils;

public interface DomainLogger {
    void logMessage(String tag, Object... object);
    void logException(String tag, Throwable e);
}
