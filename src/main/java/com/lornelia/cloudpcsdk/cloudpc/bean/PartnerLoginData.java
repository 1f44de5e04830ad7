/*
 * A mutable bean with a getter and setter for each of uname, password and mobile. Unlike
 * CheckUserData, code can build or change it, and any field left unset stays null.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

/** The SDK account that the back end keeps for a partner user. */
public class PartnerLoginData {
    private String uname, password, mobile;

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
