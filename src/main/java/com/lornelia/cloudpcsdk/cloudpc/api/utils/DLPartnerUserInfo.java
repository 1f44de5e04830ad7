/*
 * Fields can be set only through Builder, which needs a user name and can add a phone number,
 * nickname and avatar URL. Token, VIP and email have getters but no builder setters, so a built
 * instance returns null for them. They are filled only when an instance is created some other way,
 * such as by Gson in DLPartnerUserInfoUtils.
 */
package com.lornelia.cloudpcsdk.cloudpc.api.utils;

/** The host app's user as the SDK registers and logs it in ("partner" user). */
public class DLPartnerUserInfo {
    private String userName, userToken, userVIP, userEmail, userPhoneNum, nickName, userImgUrl;

    public String getUserName() {
        return userName;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getUserVIP() {
        return userVIP;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserPhoneNum() {
        return userPhoneNum;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public static class Builder {
        /**
         * The builder writes into a single instance and build returns that same object, so setter
         * calls made after build still change what was returned.
         */
        private final DLPartnerUserInfo info = new DLPartnerUserInfo();

        /**
         * The name is stored as given; null is not rejected.
         */
        public Builder(String userName) {
            info.userName = userName;
        }

        public Builder setUserPhoneNum(String phone) {
            info.userPhoneNum = phone;
            return this;
        }

        public Builder setNickName(String nickName) {
            info.nickName = nickName;
            return this;
        }

        public Builder setUserImgUrl(String url) {
            info.userImgUrl = url;
            return this;
        }

        public DLPartnerUserInfo build() {
            return info;
        }
    }
}
