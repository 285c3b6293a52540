package travel.iuu.region.regiontravel;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import travel.iuu.region.regiontravel.activity.InputPhoneActivity;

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
     * Logs in through InputPhoneActivity with the code that the server made for the phone.
     */
    protected static InputPhoneActivity logIn(final String phone) throws Exception {
        final InputPhoneActivity activity = Robolectric.setupActivity(InputPhoneActivity.class);
        activity.<EditText>findViewById(R.id.phoneEdit).setText(phone);
        activity.findViewById(R.id.getCodeBtn).performClick();
        waitFor(() -> server.codeFor(phone) != null);
        activity.<EditText>findViewById(R.id.codeEdit).setText(server.codeFor(phone));
        activity.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> activity.isFinishing());
        return activity;
    }

    /**
     * Starts MainActivity and opens the tab.
     */
    protected static MainActivity openTab(int tab) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Lays the list out tall enough for every row and returns the row at that position.
     */
    protected static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The text that the share stand-in handed to Android's share sheet.
     */
    protected static String sharedText(Intent chooser) {
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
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
