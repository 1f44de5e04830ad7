/*
 * Binds information rows through ItemListAdapter's hooks. The showVideo switch picks, for all rows
 * at once, between a picture layout and an inline video layout, and taps go to the
 * OnItemClickListener with the row's position.
 */
package com.dorlatra.qmnetbar.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.bean.Information;
import com.dorlatra.qmnetbar.jcvideoplayer.JCVideoPlayer;
import com.dorlatra.qmnetbar.jcvideoplayer.JCVideoPlayerStandard;
import com.dorlatra.qmnetbar.utils.GlideUtil;

/**
 * 资讯列表（分类页与搜索页）：图文条目；开了视频时每条是一个列表内播放的视频（Url 为视频地址）。
 */
public class FragmentItemAdapter extends ItemListAdapter<Information> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener listener;
    private boolean showVideo;

    public FragmentItemAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type. Toggling showVideo, together with the refresh in
        // setShowVideo, makes RecyclerView inflate the other layout for every row.
        return showVideo ? 1 : 0;
    }

    @Override
    int getLayoutId(int viewType) {
        return viewType == 1 ? R.layout.item_information_video : R.layout.item_information;
    }

    @Override
    void bind(final View view, Information item, final int position) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
        if (showVideo) {
            JCVideoPlayerStandard player = view.findViewById(R.id.player);
            // In video mode the item URL is given to the player as its video source, and the
            // picture becomes the player's thumbnail.
            player.setUp(item.getUrl(), JCVideoPlayer.SCREEN_WINDOW_LIST, item.getTitle());
            GlideUtil.loadImage(context, item.getImgUrl(), player.thumbImageView);
        } else {
            GlideUtil.loadImage(context, item.getImgUrl(), (ImageView) view.findViewById(R.id.iv_image));
        }
        view.setOnClickListener(v -> {
            if (listener != null) {
                // The position is the one captured at bind time; with no listener set, the tap
                // does nothing.
                listener.onItemClick(view, position);
            }
        });
    }
}
