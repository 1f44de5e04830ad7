/*
 * Second public entry point, with the same check-then-delegate pattern, built on FunctionsProvider
 * and ConnectService. A new FunctionsProvider is created for each call rather than shared. Before
 * delegating, some methods validate inputs with CheckHelper.checkEmptyParams or
 * checkPartnerUserInfo, which send the flow on only when they return false. onCreate repeats the
 * auto-login from saved phone and password when the state is "member", reporting 200 or 201
 * through DLConfig's common callback. loginSdk stores partner data on success, and connectService
 * and partnerOpenVipStatus read it back later.
 */
package com.lornelia.cloudpcsdk.cloudpc.api;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.lornelia.base.db.SPController;
import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.activity.NewSettingActivity;
import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerUserInfo;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerUserInfoUtils;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLText;
import com.lornelia.cloudpcsdk.cloudpc.module.connect.ConnectService;
import com.lornelia.cloudpcsdk.cloudpc.provider.CheckHelper;
import com.lornelia.cloudpcsdk.cloudpc.provider.partnerpay.FunctionsProvider;
import com.lornelia.cloudpcsdk.cloudpc.utils.LoginState;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsUtils;
import com.lornelia.cloudpcsdk.sunmoonlib.util.AppLog;

@Keep
public class DLPcProviderApi {
    /**
     * volatile so threads reading it without the lock see a fully constructed object.
     */
    private static volatile DLPcProviderApi instance;
    private boolean mShowLoading = true;

    private DLPcProviderApi() {

    }

    /**
     * Double-checked creation under the class lock, so at most one instance is created even when
     * threads race.
     */
    public static DLPcProviderApi getInstance() {
        if (instance == null) {
            synchronized (DLPcProviderApi.class) {
                if (instance == null) {
                    instance = new DLPcProviderApi();
                }
            }
        }
        return instance;
    }

    /**
     * 判断会员登陆时,启动SDK调用，
     * 如果不是会员登陆则不需要调用
     *
     * @param context
     * @return
     */
    public DLPcProviderApi onCreate(@NonNull Context context) {
        // Runs only when the state equals "member", using the stored phone and password, which
        // default to "".
        if ("member".equals(LoginState.getState())) {
            String phone = (String) PrefsUtils.get(context, "UserPhoneNum", "");
            String psw = (String) PrefsUtils.get(context, "UserPsw", "");
            // 自动登陆
            new FunctionsProvider(context).login(phone, psw, new DLPcCallBack.SimpleCallback() {
                @Override
                public void onResult(boolean state, String errMsg) {
                    // 自动登陆失败
                    if (!state) {
                        // AppLog records each auto-login outcome under cz_tag, whether or not
                        // debug logging is enabled.
                        AppLog.log("cz_tag","自登陆失败！！");
                        // Reset to "visitor" so that isLogin returns false after a failed
                        // auto-login.
                        LoginState.setState("visitor");
                        if (DLConfig.Helper.getInstance().getCommonCallBack() != null) {
                            // 调用回调
                            DLConfig.Helper.getInstance()
                                    .getCommonCallBack()
                                    .onResult(201,
                                            DLText.HINT.LOGIN_FAIL);
                        } else {
                            // Without a common callback, the outcome only goes to an error log,
                            // and only when debug logging is on.
                            if (DLConfig.getInstance().isDebugLog())
                                Log.e(DLConfig.Helper.getInstance().getTAG(), DLText.PARAMS.NO_COMMON_CALLBACK);
                        }
                    } else {
                        AppLog.log("cz_tag","自登陆成功！！");
                        // 自动登陆成功
                        if (DLConfig.Helper.getInstance().getCommonCallBack() != null) {
                            DLConfig.Helper.getInstance()
                                    .getCommonCallBack()
                                    .onResult(200,
                                            DLText.HINT.LOGIN_SUCCESS);
                        } else {
                            if (DLConfig.getInstance().isDebugLog())
                                Log.e(DLConfig.Helper.getInstance().getTAG(), DLText.PARAMS.NO_COMMON_CALLBACK);
                        }
                    }
                }
            });
        }
        return this;
    }

