package com.gx.dfttsdk.sdk.news.global.listener;

import android.content.Context;
import android.widget.ImageView;

import com.gx.dfttsdk.sdk.news.business.open.glide.DisplayImageOptions;

/** Stand-in for the DFTT news SDK: the image loader the host app registers. */
public interface IImageLoader {
    void displayImage(Context context, String url, ImageView img, DisplayImageOptions options);
}
