/*
 * Marker event with no fields, posted sticky when onboarding succeeds outside the home-page retry
 * path.
 */
package com.ixretra.life.domain.onboarding;

public class OnBoardingStateSuccess {

    public OnBoardingStateSuccess() {

    }
}
