/*
 * Loads a URL into an ImageView through Glide, showing the img_default colour until the image
 * arrives.
 */
package com.dorlatra.qmnetbar.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorlatra.qmnetbar.R;

public class GlideUtil {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.color.img_default).into(imageView);
    }
}
