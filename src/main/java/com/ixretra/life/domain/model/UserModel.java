/*
 * Holds a user's profile: account flags, region and language settings, identifiers, a nested
 * UserDetails, favourites and the list of registered appliances. Most fields have plain accessors.
 * id and userDetails have getters only, and connectedAppFavorites has none.
 */
package com.ixretra.life.domain.model;

import com.ixretra.life.domain.model.Response.AllTypeAppliances;

import java.util.ArrayList;

public class UserModel {
    /**
     * Stored as a String, not a Boolean, so callers compare its text. The two delta flags below
     * are Boolean wrappers that may be null.
     */
    private String isEcpUser;
    private String ecpAuthToken;
    private Boolean isDeltaUser;
    private Boolean isExistingDeltaUser;
    private String ecpUserRegion;

    private String region;
    private String countryCode;
    private String language;
    private String sourcePartyCustomerId;
    private String createdDate;
    /**
     * Has a getter but no setter, so nothing in this class assigns it and getId returns null
     * unless the field is written by other means.
     */
    private String id;
    /**
     * Created eagerly and has no setter, so getUserDetails returns a non-null object for a new
     * model, and callers change it in place.
     */
    UserDetails userDetails = new UserDetails();
    /**
     * Package-private with no accessors, so only code in this package can read or set it; it
     * starts null.
     */
    ConnectedAppFavorites connectedAppFavorites;

    /**
     * A primitive, so a new model reports false until setNotificationPermissionFlag is called.
     */
    private boolean notificationPermissionFlag;
    /**
     * Starts as an empty list, but setRegisteredAppliances stores whatever it is given, null
     * included. The getter returns this same list rather than a copy, so changes to it show up
     * here.
     */
    ArrayList<AllTypeAppliances> registeredAppliances = new ArrayList<>();

    /**
     * A primitive like the notification flag, so it reads false until set.
     */
    private boolean hasAsirAppliances;


    public Boolean getDeltaUser() {
        return isDeltaUser;
    }

    public void setDeltaUser(Boolean deltaUser) {
        isDeltaUser = deltaUser;
    }

    public Boolean getExistingDeltaUser() {
        return isExistingDeltaUser;
    }

    public void setExistingDeltaUser(Boolean existingDeltaUser) {
        isExistingDeltaUser = existingDeltaUser;
    }

    public boolean isHasAsirAppliances() {
        return hasAsirAppliances;
    }

    public void setHasAsirAppliances(boolean hasAsirAppliances) {
        this.hasAsirAppliances = hasAsirAppliances;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }


    public ArrayList<AllTypeAppliances> getRegisteredAppliances() {
        return registeredAppliances;
    }

    public void setRegisteredAppliances(ArrayList<AllTypeAppliances> registeredAppliances) {
        this.registeredAppliances = registeredAppliances;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getId() {
        return id;
    }

    public String getSourcePartyCustomerId() {
        return sourcePartyCustomerId;
    }

    public void setSourcePartyCustomerId(String sourcePartyCustomerId) {
        this.sourcePartyCustomerId = sourcePartyCustomerId;
    }


    public String getEcpUserRegion() {
        return ecpUserRegion;
    }

    public String getEcpAuthToken() {
        return ecpAuthToken;
    }

    public String getIsEcpUser() {
        return isEcpUser;
    }

    public String getRegion() {
        return region;
    }

    public void setEcpUserRegion(String ecpUserRegion) {
        this.ecpUserRegion = ecpUserRegion;
    }

    public void setEcpAuthToken(String ecpAuthToken) {
        this.ecpAuthToken = ecpAuthToken;
    }

    public void setIsEcpUser(String isEcpUser) {
        this.isEcpUser = isEcpUser;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public boolean getNotificationPermissionFlag() {
        return notificationPermissionFlag;
    }

    public void setNotificationPermissionFlag(boolean notificationPermissionFlag) {
        this.notificationPermissionFlag = notificationPermissionFlag;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
