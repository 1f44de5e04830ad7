/*
 * Holds one placed key or rocker as saved: how it responds, its label and the code it sends, its
 * style, its rocker type and the four edges of its rect in px. The constructor sets every field
 * once, and afterwards they are only read, which is how the layout travels inside the JSON that
 * GSCache stores.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.bean;

import java.io.Serializable;

/** One key (style 3) or rocker (style 4) of a saved keyboard, with its place on the screen in px. */
public class KeyConfigItem implements Serializable {
    private int respondMode;
    private String keyName;
    /**
     * Kept as text, so a key code, a scroll label or an empty code all fit.
     */
    private String keyCode;
    private int keyStyle;
    private int rockerType;
    private int keyTop, keyBottom, keyLeft, keyRight;

    /**
     * Edges come in the order top, bottom, left, right, unlike the left, top, right, bottom order
     * of addDragView.
     */
    public KeyConfigItem(int respondMode, String keyName, String keyCode, int keyStyle, int rockerType,
                         int top, int bottom, int left, int right) {
        this.respondMode = respondMode;
        this.keyName = keyName;
        this.keyCode = keyCode;
        this.keyStyle = keyStyle;
        this.rockerType = rockerType;
        keyTop = top;
        keyBottom = bottom;
        keyLeft = left;
        keyRight = right;
    }

    public int getRespondMode() {
        return respondMode;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public int getKeyStyle() {
        return keyStyle;
    }

    public int getRockerType() {
        return rockerType;
    }

    public int getKeyTop() {
        return keyTop;
    }

    public int getKeyBottom() {
        return keyBottom;
    }

    public int getKeyLeft() {
        return keyLeft;
    }

    public int getKeyRight() {
        return keyRight;
    }
}
