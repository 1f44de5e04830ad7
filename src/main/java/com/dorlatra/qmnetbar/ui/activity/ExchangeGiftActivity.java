/*
 * Redeems a gift code. clickExchange checks the trimmed code, shows the loading indicator and
 * calls presenter.exchange. The presenter answers through onExchangeResult, and complete or
 * onLoadFailed hide the indicator again. The server's message appears both in tv_result and as a
 * toast.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseActivity;
import com.dorlatra.qmnetbar.bean.Message;
import com.dorlatra.qmnetbar.contract.ExchangeGiftView;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.ExchangeGiftPresenter;
import com.dorlatra.qmnetbar.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 兑换礼包：输入兑换码交给服务器，显示服务器的答复；兑换成功后刷新用户信息。
 */
public class ExchangeGiftActivity extends BaseActivity<ExchangeGiftPresenter> implements ExchangeGiftView {
    EditText et_code;
    TextView tv_result;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_gift;
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        ActivityFragmentComponent.builder().activityComponent(activityComponent).build().injectExchangeGiftActivity(this);
    }

    @Override
    public void setupToolbar() {
        toolbar.setTitle("兑换礼包");
        toolbar.setNavigationIcon(R.mipmap.back);
    }

    @Override
    public void setupContent() {
        et_code = findViewById(R.id.et_code);
        tv_result = findViewById(R.id.tv_result);
        // The button listener is attached right after the two fields are looked up, so
        // clickExchange finds them set.
        findViewById(R.id.btn_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickExchange();
            }
        });
    }

    void clickExchange() {
        String code = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入兑换码");
            // The early return keeps an empty code from reaching the presenter or showing the
            // loading indicator.
            return;
        }
        showLoading();
        presenter.exchange(code);
    }

    @Override
    public void onExchangeResult(Message result) {
        // The indicator is not hidden here; that is left to complete.
        tv_result.setText(result.getMessage());
        ToastUtils.show(result.getMessage());
        if (result.getSuccess() == 1) {
            et_code.setText("");
            // The event is a plain String, so every EventBus subscriber for String events receives
            // it and has to compare the text.
            EventBus.getDefault().post("refresh_userinfo");
        }
    }

    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    public void onLoadFailed() {
        hideLoading();
        ToastUtils.show(getString(R.string.data_loading_error));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
