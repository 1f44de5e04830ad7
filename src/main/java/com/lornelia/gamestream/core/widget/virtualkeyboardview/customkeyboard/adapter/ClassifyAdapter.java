/*
 * Lists the classify names from a string array resource for a plain list view. It builds its rows
 * with ConfigAdapter's item builder and reports a tapped row's position to the listener.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornelia.gamestream.core.R;

/** The classifies a config can be saved under (array dl_gkeyboard_classify); each item carries its name as tag. */
public class ClassifyAdapter extends BaseAdapter {

    public interface OnClassifyClickListener {
        void onClick(View v, int position);
    }

    private final String[] classifies;
    private final OnClassifyClickListener listener;

    public ClassifyAdapter(Context context, OnClassifyClickListener listener) {
        // Loaded once, so the count and the items stay fixed for the adapter's life.
        classifies = context.getResources().getStringArray(R.array.dl_gkeyboard_classify);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return classifies.length;
    }

    @Override
    public Object getItem(int position) {
        return classifies[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView item = ConfigAdapter.item(convertView, parent, classifies[position]);
        // The tag carries the name so the listener can read it from the view alone.
        item.setTag(classifies[position]);
        // A new click listener is set on every bind, so a reused row reports its current position,
        // not the one it was created for.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v, position);
            }
        });
        return item;
    }
}
