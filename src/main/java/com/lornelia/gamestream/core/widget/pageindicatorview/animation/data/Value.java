package com.lornelia.gamestream.core.widget.pageindicatorview.animation.data;

/** One frame's value of a page-indicator animation. */
public interface Value {
}
