/*
 * Handles registration without a presenter. clickGetCode has ApiClient send a code, with the
 * result arriving on the main thread through RxJava. clickBtnLogin checks the fields and posts
 * them with OkHttp. The register answer returns only through EventBus to onRegisterResult, so the
 * subscription must be live from setupContent until onDestroy.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.base.BaseActivity;
import com.dorlatra.qmnetbar.bean.EventBusInfoRegister;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.utils.AppConstants;
import com.dorlatra.qmnetbar.utils.AppUtils;
import com.dorlatra.qmnetbar.utils.StringUtils;
import com.dorlatra.qmnetbar.utils.ToastUtils;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registers a phone: the server sends a code to it (VerifyType 1), and phone, code and password go
 * to AppConstants.registerUrl, whose XML answer RegisterResponseCallback posts as an
 * EventBusInfoRegister. Registered, the screen closes back to login.
 */
public class RegisterActivity extends BaseActivity {
    EditText et_phone;
    EditText et_code;
    EditText et_password;
    Button btn_getcode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
    }

    @Override
    public void setupToolbar() {
        toolbar.setTitle("注册");
        toolbar.setNavigationIcon(R.mipmap.back);
    }

    @Override
    public void setupContent() {
        // Registered before any request can be made; without it the posted result would reach no
        // one and the loading indicator would stay up.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** The "already registered" link: back to login. */
    public void clickLogin() {
        finish();
    }

    public void clickGetCode() {
        String phone = et_phone.getText().toString().trim();
        if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtils.show(getString(R.string.error_accountname_format));
            return;
        }
        // Disabled while the request runs, to stop a second send.
        btn_getcode.setEnabled(false);
        ApiClient.instance.sendVerifyCode(phone, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // On success (1) the button stays disabled; any other answer enables it so the
                    // user can ask again. The server message is shown either way.
                    btn_getcode.setEnabled(data.getSuccess() != 1);
                    ToastUtils.show(data.getMessage());
                }, e -> {
                    // A network error also re-enables the button.
                    btn_getcode.setEnabled(true);
                    ToastUtils.show(getString(R.string.error_network_line));
                });
    }

    /** The register button. */
    public void clickBtnLogin() {
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtils.show(getString(R.string.error_accountname_format));
        } else if (StringUtils.checkVerifyCode(code) != StringUtils.StringCode.BETWEEN) {
            ToastUtils.show(getString(R.string.error_code_format));
        } else if (StringUtils.checkLength(password, 6, 12) != StringUtils.StringCode.BETWEEN || StringUtils.hasSpecialChar(password)) {
            ToastUtils.show(getString(R.string.error_password_format));
        } else {
            showLoading();
            // All values go as query parameters. FingerPrint is AppUtils.md5WithSalt of the phone
            // followed by the password.
            HttpUrl url = HttpUrl.parse(AppConstants.registerUrl).newBuilder().addQueryParameter("Phone", phone)
                    .addQueryParameter("Code", code).addQueryParameter("Password", password)
                    .addQueryParameter("FingerPrint", AppUtils.md5WithSalt(phone + password)).build();
            // The body is empty because everything is in the URL. enqueue runs the call on
            // OkHttp's threads, and the answer continues in RegisterResponseCallback.
            new OkHttpClient().newCall(new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build())
                    .enqueue(new RegisterResponseCallback(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterResult(EventBusInfoRegister info) {
        hideLoading();
        // An empty message shows no toast. Status 1 closes the screen; any other status keeps it
        // open for another try.
        if (!TextUtils.isEmpty(info.getMsg())) ToastUtils.show(info.getMsg());
        if (info.getStatus() == 1) finish();
    }
}
