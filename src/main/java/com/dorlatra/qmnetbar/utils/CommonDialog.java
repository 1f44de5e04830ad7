/*
 * A two-button dialog filled by chained setters, whose values are copied into the common_dialog
 * layout only in onCreate. Each button gets its own listener object holding this dialog. The two
 * DialogInterface listeners sit in package-private fields, so classes of this package can read
 * them.
 */
package com.dorlatra.qmnetbar.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorlatra.qmnetbar.R;

/**
 * 提示框：标题、内容和两个按钮（第一个为确定，第二个为取消）；点按钮先回调再关闭。
 */
public class CommonDialog extends Dialog {
    DialogInterface.OnClickListener firstButtonListener;
    DialogInterface.OnClickListener secondButtonListener;
    private CharSequence title;
    private String message;
    private String firstText;
    private String secondText;

    public CommonDialog(Context context) {
        super(context, R.style.dialog_no_title);
    }

    public CommonDialog setTitleText(CharSequence title) {
        this.title = title;
        return this;
    }

    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        firstText = text;
        firstButtonListener = listener;
        return this;
    }

    public CommonDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        secondText = text;
        secondButtonListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs once, on the first show, so setters called after that no longer change the
        // views.
        setContentView(R.layout.common_dialog);
        ((TextView) findViewById(R.id.common_dialog_title)).setText(title);
        TextView msg = findViewById(R.id.common_dialog_message);
        msg.setText(message);
        // The message view is hidden for both null and empty text.
        msg.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        TextView first = findViewById(R.id.common_dialog_first);
        first.setText(firstText);
        first.setOnClickListener(new DialogFirstButtonListener(this));
        TextView second = findViewById(R.id.common_dialog_second);
        second.setText(secondText);
        // The second button hides only for null text; an empty string still shows an empty,
        // clickable button.
        second.setVisibility(secondText == null ? View.GONE : View.VISIBLE);
        second.setOnClickListener(new DialogSecondButtonListener(this));
    }
}
