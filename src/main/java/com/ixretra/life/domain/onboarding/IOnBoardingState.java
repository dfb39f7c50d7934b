/*
 * Contract for one onboarding step, which is run by calling processState.
 */
package com.ixretra.life.domain.onboarding;

public interface IOnBoardingState {

    void processState();
}
