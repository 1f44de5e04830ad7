/*
 * Runs the SDK's sign-in flows against several remote services and reports to an SdkCallback: 101
 * with a Profile on success, 102 with a message on a refusal, or 103 when the user check finds no
 * complete account. The channel path checks permissions, validates the app key, checks the user,
 * then logs in with the credentials the check returns. The Wi-Fi path fetches the user from the
 * Wi-Fi service and registers the partner, then enqueues the partner-info update and the login
 * together. The awaitingRetry flag joins those two calls, so whichever callback finishes second
 * calls checkUserExist to get the profile. Every request is an asynchronous Retrofit call signed
 * with an auth digest over its other parameters, and one shared LoadingDialog is dismissed on each
 * path that ends a flow.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils.sdkhelp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.bean.CheckUserData;
import com.lornelia.cloudpcsdk.cloudpc.bean.LoginBean;
import com.lornelia.cloudpcsdk.cloudpc.bean.PartnerLoginData;
import com.lornelia.cloudpcsdk.cloudpc.bean.Profile;
import com.lornelia.cloudpcsdk.cloudpc.bean.RequestData;
import com.lornelia.cloudpcsdk.cloudpc.bean.SimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.bean.WifiRepsonse;
import com.lornelia.cloudpcsdk.cloudpc.network.RetrofitUtil;
import com.lornelia.cloudpcsdk.cloudpc.network.api.ApiResponse;
import com.lornelia.cloudpcsdk.cloudpc.utils.AuthParamUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.CryptoUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.DeviceUtils;
import com.lornelia.cloudpcsdk.cloudpc.utils.LoginState;
import com.lornelia.cloudpcsdk.cloudpc.utils.PermissionUtils;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsUtils;
import com.lornelia.cloudpcsdk.cloudpc.websocket.WebSocketUtil;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.DialogHelper;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.LoadingDialog;
import com.lornelia.cloudpcsdk.sunmoonlib.util.AppLog;
import com.lornelia.cloudpcsdk.sunmoonlib.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginHelper implements WifiLoginApi {
    /**
     * Host activity used for resources, toasts, dialogs, preferences and the package name; every
     * callback below reaches back into it.
     */
    private Activity activity;
    /**
     * One dialog shared by all flows: checkAppKey and loginWithWifi show it, and each path that
     * ends a flow dismisses it.
     */
    private LoadingDialog loadingDialog;
    // Set by whichever of login / partner info update finishes first, so the second one refreshes the user
    private boolean awaitingRetry;

    /**
     * Package-private, so instances are made only within the sdkhelp package; the dialog is bound
     * to the same activity.
     */
    LoginHelper(Activity activity) {
        this.activity = activity;
        loadingDialog = new LoadingDialog(this.activity);
    }

    private String getString(int resId) {
        return activity.getResources().getString(resId);
    }

    /**
     * 构建登录参数
     */
    private Map<String, String> buildLoginParams(Context context, String userName, String userPsw) {
        // The auth value is a digest of the fields joined so far, so it must be added last; a
        // field put after it would not be covered, and changing any value changes the digest.
        Map<String, String> params = new HashMap<>();
        params.put("uname", userName);
        params.put("upasswd", userPsw);
        params.put("mark", "1");
        // The device MAC is one of the signed fields, alongside the fixed mark, platform and trunk
        // literals sent with every login.
        params.put("mac", DeviceUtils.getMac(context));
        params.put("platform", "0");
        params.put("trunk", "sdk");
        // auth
        params.put("auth", CryptoUtil.digest(AuthParamUtil.joinParams(params)));
        return params;
    }

    /**
     * Logs in with the credentials in data. With a non-null profile (channel path) it ends the
     * flow itself with code 101. With a null profile (after registerPartner) it only joins
     * setPartnerInfo through awaitingRetry and leaves the final result to checkUserExist.
     */
    private void doLogin(RequestData requestData, PartnerLoginData data, Profile profile, SdkCallback callback) {
        String userName = data.getUname();
        String userPsw = data.getPassword();
        AppLog.debug("BY", "login-->userName = " + userName);
        RetrofitUtil.createApi().login(buildLoginParams(activity, userName, userPsw)).enqueue(new Callback<ApiResponse<LoginBean>>() {

            @Override
            public void onFailure(Call<ApiResponse<LoginBean>> call, Throwable t) {
                loadingDialog.dismiss();
                showToast(getString(R.string.dl_net_timeOut));
            }

            @Override
            public void onResponse(Call<ApiResponse<LoginBean>> call, Response<ApiResponse<LoginBean>> response) {
                // A transport error or an empty body is reported by toast only; the callback is
                // not invoked on this path.
                if (!response.isSuccessful() || response.body() == null) {
                    loadingDialog.dismiss();
                    showToast(getString(R.string.dl_server_err));
                    return;
                }
                ApiResponse<LoginBean> responseBean = response.body();
                AppLog.debug("BY", "loginRes-->isSuccess = " + responseBean.isSuccess() + " , msg = "
                        + responseBean.getMsg() + " ,status = " + responseBean.getStatus());
                // A refusal, or a success that carries no data, reaches the caller as 102 with the
                // server's message.
                if (!responseBean.isSuccess() || responseBean.getData() == null) {// 後台返回的狀態
                    loadingDialog.dismiss();
                    callback.onResult(102, responseBean.getMsg(), null);
                    return;
                }

                AppLog.debug("BY", "loginRes-->data = " + responseBean.getData());
                // 登录成功保存token数据
                PrefsUtils.put(activity, "UserToken", responseBean.getData().getToken());
                // The name and password stored here are the ones sent in the request, not values
                // read from the response.
                PrefsUtils.put(activity, "UserPhoneNum", userName);
                PrefsUtils.put(activity, "UserPsw", userPsw);
                LoginState.setUserType("member");
                AppLog.debug("BY", "--- DDD GET = " + LoginState.getUserType());
                // The socket connection is started only after a token has been saved.
                WebSocketUtil.startConnect(activity.getApplicationContext());
                // A null profile means registerPartner started this call alongside setPartnerInfo.
                // Example: if login returns first, it sets awaitingRetry and returns; when
                // setPartnerInfo's callback then sees true, it calls checkUserExist without
                // registration, which reports 101.
                if (profile == null) {
                    if (awaitingRetry) {
                        checkUserExist(requestData, callback, false);
                    } else {
                        awaitingRetry = true;
                    }
                    return;
                }
                loadingDialog.dismiss();
                callback.onResult(101, "", profile);

            }
        });
    }

    /**
     * Start of the channel path after the permission check. With no connection it only shows a
     * toast and never calls back. The token is the app key and partner id joined by a comma and
     * encrypted; together with pkg it is covered by the auth digest.
     */
    private void checkAppKey(RequestData requestData, SdkCallback callback) {
        if (!NetworkUtil.isConnected(activity)) {
            showToast(getString(R.string.dl_no_net));
            return;
        }
        loadingDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        String token = requestData.getAppKey() + "," + requestData.getPartnerId();
        params.put("token", CryptoUtil.encrypt(token));
        params.put("pkg", activity.getPackageName());
        // auth
        params.put("auth", CryptoUtil.digest(AuthParamUtil.joinParams(params)));
        RetrofitUtil.createOpenApi().checkAppkey(params).enqueue(new Callback<SimpleResult>() {

            @Override
            public void onFailure(Call<SimpleResult> call, Throwable t) {
                loadingDialog.dismiss();
                showToast(getString(R.string.dl_net_timeOut));
            }

            @Override
            public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    loadingDialog.dismiss();
                    showToast(getString(R.string.dl_server_err));
                    return;
                }
                SimpleResult result = response.body();
                // A valid key moves on to the user check with needReg true, so an existing user is
                // also logged in before the result is reported.
                if (result.isSuccess()) {
                    checkUserExist(requestData, callback, true);
                } else {
                    loadingDialog.dismiss();
                    AppLog.info("ming", "checkAppKey err:" + result.getMsg());
                    callback.onResult(102, result.getMsg(), null);
                }

            }
        });

    }

    private void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Looks up the account under the app key and partner id. needReg true (from checkAppKey) logs
     * in with the returned credentials before reporting; false (from the login and partner-info
     * join) reports the profile directly. Both callbacks clear awaitingRetry, so a later attempt
     * starts from a cleared flag.
     */
    private void checkUserExist(RequestData requestData, SdkCallback callback, boolean needReg) {
        Map<String, String> params = new HashMap<String, String>();
        String token = requestData.getAppKey() + "," + requestData.getPartnerId();
        params.put("token", CryptoUtil.encrypt(token));
        params.put("account", requestData.getUserName());
        // auth
        params.put("auth", CryptoUtil.digest(AuthParamUtil.joinParams(params)));
        RetrofitUtil.createYunApi().checkUserExist(params).enqueue(new Callback<ApiResponse<CheckUserData>>() {
            @Override
            public void onFailure(Call<ApiResponse<CheckUserData>> call, Throwable t) {
                loadingDialog.dismiss();
                awaitingRetry = false;
                showToast(getString(R.string.dl_net_timeOut));
            }

            @Override
            public void onResponse(Call<ApiResponse<CheckUserData>> call, Response<ApiResponse<CheckUserData>> response) {
                awaitingRetry = false;
                if (!response.isSuccessful() || response.body() == null) {
                    loadingDialog.dismiss();
                    showToast(getString(R.string.dl_server_err));
                    return;
                }
                ApiResponse<CheckUserData> responseBean = response.body();
                // Status 100 with complete data succeeds; 101 and any unlisted status are refusals
                // reported as 102; 102, and a 100 whose data lacks info, name or password, fall
                // through to the 103 report at the end.
                switch (responseBean.getStatus()) {
                    case 100:
                        CheckUserData userData = responseBean.getData();
                        if (userData != null && userData.getInfo() != null && !TextUtils.isEmpty(userData.getUname())
                                && !TextUtils.isEmpty(userData.getPassword())) {
                            Profile profile = new Profile();
                            CheckUserData.UserDataInfo info = userData.getInfo();

                            profile.setNickName(info.getNickname());
                            profile.setAvator(info.getUseravatar());
                            // The profile's money comes from the ext2 field of the info.
                            profile.setMoney(info.getExt2());
                            profile.setVip(info.getUser_vip());
                            if (needReg) {
                                PartnerLoginData loginData = new PartnerLoginData();
                                String phoneNum = userData.getInfo().getMobile();
                                // A mobile number is recorded only when it is exactly 11
                                // characters; otherwise loginData carries no mobile and LoginState
                                // is left unchanged.
                                if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11) {
                                    LoginState.setPhoneNum(phoneNum);
                                    loginData.setMobile(phoneNum);
                                }
                                loginData.setUname(userData.getUname());
                                loginData.setPassword(userData.getPassword());
                                doLogin(requestData, loginData, profile, callback);
                            } else {
                                loadingDialog.dismiss();
                                callback.onResult(101, "", profile);
                            }
                            // Returning here keeps a complete user from reaching the 103 report
                            // below the switch.
                            return;
                        }
                        break;
                    case 101:
                        loadingDialog.dismiss();
                        callback.onResult(102, responseBean.getMsg(), null);
                        return;
                    case 102:
                        break;
                    default:
                        loadingDialog.dismiss();
                        callback.onResult(102, responseBean.getMsg(), null);
                        return;
                }
                loadingDialog.dismiss();
                callback.onResult(103, responseBean.getMsg(), null);
            }
        });
    }

    /**
     * Reached only from the Wi-Fi path. Registers the account under the channel code and, on
     * success, starts setPartnerInfo and doLogin with a null profile; their join through
     * awaitingRetry delivers the final result.
     */
    private void registerPartner(RequestData requestData, SdkCallback callback) {// 合作方注册
        // 处理各种参数
        Map<String, String> params = new HashMap<>();
        String token = requestData.getAppKey() + "," + requestData.getPartnerId();
        params.put("token", CryptoUtil.encrypt(token));
        params.put("channel_code", "" + requestData.getChanelId());
        params.put("account", requestData.getUserName());
        // auth
        params.put("auth", CryptoUtil.digest(AuthParamUtil.joinParams(params)));
        RetrofitUtil.createYunApi().partnerRegister(params).enqueue(new Callback<ApiResponse<PartnerLoginData>>() {

            @Override
            public void onFailure(Call<ApiResponse<PartnerLoginData>> call, Throwable t) {
                loadingDialog.dismiss();
                showToast(getString(R.string.dl_net_timeOut));
            }

            @Override
            public void onResponse(Call<ApiResponse<PartnerLoginData>> call, Response<ApiResponse<PartnerLoginData>> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    loadingDialog.dismiss();
                    showToast(getString(R.string.dl_server_err));
                    return;
                }
                ApiResponse<PartnerLoginData> responseBean = response.body();
                if (responseBean.isSuccess()) {
                    //设置合作商信息，然后直接登录，请求登录的接口
                    awaitingRetry = false; // neither has finished yet, whatever an earlier attempt left
                    setPartnerInfo(requestData, callback);
                    // doLogin is enqueued right after setPartnerInfo, and either may finish first,
                    // which is why both update the same flag.
                    doLogin(requestData, responseBean.getData(), null, callback);
                    // 如果电话号码正确
                    boolean phoneCorrect = false;

                    // The phone number recorded in LoginState prefers the mobile returned by
                    // registration and falls back to the one in requestData; each is accepted only
                    // at 11 characters.
                    PartnerLoginData loginData = responseBean.getData();
                    if (loginData != null) {
                        String phoneNum = loginData.getMobile();
                        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11) {
                            LoginState.setPhoneNum(phoneNum);
                            phoneCorrect = true;
                        }
                    }

                    if (!phoneCorrect) {
                        // 记录手机号
                        String phoneNum = requestData.getUserPhoneNum();
                        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11) {
                            LoginState.setPhoneNum(phoneNum);
                        }
                    }

                } else {
                    loadingDialog.dismiss();
                    callback.onResult(102, responseBean.getMsg(), null);
                }

            }
        });
    }

    /**
     * Sends the caller-supplied profile fields for the account, each turned into text by string
     * concatenation. Success and failure differ only in the log; either way, when a callback is
     * present, this call joins doLogin through awaitingRetry.
     */
    private void setPartnerInfo(RequestData data, SdkCallback callback) {
        String token = CryptoUtil.encrypt(data.getAppKey() + "," + data.getPartnerId());
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("account", data.getUserName());
        params.put("user_vip", "" + data.getUserVIP());
        params.put("email", "" + data.getUserEmail());
        params.put("mobile", "" + data.getUserPhoneNum());
        params.put("useravatar", "" + data.getUserImgUrl());
        params.put("nickname", "" + data.getNickName());
        params.put("auth", CryptoUtil.digest(AuthParamUtil.joinParams(params)));
        RetrofitUtil.createYunApi().setPartnerInfo(params).enqueue(new Callback<SimpleResult>() {
            @Override
            public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    AppLog.info("ming", "setPartnalInfo succ");
                } else {
                    AppLog.info("ming", "setPartnalInfo failed0");
                }
                // the login goes on whether or not the info was taken
                if (callback != null) {
                    // The first of the two calls to finish sets the flag; the second sees it set,
                    // fetches the profile and ends the flow.
                    if (awaitingRetry) {
                        checkUserExist(data, callback, false);
                    } else {
                        awaitingRetry = true;
                    }
                }
            }

            @Override
            public void onFailure(Call<SimpleResult> call, Throwable t) {
                AppLog.info("ming", "setPartnalInfo failed11:" + t.getMessage());
                if (callback != null) {
                    // Failure joins the same way as success, so a failed info update does not hold
                    // up the login.
                    if (awaitingRetry) {
                        checkUserExist(data, callback, false);
                    } else {
                        awaitingRetry = true;
                    }
                }
            }
        });
    }

    //属于wifi的登陆方式
    @Override
    public void loginWithWifi(String openId, SdkCallback callback) {
        // Shows the dialog, then signs the request with a digest of app id, openId, the current
        // time in milliseconds and the secret, concatenated in that order; the same time value
        // goes in the request as text.
        loadingDialog.show();
        long time = System.currentTimeMillis();
        String app_id = "YOUR_WIFI_APP_ID";
        String app_secret = "YOUR_WIFI_APP_SECRET";
        String sign = app_id + openId + time + app_secret;
        sign = CryptoUtil.digest(sign);
        RetrofitUtil.createWifiApi().getUserInfo(app_id, openId, time + "", sign).enqueue(new Callback<WifiRepsonse>() {
            @Override
            public void onResponse(Call<WifiRepsonse> call, Response<WifiRepsonse> response) {
                // Dismissed here even when registerPartner continues the flow; the later steps
                // dismiss it again when they finish.
                loadingDialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    WifiRepsonse wifiRepsonse = response.body();
                    // Status 0 is success for the Wi-Fi service, and the openid becomes the
                    // account name for registration. If the data is missing, registration still
                    // runs with only the fixed key and partner id set.
                    if (wifiRepsonse.getStatus() == 0) {
                        RequestData requestData = new RequestData("YOUR_APP_KEY", "YOUR_PARTNER_ID");
                        if (wifiRepsonse.getData() != null) {
                            WifiRepsonse.WifiData data = wifiRepsonse.getData();
                            requestData.setNickName(data.getNickname());
                            requestData.setUserImgUrl(data.getAvator());
                            requestData.setUserName(data.getOpenid());
                        }
                        registerPartner(requestData, callback);
                    } else {
                        loadingDialog.dismiss();
                        callback.onResult(102, wifiRepsonse.getMessage(), null);
                    }
                } else {
                    loadingDialog.dismiss();
                    callback.onResult(102, getString(R.string.dl_server_err), null);
                }
            }

            @Override
            public void onFailure(Call<WifiRepsonse> call, Throwable t) {
                loadingDialog.dismiss();
                callback.onResult(102, t.getMessage(), null);
            }
        });

    }

    //属于渠道商的登陆方式
    @Override
    public void loginWithChannel(String account, String chanelId, SdkCallback callback) {
        // On Android 6.0 and later, missing permissions stop the flow: a dialog offers to open
        // this app's settings page, and the callback is never called. The settings screen is
        // started with FLAG_ACTIVITY_NEW_TASK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.hasPermissions(activity)) {
                DialogHelper.showConfirmDialog(activity, getString(R.string.dl_not_sdCard), new DialogHelper.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));

                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                });
                return;
            }
        }

        // Only the account and channel id are set here. checkAppKey, checkUserExist and the login
        // use them, and registerPartner is not called on this path.
        RequestData requestData = new RequestData("YOUR_APP_KEY", "YOUR_PARTNER_ID");
        requestData.setUserName(account);
        requestData.setChanelId(chanelId);
        checkAppKey(requestData, callback);
    }


}
