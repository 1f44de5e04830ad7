/*
 * Shows the home page's servers as icon cells through IconItemAdapter. setDatas replaces the whole
 * list, and a tap on a cell launches with that server's own product config rather than one shared
 * mode.
 */
package com.dorlatra.qmnetbar.ui.adapter;

import android.content.Context;

import com.dorlatra.qmnetbar.bean.GameBean;

import java.util.List;

/**
 * The home page's server grid (standard or senior). A tap starts that server's cloud PC.
 */
public class GameAdapter extends IconItemAdapter<GameBean.ServerListBean> {
    public GameAdapter(Context context) {
        super(context, 0);
    }

    public void setDatas(List<GameBean.ServerListBean> servers) {
        setData(servers);
    }

    @Override
    void bind(Holder holder, GameBean.ServerListBean server, int position) {
        show(holder, server.getIconurl(), server.getName());
        launchOnClick(holder, server.getProductConfig(), server.getName());
    }
}
