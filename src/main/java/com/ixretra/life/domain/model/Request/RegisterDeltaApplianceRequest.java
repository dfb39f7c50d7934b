/*
 * Gathers the values for registering an appliance: a token, a name, a password hash, certificate
 * data, a pnc id, a cookie and its signed form, and a time zone name. Every field is a string with
 * a plain getter and setter and no validation.
 */
package com.ixretra.life.domain.model.Request;

public class RegisterDeltaApplianceRequest {

    private String token;
    private String applianceName;
    /**
     * The class stores whatever string it is given and does no hashing itself.
     */
    private String appliancePasswordHash;
    /**
     * Like signedCookieBase64, this holds text as supplied. No Base64 encoding or decoding happens
     * here, so whatever string is set is what a reader gets back.
     */
    private String certificateRawDataBase64;
    private String pncId;
    /**
     * originalCookie and signedCookieBase64 are separate fields, and this class does not check one
     * against the other.
     */
    private String originalCookie;
    private String signedCookieBase64;
    private String timeZoneStandardName;

    public String getApplianceName() {
        return applianceName;
    }

    public void setApplianceName(String applianceName) {
        this.applianceName = applianceName;
    }

    public String getAppliancePasswordHash() {
        return appliancePasswordHash;
    }

    public void setAppliancePasswordHash(String appliancePasswordHash) {
        this.appliancePasswordHash = appliancePasswordHash;
    }

    public String getCertificateRawDataBase64() {
        return certificateRawDataBase64;
    }

    public void setCertificateRawDataBase64(String certificateRawDataBase64) {
        this.certificateRawDataBase64 = certificateRawDataBase64;
    }

    public String getPncId() {
        return pncId;
    }

    public void setPncId(String pncId) {
        this.pncId = pncId;
    }

    public String getOriginalCookie() {
        return originalCookie;
    }

    public void setOriginalCookie(String originalCookie) {
        this.originalCookie = originalCookie;
    }

    public String getSignedCookieBase64() {
        return signedCookieBase64;
    }

    public void setSignedCookieBase64(String signedCookieBase64) {
        this.signedCookieBase64 = signedCookieBase64;
    }

    public String getTimeZoneStandardName() {
        return timeZoneStandardName;
    }

    public void setTimeZoneStandardName(String timeZoneStandardName) {
        this.timeZoneStandardName = timeZoneStandardName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
