/*
 * Lists the third-party accounts bound to the user; each SSOLogin gives the open id, a type code
 * and the nickname on that platform.
 */
package com.dorlatra.qmnetbar.bean;

import java.util.List;

/** 账号绑定的第三方登录列表（SSOType：1 QQ、2 微信、3 微博）。 */
public class LoginDate extends Common {
    private List<SSOLogin> SSOLoginList;

    public List<SSOLogin> getSSOLoginList() { return SSOLoginList; }

    public static class SSOLogin {
        private String OpenId;
        private int SSOType;
        private String NickName;

        public String getOpenId() { return OpenId; }
        public int getSSOType() { return SSOType; }
        public String getNickName() { return NickName; }
    }
}
