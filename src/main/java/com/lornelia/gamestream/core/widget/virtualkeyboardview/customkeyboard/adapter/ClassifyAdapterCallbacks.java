package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter;

import android.view.View;

/** Callbacks of ClassifyAdapter. */
public class ClassifyAdapterCallbacks {
    public interface OnClassifyClickListener {
        void onClick(View v, int position);
    }
}
