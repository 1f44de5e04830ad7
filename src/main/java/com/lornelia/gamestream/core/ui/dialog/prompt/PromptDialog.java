/*
 * Inflates dl_prompt_dialog in the base dialog style and sends both buttons through click. A
 * button with a listener hands it the dialog and leaves the closing to the listener; a button
 * without one closes the dialog.
 */
package com.lornelia.gamestream.core.ui.dialog.prompt;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lornelia.gamestream.core.R;

/** A small question dialog: title, text, a confirm and an optional cancel button. A button without a listener just closes it. */
public class PromptDialog extends Dialog {

    public interface OnPromptClickListener {
        void onClick(PromptDialog dialog);
    }

    private final TextView titleView, contentView;
    private final View cancelButton;
    private OnPromptClickListener cancelListener, confirmListener;

    public PromptDialog(Context context) {
        // The layout must contain the four ids looked up below; if one is missing, findViewById
        // returns null.
        super(context, R.style.dl_style_base_dialog);
        setContentView(R.layout.dl_prompt_dialog);
        titleView = findViewById(R.id.dl_prompt_title);
        contentView = findViewById(R.id.dl_prompt_content);
        cancelButton = findViewById(R.id.dl_prompt_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(cancelListener);
            }
        });
        findViewById(R.id.dl_prompt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(confirmListener);
            }
        });
    }

    private void click(OnPromptClickListener listener) {
        // With a listener set, the dialog stays open unless the listener closes it.
        if (listener != null) listener.onClick(this);
        else dismiss();
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setContentText(String content) {
        contentView.setText(content);
    }

    public void showCancelButton(boolean show) {
        // GONE also frees the space the button took in the layout.
        cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setCancelClickListener(OnPromptClickListener listener) {
        cancelListener = listener;
    }

    public void setConfirmListener(OnPromptClickListener listener) {
        confirmListener = listener;
    }

    /** Closes with the dialog style's exit animation. */
    public void dismissWithAnimation() {
        // The same as dismiss; any animation comes from the dialog style given in the constructor.
        dismiss();
    }
}
