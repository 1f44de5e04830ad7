/*
 * Callback that receives a button element with its new value and pressed state.
 */
package com.tormeren.sdk.android;

public interface ButtonValueListener {

	void onButtonChanged(ButtonElement button, float value, boolean pressed);
}
