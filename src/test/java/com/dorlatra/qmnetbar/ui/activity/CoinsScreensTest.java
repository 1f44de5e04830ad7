/*
 * Exercises the coin, gift, invite, invitation, recharge and upgrade screens, using the server,
 * login, click and waitFor members that StandInScreenTest supplies. Most tests sign in a new user
 * with login(), tap through the screen, and assert on toasts or view text straight after click,
 * with no polling. The cloud-PC overnight test is the exception: it waits with waitFor for the
 * provider sign-in and then for the dialog. Billing.setPaid(true) switches purchases from refused
 * to paid in the recharge and upgrade tests.
 */
package com.dorlatra.qmnetbar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.dorlatra.qmnetbar.BaseApplication;
import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.services.DownloadService;
import com.dorlatra.qmnetbar.ui.StandInScreenTest;
import com.dorlatra.qmnetbar.ui.adapter.CoinDetailAdapter;
import com.dorlatra.qmnetbar.ui.fragment.InvitationFragment1;
import com.dorlatra.qmnetbar.ui.fragment.InvitationFragment2;
import com.dorlatra.qmnetbar.utils.AppUtils;
import com.dorlatra.qmnetbar.utils.CommonDialog;
import com.lornelia.cloudpcsdk.cloudpc.api.DLPcProviderApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import billing.Billing;
import cloudpcserver.CloudPcServer;

public class CoinsScreensTest extends StandInScreenTest {

