/*
 * Describes one directional control: a left or right thumbstick gets two AxisElements, a cross key
 * gets four ButtonElements, and any other KeyCode gets neither. Stick moves reach an optional
 * AnalogStickListener through onAxisChanged.
 */
package com.tormeren.sdk.android;

public class GamepadPad extends FDGamepadElement {

	public AxisElement axisX;
	public AxisElement axisY;
	public ButtonElement dpadDown;
	public ButtonElement dpadLeft;
	public ButtonElement dpadRight;
	public ButtonElement dpadUp;
	public KeyCode keyCode;
	public AnalogStickListener listener = null;

	public GamepadPad(KeyCode keyCode) {
		this.keyCode = keyCode;
		// The left stick uses AXIS_X and AXIS_Y, the right stick AXIS_Z and AXIS_RZ.
		if (keyCode == KeyCode.DPAD_THUMBSTICK_L) {
			this.axisX = new AxisElement(KeyCode.AXIS_X);
			this.axisY = new AxisElement(KeyCode.AXIS_Y);
		} else if (keyCode == KeyCode.DPAD_THUMBSTICK_R) {
			this.axisX = new AxisElement(KeyCode.AXIS_Z);
			this.axisY = new AxisElement(KeyCode.AXIS_RZ);
		} else if (keyCode == KeyCode.DPAD_CROSS_KEY) {
			this.dpadUp = new ButtonElement(KeyCode.DPAD_UP);
			this.dpadDown = new ButtonElement(KeyCode.DPAD_DOWN);
			this.dpadLeft = new ButtonElement(KeyCode.DPAD_LEFT);
			this.dpadRight = new ButtonElement(KeyCode.DPAD_RIGHT);
		}
	}

	/**
	 * Call only on a thumbstick pad, since axisX and axisY are set only for those. Both axis
	 * values are stored before the listener is told.
	 */
	protected void onAxisChanged(float x, float y) {
		this.axisX.value = x;
		this.axisY.value = y;
		if (this.listener != null) {
			this.listener.onStickMoved(this, x, y);
		}
	}
}
