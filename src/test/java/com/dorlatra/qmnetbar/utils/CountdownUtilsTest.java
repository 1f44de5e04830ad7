/*
 * Drives CountdownUtils.countdown on a TestScheduler installed as the computation scheduler, so
 * seconds pass only when the test advances them. run gathers the emitted values and snapshots them
 * once per simulated second. It idles the main looper on both sides of triggerActions so that
 * values delivered through it are counted in the same step. A start of 2 must give 2, 1, 0, one
 * per second, and nothing after zero.
 */
package com.dorlatra.qmnetbar.utils;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class CountdownUtilsTest {

    /**
     * Virtual clock: nothing scheduled on it runs until triggerActions or advanceTimeBy is called.
     */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void resetHooks() {
        // Removes the computation scheduler override so other tests get the normal scheduler.
        RxJavaHooks.reset();
    }

    /** Values seen after each of the given number of seconds, the main looper idled in between. */
    private List<List<Integer>> run(int start, int seconds) {
        RxJavaHooks.setOnComputationScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return clock;
            }
        });
        final List<Integer> seen = new ArrayList<>();
        CountdownUtils.countdown(start).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer value) {
                seen.add(value);
            }
        });
        List<List<Integer>> steps = new ArrayList<>();
        // Snapshot i is taken at second i, before time moves on, so 4 seconds yield 5 snapshots,
        // indexes 0 to 4.
        for (int i = 0; i <= seconds; i++) {
            ShadowLooper.idleMainLooper();
            clock.triggerActions();
            ShadowLooper.idleMainLooper();
            steps.add(new ArrayList<>(seen));
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
        }
        return steps;
    }

    @Test
    public void countsDownOncePerSecondToZero() {
        List<List<Integer>> steps = run(2, 4);
        assertEquals(Arrays.asList(2), steps.get(0));
        assertEquals(Arrays.asList(2, 1), steps.get(1));
        assertEquals(Arrays.asList(2, 1, 0), steps.get(2));
        // Two more seconds pass after zero with no new values, which shows the countdown stops at
        // zero.
        assertEquals(Arrays.asList(2, 1, 0), steps.get(4));
    }
}
