/*
 * Activity counterpart of BaseRVFragment: it grabs the PagedRecyclerView as soon as the layout is
 * set, so initAdapter works in any hook that onCreate runs afterwards. The list widget calls back
 * onRefresh and onLoadMore; load-more is forwarded to loadNextPage, and loadError stops the
 * refresh indicator.
 */
package com.dorlatra.qmnetbar.base;

import android.support.v7.widget.RecyclerView;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.view.widget.PagedRecyclerView;

/**
 * An activity showing one paged list in R.id.recyclerview, with the members of BaseRVFragment.
 */
public abstract class BaseRVActivity<P, A extends RecyclerView.Adapter> extends BaseActivity<P>
        implements PagedRecyclerView.RefreshListener, PagedRecyclerView.LoadListener {
    protected PagedRecyclerView mRecyclerView;
    protected A mAdapter;
    protected int page = 0;
    protected int limit = 10;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Looked up right after inflation so the list exists before any hook runs; it is null when
        // the layout has no R.id.recyclerview.
        mRecyclerView = (PagedRecyclerView) findViewById(R.id.recyclerview);
    }

    protected void initAdapter(Class<A> adapterClass, boolean refresh, boolean loadMore, int columns) {
        mAdapter = mRecyclerView.setup(adapterClass, refresh, loadMore, columns);
        mRecyclerView.setRefreshListener(this);
        mRecyclerView.addLoadListener(this);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        loadNextPage();
    }

    public void loadNextPage() {
    }

    public void loadError() {
        mRecyclerView.stopRefresh();
    }
}
