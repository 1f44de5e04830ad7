/*
 * Holds the IntegralActivity only as a field. onTouch acts on the touched view alone and asks for
 * focus on a finger-down.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the page gives the web view the focus, so that a tapped input field takes the
 * keyboard. The touch itself goes on to the page.
 */
class WebTouchListener implements View.OnTouchListener {
    final IntegralActivity activity;

    WebTouchListener(IntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Checking hasFocus first avoids a repeat focus request on every press.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !v.hasFocus()) {
            v.requestFocus();
        }
        return false;
    }
}
