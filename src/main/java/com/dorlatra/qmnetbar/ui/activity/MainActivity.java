/*
 * Hosts the tab pages in R.id.main_content. It switches them by hiding and showing fragments
 * tagged "tab" plus their index, creating each page on its first selection. Each child of the tab
 * bar is one tab, and its index matches createTab. selectTab keeps currentTab and the bar's
 * selected state in step. From initViews to onDestroy the activity is subscribed to EventBus, so a
 * "refresh_userinfo" message reloads the user through the presenter.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseActivity;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.helper.NewsSdkManager;
import com.dorlatra.qmnetbar.presenter.MainPresenter;
import com.dorlatra.qmnetbar.ui.fragment.CourseFragment;
import com.dorlatra.qmnetbar.ui.fragment.GameFragment;
import com.dorlatra.qmnetbar.ui.fragment.InformationFragment;
import com.dorlatra.qmnetbar.ui.fragment.UserFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: home, information, news, discovery (courses) and "me" tabs. Tapping the news tab again scrolls the
 * news to the top and refreshes it.
 */
public class MainActivity extends BaseActivity<MainPresenter> {
    private NewsSdkManager newsSdkManager;
    private ViewGroup tabBar;
    /**
     * -1 means no tab is shown yet, so the first selectTab(0) takes the switching path; the lookup
     * of tag "tab-1" then finds nothing to hide.
     */
    private int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        ActivityFragmentComponent.builder().activityComponent(activityComponent).build().injectMainActivity(this);
    }

    @Override
    public void initViews() {
        // Unregistered in onDestroy; message() only runs in between.
        EventBus.getDefault().register(this);
        newsSdkManager = new NewsSdkManager(this);
        tabBar = findViewById(R.id.main_tabs);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            // Copied into a final local so each listener keeps its own index, since the loop
            // variable cannot be captured.
            final int index = i;
            tabBar.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        selectTab(0);
        // Loads the account when the screen opens; later reloads come only through message().
        presenter.loadUserInfo();
    }

    void selectTab(int index) {
        // Tapping the tab already shown does not rebuild it. Only the news tab, index 2, reacts,
        // by scrolling and refreshing.
        if (index == currentTab) {
            if (index == 2) {
                newsSdkManager.scrollAndRefresh();
            }
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The old page is hidden rather than removed, so its fragment and state survive for the
        // next visit.
        Fragment current = manager.findFragmentByTag("tab" + currentTab);
        if (current != null) {
            transaction.hide(current);
        }
        Fragment page = manager.findFragmentByTag("tab" + index);
        // First visit: the page is created and added under its tag so later visits find it. For
        // example, selecting 3, then 1, then 3 adds tab3, then adds tab1 and hides tab3, then
        // shows tab3 again and hides tab1.
        if (page == null) {
            transaction.add(R.id.main_content, createTab(index), "tab" + index);
        } else {
            transaction.show(page);
        }
        // Allowing state loss means a tap after the state is saved still switches pages instead of
        // throwing; the switch may be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == index);
        }
        // Set last, because the hide step above looks up the old page by the previous value.
        currentTab = index;
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new GameFragment();
            case 1:
                return new InformationFragment();
            case 2:
                return newsSdkManager.createFragment();
            case 3:
                return new CourseFragment();
            // Every index other than 0 to 3 falls through to the user page.
            default:
                return new UserFragment();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.detachView();
    }

    /** Posted once coins change (a share reward, a gift code, a recharge): the account is read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(String msg) {
        // Other strings posted on the bus are ignored here.
        if ("refresh_userinfo".equals(msg)) {
            presenter.loadUserInfo();
        }
    }
}
