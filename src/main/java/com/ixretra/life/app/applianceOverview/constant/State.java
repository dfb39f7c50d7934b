/*
 * Groups the string codes for off, on and running states on a source-only annotation.
 */
package com.ixretra.life.app.applianceOverview.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface State {
    String OFF = "0";
    String ON = "1";
    String RUNNING = "2";
}
