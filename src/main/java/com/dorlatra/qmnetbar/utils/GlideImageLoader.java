package com.dorlatra.qmnetbar.utils;

/** The owner that the Glide*Listener classes name; nothing in this app loads the stream side's images through it. */
public class GlideImageLoader {
}
