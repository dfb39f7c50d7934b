/*
 * Holds one privacy data record as three strings (a tag, a key id and the content), each returned
 * exactly as it was set, with no checks or conversion.
 */
package com.ixretra.aircondition.data;

/**
 * One privacy data record of a family.
 */
public class PrivateDataInfo {

    private String mtag;
    private String mkeyid;
    private String content;

    public String getMtag() {
        return mtag;
    }

    public void setMtag(String mtag) {
        this.mtag = mtag;
    }

    public String getMkeyid() {
        return mkeyid;
    }

    public void setMkeyid(String mkeyid) {
        this.mkeyid = mkeyid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
