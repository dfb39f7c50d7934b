/*
 * Holds a user's session and profile state: tokens, login and usage timestamps, registered
 * appliances, user details, locale, app security settings and several account flags. Every field
 * is public and every accessor is a plain get or set, so callers may go either way, and no method
 * validates, copies or derives anything. Dates are kept as Strings, so their format is whatever
 * the writing code uses. There is no constructor, so booleans start false and references start
 * null until assigned.
 */
package com.ixretra.life.domain.model;

import java.util.ArrayList;

public class UserRegistrationModel {

    /**
     * authToken and ecpAuthToken are separate fields with separate accessors; setting one does not
     * touch the other.
     */
    public String authToken;
    public String lastSessionTimeoutDate;
    public String lastUserLoginDate;
    public String lastAppUsageDate;
    /**
     * getRegisteredAppliances returns this same list, so any change a caller makes to it changes
     * the model.
     */
    public ArrayList<Appliances> registeredAppliances;
    public UserDetails userDetails;
    public String region;
    public String language;
    /**
     * appPasscode and touchID are flags, while appPincode and fingerPrintToken hold the matching
     * strings. Nothing here keeps a flag and its string in step, so a true flag can sit beside a
     * null string.
     */
    public boolean appPasscode;
    public boolean touchID;
    public boolean offlineMode;
    public String appPincode;
    public String fingerPrintToken;
    public String countryCode;
    /**
     * The field keeps the is prefix while its accessors are isEcpUser and setEcpUser; a serializer
     * that reads fields, such as Gson, would use the key isEcpUser.
     */
    public boolean isEcpUser;
    public String ecpUserRegion;
    public String createdDate;
    public String ecpAuthToken;
    public String emailId;
    public boolean tagCreated;
    /**
     * Reached through getIsFacebookUser and setIsFacebookUser rather than an is form, unlike the
     * other flags here.
     */
    public boolean isFacebookUser;
    public String appVersion;
    public String osVersion;
    /**
     * setAEG and setElux write these fields directly; both can be true at once, since nothing
     * makes them exclusive.
     */
    public boolean isAEG;
    public boolean isElux;
    public String fbId;
    public String city;
    public String state;

    public String getFbId() {
        return fbId;
    }

    public void setFbId(String fbId) {
        this.fbId = fbId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public ArrayList<Appliances> getRegisteredAppliances() {
        return registeredAppliances;
    }

    public void setRegisteredAppliances(ArrayList<Appliances> registeredAppliances) {
        this.registeredAppliances = registeredAppliances;
    }

    public String getLastSessionTimeoutDate() {
        return lastSessionTimeoutDate;
    }

    public void setLastSessionTimeoutDate(String lastSessionTimeoutDate) {
        this.lastSessionTimeoutDate = lastSessionTimeoutDate;
    }

    public String getLastUserLoginDate() {
        return lastUserLoginDate;
    }

    public void setLastUserLoginDate(String lastUserLoginDate) {
        this.lastUserLoginDate = lastUserLoginDate;
    }

    public String getLastAppUsageDate() {
        return lastAppUsageDate;
    }

    public void setLastAppUsageDate(String lastAppUsageDate) {
        this.lastAppUsageDate = lastAppUsageDate;
    }

    public String getEcpAuthToken() {
        return ecpAuthToken;
    }

    public void setEcpAuthToken(String ecpAuthToken) {
        this.ecpAuthToken = ecpAuthToken;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public boolean isTagCreated() {
        return tagCreated;
    }

    public void setTagCreated(boolean tagCreated) {
        this.tagCreated = tagCreated;
    }

    public boolean getIsFacebookUser() {
        return isFacebookUser;
    }

    public void setIsFacebookUser(boolean isFacebookUser) {
        this.isFacebookUser = isFacebookUser;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public boolean isAppPasscode() {
        return appPasscode;
    }

    public void setAppPasscode(boolean appPasscode) {
        this.appPasscode = appPasscode;
    }

    public boolean isTouchID() {
        return touchID;
    }

    public void setTouchID(boolean touchID) {
        this.touchID = touchID;
    }

    public boolean isOfflineMode() {
        return offlineMode;
    }

    public void setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
    }

    public String getAppPincode() {
        return appPincode;
    }

    public void setAppPincode(String appPincode) {
        this.appPincode = appPincode;
    }

    public String getFingerPrintToken() {
        return fingerPrintToken;
    }

    public void setFingerPrintToken(String fingerPrintToken) {
        this.fingerPrintToken = fingerPrintToken;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public boolean isEcpUser() {
        return isEcpUser;
    }

    /**
     * Assigns without this. because the parameter name ecpUser differs from the field name
     * isEcpUser.
     */
    public void setEcpUser(boolean ecpUser) {
        isEcpUser = ecpUser;
    }

    public String getEcpUserRegion() {
        return ecpUserRegion;
    }

    public void setEcpUserRegion(String ecpUserRegion) {
        this.ecpUserRegion = ecpUserRegion;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public boolean isAEG() {
        return isAEG;
    }

    public void setAEG(boolean AEG) {
        isAEG = AEG;
    }

    public boolean isElux() {
        return isElux;
    }

    public void setElux(boolean elux) {
        isElux = elux;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
    }
}
