/*
 * Fetches the latest version info off the main thread, then on the main thread compares its
 * version code with the installed one. It builds an AlertDialog only when the server's code is
 * higher. A forced update turns off cancelling and drops the later button. Every failure path (no
 * API client, a package lookup error, a request error, a failed show) ends silently with no
 * dialog.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.VersionInfo;
import com.dorlatra.qmnetbar.utils.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The desktop's notice: asks the server for the latest version (GetVersionForPC) and, when it is
 * newer than this install, shows its notes with an update button (a forced update can't be
 * put off).
 */
class VersionNoticeHelper {
    static void obtainNoticeAlertInfo(final Context context) {
        // Without an API client no request is made, and the call returns quietly.
        if (ApiClient.instance == null) {
            return;
        }
        ApiClient.instance.getVersionInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VersionInfo>() {
                    @Override
                    public void call(final VersionInfo info) {
                        int installed;
                        // A failed package lookup ends the check without a dialog, because there
                        // is nothing to compare against.
                        try {
                            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                        } catch (Exception e) {
                            return;
                        }
                        // Only a strictly higher code shows the notice: server 12 against
                        // installed 11 does, and 11 against 11 does not.
                        if (info == null || info.getVersionCode() <= installed) {
                            return;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                                .setTitle("发现新版本 " + info.getVersionName())
                                .setMessage(info.getContent())
                                .setCancelable(info.getForce() != 1)
                                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The update button only hands the server's URL to
                                        // AppUtils.openUrl.
                                        AppUtils.openUrl(context, info.getUrl(), true);
                                    }
                                });
                        if (info.getForce() != 1) {
                            builder.setNegativeButton("以后再说", null);
                        }
                        // An exception from show is swallowed, so a context that can no longer
                        // show a window just gets no notice.
                        try {
                            builder.show();
                        } catch (Exception ignored) {
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors from the request are swallowed, so a failed check leaves the screen
                    // unchanged.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
}
