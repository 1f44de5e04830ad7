/*
 * Relays a Glide drawable load to an IDLImageCallback: onFail gets the exception, and success
 * triggers the argument-free onSuccess, so neither the drawable nor the model reaches the caller.
 * Nothing happens when the callback is null.
 */
package com.dorlatra.qmnetbar.utils;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lornelia.gamestream.core.loader.IDLImageCallback;

class GlideDrawableLoadListener implements RequestListener<String, GlideDrawable> {
    final GlideImageLoader imageLoader;
    final IDLImageCallback callback;

    GlideDrawableLoadListener(GlideImageLoader imageLoader, IDLImageCallback callback) {
        this.imageLoader = imageLoader;
        this.callback = callback;
    }

    @Override
    public boolean onException(Exception exception, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        if (callback != null) {
            callback.onFail(exception);
        }
        // False keeps Glide's default failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable glideDrawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        if (callback != null) {
            callback.onSuccess();
        }
        // False keeps Glide's normal delivery of the drawable to the target.
        return false;
    }
}
