/*
 * Public entry point that the host app calls into for the cloud PC service. Most methods first run
 * CheckHelper.checkLegality, with a flag saying whether a member login is required. If the check
 * passes, the call goes to DLFunctionsProvider or DlConnectService, or an activity is opened. If
 * it fails, the caller's callback gets a negative result or a short toast is shown. onCreate logs
 * in again with the phone and password saved in PrefsUtils when LoginState says "member". loginSdk
 * saves the partner user data only on success, and connectService later reads that saved data for
 * its uid and token.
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
import com.lornelia.cloudpcsdk.cloudpc.activity.BindPhoneActivity;
import com.lornelia.cloudpcsdk.cloudpc.activity.NewSettingActivity;
import com.lornelia.cloudpcsdk.cloudpc.activity.WebViewActivity;
import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerUserInfo;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerUserInfoUtils;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLText;
import com.lornelia.cloudpcsdk.cloudpc.bean.UserDetail;
import com.lornelia.cloudpcsdk.cloudpc.module.connect.DlConnectService;
import com.lornelia.cloudpcsdk.cloudpc.provider.CheckHelper;
import com.lornelia.cloudpcsdk.cloudpc.provider.DLUtils;
import com.lornelia.cloudpcsdk.cloudpc.provider.dlpay.DLFunctionsProvider;
import com.lornelia.cloudpcsdk.cloudpc.utils.LoginState;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsUtils;
import com.lornelia.cloudpcsdk.cloudpc.utils.WebUrls;

import java.util.ArrayList;
import java.util.List;

@Keep
public class DLPcApi {
    /**
     * volatile makes a fully built instance visible to threads that read the field outside the
     * lock in getInstance.
     */
    private static volatile DLPcApi instance;
    /**
     * Starts as true, and in this class it is only written by setShowLoading and read by
     * isShowLoading.
     */
    private boolean mShowLoading = true;

    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private DLPcApi() {

    }

    public static DLPcApi getInstance() {
        // Double-checked creation: the outer test skips locking once the instance exists, and the
        // inner test stops two threads that both saw null from each creating one. The lock is the
        // DLPcProviderApi class object, so this creation and DLPcProviderApi's own creation are
        // serialized against each other.
        if (instance == null) {
            synchronized (DLPcProviderApi.class) {
                if (instance == null) {
                    instance = new DLPcApi();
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
    public DLPcApi onCreate(@NonNull Context context) {
        // Auto-login runs only when the stored state is exactly "member"; any other value,
        // including null, skips it and just returns this for chaining. The saved phone and
        // password default to "" when nothing was stored.
        if ("member".equals(LoginState.getState())) {
            String phone = (String) PrefsUtils.get(context, "UserPhoneNum", "");
            String psw = (String) PrefsUtils.get(context, "UserPsw", "");
            // 自动登陆
            DLFunctionsProvider.getInstance(context).login(phone, psw, new DLPcCallBack.SimpleCallback() {
                // The outcome goes to the host only through the common callback held by
                // DLConfig.Helper: 201 with LOGIN_FAIL, or 200 with LOGIN_SUCCESS.
                @Override
                public void onResult(boolean state, String errMsg) {
                    // 自动登陆失败
                    if (!state) {
                        // Falling back to "visitor" makes isLogin return false from here on, until
                        // some later login sets the state again.
                        LoginState.setState("visitor");
                        if (DLConfig.Helper.getInstance().getCommonCallBack() != null) {
                            // 调用回调
                            DLConfig.Helper.getInstance()
                                    .getCommonCallBack()
                                    .onResult(201,
                                            DLText.HINT.LOGIN_FAIL);
                        } else {
                            // With no common callback registered, the result appears only as an
                            // error log, and only when debug logging is on; otherwise nobody is
                            // told.
                            if (DLConfig.getInstance().isDebugLog())
                                Log.e(DLConfig.Helper.getInstance().getTAG(), DLText.PARAMS.NO_COMMON_CALLBACK);
                        }
                    } else {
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

    /**
     * Static helper behind the page methods below. When the check passes it opens WebViewActivity
     * with the given title and url. When it fails, the user sees a short toast and the caller gets
     * no result, since this method returns nothing and takes no callback.
     */
    public static void toUrlPage(final Context context, final String title, final String url, final boolean loginFirst) {
        CheckHelper.getInstance().checkLegality(context, loginFirst, new CheckHelper.LegalityCheckCallback() {
            @Override
            public void onSuccess() {
                WebViewActivity.launch(context, title, url);
            }

            @Override
            public void onFail(String errMsg) {
                Toast.makeText(context, "权限检查未通过", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*************************************
     * 发起服务,连接服务
     *
     * @param context       (1)上下文 (非空)
     * @param productCode   (2)产品编码 (非空)
     * @param gameMarkList  (3)游戏更新的版本号 (非空)
     * @param connectCallBack (4)连接服务的回调 @see ConnectServiceCallBack
     * @return
     *********************************/
    public DLPcApi connectService(final Context context, final String productCode, final String gameMarkList, final DLPcCallBack.ConnectServiceCallBack connectCallBack) {
        // Login is required here. A refusal reaches connectCallBack as state false with code 270,
        // so connectCallBack must not be null.
        CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {
            @Override
            public void onSuccess() {
                // productCode and context are null-checked only after the legality check has
                // passed.
                DLUtils.checkNotNull(productCode);
                DLUtils.checkNotNull(context);
                // Saves the partner user name and token under key_sdk_uid and key_sdk_token before
                // connecting. Both values come from the partner data that a successful loginSdk
                // stored.
                SPController.getInstance()
                        .setStringValue("key_sdk_uid",
                                DLPartnerUserInfoUtils.getInstance(context).getUserName());
                SPController.getInstance()
                        .setStringValue("key_sdk_token",
                                DLPartnerUserInfoUtils.getInstance(context).getUserToken());
               // Builder chain on the shared DlConnectService. Loading is started first, then the
               // service code is set to "" and the name comes from the dl_service string resource.
               // The uid and token are read again from the same partner store, and connect() is
               // called only after every value has been set.
               DlConnectService.getInstance(context)
                        .startLoading()
                        .setServiceCode("").setServiceName(context.getString(R.string.dl_service))
                        .setUid(DLPartnerUserInfoUtils.getInstance(context).getUserName())
                        .setToken(DLPartnerUserInfoUtils.getInstance(context).getUserToken())
                        .setGameMarkList(gameMarkList)
                        .setProductCode(productCode)
                        .setConnectService(connectCallBack)
                        .connect();
            }

            @Override
            public void onFail(String msg) {
                connectCallBack.onResult(false, 270, msg);
            }
        });
        // Returns at once for chaining; the connect outcome arrives only through connectCallBack.
        return this;
    }

    /**************************************************
     * 退出服务
     *
     * @param context
     * @param productCode
     * @param connectKey
     * @param callBack
     *************************************************/
    public void exitService(final Context context, final String productCode, final String connectKey, final DLPcCallBack.ExitServiceCallBack callBack) {
        CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {
            @Override
            public void onSuccess() {
                // The caller's callback is passed straight through, so DLFunctionsProvider alone
                // produces the success result.
                DLFunctionsProvider.getInstance(context).exitService(productCode, connectKey, callBack);
            }

            @Override
            public void onFail(String msg) {
                // A refused check is reported with state false and the check's message.
                callBack.onResult(false, msg);
            }
        });
    }

    /**
     * 获取多个服务状态
     *
     * @param context
     * @param mainId
     * @param callback
     */
    public void getMultipleServiceStatus(final Context context, final ArrayList<String> mainId, final DLPcCallBack.MultipleServiceStatusCallBack callback) {
        CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {
            @Override
            public void onSuccess() {
                // The list of ids is handed over as is; this method adds no checks for null or
                // empty lists.
                DLFunctionsProvider.getInstance(context).getMultipleServiceStatus(mainId, callback);
            }

            @Override
            public void onFail(String msg) {
                // A refused check gives a null result, so callbacks must handle null alongside
                // false.
                callback.onResult(false, null);
            }
        });
    }

    /**
     * 跳转到赠送授权
     *
     * @param context
     */
    public static void toPreSellPage(Context context) {
        // Page title comes from the dl_get_authority resource, and login is required through
        // toUrlPage.
        toUrlPage(context, DLUtils.getString(context, R.string.dl_get_authority),
                WebUrls.preSellUrl, true);
    }

    /**
     * 跳转到充值界面
     *
     * @param context
     */
    public static void toChargePage(Context context) {
        // Same pattern as the other page methods, using the dl_member_charge title and the charge
        // url.
        toUrlPage(context, DLUtils.getString(context, R.string.dl_member_charge),
                WebUrls.chargeUrl, true);
    }

    /**
     * 跳转到交易记录
     *
     * @param context
     */
    public static void toTradeRecodePage(Context context) {
        toUrlPage(context, DLUtils.getString(context, R.string.dl_tradeRecode),
                WebUrls.tradeRecordUrl, true);
    }

    /**
     * 跳转到用户积分界面
     *
     * @param context
     */
    public static void toUserPointsPage(Context context) {
        // Like the other page methods, refusal shows only a toast and is not reported back to the
        // caller.
        toUrlPage(context, DLUtils.getString(context, R.string.dl_userPoints),
                WebUrls.userPointsUrl, true);
    }

    /**
     * 绑定手机号
     *
     * @param context
     */
    public DLPcApi bindPhoneNumber(final Context context) {
        // Login is required before BindPhoneActivity opens; on refusal only a toast is shown, and
        // this is still returned.
        CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {
            @Override
            public void onSuccess() {
                BindPhoneActivity.launch(context);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(context, "权限检查未通过", Toast.LENGTH_SHORT).show();
            }
        });
        return this;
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
    public DLPcApi setShowLoading(boolean isShow) {
        // Only stores the flag and returns this, so it can be chained with onCreate or other
        // calls.
        mShowLoading = isShow;
        return this;
    }

    /**
     * 退出登陆
     *
     * @param context
     * @param callback
     */
    public void loginOut(final Context context, final DLPcCallBack.SimpleCallback callback) {
        CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {
            @Override
            public void onSuccess() {
                // Logout runs only after a passing check, and the caller's callback receives the
                // provider's result unchanged.
                DLFunctionsProvider.getInstance(context).loginOut(callback);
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
    public DLPcApi loginSdk(@NonNull final Context context, @NonNull final DLPartnerUserInfo partnerUserInfo, final DLPcCallBack.LoginCallBack callback) {
        // The user name is checked up front, before any legality check, so a missing name is
        // handled by DLUtils.checkNotNull rather than by the callback.
        DLUtils.checkNotNull(partnerUserInfo.getUserName(), DLText.PARAMS.USERINFO_NAME);
        // The flag is false here, so a visitor can pass the check in order to log in.
        CheckHelper.getInstance().checkLegality(context, false, new CheckHelper.LegalityCheckCallback() {
            @Override
            public void onSuccess() {
                // Wraps the caller's callback. On success the partner data is saved before the
                // caller is told, so the caller's handler can already read it, and connectService
                // can use it later.
                DLFunctionsProvider.getInstance(context).partnerLogin(partnerUserInfo, new DLPcCallBack.LoginCallBack() {
                    @Override
                    public void onResult(boolean state, String errMsg) {
                        // 登陆成功后保存合作商用户信息
                        if (state) {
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
        return this;
    }

    /**
     * 判断合作商用户是否存在
     *
     * @param context
     * @param userInfo
     * @param callback
     */
    public DLPcApi checkPartnerAccount(final Context context, final DLPartnerUserInfo userInfo, final DLPcCallBack.LoginCallBack callback) {
        // No login needed. The check result comes back through the same callback type that
        // loginSdk uses.
        CheckHelper.getInstance().checkLegality(context, false, new CheckHelper.LegalityCheckCallback() {
            @Override
            public void onSuccess() {
                DLFunctionsProvider.getInstance(context).checkPaternerAccount(userInfo, callback);
            }

            @Override
            public void onFail(String msg) {
                callback.onResult(false, msg);
            }
        });
        return this;
    }

    /**
     * 判断当前是否为会员登陆状态
     *
     * @return
     */
    public boolean isLogin() {
        // Only reads LoginState with no network call; any value other than "member" counts as
        // logged out.
        return "member".equals(LoginState.getState());
    }

    /**
     * 获取用户信息
     *
     * @param context
     * @param callBack
     */
    public void DlGetUserInfo(final Context context, final DLPcCallBack.DlUserInfoCallBack callBack) {
        CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {
            @Override
            public void onSuccess() {
                // Passes true to getUserInfo and adapts the PartnerUserInfoCallBack result to the
                // caller's DlUserInfoCallBack with the same three values.
                DLFunctionsProvider.getInstance(context).getUserInfo(true, new DLPcCallBack.PartnerUserInfoCallBack() {
                    @Override
                    public void onResult(boolean isOk, String desc, UserDetail userDetail) {
                        callBack.onResult(isOk, desc, userDetail);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                // On refusal the user detail is null.
                callBack.onResult(false, msg, null);
            }
        });

    }

    /**
     * 获取设备状态
     *
     * @param context
     * @param mainId
     * @param connectCallback
     */
    public void getConnectStatus(final Context context, final String mainId, final DLPcCallBack.ServiceUseStatusCallback connectCallback) {
        CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {
            @Override
            public void onSuccess() {
                // The state query goes straight to the provider with the caller's callback.
                DLFunctionsProvider.getInstance(context).getConnectState(mainId, connectCallback);
            }

            @Override
            public void onFail(String msg) {
                // A refused check reports status 0 together with the message.
                connectCallback.onResult(0, msg);
            }
        });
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
                // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
                // application context, where Android would otherwise throw.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(context, "权限检查未通过", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * 重启服务
     *
     * @param context
     * @param mainId
     * @param connectKey
     * @param callback
     */
    public void restart(final Context context, final String mainId, final String connectKey, final DLPcCallBack.RestartCallBack callback) {
        CheckHelper.getInstance().checkLegality(context, true, new CheckHelper.LegalityCheckCallback() {
            @Override
            public void onSuccess() {
                // The restart request goes to the provider with mainId, connectKey and the
                // caller's callback.
                DLFunctionsProvider.getInstance(context).restart(mainId, connectKey, callback);
            }

            @Override
            public void onFail(String msg) {
                callback.onResult(false, msg);
            }
        });
    }

    public void getPrice(final Context context, final List<String> products, final DLPcCallBack.PriceCallBack callback) {
        // Price lookup does not require login, and on refusal the callback gets false with a null
        // result.
        CheckHelper.getInstance().checkLegality(context, false, new CheckHelper.LegalityCheckCallback() {
            @Override
            public void onSuccess() {
                DLFunctionsProvider.getInstance(context).getPrice(products, callback);
            }

            @Override
            public void onFail(String msg) {
                callback.onResult(false, null);
            }
        });
    }

}
