/*
 * Callback the tank handler uses to obtain a card's title and description text for a component.
 */
package com.ixretra.life.domain.utilmanager.suggestion;

public interface ISuggestionCommunicator {
    public String getTitleBasedOnComponent(String applianceName, String componentName);

    public String getDescBasedOnSDI(String sdi, String componentName);

}
