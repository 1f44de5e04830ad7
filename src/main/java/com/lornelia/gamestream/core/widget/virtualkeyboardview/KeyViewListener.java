/*
 * Callbacks through which key views send presses, toggled keys and buttons, and wheel steps. The
 * two checkChanged overloads differ only by a byte or int argument, so callers cast to byte to
 * reach the mouse-button one.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview;

/** Input of the keyboard's key views. Key codes are Android KeyEvent codes; mouse buttons are 1 left, 2 middle, 3 right. */
public interface KeyViewListener {
    void onKeyDown(int keyCode);

    void onKeyUp(int keyCode);

    /** A toggled mouse button went down (true) or up. */
    void checkChanged(byte mouseButton, boolean checked);

    /** A toggled key went down (true) or up. */
    void checkChanged(int keyCode, boolean checked);

    /** One wheel step: 1 up, -1 down. */
    void onMouseScroll(byte direction);
}
