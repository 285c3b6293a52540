/*
 * Drives the message-board screens under Robolectric. The first test opens a spot's
 * LeavingItemActivity and follows the release button into ReleaseMessageActivity. It picks
 * pictures through simulated ACTION_PICK results, posts, and then checks the new row, the spot's
 * count on the leaving tab, and a later rename. The second test checks the release button when
 * logged out and the refusal of empty text. Replies arrive asynchronously, so waitFor polls the
 * adapters and the finishing state instead of asserting at once.
 */
package travel.iuu.region.regiontravel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import travel.iuu.region.regiontravel.activity.InputPhoneActivity;
import travel.iuu.region.regiontravel.activity.LeavingItemActivity;
import travel.iuu.region.regiontravel.activity.ModifyNameActivity;
import travel.iuu.region.regiontravel.activity.ReleaseMessageActivity;
import travel.iuu.region.regiontravel.utils.UserUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostTest extends ApiTest {

    /**
     * The scenic id travels as the "travelId" extra, and setup() runs create, start and resume so
     * the screen begins loading its list.
     */
    private static ActivityController<LeavingItemActivity> openSpot(String scenicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeavingItemActivity.class).putExtra("travelId", scenicId);
        return Robolectric.buildActivity(LeavingItemActivity.class, intent).setup();
    }

    /**
     * Clicks the grid's add slot at index plus and expects a pick intent. It then answers that
     * intent with RESULT_OK and the uri of a freshly written 4x4 PNG, as a system picker would.
     */
    private static void pickPicture(ReleaseMessageActivity post, RecyclerView grid, int plus) throws Exception {
        item(grid, plus).performClick();
        Intent pick = shadowOf(post).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Reads the poster name shown on the list's first row; the rename check polls this until the
     * new name appears.
     */
    private static String rowName(RecyclerView messages) {
        return item(messages, 0).<TextView>findViewById(R.id.leavingName).getText().toString();
    }

    @Test
    public void aPostedMessageIsListedWithItsKeptPicture() throws Exception {
        logIn("13800000020");
        ActivityController<LeavingItemActivity> spot = openSpot("s2");
        RecyclerView messages = spot.get().findViewById(R.id.messageRecycler);
        // Waits for the first load, so before holds the seeded message count and not zero.
        waitFor(() -> messages.getAdapter().getItemCount() > 0);
        int before = messages.getAdapter().getItemCount();

        spot.get().findViewById(R.id.releaseBtn).performClick();
        Intent release = shadowOf(spot.get()).getNextStartedActivity();
        assertEquals("s2", release.getStringExtra("travelId"));
        ReleaseMessageActivity post = Robolectric.buildActivity(ReleaseMessageActivity.class, release).setup().get();
        RecyclerView grid = post.findViewById(R.id.imageRecycler);
        // The add slot sits after the pictures, so it is at index 0 with no picture and at index 1
        // with one. Two pictures plus the slot make 3 items.
        pickPicture(post, grid, 0);
        pickPicture(post, grid, 1);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Removing the first picture leaves one picture and the add slot. The slot, now at index
        // 1, is expected to hide its remove icon.
        item(grid, 0).findViewById(R.id.remeberImg).performClick();
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, item(grid, 1).findViewById(R.id.remeberImg).getVisibility());

        post.<EditText>findViewById(R.id.messageEdit).setText("第一次来");
        post.findViewById(R.id.tool_bar_right_btn).performClick();
        // A finishing post screen is taken as the sign that the message was sent.
        waitFor(() -> post.isFinishing());

        // Cycling pause and resume is what makes the spot screen fetch its list again, so the
        // count can reach before + 1.
        spot.pause().resume();
        waitFor(() -> messages.getAdapter().getItemCount() == before + 1);
        View row = item(messages, 0);
        assertEquals(UserUtils.getUserName(), rowName(messages));
        assertEquals("第一次来", row.<TextView>findViewById(R.id.leavingValue).getText().toString());
        // Only the picture that was kept is expected, shown as a single child of ngl_images.
        assertEquals(1, row.<android.view.ViewGroup>findViewById(R.id.ngl_images).getChildCount());

        RecyclerView spots = openTab(R.id.tabLeaving).findViewById(R.id.recyclerView);
        waitFor(() -> spots.getAdapter().getItemCount() == 3);
        // The second row of the three spots is expected to be s2, and its count now includes the
        // new message.
        assertEquals(String.valueOf(before + 1), item(spots, 1).<TextView>findViewById(R.id.number).getText().toString());

        // userFront is the poster's current profile, so a new name shows on the old message.
        ModifyNameActivity rename = Robolectric.setupActivity(ModifyNameActivity.class);
        rename.<EditText>findViewById(R.id.nameEdit).setText("改名了");
        rename.findViewById(R.id.tool_bar_right_btn).performClick();
        waitFor(() -> rename.isFinishing());
        spot.pause().resume();
        waitFor(() -> "改名了".equals(rowName(messages)));
    }

    @Test
    public void emptyTextIsRefusedAndLoggedOutGoesToLogIn() throws Exception {
        // No logIn call here, so the release button opens the phone login screen instead of the
        // post screen.
        LeavingItemActivity spot = openSpot("s2").get();
        spot.findViewById(R.id.releaseBtn).performClick();
        assertEquals(InputPhoneActivity.class.getName(), shadowOf(spot).getNextStartedActivity().getComponent().getClassName());

        // The post screen is built directly because the logged-out button does not open it.
        Intent release = new Intent(RuntimeEnvironment.getApplication(), ReleaseMessageActivity.class).putExtra("travelId", "s2");
        ReleaseMessageActivity post = Robolectric.buildActivity(ReleaseMessageActivity.class, release).setup().get();
        post.findViewById(R.id.tool_bar_right_btn).performClick();
        // Empty text gives a toast, and the screen stays open with the text box still shown.
        assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());
        assertFalse(post.isFinishing());
        assertTrue(post.findViewById(R.id.messageEdit).isShown());
    }
}
