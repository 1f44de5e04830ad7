package com.tormeren.sdk.android;

public interface MotionEventListener {

    /**
     * Receives a value plus a leading time and a following time.
     */
    void motionEventHandler(int i, int leadingTime, int followingTime);
	
}
