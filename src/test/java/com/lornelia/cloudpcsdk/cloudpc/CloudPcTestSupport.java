package com.lornelia.cloudpcsdk.cloudpc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cloudpcserver.CloudPcServer;

import java.util.function.BooleanSupplier;

/** Starts the back end's stand-in once and waits for answers that arrive on the main looper. */
public class CloudPcTestSupport {
    public static CloudPcServer server() throws Exception {
        return CloudPcServer.shared();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
