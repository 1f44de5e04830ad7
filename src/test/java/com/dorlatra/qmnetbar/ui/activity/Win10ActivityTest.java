/*
 * Tests the desktop screen Win10Activity: opening it from a deep link after a QQ sign-in, its
 * search, browser, coins and game buttons, and back handling. One test checks what a member sees
 * only once: the guide, the popups and the shortcut dialog, plus the mode switch, the reload and
 * the news notification. Another test checks that events and sparse data arriving before the game
 * page leave the screen working. The await and tap helpers come from StartFlowTest, and the server
 * and member sign-in from AccountScreensTest.
 */
package com.dorlatra.qmnetbar.ui.activity;

import static com.dorlatra.qmnetbar.ui.activity.StartFlowTest.await;
import static com.dorlatra.qmnetbar.ui.activity.StartFlowTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.bean.GameBean;
import com.dorlatra.qmnetbar.bean.GameDateList;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.utils.CommonDialog;
import com.dorlatra.qmnetbar.utils.PreferenceStore;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class Win10ActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        AccountScreensTest.startServer();
    }

    /** The screen of that class the activity started (the permission request also starts one). */
    static Intent started(android.app.Activity activity, Class<?> screen) {
        // Drains every pending started intent and keeps the last one for the given screen, or
        // returns null. Later calls therefore see only activities started after this one.
        Intent found = null;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(screen.getName())) found = next;
        }
        return found;
    }

    @Test
    public void linkOpensTheDesktopWithTheServedGames() throws Exception {
        // A QQ account, signed in through the login screen: the server's 60 coins and no phone.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.iv_qq));
        // The QQ sign-in finishes the login screen once the server has answered.
        await(login::isFinishing);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dgpg1348://open?from=share"));
        // Resolving the link confirms the manifest maps the scheme to Win10Activity; the class is
        // then set explicitly so Robolectric builds it with the link data.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(Win10Activity.class.getName(), target.activityInfo.name);

        ActivityController<Win10Activity> controller = Robolectric.buildActivity(Win10Activity.class,
                link.setClassName(target.activityInfo.packageName, target.activityInfo.name)).setup();
        final Win10Activity desk = controller.get();
        // The game page (standard games, the stored mode) and one page per desk, two in the seed.
        await(() -> desk.viewpager.getAdapter() != null && desk.gameAdapter.getItemCount() == 3);
        assertEquals(3, desk.viewpager.getAdapter().getCount());
        assertEquals(3, desk.ll_dot.getChildCount());

        // The search is for what the user typed in the box.
        desk.ed_search.setText("dota2");
        tap(desk.rl_search);
        Intent search = started(desk, IntegralActivity.class);
        // The typed text is appended as the key parameter of the search page's address.
        assertEquals(ApiServer.shared().url() + "/api/Game/search.html?key=dota2", search.getStringExtra("url"));

        // Without the partner browser, the IE button offers its download page.
        tap(desk.iv_ie);
        assertTrue(started(desk, IntegralActivity.class).getStringExtra("url").endsWith("/download.html"));

        tap(desk.tv_yunbean);
        assertNotNull(started(desk, UserActivity.class));

        // A game tap starts the cloud-PC launch: the coins pay for a standard PC (50), the missing
        // phone number is asked for first.
        desk.gameRecycler.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonDialog);

        // The first back press does not finish the desktop; only the second does.
        desk.onBackPressed();
        assertFalse(desk.isFinishing());
        desk.onBackPressed();
        assertTrue(desk.isFinishing());
        controller.destroy();
        UserInfo.exitLogin();
    }

    /** Shown dialogs that hold the view (the guide: btn_start; the ad and banner popups: imgCancel). */
    private static int shown(int viewId) {
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.findViewById(viewId) != null) n++;
        return n;
    }

    @Test
    public void aMemberSeesTheGuideOnceThePopupsOnceTheShortcutAndTheNews() throws Exception {
        AccountScreensTest.signInMember();
        // First start: the guide, and the over-night banner of the day (the pop ad waits while the guide shows).
        ActivityController<Win10Activity> first = Robolectric.buildActivity(Win10Activity.class).setup();
        final Win10Activity desk = first.get();
        // The guide is shown during setup itself, so it is counted without waiting.
        assertEquals(1, shown(R.id.btn_start));
        // The over-night banner depends on a server answer, so the test waits for it.
        await(() -> shown(R.id.imgCancel) == 1);
        View shortcut = desk.viewpager.findViewById(R.id.iv_shortcut);
        assertEquals(View.VISIBLE, shortcut.getVisibility());
        shortcut.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // The side column's mode row switches to the senior PCs, and the choice is kept.
        desk.listRecycler.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("专业服\n点击切换", ((TextView) desk.listRecycler.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(1, PreferenceStore.getInstance().getInt("CloudComputer_config", 0));

        // The start menu reloads the desktop; the rebuilt game page keeps the shortcut.
        final Object pages = desk.viewpager.getAdapter();
        tap(desk.iv_start);
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(3).performClick();
        await(() -> {
            View page = desk.viewpager.getAdapter() == pages ? null : desk.viewpager.findViewById(R.id.iv_shortcut);
            return page != null && page.getVisibility() == View.VISIBLE;
        });

        // The home key leaves the first cached news item in a notification.
        NotificationManager manager = (NotificationManager) desk.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        // The broadcast is sent again on every pass, because the news cache may load after the
        // first home-key press.
        await(() -> {
            desk.sendBroadcast(home);
            return shadowOf(manager).getAllNotifications().size() == 1;
        });
        first.destroy();

        // Next starts: no guide, the pop ad once, no banner again today.
        ActivityController<Win10Activity> second = Robolectric.buildActivity(Win10Activity.class).setup();
        await(() -> {
            View page = second.get().viewpager.findViewById(R.id.iv_shortcut);
            return page != null && page.getVisibility() == View.VISIBLE;
        });
        second.destroy();
        Robolectric.buildActivity(Win10Activity.class).setup().destroy();
        assertEquals(1, shown(R.id.btn_start));
        assertEquals(2, shown(R.id.imgCancel));
        UserInfo.exitLogin();
    }

    /** The exceptions that the bus's subscribers threw (the bus only logs them). */
    public static class Failures {
        final List<Throwable> seen = new ArrayList<>();

        @Subscribe
        public void failed(SubscriberExceptionEvent event) {
            seen.add(event.throwable);
        }
    }

    @Test
    public void eventsAndThinDataBeforeTheGamePageLeaveTheDesktopRunning() {
        AccountScreensTest.signInMember();
        // The server has not answered yet, so no game page is built.
        RxJavaHooks.setOnIOScheduler(s -> new TestScheduler());
        Failures failures = new Failures();
        EventBus.getDefault().register(failures);
        try {
            ActivityController<Win10Activity> controller = Robolectric.buildActivity(Win10Activity.class).setup();
            Win10Activity desk = controller.get();
            // The user and the grade event arrive while no game page exists.
            EventBus.getDefault().post(UserInfo.getInstance());
            EventBus.getDefault().post("GET_GRAGDE_SUCCESS");
            // The data has only the overnight flag, one search key and an empty senior list, and
            // no desks.
            desk.onGameBeanLoaded(new Gson().fromJson("{\"IsOverNight\":1}", GameBean.class));
            // Data without desks or senior games, with a placeholder hint, at the next resume.
            desk.onGameDataLoaded(new Gson().fromJson("{\"SearchKeyList\":[{\"Key\":\"玩#\"}],\"SeniorGame\":[]}", GameDateList.class));
            // Pausing and resuming runs the screen's resume handling with that sparse data.
            controller.pause().resume();
            assertEquals("魔币：" + UserInfo.getInstance().getCurrentCoins(), desk.tv_yunbean.getText().toString());
            // Compared with an empty list so a failure message shows the thrown exceptions.
            assertEquals(new ArrayList<Throwable>(), failures.seen);
            controller.destroy();
        } finally {
            EventBus.getDefault().unregister(failures);
            RxJavaHooks.reset();
            UserInfo.exitLogin();
        }
    }
}
