package com.talvinex.moviecartoon;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talvinex.moviecartoon.utils.MyConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubhost.StubHost;

/** Serves the sample catalogue and pages from stubs/ and starts every test with no data loaded. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected static final String SAMPLE_LIST = "https://content.example/data/list.txt";

    @Before
    public void startStubHost() throws Exception {
        // This brings back a host that an earlier test stopped, and keeps one that is already
        // running.
        StubHost.start();
        // The static lists would otherwise carry one test's catalogue into the next.
        MyConfig.arrayCategory = null;
        MyConfig.arrayVideoInfos = null;
    }

    /** Runs the main looper until done holds; background work (AsyncTask, downloads) runs on real threads. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            // This is checked before each pass, so the test fails after 10 s instead of hanging.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // This runs posted main-thread work such as onPostExecute; the sleep gives background
            // threads time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
