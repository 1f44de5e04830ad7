/*
 * Constants only: HINT holds the login result texts, and PARAMS holds the error text for a missing
 * common callback and the parameter names for the user name and product code.
 */
package com.lornelia.cloudpcsdk.cloudpc.api.utils;

/** Texts and parameter names that the SDK's API reports. */
public interface DLText {
    interface HINT {
        String LOGIN_SUCCESS = "登录成功";
        String LOGIN_FAIL = "登录失败";
    }

    interface PARAMS {
        String NO_COMMON_CALLBACK = "commonCallBack is null";
        String USERINFO_NAME = "userName";
        String PRODUCT_CODE = "productCode";
    }
}
