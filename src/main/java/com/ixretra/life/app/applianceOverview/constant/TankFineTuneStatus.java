/*
 * Groups the string codes for tank fine-tune levels on a source-only annotation; code "1" covers
 * both less detergent and more softener.
 */
package com.ixretra.life.app.applianceOverview.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TankFineTuneStatus {
    String DETERGENT_MORE = "5";
    String DETERGENT_NORMAL = "3";
    String DETERGENT_LESS_OR_SOFTENER_MORE = "1";
    String SOFTENER_NORMAL = "0";
}
