package com.ixretra.aircondition.common.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user of the AC cloud: id, account, session (kept only when "remember me" is on),
 * nickname and icon. The account stays after logout so the login screen can show it.
 */
public class BLUserInfoUnits {

    private static final String FILE = "air_user";
    private final SharedPreferences prefs;

    public BLUserInfoUnits(Context context) {
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public void login(String userid, String account, String loginsession, String nickname, String iconpath) {
        prefs.edit().putString("userid", userid).putString("account", account)
                .putString("loginsession", loginsession).putString("nickname", nickname)
                .putString("iconpath", iconpath).apply();
    }

    public void loginOut() {
        prefs.edit().remove("userid").remove("loginsession").remove("nickname").remove("iconpath")
                .remove("password").apply();
    }

    public void updateUserInfo(String nickname, String iconpath) {
        prefs.edit().putString("nickname", nickname).putString("iconpath", iconpath).apply();
    }

    /** Remembers that the password was changed (the SDK keeps the password itself). */
    public void updatePassword(String password) {
        prefs.edit().putLong("passwordChanged", System.currentTimeMillis()).apply();
    }

    public String getUserid() { return prefs.getString("userid", null); }
    public String getAccount() { return prefs.getString("account", null); }
    public String getLoginsession() { return prefs.getString("loginsession", null); }
    public String getNickname() { return prefs.getString("nickname", ""); }
    public String getIconpath() { return prefs.getString("iconpath", null); }
}
