/*
 * Groups the SDK's answer types as single-method interfaces, so each can be implemented by a
 * lambda. Most report a success flag and a message. CommonCallBack and ServiceUseStatusCallback
 * report an int code or status instead. Some add a payload: a status map, a user detail or a price
 * list.
 */
package com.lornelia.cloudpcsdk.cloudpc.api.callback;

import com.lornelia.cloudpcsdk.cloudpc.bean.UserDetail;

import java.util.List;
import java.util.Map;

/** The callbacks through which the SDK's API answers the host app. */
public interface DLPcCallBack {
    interface CommonCallBack {
        void onResult(int code, String msg);
    }

    interface SimpleCallback {
        void onResult(boolean state, String msg);
    }

    interface LoginCallBack {
        void onResult(boolean state, String msg);
    }

    interface ConnectServiceCallBack {
        /**
         * Carries both a success flag and a numeric code, so a failure can be told apart by its
         * code.
         */
        void onResult(boolean state, int code, String msg);
    }

    interface ExitServiceCallBack {
        void onResult(boolean state, String msg);
    }

    interface MultipleServiceStatusCallBack {
        void onResult(boolean state, Map<String, Integer> status);
    }

    interface DlUserInfoCallBack {
        void onResult(boolean state, String msg, UserDetail userDetail);
    }

    interface PartnerUserInfoCallBack {
        void onResult(boolean state, String msg, UserDetail userDetail);
    }

    interface ServiceUseStatusCallback {
        void onResult(int status, String msg);
    }

    interface RestartCallBack {
        void onResult(boolean state, String msg);
    }

    interface PriceCallBack {
        void onResult(boolean state, List<String> prices);
    }

    interface OpenPartnerVipCallBack {
        void onResult(boolean state, String msg);
    }
}
