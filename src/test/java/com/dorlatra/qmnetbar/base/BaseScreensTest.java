/*
 * Runs a real activity and a fragment against the shared ApiServer to check what the base classes
 * provide. These are injection of the presenter, attaching the view so answers reach it, leaving
 * by the toolbar, and paging by refresh and load-more. Work runs on other threads, so
 * StartFlowTest.await polls the condition each test waits for.
 */
package com.dorlatra.qmnetbar.base;

import static com.dorlatra.qmnetbar.ui.activity.StartFlowTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.ui.activity.SmsVerifyActivity;
import com.dorlatra.qmnetbar.ui.fragment.MessageFragment;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Screens built on the base classes, injected through the application's component, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    @BeforeClass
    public static void server() throws Exception {
        // Makes sure the server is up before any screen builds its API client.
        ApiServer.shared();
    }

    @Test
    public void activityIsInjectedAttachedAndLeavesByItsToolbar() throws Exception {
        final SmsVerifyActivity activity = Robolectric.buildActivity(SmsVerifyActivity.class).setup().get();
        // A non-null presenter after setup() shows that injection ran during creation.
        assertNotNull(activity.presenter);
        ((EditText) activity.findViewById(R.id.edit_accountname)).setText("13955550101");
        final View getCode = activity.findViewById(R.id.btn_getIdentifyCode);
        getCode.performClick();
        // The answer comes back to the activity only through the presenter it was attached to.
        await(() -> !getCode.isEnabled());

        ImageButton navigation = null;
        // The toolbar's navigation button is its ImageButton child; the loop keeps the last one it
        // finds.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) navigation = (ImageButton) activity.toolbar.getChildAt(i);
        }
        navigation.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fragmentPagesThroughRefreshAndLoadMore() throws Exception {
        final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putInt("serializable", 0);
        fragment.setArguments(args);
        // Page size 2, so the three notices need two pages.
        fragment.limit = 2;
        // commitNow attaches the fragment synchronously, so its views and presenter exist before
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(fragment.mPresenter);
        // The first page (2 of the 3 seeded notices) arrives through the attached presenter.
        await(() -> fragment.mAdapter.getItemCount() == 2);
        // page counts the next page to request, so it is 1 after page 0 has loaded.
        assertEquals(1, fragment.page);

        // A list shorter than its items: scrolling to the end asks for page 1.
        fragment.mRecyclerView.getLayoutParams().height = 40;
        fragment.mRecyclerView.requestLayout();
        ShadowLooper.idleMainLooper();
        fragment.mRecyclerView.scrollBy(0, 10000);
        await(() -> fragment.mAdapter.getItemCount() == 3);
        assertEquals(2, fragment.page);

        // Pulled down from the top, the list starts again from page 0.
        fragment.mRecyclerView.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        pull(fragment.mRecyclerView, 400);
        // The refreshed list holds only page 0 again, and page counts from 1 once more.
        await(() -> fragment.mAdapter.getItemCount() == 2 && fragment.page == 1);
    }

    /**
     * Sends a down at y=5, a move at 5+distance and an up at the same point, all with one
     * timestamp and x=10, so the view sees a pull of that length.
     */
    static void pull(View view, float distance) {
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}}) {
            MotionEvent e = MotionEvent.obtain(t, t, step[0], 10, 5 + step[1] * distance, 0);
            view.dispatchTouchEvent(e);
            // Returns the event to MotionEvent's pool once dispatched.
            e.recycle();
        }
    }
}
