/*
 * Declares only the callback through which an animation hands each new frame value to its
 * receiver.
 */
package com.lornelia.gamestream.core.widget.pageindicatorview.animation.controller;

import com.lornelia.gamestream.core.widget.pageindicatorview.animation.data.Value;

/** Hands the page-indicator animations' values on. */
public class ValueController {
    public interface UpdateListener {
        void onValueUpdated(Value value);
    }
}
