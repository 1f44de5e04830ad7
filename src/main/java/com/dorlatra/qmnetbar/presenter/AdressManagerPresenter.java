/*
 * Loads and saves the user's delivery address through ApiClient, signing each request with
 * AppUtils.md5WithSalt. Each request runs on the io scheduler and hands its answer to the attached
 * view on the main thread. Load and save share one failure callback, onLoadFailed. Of the
 * constructor arguments, only apiClient is kept. Every subscription joins one
 * CompositeSubscription, which detachView clears.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.contract.AdressManagerView;
import com.dorlatra.qmnetbar.utils.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 收货地址：GetDeliveryInfo 读取，SetDeliveryInfo 保存。
 */
public class AdressManagerPresenter {
    private final ApiClient apiClient;
    private AdressManagerView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public AdressManagerPresenter(Context context, ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public void attachView(AdressManagerView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        // Runs after the view is dropped; clear unsubscribes pending requests but leaves the set
        // reusable for a later attach.
        subscriptions.clear();
    }

    public void loadAdress() {
        String userName = UserInfo.getInstance().getUserName();
        // The load signature is md5WithSalt over the user name alone.
        subscriptions.add(apiClient.getDeliveryInfo(userName, AppUtils.md5WithSalt(userName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adress -> {
                    if (view != null) {
                        view.showAdress(adress);
                    }
                }, e -> {
                    if (view != null) {
                        view.onLoadFailed();
                    }
                }));
    }

    /**
     * sex is passed as an int and every other field as text, in the order
     * ApiClient.setDeliveryInfo expects.
     */
    public void saveAdress(String name, int sex, String phone, String adress, String doorPlate, String postalCode) {
        String userName = UserInfo.getInstance().getUserName();
        // Only the user name and phone go into the signature; for example "bob" and "138" give
        // md5WithSalt("bob138"), and the other fields are not part of it.
        subscriptions.add(apiClient.setDeliveryInfo(userName, name, sex, phone, adress, doorPlate, postalCode,
                        AppUtils.md5WithSalt(userName + phone))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A save answer that arrives after detach is dropped by this check.
                    if (view != null) {
                        view.onSaveResult(result);
                    }
                }, e -> {
                    if (view != null) {
                        view.onLoadFailed();
                    }
                }));
    }
}
