/*
 * Loads one group sale's detail by id, choosing the request by login state at the moment of the
 * call, and passes the GroupSaleDetail to the attached GroupSaleDetailView on the main thread.
 * Both requests share one subscription chain, so success and failure reach the view the same way
 * whichever was used. detachView cancels the request and nulls the view.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.GroupSaleDetail;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.contract.GroupSaleDetailView;
import com.dorlatra.qmnetbar.utils.AppUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 拼团详情：登录用户用带用户名的接口（含是否已参团），未登录用户用不带用户名的接口。
 */
public class GroupSaleDetailPresenter {
    private final ApiClient apiClient;
    private GroupSaleDetailView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public GroupSaleDetailPresenter(Context context, ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public void attachView(GroupSaleDetailView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public void loadDetail(String id) {
        Observable<GroupSaleDetail> call;
        if (AppUtils.isUserLoggedIn()) {
            String userName = UserInfo.getInstance().getUserName();
            // The signed text is user name then id: user "u1" and id "5" sign "u15".
            call = apiClient.getLoginGroupSaleDetail(userName, id, AppUtils.md5WithSalt(userName + id));
        } else {
            // Without a user only the id is signed, so id "5" signs "5".
            call = apiClient.getGroupSaleDetail(id, AppUtils.md5WithSalt(id));
        }
        subscriptions.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detail -> {
                    if (view != null) {
                        view.showDetail(detail);
                    }
                }, e -> {
                    if (view != null) {
                        view.onLoadFailed();
                    }
                }));
    }
}
