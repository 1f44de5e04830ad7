/*
 * Builds the custom keyboard on screen. addDragView inflates a key or rocker layout into a new
 * CustomMoveLayout, places it by margins and remembers it as the last holder, and the listener
 * setters that follow act on that holder. The confirm callback must be set before adding, since
 * each holder receives it when created. A rocker's listeners are therefore set right after its
 * addDragView and before the next add.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomRockerView;

/** The custom keyboard's surface: child 0 is the background, each other child a CustomMoveLayout placed by px rect. */
public class CustomDragViewHelper extends FrameLayout {
    private CustomMoveLayout.ConfirmCallback confirmCallback;
    private CustomMoveLayout lastAdded;

    public CustomDragViewHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowDialogListener(CustomMoveLayout.ConfirmCallback callback) {
        confirmCallback = callback;
    }

    /** Inflates layoutRes into a new movable holder at the rect (left, top, right, bottom). */
    public CustomMoveLayout addDragView(int layoutRes, int left, int top, int right, int bottom) {
        CustomMoveLayout layout = new CustomMoveLayout(getContext(), confirmCallback);
        LayoutInflater.from(getContext()).inflate(layoutRes, layout, true);
        // Size comes from the rect. For example, left 100 and right 260 give a width of 160 px
        // with leftMargin 100.
        LayoutParams params = new LayoutParams(right - left, bottom - top);
        params.leftMargin = left;
        params.topMargin = top;
        addView(layout, params);
        return lastAdded = layout;
    }

    /** Listens to the rocker added last. */
    public void setOnShakeListener(CustomRockerView.CallBackMode callBackMode, CustomRockerView.DirectionMode directionMode,
                                   CustomRockerView.ShakerDirectionMode mode, CustomRockerView.DirectionListener listener) {
        // Needs an earlier addDragView, because lastAdded is null until then.
        lastAdded.setOnShakeListener(callBackMode, directionMode, mode, listener);
    }

    public void setOnCoordinateListener(CustomRockerView.CoordinateListener listener) {
        lastAdded.setOnCoordinateListener(listener);
    }
}
