/*
 * Runs AppUtils.startCloudPcWithCoins end to end against CloudPcServer. A user with too few coins
 * gets a CommonDialog and nothing starts. An accepted user is queued in NewWaitActivity, confirms
 * the price offer in a HintDialog and reaches GameStreamActivity carrying a Connect.Meal. setUp
 * starts the shared server, points AppUtils at the Robolectric application and clears
 * needRefreshUserInfo. Replies that arrive asynchronously are waited for with
 * CloudPcTestSupport.await.
 */
package com.dorlatra.qmnetbar.utils;

import static com.lornelia.cloudpcsdk.cloudpc.CloudPcTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dorlatra.qmnetbar.bean.UserInfo;
import com.google.gson.Gson;
import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.CloudPcTestSupport;
import com.lornelia.cloudpcsdk.cloudpc.activity.NewWaitActivity;
import com.lornelia.cloudpcsdk.cloudpc.api.DLPcApi;
import com.lornelia.cloudpcsdk.cloudpc.api.DLPcProviderApi;
import com.lornelia.cloudpcsdk.cloudpc.bean.Connect;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.HintDialog;
import com.lornelia.cloudpcsdk.cloudpc.websocket.WebSocketUtil;
import com.lornelia.gamestream.core.ui.gamestream.GameStreamActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The app's launch of a cloud-PC session (AppUtils.startCloudPcWithCoins) against the back end's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CloudPcLaunchTest {
    private Application app;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        CloudPcTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // AppUtils reads its context from this static field, so it must be set before any launch
        // call.
        AppUtils.appContext = app;
        // The static flag survives between tests, so it is cleared here and the launch test can
        // then see the launch set it.
        AppUtils.needRefreshUserInfo = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Closes the websocket a launch opens so it does not carry into the next test.
        WebSocketUtil.disConnect();
    }

    /**
     * Saves a UserInfo parsed from JSON with the given phone and coin count; the nanoTime suffix
     * gives each call a distinct UserName.
     */
    private static void user(String phone, int coins) {
        UserInfo.saveUserInfo(new Gson().fromJson("{\"UserName\":\"u" + System.nanoTime() + "\",\"NickName\":\"玩家\",\"Phone\":\""
                + phone + "\",\"CurrentCoins\":" + coins + "}", UserInfo.class));
    }

    @Test
    public void tooFewCoinsIsRefused() {
        // With 10 coins and 1 as the second argument, the launch is refused by a dialog; the SDK
        // is still not logged in afterwards, so the refusal comes before any SDK login.
        user("13800000001", 10);
        AppUtils.startCloudPcWithCoins(activity, 1, "英雄联盟");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonDialog && dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(DLPcProviderApi.getInstance().isLogin());
    }

    @Test
    public void launchQueuesThenHandsTheMealToTheStreamScreen() throws Exception {
        // Unlike the refused case, zero coins with 2 as the second argument still goes on to the
        // queue.
        user("13800000002", 0);
        AppUtils.startCloudPcWithCoins(activity, 2, "英雄联盟");
        // Login and queueing complete asynchronously, so the test waits until an activity start
        // has been recorded before reading it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(PreferenceStore.getInstance().getBoolean("hasInitCloudComputer", false));
        Intent queue = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewWaitActivity.class.getName(), queue.getComponent().getClassName());
        assertTrue(AppUtils.needRefreshUserInfo);

        // The queue screen is built from the recorded intent so it receives the same extras the
        // launch passed.
        NewWaitActivity wait = Robolectric.buildActivity(NewWaitActivity.class, queue).setup().get();
        await(() -> ShadowDialog.getLatestDialog() instanceof HintDialog && ShadowDialog.getLatestDialog().isShowing());
        // The queue line shows position 1, and the offer text is dl_price_template formatted with
        // 0 and 0.
        assertEquals(app.getString(R.string.dl_queue_order, 1), ((TextView) wait.findViewById(R.id.dl_queue_order)).getText().toString());
        HintDialog offer = (HintDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.dl_price_template, 0, 0), ((TextView) offer.findViewById(R.id.dl_hint_message)).getText().toString());

        // Confirming the offer makes the queue screen start GameStreamActivity and then finish
        // itself.
        offer.findViewById(R.id.dl_hint_confirm).performClick();
        await(() -> shadowOf(wait).peekNextStartedActivity() != null);
        Intent stream = shadowOf(wait).getNextStartedActivity();
        assertEquals(GameStreamActivity.class.getName(), stream.getComponent().getClassName());
        Connect.Meal meal = (Connect.Meal) stream.getSerializableExtra("meal");
        assertEquals("英雄联盟", meal.getGame_mark());
        // The host in the meal's IP begins with h105-, which matches the PRODUCT105 session
        // queried below.
        assertTrue(meal.getIp().startsWith("h105-"));
        assertTrue(wait.isFinishing());

        // Callbacks write into one-element arrays that the await lambdas can read; 0 means no
        // answer has arrived yet.
        final int[] status = {0};
        DLPcProviderApi.getInstance().getConnectState(app, "PRODUCT105", (s, msg) -> status[0] = s);
        await(() -> status[0] != 0);
        // 100 is the status reported while this session is open.
        assertEquals(100, status[0]);
        final Boolean[] exited = {null};
        // The session is exited with the meal's connect key so it does not outlive the test.
        DLPcApi.getInstance().exitService(app, "PRODUCT105", meal.getConnect_key(), (ok, msg) -> exited[0] = ok);
        await(() -> exited[0] != null);
        assertTrue(exited[0]);
    }
}
