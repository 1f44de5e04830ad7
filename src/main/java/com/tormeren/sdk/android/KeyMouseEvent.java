/*
 * Mutable holder for an int value with pressed and held flags. The fields are public and also have
 * setters; held has no getter.
 */
package com.tormeren.sdk.android;

public class KeyMouseEvent {

	public int value;
	public boolean pressed = false;
	public boolean held = false;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public void setHeld(boolean held) {
		this.held = held;
	}

	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}

	public boolean isPressed() {
		return this.pressed;
	}
}
