/*
 * Shows either the shipped default configs or the user's saved ones as centred tiles, and marks
 * the tapped tile as selected. setData loads the chosen list from GSCache. Binding writes the name
 * and classify, sets the config as tag and picks the colours for selected or not. A tap stores the
 * position, redraws all tiles and then tells the listener.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.constant.AppConstants;
import com.lornelia.gamestream.core.utils.GSCache;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.bean.KeyboardConfig;

import java.util.ArrayList;
import java.util.List;

/** The chooser's grid of keyboard configs; each item carries its KeyboardConfig as tag. */
public class VirtualKeyboardMainAdapter extends RecyclerAdapter {
    private List<KeyboardConfig> configs = new ArrayList<>();
    /**
     * Adapter position of the chosen tile, or -1 for none. setData keeps it when it swaps the
     * list, so afterwards it can point at a different config.
     */
    private int selected = -1;

    public VirtualKeyboardMainAdapter(RecyclerView recyclerView, OnItemClickListener listener) {
        super(recyclerView, listener);
    }

    /** listType 0: the default configs; 1: the user's own. */
    public void setData(int listType) {
        // The user's list is read under AppConstants.configKey. The defaults come from the asset
        // on each call, and a bad asset throws from GSCache.
        List<KeyboardConfig> list = listType == 0 ? GSCache.getDefaultConfigList() : GSCache.getMyConfigList(AppConstants.configKey);
        // With no saved list yet, the grid is empty rather than null.
        configs = list == null ? new ArrayList<KeyboardConfig>() : list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView item = new TextView(parent.getContext());
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        item.setGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        KeyboardConfig config = configs.get(position);
        TextView item = (TextView) holder.itemView;
        // The classify goes on a second line when there is one.
        item.setText(config.getClassifyName().isEmpty() ? config.getConfigName() : config.getConfigName() + "\n" + config.getClassifyName());
        item.setTag(config);
        // Colours follow selected at bind time. The full notifyDataSetChanged on a tap is what
        // repaints both the old and the new tile.
        item.setTextColor(item.getResources().getColor(position == selected ? R.color.dl_virtual_keyboard_yellow_color : R.color.dl_white));
        item.setBackgroundColor(position == selected ? 0x66FFC107 : 0x33FFFFFF);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the position now, not the one at bind time; it is -1
                // while a layout is pending.
                selected = holder.getAdapterPosition();
                notifyDataSetChanged();
                // The listener runs after the repaint has been requested and receives the stored
                // position.
                listener.onClick(v, selected);
            }
        });
    }

    @Override
    public int getItemCount() {
        return configs.size();
    }
}
