/*
 * Wraps the SDK's account requests: password login, logout, user detail lookups, partner account
 * registration and login, VIP status and connection status queries. Each one reports its outcome
 * to a callback the caller supplies. All methods share one Context and one LoadingDialog: a flow
 * may show the dialog, and its terminal branches dismiss it before calling back. Credentials and
 * the partner account id are kept in PrefsUtils under keys such as "UserPhoneNum", "UserPsw",
 * "UserToken" and "key_sdk_uid"; the login flows write them and logout removes them. Partner login
 * runs loginPartnerUser, then registerPartnerUser if needed, then loginPartnerAccount,
 * loginWithPassword and finally updatePartnerInfo.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils.sdkhelp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerUserInfo;
import com.lornelia.cloudpcsdk.cloudpc.bean.CheckUserData;
import com.lornelia.cloudpcsdk.cloudpc.bean.PartnerLoginData;
import com.lornelia.cloudpcsdk.cloudpc.bean.SimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.bean.UsedTimeLen;
import com.lornelia.cloudpcsdk.cloudpc.bean.UserDetail;
import com.lornelia.cloudpcsdk.cloudpc.bean.UserInfo;
import com.lornelia.cloudpcsdk.cloudpc.module.login.LoginModule;
import com.lornelia.cloudpcsdk.cloudpc.network.RetrofitUtil;
import com.lornelia.cloudpcsdk.cloudpc.network.api.ApiResponse;
import com.lornelia.cloudpcsdk.cloudpc.utils.AuthParamUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.CryptoUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.LoginState;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsUtils;
import com.lornelia.cloudpcsdk.cloudpc.utils.SessionCleaner;
import com.lornelia.cloudpcsdk.cloudpc.websocket.WebSocketUtil;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.LoadingDialog;
import com.lornelia.cloudpcsdk.sunmoonlib.util.AppLog;
import com.lornelia.cloudpcsdk.sunmoonlib.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用户登录、登出、会话管理工具类（已废弃）。
 */
@Deprecated
public class UserSessionHelper {

	/**
	 * One dialog serves every request made through this instance, so when calls overlap, the first
	 * one to finish dismisses it for all of them.
	 */
	private LoadingDialog loadingDialog;
	/**
	 * Used for preferences, string resources and network checks. Only getStringRes and the fetch
	 * methods check it for null.
	 */
	private Context context;

	/**
	 * 构造实例，创建一个内部使用的加载框。
	 *
	 * @param context 宿主的上下文（建议传 Activity）
	 */
	public UserSessionHelper(Context context) {
		this.context = context;
		this.loadingDialog = new LoadingDialog(context);
	}

	/**
	 * Returns an empty string when there is no context, so building a callback message cannot
	 * throw on a null context.
	 */
	private String getStringRes(int resId) {
		if (context == null) return "";
		return context.getString(resId);
	}

	/**
	 * 通过账号密码登录
	 *
	 * @param username       账号
	 * @param password       密码
	 * @param showDialog     显示loading
	 * @param callback       回调
	 */
	public void loginWithPassword(String username, String password, boolean showDialog, final CloudpcSdkProvider.SimpleCallback callback) {
		// The result callback below dismisses the dialog whether or not it was shown here, so the
		// dialog is always left closed when the login ends.
		if (showDialog) {
			loadingDialog.show();
		}
		LoginModule.login(context, username, password, new LoginModule.LoginCallback() {
			@Override
			public void onResult(int code, String message) {
				// In the partner flow this also closes the dialog that loginPartnerUser opened,
				// before updatePartnerInfo sends its request.
				loadingDialog.dismiss();
				if (callback != null) {
					// code 为 2 表示登录成功
					callback.onResult(code == 2, message);
				}
			}
		});
	}

