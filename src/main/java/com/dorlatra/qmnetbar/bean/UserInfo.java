/*
 * Holds the logged-in user both in memory and in PreferenceStore. getInstance lazily loads the
 * stored JSON or starts with an empty user, saveUserInfo replaces both copies and writes the extra
 * keys, and exitLogin resets to an empty user. The three synchronized static methods share the
 * class lock, so loading, saving and logging out never interleave.
 */
package com.dorlatra.qmnetbar.bean;

import android.text.TextUtils;

import com.dorlatra.qmnetbar.utils.PreferenceStore;
import com.google.gson.Gson;

/**
 * 当前登录用户。登录后以 JSON 存在 PreferenceStore（"userInfo"），用户名另存为 "userName"，
 * 等级存为 AppUtils 读取的 "getUserGrade"/"getUserGradeStatus" + 用户名，商城与客服地址存为
 * "shopping_url"/"customer_service_url"。
 */
public class UserInfo extends Common {
    /**
     * The cached copy that getInstance, saveUserInfo and exitLogin all share.
     */
    private static UserInfo instance;

    private String ID;
    private String UserName;
    private String NickName;
    private String HeadIMG;
    private String Phone;
    private String Sex;
    private String Email;
    private String Signature;
    private String InviteCode;
    private int CurrentCoins;
    private int HasMaster;
    private String UserGrade;
    private int UserGradeStatus;
    private String VipTips;
    private String CoinsTips;
    private String ShoppingUrl;
    private String CustomerServiceUrl;

    public static synchronized UserInfo getInstance() {
        if (instance == null) {
            String json = PreferenceStore.getInstance().getString("userInfo");
            // A missing or empty value, such as after exitLogin, yields a blank UserInfo with null
            // strings and 0 coins.
            instance = TextUtils.isEmpty(json) ? new UserInfo() : new Gson().fromJson(json, UserInfo.class);
        }
        return instance;
    }

    public static synchronized void saveUserInfo(UserInfo userInfo) {
        // The cached object becomes the argument itself, so later setter calls on that object
        // change what getInstance returns.
        instance = userInfo;
        PreferenceStore store = PreferenceStore.getInstance();
        store.putString("userInfo", new Gson().toJson(userInfo));
        store.putString("userName", userInfo.UserName);
        // The keys embed the user name, so user u1 gets getUserGradeu1; a missing grade is stored
        // as "0".
        store.putString("getUserGrade" + userInfo.UserName, userInfo.UserGrade == null ? "0" : userInfo.UserGrade);
        store.putString("getUserGradeStatus" + userInfo.UserName, String.valueOf(userInfo.UserGradeStatus));
        // Read by the user centre's 商城 row and the home tab's customer service.
        store.putString("shopping_url", userInfo.ShoppingUrl);
        store.putString("customer_service_url", userInfo.CustomerServiceUrl);
    }

    /**
     * Clears only userInfo and userName; the per-user grade keys and the two addresses stay in the
     * store.
     */
    public static synchronized void exitLogin() {
        instance = new UserInfo();
        PreferenceStore.getInstance().putString("userInfo", "");
        PreferenceStore.getInstance().putString("userName", "");
    }

    /**
     * Reads the store directly, so it reflects the last save or logout rather than the cached
     * object's name.
     */
    public static String getSPUserName() {
        return PreferenceStore.getInstance().getString("userName", "");
    }

    public String getID() { return ID; }
    public String getUserName() { return UserName; }
    public void setUserName(String userName) { UserName = userName; }
    public String getNickName() { return NickName; }
    public void setNickName(String nickName) { NickName = nickName; }
    public String getHeadIMG() { return HeadIMG; }
    public void setHeadIMG(String headIMG) { HeadIMG = headIMG; }
    public String getPhone() { return Phone; }
    public void setPhone(String phone) { Phone = phone; }
    public String getSex() { return Sex; }
    public void setSex(String sex) { Sex = sex; }
    public String getEmail() { return Email; }
    public String getSignature() { return Signature; }
    public String getInviteCode() { return InviteCode; }
    public int getCurrentCoins() { return CurrentCoins; }
    public int getHasMaster() { return HasMaster; }
    public void setHasMaster(int hasMaster) { HasMaster = hasMaster; }
    public String getVipTips() { return VipTips; }
    public String getCoinsTips() { return CoinsTips; }
}
