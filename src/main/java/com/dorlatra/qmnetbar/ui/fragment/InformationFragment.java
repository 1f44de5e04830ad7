/*
 * Hosts a tab strip and a pager of information feeds whose tabs come from the presenter. initViews
 * attaches the presenter and asks for the tabs. showTabs then makes one InformationItemFragment
 * page per tab, passing the tab bean under the "serializable" key that the page reads in getTitle.
 * A failed tab load shows the empty view, and tapping it asks for the tabs again; the search icon
 * opens SearchActivity.
 */
package com.dorlatra.qmnetbar.ui.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.MvpFragment;
import com.dorlatra.qmnetbar.bean.MainInfo;
import com.dorlatra.qmnetbar.contract.InformationView;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.InformationPresenter;
import com.dorlatra.qmnetbar.ui.activity.SearchActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class InformationFragment extends MvpFragment<InformationPresenter> implements InformationView {

    @Bind(R.id.viewPagerTab)
    SmartTabLayout viewPagerTab;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @Bind(R.id.iv_search)
    ImageView iv_search;

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        ActivityFragmentComponent.ComponentBuilder builder = ActivityFragmentComponent.builder();
        builder.activityComponent(activityComponent);
        builder.build().injectInformationFragment(this);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_information;
    }

    @Override
    public void initViews() {
        // 关闭页面停留统计
        MobclickAgent.openActivityDurationTrack(false);
        // The view is attached before getTabs so that a reply can reach showTabs or showError.
        mPresenter.attachView(this);
        mPresenter.getTabs();
    }

    /**
     * Re-attaches this view to the presenter when one was injected; a null presenter is skipped.
     */
    @Override
    public void attachPresenter() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches only when a presenter exists, matching the guard in attachPresenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @OnClick(R.id.ll_empty_view)
    public void clickEmptyView() {
        mPresenter.getTabs();
        ll_empty_view.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_search)
    public void clickSearch() {
        Intent intent = new Intent(mContext, SearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void showTabs(List<MainInfo.MainBean> tabs) {
        // Pages follow the order of the tabs list; an empty list gives a pager with no pages.
        FragmentPagerItems pages = new FragmentPagerItems(getSupportActivity());
        for (MainInfo.MainBean tab : tabs) {
            pages.add(FragmentPagerItem.of(tab.getName(), InformationItemFragment.class, new Bundler().putSerializable("serializable", tab).get()));
        }
        FragmentPagerItemAdapter myViewPagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        viewPager.setAdapter(myViewPagerAdapter);
        // The tab strip reads the pager's adapter to build its tabs, so the adapter must be set
        // first.
        viewPagerTab.setViewPager(viewPager);
        // The listener receives this fragment and the same adapter that holds the pages.
        viewPager.setOnPageChangeListener(new InformationPageChangeListener(this, myViewPagerAdapter));

    }

    @Override
    public void showError() {
        // Stays visible until clickEmptyView hides it and retries.
        ll_empty_view.setVisibility(View.VISIBLE);
    }
}
