/*
 * Requests go through apiClient on an IO thread and report on the main thread. detachView nulls
 * the view and clears subscriptions, so pages that arrive late are ignored.
 */
package com.dorlatra.qmnetbar.presenter;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.contract.MessageView;
import com.dorlatra.qmnetbar.utils.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/** Pages of the signed-in user's messages of one type; page 0 is a refresh. */
public class MessagePresenter {
    final ApiClient apiClient;
    final CompositeSubscription subscriptions = new CompositeSubscription();
    MessageView view;

    public MessagePresenter(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public void attachView(MessageView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public void getMessageList(int type, int page, int limit) {
        String userName = UserInfo.getInstance().getUserName();
        // The md5WithSalt input is the user name joined with the type as text, so name "abc" and
        // type 2 give "abc2". The API takes type and hash before page and limit, unlike this
        // method's own order. page == 0 becomes showList's flag.
        subscriptions.add(apiClient.getMessages(userName, type, AppUtils.md5WithSalt(userName + type), page, limit)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (view != null) {
                        view.showList(data, page == 0);
                        view.complete();
                    }
                }, e -> {
                    if (view != null) view.showError();
                }));
    }
}
