package travel.iuu.region.regiontravel;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one stub API server for the whole run, which Urls reads through the
 * regiontravel.api property, and a wait for answers that arrive on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTest {
    protected static ApiServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new ApiServer(new File("stubs/api-data.json"));
            server.start(0);
            System.setProperty("regiontravel.api", server.baseUrl());
        }
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
