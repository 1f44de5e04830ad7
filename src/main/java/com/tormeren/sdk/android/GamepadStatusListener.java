/*
 * Callback that receives the link state as a boolean and the gamepad's firmware version text.
 */
package com.tormeren.sdk.android;

public interface GamepadStatusListener {

	void valueChangedHandler(boolean linkValue);
	void value_Gamepad_Version(String version);

}
