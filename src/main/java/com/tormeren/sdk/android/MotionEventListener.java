/*
 * Callback that receives an int value with two int times, leadingTime and followingTime.
 */
package com.tormeren.sdk.android;

public interface MotionEventListener {

    void motionEventHandler(int value, int leadingTime, int followingTime);
	
}
