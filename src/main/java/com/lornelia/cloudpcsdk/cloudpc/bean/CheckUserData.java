/*
 * A read-only bean with getters and no setters, so its fields are filled only by reflection-based
 * deserialisation; the nested info holds the partner's profile.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

/** A partner user as the back end knows it: the SDK account and the partner's profile (info). */
public class CheckUserData {
    private String uname, password, ext2, preSell;
    /**
     * An int, so a missing grade reads as 0, not null.
     */
    private int vipGrade;
    /**
     * Null when the reply has no profile.
     */
    private UserDataInfo info;

    public UserDataInfo getInfo() {
        return info;
    }

    public String getUname() {
        return uname;
    }

    public String getPassword() {
        return password;
    }

    public int getVipGrade() {
        return vipGrade;
    }

    public String getExt2() {
        return ext2;
    }

    public String getPreSell() {
        return preSell;
    }

    public static class UserDataInfo {
        /**
         * ext2 here is separate from the outer ext2; the two can differ.
         */
        private String nickname, useravatar, ext2, user_vip, mobile;

        public String getNickname() {
            return nickname;
        }

        public String getUseravatar() {
            return useravatar;
        }

        public String getExt2() {
            return ext2;
        }

        public String getUser_vip() {
            return user_vip;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
