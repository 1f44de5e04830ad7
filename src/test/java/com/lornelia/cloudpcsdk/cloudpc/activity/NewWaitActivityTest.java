package com.lornelia.cloudpcsdk.cloudpc.activity;

import static com.lornelia.cloudpcsdk.cloudpc.CloudPcTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.CloudPcTestSupport;
import com.lornelia.cloudpcsdk.cloudpc.api.DLPcApi;
import com.lornelia.cloudpcsdk.cloudpc.api.DLPcProviderApi;
import com.lornelia.cloudpcsdk.cloudpc.bean.Connect;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.HintDialog;
import com.lornelia.cloudpcsdk.cloudpc.websocket.WebSocketUtil;
import com.lornelia.gamestream.core.ui.gamestream.GameStreamActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A session started through connectService: queue, offer, confirmation, the Meal to the stream screen, exit. */
@RunWith(RobolectricTestRunner.class)
public class NewWaitActivityTest {
    @After
    public void tearDown() {
        WebSocketUtil.disConnect();
    }

    @Test
    public void queuesThenHandsTheMealToTheStreamScreen() throws Exception {
        CloudPcTestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        CloudPcTestSupport.partnerLogin(app, "partner" + System.nanoTime());
        final Object[] started = new Object[1];
        DLPcProviderApi.getInstance().connectService(app, "PRODUCT105", "英雄联盟", false, (ok, code, msg) -> started[0] = code);
        assertEquals(200, started[0]);
        Intent queue = shadowOf(app).getNextStartedActivity();
        assertEquals(NewWaitActivity.class.getName(), queue.getComponent().getClassName());

        NewWaitActivity wait = Robolectric.buildActivity(NewWaitActivity.class, queue).setup().get();
        await(() -> ShadowDialog.getLatestDialog() instanceof HintDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.dl_queue_order, 1), ((TextView) wait.findViewById(R.id.dl_queue_order)).getText().toString());
        HintDialog offer = (HintDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.dl_price_template, 0, 0), offer.getMessage().toString());

        offer.findViewById(R.id.dl_hint_confirm).performClick();
        await(() -> shadowOf(wait).peekNextStartedActivity() != null);
        Intent stream = shadowOf(wait).getNextStartedActivity();
        assertEquals(GameStreamActivity.class.getName(), stream.getComponent().getClassName());
        Connect.Meal meal = (Connect.Meal) stream.getSerializableExtra("meal");
        assertEquals("PRODUCT105", meal.getProductcode());
        assertEquals("英雄联盟", meal.getGame_mark());
        assertNotNull(meal.getIp());
        assertTrue(wait.isFinishing());

        final int[] status = {0};
        DLPcProviderApi.getInstance().getConnectState(app, "PRODUCT105", (s, msg) -> status[0] = s);
        await(() -> status[0] != 0);
        assertEquals(100, status[0]);
        final Boolean[] exited = {null};
        DLPcApi.getInstance().exitService(app, "PRODUCT105", meal.getConnect_key(), (ok, msg) -> exited[0] = ok);
        await(() -> exited[0] != null);
        assertTrue(exited[0]);
    }
}
