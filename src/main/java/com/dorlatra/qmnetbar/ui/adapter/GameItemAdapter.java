/*
 * Flattens games and desk apps into one Object list for IconItemAdapter, and bind tells the two
 * kinds apart by type. gameType is read when a row is bound, so it must be set before binding; a
 * later change reaches only rows bound again.
 */
package com.dorlatra.qmnetbar.ui.adapter;

import android.content.Context;

import com.dorlatra.qmnetbar.bean.GameApp;
import com.dorlatra.qmnetbar.bean.GameDateList;

import java.util.ArrayList;
import java.util.List;

/**
 * A game page's list: its games, then each desk's title row followed by the desk's apps. A tap on
 * a game or app starts its cloud PC in the page's game type (1 senior, else standard).
 */
public class GameItemAdapter extends IconItemAdapter<Object> {
    private int gameType;

    public GameItemAdapter(Context context) {
        super(context, 0);
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    /**
     * Games always come first, then the desk rows in their given order. A null list adds nothing,
     * and the combined list replaces any earlier data.
     */
    public void setData(List<GameApp> games, List<GameDateList.DeskListBean.AppListBean> deskApps) {
        List<Object> all = new ArrayList<>();
        if (games != null) all.addAll(games);
        if (deskApps != null) all.addAll(deskApps);
        setData(all);
    }

    @Override
    void bind(Holder holder, Object item, int position) {
        if (item instanceof GameApp) {
            GameApp game = (GameApp) item;
            show(holder, game.getIconUrl(), game.getName());
            launchOnClick(holder, gameType == 1 ? 1 : 0, game.getName());
            return;
        }
        GameDateList.DeskListBean.AppListBean app = (GameDateList.DeskListBean.AppListBean) item;
        // An id of -1 marks a desk title row. Its icon is hidden and it gets no click listener, so
        // it stays untappable because onBindViewHolder has already cleared the old listener.
        if (app.getId() == -1) {
            show(holder, null, app.getName());
        } else {
            show(holder, app.getIconUrl(), app.getName());
            launchOnClick(holder, gameType == 1 ? 1 : 0, app.getName());
        }
    }
}
