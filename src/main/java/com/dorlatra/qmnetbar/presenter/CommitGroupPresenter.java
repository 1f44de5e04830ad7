/*
 * Loads the delivery address and the group-sale offers for the current user and submits a group
 * order, each request signed by AppUtils.md5WithSalt over the user name plus any ids. Every
 * request passes through call(), which runs it on the io scheduler, delivers on the main thread,
 * and keeps the subscription in one set that detachView clears. Answers are routed to the attached
 * CommitGroupView.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.contract.CommitGroupView;
import com.dorlatra.qmnetbar.utils.AppUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 提交拼团订单：读取收货地址与可发起的套餐，再提交参团（GroupId）或开团（MBId）。
 */
public class CommitGroupPresenter {
    private final ApiClient apiClient;
    private CommitGroupView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public CommitGroupPresenter(Context context, ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public void attachView(CommitGroupView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    /**
     * Read anew for each request, so a login change applies to the next call.
     */
    private String userName() {
        return UserInfo.getInstance().getUserName();
    }

    public void loadAdress() {
        call(apiClient.getDeliveryInfo(userName(), AppUtils.md5WithSalt(userName())), adress -> view.showAdress(adress));
    }

    public void loadGroupInfo() {
        call(apiClient.getGroupSaleList(userName(), AppUtils.md5WithSalt(userName())), info -> view.showGroupInfo(info));
    }

    public void commit(String groupId, String mbId) {
        // The signed text is user name, groupId and mbId joined with no separator; user "u1",
        // groupId "7" and mbId "" sign "u17".
        call(apiClient.commitGroup(userName(), groupId, mbId, AppUtils.md5WithSalt(userName() + groupId + mbId)),
                result -> view.onCommitResult(result));
    }

    private <T> void call(Observable<T> call, final Action1<T> onResult) {
        subscriptions.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (view != null) {
                        onResult.call(result);
                    }
                }, e -> {
                    if (view != null) {
                        view.onLoadFailed();
                    }
                }));
    }
}
