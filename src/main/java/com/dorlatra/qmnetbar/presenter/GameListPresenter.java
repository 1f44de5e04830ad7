/*
 * Fetches the game list, caches a non-null result in DiskCache under "GameDateList", and only then
 * lets the attached GameListView know through initData. loadGameList is static, so the
 * fetch-and-cache chain runs without a presenter instance; getGameList adds the view callback and
 * tracks the subscription for detachView.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.GameDateList;
import com.dorlatra.qmnetbar.contract.GameListView;
import com.dorlatra.qmnetbar.utils.DiskCache;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the game list (GetGameListEx) into the "GameDateList" cache that the game screens read.
 */
public class GameListPresenter {
    private final Context context;
    private final ApiClient apiClient;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private GameListView view;

    public GameListPresenter(Context context, ApiClient apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    /** The game list from the server, written to the cache as it arrives, on the main thread. */
    static Observable<GameDateList> loadGameList(final Context context, ApiClient apiClient) {
        return apiClient.getGameList()
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<GameDateList>() {
                    @Override
                    public void call(GameDateList gameDateList) {
                        if (gameDateList != null) {
                            DiskCache.getInstance(context).put("GameDateList", gameDateList);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void attachView(GameListView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public void getGameList() {
        subscriptions.add(loadGameList(context, apiClient).subscribe(new Action1<GameDateList>() {
            @Override
            public void call(GameDateList gameDateList) {
                // initData carries no data; the fresh list is already in the cache when it runs.
                if (view != null) view.initData();
            }
        }, new Action1<Throwable>() {
            // An error consumer is given because RxJava's subscribe with no onError throws
            // OnErrorNotImplementedException; errors go no further than here.
            @Override
            public void call(Throwable throwable) {
            }
        }));
    }
}
