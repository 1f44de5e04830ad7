/*
 * Answer of WifiApi.getUserInfo, parsed by Gson. It does not extend SimpleResult, so callers read
 * getStatus themselves rather than using isSuccess.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

/** The WiFi sign-in provider's answer: status 0 is success. */
public class WifiRepsonse {
    private int status;
    private String message;
    private WifiData data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public WifiData getData() {
        return data;
    }

    public static class WifiData {
        /**
         * Gson matches these field names to the answer's keys; renaming one leaves it null.
         */
        private String nickname, avator, openid;

        public String getNickname() {
            return nickname;
        }

        public String getAvator() {
            return avator;
        }

        public String getOpenid() {
            return openid;
        }
    }
}
