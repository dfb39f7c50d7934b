/*
 * Marker event with no fields, posted sticky when a home-page retry onboarding succeeds.
 */
package com.ixretra.life.domain.onboarding;

public class OnBoardingStateHomeSuccessEvent {

    public OnBoardingStateHomeSuccessEvent() {
    }
}
