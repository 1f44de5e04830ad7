/*
 * Shows a confirm dialog whose message includes the user's grade from AppUtils. The positive
 * button calls AppUtils.startCloudPcWithCoins with this activity, 1 and the label 包夜. The negative
 * button has no listener, so it only closes the dialog.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.dorlatra.qmnetbar.utils.AppUtils;

/**
 * The members' over-night window, opened from the desktop's over-night shortcut: it names the
 * member's grade and starts the senior cloud PC for the night, through the usual coin check.
 */
class GradeWindowUtils {
    static void showGradeWindow(final Activity activity) {
        // The activity parameter is final so the button's anonymous listener can capture it, and
        // it must still be alive when show runs.
        new AlertDialog.Builder(activity)
                .setTitle("会员包夜")
                .setMessage("V" + AppUtils.getUserGrade() + " 会员今晚可包夜畅玩专业服")
                .setPositiveButton("开始包夜", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils.startCloudPcWithCoins(activity, 1, "包夜");
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
