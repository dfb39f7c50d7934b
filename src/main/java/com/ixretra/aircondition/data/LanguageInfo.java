package com.ixretra.aircondition.data;

import java.util.Locale;

/** A language the app can be shown in: its name and locale. */
public class LanguageInfo {

    private String langName;
    private Locale locale;

    public LanguageInfo(String langName, Locale locale) {
        this.langName = langName;
        this.locale = locale;
    }

    public String getLangName() { return langName; }
    public void setLangName(String langName) { this.langName = langName; }
    public Locale getLocale() { return locale; }
    public void setLocale(Locale locale) { this.locale = locale; }
}
