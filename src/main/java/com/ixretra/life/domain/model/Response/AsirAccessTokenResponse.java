/*
 * Response bean with three string fields: login session, user id and nickname. Each is read and
 * written through plain accessors, and a field missing from the reply stays null.
 */
package com.ixretra.life.domain.model.Response;

public class AsirAccessTokenResponse {

    private String loginsession;
    private String userid;
    private String nickname;

    public String getLoginsession() {
        return loginsession;
    }

    public void setLoginsession(String loginsession) {
        this.loginsession = loginsession;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
