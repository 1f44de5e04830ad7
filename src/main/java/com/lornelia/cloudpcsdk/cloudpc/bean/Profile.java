/*
 * Only setters and no getters, so code can write values but cannot read them back. All four are
 * strings, the money and VIP fields included, so no numeric check happens here.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

/** What a channel or WiFi login reports of the user. */
public class Profile {
    private String nickName, avator, money, vip;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
