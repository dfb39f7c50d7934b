package cn.com.broadlink.base;

/**
 * Stand-in for the air-conditioner SDK, which is not served: the result of a sign-in (user id, session, nickname, icon).
 */
public class BLLoginResult extends BLBaseResult {

    private String userid;
    private String loginsession;
    private String nickname;
    private String iconpath;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getLoginsession() {
        return loginsession;
    }

    public void setLoginsession(String loginsession) {
        this.loginsession = loginsession;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIconpath() {
        return iconpath;
    }

    public void setIconpath(String iconpath) {
        this.iconpath = iconpath;
    }
}
