package com.lornelia.cloudpcsdk.cloudpc.utils.sdkhelp;

import static com.lornelia.cloudpcsdk.cloudpc.CloudPcTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        final Object[] r = new Object[2];
        new LoginHelper(activity).loginWithChannel("channel-user", "7", (code, msg, profile) -> {
            r[0] = code;
            r[1] = msg;
        });
        await(() -> r[0] != null);
        assertEquals(102, r[0]);
        assertEquals("appkey无效", r[1]);
        assertFalse(DLPcProviderApi.getInstance().isLogin());
    }
}
