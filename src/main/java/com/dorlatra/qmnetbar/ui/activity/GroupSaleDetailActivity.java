/*
 * Shows one group-buy and lets the user join it. onResume requests the detail for the intent's id,
 * and showDetail fills the views and keeps the group for onViewClicked. The join branch opens
 * LoginActivity while no user is logged in. Otherwise it opens CommitGroupActivity with the id,
 * title and price extras that CommitGroupActivity's initViews reads, where the price is formatted
 * in the same hundredths.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseActivity;
import com.dorlatra.qmnetbar.bean.GroupSaleDetail;
import com.dorlatra.qmnetbar.bean.GroupSaleList;
import com.dorlatra.qmnetbar.contract.GroupSaleDetailView;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.GroupSaleDetailPresenter;
import com.dorlatra.qmnetbar.ui.adapter.GroupSaleListAdapter;
import com.dorlatra.qmnetbar.utils.AppUtils;
import com.dorlatra.qmnetbar.utils.ToastUtils;

/**
 * 拼团详情（extra "id"）。每次回到本页都重新读取，登录或参团后即显示新的状态；参团先登录，再去提交订单。
 */
public class GroupSaleDetailActivity extends BaseActivity<GroupSaleDetailPresenter> implements GroupSaleDetailView {
    ImageView iv_icon;
    TextView tv_title;
    TextView tv_price;
    TextView tv_count;
    TextView tv_status;
    TextView tv_end_time;
    TextView tv_members;
    TextView tv_join;
    View tv_adress;
    /**
     * showDetail sets this field and the join branch reads it. It stays null until a detail with a
     * group arrives, and a reply without one resets it to null.
     */
    GroupSaleList.GroupInfo group;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_sale_detail;
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        ActivityFragmentComponent.builder().activityComponent(activityComponent).build().injectGroupSaleDetailActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadDetail(getIntent().getStringExtra("id"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showDetail(GroupSaleDetail detail) {
        group = detail.getGroup();
        // A reply without a group only shows its message and leaves the views from any earlier
        // load as they were.
        if (group == null) {
            ToastUtils.show(detail.getMessage());
            return;
        }
        Glide.with(this).load(group.getIconUrl()).into(iv_icon);
        tv_title.setText(group.getTitle());
        tv_price.setText(String.format("¥%.2f", group.getPrice() / 100f));
        // For example, joinCount 3 and needCount 5 give 已参团 3/5 人.
        tv_count.setText("已参团 " + group.getJoinCount() + "/" + group.getNeedCount() + " 人");
        tv_status.setText(GroupSaleListAdapter.statusText(group.getStatus()));
        tv_end_time.setText("截止时间：" + group.getEndTime());
        StringBuilder members = new StringBuilder("参团成员：");
        if (detail.getMembers() != null) {
            for (GroupSaleDetail.Member member : detail.getMembers()) {
                // Each nickname is followed by a space, so the text ends with a trailing space;
                // with no members list, only the prefix is shown.
                members.append(member.getNickName()).append(' ');
            }
        }
        tv_members.setText(members);
        boolean joined = detail.getHasJoined() == 1;
        // Once a detail has loaded, the button is enabled only when the user has not joined and
        // the status is 0; a disabled view gets no clicks.
        tv_join.setEnabled(!joined && group.getStatus() == 0);
        tv_join.setText(joined ? "已参团" : group.getStatus() == 0 ? "立即参团" : "拼团已结束");
    }

    @Override
    public void onLoadFailed() {
        ToastUtils.show(getString(R.string.error_server_failed));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_join:
                // The group check keeps a tap before the first successful load from opening an
                // order with no data.
                if (!AppUtils.isUserLoggedIn()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else if (group != null) {
                    startActivity(new Intent(this, CommitGroupActivity.class).putExtra("id", group.getId())
                            .putExtra("title", group.getTitle()).putExtra("price", group.getPrice()));
                }
                break;
            case R.id.tv_adress:
                startActivity(new Intent(this, AdressManagerActivity.class));
                break;
        }
    }
}
