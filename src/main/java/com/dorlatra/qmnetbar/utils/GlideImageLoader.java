package com.dorlatra.qmnetbar.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lornelia.gamestream.core.loader.IDLImageCallback;
import com.lornelia.gamestream.core.loader.IDLImageLoader;

/** The stream side's image loader, on Glide; each load reports to its IDLImageCallback. */
public class GlideImageLoader implements IDLImageLoader {

    @Override
    public void displayImage(ImageView view, String url, boolean asBitmap, IDLImageCallback callback) {
        if (asBitmap) {
            Glide.with(view.getContext()).load(url).asBitmap().listener(new GlideBitmapLoadListener(this, callback)).into(view);
        } else {
            Glide.with(view.getContext()).load(url).listener(new GlideDrawableLoadListener(this, callback)).into(view);
        }
    }

    @Override
    public void loadImage(Context context, String url, boolean asBitmap, IDLImageCallback callback) {
        if (asBitmap) {
            Glide.with(context).load(url).asBitmap().listener(new GlideBitmapCallbackListener(this, callback)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                }
            });
        } else {
            Glide.with(context).load(url).listener(new GlideDrawableCallbackListener(this, callback)).preload();
        }
    }
}
