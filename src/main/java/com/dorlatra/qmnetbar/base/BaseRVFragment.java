/*
 * Fragment base for a single paged list. Once the view is bound, a subclass calls initAdapter, and
 * from then on the widget's pull-down and end-of-list callbacks arrive at onRefresh and
 * onLoadMore, with onLoadMore forwarded to loadNextPage. page and limit are state the subclass
 * owns and advances, and loadError ends the indicator after a failed request.
 */
package com.dorlatra.qmnetbar.base;

import android.support.v7.widget.RecyclerView;

import com.dorlatra.qmnetbar.view.widget.PagedRecyclerView;

/**
 * A fragment showing one paged list in R.id.recyclerview. A pull down calls onRefresh, reaching
 * the end calls loadNextPage; the subclass asks for page 0 or `page`, `limit` items each.
 */
public abstract class BaseRVFragment<P, A extends RecyclerView.Adapter> extends MvpFragment<P>
        implements PagedRecyclerView.RefreshListener, PagedRecyclerView.LoadListener {
    /**
     * Filled by BaseRVFragment$$ViewBinder during onCreateView and cleared on unbind, so
     * initAdapter must run after the view exists.
     */
    protected PagedRecyclerView mRecyclerView;
    protected A mAdapter;
    /**
     * Starts at 0 and is never changed here; the subclass resets it on refresh and advances it
     * after each page it loads.
     */
    protected int page = 0;
    protected int limit = 10;

    /**
     * Builds mAdapter from its class (through a (Context) constructor) and shows it in `columns`
     * columns, with pull-to-refresh and load-more as asked.
     */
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

    /**
     * Ends the waiting refresh or page request after a failure, so that the user can ask again.
     */
    public void loadError() {
        mRecyclerView.stopRefresh();
    }
}
