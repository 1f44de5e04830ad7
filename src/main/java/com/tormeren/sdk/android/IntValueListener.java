/*
 * Callback that receives a single int value.
 */
package com.tormeren.sdk.android;

public interface IntValueListener {

	void onIntChanged(int value);
}
