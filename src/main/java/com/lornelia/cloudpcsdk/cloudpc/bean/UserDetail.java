/*
 * Plain mutable holder of a user's display details, every value kept as a string exactly as the
 * caller set it, including the use times and the yundou and gameAuthority values.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

/** The user's details as the SDK hands them to the host app. */
public class UserDetail {
    private String nickName, avatar, vipGrade, yundou, gameAuthority, mobile, todayUsedTime, allUsedTime;

    public UserDetail() {
    }

    /**
     * Fills only the name, avatar and VIP grade; every other field stays null until its setter
     * runs.
     */
    public UserDetail(String nickName, String avatar, String vipGrade) {
        this.nickName = nickName;
        this.avatar = avatar;
        this.vipGrade = vipGrade;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setYundou(String yundou) {
        this.yundou = yundou;
    }

    public void setGameAuthority(String gameAuthority) {
        this.gameAuthority = gameAuthority;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTodayUsedTime(String todayUsedTime) {
        this.todayUsedTime = todayUsedTime;
    }

    public void setAllUsedTime(String allUsedTime) {
        this.allUsedTime = allUsedTime;
    }
}
