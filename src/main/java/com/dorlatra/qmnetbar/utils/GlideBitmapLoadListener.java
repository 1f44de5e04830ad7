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
    public boolean onException(Exception exception, String s, Target<Bitmap> target, boolean b) {
        if (callback != null) {
            callback.onFail(exception);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, String s, Target<Bitmap> target, boolean b, boolean b1) {
        if (callback != null) {
            callback.onSuccess(s, bitmap);
        }
        return false;
    }
}
