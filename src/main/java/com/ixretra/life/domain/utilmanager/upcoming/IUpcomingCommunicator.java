/*
 * Callback contract the card handlers use to fetch localized card titles and descriptions.
 */
package com.ixretra.life.domain.utilmanager.upcoming;

public interface IUpcomingCommunicator {

     String getTitleBasedOnSDI(String applianceName, String displayText);

     String getDescBasedOnSDI(String sdi_type, String displayText);

}
