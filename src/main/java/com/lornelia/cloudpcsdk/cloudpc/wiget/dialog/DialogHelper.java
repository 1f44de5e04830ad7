/*
 * Shows AlertDialogs in two ways: an instance that shows a message and listener set beforehand
 * with a single OK button, and a static one-call dialog with cancel and OK.
 */
package com.lornelia.cloudpcsdk.cloudpc.wiget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lornelia.cloudpcsdk.R;

/** A message with a confirm button (and, in showConfirmDialog, a cancel button). */
public class DialogHelper {
    public interface DialogListener {
        void onConfirm();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    private final Context context;
    private String message;
    private DialogListener listener;

    public DialogHelper(Context context) {
        this.context = context;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        // The dialog is not cancelable, so back and outside touches do nothing; OK closes it and
        // calls the listener if one is set.
        new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setPositiveButton(context.getString(R.string.dl_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onConfirm();
                    }
                }).show();
    }

    public static void showConfirmDialog(Activity activity, String message, final OnConfirmListener listener) {
        // This dialog stays cancelable, so cancel, back or an outside touch just close it without
        // a callback.
        new AlertDialog.Builder(activity).setMessage(message)
                .setNegativeButton(activity.getString(R.string.dl_cancel), null)
                .setPositiveButton(activity.getString(R.string.dl_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is called without a null check, so the caller must pass
                        // one.
                        listener.onConfirm();
                    }
                }).show();
    }
}
