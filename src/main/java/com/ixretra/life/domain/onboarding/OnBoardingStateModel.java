/*
 * Mutable holder for values shared during one onboarding run: two appliance name strings, an sdi
 * string, last latitude and longitude, an lName string and an isAJ flag. OnBoardingStateContext
 * stores the one each start method passes in, and creates an empty one on demand if none is
 * stored.
 */
package com.ixretra.life.domain.onboarding;

public class OnBoardingStateModel
{
    private String applianceName;
    private String cloudantApplianceName;
    private String sdi;
    /**
     * Latitude and longitude are held as text, so this class parses nothing and checks no range.
     */
    private String lastLatitude;
    private String lastLongitude;
    private String lName;
    /**
     * Defaults to false until setAJ is called.
     */
    private  boolean isAJ;

    public String getApplianceName() {
        return applianceName;
    }

    public void setApplianceName(String applianceName) {
        this.applianceName = applianceName;
    }

    public String getCloudantApplianceName() {
        return cloudantApplianceName;
    }

    public void setCloudantApplianceName(String cloudantApplianceName) {
        this.cloudantApplianceName = cloudantApplianceName;
    }

    public String getSdi() {
        return sdi;
    }

    public void setSdi(String sdi) {
        this.sdi = sdi;
    }

    public String getLastLatitude() {
        return lastLatitude;
    }

    public void setLastLatitude(String lastLatitude) {
        this.lastLatitude = lastLatitude;
    }

    public String getLastLongitude() {
        return lastLongitude;
    }

    public void setLastLongitude(String lastLongitude) {
        this.lastLongitude = lastLongitude;
    }

    public String getlName() {
        return lName;
    }

    public void setlName(String lName) {
        this.lName = lName;
    }

    public boolean isAJ() {
        return isAJ;
    }

    public void setAJ(boolean AJ) {
        isAJ = AJ;
    }
}
