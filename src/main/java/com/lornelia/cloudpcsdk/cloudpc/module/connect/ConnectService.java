/*
 * Collects the queue screen's request in one Intent through chained setters; connect() then checks
 * the network, saves the service name and starts NewWaitActivity. Each setter writes one extra
 * under an EXTRA_ key, except setServiceName: that name is written to preferences under
 * Wait_ProductName at connect time and is never sent as an extra. getInstance returns a new
 * builder on every call, so no state is shared between connections. The callback is optional and
 * hears the outcome only after startActivity has returned.
 */
package com.lornelia.cloudpcsdk.cloudpc.module.connect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.activity.NewWaitActivity;
import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsUtils;
import com.lornelia.cloudpcsdk.sunmoonlib.util.NetworkUtil;

/**
 * Starts a cloud-PC session: opens the queue screen (NewWaitActivity), which queues the user for
 * the product on the websocket. The callback hears 200 when the queue screen opens, 201 without
 * a network.
 */
public class ConnectService {
    /** The extras of the queue screen's queue request. */
    public static final String EXTRA_PRODUCT = "productcode", EXTRA_GAME_MARK = "game_mark", EXTRA_SERVICE_CODE = "service_code",
            EXTRA_UID = "account", EXTRA_TOKEN = "sign_token", EXTRA_OVERNIGHT = "overnight";
    private final Context context;
    /**
     * Built once in the constructor. Each setter adds an extra to it, and calling a setter twice
     * replaces the earlier value under that key.
     */
    private final Intent request;
    private DLPcCallBack.ConnectServiceCallBack callBack;
    private String serviceName;

    protected ConnectService(Context context) {
        this.context = context;
        request = new Intent(context, NewWaitActivity.class);
    }

    public static ConnectService getInstance(Context context) {
        return new ConnectService(context);
    }

    /** The queue screen itself shows that the connection is under way. */
    public ConnectService startLoading() {
        return this;
    }

    public ConnectService showOverNightHint(boolean show) {
        request.putExtra(EXTRA_OVERNIGHT, show);
        return this;
    }

    public ConnectService setServiceCode(String code) {
        request.putExtra(EXTRA_SERVICE_CODE, code);
        return this;
    }

    public ConnectService setServiceName(String name) {
        serviceName = name;
        return this;
    }

    public ConnectService setUid(String uid) {
        request.putExtra(EXTRA_UID, uid);
        return this;
    }

    public ConnectService setToken(String token) {
        request.putExtra(EXTRA_TOKEN, token);
        return this;
    }

    public ConnectService setGameMarkList(String gameMarkList) {
        request.putExtra(EXTRA_GAME_MARK, gameMarkList);
        return this;
    }

    public ConnectService setProductCode(String productCode) {
        request.putExtra(EXTRA_PRODUCT, productCode);
        return this;
    }

    public ConnectService setConnectService(DLPcCallBack.ConnectServiceCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void connect() {
        // The check comes first, so without a network nothing is saved and no screen opens.
        if (!NetworkUtil.isConnected(context)) {
            if (callBack != null) callBack.onResult(false, 201, context.getString(R.string.dl_no_net));
            return;
        }
        // Written before the screen starts. When setServiceName was never called, the null here
        // removes any name saved by an earlier connection.
        PrefsUtils.put(context, "Wait_ProductName", serviceName);
        // An activity can be started from a non-Activity context, such as the application, only in
        // a new task; an Activity context starts it in its own task.
        if (!(context instanceof Activity)) request.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(request);
        if (callBack != null) callBack.onResult(true, 200, "");
    }
}
