/*
 * A ViewPager whose adapter wraps a list of views, moved forward by one Runnable posted on the
 * view itself. setAutoScroll and the attach and detach hooks are the only places that post or
 * remove it.
 */
package com.dorlatra.qmnetbar.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.dorlatra.qmnetbar.ui.adapter.GamePagerAdapter;

import java.util.List;

/**
 * Image banner: one page per view. With auto scroll it moves on every few seconds; at the last
 * page it wraps to the first only when looping is enabled.
 */
public class BannerView extends ViewPager {
    private static final long INTERVAL = 3000;
    private boolean loopEnabled;
    private boolean autoScroll;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            // Returns without reposting, so auto scroll stays stopped until setAutoScroll or a
            // reattach posts the Runnable again.
            if (count < 2 || (!loopEnabled && getCurrentItem() == count - 1)) {
                return;
            }
            // With three pages and looping, page 2 goes to (2+1) % 3 = 0.
            setCurrentItem((getCurrentItem() + 1) % count);
            postDelayed(this, INTERVAL);
        }
    };

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewList(List<View> views) {
        setAdapter(new GamePagerAdapter(views));
    }

    public void setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
        // Removing the pending Runnable first keeps repeated calls from stacking several of them.
        removeCallbacks(next);
        if (autoScroll) {
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the Runnable, so this restarts it if auto scroll was on.
        setAutoScroll(autoScroll);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