    @Test
    public void coinDetailListsTheRecordsNewestPageFirst() {
        login();
        CoinsDetailActivity activity = Robolectric.setupActivity(CoinsDetailActivity.class);
        CoinDetailAdapter adapter = (CoinDetailAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter();
        // A new user has a single record; loading the next page adds none, so the count stays at
        // 1.
        assertEquals(1, adapter.getItemCount());
        assertEquals("新用户奖励", adapter.getItem(0).getTitle());
        activity.loadNextPage();
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void giftCodeIsExchangedOnceAndAnUnknownOneRefused() {
        login();
        ExchangeGiftActivity activity = Robolectric.setupActivity(ExchangeGiftActivity.class);
        Button exchange = activity.findViewById(R.id.btn_exchange);
        click(exchange);
        // An empty code is refused on the screen before any request is made.
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        activity.et_code.setText("QMWK2024");
        click(exchange);
        assertEquals("兑换成功，获得100魔币", activity.tv_result.getText().toString());
        activity.et_code.setText("QMWK2024");
        click(exchange);
        // The same code succeeds once and is then reported as used; an unknown code is reported as
        // invalid.
        assertEquals("该兑换码已使用", activity.tv_result.getText().toString());
        activity.et_code.setText("NOSUCHCODE");
        click(exchange);
        assertEquals("兑换码无效", activity.tv_result.getText().toString());
    }

    @Test
    public void inviteCodeIsSubmittedAndAnEmptyOneTold() {
        // The first login is the inviter whose code is filled in later; the second login becomes
        // the current user and enters it.
        UserInfo master = login();
        login();
        InviteCodeActivity activity = Robolectric.setupActivity(InviteCodeActivity.class);
        assertEquals("好友每邀请一人，你得10魔币", activity.tvTips.getText().toString());
        click(activity.btn_commit);
        assertEquals(activity.getString(R.string.invitecode), ShadowToast.getTextOfLatestToast());
        activity.et_invite.setText("WRONG1");
        click(activity.btn_commit);
        assertEquals("邀请码无效", ShadowToast.getTextOfLatestToast());
        // An invalid code keeps the screen open, while the inviter's real code marks the user as
        // having a master and closes the screen.
        assertFalse(activity.isFinishing());
        activity.et_invite.setText(master.getInviteCode());
        click(activity.btn_commit);
        assertEquals("填写成功，获得20魔币", ShadowToast.getTextOfLatestToast());
        assertEquals(1, UserInfo.getInstance().getHasMaster());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void invitationListsTheApprenticesAndRewardsAMomentsShareOnceADay() {
        UserInfo master = login();
        UserInfo apprentice = login();
        // The apprentice is tied to the master over the API first; the master is then made current
        // again before any screen opens.
        BaseApplication.getInstance().getActivityComponent().getApiClient()
                .inviteReg(apprentice.getUserName(), master.getInviteCode()).toBlocking().single();
        UserInfo.saveUserInfo(master);
        // MainActivity is kept alive while the invitation screen works and is destroyed at the
        // end.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        InvitationActivity activity = Robolectric.setupActivity(InvitationActivity.class);
        // Idled so both fragments finish their loads before their views are read.
        ShadowLooper.idleMainLooper();
        InvitationFragment1 invite = null;
        InvitationFragment2 apprentices = null;
        // Fragments are told apart by type, so their order in the manager does not matter.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof InvitationFragment1) invite = (InvitationFragment1) f;
            if (f instanceof InvitationFragment2) apprentices = (InvitationFragment2) f;
        }
        assertEquals(1, ((RecyclerView) apprentices.getView().findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals("徒弟累计为你进贡 10 魔币", ((TextView) apprentices.getView().findViewById(R.id.tv_total)).getText().toString());

        View moments = invite.getView().findViewById(R.id.btn_moments);
        click(moments);
        assertEquals("获得10魔币", ShadowToast.getTextOfLatestToast());
        // The home screen reads the account again: the reward and the tribute are counted.
        assertEquals(master.getCurrentCoins() + 20, UserInfo.getInstance().getCurrentCoins());
        // A second share gives only the plain success toast, with no coins.
        click(moments);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        home.destroy();
    }

    @Test
    public void integralPageLoadsItsUrlAndAnswersJsDialogs() {
        String url = server.url() + "/api/Game/help.html";
        IntegralActivity activity = Robolectric.buildActivity(IntegralActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        WebView page = (WebView) activity.webView.getChildAt(0);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        boolean[] answered = new boolean[1];
        // The JsResult callback records the answer, which must be true once the positive button of
        // the dialog opened for the page's confirm is pressed.
        JsResult result = new JsResult(r -> answered[0] = r.getResult());
        shadowOf(page).getWebChromeClient().onJsConfirm(page, url, "确定领取？", result);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(answered[0]);
    }

    @Test
    public void integralBridgeSendsALoggedOutUserToLogin() throws InterruptedException {
        UserInfo.exitLogin();
        IntegralActivity activity = Robolectric.buildActivity(IntegralActivity.class,
                new Intent().putExtra("url", server.url() + "/api/Game/help.html")).setup().get();
        Object bridge = shadowOf((WebView) activity.webView.getChildAt(0)).getJavascriptInterface("local_obj");
        // The bridge is called from its own thread, as a page's script would call it. Its work
        // reaches the main thread only when the looper is idled, so nothing has started before
        // that.
        Thread js = new Thread(() -> ((IntegralActivity.LocalJsBridge) bridge).openOverNight(3));
        js.start();
        js.join();
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void integralOvernightCallSignsIntoTheCloudPcThenLaunchesItAtTheOvernightPrice() throws Exception {
        // Brings the cloud-PC server up before the bridge signs in to the provider.
        CloudPcServer.shared();
        UserInfo user = login();
        ApiClient api = BaseApplication.getInstance().getActivityComponent().getApiClient();
        // The upgrade is made on the server, then the refreshed user is saved so the app sees it.
        api.upgrade(user.getUserName()).toBlocking().single();
        UserInfo.saveUserInfo(api.getUserInfo(user.getUserName()).toBlocking().single());
        IntegralActivity activity = Robolectric.buildActivity(IntegralActivity.class,
                new Intent().putExtra("url", server.url() + "/api/Game/help.html")).setup().get();
        IntegralActivity.LocalJsBridge bridge = (IntegralActivity.LocalJsBridge)
                shadowOf((WebView) activity.webView.getChildAt(0)).getJavascriptInterface("local_obj");
        bridge.openOverNight(3);
        // The first call only signs in to the cloud-PC provider; the second, once signed in, tries
        // to launch and runs into the price check.
        waitFor(() -> DLPcProviderApi.getInstance().isLogin());
        bridge.openOverNight(3);
        // The overnight low price (80) is more than the 60 coins a new user has.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
    }

    @Test
    public void downloadsStartTheDownloadService() {
        IntegralActivity activity = Robolectric.buildActivity(IntegralActivity.class,
                new Intent().putExtra("url", server.url() + "/api/Game/help.html")).setup().get();
        String file = server.url() + "/files/game.zip";
        activity.downloadFile(file);
        // A direct download starts DownloadService with the file's address in the "url" extra;
        // openUrl with true does the same from the application.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        assertEquals(file, started.getStringExtra("url"));
        AppUtils.openUrl(activity, server.url() + "/files/game.apk", true);
        assertEquals(server.url() + "/files/game.apk",
                shadowOf(activity.getApplication()).getNextStartedService().getStringExtra("url"));
    }

    @Test
    public void rechargeIsPaidOnlyWhenTheBillingStandInSaysSo() {
        login();
        RechargeActivity activity = Robolectric.setupActivity(RechargeActivity.class);
        assertEquals(3, activity.ll_banner.getChildCount());
        assertEquals(3, activity.ll_recharge.getChildCount());
        Button first = (Button) activity.ll_recharge.getChildAt(0);
        click(first);
        // Before setPaid(true), the purchase is reported as incomplete and no coins are added.
        assertEquals("支付未完成，未充值", ShadowToast.getTextOfLatestToast());
        Billing.setPaid(true);
        click(first);
        assertEquals("充值成功：60魔币", ShadowToast.getTextOfLatestToast());
        click(activity.ll_banner.getChildAt(1));
        // Banner 1 leads to the invitation screen.
        assertEquals(InvitationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void upgradeIsGrantedOnlyAfterAPaidPurchase() {
        login();
        PrivilegeUpgradeActivity activity = Robolectric.setupActivity(PrivilegeUpgradeActivity.class);
        assertEquals("立即开通", activity.tv_go.getText().toString());
        click(activity.tv_go);
        assertEquals("支付未完成，未开通VIP", ShadowToast.getTextOfLatestToast());
        // A refused purchase leaves the button text unchanged; a paid one marks the grade active
        // and changes the text.
        assertEquals("立即开通", activity.tv_go.getText().toString());
        Billing.setPaid(true);
        click(activity.tv_go);
        assertEquals("升级成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppUtils.isGradeStatusActive());
        assertEquals("您已开通电脑游戏VIP特权", activity.tv_go.getText().toString());
    }
}
