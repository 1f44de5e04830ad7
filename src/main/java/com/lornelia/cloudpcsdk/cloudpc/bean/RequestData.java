/*
 * appKey and partnerId are fixed at construction. The user fields start null, and only user name,
 * channel id, nickname and avatar URL have setters, so VIP, email and phone read null unless
 * something fills them without a setter.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

/** A partner's login request: its app key and partner id, and the user. */
public class RequestData {
    private final String appKey, partnerId;
    /**
     * chanelId keeps this spelling in both its field and accessor names.
     */
    private String userName, chanelId, userVIP, userEmail, userPhoneNum, userImgUrl, nickName;

    public RequestData(String appKey, String partnerId) {
        this.appKey = appKey;
        this.partnerId = partnerId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getChanelId() {
        return chanelId;
    }

    public void setChanelId(String chanelId) {
        this.chanelId = chanelId;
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

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
