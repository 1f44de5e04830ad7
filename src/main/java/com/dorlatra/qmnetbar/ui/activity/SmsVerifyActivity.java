/*
 * An SMS verification step. The user enters a phone number and requests a code. A successful send
 * disables the request button for a 90-second countdown. Submitting the number and code asks the
 * presenter to verify them. On success, the screen opens SetPassWordActivity with the same type,
 * phone and code and then closes, except when type is 5. The type from the intent is passed
 * unchanged to both presenter requests and to the next screen.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseActivity;
import com.dorlatra.qmnetbar.bean.Common;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.contract.SmsVerifyView;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.SmsPresenter;
import com.dorlatra.qmnetbar.utils.StringUtils;
import com.dorlatra.qmnetbar.utils.ToastUtils;

public class SmsVerifyActivity extends BaseActivity<SmsPresenter> implements SmsVerifyView {
    /**
     * Set to 1 after a successful code send.
     */
    int codeSent = 0;
    @Bind(R.id.edit_accountname)
    EditText edit_accountname;
    @Bind(R.id.btn_getIdentifyCode)
    Button btn_getIdentifyCode;
    @Bind(R.id.edit_identifyCode)
    EditText edit_identifyCode;
    @Bind(R.id.btn_next)
    Button btn_next;
    /**
     * A new timer is created on each successful send. The button stays disabled until the timer's
     * onFinish, so a second send cannot start while one is running.
     */
    SmsCountDownTimer countDownTimer;
    /**
     * Read from the "type" extra, default 1. It selects the title and is forwarded to the
     * presenter and to SetPassWordActivity.
     */
    int type;
    private String accountName;
    private String code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sms_verify;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // Cancelling stops further ticks from updating the button after the activity is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (type == 4) {
            toolbar.setTitle(getResources().getString(R.string.text_change_account_number));
        } else
            toolbar.setTitle(getResources().getString(R.string.text_set_newpassword));
    }

    @Override
    public void loadPresenter() {
        super.presenter.attachView(this);
    }

    @Override
    public void setupContent() {
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    public void setupToolbar() {
        toolbar.setNavigationIcon(R.mipmap.back);
    }

    @Override
    public void complete() {

    }

    @Override
    public void onLoadFailed() {
        hideLoading();
        ToastUtils.show(getString(R.string.error_server_failed));
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        ActivityFragmentComponent.builder()
                .activityComponent(activityComponent)
                .build()
                .injectSmsVerifyActivity(this);
    }

    @Override
    public void onSendCodeResult(Common data) {
        hideLoading();
        // Only a successful send starts the countdown. After a failure the button stays enabled so
        // the user can retry at once.
        if (data.getSuccess() == 1) {
            btn_getIdentifyCode.setEnabled(false);
            // 90 * 1000 = 90000 ms with ticks every 1000 ms, about 90 updates before onFinish
            // re-enables the button.
            countDownTimer = new SmsCountDownTimer(90 * 1000, 1000);
            countDownTimer.start();
            edit_identifyCode.requestFocus();
            codeSent = 1;
        }
        if (!TextUtils.isEmpty(data.getMessage())) ToastUtils.show(data.getMessage());
    }

    @Override
    public void onVerifyCodeResult(Common data) {
        hideLoading();
        if (!TextUtils.isEmpty(data.getMessage())) ToastUtils.show(data.getMessage());
        // With type 5 a successful verify only shows the message and the screen stays open.
        if (data.getSuccess() == 1 && type != 5) {
            Intent intent = new Intent();
            intent.setClass(this, SetPassWordActivity.class);
            intent.putExtra("type", type);
            // accountName and code hold the values read by the verifyCode press that sent this
            // request.
            intent.putExtra("phone", accountName);
            intent.putExtra("code", code);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onResetPasswordResult(UserInfo data) {


    }

    @Override
    public void onSetPasswordResult(Common data) {

    }

    @Override
    public void onChangePasswordResult(UserInfo data) {

    }

    private boolean checkAccountName() {
        int resId;

        // An empty number gets the "empty" message. A non-empty value that fails isPhoneNumber
        // gets the "format" message.
        if (TextUtils.isEmpty(accountName)) {
            resId = R.string.error_accountname_empty;
        } else {
            if (StringUtils.isPhoneNumber(accountName)) {
                return true;
            } else {
                resId = R.string.error_accountname_format;
            }
        }
        ToastUtils.show(getString(resId));
        return false;
    }


    /**
     * Only a BETWEEN result from StringUtils.checkVerifyCode passes. Any other result shows the format error.
     */
    private boolean checkCode() {
        int resId;


        if (StringUtils.checkVerifyCode(code) == StringUtils.StringCode.BETWEEN) {
            return true;
        } else {
            resId = R.string.error_code_format;
        }

        ToastUtils.show(getString(resId));
        return false;
    }


    @OnClick(R.id.btn_getIdentifyCode)
    public void sendCode() {
        // The account field is reread on every press, so the value is re-trimmed and rechecked
        // each time.
        accountName = edit_accountname.getText().toString().trim();
        if (checkAccountName()) {
            showLoading();
            presenter.sendCode(accountName, type);
        }
    }


    @OnClick(R.id.btn_next)
    public void verifyCode() {
        accountName = edit_accountname.getText().toString().trim();
        code = edit_identifyCode.getText().toString().trim();
        // Because of short-circuiting, checkCode runs only when the account is valid, so at most
        // one error toast appears.
        if (checkAccountName() && checkCode()) {
            showLoading();
            presenter.verifyCode(accountName, code, type);
        }
    }


    /**
     * An inner class, so it reaches the enclosing activity's btn_getIdentifyCode and getString.
     */
    public class SmsCountDownTimer extends CountDownTimer {

        /**
         * millisInFuture      表示以毫秒为单位 倒计时的总数
         * <p/>
         * 例如 millisInFuture=1000 表示1秒
         * <p/>
         * countDownInterval   表示 间隔 多少毫秒 调用一次 onTick()
         * <p/>
         * 例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The button may already be null after unbind, so the reset is skipped rather than
            // failing.
            if (btn_getIdentifyCode != null) {
                btn_getIdentifyCode.setText(getString(R.string.get_code));
                btn_getIdentifyCode.setEnabled(true);

            }
        }

        @Override
        public void onTick(long millisUntilFinished) {

            if (btn_getIdentifyCode != null) {
                // Integer division truncates. For example, 45300 ms left gives "45" followed by
                // the count_down string, and the first tick of a 90 s countdown shows about 89.
                String text = millisUntilFinished / 1000 + getString(R.string.count_down);

                btn_getIdentifyCode.setText(text);

            }

        }

    }


}
