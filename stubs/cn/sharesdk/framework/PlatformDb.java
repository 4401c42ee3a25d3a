package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for ShareSDK's stored platform account (see ShareSDK): the signed-in user's id, token,
 * name and gender, kept in the SharedPreferences file "ShareSDK_" + platform name.
 */
public class PlatformDb {
    private final SharedPreferences sp;

    PlatformDb(Context context, String platformName) {
        sp = context.getSharedPreferences("ShareSDK_" + platformName, Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return sp.getString(key, "");
    }

    void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getUserId() {
        return get("userID");
    }

    public String getToken() {
        return get("token");
    }

    public String getUserName() {
        return get("nickname");
    }

    /** "m" or "f". */
    public String getUserGender() {
        String gender = get("gender");
        return gender.isEmpty() ? "m" : gender;
    }

    public boolean isValid() {
        return !getUserId().isEmpty();
    }

    public void removeAccount() {
        sp.edit().clear().apply();
    }
}
