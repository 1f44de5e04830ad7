/*
 * Callback that receives two int values, left and right.
 */
package com.tormeren.sdk.android;

public interface IntPairListener {

	void onPairChanged(int left, int right);
}
