/*
 * Stacks a horizontally scrolling strip of titles above a ViewPager that fills the rest of the
 * height. Tapping a title only moves the pager. The pager's page-change listener is the one place
 * that recolours titles and notifies the TabListener, so swipes and taps take the same path.
 * setTitles rebuilds the strip, and title i stands for page i, so the titles should follow the
 * adapter's page order.
 */
package com.dorlatra.qmnetbar.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable row of tab titles above a ViewPager. Tapping a title shows its page; the current
 * page's title is red, and each page change is reported to the TabListener.
 */
public class TabScrollView extends LinearLayout {
    public interface TabListener {
        void onTabSelected(int position);
    }

    /**
     * Holds one TextView per title; markTab casts every child to TextView, so nothing else may be
     * added here.
     */
    private final LinearLayout tabs;
    private final ViewPager viewPager;
    private TabListener tabListener;

    public TabScrollView(Context context) {
        this(context, null);
    }

    public TabScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Lets a row of titles wider than the view scroll, instead of being squeezed or cut off.
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        scroll.addView(tabs);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager(context);
        // FragmentPagerAdapter needs a container id.
        viewPager.setId(View.generateViewId());
        // Height 0 with weight 1 gives the pager all the height left after the title strip.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Runs only when the page actually changes; setting the page that is already
                // current produces no callback.
                markTab(position);
                if (tabListener != null) {
                    tabListener.onTabSelected(position);
                }
            }
        });
    }

    public void setTitles(String[] titles) {
        tabs.removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only moves the pager; recolouring and the listener call follow through
                    // onPageSelected.
                    viewPager.setCurrentItem(position);
                }
            });
            tabs.addView(tab);
        }
        // Colours the current page's title at once, because replacing titles fires no page change;
        // before any swipe the current item is 0, so the first title turns red.
        markTab(viewPager.getCurrentItem());
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setTabListener(TabListener tabListener) {
        // A null listener is allowed and simply stops notifications.
        this.tabListener = tabListener;
    }

    /**
     * A position outside 0 to childCount - 1 leaves every title dark grey.
     */
    private void markTab(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? Color.RED : Color.DKGRAY);
        }
    }
}
