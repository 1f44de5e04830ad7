/*
 * Builds its layout in code: a message above two buttons of equal width, not cancelable. The
 * countdown is a Runnable posted on the main looper once a second; each tick lowers countdown and
 * either redraws the label or closes with 3. close is the single exit for the buttons and the
 * timeout, so the pending tick is removed before the listener hears the result.
 */
package com.lornelia.cloudpcsdk.cloudpc.wiget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelia.cloudpcsdk.R;

/**
 * A message with two buttons: the left one reports 1 (cancel), the right one 2 (confirm). With
 * the countdown on, the confirm button counts down the seconds and, at 0, the dialog closes and
 * reports 3.
 */
public class HintDialog extends Dialog implements View.OnClickListener {
    public interface OnHintBtnClickListener {
        void onHintBtnClicked(int btnType);
    }

    private final TextView message;
    private final Button cancel, confirm;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnHintBtnClickListener listener;
    /**
     * Carried for the caller and returned by getWaitSucc; the dialog itself never reads it.
     */
    private Object data;
    private boolean countdownEnabled;
    private int countdown;
    /**
     * The plain confirm label, kept so that each tick can rebuild the text with the seconds
     * appended.
     */
    private String confirmText;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Example: setCountdown(3) and then show displays the label with (3s); one second
            // later it shows 2s, then 1s, and the third tick reaches 0 and closes with 3. The user
            // gets three seconds.
            if (--countdown <= 0) {
                close(3);
            } else {
                showCountdown();
            }
        }
    };

    public HintDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = context.getResources().getDimensionPixelSize(R.dimen.dl_size_2);
        root.setPadding(pad, pad, pad, pad);
        message = new TextView(context);
        LinearLayout buttons = new LinearLayout(context);
        cancel = new Button(context);
        confirm = new Button(context);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        message.setId(R.id.dl_hint_message);
        cancel.setId(R.id.dl_hint_cancel);
        confirm.setId(R.id.dl_hint_confirm);
        root.addView(message);
        root.addView(buttons);
        setContentView(root);
        setCancelable(false);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        // Sets the default labels; setButtons can later replace them, along with the text the
        // countdown builds on.
        setButtons(context.getString(R.string.dl_cancel), context.getString(R.string.dl_ok));
    }

    public void setButtons(String cancelText, String confirmText) {
        cancel.setText(cancelText);
        this.confirmText = confirmText;
        confirm.setText(confirmText);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getWaitSucc() {
        return data;
    }

    public void setCountdownEnabled(boolean enabled) {
        countdownEnabled = enabled;
    }

    public void setCountdown(int seconds) {
        // Set this before show; changing it while the countdown runs changes the seconds left,
        // which getCountdown reports.
        countdown = seconds;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setOnBtnClickListener(OnHintBtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // Drops any tick left over from an earlier show, so two timers never run at once.
        handler.removeCallbacks(tick);
        // With the countdown off or at 0, the confirm button keeps its plain label and nothing
        // closes the dialog on its own.
        if (countdownEnabled && countdown > 0) showCountdown();
    }

    private void showCountdown() {
        confirm.setText(confirmText + "(" + countdown + "s)");
        handler.postDelayed(tick, 1000);
    }

    @Override
    public void onClick(View v) {
        close(v == confirm ? 2 : 1);
    }

    private void close(int btnType) {
        handler.removeCallbacks(tick);
        // The dialog is already dismissed when the listener runs.
        dismiss();
        if (listener != null) listener.onHintBtnClicked(btnType);
    }
}
