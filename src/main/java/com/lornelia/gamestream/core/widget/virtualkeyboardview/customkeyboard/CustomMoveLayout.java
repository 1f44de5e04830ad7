/*
 * Wraps one key or rocker and switches roles with AppConstants.editMode. When edit mode is on,
 * onInterceptTouchEvent takes every touch from the key view: a move beyond the touch slop drags
 * the holder inside its parent, and a release without dragging opens VirtualSettingDialog on this
 * holder. Resizing goes through setTempOriginal first, then scaleExpend or scaleReduce, and
 * cancelScale returns to what setTempOriginal remembered. The setters reach the key view at a
 * fixed depth and cast it to the type they expect.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lornelia.gamestream.core.constant.AppConstants;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.VirtualKeyboardCall;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomRockerView;

/**
 * Holder of one key or rocker on the custom keyboard (CustomMoveLayout > RelativeLayout >
 * LinearLayout > key view). In edit mode it takes the touches: a drag moves it, a tap opens its
 * settings (VirtualSettingDialog), where size steps resize it about its centre. Out of edit mode
 * the touches go to the key view.
 */
public class CustomMoveLayout extends RelativeLayout {

    public interface ConfirmCallback {
        void showedDialog();
    }

    /**
     * Told just before the settings dialog opens; may be null.
     */
    private final ConfirmCallback confirmCallback;
    /**
     * The smallest move in px that counts as a drag; shorter moves end as a tap.
     */
    private final int touchSlop;
    /**
     * Raw screen coordinates at the down, so the drag offset stays correct while the holder itself
     * moves under the finger.
     */
    private float downX, downY;
    private int startLeft, startTop;
    private boolean dragging;
    /** Size step 1..10 shown by the settings dialog; keys start in the middle. */
    private int sizeStep = 5;
    /**
     * Snapshot taken by setTempOriginal. Scale steps are sized from tempWidth and tempHeight, and
     * cancelScale restores all five values. Before any snapshot the sizes are 0, so each step is 1
     * px.
     */
    private int tempStep, tempLeft, tempTop, tempWidth, tempHeight;

    CustomMoveLayout(Context context, ConfirmCallback confirmCallback) {
        super(context);
        this.confirmCallback = confirmCallback;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View keyView() {
        // Relies on the inflated layout being a ViewGroup that holds a ViewGroup whose first child
        // is the key view; any other shape throws ClassCastException.
        return ((ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(0)).getChildAt(0);
    }

    private FrameLayout.LayoutParams params() {
        // Works only once the holder has been added to a FrameLayout parent such as
        // CustomDragViewHelper. Before that, getLayoutParams is null.
        return (FrameLayout.LayoutParams) getLayoutParams();
    }

    public CustomMoveLayout setVirtualKeyboardCall(VirtualKeyboardCall call) {
        // Only a CustomKeyView takes a call. A rocker is left as it is and reports through its own
        // listeners.
        if (keyView() instanceof CustomKeyView) {
            ((CustomKeyView) keyView()).setVirtualKeyboardCall(call);
        }
        return this;
    }

    public CustomMoveLayout setTextAndHint(String label, String code, boolean needCombine) {
        ((CustomKeyView) keyView()).setTextAndHint(label, code, needCombine);
        return this;
    }

    public CustomMoveLayout setRespondMode(int respondMode) {
        ((CustomKeyView) keyView()).setRespondMode(respondMode);
        return this;
    }

    public CustomMoveLayout setRockerType(int rockerType) {
        ((CustomRockerView) keyView()).setRockerType(rockerType);
        return this;
    }

    public CustomMoveLayout setOnShakeListener(CustomRockerView.CallBackMode callBackMode, CustomRockerView.DirectionMode directionMode,
                                               CustomRockerView.ShakerDirectionMode mode, CustomRockerView.DirectionListener listener) {
        ((CustomRockerView) keyView()).setOnShakeListener(callBackMode, directionMode, mode, listener);
        return this;
    }

    void setOnCoordinateListener(CustomRockerView.CoordinateListener listener) {
        ((CustomRockerView) keyView()).setOnCoordinateListener(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // In edit mode every touch, the down included, goes to this holder's onTouchEvent, so the
        // key view sends no input while keys are being arranged.
        return AppConstants.editMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!AppConstants.editMode) {
            // Out of edit mode the plain RelativeLayout handling applies.
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                // The margins at the down are the base from which the whole drag is measured.
                startLeft = params().leftMargin;
                startTop = params().topMargin;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                // Once past the slop, dragging stays true for the rest of the gesture, even if the
                // finger comes back near its start.
                if (dragging || Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    View parent = (View) getParent();
                    // Clamped so the holder stays inside the parent. For example, with parent
                    // width 1080, holder width 160, start 900 and dx +100: min(920, 1000) gives
                    // 920.
                    params().leftMargin = Math.max(0, Math.min(parent.getWidth() - getWidth(), startLeft + (int) dx));
                    params().topMargin = Math.max(0, Math.min(parent.getHeight() - getHeight(), startTop + (int) dy));
                    requestLayout();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A gesture that never passed the slop counts as a tap. ACTION_CANCEL has no case,
                // so a cancelled touch opens nothing.
                if (!dragging) {
                    openSetting();
                }
                break;
        }
        return true;
    }

    private void openSetting() {
        if (confirmCallback != null) {
            confirmCallback.showedDialog();
        }
        // The index is this holder's place among its parent's children, where child 0 is the
        // background.
        VirtualSettingDialog dialog = new VirtualSettingDialog(getContext(), ((ViewGroup) getParent()).indexOfChild(this), sizeStep);
        dialog.setCustomMoveLayout(this);
        dialog.show();
    }

    /** Remembers place, size and step, for cancelScale and as the base of the steps that follow. */
    public void setTempOriginal() {
        tempStep = sizeStep;
        tempLeft = params().leftMargin;
        tempTop = params().topMargin;
        tempWidth = params().width;
        tempHeight = params().height;
    }

    /** One step larger (a tenth of the remembered size each side); index is this key's place in the keyboard. */
    public void scaleExpend(int index) {
        scale(1);
    }

    public void scaleReduce(int index) {
        scale(-1);
    }

    private void scale(int sign) {
        // Each step is a tenth of the remembered size, at least 1 px, so all steps are equal. For
        // example, with tempWidth 160 each step adds 16 px of width and moves leftMargin 8 px
        // left.
        int dw = sign * Math.max(1, tempWidth / 10), dh = sign * Math.max(1, tempHeight / 10);
        // Width, height and sizeStep change here with no bounds, so callers decide how many steps
        // are allowed.
        sizeStep += sign;
        FrameLayout.LayoutParams lp = params();
        lp.width += dw;
        lp.height += dh;
        // Half the growth comes off the margins so the key grows about its centre. With an odd dw,
        // integer division leaves the centre half a pixel off.
        lp.leftMargin -= dw / 2;
        lp.topMargin -= dh / 2;
        requestLayout();
    }

    public void cancelScale() {
        // Restores the snapshot exactly, undoing any number of steps made since setTempOriginal.
        sizeStep = tempStep;
        FrameLayout.LayoutParams lp = params();
        lp.leftMargin = tempLeft;
        lp.topMargin = tempTop;
        lp.width = tempWidth;
        lp.height = tempHeight;
        requestLayout();
    }

    /** Takes this key off the keyboard. */
    public void removeView() {
        ((ViewGroup) getParent()).removeView(this);
    }
}
