/*
 * Turns joystick view events into VirtualKeyboardCall calls: coordinate updates become mouse-move
 * calls, and direction changes become key release and press calls. In arrow mode a direction maps
 * to arrow-key codes, in key mode to W/A/S/D codes, and in any other mode to no keys; diagonals
 * map to two codes. Key codes are read at call time from integer resources through the stored
 * context. Each listener method does nothing until setVirtualKeyboardCall supplies a non-null
 * call.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview;

import android.content.Context;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.VirtualKeyboardCall;

import java.util.ArrayList;

public class RockerKeyMapper implements CustomRockerView.CoordinateListener, CustomRockerView.DirectionListener {
    private Context context;
    public VirtualKeyboardCall keyboardCall;
    /**
     * One list reused by every keyCodesFor call, which clears and refills it, so a returned list
     * is only valid until the next call; direction() finishes its release loop before asking for
     * the new direction's codes.
     */
    private ArrayList<Integer> keyCodes = new ArrayList<>();

    public RockerKeyMapper(Context context) {
        this.context = context;
    }

    private int resolveKeyCode(int resId) {
        return this.context.getResources().getInteger(resId);
    }

    /**
     * Returns zero, one or two codes: a diagonal adds its first code inside its case and the
     * second after the switch, so in arrow mode DIRECTION_UP_LEFT gives [up, left] while
     * DIRECTION_DOWN_LEFT gives [left, down].
     */
    private ArrayList<Integer> keyCodesFor(CustomRockerView.Direction direction, CustomRockerView.ShakerDirectionMode mode) {
        this.keyCodes.clear();
        int keyResId;
        if (mode == CustomRockerView.ShakerDirectionMode.SHAKER_DIRECTION_ARROW_MODE) {
            switch (direction) {
                case DIRECTION_UP:
                    keyResId = R.integer.dl_keycode_arrow_up;
                    break;
                case DIRECTION_DOWN:
                    keyResId = R.integer.dl_keycode_arrow_down;
                    break;
                case DIRECTION_LEFT:
                    keyResId = R.integer.dl_keycode_arrow_left;
                    break;
                case DIRECTION_RIGHT:
                    keyResId = R.integer.dl_keycode_arrow_right;
                    break;
                case DIRECTION_UP_LEFT:
                    this.keyCodes.add(resolveKeyCode(R.integer.dl_keycode_arrow_up));
                    keyResId = R.integer.dl_keycode_arrow_left;
                    break;
                case DIRECTION_UP_RIGHT:
                    this.keyCodes.add(resolveKeyCode(R.integer.dl_keycode_arrow_up));
                    keyResId = R.integer.dl_keycode_arrow_right;
                    break;
                case DIRECTION_DOWN_LEFT:
                    this.keyCodes.add(resolveKeyCode(R.integer.dl_keycode_arrow_left));
                    keyResId = R.integer.dl_keycode_arrow_down;
                    break;
                case DIRECTION_DOWN_RIGHT:
                    this.keyCodes.add(resolveKeyCode(R.integer.dl_keycode_arrow_down));
                    keyResId = R.integer.dl_keycode_arrow_right;
                    break;
                // DIRECTION_CENTER and any direction not listed give an empty list, so no key
                // events are sent.
                default:
                    return this.keyCodes;
            }
            this.keyCodes.add(resolveKeyCode(keyResId));
            return this.keyCodes;
        } else if (mode != CustomRockerView.ShakerDirectionMode.SHAKER_DIRECTION_KEY_MODE) {
            return this.keyCodes;
        } else {
            switch (direction) {
                case DIRECTION_UP:
                    keyResId = R.integer.dl_keycode_w;
                    break;
                case DIRECTION_DOWN:
                    keyResId = R.integer.dl_keycode_s;
                    break;
                case DIRECTION_LEFT:
                    keyResId = R.integer.dl_keycode_a;
                    break;
                case DIRECTION_RIGHT:
                    keyResId = R.integer.dl_keycode_d;
                    break;
                case DIRECTION_UP_LEFT:
                    this.keyCodes.add(resolveKeyCode(R.integer.dl_keycode_w));
                    keyResId = R.integer.dl_keycode_a;
                    break;
                case DIRECTION_UP_RIGHT:
                    this.keyCodes.add(resolveKeyCode(R.integer.dl_keycode_w));
                    keyResId = R.integer.dl_keycode_d;
                    break;
                case DIRECTION_DOWN_LEFT:
                    this.keyCodes.add(resolveKeyCode(R.integer.dl_keycode_a));
                    keyResId = R.integer.dl_keycode_s;
                    break;
                case DIRECTION_DOWN_RIGHT:
                    this.keyCodes.add(resolveKeyCode(R.integer.dl_keycode_s));
                    keyResId = R.integer.dl_keycode_d;
                    break;
                default:
                    return this.keyCodes;
            }
            this.keyCodes.add(resolveKeyCode(keyResId));
            return this.keyCodes;
        }
    }

    public void setVirtualKeyboardCall(VirtualKeyboardCall call) {
        this.keyboardCall = call;
    }

    @Override
    public void coordinate(float x, float y) {
        if (this.keyboardCall != null) {
            // The flag true marks an ongoing move with the stick's coordinates.
            this.keyboardCall.onMouseMove(true, x, y);
        }
    }

    @Override
    public void onCoordinateFinish() {
        if (this.keyboardCall != null) {
            // The end of a move is sent as a move call with flag false and both coordinates -1.
            this.keyboardCall.onMouseMove(false, -1.0f, -1.0f);
        }
    }

    @Override
    public void direction(CustomRockerView.Direction direction, CustomRockerView.Direction oldDirection, CustomRockerView.ShakerDirectionMode mode) {
        if (this.keyboardCall != null) {
            // Old keys are released only when the direction changed and the old one was not
            // center. For example, moving from DIRECTION_UP to DIRECTION_UP_RIGHT in key mode
            // releases W, then presses W and D.
            if (!(direction == oldDirection || oldDirection == CustomRockerView.Direction.DIRECTION_CENTER)) {
                for (int keyCode : keyCodesFor(oldDirection, mode)) {
                    this.keyboardCall.onDirection(false, keyCode);
                }
            }
            // The new direction's keys are pressed even when it equals the old one, so a repeated
            // direction sends its presses again without a release.
            for (int keyCode : keyCodesFor(direction, mode)) {
                this.keyboardCall.onDirection(true, keyCode);
            }
        }
    }

    @Override
    public void onShakerFinish(CustomRockerView.Direction direction, CustomRockerView.ShakerDirectionMode mode) {
        if (this.keyboardCall != null) {
            // Releases the keys of the direction the stick was in when it was let go, using the
            // same mapping as the presses.
            for (int keyCode : keyCodesFor(direction, mode)) {
                this.keyboardCall.onDirection(false, keyCode);
            }
        }
    }
}
