package com.dorlatra.qmnetbar.ui.activity;

import static com.dorlatra.qmnetbar.ui.activity.GroupSaleTest.await;
import static com.dorlatra.qmnetbar.ui.activity.GroupSaleTest.click;
import static com.dorlatra.qmnetbar.ui.activity.GroupSaleTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.jcvideoplayer.JCVideoPlayer;
import com.dorlatra.qmnetbar.ui.fragment.ShortVideoTypeFragment;

import apiserver.ApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {
    static ApiServer server;
    ApiClient api;
    String user;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.shared();
    }

    @Before
    public void signIn() {
        api = ApiClient.getInstance((okhttp3.OkHttpClient) null);
        user = GroupSaleTest.signInNewUser(api, server);
    }

    @Test
    public void taskIsShownAndLeadsToTheSubmitPage() throws Exception {
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        await(() -> activity.tvContent.getText().toString().equals("拍摄云电脑游戏短视频，审核通过送魔币"));
        click(activity.findViewById(R.id.ivTask));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddShortVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("粘贴你发布的短视频链接", next.getSerializableExtra("serializable"));
        // Claiming the reward opens the reward banner's page.
        click(activity.findViewById(R.id.ivExchange));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IntegralActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url() + "/api/Game/help.html", page.getStringExtra("url"));
    }

    @Test
    public void emptyOrInvalidLinkIsRefused() throws Exception {
        AddShortVideoActivity activity = Robolectric.buildActivity(AddShortVideoActivity.class).setup().get();
        click(activity.findViewById(R.id.tvSubmit));
        assertEquals("请输入视频链接", ShadowToast.getTextOfLatestToast());
        activity.etLinkAddress.setText("不是链接");
        click(activity.findViewById(R.id.tvSubmit));
        assertEquals("请输入正确的视频链接", ShadowToast.getTextOfLatestToast());
        assertTrue(api.getVideoHistory(user, 0, "", 0, 10).toBlocking().first().getVideoList().isEmpty());
    }

    @Test
    public void submittedLinkShowsInTheHistoryAndPlays() throws Exception {
        String link = "http://v.example/clip1.mp4";
        AddShortVideoActivity add = Robolectric.buildActivity(AddShortVideoActivity.class).setup().get();
        add.etLinkAddress.setText(link);
        click(add.findViewById(R.id.tvSubmit));
        await(() -> "提交成功，等待审核".equals(ShadowToast.getTextOfLatestToast()));

        ShortVideoHistoryActivity history = Robolectric.buildActivity(ShortVideoHistoryActivity.class).setup().get();
        Fragment first = history.getSupportFragmentManager().getFragments().get(0);
        assertTrue(first instanceof ShortVideoTypeFragment);
        await(() -> count(first) == 1);
        RecyclerView list = first.getView().findViewById(R.id.recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(link, ((TextView) list.getChildAt(0).findViewById(R.id.tv_url)).getText().toString());
        // The "passed" tab (type 2) has nothing yet: its empty view says so.
        history.tabscrollview.getViewPager().setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment passed = history.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("serializable") == 2).findFirst().get();
        await(() -> passed.getView().findViewById(R.id.rl_empty_view).getVisibility() == View.VISIBLE);
        assertEquals("无更多数据", ((TextView) passed.getView().findViewById(R.id.tvEmptyView)).getText().toString());
        click(list.getChildAt(0));
        Intent play = shadowOf(history).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());

        JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        assertEquals(link, player.player.getCurrentUrl());
        // The thumb tap started the video: it is preparing.
        assertTrue(player.isPlaying);
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, player.player.currentState);
    }
}
