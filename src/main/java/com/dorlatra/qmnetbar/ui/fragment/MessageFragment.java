/*
 * Paged list of notify messages of one type, shown through BaseRVFragment's RecyclerView. initData
 * reads the type from the arguments, sets up the adapter and calls onRefresh, which asks the
 * presenter for page 0; loadNextPage asks for the current page. The presenter answers through
 * showList, complete or showError, which keep page, the adapter rows and the empty view
 * consistent.
 */
package com.dorlatra.qmnetbar.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseRVFragment;
import com.dorlatra.qmnetbar.bean.NotifyMessage;
import com.dorlatra.qmnetbar.contract.MessageView;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.MessagePresenter;
import com.dorlatra.qmnetbar.ui.adapter.MessageAdapter;

import java.util.List;

public class MessageFragment extends BaseRVFragment<MessagePresenter, MessageAdapter> implements MessageView {

    /**
     * Sent to the presenter with every request; it is set from the "serializable" argument in
     * initData.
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
        builder.build().injectMessageFragment(this);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getMessageList(type, 0, limit);
    }

    // Tapping the empty view reloads the first page.
    @OnClick(R.id.rl_empty_view)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_empty_view) {
            mPresenter.getMessageList(type, 0, limit);
            // The empty view is hidden at once; showList or showError shows it again if the reload
            // is empty or fails.
            rl_empty_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // The arguments must hold an Integer under "serializable", or the unboxing cast fails.
        type = (int) getArguments().get("serializable");
        initAdapter(MessageAdapter.class, true, true, 1);
        mRecyclerView.setLoadMoreEnabled(true);
        onRefresh();
    }

    @Override
    public void showList(List<NotifyMessage> data, boolean isRefresh) {
        if (isRefresh) {
            // A refresh restarts the count: page goes to 0 and is incremented below, so after the
            // first page arrives page is 1 and loadNextPage requests page 1.
            page = 0;
            mAdapter.clear();
        }
        // The empty view appears only for an empty first page; an empty later page hides it and
        // leaves the existing rows.
        if (isRefresh && (data == null || data.size() == 0)) {
            rl_empty_view.setVisibility(View.VISIBLE);
            tvEmptyView.setText("无更多数据");
        } else {
            rl_empty_view.setVisibility(View.GONE);
        }
        mAdapter.addDatas(data);
        // page counts delivered pages and advances even when data is empty.
        page++;
    }

    @Override
    public void complete() {
        mRecyclerView.stopRefresh();
    }

    @Override
    public void showError() {
        loadError();
        // page 0 means nothing has loaded since the last refresh, so the list is cleared and the
        // retry text is shown; a failure on a later page keeps the rows.
        if (page == 0) {
            rl_empty_view.setVisibility(View.VISIBLE);
            tvEmptyView.setText("网络错误，点击重试");
            mAdapter.clear();
        }
        mRecyclerView.stopRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
    }

    @Override
    public void loadNextPage() {
        mPresenter.getMessageList(type, page, limit);
    }
}
