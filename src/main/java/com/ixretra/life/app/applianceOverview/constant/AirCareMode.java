/*
 * Groups the string codes for air care modes as constants on an annotation type kept only in
 * source.
 */
package com.ixretra.life.app.applianceOverview.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AirCareMode {
    String DRY = "5";
    String CONTINUOUS = "8";
    String PURIFY = "12";
    String COMPLETE = "13";

}
