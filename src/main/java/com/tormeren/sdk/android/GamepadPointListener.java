/*
 * Callback that receives a pad with integer x and y point values.
 */
package com.tormeren.sdk.android;

public interface GamepadPointListener {

	void onPointMoved(GamepadPad pad, int x, int y);
}