    /*************************************
     * 发起服务,连接服务
     *
     * @param context       (1)上下文 (非空)
     * @param productCode   (2)产品编码 (非空)
     * @param gameMarkList  (3)游戏更新的版本号 (非空)
     * @param showOvernightHint (4)是否显示过夜提示
     * @param connectCallBack (5)连接服务的回调 @see ConnectServiceCallBack
     *********************************/
    public void connectService(final Context context, @NonNull final String productCode, final String gameMarkList, final boolean showOvernightHint, final DLPcCallBack.ConnectServiceCallBack connectCallBack) {
        // The numbered "[connect]" markers under cz_tag show how far a connect attempt got, when
        // debug logging is on.
        if (DLConfig.getInstance().isDebugLog()){
            Log.e("cz_tag", "[connect] 1");
        }
        CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {
            @Override
            public void onSuccess() {
                if (DLConfig.getInstance().isDebugLog()){
                    Log.e("cz_tag", "[connect] 5");
                }
                // The connection goes ahead only when both helpers return false. Otherwise this
                // method returns without calling connectCallBack, and whatever CheckHelper does is
                // the only signal.
                boolean noPartnerUser = CheckHelper.getInstance().checkPartnerUserInfo(context);
                boolean noProductCode = CheckHelper.getInstance().checkEmptyParams(productCode, DLText.PARAMS.PRODUCT_CODE);
                if (!noPartnerUser && !noProductCode) {
                    // The uid and token are saved under key_sdk_uid and key_sdk_token before the
                    // connect chain runs.
                    SPController.getInstance()
                            .setStringValue("key_sdk_uid",
                                    DLPartnerUserInfoUtils.getInstance(context).getUserName());
                    SPController.getInstance()
                            .setStringValue("key_sdk_token",
                                    DLPartnerUserInfoUtils.getInstance(context).getUserToken());
                    if (DLConfig.getInstance().isDebugLog()){
                        Log.e("cz_tag", "[connect] 6");
                    }
                    // Same chain as DLPcApi.connectService, with one extra step that passes the
                    // caller's overnight-hint flag to ConnectService. connect() runs last, once
                    // every value has been set.
                    ConnectService.getInstance(context)
                            .startLoading()
                            .showOverNightHint(showOvernightHint)
                            .setServiceCode("").setServiceName(context.getString(R.string.dl_service))
                            .setUid(DLPartnerUserInfoUtils.getInstance(context).getUserName())
                            .setToken(DLPartnerUserInfoUtils.getInstance(context).getUserToken())
                            .setGameMarkList(gameMarkList)
                            .setProductCode(productCode)
                            .setConnectService(connectCallBack)
                            .connect();
                }
            }

            @Override
            public void onFail(String msg) {
                // Refusal reports state false, code 270 and the message.
                connectCallBack.onResult(false, 270, msg);
            }
        });
    }

    /***
     * 获取服务器状态
     * @param context
     * @param productCode
     * @param connectCallback 结果回调
     */

    public void getConnectState(final Context context, @NonNull final String productCode, final DLPcCallBack.ServiceUseStatusCallback connectCallback) {
        // An empty productCode ends the call before the legality check, and connectCallback is
        // never called.
        if (CheckHelper.getInstance().checkEmptyParams(productCode, DLText.PARAMS.PRODUCT_CODE)) {
            return;
        }
        CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {
            @Override
            public void onSuccess() {
                // Context goes both into the provider and into the call itself, together with
                // productCode.
                new FunctionsProvider(context).getConncectStatus(context, productCode, connectCallback);
            }

            @Override
            public void onFail(String msg) {
                // On refusal the status is 0 with the message.
                connectCallback.onResult(0, msg);
            }
        });
    }

    /**
     * 显示加载动画
     */
    public boolean isShowLoading() {
        return mShowLoading;
    }

    /**
     * 显示加载动画;默认显示
     *
     * @param isShow true=显示
     *               false=不显示
     */
    public DLPcProviderApi setShowLoading(boolean isShow) {
        // Only stores the flag; returns this for chaining.
        mShowLoading = isShow;
        return this;
    }

    /**
     * 退出登陆
     *
     * @param context
     * @param callback
     */
    public void loginOut(Context context, @NonNull final DLPcCallBack.SimpleCallback callback) {
        CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {
            @Override
            public void onSuccess() {
                // A fresh FunctionsProvider performs the logout and reports to the caller's
                // callback.
                new FunctionsProvider(context).loginOut(callback);
            }

            @Override
            public void onFail(String msg) {
                callback.onResult(false, msg);
            }
        });
    }

    /**
     * 登陆SDK
     *
     * @param context
     * @param partnerUserInfo
     * @param callback
     */
    public void loginSdk(@NonNull final Context context, @NonNull final DLPartnerUserInfo partnerUserInfo, final DLPcCallBack.LoginCallBack callback) {
        // An empty user name is answered straight away with false and a fixed message, without
        // running the legality check.
        boolean emptyUserName = CheckHelper.getInstance().checkEmptyParams(partnerUserInfo.getUserName(), DLText.PARAMS.USERINFO_NAME);
        if (emptyUserName) {
            callback.onResult(false, "用户名为空");
            return;
        }
        // Login is not required, since this is the login step.
        CheckHelper.getInstance().checkLegality(context, false, new CheckHelper.LegalityCheckCallback() {
            @Override
            public void onSuccess() {
                new FunctionsProvider(context).partnerLogin(partnerUserInfo, new DLPcCallBack.LoginCallBack() {
                    @Override
                    public void onResult(boolean state, String errMsg) {
                        if (state) {
                            // Partner data is saved only on success and before the caller's
                            // callback runs, so later calls can read the user name and token.
                            DLPartnerUserInfoUtils.getInstance(context).setPartnerUserData(partnerUserInfo);
                        }
                        callback.onResult(state, errMsg);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                callback.onResult(false, msg);
            }
        });

    }


    /**
     * 查询合作商用户开通会员状态
     *
     * @param context
     * @param callback
     */
    public void partnerOpenVipStatus(final Context context, @NonNull final DLPcCallBack.OpenPartnerVipCallBack callback) {
        CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {
            @Override
            public void onSuccess() {
                // Reads the partner data stored by an earlier successful loginSdk, and uses its
                // name and token for the query.
                DLPartnerUserInfo userInfo
                        = DLPartnerUserInfoUtils.getInstance(context).getPartnerUserData();

                new FunctionsProvider(context).partnerOpenVipStatus(userInfo.getUserName(), userInfo.getUserToken(), callback);
            }

            @Override
            public void onFail(String msg) {
                callback.onResult(false, msg);
            }
        });


    }


    /**
     * 获取合作商用户信息
     *
     * @param context
     * @param callBack
     */
    public void getPartnerUserInfo(final Context context, @NonNull final DLPcCallBack.PartnerUserInfoCallBack callBack) {
        CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {
            @Override
            public void onSuccess() {
                // Passes true and the caller's callback straight to the provider; on refusal the
                // user info is null.
                new FunctionsProvider(context).getPartnerUserInfo(true, callBack);
            }

            @Override
            public void onFail(String msg) {
                callBack.onResult(false, msg, null);
            }
        });
    }

    /**
     * 判断当前是否为会员登陆状态
     *
     * @return
     */
    public boolean isLogin() {
        // When debug logging is on, logs the raw state before comparing it with "member".
        if (DLConfig.getInstance().isDebugLog()){
            Log.e("cz_tag", "[isLogin]7 会员状态："+LoginState.getState());
        }
        return "member".equals(LoginState.getState());
    }

    /**
     * 设置页
     *
     * @param context
     */
    public void toNewSettingPage(final Context context) {

        CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(context, NewSettingActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity; without it
                // the start would throw.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onFail(String msg) {
                // Refusal is shown only as a short toast, since this method has no callback to
                // report through.
                Toast.makeText(context, "权限检查未通过", Toast.LENGTH_SHORT).show();
            }
        });


    }

}
