/*
 * Groups the string values for the automatic dosing modes as constants on a source-only annotation
 * type.
 */
package com.ixretra.life.app.applianceOverview.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AutoDoseMode {
    String STANDARD = "standard";
    String DUAL = "dual";
    String LINKED = "linked";
}
