/*
 * A fixed set of onboarding error values: seven numbered codes plus an unknown value.
 */
package com.ixretra.life.app.homePage.constants;

public enum OnBoardingError {
    ERROR_73,
    ERROR_74,
    ERROR_75,
    ERROR_76,
    ERROR_77,
    ERROR_78,
    ERROR_79,
    ERROR_UNKNOWN;
 }
