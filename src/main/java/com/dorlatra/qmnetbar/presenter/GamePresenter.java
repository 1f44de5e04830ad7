/*
 * Requests a GameBean for the given flag and delivers it on the main thread to the attached
 * GameView; the overNight argument never reaches the server and only chooses the view callback.
 * detachView clears the tracked subscription and nulls the view.
 */
package com.dorlatra.qmnetbar.presenter;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.GameBean;
import com.dorlatra.qmnetbar.contract.GameView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Home page data from GetServerList. The same answer serves the page itself and the over-night
 * check, told apart by the overNight argument.
 */
public class GamePresenter {
    private final ApiClient apiClient;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private GameView view;

    public GamePresenter(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public void attachView(GameView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public void loadGameData(final boolean overNight, String flag) {
        subscriptions.add(apiClient.getGameBean(flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GameBean>() {
                    @Override
                    public void call(GameBean gameBean) {
                        // A missing view or null bean returns early, so complete() is skipped too;
                        // with overNight true and a bean present the view gets onGameLoaded, then
                        // complete().
                        if (view == null || gameBean == null) return;
                        if (overNight) {
                            view.onGameLoaded(gameBean);
                        } else {
                            view.onGameDataLoaded(gameBean);
                        }
                        view.complete();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure still calls complete(), the same end signal success sends, but
                        // with no data.
                        if (view != null) view.complete();
                    }
                }));
    }
}
