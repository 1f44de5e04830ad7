/*
 * Handles a tap on one recharge banner by looking up the ad at index in info's ad list and acting
 * on its url. Values starting with http open as web pages. A few fixed keywords open matching
 * in-app screens, and coins_recharge deliberately does nothing. Any other value is ignored.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.dorlatra.qmnetbar.bean.RechargeInfo;
import com.dorlatra.qmnetbar.utils.AppUtils;

class RechargeBannerClickListener implements View.OnClickListener {
  final RechargeActivity activity;
  final RechargeInfo info;
  final int index;

  RechargeBannerClickListener(RechargeActivity activity, RechargeInfo info, int index) {
    this.activity = activity;
    this.info = info;
    this.index = index;
  }

  @Override
  public void onClick(View view) {
    // Null and empty urls both end here. index must lie within the ad list, or get throws.
    if (info.getAdList().get(index).getUrl() == null) {
      return;
    }
    if (TextUtils.isEmpty(info.getAdList().get(index).getUrl())) {
      return;
    }

    // The "http" prefix test covers both http and https. Keywords are matched exactly and
    // case-sensitively, so "Open_VIP" falls through and does nothing.
    if (info.getAdList().get(index).getUrl().startsWith("http")) {
      AppUtils.openUrl(activity, info.getAdList().get(index).getUrl(), true);
    } else if (info.getAdList().get(index).getUrl().equals("coins_recharge")) {
      // coins_recharge 不做跳转
    } else if (info.getAdList().get(index).getUrl().equals("collage_recharge")) {
      AppUtils.startActivity(activity, NewGroupSaleActivity.class);
    } else if (info.getAdList().get(index).getUrl().equals("invite_friend")) {
      AppUtils.startActivity(activity, InvitationActivity.class);
    } else if (info.getAdList().get(index).getUrl().equals("exchange_gift")) {
      AppUtils.startActivity(activity, ExchangeGiftActivity.class);
    } else if (info.getAdList().get(index).getUrl().equals("open_vip")) {
      AppUtils.startActivity(activity, PrivilegeUpgradeActivity.class);
    } else if (info.getAdList().get(index).getUrl().equals("short_video_one")) {
      AppUtils.startActivity(activity, ShortVideoActivity.class);
    }
  }
}
