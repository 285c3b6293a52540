/*
 * Checks the splash screen's two launch paths. On a first launch, after the initial delay, a
 * four-page guide with indicator dots replaces the splash layout, and the last page's goHome
 * button opens MainActivity and finishes the splash. With the second-login flag set beforehand,
 * the guide stays hidden and MainActivity is started directly.
 */
package travel.iuu.region.regiontravel;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import travel.iuu.region.regiontravel.activity.SplashActivity;
import travel.iuu.region.regiontravel.utils.UserUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends ApiTest {

    private SplashActivity launchAndFade() {
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        // Advancing the main looper by 1200 ms lets the splash's delayed step run; both tests rely
        // on it having finished by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        return activity;
    }

    /**
     * Uses Robolectric's shadow to read which drawable resource built a dot's background, which
     * tells the selected dot (def) from the unselected ones (uncheckdef).
     */
    private int dotRes(LinearLayout dots, int i) {
        return shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId();
    }

    @Test
    public void firstLaunchShowsTheGuideAndItsLastPageGoesHome() {
        SplashActivity activity = launchAndFade();
        ViewPager pager = activity.findViewById(R.id.viewpage);
        LinearLayout dots = activity.findViewById(R.id.llPoint);
        View goHome = activity.findViewById(R.id.goHome);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.spLayout).getVisibility());
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("版本号： v1.0", activity.<TextView>findViewById(R.id.versionTV).getText().toString());
        assertEquals(R.drawable.def, dotRes(dots, 0));

        // Moving to page 2 moves the selection to dot 2 and clears dot 0. goHome stays hidden
        // before the last page.
        pager.setCurrentItem(2);
        assertEquals(R.drawable.def, dotRes(dots, 2));
        assertEquals(R.drawable.uncheckdef, dotRes(dots, 0));
        assertEquals(View.GONE, goHome.getVisibility());

        // Index 3 is the last of the 4 pages, the only one shown here with goHome visible.
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, goHome.getVisibility());
        goHome.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchGoesStraightHome() {
        // The flag has to be set before launch, because the splash decides its path when it
        // starts.
        UserUtils.setSecondLogin(true);
        SplashActivity activity = launchAndFade();
        assertEquals(View.GONE, activity.<View>findViewById(R.id.viewpage).getVisibility());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
