/*
 * Picks a power-of-two sample size for the full-screen art and builds RGB_565 decode options with
 * it.
 */
package com.lornelia.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decode options that scale the keyboard's full-screen art (drawn for 1920x1080) to the space it is shown in. */
public class BitmapOptionsUtil {
    public static BitmapFactory.Options getOptions(int width, int height) {
        int sample = 1;
        // Doubles while half the current scaled size still covers the target. For 480x270:
        // 960>=480 and 540>=270 gives 2; 480>=480 and 270>=270 gives 4; 240<480 stops, so the
        // result is 4. A non-positive width or height keeps 1.
        while (width > 0 && height > 0 && 1920 / (sample * 2) >= width && 1080 / (sample * 2) >= height) {
            sample *= 2;
        }
        return getOptions(sample);
    }

    public static BitmapFactory.Options getOptions(int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Values below 1 become 1.
        options.inSampleSize = Math.max(1, sampleSize);
        // RGB_565 has no alpha and uses 2 bytes per pixel instead of 4, which halves memory.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return options;
    }
}
