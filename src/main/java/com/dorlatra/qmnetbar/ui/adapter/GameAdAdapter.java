/*
 * Binds the desktop side column. Positions 0 to 2 are fixed rows built from login state, the
 * presenter's cloud mode and membership, and any ad at those positions is ignored; every later
 * position shows its ad. Taps open a screen, switch the cloud mode or open the ad's URL.
 */
package com.dorlatra.qmnetbar.ui.adapter;

import android.content.Context;
import android.view.View;

import com.dorlatra.qmnetbar.bean.GameAd;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.presenter.Win10Presenter;
import com.dorlatra.qmnetbar.ui.activity.LoginActivity;
import com.dorlatra.qmnetbar.ui.activity.PrivilegeUpgradeActivity;
import com.dorlatra.qmnetbar.ui.activity.UserActivity;
import com.dorlatra.qmnetbar.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * The desktop's side column. Its first three rows are the user (to the user centre), the cloud
 * mode switch and the membership (to the upgrade page), the rest are ads (to their page).
 */
public class GameAdAdapter extends IconItemAdapter<GameAd> {
    private final Win10Presenter presenter;

    public GameAdAdapter(Context context, Win10Presenter presenter) {
        super(context, 0);
        this.presenter = presenter;
    }

    @Override
    void bind(Holder holder, final GameAd ad, int position) {
        boolean login = AppUtils.isUserLoggedIn();
        UserInfo user = UserInfo.getInstance();
        // The mode is read once per bind, so the switch row's label and its tap both use this
        // value until the row is bound again.
        final int mode = presenter.getCloudMode();
        switch (position) {
            case 0:
                // Logged in, the row shows the avatar and the name with the coin balance on a
                // second line. Logged out, it shows no icon and a not-logged-in label, and the tap
                // goes to LoginActivity.
                show(holder, login ? user.getHeadIMG() : null, login ? user.getUserName() + "\n魔币：" + user.getCurrentCoins() : "未登录");
                open(holder, login ? UserActivity.class : LoginActivity.class);
                break;
            case 1:
                show(holder, null, (mode == 1 ? "专业服" : "标准服") + "\n点击切换");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles between 1 and 0: mode 1 sets 0, and any other mode sets 1.
                        presenter.setCloudMode(mode == 1 ? 0 : 1);
                    }
                });
                break;
            case 2:
                // An active grade shows V followed by its number, so grade 3 shows as V3. The tap
                // still needs a login to reach the upgrade page.
                show(holder, null, AppUtils.isGradeStatusActive() ? "V" + AppUtils.getUserGrade() : "开通会员");
                open(holder, login ? PrivilegeUpgradeActivity.class : LoginActivity.class);
                break;
            default:
                show(holder, ad.getIconUrl(), ad.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.openUrl(context, ad.getUrl(), true);
                        // Each ad tap is also logged to Umeng as Activity_BannerAD_ followed by
                        // the ad's keyword.
                        MobclickAgent.onEvent(context, "Activity_BannerAD_" + ad.getKeyword());
                    }
                });
        }
    }

    private void open(Holder holder, final Class<?> screen) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.startActivity(context, screen);
            }
        });
    }
}
