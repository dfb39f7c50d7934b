package cn.com.broadlink.sdk.param.family;

/**
 * Stand-in for the air-conditioner SDK, which is not served: one member of a family.
 */
public class BLFamilyMemberInfo {

    private String familyId;
    private String userId;
    private String nickName;
    private int type;

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
