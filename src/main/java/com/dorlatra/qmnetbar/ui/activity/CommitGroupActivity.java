/*
 * Builds and sends a group-buy order. When GroupSaleDetailActivity passes an id, initViews takes
 * the group's title and price from the intent; otherwise it asks the presenter for the package
 * list and uses its first entry. onResume reloads the address on every return, so one filled in
 * through AdressManagerActivity shows up at once. onClick calls presenter.commit only while an
 * address is held. A successful commit posts a refresh string on EventBus before the screen
 * closes.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseActivity;
import com.dorlatra.qmnetbar.bean.Common;
import com.dorlatra.qmnetbar.bean.GroupMBInfo;
import com.dorlatra.qmnetbar.bean.ReceiveAdressBean;
import com.dorlatra.qmnetbar.contract.CommitGroupView;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.CommitGroupPresenter;
import com.dorlatra.qmnetbar.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 提交拼团订单。带 extra "id"（及 "title"、"price"）时参加该拼团，否则按第一个可发起的套餐开团。
 * 订单寄往收货地址；没有地址时先去填写。成功后刷新两个拼团列表。
 */
public class CommitGroupActivity extends BaseActivity<CommitGroupPresenter> implements CommitGroupView, View.OnClickListener {
    private TextView tvTitle, tvPrice, tvAdress;
    /**
     * groupId comes from the intent when joining, and mbId from showGroupInfo. initViews requests
     * group info only when no id was passed, and commit sends an empty string for whichever of the
     * two is null.
     */
    private String groupId, mbId;
    private ReceiveAdressBean adress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_commit_group;
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        ActivityFragmentComponent.builder().activityComponent(activityComponent).build().injectCommitGroupActivity(this);
    }

    @Override
    public void setupToolbar() {
        toolbar.setTitle("提交订单");
        toolbar.setNavigationIcon(R.mipmap.back);
    }

    @Override
    public void initViews() {
        tvTitle = findViewById(R.id.tv_title);
        tvPrice = findViewById(R.id.tv_price);
        tvAdress = findViewById(R.id.tv_adress);
        findViewById(R.id.tv_adress).setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
        groupId = getIntent().getStringExtra("id");
        if (groupId == null) {
            presenter.loadGroupInfo();
        } else {
            // A missing price extra falls back to 0, which is shown as ¥0.00.
            showGroup(getIntent().getStringExtra("title"), getIntent().getIntExtra("price", 0));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadAdress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    private void showGroup(String title, int price) {
        tvTitle.setText(title);
        // Prices are whole hundredths: 1990 is shown as ¥19.90.
        tvPrice.setText(String.format("¥%.2f", price / 100f));
    }

    @Override
    public void showGroupInfo(GroupMBInfo info) {
        // An empty or missing list leaves the title, price and mbId unset, so a later commit sends
        // two empty ids.
        if (info.getGroupList() != null && !info.getGroupList().isEmpty()) {
            GroupMBInfo.GroupMB mb = info.getGroupList().get(0);
            mbId = mb.getId();
            showGroup(mb.getTitle(), mb.getPrice());
        }
    }

    @Override
    public void showAdress(ReceiveAdressBean adress) {
        // An address without a name counts as none, so onClick sends the user to
        // AdressManagerActivity instead of committing.
        this.adress = TextUtils.isEmpty(adress.getName()) ? null : adress;
        tvAdress.setText(this.adress == null ? "请填写收货地址" : adress.getName() + "  " + adress.getPhone()
                + "\n" + adress.getAddUress() + adress.getDoorPlate());
    }

    @Override
    public void onCommitResult(Common result) {
        ToastUtils.show(result.getMessage());
        if (result.getSuccess() == 1) {
            EventBus.getDefault().post("REFRESH_GROUP_SALE_LIST");
            finish();
        }
    }

    @Override
    public void onLoadFailed() {
        ToastUtils.show(getString(R.string.error_server_failed));
    }

    @Override
    public void onClick(View view) {
        // With no address, a commit tap shows the toast and then falls through to open
        // AdressManagerActivity, the same screen that a tap on the address row opens.
        if (view.getId() == R.id.btn_commit && adress != null) {
            presenter.commit(groupId == null ? "" : groupId, mbId == null ? "" : mbId);
            return;
        }
        if (view.getId() == R.id.btn_commit) {
            ToastUtils.show("请先填写收货地址");
        }
        startActivity(new Intent(this, AdressManagerActivity.class));
    }
}
