package com.tormeren.sdk.android;

/**
 * Base of every element of the gamepad: the pads, their axes and their buttons.
 */
public abstract class FDGamepadElement {
}
