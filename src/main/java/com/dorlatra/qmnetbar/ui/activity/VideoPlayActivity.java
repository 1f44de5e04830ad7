/*
 * Plays a single video described by intent extras. initViews reads the title, thumbnail URL and
 * video URL, loads the thumbnail into the player's image view, sets up the player and attaches a
 * state listener built with this activity. Both onPause and onDestroy release all JCVideoPlayer
 * videos, but only while isPlaying is true.
 */
package com.dorlatra.qmnetbar.ui.activity;

import butterknife.Bind;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseActivity;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.jcvideoplayer.JCVideoPlayer;
import com.dorlatra.qmnetbar.jcvideoplayer.JCVideoPlayerStandard;
import com.dorlatra.qmnetbar.presenter.VideoPlayPresenter;
import com.dorlatra.qmnetbar.utils.GlideUtil;
import com.dorlatra.qmnetbar.view.VideoPlayView;

public class VideoPlayActivity extends BaseActivity<VideoPlayPresenter>
        implements VideoPlayView {


    @Bind(R.id.player)
    JCVideoPlayerStandard player;
    /**
     * JCVideoPlayer.releaseAllVideos() runs only while this is true. Clearing the flag first means
     * onPause followed by onDestroy calls it once.
     */
    boolean isPlaying = false;
    private String videoTitle = "";
    private String videoThumb = "";
    private String videoUrl = "";


    @Override
    public void initViews() {
        // getStringExtra returns null when an extra is absent, so the "" defaults are overwritten
        // with null in that case.
        videoTitle = getIntent().getStringExtra("title");
        videoThumb = getIntent().getStringExtra("video_thumb");
        videoUrl = getIntent().getStringExtra("video_url");
        GlideUtil.loadImage(this, videoThumb, player.thumbImageView);
        player.setUp(videoUrl, videoTitle);
        // The listener receives this activity, so it can reach the isPlaying field in the same
        // package.
        player.setStateListener(new VideoPlayStateListener(this));
        // Clicks player.thumbImageView from code right after setup, with no user action.
        player.thumbImageView.performClick();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        ActivityFragmentComponent.builder().activityComponent(activityComponent).build().injectVideoPlayActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy uses the same guard as onPause, so the flag decides whether a release is still
        // due.
        if (isPlaying) {
            isPlaying = false;
            JCVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isPlaying) {
            isPlaying = false;
            JCVideoPlayer.releaseAllVideos();
        }
    }
}
