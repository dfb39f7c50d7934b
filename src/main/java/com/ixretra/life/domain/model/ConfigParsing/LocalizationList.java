/*
 * Holds one list of Localizations objects in a package-private field that stays null until it is
 * set.
 */
package com.ixretra.life.domain.model.ConfigParsing;

import java.util.ArrayList;

public class LocalizationList {
    ArrayList<Localizations> localizations;

    public ArrayList<Localizations> getLocalizations() {
        return localizations;
    }

    public void setLocalizations(ArrayList<Localizations> localizations) {
        this.localizations = localizations;
    }
}
