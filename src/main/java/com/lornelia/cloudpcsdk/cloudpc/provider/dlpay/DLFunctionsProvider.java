/*
 * Extends FunctionsProvider with the calls DLPcApi exposes. Some simply rename inherited methods;
 * the rest build their own form maps and call CloudApi or YunApi. Every map is signed the same
 * way: AuthParamUtil's sorted text, digested by CryptoUtil and stored under auth. A missing body
 * yields the server-error string and a transport failure the timeout string. Each getInstance call
 * makes a new provider, and with it a new UserSessionHelper.
 */
package com.lornelia.cloudpcsdk.cloudpc.provider.dlpay;

import android.content.Context;
import android.text.TextUtils;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerUserInfo;
import com.lornelia.cloudpcsdk.cloudpc.bean.CheckUserData;
import com.lornelia.cloudpcsdk.cloudpc.bean.SimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.network.RetrofitUtil;
import com.lornelia.cloudpcsdk.cloudpc.network.api.ApiResponse;
import com.lornelia.cloudpcsdk.cloudpc.provider.partnerpay.FunctionsProvider;
import com.lornelia.cloudpcsdk.cloudpc.utils.AuthParamUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.CryptoUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsUtils;
import com.lornelia.cloudpcsdk.cloudpc.utils.sdkhelp.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** DLPcApi's functions: FunctionsProvider's, under DLPcApi's names, and the service commands it adds. */
public class DLFunctionsProvider extends FunctionsProvider {
    /**
     * Kept beside the superclass's helper so requests can be built and strings read here.
     */
    private final Context context;

    private DLFunctionsProvider(Context context) {
        super(context);
        this.context = context;
    }

    public static DLFunctionsProvider getInstance(Context context) {
        return new DLFunctionsProvider(context);
    }

    public void getUserInfo(boolean getUsedTime, DLPcCallBack.PartnerUserInfoCallBack callBack) {
        getPartnerUserInfo(getUsedTime, callBack);
    }

    public void getConnectState(String mainId, DLPcCallBack.ServiceUseStatusCallback callback) {
        getConncectStatus(context, mainId, callback);
    }

    /**
     * Asks for every id's status at once and answers once. It answers false with null as soon as
     * any code other than 100 or 101 arrives, otherwise true with the id-to-code map after the
     * last id. Example: a=100 and b=101 give {a=100, b=101}; if b reports 102 first, the answer is
     * false and a's later 100 is ignored. An empty list never calls back, and repeated ids share
     * one map entry.
     */
    public void getMultipleServiceStatus(final ArrayList<String> mainIds, final DLPcCallBack.MultipleServiceStatusCallBack callback) {
        final Map<String, Integer> status = new HashMap<>();
        // A one-element array because a lambda may change an array's contents but not a captured
        // local.
        final boolean[] failed = {false};
        for (final String id : mainIds) {
            getConncectStatus(context, id, (code, msg) -> {
                if (failed[0]) return;
                if (code != 100 && code != 101) {
                    failed[0] = true;
                    callback.onResult(false, null);
                    return;
                }
                status.put(id, code);
                if (status.size() == mainIds.size()) callback.onResult(true, status);
            });
        }
    }

    /**
     * Reports only whether the account exists: the status and message are passed on and the data
     * is never read.
     */
    public void checkPaternerAccount(DLPartnerUserInfo info, final DLPcCallBack.LoginCallBack callback) {
        Map<String, String> map = new HashMap<>();
        map.put("token", AppConfig.getToken(context));
        map.put("account", info.getUserName());
        map.put("auth", CryptoUtil.digest(AuthParamUtil.joinParams(map)));
        RetrofitUtil.createYunApi().checkUserExist(map).enqueue(new Callback<ApiResponse<CheckUserData>>() {
            @Override
            public void onResponse(Call<ApiResponse<CheckUserData>> call, Response<ApiResponse<CheckUserData>> response) {
                ApiResponse<CheckUserData> body = response.body();
                callback.onResult(body != null && body.isSuccess(), body != null ? body.getMsg() : context.getString(R.string.dl_server_err));
            }

            @Override
            public void onFailure(Call<ApiResponse<CheckUserData>> call, Throwable t) {
                callback.onResult(false, context.getString(R.string.dl_net_timeOut));
            }
        });
    }

    public void exitService(String productCode, String connectKey, final DLPcCallBack.ExitServiceCallBack callBack) {
        RetrofitUtil.createApi().exitService(sessionParams(productCode, connectKey)).enqueue(simple(callBack::onResult));
    }

    /**
     * Shares sessionParams and simple with exitService, so mainId is sent under the productcode
     * key.
     */
    public void restart(String mainId, String connectKey, final DLPcCallBack.RestartCallBack callback) {
        RetrofitUtil.createApi().restart(sessionParams(mainId, connectKey)).enqueue(simple(callback::onResult));
    }

    /**
     * Codes are joined with commas, so [a, b] becomes a,b before signing. On success the data list
     * is passed on, and it may itself be null; otherwise the callback gets null.
     */
    public void getPrice(List<String> products, final DLPcCallBack.PriceCallBack callback) {
        Map<String, String> map = new HashMap<>();
        map.put("productcodes", TextUtils.join(",", products));
        map.put("auth", CryptoUtil.digest(AuthParamUtil.joinParams(map)));
        RetrofitUtil.createApi().getPrice(map).enqueue(new Callback<ApiResponse<List<String>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<String>>> call, Response<ApiResponse<List<String>>> response) {
                ApiResponse<List<String>> body = response.body();
                boolean ok = body != null && body.isSuccess();
                callback.onResult(ok, ok ? body.getData() : null);
            }

            @Override
            public void onFailure(Call<ApiResponse<List<String>>> call, Throwable t) {
                callback.onResult(false, null);
            }
        });
    }

    /**
     * Signs the stored user name, the product code and the connection key. Before any login has
     * stored a name, an empty string is sent.
     */
    private Map<String, String> sessionParams(String productCode, String connectKey) {
        Map<String, String> map = new HashMap<>();
        map.put("uname", (String) PrefsUtils.get(context, "UserPhoneNum", ""));
        map.put("productcode", productCode);
        map.put("connect_key", connectKey);
        map.put("auth", CryptoUtil.digest(AuthParamUtil.joinParams(map)));
        return map;
    }

    /**
     * Adapts a SimpleResult call to a success-and-message callback; exitService and restart pass
     * their own callback types in as method references.
     */
    private Callback<SimpleResult> simple(final DLPcCallBack.SimpleCallback callback) {
        return new Callback<SimpleResult>() {
            @Override
            public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                SimpleResult body = response.body();
                callback.onResult(body != null && body.isSuccess(), body != null ? body.getMsg() : context.getString(R.string.dl_server_err));
            }

            @Override
            public void onFailure(Call<SimpleResult> call, Throwable t) {
                callback.onResult(false, context.getString(R.string.dl_net_timeOut));
            }
        };
    }
}
