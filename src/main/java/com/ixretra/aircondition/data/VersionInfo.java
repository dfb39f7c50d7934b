/*
 * Holds one firmware version: the version as a string, a download address, and a nested Changelog.
 */
package com.ixretra.aircondition.data;

/**
 * One firmware version: number, download address and change log.
 */
public class VersionInfo {

    /**
     * A string, so any ordering against another version needs parsing by the caller.
     */
    private String version;
    private String url;
    private Changelog changelog;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Changelog getChangelog() {
        return changelog;
    }

    public void setChangelog(Changelog changelog) {
        this.changelog = changelog;
    }

    /** The change log by language. */
    public static class Changelog {
        /**
         * Only English text is held; a Changelog that was never set leaves it null.
         */
        private String en;

        public String getEn() {
            return en;
        }

        public void setEn(String en) {
            this.en = en;
        }
    }
}
