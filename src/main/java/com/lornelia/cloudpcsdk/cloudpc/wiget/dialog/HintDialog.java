package com.lornelia.cloudpcsdk.cloudpc.wiget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with a cancel (1) and a confirm (2) button. With the countdown on, the confirm button
 * counts the seconds down; when none is left the dialog closes and reports 3 (no choice made).
 */
public class HintDialog extends Dialog {
    public interface OnHintBtnClickListener {
        void onHintBtnClicked(int btnType);
    }

    private final TextView message;
    private final Button cancel;
    private final Button confirm;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnHintBtnClickListener listener;
    private Object data;
    private boolean countdownEnabled;
    private int countdown;
    private String confirmText = "确定";

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (countdown <= 0) {
                click(3);
                return;
            }
            confirm.setText(confirmText + "(" + countdown + ")");
            countdown--;
            handler.postDelayed(this, 1000);
        }
    };

    public HintDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        cancel = new Button(context);
        cancel.setText("取消");
        confirm = new Button(context);
        confirm.setText(confirmText);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons);
        setContentView(root);
        setCancelable(false);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(1);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(2);
            }
        });
    }

    private void click(int btnType) {
        dismiss();
        if (listener != null) {
            listener.onHintBtnClicked(btnType);
        }
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void setButtons(String cancelText, String okText) {
        cancel.setText(cancelText);
        confirm.setText(confirmText = okText);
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
        handler.removeCallbacks(tick);
        if (countdownEnabled) {
            tick.run();
        }
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(tick);
        confirm.setText(confirmText);
        super.dismiss();
    }
}
