/*
 * Fills each grid cell with the app's icon and name and attaches a launch on tap, both through
 * IconItemAdapter helpers.
 */
package com.dorlatra.qmnetbar.ui.adapter;

import android.content.Context;

import com.dorlatra.qmnetbar.bean.GameDateList;
import com.dorlatra.qmnetbar.utils.PreferenceStore;

/**
 * One desk's app grid. A tap starts the app's cloud PC in the desktop's cloud mode.
 */
public class DeskAppAdapter extends IconItemAdapter<GameDateList.DeskListBean.AppListBean> {
    public DeskAppAdapter(Context context, int itemSize) {
        super(context, itemSize);
    }

    @Override
    void bind(Holder holder, GameDateList.DeskListBean.AppListBean app, int position) {
        show(holder, app.getIconUrl(), app.getName());
        // The cloud mode is read from the CloudComputer_config preference at each bind, with 0
        // when it is unset.
        launchOnClick(holder, PreferenceStore.getInstance().getInt("CloudComputer_config", 0), app.getName());
    }
}
