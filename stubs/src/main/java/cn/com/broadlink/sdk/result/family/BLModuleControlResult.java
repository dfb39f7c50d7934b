package cn.com.broadlink.sdk.result.family;

/**
 * Stand-in for the air-conditioner SDK, which is not served: the family version after a module change.
 */
public class BLModuleControlResult extends cn.com.broadlink.base.BLBaseResult {

    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
