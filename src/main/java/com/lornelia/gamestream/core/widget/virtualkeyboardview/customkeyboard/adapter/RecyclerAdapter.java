/*
 * Base for list adapters that own their RecyclerView. It sets the layout manager and item spacing
 * on that view and keeps the tap listener for subclasses to call.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A RecyclerView adapter that lays out its own list and reports item taps. */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onClick(View v, int pos);
    }

    protected final RecyclerView recyclerView;
    protected final OnItemClickListener listener;

    protected RecyclerAdapter(RecyclerView recyclerView, OnItemClickListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    public void setUseGridLayoutManager(boolean grid, int spanCount) {
        // Replaces any earlier layout manager; spanCount is used only for the grid.
        recyclerView.setLayoutManager(grid ? new GridLayoutManager(recyclerView.getContext(), spanCount)
                : new LinearLayoutManager(recyclerView.getContext()));
    }

    /** Space of dp around each item. */
    public void setDivider(int dp) {
        final int px = (int) (dp * recyclerView.getResources().getDisplayMetrics().density);
        // Each call adds another decoration, and the offsets of several decorations add up, so
        // call this once.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every side gets the same px, so two neighbouring items end up 2 × px apart.
                outRect.set(px, px, px, px);
            }
        });
    }
}
