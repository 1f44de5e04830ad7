/*
 * Reads the screen size in pixels and converts dp to px, using the display metrics of the app
 * context that AppUtils returns.
 */
package com.dorlatra.qmnetbar.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class ScreenUtils {
    // 获得屏幕宽度
    public static int getScreenWidth() {
        return AppUtils.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    // 获得屏幕高度
    public static int getScreenHeight() {
        return AppUtils.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 通过设置scale的大小来从dip的单位转换为px的单位
     *
     * @return 返回px值
     */
    public static float dpToPx(float dpValue) {
        Resources r = AppUtils.getAppContext().getResources();
        // applyDimension multiplies the value by the display density, so 10dp at a density of 2.0
        // gives 20px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, r.getDisplayMetrics());
    }
}
