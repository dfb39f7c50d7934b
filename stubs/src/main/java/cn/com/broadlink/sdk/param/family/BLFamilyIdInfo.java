package cn.com.broadlink.sdk.param.family;

/**
 * Stand-in for the air-conditioner SDK, which is not served: one family id the signed-in user belongs to.
 */
public class BLFamilyIdInfo {

    private String familyId;
    private String familyName;
    private String familyVersion;

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getFamilyVersion() {
        return familyVersion;
    }

    public void setFamilyVersion(String familyVersion) {
        this.familyVersion = familyVersion;
    }
}
