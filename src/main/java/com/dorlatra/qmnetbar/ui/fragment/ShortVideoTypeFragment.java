package com.dorlatra.qmnetbar.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseRVFragment;
import com.dorlatra.qmnetbar.bean.HistoryShortVideoBean;
import com.dorlatra.qmnetbar.contract.ShortVideoTypeView;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.ShortVideoHistoryPresenter;
import com.dorlatra.qmnetbar.ui.adapter.ShortVideoHistoryAdapter;

import java.util.List;

/**
 * Paged list of short-video history entries of one type, shown through BaseRVFragment's
 * RecyclerView. initData reads the type from the arguments, sets up the adapter and calls
 * onRefresh for page 0; loadNextPage requests the current page. The presenter answers through
 * showList, complete and showError, which keep page, the adapter rows and the empty view
 * consistent.
 */
public class ShortVideoTypeFragment extends BaseRVFragment<ShortVideoHistoryPresenter, ShortVideoHistoryAdapter> implements ShortVideoTypeView {

    /**
     * Passed to every presenter request; it is set from the "serializable" argument in initData.
     */
    int type = 0;
    @Bind(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;
    @Bind(R.id.tvEmptyView)
    TextView tvEmptyView;

    @Override
    protected void injectComponent(ActivityComponent mActivityComponent) {
        ActivityFragmentComponent.ComponentBuilder builder = ActivityFragmentComponent.builder();
        builder.activityComponent(mActivityComponent);
        builder.build().injectShortVideoTypeFragment(this);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        // Reuses the message list layout, which supplies the rl_empty_view and tvEmptyView ids
        // bound here.
        return R.layout.fragment_message;
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getShortVideoList(type, 0, limit);
    }

    // Tapping the empty view reloads the first page.
    @OnClick(R.id.rl_empty_view)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_empty_view) {
            mPresenter.getShortVideoList(type, 0, limit);
            // Hidden right away; showList or showError shows it again if the reload is empty or
            // fails.
            rl_empty_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // The arguments must hold an Integer under "serializable", or the unboxing cast fails.
        type = (int) getArguments().get("serializable");
        initAdapter(ShortVideoHistoryAdapter.class, true, true, 1);
        mRecyclerView.setLoadMoreEnabled(true);
        onRefresh();
    }

    @Override
    public void showList(List<HistoryShortVideoBean.ShortVideo> data, boolean isRefresh) {
        if (isRefresh) {
            // A refresh resets page to 0 and it is incremented below, so after the first page
            // arrives page is 1 and loadNextPage asks for page 1.
            page = 0;
            mAdapter.clear();
        }
        // The empty view appears only for an empty first page; an empty later page hides it and
        // keeps the rows.
        if (isRefresh && (data == null || data.size() == 0)) {
            rl_empty_view.setVisibility(View.VISIBLE);
            tvEmptyView.setText("无更多数据");
        } else {
            rl_empty_view.setVisibility(View.GONE);
        }
        mAdapter.addDatas(data);
        // Advances even when data is empty, so page counts delivered pages, not rows.
        page++;
    }

    @Override
    public void complete() {
        mRecyclerView.stopRefresh();
    }

    @Override
    public void showError() {
        loadError();
        // page 0 means nothing has loaded since the last refresh, so the rows are cleared and the
        // retry text is shown.
        if (page == 0) {
            rl_empty_view.setVisibility(View.VISIBLE);
            tvEmptyView.setText("网络错误，点击重试");
            mAdapter.clear();
        }
        mRecyclerView.stopRefresh();
    }

    @Override
    public void loadNextPage() {
        mPresenter.getShortVideoList(type, page, limit);
    }
}
