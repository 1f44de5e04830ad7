/*
 * Guesses soft keyboard visibility from the window's visible frame, and hides the keyboard through
 * InputMethodManager.
 */
package com.dorlatra.qmnetbar.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /** 软键盘是否弹出：可见区域比窗口矮了四分之一以上。 */
    public static boolean isSoftInputShown(Activity activity) {
        View root = activity.getWindow().getDecorView().getRootView();
        Rect rect = new Rect();
        root.getWindowVisibleDisplayFrame(rect);
        // For a 1920 px root whose visible frame ends at 1200, 720 > 480, so the keyboard counts
        // as shown.
        return root.getHeight() - rect.bottom > root.getHeight() / 4;
    }

    public static void hideSoftInput(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an input method service, nothing is hidden.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
