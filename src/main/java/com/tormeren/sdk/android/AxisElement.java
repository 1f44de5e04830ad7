/*
 * Holds one analog axis's latest value, tagged with the KeyCode naming that axis; GamepadPad
 * writes value directly.
 */
package com.tormeren.sdk.android;

public class AxisElement extends FDGamepadElement {

	public float value;
	public KeyCode keyCode;

	public AxisElement(KeyCode keyCode) {
		this.keyCode = keyCode;
	}
}
