/*
 * A submission-history screen that pages one ShortVideoTypeFragment per title in the
 * app_tab_short_video string array inside a TabScrollView. It has no presenter and injects
 * nothing.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;

import butterknife.Bind;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseActivity;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.ui.fragment.ShortVideoTypeFragment;
import com.dorlatra.qmnetbar.view.widget.TabScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoHistoryActivity extends BaseActivity {

    @Bind(R.id.tabscrollview)
    TabScrollView tabscrollview;
    private String[] tabTitles;

    @Override
    public int getLayoutId() {
        return R.layout.activity_short_video_history;
    }

    @Override
    public void setupContent() {
        MobclickAgent.onEvent(this, "Submission_of_history");
        tabTitles = getResources().getStringArray(R.array.app_tab_short_video);
        tabscrollview.setTitles(tabTitles);
        List<Fragment> mFragments = new ArrayList<>();
        // Titles and pages come from the same array, so they stay in step. Fragment i receives its
        // tab index i under the key "serializable", and its page shows under tabTitles[i].
        for (int i = 0; i < tabTitles.length; i++) {
            Fragment fragment = new ShortVideoTypeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("serializable", i);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        // The adapter receives the finished fragment list. Fragments added after this point would
        // not be in it.
        ShortVideoHistoryPagerAdapter adapter = new ShortVideoHistoryPagerAdapter(this, getSupportFragmentManager(), mFragments);
        tabscrollview.getViewPager().setAdapter(adapter);
    }

    @Override
    public void setupToolbar() {
        toolbar.setTitle("提交历史");
        toolbar.setNavigationIcon(R.mipmap.back);
        // Zero elevation removes the toolbar's drop shadow.
        ViewCompat.setElevation(toolbar, 0);
    }

    @Override
    public void loadPresenter() {

    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
    }


}
