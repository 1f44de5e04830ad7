package cn.sharesdk.framework;

import android.content.SharedPreferences;

/** Stand-in for ShareSDK's per-platform store of the signed-in third-party account. */
public class PlatformDb {
    final SharedPreferences prefs;
    final String name;

    PlatformDb(SharedPreferences prefs, String name) {
        this.prefs = prefs;
        this.name = name;
    }

    public String get(String key) {
        return prefs.getString(name + "." + key, null);
    }

    public void put(String key, String value) {
        prefs.edit().putString(name + "." + key, value).apply();
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }

    public String getUserGender() {
        return get("gender");
    }

    void removeAccount() {
        prefs.edit().remove(name + ".userID").remove(name + ".nickname").remove(name + ".icon").remove(name + ".gender").apply();
    }
}
