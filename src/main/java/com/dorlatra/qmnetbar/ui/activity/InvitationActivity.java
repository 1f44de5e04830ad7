/*
 * Shows two invitation tabs in a TabScrollView, each backed by its own fragment, and serves as the
 * InvitePresenter's view. loadPresenter attaches the presenter and then fills in the titles and
 * the pager adapter, so tabscrollview must already be bound when it runs. selectTab lets callers
 * switch pages by index. The presenter callbacks only hide the loading indicator or show an error
 * toast.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseActivity;
import com.dorlatra.qmnetbar.bean.Common;
import com.dorlatra.qmnetbar.bean.InviteWndInfo;
import com.dorlatra.qmnetbar.contract.InviteView;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.InvitePresenter;
import com.dorlatra.qmnetbar.ui.fragment.InvitationFragment1;
import com.dorlatra.qmnetbar.ui.fragment.InvitationFragment2;
import com.dorlatra.qmnetbar.utils.ToastUtils;
import com.dorlatra.qmnetbar.view.widget.TabScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class InvitationActivity extends BaseActivity<InvitePresenter> implements InviteView {
    @Bind(R.id.tabscrollview)
    TabScrollView tabscrollview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation;
    }



    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    public void onLoadFailed() {
        hideLoading();
        ToastUtils.show(getString(R.string.data_loading_error));
    }
    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        ActivityFragmentComponent.ComponentBuilder builder = ActivityFragmentComponent.builder();
        builder.activityComponent(activityComponent);
        builder.build().injectInvitationActivity(this);
    }

    @Override
    public void showInviteInfo(InviteWndInfo result) {
        hideLoading();
    }

    @Override
    public void onInviteSuccess(Common result) {

    }

    @Override
    public void setupContent() {
        // Disables MobclickAgent's automatic activity-duration tracking.
        MobclickAgent.openActivityDurationTrack(false);
    }

    @Override
    public void setupToolbar() {
        toolbar.setTitle(getResources().getString(R.string.invitation));
        toolbar.setNavigationIcon(R.mipmap.back);
        // Zero elevation removes the toolbar's shadow.
        ViewCompat.setElevation(toolbar, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills tabscrollview through InvitationActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in loadPresenter.
        presenter.detachView();
    }


    @Override
    public void loadPresenter() {
        presenter.attachView(this);
        // Titles and fragments pair by index: position 0 is the first title and fragment, position
        // 1 the second. The adapter gets the fragment list and the support FragmentManager.
        String[] titles = new String[]{"邀请好友", "我的师徒"};
        tabscrollview.setTitles(titles);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new InvitationFragment1());
        fragments.add(new InvitationFragment2());
        InvitationPagerAdapter adapter = new InvitationPagerAdapter(this, getSupportFragmentManager(), fragments);
        tabscrollview.getViewPager().setAdapter(adapter);
    }

    /**
     * position is a pager index, 0 or 1 for the two fragments added in loadPresenter; ViewPager
     * clamps values outside that range.
     */
    public void selectTab(int position) {
        tabscrollview.getViewPager().setCurrentItem(position);
    }
}
