/*
 * Formats the price and time-slot lines of the resource-ready dialog from string resources, and
 * declares the callback shapes through which the session helper reports results.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils.sdkhelp;

import android.content.Context;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.bean.UserDetail;

/** The texts of the "resource ready" dialog and the callbacks of the session helper. */
public class CloudpcSdkProvider {
    public static String getTimeSlotDataTemplate(Context context, String start, String end, int price) {
        // start, end and price fill dl_time_slot_template in that order.
        return context.getString(R.string.dl_time_slot_template, start, end, price);
    }

    public static String getTemplate(Context context, String mould, int price, int vipPrice) {
        // Fills dl_price_template with price, then vipPrice.
        return context.getString(R.string.dl_price_template, price, vipPrice);
    }

    public interface ConsumeConfirmCallback {
        void onResult(boolean isSuccess, Object data);
    }

    public interface SimpleCallback {
        void onResult(boolean isSuccess, String msg);
    }

    public interface CallBack {
        void onResult(boolean isSuccess, String msg, UserDetail userDetail);
    }

    public interface LoginCallBack {
        void onResult(boolean isSuccess, String msg, UserDetail userDetail);
    }

    public interface OpenPartnerVipCallBack {
        void onResult(boolean isSuccess, String msg, int status);
    }

    public interface GetConnectStatusCallback {
        /**
         * Here the status comes first, while the other callbacks lead with a success flag.
         */
        void onResult(int status, String msg);
    }
}
