/*
 * A RecyclerView with pull-to-refresh done in dispatchTouchEvent and load-more done in a scroll
 * listener. The refreshing and loading flags block new requests until the owner calls stopRefresh,
 * and a running refresh also blocks load-more. setup builds the adapter and layout manager and
 * turns both features on or off. scrollEnabled blocks only the list's own scrolling.
 */
package com.dorlatra.qmnetbar.view.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of the paged screens. Pulled down from its top it asks for a refresh; scrolled to its
 * last item it asks for the next page. Either request waits for stopRefresh before another starts.
 */
public class PagedRecyclerView extends RecyclerView {
    public interface RefreshListener {
        void onRefresh();
    }

    public interface LoadListener {
        void onLoadMore();
    }

    private final List<LoadListener> loadListeners = new ArrayList<>();
    private RefreshListener refreshListener;
    private boolean refreshEnabled, loadMoreEnabled, scrollEnabled = true, refreshing, loading;
    /**
     * -1 means no pull is being tracked; otherwise it holds the raw Y where a pull from the top
     * began.
     */
    private float pullStartY = -1;

    public PagedRecyclerView(Context context) {
        this(context, null);
    }

    public PagedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LayoutManager manager = getLayoutManager();
                // Only downward scrolls with the last item visible count. GridLayoutManager also
                // passes the instanceof check, because it extends LinearLayoutManager.
                if (dy > 0 && loadMoreEnabled && !loading && !refreshing && manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                    // Set before calling out, so scrolls that happen during the callbacks don't
                    // ask again.
                    loading = true;
                    // Iterates over a copy, so a listener may add listeners while it is being
                    // called.
                    for (LoadListener listener : new ArrayList<>(loadListeners)) {
                        listener.onLoadMore();
                    }
                }
            }
        });
    }

    /**
     * Builds an adapter of the given class through its (Context) constructor and shows it in
     * `columns` columns (a plain list for 1).
     */
    public <A extends Adapter> A setup(Class<A> adapterClass, boolean refresh, boolean loadMore, int columns) {
        A adapter;
        try {
            // Needs a public constructor taking a Context; any reflection failure becomes an
            // IllegalArgumentException.
            adapter = adapterClass.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(adapterClass.getName() + " needs a public (Context) constructor", e);
        }
        // A columns value of 1 or less gives a plain vertical list.
        setLayoutManager(columns > 1 ? new GridLayoutManager(getContext(), columns) : new LinearLayoutManager(getContext()));
        setAdapter(adapter);
        refreshEnabled = refresh;
        loadMoreEnabled = loadMore;
        return adapter;
    }

    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public void addLoadListener(LoadListener listener) {
        // Duplicates by equals are ignored, so one listener is never called twice for the same
        // page.
        if (!loadListeners.contains(listener)) {
            loadListeners.add(listener);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    /**
     * Ends the running refresh or page request, so that the next pull or scroll asks again.
     */
    public void stopRefresh() {
        refreshing = false;
        // Must be called after every request finishes, or neither refresh nor paging fires again.
        loading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (refreshEnabled && !refreshing) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // A down-press starts a pull only when the list cannot scroll further up, that is,
                // when it sits at its top.
                pullStartY = canScrollVertically(-1) ? -1 : event.getRawY();
            } else if (pullStartY >= 0 && action == MotionEvent.ACTION_MOVE) {
                // The list follows half the finger distance and never moves upward: dragging 300
                // px moves it 150 px.
                setTranslationY(Math.max(0, (event.getRawY() - pullStartY) / 2));
            } else if (pullStartY >= 0 && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                boolean pulled = action == MotionEvent.ACTION_UP
                        && getTranslationY() >= 48 * getResources().getDisplayMetrics().density;
                // Reset on both UP and CANCEL, and CANCEL never triggers a refresh.
                setTranslationY(0);
                pullStartY = -1;
                if (pulled && refreshListener != null) {
                    refreshing = true;
                    refreshListener.onRefresh();
                }
            }
        }
        // The event always reaches RecyclerView too, so normal scrolling still works during a
        // pull.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Disabling scroll leaves the pull handling in dispatchTouchEvent running.
        return scrollEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollEnabled && super.onTouchEvent(event);
    }
}
