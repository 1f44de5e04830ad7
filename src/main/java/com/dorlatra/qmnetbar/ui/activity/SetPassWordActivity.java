/*
 * A screen where the user types a new password twice. The intent's type picks which presenter
 * request submit sends: change password, set password or reset password. The presenter answers
 * through the SmsVerifyView callbacks. On success each handler saves the user info, posts an
 * EventBus event and calls logoutCloudPc. That method either logs out of the cloud PC SDK or goes
 * straight to goToLogin, whose SetPassWordCallback finishes the activity once setup succeeds.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.lornelia.cloudpcsdk.cloudpc.api.DLPcProviderApi;
import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseActivity;
import com.dorlatra.qmnetbar.bean.Common;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.contract.SmsVerifyView;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.SmsPresenter;
import com.dorlatra.qmnetbar.utils.AppUtils;
import com.dorlatra.qmnetbar.utils.PreferenceStore;
import com.dorlatra.qmnetbar.utils.StringUtils;
import com.dorlatra.qmnetbar.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class SetPassWordActivity extends BaseActivity<SmsPresenter> implements SmsVerifyView {
    @Bind(R.id.edit_password)
    EditText edit_password;
    @Bind(R.id.edit_repassword)
    EditText edit_repassword;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    //密码类型 1设置 ，2 找回密码，3 忘记密码，4修改密码
    int passwordType;
    /**
     * The phone number from the intent. It goes into every presenter request and, after a
     * successful set, into the cached UserInfo.
     */
    private String phone;
    /**
     * Assigned only inside validateInput once both entries match. submit reads it after validation
     * passes.
     */
    private String password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setup_password;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume. Types 2 and 3 share the reset title, and every other type gets the
        // set title.
        if (passwordType == 2 || passwordType == 3) {
            toolbar.setTitle(getResources().getString(R.string.text_set_resetpassword));
        } else {
            toolbar.setTitle(getResources().getString(R.string.text_set_setpassword));
        }
    }

    @Override
    public void loadPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void setupContent() {
        // With no extra, the screen behaves as "set password" (1).
        passwordType = getIntent().getIntExtra("type", 1);
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public void setupToolbar() {
        toolbar.setTitle(getString(R.string.text_set_newpassword));
        toolbar.setNavigationIcon(R.mipmap.back);
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        ActivityFragmentComponent.builder()
                .activityComponent(activityComponent)
                .build()
                .injectSetPassWordActivity(this);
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
    public void onSendCodeResult(Common common) {

    }

    @Override
    public void onVerifyCodeResult(Common common) {

    }

    @Override
    public void onResetPasswordResult(UserInfo data) {
        hideLoading();
        // The server message is shown before the success check, so a failure that carries a
        // message still shows a toast.
        if (!TextUtils.isEmpty(data.getMessage())) ToastUtils.show(data.getMessage());
        if (data.getSuccess() == 1) {
            UserInfo.saveUserInfo(data);
            // Posts the returned UserInfo itself as the event, so subscribers to that type receive
            // the refreshed account.
            EventBus.getDefault().post(data);
            logoutCloudPc();
        }

    }

    @Override
    public void onSetPasswordResult(Common data) {
        hideLoading();
        if (!TextUtils.isEmpty(data.getMessage())) ToastUtils.show(data.getMessage());
        if (data.getSuccess() == 1) {
            // The set-password reply is only a Common, so the cached UserInfo singleton is updated
            // with the phone and saved instead.
            UserInfo userInfo = UserInfo.getInstance();
            userInfo.setPhone(phone);
            UserInfo.saveUserInfo(userInfo);
            // The event object is a new AccountListActivity instance, so only subscribers to that
            // type receive it.
            EventBus.getDefault().post(new AccountListActivity());
            logoutCloudPc();
        }

    }


    @Override
    public void onChangePasswordResult(UserInfo data) {
        hideLoading();
        if (!TextUtils.isEmpty(data.getMessage())) ToastUtils.show(data.getMessage());
        if (data.getSuccess() == 1) {
            UserInfo.saveUserInfo(data);
            EventBus.getDefault().post(data);
            logoutCloudPc();
        }

    }

    public void logoutCloudPc() {
        // The flag is cleared before loginOut is called, so a later call skips the SDK logout and
        // goes straight to goToLogin.
        if (PreferenceStore.getInstance().getBoolean("hasInitCloudComputer", false)) {
            PreferenceStore.getInstance().putBoolean("hasInitCloudComputer", false);
            DLPcProviderApi.getInstance().loginOut(this, new LogoutCallback(this));
        } else {
            goToLogin();
        }
    }

    public void goToLogin() {
        // SetPassWordCallback hides loading and finishes this activity on success. On failure it
        // does nothing, so the screen stays open.
        AppUtils.initCloudPc(this, new SetPassWordCallback(this));
    }

    /**
     * Both fields must be non-empty after trimming and must match, or the repeat field is cleared.
     * checkLength(6, 12) must return BETWEEN, and hasSpecialChar must be false. Each failure
     * shows its own toast.
     */
    private boolean validateInput() {
        // Both values are trimmed, so leading and trailing spaces are ignored. "  abc123 " and
        // "abc123" count as the same entry.
        String input = edit_password.getText().toString().trim();
        String repassword = edit_repassword.getText().toString().trim();
        if (!TextUtils.isEmpty(input) && !TextUtils.isEmpty(repassword)) {
            if (!input.equals(repassword)) {
                ToastUtils.show(getString(R.string.error_password_unmacth));
                // Only the repeat field is cleared, which keeps the first entry for another try.
                edit_repassword.setText("");
                return false;
            }
            password = input;
            if (StringUtils.checkLength(password, 6, 12) != StringUtils.StringCode.BETWEEN) {
                ToastUtils.show(getString(R.string.error_password_format));
                return false;
            }

            // This is reached only after the length check has passed, so the outcome here depends
            // on hasSpecialChar alone.
            if (StringUtils.hasSpecialChar(password) && password.length() >= 6 && password.length() <= 12) {
                ToastUtils.show(getString(R.string.error_password_illegal));
                return false;
            }
        } else {
            ToastUtils.show(getString(R.string.error_password_empty));
            return false;
        }
        return true;
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        if (validateInput()) {
            showLoading();
            // Type 4 changes the password and type 1 sets it. Every other value, including 2 and
            // 3, falls through to reset.
            if (passwordType == 4) {
                String userName = UserInfo.getInstance().getUserName();
                // The user name comes from the cached UserInfo, not from the intent.
                presenter.changePassword(userName, phone, password, 1);
            } else if (passwordType == 1) {
                presenter.setPassword(phone, password);
            } else
                presenter.resetPassword(phone, password);
        }
    }


}
