/*
 * Holds a button's analog value and pressed flag, and pushes each update to an optional listener.
 */
package com.tormeren.sdk.android;

public class ButtonElement extends FDGamepadElement {

    public float value;
    public boolean pressed = false;
    public ButtonValueListener listener = null;
    public KeyCode keyCode;

    public ButtonElement(KeyCode keyCode) {
        this.keyCode = keyCode;
    }

    /**
     * Both fields are stored before the listener runs, so a listener reading the element sees the
     * new state; with no listener the update is only stored.
     */
    public void update(float value, boolean pressed) {
        this.value = value;
        this.pressed = pressed;
        if (this.listener != null) {
            this.listener.onButtonChanged(this, value, pressed);
        }
    }
}
