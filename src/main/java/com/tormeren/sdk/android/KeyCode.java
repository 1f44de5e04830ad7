/*
 * Names the pads, axes and buttons; GamepadBleManager builds its three pads from the first three.
 */
package com.tormeren.sdk.android;

/**
 * Names of the gamepad's pads (sticks, cross key), their axes and their buttons.
 */
public enum KeyCode {
    DPAD_THUMBSTICK_L, DPAD_THUMBSTICK_R, DPAD_CROSS_KEY,
    AXIS_X, AXIS_Y, AXIS_Z, AXIS_RZ,
    DPAD_UP, DPAD_DOWN, DPAD_LEFT, DPAD_RIGHT
}
