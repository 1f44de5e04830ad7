/*
 * Paged list of group sales filtered by groupType, loaded by MyGroupSaleListPresenter into a
 * GroupSaleListAdapter. initData attaches the presenter, sets up the adapter and calls onRefresh
 * for page 0; loadNextPage requests the current page. setGroupType, or the string
 * "REFRESH_GROUP_SALE_LIST" posted on EventBus, reloads the list. Results return through showList,
 * complete and showError. The fragment registers with EventBus in onCreateView and, after
 * detaching the presenter, unregisters in onDestroyView.
 */
package com.dorlatra.qmnetbar.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseRVFragment;
import com.dorlatra.qmnetbar.bean.GroupSaleList;
import com.dorlatra.qmnetbar.contract.GroupSaleListView;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.MyGroupSaleListPresenter;
import com.dorlatra.qmnetbar.ui.adapter.GroupSaleListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGroupSaleListFragment extends BaseRVFragment<MyGroupSaleListPresenter, GroupSaleListAdapter> implements GroupSaleListView {

    @Bind(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;
    @Bind(R.id.tvEmptyView)
    TextView tvEmptyView;

    // Implemented by the hosting activity to switch its tab.
    public interface TabSelector {
        void selectTab(int index);
    }

    /**
     * Passed to the presenter as a decimal string, so 2 is sent as "2".
     */
    int groupType = 0;

    @Override
    protected void injectComponent(ActivityComponent mActivityComponent) {
        ActivityFragmentComponent.ComponentBuilder builder = ActivityFragmentComponent.builder();
        builder.activityComponent(mActivityComponent);
        builder.build().injectMyGroupSaleListFragment(this);
    }

    @Override
    public String getTitle() { return null; }

    // Reloads the list when a refresh event is posted.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(String event) {
        if ("REFRESH_GROUP_SALE_LIST".equals(event)) {
            // Runs all of initData, so the presenter is attached again and the adapter set up
            // again before the refresh.
            initData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void initViews() { }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_group_sale_list;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getGroupSaleList(0, limit, groupType + "");
    }

    /**
     * The host activity must implement TabSelector or the cast throws; the tap always passes index
     * 0.
     */
    @OnClick(R.id.tv_go_group_sale)
    public void onViewClicked() {
        ((TabSelector) getActivity()).selectTab(0);
    }

    @Override
    public void initData() {
        mPresenter.attachView(this);
        initAdapter(GroupSaleListAdapter.class, true, true, 1);
        mAdapter.setShowFooter(true);
        mRecyclerView.setLoadMoreEnabled(true);
        onRefresh();
    }

    @Override
    public void showList(GroupSaleList groupSaleList, boolean isRefresh) {
        if (isRefresh) {
            // A refresh resets page to 0; once a non-null list is added, page becomes 1, so
            // loadNextPage asks for page 1.
            page = 0;
            mAdapter.clearData();
        }
        // The empty view appears only for a null or empty first page; any later result hides it.
        if (isRefresh && (groupSaleList == null || groupSaleList.getGroupInfoList() == null || groupSaleList.getGroupInfoList().size() == 0)) {
            rl_empty_view.setVisibility(View.VISIBLE);
            tvEmptyView.setText("无更多数据");
        } else {
            rl_empty_view.setVisibility(View.GONE);
        }

        // A null result stops here without advancing page, so the next loadNextPage requests the
        // same page again.
        if (groupSaleList == null || groupSaleList.getGroupInfoList() == null) return;

        mAdapter.addItems(groupSaleList.getGroupInfoList());
        page++;
    }

    /**
     * Changes the filter and requests page 0 of the new type right away.
     */
    public void setGroupType(int type) {
        groupType = type;
        onRefresh();
    }

    @Override
    public void complete() {
        mRecyclerView.stopRefresh();
    }

    @Override
    public void showError() {
        loadError();
        // With nothing loaded since the last refresh, the rows are cleared and the retry text is
        // shown; a failure on a later page keeps the rows.
        if (page == 0) {
            rl_empty_view.setVisibility(View.VISIBLE);
            tvEmptyView.setText("网络错误，点击重试");
            mAdapter.clearData();
        }
        mRecyclerView.stopRefresh();
    }

    @Override
    public void loadNextPage() {
        mPresenter.getGroupSaleList(page, limit, groupType + "");
    }
}
