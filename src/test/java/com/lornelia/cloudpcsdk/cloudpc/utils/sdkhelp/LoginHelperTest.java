/*
 * Tests LoginHelper under Robolectric against the CloudPcTestSupport server. A channel login gets
 * code 102 with the refusal message and leaves the provider logged out. A WiFi login is tried
 * twice, with a fault set on a different server path each time. The callback fills a shared array,
 * and await polls it before anything is asserted.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils.sdkhelp;

import static com.lornelia.cloudpcsdk.cloudpc.CloudPcTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.lornelia.cloudpcsdk.cloudpc.CloudPcTestSupport;
import com.lornelia.cloudpcsdk.cloudpc.api.DLPcProviderApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginHelperTest {
    @Test
    public void channelLoginStopsAtTheRefusedAppKey() throws Exception {
        CloudPcTestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Slot 0 receives the code and slot 1 the message; slot 0 staying null means the callback
        // has not run yet, which is what await waits on.
        final Object[] r = new Object[2];
        new LoginHelper(activity).loginWithChannel("channel-user", "7", (code, msg, profile) -> {
            r[0] = code;
            r[1] = msg;
        });
        // Without this wait the asserts would read the array before the callback had filled it.
        await(() -> r[0] != null);
        assertEquals(102, r[0]);
        assertEquals("appkey无效", r[1]);
        // A refused app key must not leave the provider in a logged-in state.
        assertFalse(DLPcProviderApi.getInstance().isLogin());
    }

    /**
     * Each call builds a new helper and a new three-slot array, so the second attempt cannot read
     * the first one's answer; slot 2 holds the profile.
     */
    private Object[] wifiLogin(Activity activity) throws InterruptedException {
        final Object[] r = new Object[3];
        new LoginHelper(activity).loginWithWifi("wifi-openid-1", (code, msg, profile) -> {
            r[0] = code;
            r[1] = msg;
            r[2] = profile;
        });
        await(() -> r[0] != null);
        return r;
    }

    @Test
    public void wifiLoginAnswersWhenThePartnerUpdateOrTheUserCheckFails() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With yun/setPartnerInfo answering 500, the WiFi login still calls back, with code 101
        // and a non-null profile.
        CloudPcTestSupport.server().fault("yun/setPartnerInfo", 500);
        Object[] r = wifiLogin(activity);
        assertEquals(101, r[0]);
        assertNotNull(r[2]);
        // A 104 fault on yun/checkUserExist makes the next attempt answer 102 with "服务繁忙".
        CloudPcTestSupport.server().fault("yun/checkUserExist", 104);
        r = wifiLogin(activity);
        assertEquals(102, r[0]);
        assertEquals("服务繁忙", r[1]);
    }
}
