/*
 * Tests the start flow: the welcome screen's time guard, the main screen's home tab with banners,
 * server grids and the news tab, and a member's home with the overnight room and its daily popup.
 * The class also provides await and tap, which other test classes import. The shared server is
 * started once for the class through AccountScreensTest.startServer.
 */
package com.dorlatra.qmnetbar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.ui.fragment.GameFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    @BeforeClass
    public static void server() throws Exception {
        AccountScreensTest.startServer();
    }

    /** Idles the main looper until the condition holds (answers come from the io threads), 30 s at most. */
    public static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Each pass checks the condition, runs the main looper's queued work, then sleeps 20 ms so
        // io threads can post answers. After 30000 ms the loop stops and the final assert reports
        // the timeout as a failure. The condition is checked one last time, so a result that
        // arrives at the deadline still passes.
        for (long end = System.currentTimeMillis() + 30000; !condition.call() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    /**
     * A tap with a frame before and after it: ButterKnife drops taps until the frame after the
     * last one, and a test that ends before that frame would leave them dropped for the next.
     */
    public static void tap(View view) throws Exception {
        // The static "enabled" field of DebouncingOnClickListener is set through reflection, which
        // is why setBoolean takes a null instance. Setting it before the click lets the tap
        // through. Setting it again after keeps the next tap, in this test or the next, from being
        // dropped.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        enabled.setBoolean(null, true);
    }

    @Test
    public void splashOpensTheMainScreenOnlyAfterTheGuard() throws Exception {
        // Signed out, so that recharge and server cards on the home tab route to login.
        UserInfo.exitLogin();
        // The launcher activity is resolved from the manifest, so the test starts whatever the app
        // declares as its entry point.
        Intent launcher = getApplicationLauncher();
        // The guard runs on real time: a start whose tap came a second late (a slow machine) is
        // started again, so the tap is known to fall before the guard.
        WelcomeActivity welcome;
        boolean early = false;
        int tries = 0;
        // At most 10 tries: each builds a welcome screen and taps it. Only a tap that lands within
        // 1000 ms of the start counts as early, and it must start nothing and leave the screen
        // open. A slower try is repeated, and the 11th try fails the test.
        do {
            assertTrue("no start under a second", tries++ < 10);
            long start = System.currentTimeMillis();
            welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
            tap(welcome.findViewById(R.id.bg_image));
            if (System.currentTimeMillis() - start < 1000) {
                early = true;
                assertNull(shadowOf(welcome).getNextStartedActivity());
                assertFalse(welcome.isFinishing());
            }
        } while (!early);

        // After a real second the guard has passed. Idling the looper runs any queued work, so the
        // second tap starts MainActivity and finishes the welcome screen.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        tap(welcome.findViewById(R.id.bg_image));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The home tab's fragment is looked up by its tag "tab0".
        final View home = main.getSupportFragmentManager().findFragmentByTag("tab0").getView();
        final ViewPager banner = home.findViewById(R.id.banner);
        // The banner adapter is set only once the server has answered, hence the wait.
        await(() -> banner.getAdapter() != null);
        // The seed's two banners, two standard servers and one senior server.
        assertEquals(2, banner.getAdapter().getCount());
        ViewPager grids = home.findViewById(R.id.viewpager);
        assertEquals(2, ((RecyclerView) grids.getChildAt(0)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) grids.getChildAt(1)).getAdapter().getItemCount());

        // Signed out, recharge and a server card ask for a login first.
        tap(home.findViewById(R.id.tv_recharge));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ((RecyclerView) grids.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The news tab lists the feed that the news SDK reads from the API stand-in.
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final ListView news = (ListView) main.getSupportFragmentManager().findFragmentByTag("tab2").getView();
        await(() -> news.getCount() == 2);
    }

    @Test
    public void aMembersHomeShowsTheOvernightRoomAndItsPopupOnceADay() throws Exception {
        AccountScreensTest.signInMember();
        View home = null;
        ActivityController<FragmentActivity> host = null;
        // GameFragment is started twice, in two host activities, and each time the test waits for
        // the overnight icon. The first host is destroyed, and the second is kept for the checks
        // below.
        for (int start = 0; start < 2; start++) {
            host = Robolectric.buildActivity(FragmentActivity.class).setup();
            GameFragment page = new GameFragment();
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            final View overNight = (home = page.getView()).findViewById(R.id.iv_over_night);
            await(() -> overNight.getVisibility() == View.VISIBLE);
            if (start == 0) host.destroy();
        }
        int popups = 0;
        // getShownDialogs covers both starts, so exactly one popup with a close button means the
        // second start on the same day showed none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.findViewById(R.id.iv_close) != null) popups++;
        assertEquals(1, popups);

        // The senior row switches the home pager to page 1.
        tap(home.findViewById(R.id.rl_high_match));
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
        // Customer service: the address that the server gives with the account.
        tap(home.findViewById(R.id.iv_service));
        // host now refers to the second host, whose activity started the service page.
        assertEquals(ApiServer.shared().url() + "/api/Game/service.html", shadowOf(host.get()).getNextStartedActivity().getStringExtra("url"));
        // The host is destroyed and the user signed out, so the next test starts signed out.
        host.destroy();
        UserInfo.exitLogin();
    }

    /**
     * Builds a MAIN/LAUNCHER intent limited to the app's package and resolves it. It then sets the
     * found class explicitly so Robolectric can build that activity. If nothing resolves, info is
     * null and this throws.
     */
    private static Intent getApplicationLauncher() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.dorlatra.qmnetbar");
        android.content.pm.ResolveInfo info = org.robolectric.RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(intent, 0);
        return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }
}
