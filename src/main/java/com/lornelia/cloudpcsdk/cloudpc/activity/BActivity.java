/*
 * Base activity for the queueing screens. While resumed, it listens for WebSocket pushes. A push
 * carrying a found queue result opens a countdown hint dialog, and the dialog's text is built from
 * the result's pricing template. Confirming the dialog either calls the connect API directly or
 * first runs a balance confirmation, whose partner_data is then passed to the connect call;
 * cancelling releases the resource. The wait dialog, the shared loading dialog and the
 * consecutive-failure counter are fields reused across these asynchronous callbacks.
 * NewWaitActivity subclasses get queue-order updates and are finished when a flow ends, and every
 * activity gets status bar styling and slide transitions.
 */
package com.lornelia.cloudpcsdk.cloudpc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.lornelia.base.communication.websocket.WebSocketClientWrapper;
import com.lornelia.base.db.SPController;
import com.lornelia.base.io.data.BackgroundDataObserver;
import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.bean.Connect;
import com.lornelia.cloudpcsdk.cloudpc.bean.PartnerConsumeConfirmResponse;
import com.lornelia.cloudpcsdk.cloudpc.bean.SimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.network.RetrofitUtil;
import com.lornelia.cloudpcsdk.cloudpc.network.api.ApiResponse;
import com.lornelia.cloudpcsdk.cloudpc.presenter.ServiceInfoActivityP;
import com.lornelia.cloudpcsdk.cloudpc.utils.AuthParamUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.CryptoUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsUtils;
import com.lornelia.cloudpcsdk.cloudpc.utils.sdkhelp.AppConfig;
import com.lornelia.cloudpcsdk.cloudpc.utils.sdkhelp.CloudpcSdkProvider;
import com.lornelia.cloudpcsdk.cloudpc.websocket.DataBean;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.DialogHelper;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.HintDialog;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.LoadingDialog;
import com.lornelia.cloudpcsdk.sunmoonlib.basemvp.BaseActivity;
import com.lornelia.cloudpcsdk.sunmoonlib.basemvp.BasePresenter;
import com.lornelia.cloudpcsdk.sunmoonlib.basemvp.BaseView;
import com.lornelia.cloudpcsdk.sunmoonlib.util.AppLog;
import com.lornelia.cloudpcsdk.sunmoonlib.util.SizeUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.util.StatusBarUtil;
import com.lornelia.gamestream.core.tools.OSTools;
import com.lornelia.gamestream.core.utils.ConnectivityHelper;
import com.lornelia.gamestream.core.utils.SystemBarHelper;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网络请求的Base
 */
public class BActivity<V extends BaseView, P extends BasePresenter<V>> extends BaseActivity<V, P> implements BackgroundDataObserver {

    /**
     * Single dialog instance for queue results. It is reused, so a second push that arrives while
     * it is showing is ignored. The WaitSucc stored on it is read back when a button is clicked or
     * a connect is retried.
     */
    private HintDialog mWaitSucDlg;

    /**
     * Loading dialog shared by the confirm click, the balance check and both connect requests;
     * whichever of them runs first creates it.
     */
    private LoadingDialog mLoadingDlg;
    /**
     * Set by fitStatusBarColor when a system-bar style was applied in onCreate; while false, both
     * setContentView overloads fall back to a fixed status bar colour.
     */
    private boolean mIsFitStatusBar;

