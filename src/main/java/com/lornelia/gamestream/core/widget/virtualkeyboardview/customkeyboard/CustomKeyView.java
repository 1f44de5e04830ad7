/*
 * A touchable key that turns its touches into KeyViewListener calls on the VirtualKeyboardCall it
 * is given. onTouchEvent handles only down, up and cancel. A scroll label sends one wheel step on
 * down; mode 2 sends down and up as the finger goes down and lifts; any other mode sends both at
 * the down. press then picks a key code from a numeric hint, or a mouse button from the label.
 * With no call set, or while AppConstants.editMode is on, touches are not acted on.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.constant.AppConstants;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.VirtualKeyboardCall;

/**
 * A key of the custom keyboard. Its text is the label and its hint what it sends: a key code, a
 * scroll label (dl_keylabel_scroll_up/down), or nothing for the mouse buttons, told by their label.
 * Respond mode 1 sends press and release at the touch; mode 2 holds the key while touched.
 */
public class CustomKeyView extends AppCompatTextView {
    /**
     * Stays 1 until setTextAndHint or setRespondMode changes it.
     */
    private int respondMode = 1;
    private VirtualKeyboardCall call;

    public CustomKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getRespondMode() {
        return respondMode;
    }

    public void setRespondMode(int respondMode) {
        this.respondMode = respondMode;
    }

    void setVirtualKeyboardCall(VirtualKeyboardCall call) {
        this.call = call;
    }

    /** A key that is combined with others (a mouse button, a modifier) starts as held (mode 2). */
    void setTextAndHint(String label, String code, boolean needCombine) {
        setText(label);
        // A null code becomes an empty hint, which press treats as having no key code, so it falls
        // back to the label.
        setHint(code == null ? "" : code);
        respondMode = needCombine ? 2 : 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        boolean down = action == MotionEvent.ACTION_DOWN;
        // Without a call the touch is not consumed and later events of the gesture skip this view.
        // In edit mode, or for moves, the touch is consumed but ignored, so the gesture keeps
        // coming here.
        if (call == null || AppConstants.editMode || !down && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            return call != null;
        }
        // The pressed look follows the finger, and a cancel clears it just as an up does.
        setPressed(down);
        String hint = getHint().toString();
        if (hint.equals(getContext().getString(R.string.dl_keylabel_scroll_up))) {
            // Wheel steps fire on the down only, so a tap scrolls exactly one step and the release
            // sends nothing.
            if (down) call.onMouseScroll((byte) 1);
        } else if (hint.equals(getContext().getString(R.string.dl_keylabel_scroll_down))) {
            if (down) call.onMouseScroll((byte) -1);
        } else if (respondMode == 2) {
            press(hint, down);
        } else if (down) {
            press(hint, true);
            press(hint, false);
        }
        return true;
    }

    private void press(String hint, boolean pressed) {
        // The emptiness check keeps an empty hint away from parseInt. A digit hint too long for an
        // int makes parseInt throw.
        if (!hint.isEmpty() && TextUtils.isDigitsOnly(hint)) {
            if (pressed) call.onKeyDown(Integer.parseInt(hint));
            else call.onKeyUp(Integer.parseInt(hint));
            return;
        }
        String label = getText().toString();
        // A label matching dl_keylabel_rightkey gives button 3, for example. A label matching none
        // of the three gives 0, and then nothing is sent.
        byte button = (byte) (label.equals(getContext().getString(R.string.dl_keylabel_leftkey)) ? 1
                : label.equals(getContext().getString(R.string.dl_keylabel_middlekey)) ? 2
                : label.equals(getContext().getString(R.string.dl_keylabel_rightkey)) ? 3 : 0);
        if (button != 0) call.checkChanged(button, pressed);
    }
}
