/*
 * Attaches MessagePresenter and SmsPresenter to fake views that record each callback in calls.
 * Each presenter call goes through ApiClient to the shared ApiServer or to one that has been
 * stopped. The tests then compare the exact sequence a view received. The list is static and
 * shared, so each test clears it first, and await(n) waits for at least n entries.
 */
package com.dorlatra.qmnetbar.presenter;

import static org.junit.Assert.assertEquals;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.Common;
import com.dorlatra.qmnetbar.bean.NotifyMessage;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.contract.MessageView;
import com.dorlatra.qmnetbar.contract.SmsVerifyView;
import com.dorlatra.qmnetbar.ui.activity.StartFlowTest;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/** What the presenters hand their views for a list, a single result and a failed call, through ApiClient and the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PresenterCallbacksTest {
    /**
     * One client, built once with a fresh OkHttpClient, serves every test in the class.
     */
    private static ApiClient api;

    @BeforeClass
    public static void server() throws Exception {
        ApiServer.shared();
        api = new ApiClient(new OkHttpClient());
    }

    /** The callbacks a view received, by name, in order. */
    static final List<String> calls = new ArrayList<>();

    /**
     * Waits until the total number of recorded calls, not the number of new ones, reaches count.
     */
    static void await(int count) throws Exception {
        StartFlowTest.await(() -> calls.size() >= count);
    }

    static class Messages implements MessageView {
        @Override public void showList(List<NotifyMessage> data, boolean isRefresh) { calls.add("list " + data.size() + " " + isRefresh); }
        @Override public void showError() { calls.add("error"); }
        @Override public void complete() { calls.add("complete"); }
    }

    static class Sms implements SmsVerifyView {
        @Override public void complete() { calls.add("complete"); }
        @Override public void onLoadFailed() { calls.add("failed"); }
        @Override public void onSendCodeResult(Common data) { calls.add("sent " + data.getSuccess() + " " + data.getMessage()); }
        @Override public void onVerifyCodeResult(Common data) { calls.add("verified"); }
        @Override public void onResetPasswordResult(UserInfo data) { calls.add("reset"); }
        @Override public void onSetPasswordResult(Common data) { calls.add("set"); }
        @Override public void onChangePasswordResult(UserInfo data) { calls.add("changed"); }
    }

    @Test
    public void listPageOrError() throws Exception {
        calls.clear();
        MessagePresenter presenter = new MessagePresenter(api);
        presenter.attachView(new Messages());
        presenter.getMessageList(0, 1, 2);
        await(2);
        // A successful list is followed by complete, in that order; isRefresh is false for this
        // call.
        assertEquals("[list 1 false, complete]", calls.toString());
        // The user's own messages need a signed-in user: the server refuses the list.
        presenter.getMessageList(1, 0, 10);
        await(3);
        // The error is the third entry overall, after the two from the first call.
        assertEquals("error", calls.get(2));
    }

    @Test
    public void singleResultAcceptedOrRefused() throws Exception {
        calls.clear();
        SmsPresenter presenter = new SmsPresenter(RuntimeEnvironment.getApplication(), api);
        presenter.attachView(new Sms());
        presenter.sendCode("13955550102", 1);
        await(1);
        presenter.sendCode("139", 1);
        await(2);
        // A malformed number still arrives through onSendCodeResult with success 0 and the
        // server's message, not through onLoadFailed.
        assertEquals("[sent 1 验证码已发送, sent 0 手机号格式不正确]", calls.toString());
    }

    @Test
    public void unreachableServerFails() throws Exception {
        calls.clear();
        ApiServer gone = ApiServer.start(0);
        // The URL property is swapped only around the constructor and restored right after it, so
        // later clients reach the shared server.
        String url = System.getProperty("qmnetbar.api.url");
        System.setProperty("qmnetbar.api.url", gone.url());
        // The server is stopped before any call, so the request fails to connect.
        gone.stop();
        ApiClient offline = new ApiClient(new OkHttpClient());
        System.setProperty("qmnetbar.api.url", url);
        SmsPresenter presenter = new SmsPresenter(RuntimeEnvironment.getApplication(), offline);
        presenter.attachView(new Sms());
        presenter.sendCode("13955550103", 1);
        await(1);
        // A failed call records only failed, with no complete after it.
        assertEquals("[failed]", calls.toString());
    }
}
