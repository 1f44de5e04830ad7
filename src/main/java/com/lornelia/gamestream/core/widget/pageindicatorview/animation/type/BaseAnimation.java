/*
 * Page-indicator animations share a default duration of 350, the update listener, and an animator
 * built once in the constructor.
 */
package com.lornelia.gamestream.core.widget.pageindicatorview.animation.type;

import android.animation.Animator;

import com.lornelia.gamestream.core.widget.pageindicatorview.animation.controller.ValueController;

/** A page-indicator animation: an animator of the subclass's making whose values go to the listener. */
public abstract class BaseAnimation<T extends Animator> {
    protected long animationDuration = 350;
    protected ValueController.UpdateListener listener;
    protected T animator;

    public BaseAnimation(ValueController.UpdateListener listener) {
        this.listener = listener;
        // createAnimator runs inside this constructor, before a subclass's own field initializers,
        // so it may use only listener and the fields set here.
        animator = createAnimator();
    }

    public abstract T createAnimator();

    /** Moves the animation to progress (0..1) of its duration. */
    public abstract BaseAnimation progress(float progress);
}
