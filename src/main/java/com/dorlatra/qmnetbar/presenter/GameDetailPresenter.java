/*
 * Starts a game by calling AppUtils.startCloudPcWithCoins with the activity, the int stored under
 * "CloudComputer_config", and the game's name.
 */
package com.dorlatra.qmnetbar.presenter;

import android.app.Activity;
import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.GameApp;
import com.dorlatra.qmnetbar.utils.AppUtils;
import com.dorlatra.qmnetbar.utils.PreferenceStore;

/**
 * One game's page: starts the game's cloud PC in the cloud mode chosen on the desktop.
 */
public class GameDetailPresenter {
    public GameDetailPresenter(Context context, ApiClient apiClient) {
    }

    public void startGame(Activity activity, GameApp game) {
        // The stored int is read at each start and is 0 when nothing has been stored.
        AppUtils.startCloudPcWithCoins(activity, PreferenceStore.getInstance().getInt("CloudComputer_config", 0), game.getName());
    }
}
