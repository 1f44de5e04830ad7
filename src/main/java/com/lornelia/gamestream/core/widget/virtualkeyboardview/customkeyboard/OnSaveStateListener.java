/*
 * Callback that reports whether saving a keyboard config succeeded.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard;

/** Told whether a keyboard config was saved. */
public interface OnSaveStateListener {
    void onSaveState(boolean saved);
}
