/*
 * Subclasses supply a layout and a bind method. This class keeps the items, creates plain holders
 * from getLayoutId and hands each bound view with its item to bind.
 */
package com.dorlatra.qmnetbar.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表的条目：每页追加到末尾，刷新时先清空。子类给出条目的布局和填写方法。
 */
public abstract class ItemListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context context;
    private final List<T> datas = new ArrayList<>();

    ItemListAdapter(Context context) {
        this.context = context;
    }

    /**
     * getItemViewType is not overridden, so viewType is always 0 here.
     */
    abstract int getLayoutId(int viewType);

    abstract void bind(View view, T item, int position);

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * A null page adds nothing but still notifies, so a refresh that brings no data still redraws
     * the cleared list.
     */
    public void addDatas(List<T> list) {
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * The position must be within the current list, because it reads the backing list directly.
     */
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, datas.get(position), position);
    }
}
