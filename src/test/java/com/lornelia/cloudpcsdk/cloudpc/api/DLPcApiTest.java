/*
 * Walks one new member through DLPcApi in a single ordered test: sign-in, auto-login via onCreate,
 * queueing and confirming an offer, status queries, exit and re-queue, a refused confirm, phone
 * binding, the web pages, and logout. The helpers chain the screens together. confirmOffer
 * requests a connection and clicks the offer in NewWaitActivity. queueAndConfirm waits for the
 * stream intent and returns its Connect.Meal. page opens WebViewActivity and fetches the same URL
 * with the stored cookie. Login state and open sessions carry from step to step, so the steps
 * cannot be reordered. tearDown drops the websocket and the common callback so this static state
 * does not leak.
 */
package com.lornelia.cloudpcsdk.cloudpc.api;

import static com.lornelia.cloudpcsdk.cloudpc.CloudPcTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.CloudPcTestSupport;
import com.lornelia.cloudpcsdk.cloudpc.activity.BindPhoneActivity;
import com.lornelia.cloudpcsdk.cloudpc.activity.NewSettingActivity;
import com.lornelia.cloudpcsdk.cloudpc.activity.NewWaitActivity;
import com.lornelia.cloudpcsdk.cloudpc.activity.WebViewActivity;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerUserInfo;
import com.lornelia.cloudpcsdk.cloudpc.bean.Connect;
import com.lornelia.cloudpcsdk.cloudpc.bean.UserDetail;
import com.lornelia.cloudpcsdk.cloudpc.utils.WebUrls;
import com.lornelia.cloudpcsdk.cloudpc.websocket.DataBean;
import com.lornelia.cloudpcsdk.cloudpc.websocket.WebSocketUtil;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.HintDialog;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/** The README's example: a host drives DLPcApi (and DLPcProviderApi's extras) against the back end's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DLPcApiTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DLPcApi pc = DLPcApi.getInstance();

    @After
    public void tearDown() {
        WebSocketUtil.disConnect();
        DLConfig.Helper.getInstance().setCommonCallBack(null);
    }

    /**
     * Pops the next recorded start from the application and fails unless it is the given screen;
     * each call consumes one intent, so calls must follow the order of the starts.
     */
    private Intent started(Class<? extends Activity> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Queues for the product and confirms the offer; answers the queue screen. */
    private Activity confirmOffer(String product) throws Exception {
        // connectService reports back before returning, since r[0] is read without waiting; 200
        // means the queue request was accepted.
        final Object[] r = new Object[1];
        pc.connectService(app, product, "game", (ok, code, msg) -> r[0] = code);
        assertEquals(200, r[0]);
        Activity wait = Robolectric.buildActivity(NewWaitActivity.class, started(NewWaitActivity.class)).setup().get();
        // The offer dialog appears only after the queue screen hears back, hence the wait before
        // the click.
        await(() -> ShadowDialog.getLatestDialog() instanceof HintDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dl_hint_confirm).performClick();
        return wait;
    }

    private Connect.Meal queueAndConfirm() throws Exception {
        Activity wait = confirmOffer("PRODUCT104");
        // The stream screen starts only after the confirm has been handled asynchronously.
        await(() -> shadowOf(wait).peekNextStartedActivity() != null);
        return (Connect.Meal) shadowOf(wait).getNextStartedActivity().getSerializableExtra("meal");
    }

    private String page(String url) throws Exception {
        // WebViewActivity's content holds the WebView as its first child, and the URL it loaded is
        // checked before fetching.
        WebView web = (WebView) ((ViewGroup) Robolectric.buildActivity(WebViewActivity.class, started(WebViewActivity.class))
                .setup().get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The shadow WebView does not fetch the page, so the page is fetched here with the
        // session's cookie to check its text.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void memberSignsInQueuesExitsBindsAndOpensPages() throws Exception {
        CloudPcTestSupport.server();
        // Before any login, opening the charge page is refused with a toast and nothing starts.
        DLPcApi.toChargePage(app);
        assertEquals("权限检查未通过", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        // The nanoTime suffix makes the account new on every run, so the first checkPartnerAccount
        // reports it as unknown.
        DLPartnerUserInfo user = new DLPartnerUserInfo.Builder("member" + System.nanoTime()).setNickName("玩家").build();
        // Slots: 0 first check and later logout, 1 login, 2 second check, 3 common callback code,
        // 4 single status, 5 status map, 6 exit, 7 VIP message.
        final Object[] r = new Object[8];
        pc.checkPartnerAccount(app, user, (ok, msg) -> r[0] = ok);
        await(() -> r[0] != null);
        assertFalse((Boolean) r[0]);
        pc.loginSdk(app, user, (ok, msg) -> r[1] = ok);
        await(() -> r[1] != null);
        pc.checkPartnerAccount(app, user, (ok, msg) -> r[2] = ok);
        await(() -> r[2] != null);
        assertTrue(pc.isLogin() && (Boolean) r[1] && (Boolean) r[2]);
        // onCreate reports through the common callback, and 200 here means the existing login was
        // accepted.
        DLConfig.Helper.getInstance().setCommonCallBack((code, msg) -> r[3] = code);
        pc.onCreate(app);
        await(() -> r[3] != null);
        assertEquals(200, r[3]);

        Connect.Meal meal = queueAndConfirm();
        // Asks for one open and one unopened product: 100 for PRODUCT104, which is in session, and
        // 101 for PRODUCT103.
        pc.getConnectStatus(app, "PRODUCT104", (status, msg) -> r[4] = status);
        pc.getMultipleServiceStatus(app, new ArrayList<>(Arrays.asList("PRODUCT104", "PRODUCT103")), (ok, status) -> r[5] = status);
        await(() -> r[4] != null && r[5] != null);
        assertEquals(100, r[4]);
        assertEquals(101, (int) ((Map<String, Integer>) r[5]).get("PRODUCT103"));
        pc.exitService(app, "PRODUCT104", meal.getConnect_key(), (ok, msg) -> r[6] = ok);
        await(() -> r[6] != null);
        assertTrue((Boolean) r[6]);
        Connect.Meal again = queueAndConfirm();
        // Queueing again after the exit gives the same host but a new connect key, so a key
        // belongs to a single session.
        assertEquals(meal.getIp(), again.getIp());
        assertNotEquals(meal.getConnect_key(), again.getConnect_key());
        // The fault set here hits the next confirm, for PRODUCT103: its queue screen must finish
        // and show a busy toast.
        CloudPcTestSupport.server().fault("yun/partnerConsumeConfirm", 100); // confirmed, without partner_data
        Activity refused = confirmOffer("PRODUCT103");
        await(refused::isFinishing);
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());

        pc.bindPhoneNumber(app);
        Activity bind = Robolectric.buildActivity(BindPhoneActivity.class, started(BindPhoneActivity.class)).setup().get();
        // The bind form is the content's first child; its child 0 is the phone field and child 1
        // the submit button.
        ViewGroup form = (ViewGroup) ((ViewGroup) bind.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("13912345678");
        form.getChildAt(1).performClick();
        // The bind screen finishes once the number has been accepted, and both user-info calls
        // below then show it.
        await(bind::isFinishing);
        final UserDetail[] detail = new UserDetail[2];
        pc.DlGetUserInfo(app, (ok, msg, d) -> detail[0] = d);
        DLPcProviderApi.getInstance().getPartnerUserInfo(app, (ok, msg, d) -> detail[1] = d);
        DLPcProviderApi.getInstance().partnerOpenVipStatus(app, (ok, msg) -> r[7] = msg);
        // The three requests run at the same time, so the wait covers all of them.
        await(() -> detail[0] != null && detail[1] != null && r[7] != null);
        assertEquals("13912345678", detail[0].getMobile());
        assertEquals("13912345678", detail[1].getMobile());
        assertEquals("未开通会员", r[7]);

        DLPcApi.toPreSellPage(app);
        // Each page call consumes the WebViewActivity started just before and checks the text
        // served at that URL.
        assertTrue(page(WebUrls.preSellUrl).contains("预售7天 99元"));
        DLPcApi.toChargePage(app);
        assertTrue(page(WebUrls.chargeUrl).contains("月度会员 30元"));
        DLPcApi.toTradeRecodePage(app);
        assertTrue(page(WebUrls.tradeRecordUrl).contains("云电脑高配版 60元"));
        DLPcApi.toUserPointsPage(app);
        assertTrue(page(WebUrls.userPointsUrl).contains("积分：120"));
        // Only the start is checked for this call; the trade record page was already fetched
        // above.
        DLPcApi.toUrlPage(app, "交易记录", WebUrls.tradeRecordUrl, true);
        started(WebViewActivity.class);
        DLPcProviderApi.getInstance().toNewSettingPage(app);
        started(NewSettingActivity.class);

        pc.loginOut(app, (ok, msg) -> r[0] = ok);
        // r[0] still holds false from the first check, so the wait is for TRUE rather than for
        // non-null.
        await(() -> Boolean.TRUE.equals(r[0]));
        assertFalse(pc.isLogin());
    }

    @Test
    public void timeSlotOfferWithoutItsTemplateShowsTheTimeSlotText() {
        // Built without an intent and driven directly through showWaitSuccDialg.
        NewWaitActivity wait = Robolectric.buildActivity(NewWaitActivity.class).create().get();
        // The JSON sets time_slot_in and time_slot_txt but gives no template, so the dialog must
        // show time_slot_txt word for word.
        wait.showWaitSuccDialg(new Gson().fromJson("{txt: '资源已就绪', time_slot_in: 1, time_slot_txt: '时段内免费'}",
                DataBean.WaitSucc.class), 60);
        assertEquals("时段内免费", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dl_hint_message)).getText().toString());
    }
}
