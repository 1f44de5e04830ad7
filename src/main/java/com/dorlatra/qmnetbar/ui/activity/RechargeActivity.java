/*
 * Builds the recharge screen at runtime. setupContent finds the containers, shows the current
 * coins from the stored user and asks the presenter for recharge data. showRechargeInfo then fills
 * in one image per ad and one button per recharge option. Tapping an option shows loading and
 * calls presenter.recharge, and complete or onLoadFailed hides the indicator again.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseActivity;
import com.dorlatra.qmnetbar.bean.RechargeInfo;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.contract.RechargeView;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.RechargePresenter;
import com.dorlatra.qmnetbar.utils.GlideUtil;
import com.dorlatra.qmnetbar.utils.ToastUtils;

/**
 * 魔币充值：横幅广告（点开见 RechargeBannerClickListener）和充值档位，点档位去支付。
 */
public class RechargeActivity extends BaseActivity<RechargePresenter> implements RechargeView {
    LinearLayout ll_banner;
    LinearLayout ll_recharge;
    TextView tv_coins;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        ActivityFragmentComponent.builder().activityComponent(activityComponent).build().injectRechargeActivity(this);
    }

    @Override
    public void setupToolbar() {
        toolbar.setTitle("魔币充值");
        toolbar.setNavigationIcon(R.mipmap.back);
    }

    @Override
    public void setupContent() {
        ll_banner = findViewById(R.id.ll_banner);
        ll_recharge = findViewById(R.id.ll_recharge);
        tv_coins = findViewById(R.id.tv_coins);
        // Read from the stored UserInfo, so the figure is as of the last save.
        tv_coins.setText("当前魔币：" + UserInfo.getInstance().getCurrentCoins());
        showLoading();
        presenter.getRechargeInfos();
    }

    @Override
    public void showRechargeInfo(RechargeInfo info) {
        // Both containers are cleared first, so a second answer replaces the items instead of
        // adding to them.
        ll_banner.removeAllViews();
        ll_recharge.removeAllViews();
        // A null ad list skips the banners. The index i goes to the listener so it knows which ad
        // was tapped.
        for (int i = 0; info.getAdList() != null && i < info.getAdList().size(); i++) {
            ImageView banner = new ImageView(this);
            banner.setAdjustViewBounds(true);
            GlideUtil.loadImage(this, info.getAdList().get(i).getIconUrl(), banner);
            banner.setOnClickListener(new RechargeBannerClickListener(this, info, i));
            ll_banner.addView(banner, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // A null option list leaves the screen with banners only.
        if (info.getRechargeList() == null) {
            return;
        }
        for (final RechargeInfo.RechargeBean item : info.getRechargeList()) {
            Button button = new Button(this);
            // The price is in hundredths: 1990 shows as 19.90 and 5 as 0.05, with %02d padding the
            // fraction to two digits.
            button.setText(item.getName() + "  ￥" + item.getPrice() / 100 + "." + String.format("%02d", item.getPrice() % 100));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    // The item is captured per button, so each button recharges its own option.
                    presenter.recharge(item);
                }
            });
            ll_recharge.addView(button);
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
