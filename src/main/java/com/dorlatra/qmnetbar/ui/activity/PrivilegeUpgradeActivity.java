/*
 * Presents the privilege upgrade screen. initViews sizes four banner images to the screen width,
 * and onResumeTrack redraws the purchase button from the current grade status. Tapping tv_go asks
 * the presenter to start a purchase. The presenter is attached in initViews and detached in
 * onDestroy.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseActivity;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.contract.PrivilegeUpgradeView;
import com.dorlatra.qmnetbar.presenter.PrivilegeUpgradePresenter;
import com.dorlatra.qmnetbar.utils.AppConstants;
import com.dorlatra.qmnetbar.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

public class PrivilegeUpgradeActivity extends BaseActivity<PrivilegeUpgradePresenter> implements PrivilegeUpgradeView {

  @Bind(R.id.iv1) ImageView iv1;
  @Bind(R.id.iv2) ImageView iv2;
  @Bind(R.id.iv3) ImageView iv3;
  @Bind(R.id.iv4) ImageView iv4;
  @Bind(R.id.tv_go) TextView tv_go;
  @Bind(R.id.tv_tips) TextView tv_tips;

  /**
   * When the grade status is active, the button shows the already-opened text on a grey background
   * and the tips are hidden. Otherwise the tips are shown and the button shows the open-now text
   * with the green selector background.
   */
  @Override public void updateVipState() {
    if (AppUtils.isGradeStatusActive()) {
      tv_go.setText("您已开通电脑游戏VIP特权");
      tv_go.setBackgroundColor(0xFFC2C2C2);
      tv_tips.setVisibility(View.INVISIBLE);
    } else {
      tv_tips.setVisibility(View.VISIBLE);
      tv_go.setText("立即开通");
      tv_go.setBackgroundResource(R.drawable.selector_btn_common_green);
    }
  }

  @Override public void initViews() {
    presenter.attachView(this);

    // Each image takes the full screen width and a height scaled from a 1080-wide design with
    // integer division. On a 720-pixel screen, the first image is 720*327/1080 = 218 high and the
    // other three are 720*336/1080 = 224 high.
    AppUtils.setViewSize(iv1, AppConstants.screenWidth, AppConstants.screenWidth * 327 / 1080);
    AppUtils.setViewSize(iv2, AppConstants.screenWidth, AppConstants.screenWidth * 336 / 1080);
    AppUtils.setViewSize(iv3, AppConstants.screenWidth, AppConstants.screenWidth * 336 / 1080);
    AppUtils.setViewSize(iv4, AppConstants.screenWidth, AppConstants.screenWidth * 336 / 1080);

  }

  @Override public void onResumeTrack() {
    MobclickAgent.openActivityDurationTrack(false);
    // The VIP state is read again on each call, so the button reflects a purchase made since the
    // screen was last shown.
    updateVipState();
  }

  @Override public void setupToolbar() {
    toolbar.setTitle("特权升级");
    toolbar.setNavigationIcon(R.drawable.icon_back);
    ViewCompat.setElevation(toolbar, 0);
  }

  @Override protected void injectDependencies(ActivityComponent activityComponent) {
    ActivityFragmentComponent.builder().activityComponent(activityComponent).build().injectPrivilegeUpgradeActivity(this);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_privilege_upgrade;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * Binds the annotated views and the tv_go click handler to this activity after super.onCreate
   * returns.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @OnClick({ R.id.tv_go })
  public void onViewClicked(View view) {
    // tv_go is the only id bound to this handler, so any other id does nothing.
    switch (view.getId()) {
      case R.id.tv_go:
        presenter.startPurchase();
        break;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    presenter.detachView();
  }
}
