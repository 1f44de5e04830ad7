/*
 * Sends one short-video link per submit call without going through ApiClient. It builds the URL
 * itself, posts an empty body with a new OkHttpClient, and parses the reply into Common with Gson.
 * All of that runs inside fromCallable on the io scheduler, and the result returns on the main
 * thread to the attached view. The constructor keeps neither of its arguments, and detachView
 * drops the view and clears pending work as in the other presenters.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.Common;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.contract.AddShortVideoView;
import com.dorlatra.qmnetbar.utils.AppConstants;
import com.dorlatra.qmnetbar.utils.AppUtils;
import com.google.gson.Gson;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 把短视频链接提交到 AppConstants.submitShortVideoUrl（POST，参数在查询串里，与其它接口相同）。
 */
public class AddShortVideoPresenter {
    private AddShortVideoView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public AddShortVideoPresenter(Context context, ApiClient apiClient) {
    }

    public void attachView(AddShortVideoView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public void submit(final String link) {
        // Read on the calling thread before the callable runs, so the name in use at the moment of
        // the tap is the one sent.
        final String userName = UserInfo.getInstance().getUserName();
        subscriptions.add(Observable.fromCallable(() -> {
                    // FingerPrint is md5WithSalt over the user name followed by the link; for
                    // example "bob" and "v1" give "bobv1". A malformed URL throws inside the
                    // callable and ends up as onLoadFailed.
                    HttpUrl url = HttpUrl.get(AppConstants.submitShortVideoUrl).newBuilder()
                            .addQueryParameter("UserName", userName)
                            .addQueryParameter("Url", link)
                            .addQueryParameter("FingerPrint", AppUtils.md5WithSalt(userName + link))
                            .build();
                    // A POST in OkHttp needs a body, so a zero-length one with no media type is
                    // supplied.
                    Request request = new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build();
                    // try-with-resources closes the response after string() has read its body; any
                    // IO or parse exception here reaches the error lambda.
                    try (Response response = new OkHttpClient().newCall(request).execute()) {
                        return new Gson().fromJson(response.body().string(), Common.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The view may have been detached while the request ran, hence the null check.
                    if (view != null) {
                        view.onSubmitResult(result);
                    }
                }, e -> {
                    if (view != null) {
                        view.onLoadFailed();
                    }
                }));
    }
}
