/*
 * Wires the register layout to RegisterActivity. bind stores the three text fields and the code
 * button on the target and attaches listeners for getting a code, for the login link and for the
 * register button. unbind clears the four fields.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.qmnetbar.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.et_phone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'"), R.id.et_phone, "field 'et_phone'");
        target.et_code = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'et_code'"), R.id.et_code, "field 'et_code'");
        target.et_password = finder.castView(finder.findRequiredView(source, R.id.et_password, "field 'et_password'"), R.id.et_password, "field 'et_password'");
        // One lookup serves both the field and the click handler, so the description names both
        // for the error message.
        View view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btn_getcode' and method 'clickGetCode'");
        target.btn_getcode = finder.castView(view, R.id.btn_getcode, "field 'btn_getcode'");
        // Debounced, so quick repeated taps call clickGetCode once; clickGetCode then disables the
        // button itself while the request runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickGetCode();
            }
        });
        finder.<View>findRequiredView(source, R.id.tv_login, "method 'clickLogin'").setOnClickListener(new RegisterLoginLinkClickListener(this, target));
        // btn_login is the register button here; its handler is clickBtnLogin.
        finder.<View>findRequiredView(source, R.id.btn_login, "method 'clickBtnLogin'").setOnClickListener(new RegisterLoginClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.et_phone = null;
        target.et_code = null;
        target.et_password = null;
        target.btn_getcode = null;
    }
}
