/*
 * Holds no data, so only its type tells it apart from other objects.
 */
package com.ixretra.life.domain.utils;

public class ApplianceInformationStateChangeEvent {
    public ApplianceInformationStateChangeEvent() {
    }
}
