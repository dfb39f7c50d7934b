package cn.com.broadlink.sdk.param.family;

/**
 * Stand-in for the air-conditioner SDK, which is not served: one family (home) in the cloud: id, version, name, description.
 */
public class BLFamilyInfo {

    private String familyId;
    private String familyVersion;
    private String familyName;
    private String familyDescription;

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getFamilyVersion() {
        return familyVersion;
    }

    public void setFamilyVersion(String familyVersion) {
        this.familyVersion = familyVersion;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getFamilyDescription() {
        return familyDescription;
    }

    public void setFamilyDescription(String familyDescription) {
        this.familyDescription = familyDescription;
    }
}