	/**
	 * 注销登录
	 *
	 * @param showDialog 显示loading
	 * @param callback   回调
	 */
	public void logout(boolean showDialog, final CloudpcSdkProvider.SimpleCallback callback) {
		// With no callback, logout returns at once and sends no request.
		if (callback == null) return;
		Map<String, String> map = new HashMap<>();
		// Missing values fall back to an empty string, so the signed map always has both keys.
		map.put("uname", (String) PrefsUtils.get(context, "UserPhoneNum", ""));
		map.put("token", (String) PrefsUtils.get(context, "UserToken", ""));
		// "auth" is put last because AuthParamUtil.buildParamString reads the entries already in
		// the map, and the encrypted string signs exactly those entries.
		map.put("auth", CryptoUtil.encrypt(AuthParamUtil.buildParamString(map)));

		// The network check runs before the dialog is shown, so this early return has nothing to
		// dismiss.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			callback.onResult(false, getStringRes(R.string.dl_no_net));
			return;
		}
		if (showDialog) loadingDialog.show();

		RetrofitUtil.createApi().loginOut(map).enqueue(new Callback<SimpleResult>() {
			@Override
			public void onFailure(Call<SimpleResult> call, Throwable t) {
				loadingDialog.dismiss();
				callback.onResult(false, getStringRes(R.string.dl_net_timeOut));
			}

			@Override
			public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
				loadingDialog.dismiss();
				// The dialog is closed before the response is handled, so the callback runs with
				// no dialog on screen.
				handleLogoutResponse(response, callback);
			}
		});

	}

	/**
	 * 获取用户详情信息。调用前必须已完成登录。
	 *
	 * @param showDialog      显示加载框
	 * @param getUsedTimeLen  同时拉取已用时长
	 * @param callback        拉取结果回调
	 */
	public void fetchUserDetail(boolean showDialog, final boolean getUsedTimeLen, final CloudpcSdkProvider.CallBack callback) {
		// With a null context the method returns without ever calling the callback.
		if (context == null) return;
		if (!NetworkUtil.isNetworkAvailable(context)) {
			if (callback != null)
				callback.onResult(false, getStringRes(R.string.dl_no_net), null);
			return;
		}
		if (showDialog) this.loadingDialog.show();

		// Unlike the other requests, this call sends the stored phone number and password as its
		// arguments and builds no signed auth map.
		String userPhoneNum = (String) PrefsUtils.get(context, "UserPhoneNum", "");
		String userPassWord = (String) PrefsUtils.get(context, "UserPsw", "");
		RetrofitUtil.createYunApi().getUserInfo(userPhoneNum, userPassWord).enqueue(new Callback<ApiResponse<UserInfo>>() {
			@Override
			public void onResponse(Call<ApiResponse<UserInfo>> call, Response<ApiResponse<UserInfo>> response) {
				if (response.isSuccessful() && response.body() != null) {
					ApiResponse<UserInfo> apiResponse = response.body();
					if (apiResponse.isSuccess() && apiResponse.getData() != null) {
						UserInfo info = apiResponse.getData();
						LoginState.setPhone(info.getPhone());
						LoginState.setVipGrade(info.getVipGrade());
						// The VIP grade is turned into text by string concatenation before it goes
						// into UserDetail.
						UserDetail detail = new UserDetail(info.getUname(), info.getAvatar(), "" + info.getVipGrade());
						detail.setYundou(info.getExt());
						detail.setGameAuthority(info.getPreSell());
						// When used time is requested, fetchUsedTime takes over both dismissing
						// the dialog and calling back, and passes on this partly filled detail.
						if (getUsedTimeLen) {
							fetchUsedTime(callback, detail);
						} else {
							loadingDialog.dismiss();
							if (callback != null)
								callback.onResult(true, "", detail);
						}
					} else {
						loadingDialog.dismiss();
						if (callback != null)
							callback.onResult(false, apiResponse.getMsg(), null);
					}
				} else {
					loadingDialog.dismiss();
					if (callback != null)
						callback.onResult(false, getStringRes(R.string.dl_server_err), null);
				}
			}

			@Override
			public void onFailure(Call<ApiResponse<UserInfo>> call, Throwable t) {
				loadingDialog.dismiss();
				if (callback != null)
					callback.onResult(false, getStringRes(R.string.dl_net_timeOut), null);
				// The failure is logged after the callback has run.
				AppLog.log("ming", "getUserDetailInfo err:" + t.getMessage());
			}
		});

	}

	/**
	 * 获取联运账号用户详情信息。调用前必须已完成登录。
	 *
	 * @param showDialog      显示加载框
	 * @param getUsedTimeLen  同时拉取已用时长
	 * @param callback        拉取结果回调
	 */
	public void fetchPartnerDetail(boolean showDialog, final boolean getUsedTimeLen, final CloudpcSdkProvider.CallBack callback) {
		if (context == null) return;
		if (!NetworkUtil.isNetworkAvailable(context)) {
			if (callback != null)
				callback.onResult(false, getStringRes(R.string.dl_no_net), null);
			return;
		}
		if (showDialog) this.loadingDialog.show();

		Map<String, String> map = new HashMap<>();
		// "key_sdk_uid" is written only after a successful loginPartnerAccount, so an empty value
		// means no partner login has completed on this device.
		if (TextUtils.isEmpty((String) PrefsUtils.get(context, "key_sdk_uid", ""))) {
			Log.e("TAG:::", "account is null!!!");
			loadingDialog.dismiss();
			if (callback != null)
				callback.onResult(false, "account is null!!!", null);
			return;
		}
		// The uid is read from preferences a second time rather than reusing the value checked
		// above; both reads go to the same key.
		map.put("account", (String) PrefsUtils.get(context, "key_sdk_uid", ""));
		map.put("token", AppConfig.getToken(context));
		map.put("auth", CryptoUtil.encrypt(AuthParamUtil.buildParamString(map)));

		RetrofitUtil.createYunApi().getDetailInfo(map).enqueue(new Callback<ApiResponse<CheckUserData>>() {
			@Override
			public void onResponse(Call<ApiResponse<CheckUserData>> call, Response<ApiResponse<CheckUserData>> response) {
				if (response.isSuccessful() && response.body() != null) {
					ApiResponse<CheckUserData> apiResponse = response.body();
					// Only status 100 counts as success. Any other status gives the generic data
					// error, not the server's message as in fetchUserDetail.
					if (apiResponse.getStatus() == 100) {
						CheckUserData data = apiResponse.getData();
						// A success status with no data or no info block is still reported as a
						// data error.
						if (data == null || data.getInfo() == null) {
							loadingDialog.dismiss();
							if (callback != null)
								callback.onResult(false, getStringRes(R.string.dl_data_err), null);
							return;
						}
						LoginState.setVipGrade(data.getVipGrade() + "");
						UserDetail detail = new UserDetail(data.getInfo().getNickname(), data.getInfo().getUseravatar(), data.getVipGrade() + "");
						detail.setYundou("" + data.getExt2());
						detail.setGameAuthority(data.getPreSell());
						// An empty mobile resets both LoginState and the detail to "", so a phone
						// number left from an earlier user does not carry over.
						if (!TextUtils.isEmpty(data.getInfo().getMobile())) {
							LoginState.setPhone(data.getInfo().getMobile());
							detail.setMobile(data.getInfo().getMobile());
						} else {
							LoginState.setPhone("");
							detail.setMobile("");
						}
						if (getUsedTimeLen) {
							fetchUsedTime(callback, detail);
						} else {
							loadingDialog.dismiss();
							if (callback != null)
								callback.onResult(true, "", detail);
						}
					} else {
						loadingDialog.dismiss();
						if (callback != null)
							callback.onResult(false, getStringRes(R.string.dl_data_err), null);
					}
				} else {
					loadingDialog.dismiss();
					if (callback != null)
						callback.onResult(false, getStringRes(R.string.dl_server_err), null);
				}
			}

			@Override
			public void onFailure(Call<ApiResponse<CheckUserData>> call, Throwable t) {
				loadingDialog.dismiss();
				if (callback != null)
					callback.onResult(false, getStringRes(R.string.dl_net_timeOut), null);
				AppLog.log("ming", "getUserDetailInfo err:" + t.getMessage());
			}
		});

	}



	/**
	 * 根据联运用户信息注册并登录账号
	 */
	public void loginPartnerUser(final DLPartnerUserInfo partnerUserInfo, boolean showDialog, final CloudpcSdkProvider.LoginCallBack callback) {
		// Without a callback nothing happens, not even the session clear or the registration.
		if (callback == null) return;
		if (partnerUserInfo == null || TextUtils.isEmpty(partnerUserInfo.getUserName())) {
			callback.onResult(false, "userName is null", null);
			return;
		}

		// This is the partner account saved by the last successful partner login.
		String partnerUserName = (String) PrefsUtils.get(context, "key_sdk_uid", "");

		if (showDialog) {
			loadingDialog.show();
		}
		// If the incoming user name matches the saved one, for example both "u1", the stored
		// credentials are reused and registration is skipped. A different name, such as saved "u1"
		// and incoming "u2", clears the session and registers the new user.
		if (!TextUtils.isEmpty(partnerUserName) && partnerUserName.equals(partnerUserInfo.getUserName())) {
			//当前最新存储的联运用户身份和传入的用户身份一致，
			loginPartnerAccount(partnerUserInfo, (String) PrefsUtils.get(context, "UserPhoneNum", ""), (String) PrefsUtils.get(context, "UserPsw", ""), callback);
		} else {
			//先清除当前会话，再注册联运用户，
			SessionCleaner.clear();
			registerPartnerUser(partnerUserInfo, callback);
		}
	}

	/**
	 * 注册联运用户，
	 * 成功返回用户的账号和密码，调用登录方法
	 */
	private void registerPartnerUser(final DLPartnerUserInfo partnerUserInfo, final CloudpcSdkProvider.LoginCallBack callback) {
		Map<String, String> map = new HashMap<>();
		map.put("token", AppConfig.getToken(context));
		map.put("channel_code", AppConfig.getChannelCode(context) + "");
		map.put("account", partnerUserInfo.getUserName());
		// A non-empty sign token switches the request to handshake "1" and sends the token along.
		// Otherwise the request goes out as handshake "0" with no sign_token.
		String signToken = partnerUserInfo.getUserToken(); //获取签名信息

		if (!TextUtils.isEmpty(signToken)) {
			map.put("handshake", "1");
			map.put("sign_token", signToken);
		} else {
			map.put("handshake", "0");
		}

		map.put("auth", CryptoUtil.encrypt(AuthParamUtil.buildParamString(map)));

		RetrofitUtil.createYunApi().partnerRegister(map).enqueue(new Callback<ApiResponse<PartnerLoginData>>() {
			@Override
			public void onResponse(Call<ApiResponse<PartnerLoginData>> call, Response<ApiResponse<PartnerLoginData>> response) {
				if (response.isSuccessful() && response.body() != null) {
					ApiResponse<PartnerLoginData> apiResponse = response.body();
					if (apiResponse.isSuccess() && apiResponse.getData() != null) {
						// The login is only started here; it runs asynchronously, so the transfer
						// request and LoginState.setPhone below run before its result comes back.
						loginPartnerAccount(partnerUserInfo, apiResponse.getData().getUname(), apiResponse.getData().getPassword(), callback);
						transferMobanUserMoney(partnerUserInfo.getUserName()); //进行魔板用户和游币迁移
						String phone = apiResponse.getData().getMobile();


						// The returned mobile is used only if it is exactly 11 characters long. A
						// missing value, or one of 8 characters, falls back to the phone number
						// the partner supplied.
						LoginState.setPhone(TextUtils.isEmpty(phone) || phone.length() != 11 ? partnerUserInfo.getUserPhoneNum() : phone);

					} else {
						loadingDialog.dismiss();
						callback.onResult(false, apiResponse.getMsg(), null);
					}
				} else {
					loadingDialog.dismiss();
					callback.onResult(false, getStringRes(R.string.dl_server_err), null);
				}
			}

			@Override
			public void onFailure(Call<ApiResponse<PartnerLoginData>> call, Throwable t) {
				loadingDialog.dismiss();
				callback.onResult(false, getStringRes(R.string.dl_net_timeOut), null);
			}
		});
	}

	/**
	 * 登录联运用户，成功后更新联运用户信息
	 */
	private void loginPartnerAccount(final DLPartnerUserInfo partnerUserInfo, String userPhoneNum, String psw, final CloudpcSdkProvider.LoginCallBack callback) {
		// showDialog is false so the dialog opened by loginPartnerUser is not shown a second time.
		loginWithPassword(userPhoneNum, psw, false, new CloudpcSdkProvider.SimpleCallback() {
			@Override
			public void onResult(boolean isSuccess, String msg) {
				if (isSuccess) {
					// The partner account is saved only after the login succeeds. loginPartnerUser
					// and fetchPartnerDetail use this saved value the next time they run.
					PrefsUtils.put(context, "key_sdk_uid", partnerUserInfo.getUserName());
					Log.e("TAG:::", "login success account:" + partnerUserInfo.getUserName());
					// The sign token is stored only when it is present. An empty token leaves any
					// earlier stored token in place.
					if (!TextUtils.isEmpty(partnerUserInfo.getUserToken())) {
						PrefsUtils.put(context, "key_sdk_token", partnerUserInfo.getUserToken());
					}
					updatePartnerInfo(partnerUserInfo, callback);
				} else {
					loadingDialog.dismiss();
					callback.onResult(false, msg, null);
				}
			}
		});
	}

	/**
	 * 同步魔板用户身份和游币到联运的后台，结果不做处理
	 */
	public void transferMobanUserMoney(final String account) {
		// Only null is rejected; an empty account is still sent.
		if (account == null) return;
		Map<String, String> map = new HashMap<>();
		map.put("account", account);
		map.put("token", AppConfig.getToken(context));
		map.put("auth", CryptoUtil.encrypt(AuthParamUtil.buildParamString(map)));

		RetrofitUtil.createYunApi().mobanUserMoneyTransferApi(map).enqueue(new Callback<SimpleResult>() {
			@Override
			public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {

			}

			@Override
			public void onFailure(Call<SimpleResult> call, Throwable t) {

			}
		});
	}

	/**
	 * 更新联运用户信息
	 */
	private void updatePartnerInfo(final DLPartnerUserInfo partnerUserInfo, final CloudpcSdkProvider.LoginCallBack callback) {
		Map<String, String> map = new HashMap<>();
		map.put("token", AppConfig.getToken(context));
		// Missing fields are sent as empty strings rather than left out, so every key is always
		// part of the signed map.
		map.put("account", TextUtils.isEmpty(partnerUserInfo.getUserName()) ? "" : partnerUserInfo.getUserName());
		map.put("user_vip", TextUtils.isEmpty(partnerUserInfo.getUserVIP()) ? "" : partnerUserInfo.getUserVIP());
		map.put("email", TextUtils.isEmpty(partnerUserInfo.getUserEmail()) ? "" : partnerUserInfo.getUserEmail());
		map.put("mobile", TextUtils.isEmpty(partnerUserInfo.getUserPhoneNum()) ? "" : partnerUserInfo.getUserPhoneNum());
		map.put("nickname", TextUtils.isEmpty(partnerUserInfo.getNickName()) ? "" : partnerUserInfo.getNickName());
		map.put("useravatar", TextUtils.isEmpty(partnerUserInfo.getUserImgUrl()) ? "" : partnerUserInfo.getUserImgUrl());
		map.put("auth", CryptoUtil.encrypt(AuthParamUtil.buildParamString(map)));
		RetrofitUtil.createYunApi().setPartnerInfo(map).enqueue(new Callback<SimpleResult>() {
			@Override
			public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
				loadingDialog.dismiss();
				if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
					UserDetail userDetail = new UserDetail();
					userDetail.setNickName(partnerUserInfo.getNickName());
					// Success reports a null detail; the caller gets only the flag.
					callback.onResult(true, "", null);
				} else {
					callback.onResult(false, getStringRes(R.string.dl_server_err), null);
				}
			}

			@Override
			public void onFailure(Call<SimpleResult> call, Throwable t) {
				loadingDialog.dismiss();
				callback.onResult(false, getStringRes(R.string.dl_net_timeOut), null);
			}
		});
	}

	/**
	 * 查询当前用户的开通vip状态
	 *
	 * @param account   联运账号
	 * @param signToken 签名信息，可为空
	 * @param callback  回调
	 */
	public void queryPartnerVipStatus(String account, String signToken, final CloudpcSdkProvider.OpenPartnerVipCallBack callback) {
		// A null callback is checked only when the response arrives, so the request is still sent.
		Map<String, String> map = new HashMap<>();
		map.put("account", account);
		map.put("token", AppConfig.getToken(context));
		map.put("channel_code", AppConfig.getChannelCode(context) + "");

		if (!TextUtils.isEmpty(signToken)) {
			map.put("handshake", "1");
			map.put("sign_token", signToken);
		} else {
			map.put("handshake", "0");
		}

		map.put("auth", CryptoUtil.encrypt(AuthParamUtil.buildParamString(map)));

		RetrofitUtil.createYunApi().partnerOpenVipStatus(map).enqueue(new Callback<SimpleResult>() {
			@Override
			public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
				if (callback == null) return;
				if (response.isSuccessful() && response.body() != null) {
					SimpleResult result = response.body();
					if (result.isSuccess()) {
						// The callback receives 100 together with the server message on success,
						// and 101 for every failure path.
						callback.onResult(true, result.getMsg(), 100);
					} else {
						callback.onResult(false, result.getMsg(), 101);
					}
				} else {
					callback.onResult(false, getStringRes(R.string.dl_server_err), 101);
				}
			}

			@Override
			public void onFailure(Call<SimpleResult> call, Throwable t) {
				if (callback != null)
					callback.onResult(false, context.getResources().getString(R.string.dl_net_timeOut), 101);
			}
		});
	}

	/**
	 * On success this clears the stored credentials, the partner id and the session, disconnects
	 * the socket and marks the user as "visitor" before calling back. A business failure passes
	 * the server's message through, and an HTTP failure or empty body passes the server error
	 * string.
	 */
	private void handleLogoutResponse(Response<SimpleResult> response, CloudpcSdkProvider.SimpleCallback callback) {
		if (response.isSuccessful() && response.body() != null) {
			SimpleResult result = response.body();
			if (result.isSuccess()) { // 成功
				// The logged-out flag is set before the stored data is cleared, so the state says
				// logged out while the cleanup runs.
				LoginState.setLoggedOut(true);
				PrefsUtils.remove(context, "UserPsw");
				PrefsUtils.remove(context, "UserPhoneNum");
				PrefsUtils.remove(context, "UserToken");
				PrefsUtils.remove(context, "IsSavePsw");
				PrefsUtils.remove(context, "key_sdk_uid");

				SessionCleaner.clear();
				WebSocketUtil.disConnect(); //注销后断开socket链接
				LoginState.setUserType("visitor");
				callback.onResult(true, getStringRes(R.string.dl_exit_login_succ));
			} else {
				callback.onResult(false, result.getMsg()); // 获取数据失败
			}
		} else {
			callback.onResult(false, getStringRes(R.string.dl_server_err)); // 服务器繁忙
		}
	}


	/**
	 * Needs a stored phone number; without one it reports failure with a literal message and does
	 * not return the detail it was given.
	 */
	private void fetchUsedTime(final CloudpcSdkProvider.CallBack callback, final UserDetail userDetail) {
		Map<String, String> map = new HashMap<>();
		if (TextUtils.isEmpty((String) PrefsUtils.get(context, "UserPhoneNum", ""))) {
			loadingDialog.dismiss();
			if (callback != null)
				callback.onResult(false, "uname is null", null);
			return;
		}
		map.put("uname", (String) PrefsUtils.get(context, "UserPhoneNum", ""));
		map.put("auth", CryptoUtil.encrypt(AuthParamUtil.buildParamString(map)));

		RetrofitUtil.createApi().getUsedTime(map).enqueue(new Callback<UsedTimeLen>() {
			@Override
			public void onResponse(Call<UsedTimeLen> call, Response<UsedTimeLen> response) {
				loadingDialog.dismiss();
				// When the response is unsuccessful, the body is missing or the data is empty, the
				// time fields are left unset and the detail is still returned as a success.
				if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
					if (response.body().getData() != null) {
						userDetail.setTodayUsedTime("" + response.body().getData().getTodayUseTime());
						userDetail.setAllUsedTime("" + response.body().getData().getUseTime());
					}
				}
				if (callback != null) {
					callback.onResult(true, "", userDetail);
				}
			}

			@Override
			public void onFailure(Call<UsedTimeLen> call, Throwable t) {
				// A network failure also reports success with the detail as it stands, so the used
				// time is only added when it can be fetched.
				loadingDialog.dismiss();
				if (callback != null) {
					callback.onResult(true, "", userDetail);
				}
				AppLog.log("ming", "getUsedTimeLen err:" + t.getMessage());
			}
		});
	}

	/**
	 * 获取用户当前的游戏状态，方便接入方判断是否正在游戏中
	 *
	 * @param context         context
	 * @param productcode     产品编码
	 * @param isDisplayDialog 是否显示dialog
	 * @param callback        Callback
	 */
	public void getConnectStatus(Context context, String productcode, boolean isDisplayDialog, final CloudpcSdkProvider.GetConnectStatusCallback callback) {
		// The user name is read from the preferences of the context argument, while messages use
		// the instance's own context; the two can differ.
		if (isDisplayDialog) {
			loadingDialog.show();
		}
		// Sized for the three entries it holds: uname, productcode and auth.
		final Map<String, String> map = new HashMap<>(3);
		map.put("uname", (String) PrefsUtils.get(context, "UserPhoneNum", ""));

		map.put("productcode", productcode);
		map.put("auth", CryptoUtil.encrypt(AuthParamUtil.buildParamString(map)));
		RetrofitUtil.createApi().getConnectStatus(map).enqueue(new Callback<SimpleResult>() {
			@Override
			public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
				// The callback gets 100 on success and 101 on a business failure with the server
				// message, 102 when the HTTP response fails or has no body, and 103 on a network
				// failure.
				loadingDialog.dismiss();
				if (callback != null) {
					if (response.isSuccessful() && response.body() != null) {
						SimpleResult result = response.body();
						if (result.isSuccess()) {
							callback.onResult(100, result.getMsg());
						} else {
							callback.onResult(101, result.getMsg());
						}
					} else {
						callback.onResult(102, getStringRes(R.string.dl_the_server_is_busy));
					}
				}
			}

			@Override
			public void onFailure(Call<SimpleResult> call, Throwable t) {
				loadingDialog.dismiss();
				if (callback != null)
					callback.onResult(103, UserSessionHelper.this.context.getResources().getString(R.string.dl_net_timeOut));

			}
		});
	}

}
