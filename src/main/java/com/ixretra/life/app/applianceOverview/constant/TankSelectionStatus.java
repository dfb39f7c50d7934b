/*
 * Groups the on and off string codes for the detergent, softener and link tank selections on a
 * source-only annotation.
 */
package com.ixretra.life.app.applianceOverview.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TankSelectionStatus {
    String DETERGENT_ON = "1";
    String DETERGENT_OFF = "2";
    String SOFTENER_ON = "5";
    String SOFTENER_OFF = "6";
    String LINK_ON = "3";
    String LINK_OFF = "4";
}
