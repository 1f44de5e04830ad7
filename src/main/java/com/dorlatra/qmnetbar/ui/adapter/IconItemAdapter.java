/*
 * Base for the game grids: subclasses only implement bind, using show to fill a cell and
 * launchOnClick to make a tap start a cloud PC. setData replaces the list, onCreateViewHolder
 * inflates one shared cell layout, and onBindViewHolder resets the click before it delegates to
 * bind.
 */
package com.dorlatra.qmnetbar.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.ui.activity.LoginActivity;
import com.dorlatra.qmnetbar.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The game adapters' common part: a list of items, each shown as an icon and a name in a cell of
 * itemSize pixels (0 keeps the layout's size).
 */
abstract class IconItemAdapter<T> extends RecyclerView.Adapter<IconItemAdapter.Holder> {
    final Context context;
    final int itemSize;
    /**
     * The adapter's own list. setData clears and refills it rather than keeping the caller's list.
     */
    final List<T> items = new ArrayList<>();

    IconItemAdapter(Context context, int itemSize) {
        this.context = context;
        this.itemSize = itemSize;
    }

    public void setData(List<? extends T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_game_app, parent, false);
        // A positive itemSize forces a square cell, such as 200 by 200 pixels for 200. A value of
        // 0 or less keeps the layout's own size.
        if (itemSize > 0) {
            view.setLayoutParams(new RecyclerView.LayoutParams(itemSize, itemSize));
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Holders are recycled. Without this, a cell rebound to a row that sets no listener, such
        // as a desk title, would still launch the previous item.
        holder.itemView.setOnClickListener(null);
        bind(holder, items.get(position), position);
    }

    abstract void bind(Holder holder, T item, int position);

    void show(Holder holder, String iconUrl, String name) {
        // A null URL hides the icon. A non-null one makes it visible again, in case a recycled
        // holder had hidden it.
        holder.icon.setVisibility(iconUrl == null ? View.GONE : View.VISIBLE);
        if (iconUrl != null) {
            Glide.with(context).load(iconUrl).placeholder(R.color.img_default).into(holder.icon);
        }
        holder.name.setText(name);
    }

    /**
     * A tap on the item starts the cloud PC of that configuration (0 standard, 1 senior, 2 free);
     * a logged-out user goes to login instead.
     */
    void launchOnClick(Holder holder, final int productConfig, final String name) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check runs when the cell is tapped, so a user who logs in after the
                // grid was bound can launch without the grid being bound again.
                if (!AppUtils.isUserLoggedIn()) {
                    AppUtils.startActivity(context, LoginActivity.class);
                    return;
                }
                AppUtils.startCloudPcWithCoins(context, productConfig, name);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            name = view.findViewById(R.id.tv_name);
        }
    }
}
