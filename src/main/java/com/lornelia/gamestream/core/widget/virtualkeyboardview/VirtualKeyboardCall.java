package com.lornelia.gamestream.core.widget.virtualkeyboardview;

/**
 * Where the virtual keyboard's input goes: the stream session's input. The key views' calls
 * (KeyViewListener) come here too, from the keyboard's own keys (CustomKeyView).
 */
public interface VirtualKeyboardCall extends KeyViewListener {
    /** A rocker in mouse mode moved the pointer by (x, y); moving false when it is let go. */
    void onMouseMove(boolean moving, float x, float y);

    /** A rocker direction's key (W/A/S/D or an arrow) pressed or released. */
    void onDirection(boolean pressed, int keyCode);
}
