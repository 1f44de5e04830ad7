/*
 * Fills item_short_video_history rows for ItemListAdapter's paged list, and a tap on a row opens
 * VideoPlayActivity with that row's title and URL.
 */
package com.dorlatra.qmnetbar.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.bean.HistoryShortVideoBean;
import com.dorlatra.qmnetbar.ui.activity.VideoPlayActivity;

/**
 * 已提交的短视频。点一条在播放页播放它。
 */
public class ShortVideoHistoryAdapter extends ItemListAdapter<HistoryShortVideoBean.ShortVideo> {
    /**
     * Status texts indexed by status: 0 under review, 1 passed, 2 rejected.
     */
    static final String[] STATUS = {"审核中", "已通过", "未通过"};

    public ShortVideoHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    int getLayoutId(int viewType) {
        return R.layout.item_short_video_history;
    }

    @Override
    void bind(View view, final HistoryShortVideoBean.ShortVideo item, int position) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.tv_url)).setText(item.getUrl());
        ((TextView) view.findViewById(R.id.tv_time)).setText(item.getTime());
        // The remainder keeps the index within the array for non-negative statuses, so a status of
        // 3 shows the first text. Only a status of exactly 1 adds the earned coins, such as 已通过
        // +50魔币.
        String status = STATUS[item.getStatus() % STATUS.length];
        ((TextView) view.findViewById(R.id.tv_status)).setText(item.getStatus() == 1 ? status + " +" + item.getCoins() + "魔币" : status);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row's title and URL under the keys title and video_url.
                context.startActivity(new Intent(context, VideoPlayActivity.class)
                        .putExtra("title", item.getTitle())
                        .putExtra("video_url", item.getUrl()));
            }
        });
    }
}
