/*
 * Requests one page of tutorials through ApiClient.getCourse on the io scheduler and delivers it
 * on the main thread to the attached CourseView. The subscription is tracked, so detachView stops
 * a request still running.
 */
package com.dorlatra.qmnetbar.presenter;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.contract.CourseView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 发现页的教程：按页读取（DiscoveryList.aspx）。
 */
public class CoursePresenter {
    private final ApiClient apiClient;
    private CourseView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public CoursePresenter(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public void attachView(CourseView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public void getCourse(final int page, int limit) {
        subscriptions.add(apiClient.getCourse(page, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(course -> {
                    if (view != null) {
                        // page == 0 is passed as the refresh flag: getCourse(0, 10) is reported as
                        // a refresh, getCourse(1, 10) is not.
                        view.showList(course.getCourseList(), page == 0);
                        view.complete();
                    }
                }, e -> {
                    if (view != null) {
                        // Failure calls only showError; complete() runs on success alone.
                        view.showError();
                    }
                }));
    }
}
