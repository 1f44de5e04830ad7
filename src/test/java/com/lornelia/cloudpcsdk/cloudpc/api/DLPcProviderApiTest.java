/*
 * Tests the partner login lifecycle of DLPcProviderApi against CloudPcServer. Login is followed by
 * onCreate auto-login, a status query, user info, a server fault, and a logout that clears every
 * stored credential. Other tests cover a failed auto-login that leaves a visitor, and a visitor
 * refused before any request. Each test signs in as a fresh nanoTime-based account. tearDown
 * closes the websocket and clears the common callback so these statics do not leak between tests.
 */
package com.lornelia.cloudpcsdk.cloudpc.api;

import static com.lornelia.cloudpcsdk.cloudpc.CloudPcTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lornelia.base.db.SPController;
import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.CloudPcTestSupport;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerUserInfoUtils;
import com.lornelia.cloudpcsdk.cloudpc.utils.LoginState;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsUtils;
import com.lornelia.cloudpcsdk.cloudpc.websocket.WebSocketUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DLPcProviderApiTest {
    private final DLPcProviderApi api = DLPcProviderApi.getInstance();
    private Application app;
    private String account;

    @Before
    public void setUp() throws Exception {
        CloudPcTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // A unique name per test, so every test signs in as a new partner.
        account = "partner" + System.nanoTime();
    }

    @After
    public void tearDown() {
        WebSocketUtil.disConnect();
        DLConfig.Helper.getInstance().setCommonCallBack(null);
    }

    private void partnerLogin() throws InterruptedException {
        CloudPcTestSupport.partnerLogin(app, account);
    }

    @Test
    public void partnerLoginThenAutoLoginStatusAndLogout() throws Exception {
        assertFalse(api.isLogin());
        partnerLogin();
        assertTrue(api.isLogin());
        assertEquals(account, DLPartnerUserInfoUtils.getInstance(app).getUserName());
        // Login stores the user name both in DLPartnerUserInfoUtils and as key_sdk_uid in
        // SPController, and both are checked again after logout.
        assertEquals(account, SPController.getInstance().getString("key_sdk_uid", ""));

        final List<Integer> common = new ArrayList<>();
        DLConfig.Helper.getInstance().setCommonCallBack((code, msg) -> common.add(code));
        api.onCreate(app);
        await(() -> !common.isEmpty());
        assertEquals(200, (int) common.get(0));

        final int[] status = {0};
        api.getConnectState(app, "PRODUCT103", (s, msg) -> status[0] = s);
        await(() -> status[0] != 0);
        // 101 is the status for a product with no open session.
        assertEquals(101, status[0]);

        final Object[] info = new Object[2];
        api.getPartnerUserInfo(app, (ok, msg, detail) -> {
            info[0] = ok;
            info[1] = detail;
        });
        await(() -> info[0] != null);
        assertTrue((Boolean) info[0] && info[1] != null);

        // A 500 fault on partnerOpenVipStatus makes the callback return the dl_server_err text as
        // its message.
        CloudPcTestSupport.server().fault("yun/partnerOpenVipStatus", 500);
        api.partnerOpenVipStatus(app, (ok, msg) -> info[0] = msg);
        // info[0] still holds TRUE from the user-info call, so the wait ends once the message
        // replaces it.
        await(() -> !Boolean.TRUE.equals(info[0]));
        assertEquals(app.getString(R.string.dl_server_err), info[0]);

        final Boolean[] out = {null};
        api.loginOut(app, (state, msg) -> out[0] = state);
        await(() -> out[0] != null);
        assertTrue(out[0]);
        assertFalse(api.isLogin());
        // Logout must clear the token, the uid and the partner user name, and not only the login
        // flag.
        assertEquals("", PrefsUtils.get(app, "UserToken", ""));
        assertEquals("", SPController.getInstance().getString("key_sdk_uid", ""));
        assertEquals(null, DLPartnerUserInfoUtils.getInstance(app).getUserName());
    }

    @Test
    public void failedAutoLoginDropsToVisitor() throws Exception {
        // Stored credentials that will not sign in, together with the member state, make onCreate
        // attempt an auto-login that fails.
        PrefsUtils.put(app, "UserPhoneNum", "nobody");
        PrefsUtils.put(app, "UserPsw", "wrong");
        LoginState.setState("member");
        final List<Integer> common = new ArrayList<>();
        DLConfig.Helper.getInstance().setCommonCallBack((code, msg) -> common.add(code));
        api.onCreate(app);
        await(() -> !common.isEmpty());
        // The failed auto-login is reported as 201 through the common callback, and the user is
        // left logged out.
        assertEquals(201, (int) common.get(0));
        assertFalse(api.isLogin());
    }

    @Test
    public void visitorIsRefusedBeforeAnyRequest() {
        final Object[] r = new Object[3];
        // Both calls answer before returning, because results are read without waiting:
        // connectService refuses with 270, and getConnectState reports 0.
        api.connectService(app, "PRODUCT103", "game", false, (state, code, msg) -> r[1] = code);
        api.getConnectState(app, "PRODUCT103", (s, msg) -> r[2] = s);
        assertEquals(270, r[1]);
        assertEquals(0, r[2]);
    }
}
