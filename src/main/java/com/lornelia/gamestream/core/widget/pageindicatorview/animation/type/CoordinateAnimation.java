/*
 * Drives one integer coordinate from a start value to an end value with an accelerate-decelerate
 * ValueAnimator. Each frame's value goes to the optional UpdateListener through a single reused
 * CoordinateValue. Callers set the range with with(), which installs a values holder only when an
 * animator exists and the range differs from the stored one. They may then scrub with progress(),
 * which turns a 0..1 fraction into play time. Until with() has installed a holder, progress()
 * leaves the animator alone.
 */
package com.lornelia.gamestream.core.widget.pageindicatorview.animation.type;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.lornelia.gamestream.core.widget.pageindicatorview.animation.controller.ValueController.UpdateListener;
import com.lornelia.gamestream.core.widget.pageindicatorview.animation.data.type.CoordinateValue;

public class CoordinateAnimation extends BaseAnimation<ValueAnimator> {

    /**
     * -1 marks that no range has been stored yet, so a call to with(-1, -1) counts as unchanged
     * and installs nothing.
     */
    private int startCoordinate = -1;
    private int endCoordinate = -1;

    /**
     * The same instance goes to the listener on every frame, so a listener that keeps it sees its
     * value change on later frames.
     */
    private CoordinateValue coordinate = new CoordinateValue();

    public CoordinateAnimation(@Nullable UpdateListener listener) {
        super(listener);
    }

    @Override
    @NonNull
    public ValueAnimator createAnimator() {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(animationDuration);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateAnimatedValue(animation);
            }
        });
        return valueAnimator;
    }

    @Override
    public BaseAnimation progress(float progress) {
        if (animator != null) {
            // Converts the fraction to milliseconds: with a 400 ms duration, progress 0.25 gives a
            // play time of 100 ms.
            long playTime = (long) (animationDuration * progress);
            // Scrubbing is skipped while no values holder is set, since there is no coordinate to
            // evaluate.
            if (animator.getValues() != null && animator.getValues().length > 0) {
                animator.setCurrentPlayTime(playTime);
            }
        }

        return this;
    }

    @NonNull
    private PropertyValuesHolder createValuesHolder() {
        PropertyValuesHolder holder = PropertyValuesHolder.ofInt("ANIMATION_COORDINATE", startCoordinate, endCoordinate);
        holder.setEvaluator(new IntEvaluator());
        return holder;
    }

    private void updateAnimatedValue(ValueAnimator animation) {
        // The name must match the property name in createValuesHolder(); otherwise the lookup
        // returns null and the unboxing cast fails.
        int value = (Integer) animation.getAnimatedValue("ANIMATION_COORDINATE");
        coordinate.setCoordinate(value);
        if (listener != null)
            listener.onValueUpdated(coordinate);
    }

    public CoordinateAnimation with(int startCoordinate, int endCoordinate) {
        // An unchanged range keeps the current holder, and with no animator the new range is not
        // even stored.
        if ((animator != null) && isCoordinateChanged(startCoordinate, endCoordinate)) {
            this.startCoordinate = startCoordinate;
            this.endCoordinate = endCoordinate;
            PropertyValuesHolder holder = createValuesHolder();
            animator.setValues(new PropertyValuesHolder[]{holder});
        }
        return this;
    }

    private boolean isCoordinateChanged(int coordinateStart, int coordinateEnd) {
        if (startCoordinate != coordinateStart)
            return true;
        return endCoordinate != coordinateEnd;
    }
}
