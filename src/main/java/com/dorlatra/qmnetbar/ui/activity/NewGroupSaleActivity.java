/*
 * Builds a two-page screen from a TabScrollView whose ViewPager shows GroupSaleListFragment first
 * and MyGroupSaleListFragment second. Tab changes are stored in currentTab and passed to the kept
 * MyGroupSaleListFragment as its group type. A tap on iv_right asks the presenter to refresh the
 * lists for currentTab. selectTab lets other code move the pager to a given page.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.support.v4.view.ViewCompat;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseActivity;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.contract.GroupSaleView;
import com.dorlatra.qmnetbar.presenter.GroupSalePresenter;
import com.dorlatra.qmnetbar.ui.fragment.GroupSaleListFragment;
import com.dorlatra.qmnetbar.ui.fragment.MyGroupSaleListFragment;
import com.dorlatra.qmnetbar.view.widget.TabScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewGroupSaleActivity extends BaseActivity<GroupSalePresenter>
    implements GroupSaleView, MyGroupSaleListFragment.TabSelector {

  /**
   * The last position reported by onTabSelected. It is passed to refreshLists when iv_right is tapped.
   */
  private int currentTab = 0;

  @Bind(R.id.tabscrollview)
  TabScrollView tabscrollview;

  @Bind(R.id.iv_right) ImageView iv_right;

  /**
   * The same instance that is added as the second pager page, kept so onTabSelected can call
   * setGroupType on it.
   */
  private MyGroupSaleListFragment groupSaleFragment;

  @Override
  public void initViews() {
    presenter.attachView(this);

    groupSaleFragment = new MyGroupSaleListFragment();

    tabscrollview.setTabListener(new GroupSaleTabListenerImpl(this));
    // The title order must match the order of fragments added below: index 0 is the main list and
    // index 1 is the user's own list.
    String[] titles =
        {getResources().getString(R.string.title_gsmain), getResources().getString(R.string.tab_title_my_group)};
    tabscrollview.setTitles(titles);

    List fragments = new ArrayList<>();
    fragments.add(new GroupSaleListFragment());
    fragments.add(groupSaleFragment);
    GroupSalePagerAdapter adapter =
        new GroupSalePagerAdapter(NewGroupSaleActivity.this, getSupportFragmentManager(), fragments);
    tabscrollview.getViewPager().setAdapter(adapter);

  }

  @Override
  public void onResumeTrack() {
    MobclickAgent.onEvent(this, "Collage_interface");
  }

  @Override
  public void setupToolbar() {
    toolbar.setTitle(getResources().getString(R.string.title_gsmain));
    toolbar.setNavigationIcon(R.drawable.icon_back);
    ViewCompat.setElevation(toolbar, 0);
  }

  @Override
  protected void injectDependencies(ActivityComponent activityComponent) {
    ActivityFragmentComponent.builder()
        .activityComponent(activityComponent)
        .build()
        .injectNewGroupSaleActivity(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_groupsale;
  }

  /**
   * Stores the position for later refresh taps and forwards it as the group type; for example,
   * selecting position 1 calls setGroupType(1) on the second page's fragment.
   */
  @Override
  public void onTabSelected(int position) {
    currentTab = position;
    groupSaleFragment.setGroupType(currentTab);
  }

  /**
   * Changes only the ViewPager page.
   */
  @Override
  public void selectTab(int index) {
    // 让viewpager 选择到第几页
    tabscrollview.getViewPager().setCurrentItem(index);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * Detaches the presenter after the base teardown so it no longer calls back into this activity.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.detachView();
  }

  @OnClick(R.id.iv_right)
  public void onViewClicked() {
    // Refreshes using the tab last reported by onTabSelected, which is 0 until a tab change is
    // reported.
    presenter.refreshLists(currentTab);
  }

}
