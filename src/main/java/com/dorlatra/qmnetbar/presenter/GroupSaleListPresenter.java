/*
 * Loads pages of group sales for the current user and delivers each GroupSaleList to the attached
 * GroupSaleListView, and from the top bar opens either the commit screen or the login screen. The
 * fields and load are protected, so a subclass can push another request through the same delivery
 * path. detachView cancels tracked requests and nulls the view.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;
import android.content.Intent;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.GroupSaleList;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.contract.GroupSaleListView;
import com.dorlatra.qmnetbar.ui.activity.CommitGroupActivity;
import com.dorlatra.qmnetbar.ui.activity.LoginActivity;
import com.dorlatra.qmnetbar.utils.AppUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 全部拼团：按页读取 GetGroupAttendList；顶部一栏发起新的拼团。
 */
public class GroupSaleListPresenter {
    protected final Context context;
    protected final ApiClient apiClient;
    protected GroupSaleListView view;
    protected final CompositeSubscription subscriptions = new CompositeSubscription();

    public GroupSaleListPresenter(Context context, ApiClient apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    public void attachView(GroupSaleListView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public void getGroupSaleList(int start, int limit) {
        String userName = UserInfo.getInstance().getUserName();
        // Only the user name is signed, not start or limit; start 0 marks a refresh, so
        // getGroupSaleList(0, 10) refreshes and any other start does not.
        load(apiClient.getGroupLists(userName, start, limit, AppUtils.md5WithSalt(userName)), start == 0);
    }

    protected void load(Observable<GroupSaleList> call, final boolean isRefresh) {
        subscriptions.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (view != null) {
                        view.showList(list, isRefresh);
                        view.complete();
                    }
                }, e -> {
                    if (view != null) {
                        // On failure only showError runs; complete() is left for success.
                        view.showError();
                    }
                }));
    }

    /** 发起拼团：未登录时先登录。 */
    public void clickTop() {
        Class<?> target = AppUtils.isUserLoggedIn() ? CommitGroupActivity.class : LoginActivity.class;
        // FLAG_ACTIVITY_NEW_TASK lets the start work when the held Context is not an Activity,
        // such as the application context.
        context.startActivity(new Intent(context, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
