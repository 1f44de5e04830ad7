/*
 * Holds one token with no setter, so only deserialisation fills it; it is null when absent.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

public class LoginBean {
    private String token;

    public String getToken() {
        return token;
    }
}
