package com.ixretra.life.domain.model.ConfigParsing;

import java.io.Serializable;

/**
 * One locale a configuration bundle is translated into.
 */
public class Localizations implements Serializable {

    private String locale;

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
