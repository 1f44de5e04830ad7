/*
 * Holds one frame's coordinate for a page-indicator animation; setCoordinate writes it and it
 * travels on as a Value.
 */
package com.lornelia.gamestream.core.widget.pageindicatorview.animation.data.type;

import com.lornelia.gamestream.core.widget.pageindicatorview.animation.data.Value;

/** The indicator's position along its track, in px. */
public class CoordinateValue implements Value {
    private int coordinate;

    public void setCoordinate(int coordinate) {
        this.coordinate = coordinate;
    }
}
