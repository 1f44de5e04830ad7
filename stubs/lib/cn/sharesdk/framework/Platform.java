package cn.sharesdk.framework;

import android.content.Context;

import com.mob.MobSDK;

import java.util.HashMap;
import java.util.UUID;

/**
 * Stand-in for a ShareSDK platform (QQ, WeChat, Weibo). The third-party sign-in service is not
 * rebuilt: authorising signs this device in to the platform under one account of its own (a
 * generated open id kept in the platform's PlatformDb), showUser answers that account's profile,
 * removeAccount signs it out. Answers come back to the listener at once, on the calling thread.
 */
public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    final String name;
    PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        Context ctx = MobSDK.getContext();
        return new PlatformDb(ctx.getSharedPreferences("sharesdk_standin", Context.MODE_PRIVATE), name);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing in this stub, whereas ShareSDK uses the flag to switch sign-in through the
     * platform's installed client on or off.
     */
    public void SSOSetting(boolean disable) {
    }

    public boolean isAuthValid() {
        return getDb().getUserId() != null;
    }

    public void removeAccount(boolean removeCookie) {
        getDb().removeAccount();
    }

    /** Answers the signed-in account's profile (signing in first), as ACTION_USER_INFOR. */
    public void showUser(String account) {
        PlatformDb db = signIn();
        HashMap<String, Object> res = new HashMap<>();
        res.put("id", db.getUserId());
        res.put("nickname", db.getUserName());
        res.put("icon", db.getUserIcon());
        res.put("gender", db.getUserGender());
        if (listener != null) listener.onComplete(this, ACTION_USER_INFOR, res);
    }

    PlatformDb signIn() {
        PlatformDb db = getDb();
        if (db.getUserId() == null) {
            String id = UUID.randomUUID().toString().replace("-", "");
            db.put("userID", id);
            db.put("nickname", name + "用户" + id.substring(0, 4));
            db.put("icon", "");
            db.put("gender", "m");
        }
        return db;
    }
}
