/*
 * Shows a config list as one-line rows and sends a tapped row's name, classify and position to the
 * listener. Each row reads the name alone, or the name with its classify in full-width brackets.
 * The list starts empty and setDatas swaps it whole; the static item builder is shared with
 * ClassifyAdapter.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.bean.KeyboardConfig;

import java.util.ArrayList;
import java.util.List;

/** The saved configs in the save dialog; picking one offers to save over it. */
public class ConfigAdapter extends BaseAdapter {

    public interface OnConfigClickListener {
        void onConfigNameClicked(String configName, String classifyName, int index);
    }

    private final OnConfigClickListener listener;
    private List<KeyboardConfig> configs = new ArrayList<>();

    public ConfigAdapter(Context context, OnConfigClickListener listener) {
        this.listener = listener;
    }

    public void setDatas(List<KeyboardConfig> configs) {
        // The list is kept by reference, so later changes to it appear only after another
        // notifyDataSetChanged. A null list would fail in getCount.
        this.configs = configs;
        notifyDataSetChanged();
    }

    /** A one-line list item (reused when it can be). */
    static TextView item(View convertView, ViewGroup parent, String text) {
        // A recycled view is reused only if it is a TextView; otherwise a new one is built.
        TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        // 12 dp in px, so at density 2.0 this is 24 px on each side.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        item.setTextColor(0xFF212121);
        item.setText(text);
        return item;
    }

    @Override
    public int getCount() {
        return configs.size();
    }

    @Override
    public Object getItem(int position) {
        return configs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final KeyboardConfig config = configs.get(position);
        String classify = config.getClassifyName();
        // An empty classify shows the bare name. Otherwise, for example, name Run with classify
        // FPS reads Run（FPS）.
        TextView item = item(convertView, parent, classify.isEmpty() ? config.getConfigName() : config.getConfigName() + "（" + classify + "）");
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the values of the config captured when this row was bound.
                listener.onConfigNameClicked(config.getConfigName(), config.getClassifyName(), position);
            }
        });
        return item;
    }
}
