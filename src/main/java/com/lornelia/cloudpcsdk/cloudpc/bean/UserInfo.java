/*
 * Data of YunApi.getUserInfo's answer, filled by Gson from the data field. It has only getters, so
 * each value is whatever the back end sent, or null when a field is absent.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

/** The SDK account's own profile. */
public class UserInfo {
    private String phone, vipGrade, uname, avatar, ext, preSell;

    public String getPhone() {
        return phone;
    }

    public String getVipGrade() {
        return vipGrade;
    }

    public String getUname() {
        return uname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getExt() {
        return ext;
    }

    public String getPreSell() {
        return preSell;
    }
}
