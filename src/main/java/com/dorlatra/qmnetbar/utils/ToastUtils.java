/*
 * Shows toasts on the main thread through a main-looper Handler. Also builds an AlertDialog whose
 * button and cancel callbacks forward to View.OnClickListener objects.
 */
package com.dorlatra.qmnetbar.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

/**
 * 短提示（任何线程都可调用）与两个按钮的确认框。
 */
public class ToastUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(final String msg) {
        // Off the main thread the call reposts itself, and the second pass on the main thread
        // shows the toast.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show(msg);
                }
            });
            return;
        }
        // Uses the app context, so a toast needs no live activity.
        Toast.makeText(AppUtils.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 确认框：点确定调 ok，点取消或返回键关闭时调 cancel（两者收到的 View 为 null）。
     */
    public static void showConfirmDialog(Activity activity, String message, String okText,
                                         final View.OnClickListener ok, final View.OnClickListener cancel) {
        // The negative label is fixed; only the positive text is a parameter. The dialog is shown
        // as soon as it is built.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ok.onClick(null);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A button click dismisses the dialog without cancelling it, so cancel
                        // runs once per close, never twice.
                        cancel.onClick(null);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancel.onClick(null);
                    }
                })
                .show();
    }
}
