/*
 * Pages the user's apprentices into Invitation2Adapter and shows their total tribute in tv_total.
 * onRefresh requests page 0 and loadNextPage requests the current counter. showList resets or
 * appends and then advances the counter, and the empty view doubles as a retry button.
 */
package com.dorlatra.qmnetbar.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseRVFragment;
import com.dorlatra.qmnetbar.bean.Invitation2Bean;
import com.dorlatra.qmnetbar.contract.Invitation2View;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.Invitation2Presenter;
import com.dorlatra.qmnetbar.ui.adapter.Invitation2Adapter;

/**
 * 我的师徒：徒弟分页列表与累计进贡的魔币。
 */
public class InvitationFragment2 extends BaseRVFragment<Invitation2Presenter, Invitation2Adapter> implements Invitation2View {
    TextView tv_total;
    View rl_empty_view;
    TextView tvEmptyView;

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        ActivityFragmentComponent.builder().activityComponent(activityComponent).build().injectInvitationFragment2(this);
    }

    @Override
    public String getTitle() {
        return "我的师徒";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invitation2;
    }

    @Override
    public void initViews() {
        tv_total = getView().findViewById(R.id.tv_total);
        rl_empty_view = getView().findViewById(R.id.rl_empty_view);
        tvEmptyView = getView().findViewById(R.id.tvEmptyView);
        rl_empty_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_empty_view.setVisibility(View.GONE);
                onRefresh();
            }
        });
    }

    @Override
    public void initData() {
        initAdapter(Invitation2Adapter.class, true, true, 1);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The first request always uses page 0; the counter is reset only when the answer arrives
        // in showList.
        mPresenter.getApprentices(0, limit);
    }

    @Override
    public void loadNextPage() {
        mPresenter.getApprentices(page, limit);
    }

    @Override
    public void showList(Invitation2Bean data, boolean isRefresh) {
        if (isRefresh) {
            page = 0;
            mAdapter.clear();
            // The total is set only on a refresh, so later pages leave it at the value the first
            // page reported.
            tv_total.setText("徒弟累计为你进贡 " + data.getTotalCoins() + " 魔币");
        }
        // A missing or empty list on a refresh shows the invite prompt. On a later page it only
        // hides the empty view, and addDatas ignores a null list.
        boolean empty = data.getApprenticeList() == null || data.getApprenticeList().isEmpty();
        if (isRefresh && empty) {
            rl_empty_view.setVisibility(View.VISIBLE);
            tvEmptyView.setText("还没有徒弟，快去邀请好友吧");
        } else {
            rl_empty_view.setVisibility(View.GONE);
        }
        mAdapter.addDatas(data.getApprenticeList());
        // The counter advances even when the page was empty, so after a refresh it is 1 and the
        // next loadNextPage asks for page 1.
        page++;
    }

    @Override
    public void complete() {
        mRecyclerView.stopRefresh();
    }

    @Override
    public void showError() {
        loadError();
        // A failure is shown as a retry view only while no page has loaded yet; later failures
        // only go through loadError.
        if (page == 0) {
            rl_empty_view.setVisibility(View.VISIBLE);
            tvEmptyView.setText("网络错误，点击重试");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
    }
}
