/*
 * Drives sign-in. clickBtnLogin checks the fields and asks the presenter to log in. The social
 * buttons go through ShareSDK authorization and then presenter.ssoLogin. The presenter answers
 * through onLoginResult or onLoadFailed. A loading indicator is shown before each request and
 * hidden in both answers, and the presenter is detached when the screen is destroyed.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseActivity;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.contract.LoginView;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.LoginPresenter;
import com.dorlatra.qmnetbar.utils.AppUtils;
import com.dorlatra.qmnetbar.utils.ToastUtils;
import com.mob.MobSDK;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Sign-in with phone and password, or with a QQ, WeChat or Weibo account (SSO types 1, 2, 3)
 * whose profile goes to the server's ssologin. A signed-in user is saved and posted on EventBus,
 * and the screen closes. Also leads to registration and to the forgotten-password code (type 3).
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {
    /**
     * Set by LoginActivity$$ViewBinder.bind and cleared by unbind; they are null outside that
     * span.
     */
    EditText et_phone;
    EditText et_password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        ActivityFragmentComponent.builder().activityComponent(activityComponent).build().injectLoginActivity(this);
    }

    @Override
    public void setupToolbar() {
        toolbar.setTitle("登录");
        toolbar.setNavigationIcon(R.mipmap.back);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base class's own teardown.
        presenter.detachView();
    }

    public void clickBtnLogin() {
        // Both values are trimmed, so an input of only spaces counts as empty and is caught below.
        // The password that is sent is trimmed too.
        String phone = et_phone.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getString(R.string.error_accountname_empty));
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.show(getString(R.string.error_password_empty));
        } else {
            // The indicator stays up until onLoginResult or onLoadFailed hides it.
            showLoading();
            presenter.login(phone, password);
        }
    }

    /** The checkbox shows the password in plain text while checked. */
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        et_password.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Changing the transformation method can move the cursor, so it is put back at the end of
        // the text.
        et_password.setSelection(et_password.getText().length());
    }

    public void clickfindpwd() {
        AppUtils.startSmsVerify(this, 3);
    }

    public void clickRegister() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    public void clickImgQQ() {
        ssoLogin(QQ.NAME, 1);
    }

    public void clickImgWechat() {
        ssoLogin(Wechat.NAME, 2);
    }

    public void clickImgWeibo() {
        ssoLogin(SinaWeibo.NAME, 3);
    }

    /**
     * Authorizes with the named ShareSDK platform. On completion it copies the platform's stored
     * profile into a UserInfo for presenter.ssoLogin, tagged with ssoType. An error or a cancel
     * only shows a toast, and no loading indicator was shown for those.
     */
    void ssoLogin(String platformName, final int ssoType) {
        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> res) {
                // The callbacks may arrive off the main thread. The profile is read here, and
                // every UI step and the presenter call are posted with runOnUiThread.
                PlatformDb db = p.getDb();
                UserInfo info = new UserInfo();
                // The platform's user id becomes the account name, and its display name becomes
                // the nickname.
                info.setUserName(db.getUserId());
                info.setNickName(db.getUserName());
                info.setHeadIMG(db.getUserIcon());
                // Gender "m" maps to 男. Anything else, including a null or unknown gender, maps to
                // 女.
                info.setSex("m".equals(db.getUserGender()) ? "男" : "女");
                runOnUiThread(() -> {
                    showLoading();
                    presenter.ssoLogin(info, ssoType);
                });
            }

            @Override
            public void onError(Platform p, int action, Throwable throwable) {
                runOnUiThread(() -> ToastUtils.show("授权失败"));
            }

            @Override
            public void onCancel(Platform p, int action) {
                runOnUiThread(() -> ToastUtils.show("取消授权"));
            }
        });
        // Starts the platform flow; the outcome arrives through one of the three listener
        // callbacks above.
        platform.showUser(null);
    }

    @Override
    public void onLoginResult(UserInfo data) {
        hideLoading();
        // Success is the value 1. The user is stored before the EventBus post, so it is already
        // saved when any subscriber runs, and the screen closes last.
        if (data.getSuccess() == 1) {
            UserInfo.saveUserInfo(data);
            EventBus.getDefault().post(data);
            ToastUtils.show("登录成功");
            finish();
        } else {
            // A failure with an empty message falls back to the generic server-error string.
            ToastUtils.show(TextUtils.isEmpty(data.getMessage()) ? getString(R.string.error_server_failed) : data.getMessage());
        }
    }

    @Override
    public void onLoadFailed() {
        hideLoading();
        // Both failure paths hide the indicator first, so it never stays up after an answer.
        ToastUtils.show(getString(R.string.error_server_failed));
    }
}
