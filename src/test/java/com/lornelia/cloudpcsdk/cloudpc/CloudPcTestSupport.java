/*
 * Shared helpers for tests that talk to CloudPcServer. server() returns the one shared instance.
 * await polls a condition for up to a minute while running main-looper tasks, because SDK
 * callbacks only fire when the looper is idled. partnerLogin signs an account in through loginSdk
 * and fails the test unless the reported state is true.
 */
package com.lornelia.cloudpcsdk.cloudpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lornelia.cloudpcsdk.cloudpc.api.DLPcProviderApi;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerUserInfo;

import cloudpcserver.CloudPcServer;

import java.util.function.BooleanSupplier;

/** Starts the back end's stand-in once and waits for answers that arrive on the main looper. */
public class CloudPcTestSupport {
    public static CloudPcServer server() throws Exception {
        return CloudPcServer.shared();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // generous: answers come over loopback HTTP and the websocket, and CI machines may be slow
        for (long end = System.currentTimeMillis() + 60000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            // Runs queued main-looper tasks so callbacks can fire, then sleeps briefly to give
            // network threads time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // A final idle lets a result that arrives at the deadline still be seen before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Logs a partner user into the SDK through DLPcProviderApi.loginSdk. */
    public static void partnerLogin(Context context, String account) throws InterruptedException {
        // Slot 0 holds the login state and slot 1 the message; a null in slot 0 means no answer
        // yet.
        final Object[] result = new Object[2];
        DLPcProviderApi.getInstance().loginSdk(context, new DLPartnerUserInfo.Builder(account).setUserPhoneNum("13800000000")
                .setNickName("玩家").build(), (state, msg) -> {
            result[0] = state;
            result[1] = msg;
        });
        await(() -> result[0] != null);
        // If the state is not true, the returned message becomes the assertion's failure text.
        assertEquals((String) result[1], true, result[0]);
    }
}
