/*
 * Shows the coin records as a paged list. setupContent wires the empty view, sets up the adapter
 * and starts a refresh. onRefresh asks the presenter for page 0 and loadNextPage asks for the
 * current page. The presenter answers through showList, showError and complete. The page counter
 * holds the number of pages already shown, so it resets when refresh data arrives and advances
 * after every delivered page.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseRVActivity;
import com.dorlatra.qmnetbar.bean.CoinDetail;
import com.dorlatra.qmnetbar.contract.CoinDetailView;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.CoinDetailPresenter;
import com.dorlatra.qmnetbar.ui.adapter.CoinDetailAdapter;

import java.util.List;

/**
 * 魔币明细：收支记录分页列表，下拉刷新，到底加载下一页。
 */
public class CoinsDetailActivity extends BaseRVActivity<CoinDetailPresenter, CoinDetailAdapter> implements CoinDetailView {
    View rl_empty_view;
    TextView tvEmptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coins_detail;
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        ActivityFragmentComponent.builder().activityComponent(activityComponent).build().injectCoinsDetailActivity(this);
    }

    @Override
    public void setupToolbar() {
        toolbar.setTitle("魔币明细");
        toolbar.setNavigationIcon(R.mipmap.back);
    }

    @Override
    public void setupContent() {
        rl_empty_view = findViewById(R.id.rl_empty_view);
        tvEmptyView = findViewById(R.id.tvEmptyView);
        rl_empty_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view hides it and reloads page 0, which is the retry path
                // after a failed first load.
                rl_empty_view.setVisibility(View.GONE);
                onRefresh();
            }
        });
        initAdapter(CoinDetailAdapter.class, true, true, 1);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.getCoinDetail(0, limit);
    }

    @Override
    public void loadNextPage() {
        presenter.getCoinDetail(page, limit);
    }

    @Override
    public void showList(List<CoinDetail.Record> data, boolean isRefresh) {
        if (isRefresh) {
            // For example, a refresh sets page to 0 and showList then raises it to 1, so the next
            // loadNextPage requests page 1 and raises it to 2.
            page = 0;
            mAdapter.clear();
        }
        if (isRefresh && (data == null || data.isEmpty())) {
            rl_empty_view.setVisibility(View.VISIBLE);
            tvEmptyView.setText("暂无魔币记录");
        } else {
            rl_empty_view.setVisibility(View.GONE);
        }
        mAdapter.addDatas(data);
        page++;
    }

    @Override
    public void complete() {
        mRecyclerView.stopRefresh();
    }

    @Override
    public void showError() {
        loadError();
        // page stays 0 only while no page has arrived, so the retry view covers just a failed
        // first load; a failed later page leaves the list in place.
        if (page == 0) {
            rl_empty_view.setVisibility(View.VISIBLE);
            tvEmptyView.setText("网络错误，点击重试");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
