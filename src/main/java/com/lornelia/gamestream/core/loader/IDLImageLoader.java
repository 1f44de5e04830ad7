package com.lornelia.gamestream.core.loader;

import android.content.Context;
import android.widget.ImageView;

/** Loads images by url for the stream side; the host app supplies it with its own image library. */
public interface IDLImageLoader {
    /** Shows url in view; asBitmap decodes it as a Bitmap, which the callback also gets. */
    void displayImage(ImageView view, String url, boolean asBitmap, IDLImageCallback callback);

    /** Fetches url without a view: as a Bitmap handed to the callback, or else into the cache. */
    void loadImage(Context context, String url, boolean asBitmap, IDLImageCallback callback);
}