    /**
     * On API 24 and later, sets a hidden DecorView field on this window's decor view to
     * transparent through reflection. Any exception, such as the field not existing, is swallowed
     * so the rest of the styling still runs.
     */
    private void changeStatusColor() {
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(), Color.TRANSPARENT); //改为透明
            } catch (Exception e) {

            }
        }
    }

    /**
     * 展示结果到waiting页面
     *
     * @param succ
     */
    public void showWaitSuccDialg(DataBean.WaitSucc succ, int countdown) {
        // Any exception below ends up in the catch, which finishes a NewWaitActivity; examples are
        // a NumberFormatException from a price such as "12a" or a JSON parse failure.
        try {
            // The subclass is notified before the isShowing check, so it hears about every result
            // push, even one the already-open dialog ignores.
            if (this instanceof NewWaitActivity) {
                ((NewWaitActivity) this).onWaitSuccess();
            }
            if (mWaitSucDlg == null) {
                mWaitSucDlg = new HintDialog(this);
            }
            if (mWaitSucDlg.isShowing()) {
                return;
            }
            // The result is stored on the dialog, so the button listener and the connect retries
            // read it from there rather than from this parameter.
            mWaitSucDlg.setData(succ);

            // Message choice when txt is non-empty: with time_slot_in 1 and mould
            // "timeslot_mould", the time-slot template is used, otherwise time_slot_txt. With any
            // other time_slot_in, the mould template with both prices is used, falling back to
            // txt.
            if (!TextUtils.isEmpty(succ.getTxt())) {

                Gson gson = new Gson();
                DataBean.MouldData mouldData = null;//数据
                String mould = "";//模版
                String mouldDataStr = succ.getMould_data();
                // When mould_data is empty, mouldData stays null and mould stays empty, so the
                // time-slot template is skipped because "" never equals the template name, and
                // the time-slot text is shown as it is.
                if (!TextUtils.isEmpty(mouldDataStr)){
                    mouldData = gson.fromJson(mouldDataStr, DataBean.MouldData.class);
                    mould = mouldData.getMould();
                }

                if (succ.getTime_slot_in() == 1){//time_slot标志
                    if (mould.equals("timeslot_mould")){//是否是时段模板
                        DataBean.MouldData.TimeSlotDataBean timeSlotData = mouldData.getTime_slot_data();
                        String endTime = timeSlotData.getEnd_time();
                        String starTime = timeSlotData.getStart_time();
                        String price = timeSlotData.getPrice();

                        // The price string is trimmed and parsed to an int before the lookup, so "
                        // 8 " becomes 8.
                        String timeSlotDataTemplate = CloudpcSdkProvider.getTimeSlotDataTemplate(getContext(), starTime, endTime, Integer.parseInt(price.trim()));
                        //防止后台更新模板数据，若没有这替换这个数据则替换成接口txt数据
                        if (!TextUtils.isEmpty(timeSlotDataTemplate)) {
                            mWaitSucDlg.setMessage(timeSlotDataTemplate);
                        } else {
                            mWaitSucDlg.setMessage(succ.getTime_slot_txt());
                        }
                    } else {
                        mWaitSucDlg.setMessage(succ.getTime_slot_txt());
                    }
                }else {//非时段标志
                    String txt = "";
                    if (!TextUtils.isEmpty(mouldDataStr)) {
                        String price = mouldData.getNotvip_price();//非会员价格
                        String vipPrice = mouldData.getVip_price();//会员价格
                        if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(vipPrice) ){
                            // Both prices must be present. For example, "10" and "6" become the
                            // ints 10 and 6 and are passed with the mould name to the provider's
                            // template lookup.
                            txt = CloudpcSdkProvider.getTemplate(this,mould ,Integer.parseInt(price.trim()),
                                    Integer.parseInt(vipPrice.trim()));
                        }else {
                            //error在template获取价格为空的时候
                            txt = succ.getTxt();
                        }
                    }else {
                        //error，没有模板数据时候获取txt
                        txt = succ.getTxt();
                    }

                    mWaitSucDlg.setMessage(txt);
                }
            } else {
                // Without txt, the message is the waiting-resource string filled with the product
                // name saved under Wait_ProductName, or with the dl_service string if no name was
                // saved.
                String productName = (String) PrefsUtils.get(this, "Wait_ProductName", getString(R.string.dl_service));
                mWaitSucDlg.setMessage(String.format(getString(R.string.dl_waiting_have_resource), productName));
            }
            mWaitSucDlg.setCountdownEnabled(true);
            // The countdown is set on every show: 60 for a WebSocket push, or the dialog's
            // remaining countdown when the dialog is rebuilt after a cancel.
            mWaitSucDlg.setCountdown(countdown);
            mWaitSucDlg.setOnBtnClickListener(new HintDialog.OnHintBtnClickListener() {
                @Override
                public void onHintBtnClicked(int btnType) {
                    // Reads the result back from the dialog, so after a cancel re-show it is the
                    // same object with time_slot_in already changed. A null result makes the click
                    // a no-op.
                    final DataBean.WaitSucc waitSucc = (DataBean.WaitSucc) mWaitSucDlg.getWaitSucc();
                    if (waitSucc == null) {
                        return;
                    }
                    // Button types handled are 2, 1 and 3; any other value does nothing.
                    if (btnType == 2) {//确定

                        if (mLoadingDlg == null) {
                            mLoadingDlg = new LoadingDialog(BActivity.this);
                        }
                        mLoadingDlg.show();

                        // When AppConfig says no confirmation is needed, the connect goes out
                        // without partner_data. Otherwise the balance check must succeed first,
                        // because the two-argument ensureConnect requires its partner_data.
                        if (AppConfig.isNoNeedConfirm(getContext())){//isNoNeedConfirm 为true是不需要校验
                            ensureConnect(waitSucc);
                        }else {
                            checkAccountBlance(BActivity.this, waitSucc, new CloudpcSdkProvider.ConsumeConfirmCallback() {
                                @Override
                                public void onResult(boolean isSuccess, Object data) {
                                    if (isSuccess){
                                        ensureConnect(waitSucc,(String)data);
                                    }else {
                                        if (data != null){
                                            Toast.makeText(BActivity.this,(String)data,Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    // Runs after both outcomes. A NewWaitActivity is therefore
                                    // finished right after a successful check starts the
                                    // asynchronous connect, as well as after a failure toast.
                                    if (BActivity.this instanceof NewWaitActivity) {
                                        BActivity.this.finish();
                                    }
                                }
                            });
                        }

                    } else if (btnType == 1) {//取消
                        // Cancelling inside a time slot does not release the resource. The flag is
                        // set to 0 and the dialog is rebuilt with the non-time-slot text and the
                        // remaining countdown; that rebuild returns early if the dialog is still
                        // showing.
                        if (waitSucc.getTime_slot_in() == 1){//time_slot标志在时段内，不能取消占用资源，切换成非时段模板数据
                            waitSucc.setTime_slot_in(0);//切换成非then_slot标志
                            showWaitSuccDialg(waitSucc,mWaitSucDlg.getCountdown());
                        }else {
                            // Outside a time slot, the resource is released by its resourceid
                            // without waiting for the reply, and a NewWaitActivity finishes.
                            cancelServer(waitSucc.getResourceid());
                            if (BActivity.this instanceof NewWaitActivity) {
                                BActivity.this.finish();
                            }
                        }

                    } else if (btnType == 3) {//超时未操作，显示这个快速重新排队dialg
                        // Type 3 comes from the countdown running out without a click.
                        showTimeOutDialg(waitSucc.getProductcode());
                    }
                }
            });
            mWaitSucDlg.show();
        } catch (Exception e) {
            //捕获异常时，若是newWaitActivy，finish.
            if (this instanceof NewWaitActivity) {
                finish();
            }
        }
    }


    /**
     * 快速重新排队
     */
    public void showTimeOutDialg(String productCode) {
        // Confirming this notice finishes a NewWaitActivity; other activities are left as they
        // are.
        DialogHelper confirmDlg = new DialogHelper(this);
        confirmDlg.setMessage(getString(R.string.dl_wait_user_notClick_timeout));
        confirmDlg.setListener(new DialogHelper.DialogListener() {
            @Override
            public void onConfirm() {
                if (BActivity.this instanceof NewWaitActivity) {
                    BActivity.this.finish();
                }
            }
        });
        confirmDlg.show();

    }


    /**
     * 校验账户余额，成功时回调partner_data
     */
    private void checkAccountBlance(final Context context, DataBean.WaitSucc waitSucc, final CloudpcSdkProvider.ConsumeConfirmCallback callback) {

        // Shows the shared loading dialog, which the confirm click may already have shown. The
        // dialog is dismissed in both onResponse and onFailure before the callback runs.
        if (mLoadingDlg == null) {
            mLoadingDlg = new LoadingDialog(this);
        }
        mLoadingDlg.show();

        Map<String, String> params = new HashMap<>();
        // The account is the stored SDK uid, or an empty string if none is stored; the channel
        // code is turned into text with + "".
        params.put("account", SPController.getInstance().getString("key_sdk_uid", ""));
        params.put("token", AppConfig.getToken(context));
        params.put("channel_code", AppConfig.getChannelCode(context) + "");
        // handshake is "1" and sign_token carries the stored SDK token only when that token is
        // non-empty. Otherwise handshake is "0" and no sign_token is sent.
        if (!TextUtils.isEmpty(SPController.getInstance().getString("key_sdk_token", ""))) {
            params.put("handshake", "1");
            params.put("sign_token", SPController.getInstance().getString("key_sdk_token", ""));
        } else {
            params.put("handshake", "0");
        }
        // product_code and product_vip are put only when non-empty, so blank values are left out
        // of both the request and the auth input.
        if (!TextUtils.isEmpty(waitSucc.getProductcode())) {
            params.put("product_code", waitSucc.getProductcode());
        }
        if (!TextUtils.isEmpty(waitSucc.getProduct_vip())) {
            params.put("product_vip", waitSucc.getProduct_vip());
        }
        params.put("time_slot_in", waitSucc.getTime_slot_in() + "");
        // auth is the MD5 of AuthParamUtil.buildAuth over the map as it is at this point, so it
        // must be added last. An entry put after this line would not be covered.
        params.put("auth", CryptoUtil.md5(AuthParamUtil.buildAuth(params)));


        // The request runs asynchronously, and the caller sees the result only through the
        // callback.
        Call<ApiResponse<PartnerConsumeConfirmResponse>> call = RetrofitUtil.createYunApi().partnerConsumeConfirmApi(params);
        call.enqueue(new Callback<ApiResponse<PartnerConsumeConfirmResponse>>() {
            @Override
            public void onResponse(Call<ApiResponse<PartnerConsumeConfirmResponse>> call, Response<ApiResponse<PartnerConsumeConfirmResponse>> response) {
                mLoadingDlg.dismiss();
                // With a null callback, the method stops once the loading dialog has been
                // dismissed.
                if (callback == null) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    ApiResponse<PartnerConsumeConfirmResponse> apiResponse = response.body();
                    if (apiResponse.isSuccess() && apiResponse.getData() != null
                            && !TextUtils.isEmpty(apiResponse.getData().getPartner_data())) {
                        // Success hands on partner_data. A server failure, or a success without
                        // partner_data, passes its message or dl_server_busy, and a network failure
                        // passes dl_net_timeOut.
                        callback.onResult(true, apiResponse.getData().getPartner_data());
                    } else {
                        String msg = !TextUtils.isEmpty(apiResponse.getMsg()) ? apiResponse.getMsg()
                                : context.getResources().getString(R.string.dl_server_busy);
                        callback.onResult(false, msg);
                    }
                } else {
                    callback.onResult(false, context.getResources().getString(R.string.dl_server_busy));
                }
            }


            @Override
            public void onFailure(Call<ApiResponse<PartnerConsumeConfirmResponse>> call, Throwable t) {
                mLoadingDlg.dismiss();
                if (callback != null) {
                    callback.onResult(false, context.getResources().getString(R.string.dl_net_timeOut));
                }
            }
        });
    }


    /**
     * 请求到排队结果，提交
     */
    private void ensureConnect(final DataBean.WaitSucc waitSucc) {

        // Used when no balance confirmation is needed. It sends the queue result fields plus the
        // network type, with auth added as the last entry.
        if (mLoadingDlg == null) {
            mLoadingDlg = new LoadingDialog(getContext());
        }
        mLoadingDlg.show();

        Map<String, String> params = new HashMap<>();
        // uname is the phone number saved under UserPhoneNum, or empty. The other fields are
        // copied straight from the WaitSucc.
        params.put("uname", (String) PrefsUtils.get(this, "UserPhoneNum", ""));
        params.put("pcode", waitSucc.getPcode());
        params.put("productcode", waitSucc.getProductcode());
        params.put("resourceid", waitSucc.getResourceid());
        params.put("product_vip", waitSucc.getProduct_vip());
        params.put("login_name", waitSucc.getLogin_name());
        params.put("time_slot_in", waitSucc.getTime_slot_in() + "");
        params.put("netType", ConnectivityHelper.getNetworkType() + "");//网络类型
        params.put("auth", CryptoUtil.md5(AuthParamUtil.buildAuth(params)));


        Call<ApiResponse<Connect.Meal>> call = RetrofitUtil.createApi().ensureUse(params);
        call.enqueue(new Callback<ApiResponse<Connect.Meal>>() {
            @Override
            public void onResponse(Call<ApiResponse<Connect.Meal>> call, Response<ApiResponse<Connect.Meal>> response) {
                if (mLoadingDlg != null) {
                    mLoadingDlg.dismiss();
                }

                // Any HTTP response, successful or not, resets the consecutive-failure counter, so
                // the retry limit applies only to back-to-back network failures.
                mGetServerInfoErrCount = 0;
                if (response.isSuccessful() && response.body() != null) {
                    ApiResponse<Connect.Meal> apiResponse = response.body();
                    // A server-side failure or missing data shows the server's message and keeps
                    // this screen. An unsuccessful HTTP response only dismisses the loading
                    // dialog.
                    if (!apiResponse.isSuccess() || apiResponse.getData() == null) {
                        showToast(apiResponse.getMsg());
                        return;
                    }
                    // The game mark from the queue result is copied onto the returned meal before
                    // ServiceInfoActivityP.start receives it.
                    apiResponse.getData().setGame_mark(waitSucc.getGame_mark());
                    ServiceInfoActivityP.start(BActivity.this, apiResponse.getData());
                }
            }


            @Override
            public void onFailure(Call<ApiResponse<Connect.Meal>> call, Throwable t) {
                // Retry rule traced: the first and second failures raise the counter to 1 and 2
                // and retry. The third consecutive failure (3 > 2) dismisses the loading dialog
                // and shows the server error dialog, so at most three attempts are made.
                mGetServerInfoErrCount++;
                if (mGetServerInfoErrCount > 2) {
                    if (mLoadingDlg != null) {
                        mLoadingDlg.dismiss();
                    }
                    showServerErrDlg();
                    return;
                }
                // The retry rebuilds the request from the result stored on the wait dialog, not
                // from the waitSucc argument. The loading dialog stays shown across retries.
                ensureConnect((DataBean.WaitSucc) mWaitSucDlg.getWaitSucc());
            }
        });
    }

    /**
     * 请求到排队结果，提交(带参)
     */
    private void ensureConnect(final DataBean.WaitSucc waitSucc, final String partnerData) {

        // Same request as the single-argument version plus partner_data from the balance check. It
        // shares the same failure counter and retry limit.
        if (mLoadingDlg == null) {
            mLoadingDlg = new LoadingDialog(getContext());
        }
        mLoadingDlg.show();

        Map<String, String> params = new HashMap<>();
        params.put("uname", (String) PrefsUtils.get(this, "UserPhoneNum", ""));
        params.put("pcode", waitSucc.getPcode());
        params.put("productcode", waitSucc.getProductcode());
        params.put("resourceid", waitSucc.getResourceid());
        params.put("product_vip", waitSucc.getProduct_vip());
        params.put("login_name", waitSucc.getLogin_name());
        params.put("time_slot_in", waitSucc.getTime_slot_in() + "");
        // partnerData must be non-empty; a null or empty value throws NullPointerException before
        // any request is sent.
        if ((!TextUtils.isEmpty(partnerData))){
            params.put("partner_data",partnerData);
        }else {
            throw new NullPointerException("partner_data is null");
        }
        params.put("netType", ConnectivityHelper.getNetworkType() + "");//网络类型
        // auth is computed after partner_data and netType are in the map, so both are covered.
        params.put("auth", CryptoUtil.md5(AuthParamUtil.buildAuth(params)));


        Call<ApiResponse<Connect.Meal>> call = RetrofitUtil.createApi().ensureUse(params);
        call.enqueue(new Callback<ApiResponse<Connect.Meal>>() {
            @Override
            public void onResponse(Call<ApiResponse<Connect.Meal>> call, Response<ApiResponse<Connect.Meal>> response) {
                if (mLoadingDlg != null) {
                    mLoadingDlg.dismiss();
                }

                mGetServerInfoErrCount = 0;
                if (response.isSuccessful() && response.body() != null) {
                    ApiResponse<Connect.Meal> apiResponse = response.body();
                    if (!apiResponse.isSuccess() || apiResponse.getData() == null) {
                        showToast(apiResponse.getMsg());
                        return;
                    }
                    apiResponse.getData().setGame_mark(waitSucc.getGame_mark());
                    ServiceInfoActivityP.start(BActivity.this, apiResponse.getData());
                }
            }


            @Override
            public void onFailure(Call<ApiResponse<Connect.Meal>> call, Throwable t) {
                mGetServerInfoErrCount++;
                if (mGetServerInfoErrCount > 2) {
                    if (mLoadingDlg != null) {
                        mLoadingDlg.dismiss();
                    }
                    showServerErrDlg();
                    return;
                }
                // Each retry passes the same partnerData again and reads the result from the wait
                // dialog.
                ensureConnect((DataBean.WaitSucc) mWaitSucDlg.getWaitSucc(),partnerData);
            }
        });
    }

    /**
     * ensureConnect连续失败的次数
     */
    private int mGetServerInfoErrCount;

    /**
     * Shown after three consecutive connect failures. Whatever button type the dialog reports, a
     * NewWaitActivity is finished.
     */
    private void showServerErrDlg() {
        HintDialog hintDialog = new HintDialog(this);
        hintDialog.setButtons(getString(R.string.dl_cancel), getString(R.string.dl_ok));
        hintDialog.setMessage(getString(R.string.dl_serverInfo_err));
        hintDialog.setOnBtnClickListener(new HintDialog.OnHintBtnClickListener() {
            @Override
            public void onHintBtnClicked(int btnType) {

                if (BActivity.this instanceof NewWaitActivity) {
                    BActivity.this.finish();
                }

            }
        });
        hintDialog.show();
    }


    /**
     * 取消排队
     */
    public void cancelServer(String resourceId) {
        // Releases a queued resource without waiting for the outcome. The auth covers only
        // resourceid, a success is only logged, and a failure is ignored.
        Map<String, String> params = new HashMap<>();
        params.put("resourceid", resourceId);
        params.put("auth", CryptoUtil.md5(AuthParamUtil.buildAuth(params)));

        Call<SimpleResult> call = RetrofitUtil.createApi().cancelServer(params);
        call.enqueue(new Callback<SimpleResult>() {
            @Override
            public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                if (response.isSuccessful() && response.body() != null) {
                    SimpleResult simpleResult = response.body();
                    if (simpleResult.isSuccess()) {
                        AppLog.d("ming", "cancel succ");
                    }
                }
            }

            @Override
            public void onFailure(Call<SimpleResult> call, Throwable t) {

            }
        });
    }

    @Override
    public void refresh(int notifyType, HashMap<String, Object> args) {
        // Only TYPE_PUSH notifications are handled; all other types are dropped.
        if (notifyType == WebSocketClientWrapper.TYPE_PUSH) {
            doReceiveMsg(args);
        }
    }

    @Override
    public void preRefresh(int notifyType) {

    }

    /**
     * 本页面连接了websocket，可能接收到很多消息，所以基类处理所有可能的消息，在args中分开来进行处理
     *
     * @param args
     */
    public void doReceiveMsg(HashMap<String, Object> args) {
        if (args == null) {
            return;
        }
        // Each key in the map is handled on its own, so one push map can carry both an order
        // change and a found result.
        for (String key : args.keySet()) {
            if ("queueing_order".equals(key)) {//排队顺序变化的消息

                // The value is cast to DataBean and its data to UserNum. Debug builds toast the
                // order, and only a NewWaitActivity receives the new order.
                DataBean queueSuccDataBean = (DataBean) args.get("queueing_order");
                if (queueSuccDataBean != null && queueSuccDataBean.getData() != null) {
                    if (AppLog.isDebug()) {
                        Toast.makeText(this, "" + ((DataBean.UserNum) queueSuccDataBean.getData()).getOrder(), Toast.LENGTH_SHORT).show();
                    }
                    //修改排队人数，子类处理
                    if (this instanceof NewWaitActivity) {
                        ((NewWaitActivity) this).updateQueueOrder(((DataBean.UserNum) queueSuccDataBean.getData()).getOrder());
                    }
                }
            } else if ("push_single_queueing".equals(key)) {//找到排队结果
                DataBean queueSuccDataBean = (DataBean) args.get("push_single_queueing");
                if (queueSuccDataBean != null && queueSuccDataBean.getData() != null) {
                    // A found result opens the wait dialog with a countdown of 60.
                    showWaitSuccDialg((DataBean.WaitSucc) queueSuccDataBean.getData(), 60);
                }
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The observer is registered under ActName on resume and removed on pause, so pushes
        // arrive only while this activity is in the foreground. Nothing happens when there is no
        // handle stub.
        if (WebSocketClientWrapper.getInstance().getWebSocketHandleStub() != null) {
            WebSocketClientWrapper.getInstance().getWebSocketHandleStub().removeObserver(ActName);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (WebSocketClientWrapper.getInstance().getWebSocketHandleStub() != null) {
            WebSocketClientWrapper.getInstance().getWebSocketHandleStub().addObserver(ActName, this, -1);
        }
    }

    /**
     * Maps an index into SizeUtil.dimenIds to a pixel size; id must be a valid index into that
     * array.
     */
    public int px(int id) {
        return getContext().getResources().getDimensionPixelSize(SizeUtil.dimenIds[id]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Styling runs in onCreate, so mIsFitStatusBar is decided before any later setContentView
        // call checks it.
        fitStatusBarColor();
    }

    private void fitStatusBarColor() {
        changeStatusColor();
        // MIUI 6 and later gets dark status bar mode, and other devices on API 23+ get a light
        // status bar over a full-screen layout. Older devices return without setting the flag,
        // which makes setContentView use the fixed colour.
        if (OSTools.isMIUI6Later()) {
            SystemBarHelper.setStatusBarDarkModeForMIUI6(getWindow(), true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            return;
        }
        mIsFitStatusBar = true;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        if (!mIsFitStatusBar) {
            // Both setContentView overloads apply the fallback colour only when no system-bar
            // style was set in onCreate.
            StatusBarUtil.setStatusBarColor(this, Color.parseColor("#bbbbbb"));
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        if (!mIsFitStatusBar) {
            StatusBarUtil.setStatusBarColor(this, Color.parseColor("#bbbbbb"));
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Every startActivity(Intent) made through this class plays the slide-in enter animation.
        super.startActivity(intent);
        startAnim();
    }

    public void startAnim() {
        overridePendingTransition(com.lornelia.gamestream.core.R.anim.dl_slide_right_hold_enter, com.lornelia.gamestream.core.R.anim.dl_anim_hold);
    }

    public void exitAnim() {
        overridePendingTransition(com.lornelia.gamestream.core.R.anim.dl_anim_hold, com.lornelia.gamestream.core.R.anim.dl_slide_right_hold_exit);
    }

    @Override
    public void finish() {
        // overridePendingTransition is called right after super.finish so that it applies to this
        // closing transition.
        super.finish();
        exitAnim();
    }

}
