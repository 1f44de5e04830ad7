package com.gx.dfttsdk.sdk.news.business.open.glide;

import android.widget.ImageView;

/** Stand-in for the DFTT news SDK: how one news image is shown. */
public class DisplayImageOptions {
    private final ImageView.ScaleType scaleType;
    private final Integer imageResOnLoading;
    private final Integer imageResOnFail;
    private final boolean cacheInMemory;

    public DisplayImageOptions(ImageView.ScaleType scaleType, Integer onLoading, Integer onFail, boolean cacheInMemory) {
        this.scaleType = scaleType;
        this.imageResOnLoading = onLoading;
        this.imageResOnFail = onFail;
        this.cacheInMemory = cacheInMemory;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public Integer getImageResOnLoading() {
        return imageResOnLoading;
    }

    public Integer getImageResOnFail() {
        return imageResOnFail;
    }

    public boolean isCacheInMemory() {
        return cacheInMemory;
    }
}
