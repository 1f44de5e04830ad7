/*
 * Tests for the short-video task: ShortVideoActivity's task text and buttons, link checks and
 * submission in AddShortVideoActivity, the tabbed lists of ShortVideoHistoryActivity, and playback
 * in VideoPlayActivity. A link submitted in one screen is expected in the history list and then in
 * the player, so each test runs its screens in that order. The list and count helpers from
 * GroupSaleTest lay out the history lists before their rows are read.
 */
package com.dorlatra.qmnetbar.ui.activity;

import static com.dorlatra.qmnetbar.ui.activity.GroupSaleTest.count;
import static com.dorlatra.qmnetbar.ui.activity.GroupSaleTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorlatra.qmnetbar.BaseApplication;
import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.jcvideoplayer.JCVideoPlayer;
import com.dorlatra.qmnetbar.ui.StandInScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ShortVideoTest extends StandInScreenTest {

    @Test
    public void taskIsShownAndLeadsToTheSubmitPage() {
        // The same activity is used signed out and then signed in, so the task tap's routing is
        // checked for both states.
        UserInfo.exitLogin();
        ShortVideoActivity activity = Robolectric.setupActivity(ShortVideoActivity.class);
        assertEquals("拍摄云电脑游戏短视频，审核通过送魔币", activity.tvContent.getText().toString());
        // Signed out, the task asks to sign in first.
        click(activity.findViewById(R.id.ivTask));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        login();
        click(activity.findViewById(R.id.ivTask));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddShortVideoActivity.class.getName(), next.getComponent().getClassName());
        // The submit page receives its hint text under the "serializable" extra.
        assertEquals("粘贴你发布的短视频链接", next.getSerializableExtra("serializable"));
        // Claiming the reward opens the reward banner's page.
        click(activity.findViewById(R.id.ivExchange));
        // This start goes through the application context, so it is read from the application's
        // shadow; the activity's shadow would not hold it.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IntegralActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url() + "/api/Game/help.html", page.getStringExtra("url"));
    }

    @Test
    public void emptyOrInvalidLinkIsRefused() {
        String user = login().getUserName();
        AddShortVideoActivity activity = Robolectric.setupActivity(AddShortVideoActivity.class);
        // An empty field and a non-link text are refused with different toasts. The history query
        // then shows that neither was sent to the server.
        click(activity.findViewById(R.id.tvSubmit));
        assertEquals("请输入视频链接", ShadowToast.getTextOfLatestToast());
        activity.etLinkAddress.setText("不是链接");
        click(activity.findViewById(R.id.tvSubmit));
        assertEquals("请输入正确的视频链接", ShadowToast.getTextOfLatestToast());
        assertTrue(BaseApplication.getInstance().getActivityComponent().getApiClient()
                .getVideoHistory(user, 0, "", 0, 10).toBlocking().first().getVideoList().isEmpty());
    }

    @Test
    public void submittedLinkShowsInTheHistoryAndPlays() {
        login();
        // A link with an http scheme passes the check that refused plain text on the previous
        // test.
        String link = "http://v.example/clip1.mp4";
        AddShortVideoActivity add = Robolectric.setupActivity(AddShortVideoActivity.class);
        add.etLinkAddress.setText(link);
        click(add.findViewById(R.id.tvSubmit));
        assertEquals("提交成功，等待审核", ShadowToast.getTextOfLatestToast());

        ShortVideoHistoryActivity history = Robolectric.setupActivity(ShortVideoHistoryActivity.class);
        // The first fragment in the manager is the first history tab, which lists the submitted
        // link as its only item, with no footer.
        Fragment first = history.getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, count(first));
        RecyclerView list = list(first);
        assertEquals(link, ((TextView) list.getChildAt(0).findViewById(R.id.tv_url)).getText().toString());
        // The "passed" tab (type 2) has nothing yet: its empty view says so.
        history.tabscrollview.getViewPager().setCurrentItem(2);
        // The passed tab is found by its "serializable" argument of 2 rather than by its position
        // in the manager's list.
        Fragment passed = history.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("serializable") == 2).findFirst().get();
        assertEquals(View.VISIBLE, passed.getView().findViewById(R.id.rl_empty_view).getVisibility());
        assertEquals("无更多数据", ((TextView) passed.getView().findViewById(R.id.tvEmptyView)).getText().toString());
        // The first tab's list still holds its laid-out row after the pager moves, so clicking it
        // opens the player.
        click(list.getChildAt(0));
        Intent play = shadowOf(history).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());

        // The user has already allowed playing without Wi-Fi.
        JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        // The player gets the link that was clicked in the history list.
        assertEquals(link, player.player.getCurrentUrl());
        // The thumb tap started the video: it is preparing.
        assertTrue(player.isPlaying);
        // No media is loaded in tests, so the player stays in the preparing state.
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, player.player.currentState);
    }
}
