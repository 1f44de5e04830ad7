/*
 * Builds the message tabs in setupContent. The titles from resources go to the TabScrollView, and
 * its ViewPager gets an adapter with one page per title. Each page is a new MessageFragment whose
 * arguments carry its index under the key "serializable". No presenter is injected.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseActivity;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.ui.fragment.MessageFragment;
import com.dorlatra.qmnetbar.view.widget.TabScrollView;

/**
 * The user's messages: one MessageFragment per title in app_tab_message, the tab index being the
 * message type it lists.
 */
public class MessageActivity extends BaseActivity {
    /**
     * Filled by MessageActivity$$ViewBinder; setupContent needs it set before it runs.
     */
    TabScrollView tabscrollview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
    }

    @Override
    public void setupToolbar() {
        toolbar.setTitle("消息");
        toolbar.setNavigationIcon(R.mipmap.back);
    }

    @Override
    public void setupContent() {
        // Final so the adapter can capture it. The page count follows its length, so each title
        // added to the array adds a page.
        final String[] titles = getResources().getStringArray(R.array.app_tab_message);
        tabscrollview.setTitles(titles);
        tabscrollview.getViewPager().setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only for a page that has no fragment in the
                // FragmentManager yet, so a new fragment is right here.
                Fragment fragment = new MessageFragment();
                Bundle bundle = new Bundle();
                // Position 0 gets 0, position 1 gets 1, and so on, matching the title order.
                bundle.putInt("serializable", position);
                fragment.setArguments(bundle);
                return fragment;
            }
        });
    }
}
