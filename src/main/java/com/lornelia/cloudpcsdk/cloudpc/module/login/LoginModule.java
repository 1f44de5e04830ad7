/*
 * Builds the signed login form, posts it through CloudApi.login and maps the answer to one of
 * three result codes. On success the token, the user name and the password go into preferences,
 * LoginState is set to member and the websocket is started, all before the callback runs. The
 * callback runs on the main thread, because RetrofitUtil posts every answer there.
 */
package com.lornelia.cloudpcsdk.cloudpc.module.login;

import android.content.Context;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.bean.LoginBean;
import com.lornelia.cloudpcsdk.cloudpc.network.RetrofitUtil;
import com.lornelia.cloudpcsdk.cloudpc.network.api.ApiResponse;
import com.lornelia.cloudpcsdk.cloudpc.utils.AuthParamUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.CryptoUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.DeviceUtils;
import com.lornelia.cloudpcsdk.cloudpc.utils.LoginState;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsUtils;
import com.lornelia.cloudpcsdk.cloudpc.websocket.WebSocketUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Password login of an SDK account: code 2 = logged in (token kept, socket opened), 1 = refused, 0 = no answer. */
public class LoginModule {
    public interface LoginCallback {
        void onResult(int code, String msg);
    }

    public static void login(final Context context, final String userName, final String psw, final LoginCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uname", userName);
        params.put("upasswd", psw);
        params.put("mark", "1");
        params.put("mac", DeviceUtils.getMac(context));
        params.put("platform", "0");
        params.put("trunk", "sdk");
        // The digest covers the six fields above, sorted by name, and is added last so it does not
        // sign itself; a field put into the map after this line is outside the signature.
        params.put("auth", CryptoUtil.digest(AuthParamUtil.joinParams(params)));
        RetrofitUtil.createApi().login(params).enqueue(new Callback<ApiResponse<LoginBean>>() {
            @Override
            public void onResponse(Call<ApiResponse<LoginBean>> call, Response<ApiResponse<LoginBean>> response) {
                ApiResponse<LoginBean> body = response.body();
                // A missing body, a status other than 100 or null data all give code 1; the
                // server's message is used whenever a body exists.
                if (body == null || !body.isSuccess() || body.getData() == null) {
                    callback.onResult(1, body != null ? body.getMsg() : context.getString(R.string.dl_server_err));
                    return;
                }
                PrefsUtils.put(context, "UserToken", body.getData().getToken());
                PrefsUtils.put(context, "UserPhoneNum", userName);
                PrefsUtils.put(context, "UserPsw", psw);
                // setUserType stores member, which also clears the logged-out flag, so
                // CheckHelper's login check passes from here on.
                LoginState.setUserType("member");
                WebSocketUtil.startConnect(context.getApplicationContext());
                callback.onResult(2, body.getMsg());
            }

            @Override
            public void onFailure(Call<ApiResponse<LoginBean>> call, Throwable t) {
                callback.onResult(0, context.getString(R.string.dl_net_timeOut));
            }
        });
    }
}
