/*
 * Callback for image loads: one success form carries the bitmap, the other only signals
 * completion, and a failure carries the exception.
 */
package com.lornelia.gamestream.core.loader;

import android.graphics.Bitmap;

/** The outcome of an image load, as the Glide*Listener classes report it. */
public interface IDLImageCallback {
    /** A Bitmap load finished: the image of url. */
    void onSuccess(String url, Bitmap bitmap);

    /** A drawable load finished (shown in its view, or cached). */
    void onSuccess();

    void onFail(Exception e);
}
