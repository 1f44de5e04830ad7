/*
 * Loads the desktop home's data through ApiClient and a shared game-list loader. Each request is
 * delivered on the main thread to the attached Win10View, and all of them share one error handler.
 * News is written to the DiskCache on the io thread before it is delivered; the user refresh saves
 * the answer and posts the current UserInfo singleton on EventBus. The presenter also keeps the
 * cloud mode and the time of the last back press. detachView drops the view and cancels all
 * pending requests.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.GameBean;
import com.dorlatra.qmnetbar.bean.GameDateList;
import com.dorlatra.qmnetbar.bean.NewsBean;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.contract.Win10View;
import com.dorlatra.qmnetbar.utils.AppUtils;
import com.dorlatra.qmnetbar.utils.DiskCache;
import com.dorlatra.qmnetbar.utils.PreferenceStore;
import com.dorlatra.qmnetbar.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The desktop home's data: the game list and news (both cached for the next start), the server
 * page's over-night state, the user's account, the cloud mode, and the double back press to leave.
 */
public class Win10Presenter {
    private final Context context;
    private final ApiClient apiClient;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private Win10View view;
    /**
     * The last mode passed to setCloudMode; it is 0 until then, matching the preference default.
     */
    private int cloudMode;
    /**
     * Epoch milliseconds of the last back press that did not exit. It starts at 0, so the first
     * press always shows the toast.
     */
    private long lastBackTime;

    public Win10Presenter(Context context, ApiClient apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    public void attachView(Win10View view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    /**
     * Shared by every request: any failure shows the view's error state, unless the view has
     * detached.
     */
    private final Action1<Throwable> onError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            if (view != null) view.showError();
        }
    };

    public void getGameDateList() {
        // The loader's Observable is subscribed as it comes; data and complete are delivered
        // together.
        subscriptions.add(GameListPresenter.loadGameList(context, apiClient).subscribe(new Action1<GameDateList>() {
            @Override
            public void call(GameDateList gameDateList) {
                if (view == null) return;
                view.onGameDataLoaded(gameDateList);
                // complete follows the data, so the view ends its refresh once the list is shown.
                // On error, only showError runs.
                view.complete();
            }
        }, onError));
    }

    public void getGameBean(boolean refresh) {
        subscriptions.add(apiClient.getGameBean("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GameBean>() {
                    @Override
                    public void call(GameBean gameBean) {
                        if (view != null) view.onGameBeanLoaded(gameBean);
                    }
                }, onError));
    }

    public void getNewsList() {
        subscriptions.add(apiClient.getNews()
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<ArrayList<NewsBean>>() {
                    @Override
                    public void call(ArrayList<NewsBean> news) {
                        // Caching in doOnNext keeps the disk write on the io thread, before
                        // observeOn hands the list to the main thread. A null list is not cached
                        // but is still delivered.
                        if (news != null) DiskCache.getInstance(context).put("NewsList", news);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<NewsBean>>() {
                    @Override
                    public void call(ArrayList<NewsBean> news) {
                        if (view != null) view.onNewsLoaded(news);
                    }
                }, onError));
    }

    /**
     * Refreshes the signed-in user's account and posts it; a signed-out user is posted as is.
     */
    public void getUserInfo() {
        if (!AppUtils.isUserLoggedIn()) {
            // The singleton is posted even when signed out, so listeners receive the current
            // signed-out state.
            EventBus.getDefault().post(UserInfo.getInstance());
            return;
        }
        subscriptions.add(apiClient.getUserInfo(UserInfo.getInstance().getUserName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserInfo>() {
                    @Override
                    public void call(UserInfo userInfo) {
                        // An answer that comes after a sign-out (or another sign-in) is not saved.
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserName())
                                && userInfo.getUserName().equals(UserInfo.getInstance().getUserName())) {
                            UserInfo.saveUserInfo(userInfo);
                        }
                        // Posted whether or not the answer was saved, so listeners get the stored
                        // user, never the raw answer.
                        EventBus.getDefault().post(UserInfo.getInstance());
                    }
                }, onError));
    }

    /** The cloud mode last chosen on this device. */
    public void getCloudComputerConfig() {
        // Reads the saved choice, defaulting to 0, and goes through setCloudMode so that the view
        // is told as well.
        setCloudMode(PreferenceStore.getInstance().getInt("CloudComputer_config", 0));
    }

    public void setCloudMode(int mode) {
        cloudMode = mode;
        if (view != null) view.onCloudModeChanged(mode);
    }

    public int getCloudMode() {
        return cloudMode;
    }

    /** True for a back press within two seconds of the one before. */
    public boolean canExit() {
        long now = System.currentTimeMillis();
        // Example: a press at 10000 ms stores 10000 and shows the toast. A press at 11500 ms, 1500
        // ms later, returns true; a press at 12500 ms would instead show the toast again and store
        // 12500.
        if (now - lastBackTime < 2000) {
            return true;
        }
        lastBackTime = now;
        ToastUtils.show("再按一次退出");
        return false;
    }
}
