/*
 * Holds group-sale entries, which are cleared and appended page by page, and renders each into
 * item_group_sale; an extra footer row from item_list_footer can follow them. View type 0 is an
 * entry and 1 is the footer. The type is decided only by position against the entry count, so the
 * footer is never bound to an entry.
 */
package com.dorlatra.qmnetbar.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.bean.GroupSaleList;
import com.dorlatra.qmnetbar.ui.activity.GroupSaleDetailActivity;
import com.dorlatra.qmnetbar.ui.activity.MyGroupSaleDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团列表的条目，可带一行页脚。点一个拼团打开它的详情：已参加的打开“我的拼团”详情。
 */
public class GroupSaleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<GroupSaleList.GroupInfo> items = new ArrayList<>();
    private boolean showFooter;

    /** Status 0 进行中、1 成功、2 失败。 */
    public static String statusText(int status) {
        // Any value other than 1 or 2, including unknown ones, shows the in-progress text.
        return status == 1 ? "拼团成功" : status == 2 ? "拼团失败" : "拼团中";
    }

    public GroupSaleListAdapter(Context context) {
        this.context = context;
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<GroupSaleList.GroupInfo> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The footer counts only when it was requested and there is at least one entry. With 10
        // entries and showFooter true the count is 11; with 0 entries it stays 0.
        return items.size() + (showFooter && !items.isEmpty() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.item_group_sale : R.layout.item_list_footer;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer position has nothing to fill.
        if (position >= items.size()) {
            return;
        }
        final GroupSaleList.GroupInfo item = items.get(position);
        View view = holder.itemView;
        // The price is divided by 100 and shown with two decimals, so 1990 becomes ¥19.90. The
        // count reads joined over needed, such as 3/5人.
        Glide.with(context).load(item.getIconUrl()).into((ImageView) view.findViewById(R.id.iv_icon));
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.tv_price)).setText(String.format("¥%.2f", item.getPrice() / 100f));
        ((TextView) view.findViewById(R.id.tv_count)).setText(item.getJoinCount() + "/" + item.getNeedCount() + "人");
        ((TextView) view.findViewById(R.id.tv_status)).setText(statusText(item.getStatus()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A joined group (hasJoined 1) opens the my-group detail, and any other value
                // opens the general detail. Both receive the group id under the extra key id.
                Class<?> detail = item.getHasJoined() == 1 ? MyGroupSaleDetailActivity.class : GroupSaleDetailActivity.class;
                context.startActivity(new Intent(context, detail).putExtra("id", item.getId()));
            }
        });
    }
}
