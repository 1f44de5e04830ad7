/*
 * Callback that receives a batch of key and mouse events as one list per call.
 */
package com.tormeren.sdk.android;

import java.util.ArrayList;

public interface KeyMouseEventListener {

	void keyBoardMouseEventHandler(ArrayList<KeyMouseEvent> events);
}
