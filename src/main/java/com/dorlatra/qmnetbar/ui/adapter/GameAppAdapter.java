/*
 * Shows the desktop's games as square icon cells of the given size through IconItemAdapter.
 */
package com.dorlatra.qmnetbar.ui.adapter;

import android.content.Context;

import com.dorlatra.qmnetbar.bean.GameApp;
import com.dorlatra.qmnetbar.utils.PreferenceStore;

/**
 * The desktop's game grid. A tap starts the game's cloud PC in the cloud mode chosen on the
 * desktop (0 standard, 1 senior).
 */
public class GameAppAdapter extends IconItemAdapter<GameApp> {
    public GameAppAdapter(Context context, int itemSize) {
        super(context, itemSize);
    }

    @Override
    void bind(Holder holder, GameApp game, int position) {
        show(holder, game.getIconUrl(), game.getName());
        // The mode is read when the cell is bound, so a later change of the stored
        // CloudComputer_config reaches a cell only when it is bound again.
        launchOnClick(holder, PreferenceStore.getInstance().getInt("CloudComputer_config", 0), game.getName());
    }
}
