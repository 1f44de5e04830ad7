/*
 * Reuses GroupSaleDetailActivity whole. It changes only the injection target and initViews, where
 * the address line is made visible.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;

/**
 * 我参加的拼团的详情：与拼团详情相同，另有一栏收货地址，可去修改。
 */
public class MyGroupSaleDetailActivity extends GroupSaleDetailActivity {

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        ActivityFragmentComponent.builder().activityComponent(activityComponent).build().injectMyGroupSaleDetailActivity(this);
    }

    @Override
    public void initViews() {
        // super.initViews is not called; only the address line is changed here.
        tv_adress.setVisibility(View.VISIBLE);
    }
}
