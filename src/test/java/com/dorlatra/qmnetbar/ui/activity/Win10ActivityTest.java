package com.dorlatra.qmnetbar.ui.activity;

import static com.dorlatra.qmnetbar.ui.activity.StartFlowTest.await;
import static com.dorlatra.qmnetbar.ui.activity.StartFlowTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.utils.CommonDialog;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class Win10ActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        ApiServer.shared();
    }

    /** The screen of that class the activity started (the permission request also starts one). */
    static Intent started(android.app.Activity activity, Class<?> screen) {
        Intent found = null;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(screen.getName())) found = next;
        }
        return found;
    }

    @Test
    public void linkOpensTheDesktopWithTheServedGames() throws Exception {
        UserInfo.saveUserInfo(new Gson().fromJson("{\"UserName\":\"13800000001\",\"CurrentCoins\":50}", UserInfo.class));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dgpg1348://open?from=share"));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(Win10Activity.class.getName(), target.activityInfo.name);

        final Win10Activity desk = Robolectric.buildActivity(Win10Activity.class,
                link.setClassName(target.activityInfo.packageName, target.activityInfo.name)).setup().get();
        // The game page (standard games, the stored mode) and one page per desk, two in the seed.
        await(() -> desk.viewpager.getAdapter() != null && desk.gameAdapter.getItemCount() == 3);
        assertEquals(3, desk.viewpager.getAdapter().getCount());
        assertEquals(3, desk.ll_dot.getChildCount());

        tap(desk.rl_search);
        Intent search = started(desk, IntegralActivity.class);
        assertTrue(search.getStringExtra("url").startsWith(ApiServer.shared().url() + "/api/Game/search.html?key="));

        tap(desk.tv_yunbean);
        assertNotNull(started(desk, UserActivity.class));

        // A game tap starts the cloud-PC launch: 50 coins pay for a standard PC, the missing phone
        // number is asked for first.
        desk.gameRecycler.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonDialog);

        desk.onBackPressed();
        assertFalse(desk.isFinishing());
        desk.onBackPressed();
        assertTrue(desk.isFinishing());
        UserInfo.exitLogin();
    }
}
