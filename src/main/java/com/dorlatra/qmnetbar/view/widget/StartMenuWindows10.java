/*
 * Builds a fresh popup on every call to show, one white TextView row per ITEMS label, and places
 * it from the bottom-start corner of the anchor's window. Each row's click closes the popup and
 * then reads the login state at click time, so a user who logs in after the menu was built is
 * still routed correctly. The row's index in ITEMS picks the action, so the order of ITEMS and the
 * branches in the click listener must change together.
 */
package com.dorlatra.qmnetbar.view.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorlatra.qmnetbar.presenter.Win10Presenter;
import com.dorlatra.qmnetbar.ui.activity.LoginActivity;
import com.dorlatra.qmnetbar.ui.activity.RechargeActivity;
import com.dorlatra.qmnetbar.ui.activity.UserActivity;
import com.dorlatra.qmnetbar.utils.AppUtils;

/**
 * The desktop's start menu, a popup above the task bar: user centre, recharge (both ask a
 * signed-out user to log in first), the cloud mode switch and a desktop reload.
 */
public class StartMenuWindows10 {
    /**
     * The order is part of the behaviour: index 0 and 1 open screens, index 2 toggles cloud mode,
     * and every later index reloads.
     */
    private static final String[] ITEMS = {"个人中心", "魔币充值", "切换服务器", "刷新桌面"};
    private final Activity activity;

    public StartMenuWindows10(Activity activity) {
        this.activity = activity;
    }

    public void show(View anchor, final Win10Presenter presenter) {
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.parseColor("#E6202020"));
        final PopupWindow window = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Converts 12 dp to pixels; at density 2.0 this gives 24 px, so each row gets 24 px of
        // vertical and 48 px of horizontal padding.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < ITEMS.length; i++) {
            TextView item = new TextView(activity);
            item.setText(ITEMS[i]);
            item.setTextColor(Color.WHITE);
            item.setPadding(pad * 2, pad, pad * 2, pad);
            // A final copy of i that the anonymous listener can capture; each row keeps its own
            // index.
            final int index = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before acting, so the popup is not left over the screen that is
                    // about to start.
                    window.dismiss();
                    boolean login = AppUtils.isUserLoggedIn();
                    if (index == 0) {
                        AppUtils.startActivity(activity, login ? UserActivity.class : LoginActivity.class);
                    } else if (index == 1) {
                        AppUtils.startActivity(activity, login ? RechargeActivity.class : LoginActivity.class);
                    } else if (index == 2) {
                        // Flips between 1 and 0; any value other than 1, such as 2, becomes 1.
                        presenter.setCloudMode(presenter.getCloudMode() == 1 ? 0 : 1);
                    } else {
                        presenter.getGameDateList();
                    }
                }
            });
            menu.addView(item);
        }
        // On PopupWindow, a background drawable together with outside-touchable lets a tap outside
        // the menu dismiss it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        // With BOTTOM gravity, the y offset is measured up from the window's bottom, so an offset
        // of the anchor's height lifts the menu above a bottom-docked anchor of that height.
        window.showAtLocation(anchor, Gravity.BOTTOM | Gravity.START, 0, anchor.getHeight());
    }
}
