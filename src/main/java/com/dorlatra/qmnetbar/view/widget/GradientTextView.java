/*
 * Paints the text with a horizontal LinearGradient from orange to red.
 */
package com.dorlatra.qmnetbar.view.widget;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文字从左到右由橙渐变到红的 TextView（填写邀请码页的魔币说明）。
 */
public class GradientTextView extends TextView {
    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on each size change, so the gradient always spans the view's full width rather
        // than just the text's.
        getPaint().setShader(new LinearGradient(0, 0, w, 0, 0xFFFF9800, 0xFFE53935, Shader.TileMode.CLAMP));
    }
}
