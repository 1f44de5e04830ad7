/*
 * Callback that receives a pad and its new x and y stick values.
 */
package com.tormeren.sdk.android;

public interface AnalogStickListener {

	void onStickMoved(GamepadPad pad, float x, float y);
}
