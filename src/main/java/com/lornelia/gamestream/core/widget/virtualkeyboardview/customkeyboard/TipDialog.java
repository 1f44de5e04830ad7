/*
 * Shows a prompt dialog titled with the tip string and carrying the given text. Its cancel and
 * confirm buttons each report to an optional TipDialogListener and then close the dialog with an
 * animation.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.ui.dialog.prompt.PromptDialog;

public class TipDialog extends PromptDialog {

    private TipDialogListener listener;

    public TipDialog(@NonNull Context context, TipDialogListener listener) {
        super(context);
        this.listener = listener;
    }

    public void showTipDialog(String content) {
        setTitleText(getContext().getResources().getString(R.string.dl_tip));
        setContentText(content);
        show();
        // The cancel button, the cancelable flag and both click handlers are set after show, on
        // the dialog that is already visible. Each call replaces the handlers from the previous
        // call.
        showCancelButton(true);
        setCancelable(true);
        setCancelClickListener(new OnPromptClickListener() {
            @Override
            public void onClick(PromptDialog dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismissWithAnimation();
            }
        });
        setConfirmListener(new OnPromptClickListener() {
            @Override
            public void onClick(PromptDialog dialog) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismissWithAnimation();
            }
        });
    }

    /**
     * Each method runs before the dialog's closing animation starts.
     */
    public interface TipDialogListener {
        void onCancel();
        void onConfirm();
    }

}
