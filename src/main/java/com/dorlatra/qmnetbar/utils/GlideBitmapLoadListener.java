/*
 * Relays a Glide bitmap load to an IDLImageCallback: errors reach onFail with the exception, and
 * success reaches onSuccess with the model string and bitmap. Nothing is called when the callback
 * is null.
 */
package com.dorlatra.qmnetbar.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lornelia.gamestream.core.loader.IDLImageCallback;

class GlideBitmapLoadListener implements RequestListener<String, Bitmap> {
    final GlideImageLoader imageLoader;
    final IDLImageCallback callback;

    GlideBitmapLoadListener(GlideImageLoader imageLoader, IDLImageCallback callback) {
        this.imageLoader = imageLoader;
        this.callback = callback;
    }

    @Override
    public boolean onException(Exception exception, String model, Target<Bitmap> target, boolean isFirstResource) {
        if (callback != null) {
            callback.onFail(exception);
        }
        // False keeps Glide's own error handling on the target instead of marking the failure as
        // handled here.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        if (callback != null) {
            callback.onSuccess(model, bitmap);
        }
        // False keeps Glide's normal delivery of the bitmap to its target.
        return false;
    }
}
