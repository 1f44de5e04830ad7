/*
 * Base class for screen tests against the shared ApiServer. Before each test it turns ButterKnife
 * taps back on and sends RxJava's IO scheduler and RxAndroid's main-thread scheduler to the
 * calling thread, so network answers land synchronously. After each test it undoes these hooks and
 * sets the billing flag back to unpaid. Helpers tap views, poll for work on other threads, and
 * register and sign in a fresh user.
 */
package com.dorlatra.qmnetbar.ui;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorlatra.qmnetbar.BaseApplication;
import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import billing.Billing;
import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Screens against the API server stand-in, with the app's Rx work run on the calling thread so
 * that each answer is on screen when the call returns.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInScreenTest {
    /**
     * Seeded from the clock so separate runs against a long-lived server use different numbers.
     */
    private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 1000000));
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ApiServer.shared();
        // Clears ApiClient's static instance so that no client cached by an earlier class is
        // reused.
        ApiClient.instance = null;
    }

    /**
     * ButterKnife drops taps until the frame after the last one (a static flag); a test that ended
     * before that frame would leave them dropped for the tests after it.
     */
    public static void enableTaps() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so null is passed as the object.
        enabled.setBoolean(null, true);
    }

    @Before
    public void runRxInPlace() throws ReflectiveOperationException {
        enableTaps();
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // Reset first, because RxAndroidPlugins refuses a second schedulers hook while one is
        // registered.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        // AndroidSchedulers caches its main-thread scheduler, so it is reset to pick up the hook
        // just registered.
        AndroidSchedulers.reset();
    }

    @After
    public void reset() {
        // Undoes the hooks, so later test classes get real schedulers again.
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
        Billing.setPaid(false);
    }

    /** A tap; the main looper then runs what it posted (ButterKnife's debounce lets the next one through). */
    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits (60 s at most) for work the app hands to other threads, running the main looper meanwhile. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 3000 rounds of 20 ms each, about 60 seconds, idling the main looper each round so
        // posted results can run.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Fails the test if the condition is still false after the last round.
        assertTrue(done.getAsBoolean());
    }

    /** Registers a new user on the stand-in through the app's ApiClient and signs them in. */
    protected static UserInfo login() {
        // "139" plus eight zero-padded digits gives an 11-digit number, and a different one on
        // every call.
        String phone = String.format("139%08d", phones.incrementAndGet());
        ApiClient api = BaseApplication.getInstance().getActivityComponent().getApiClient();
        api.sendVerifyCode(phone, 1).toBlocking().single();
        // The code is read back from the server, so verification always passes.
        api.verifyCode(phone, server.lastCode(phone), 1, "").toBlocking().single();
        UserInfo info = api.registByPhone(phone, "abc123").toBlocking().single();
        // Saved locally, so the app treats this user as signed in.
        UserInfo.saveUserInfo(info);
        return info;
    }
}
