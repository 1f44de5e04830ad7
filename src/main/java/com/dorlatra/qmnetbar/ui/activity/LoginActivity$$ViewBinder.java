/*
 * Wires the login layout to LoginActivity. bind looks up each required view in the source, stores
 * the two text fields on the target and attaches listeners that call the target's handlers. unbind
 * clears the stored fields. bind must run once the layout is in place, since findRequiredView
 * fails on a missing id.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.qmnetbar.R;

/**
 * T is the activity receiving the views. The same binder instance is handed to each named listener
 * along with the target.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string names the field, so a missing or wrongly typed view produces an
        // error that says which one.
        target.et_phone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'"), R.id.et_phone, "field 'et_phone'");
        target.et_password = finder.castView(finder.findRequiredView(source, R.id.et_password, "field 'et_password'"), R.id.et_password, "field 'et_password'");
        // Each named listener gets this binder and the target; the tapped control decides which of
        // the target's methods runs.
        finder.<View>findRequiredView(source, R.id.btn_login, "method 'clickBtnLogin'").setOnClickListener(new LoginButtonClickListener(this, target));
        (finder.<CompoundButton>findRequiredView(source, R.id.cb_show_password, "method 'onCheckedChanged'")).setOnCheckedChangeListener(new LoginCheckedChangeListener(this, target));
        finder.<View>findRequiredView(source, R.id.tv_findpwd, "method 'clickfindpwd'").setOnClickListener(new LoginFindPwdClickListener(this, target));
        finder.<View>findRequiredView(source, R.id.iv_qq, "method 'clickImgQQ'").setOnClickListener(new LoginQqClickListener(this, target));
        finder.<View>findRequiredView(source, R.id.iv_wechat, "method 'clickImgWechat'").setOnClickListener(new LoginWechatClickListener(this, target));
        finder.<View>findRequiredView(source, R.id.iv_weibo, "method 'clickImgWeibo'").setOnClickListener(new LoginWeiboClickListener(this, target));
        // The register link uses an anonymous debounced listener instead of a named class, and
        // calls clickRegister with no arguments.
        finder.<View>findRequiredView(source, R.id.tv_register, "method 'clickRegister'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRegister();
            }
        });
    }

    /**
     * Only the fields are cleared. The listeners stay on the views, and the anonymous register
     * listener still captures the target.
     */
    @Override
    public void unbind(T target) {
        target.et_phone = null;
        target.et_password = null;
    }
}
