/*
 * Checks that CacheTransformer, composed onto a two-item stream, leaves the last item in DiskCache
 * under its key and unsubscribes every IO worker it took. The IO scheduler hook hands out
 * immediate workers and records each one, so the write runs synchronously and every worker can be
 * inspected afterwards.
 */
package com.dorlatra.qmnetbar.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import rx.Observable;
import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class CacheTransformerTest {

    @After
    public void resetHooks() {
        // Removes the IO scheduler override so later tests in the same JVM get the normal IO
        // scheduler again.
        RxJavaHooks.reset();
    }

    @Test
    public void eachCachedItemIsWrittenAndItsIoWorkerGivenBack() {
        final List<Scheduler.Worker> workers = new ArrayList<>();
        RxJavaHooks.setOnIOScheduler(io -> new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = Schedulers.immediate().createWorker();
                workers.add(worker);
                return worker;
            }
        });
        Observable.just("a", "b").compose(new CacheTransformer<String>("letters")).subscribe();
        // Runs anything posted to the main looper before the cache is read.
        ShadowLooper.idleMainLooper();
        // Both items are written under the same key, so only the last one, b, remains, stored in
        // quoted form.
        assertEquals("\"b\"", DiskCache.getInstance(RuntimeEnvironment.getApplication()).get("letters"));
        // An IO worker left subscribed after its write would stay held, so each one must be
        // finished.
        for (Scheduler.Worker worker : workers) {
            assertTrue(worker.isUnsubscribed());
        }
    }
}
