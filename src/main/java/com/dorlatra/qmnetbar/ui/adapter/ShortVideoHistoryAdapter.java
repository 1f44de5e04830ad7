package com.dorlatra.qmnetbar.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.bean.HistoryShortVideoBean;
import com.dorlatra.qmnetbar.ui.activity.VideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已提交的短视频。点一条在播放页播放它。
 */
public class ShortVideoHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final String[] STATUS = {"审核中", "已通过", "未通过"};
    private final Context context;
    private final List<HistoryShortVideoBean.ShortVideo> items = new ArrayList<>();

    public ShortVideoHistoryAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addDatas(List<HistoryShortVideoBean.ShortVideo> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_short_video_history, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HistoryShortVideoBean.ShortVideo item = items.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.tv_url)).setText(item.getUrl());
        ((TextView) view.findViewById(R.id.tv_time)).setText(item.getTime());
        String status = STATUS[item.getStatus() % STATUS.length];
        ((TextView) view.findViewById(R.id.tv_status)).setText(item.getStatus() == 1 ? status + " +" + item.getCoins() + "魔币" : status);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, VideoPlayActivity.class)
                        .putExtra("title", item.getTitle())
                        .putExtra("video_url", item.getUrl()));
            }
        });
    }
}
