/*
 * Checks the named busy flag of AppStatus under Robolectric. The flag is taken only when it is
 * free, and it still reads busy for a short delay after release. A runnable queued until the flag
 * is free runs on the main thread and leaves the flag taken. A runnable given a wait runs only
 * once that wait has passed on the main looper's clock. setUp calls AppStatus.init before each
 * test, so busy state does not carry from one test to the next.
 */
package com.belsaro.mdc.android.app.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AppStatusTest {

    /**
     * Holds the thread that ran the task. An atomic reference makes the value set on one thread
     * visible to the test thread.
     */
    private final AtomicReference<Thread> ranOn = new AtomicReference<>();
    private final Runnable task = () -> ranOn.set(Thread.currentThread());

    @Before
    public void setUp() {
        AppStatus.init();
    }

    @Test
    public void busyStateIsTakenOnceAndFreedOnlyAfterTheReleaseDelay() throws Exception {
        assertFalse(AppStatus.isBusy("test"));
        assertTrue(AppStatus.ifFreeSetBusy("test"));
        assertFalse(AppStatus.ifFreeSetBusy("test"));
        assertTrue(AppStatus.isBusy("test"));

        // Release is delayed: the flag still reads busy right after release, and the 600 ms sleep
        // is taken to outlast that delay.
        AppStatus.release("test");
        assertTrue(AppStatus.isBusy("test"));
        Thread.sleep(600);
        assertFalse(AppStatus.isBusy("test"));
    }

    @Test
    public void runnableWaitsWhileBusyThenRunsOnMainThreadAndLeavesAppBusy() throws Exception {
        AppStatus.ifFreeSetBusy("test");
        AppStatus.runOnMainThreadWhenFreeAndSetBusy(task, "test");
        // Even after 700 ms and a drained main looper the task must not have run, because the flag
        // is still held.
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ranOn.get());

        AppStatus.release("test");
        // Polls every 50 ms, up to 5 s, draining the main looper each time, until the task has run
        // once the flag is free.
        for (int i = 0; i < 100 && ranOn.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Looper.getMainLooper().getThread(), ranOn.get());
        // Running the task takes the flag again, so it is busy afterwards.
        assertTrue(AppStatus.isBusy("test"));
    }

    @Test
    public void runnableWithWaitRunsOnlyOnceTheWaitHasPassed() throws Exception {
        AppStatus.runOnMainThreadWhenFreeAndSetBusy(task, "test", 1000);
        // Waits up to 5 s for the task to be queued on the main looper, where a zero next-task
        // time means nothing is queued yet.
        for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero(); i++) {
            Thread.sleep(50);
        }
        // Advancing 999 ms and then 1 ms shows the task is due exactly when the 1000 ms wait ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(ranOn.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Looper.getMainLooper().getThread(), ranOn.get());
    }
}
