/*
 * Groups the string codes for operating modes as constants on a source-only annotation type.
 */
package com.ixretra.life.app.applianceOverview.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OperativeMode {
    String AUTO = "5";
    String MANUAL = "3";
    String QUIET = "2";
}
