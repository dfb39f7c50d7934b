package cn.com.broadlink.sdk.result.account;

/**
 * Stand-in for the air-conditioner SDK, which is not served: the new icon address after an icon upload.
 */
public class BLModifyUserIconResult extends cn.com.broadlink.base.BLBaseResult {

    private String icon;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
