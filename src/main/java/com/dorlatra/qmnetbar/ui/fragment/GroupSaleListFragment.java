package com.dorlatra.qmnetbar.ui.fragment;

import android.os.Bundle;
import android.text.Html;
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
import com.dorlatra.qmnetbar.presenter.GroupSaleListPresenter;
import com.dorlatra.qmnetbar.ui.adapter.GroupSaleListAdapter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 团购列表
 */

public class GroupSaleListFragment extends BaseRVFragment<GroupSaleListPresenter, GroupSaleListAdapter> implements GroupSaleListView {

    @Bind(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;
    @Bind(R.id.tvEmptyView)
    TextView tvEmptyView;
    @Bind(R.id.tv_tips)
    TextView tv_tips;


    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        ActivityFragmentComponent.ComponentBuilder builder = ActivityFragmentComponent.builder();
        builder.activityComponent(activityComponent);
        builder.build().injectGroupSaleListFragment(this);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_sale_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this fragment's own views on the view built by the base class, so they exist
        // before initViews uses them.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached once the view is gone, so later results are not delivered to
        // it.
        mPresenter.detachView();
        // Unregisters only when registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void initViews() {
        mPresenter.attachView(this);
        // Builds the adapter before load-more and the first load use it.
        initAdapter(GroupSaleListAdapter.class, true, true, 1);
        mRecyclerView.setLoadMoreEnabled(true);
        onRefresh();
    }

    @Override
    public void showList(GroupSaleList groupSaleList, boolean isRefresh) {
        // A refresh restarts the page counter and drops the old items before the new page is
        // added.
        if (isRefresh) {
            page = 0;
            mAdapter.clearData();
        }
        // The empty view appears only when a refresh returns nothing; an empty later page keeps
        // the items already shown.
        if (isRefresh && (groupSaleList == null || groupSaleList.getGroupInfoList() == null || groupSaleList.getGroupInfoList().size() == 0)) {
            rl_empty_view.setVisibility(View.VISIBLE);
            tvEmptyView.setText("无更多数据");
        } else {
            rl_empty_view.setVisibility(View.GONE);
        }
        // With no list, nothing is added and page does not advance.
        if (groupSaleList == null) return;
        String tips = groupSaleList.getTips();
        // highlight the digits of the tips text
        Pattern p = Pattern.compile("[0-9]+");
        // Wraps each run of digits in red, bold, big markup, e.g. "还差3人成团" shows "3"
        // highlighted.
        Matcher m = p.matcher(tips);
        if (m.find()) {
            tips = m.replaceAll("<font color= '#f6344c'><big><b>$0</b></big></font>");
        }
        tv_tips.setText(Html.fromHtml(tips));
        mAdapter.addItems(groupSaleList.getGroupInfoList());
        // page counts delivered pages, one per response, and is the value loadNextPage sends.
        page++;
    }

    @Override
    public void showError() {
        loadError();
        // Only an error before any page has arrived clears the list and shows the retry prompt;
        // later errors keep the loaded items.
        if (page == 0) {
            rl_empty_view.setVisibility(View.VISIBLE);
            tvEmptyView.setText("网络错误，点击重试");
            mAdapter.clearData();
        }
        mRecyclerView.stopRefresh();
    }

    @Override
    public void loadNextPage() {
        mPresenter.getGroupSaleList(page, limit);
    }

    @Override
    public void complete() {
        mRecyclerView.stopRefresh();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(String event) {
        // This event re-runs all of initViews: presenter attach, adapter setup and a fresh
        // first-page load. It is delivered on the main thread.
        if ("REFRESH_GROUP_SALE_LIST".equals(event)) {
            initViews();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh always requests from offset 0.
        mPresenter.getGroupSaleList(0, limit);
    }

    @OnClick({R.id.rl_empty_view, R.id.rl_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_empty_view:
                // Retrying from the empty view also requests from offset 0.
                mPresenter.getGroupSaleList(0, limit);
                rl_empty_view.setVisibility(View.GONE);
                break;
            case R.id.rl_top:
                mPresenter.clickTop();
                break;
        }
    }
}
