/*
 * Loads the short-video task into a ShortVideoView and opens a reward banner's web page on
 * request. loadTask goes through apiClient on an IO thread and reports on the main thread.
 * claimReward makes no request; it opens the given address at once through AppUtils.openUrl with
 * the stored context.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.contract.ShortVideoView;
import com.dorlatra.qmnetbar.utils.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 短视频任务：读取 GetVideoTask；兑换打开奖励横幅的网页。
 */
public class ShortVideoPresenter {
    private final Context context;
    private final ApiClient apiClient;
    private ShortVideoView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public ShortVideoPresenter(Context context, ApiClient apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    public void attachView(ShortVideoView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public void loadTask() {
        subscriptions.add(apiClient.getVideoTask()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(task -> {
                    if (view != null) {
                        view.showTask(task);
                        // showTask comes before complete, and a failure calls only onLoadFailed,
                        // never complete.
                        view.complete();
                    }
                }, e -> {
                    if (view != null) {
                        view.onLoadFailed();
                    }
                }));
    }

    public void claimReward(String rewardBanner) {
        // Unlike loadTask, this needs no attached view and adds nothing to subscriptions.
        AppUtils.openUrl(context, rewardBanner, true);
    }
}
