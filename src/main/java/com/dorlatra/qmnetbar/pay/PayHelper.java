/*
 * Builds a query-style order string from the user name, product, millisecond time and signature,
 * then returns Billing.pay's result.
 */
package com.dorlatra.qmnetbar.pay;

import android.content.Context;

import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.utils.AppUtils;

import billing.Billing;

/**
 * 支付：把带签名的订单交给支付服务，返回是否已支付。支付服务的调用会阻塞，须在后台线程调用。
 */
public class PayHelper {
    public static boolean pay(Context context, String productId) {
        // The same time string goes into both the order and the signature, so the two must stay
        // one value.
        String time = String.valueOf(System.currentTimeMillis());
        String order = "UserName=" + UserInfo.getSPUserName() + "&ProductId=" + productId + "&Time=" + time
                + "&Sign=" + AppUtils.buildSignature(context, time, productId);
        return Billing.pay(order);
    }
}
