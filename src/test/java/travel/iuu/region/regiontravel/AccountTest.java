/*
 * Robolectric tests of the account flow against the shared stub server. They cover logging in with
 * a phone code, rejected input, the mine tab before and after login, the orders screen, renaming,
 * and avatar upload. Each test uses a different phone number, so a code the server made for one
 * test's phone cannot be picked up by another. changeAvatar drives the pick, crop and upload steps
 * that the two avatar tests share.
 */
package travel.iuu.region.regiontravel;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import travel.iuu.region.regiontravel.activity.InputPhoneActivity;
import travel.iuu.region.regiontravel.activity.MineInfoEditingActivity;
import travel.iuu.region.regiontravel.activity.ModifyNameActivity;
import travel.iuu.region.regiontravel.activity.OrderActivity;
import travel.iuu.region.regiontravel.utils.UserUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends ApiTest {

    @Test
    public void logInStoresTheUser() throws Exception {
        // logIn returns only after InputPhoneActivity finishes, so the stored user can be checked
        // right away.
        logIn("13800000001");
        assertTrue(UserUtils.isLogin());
        assertEquals("13800000001", UserUtils.getPhone());
        assertFalse(UserUtils.getUserToken().isEmpty());
        assertEquals("13800000001", UserUtils.getUserInfo().getUserMobile());
    }

    @Test
    public void wrongCodeOrEmptyFieldStaysLoggedOut() throws Exception {
        InputPhoneActivity activity = Robolectric.setupActivity(InputPhoneActivity.class);
        // Asking for a code with an empty phone field is expected to give only the toast.
        activity.findViewById(R.id.getCodeBtn).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        activity.<EditText>findViewById(R.id.phoneEdit).setText("13800000002");
        activity.findViewById(R.id.loginBtn).performClick();
        assertEquals("请输入手机号和验证码", ShadowToast.getTextOfLatestToast());
        // A null from codeFor shows that neither click made the server issue a code for this
        // phone.
        assertNull(server.codeFor("13800000002"));

        // The code 000000 was never issued, so the rejection arrives later as a toast, and waitFor
        // idles the looper until it does.
        activity.<EditText>findViewById(R.id.codeEdit).setText("000000");
        activity.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserUtils.isLogin());
        // The login screen stays open after a rejected code.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void mineTabShowsTheUserAndOpensOrdersOnlyLoggedIn() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tabMine).performClick();
        // idle runs what the tab click posted to the main looper before mineOrder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.mineOrder).performClick();
        assertEquals(InputPhoneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The second call returning null proves that the order click started only one screen while
        // logged out.
        assertNull(shadowOf(main).getNextStartedActivity());

        logIn("13800000003");
        // A fresh MainActivity after login, so the mine tab reads the stored user in its onResume.
        main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tabMine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UserUtils.getUserName(), main.<TextView>findViewById(R.id.mineUserName).getText().toString());
        main.findViewById(R.id.mineOrder).performClick();
        assertEquals(OrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.mineInfo).performClick();
        assertEquals(MineInfoEditingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Logging out takes effect at once: the flag and the shown name change without any screen
        // starting.
        main.findViewById(R.id.mineLogin).performClick();
        assertFalse(UserUtils.isLogin());
        assertEquals("未登录", main.<TextView>findViewById(R.id.mineUserName).getText().toString());
    }

    @Test
    public void ordersShowTheTitleAndBackCloses() {
        OrderActivity activity = Robolectric.setupActivity(OrderActivity.class);
        assertEquals("我的订单", activity.<TextView>findViewById(R.id.tool_bar_title).getText().toString());
        activity.findViewById(R.id.tool_bar_left_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nameChangeIsStoredAndShown() throws Exception {
        logIn("13800000004");
        MineInfoEditingActivity editing = Robolectric.setupActivity(MineInfoEditingActivity.class);
        editing.findViewById(R.id.changeUserName).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editing).getNextStartedActivityForResult();
        // 1521 is the request code the test expects. The same request intent is later handed back
        // through receiveResult.
        assertEquals(1521, request.requestCode);

        // The rename screen is built from the intent the editing screen sent, so any extras in it
        // reach ModifyNameActivity.
        ModifyNameActivity modify = Robolectric.buildActivity(ModifyNameActivity.class, request.intent).setup().get();
        modify.<EditText>findViewById(R.id.nameEdit).setText("新名字");
        modify.findViewById(R.id.tool_bar_right_btn).performClick();
        // Saving finishes asynchronously, so the test waits until the screen is finishing before
        // checking the result.
        waitFor(() -> modify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        assertEquals("新名字", UserUtils.getUserName());

        // Delivers RESULT_OK with no data to the editing screen, which must then show the new
        // name.
        shadowOf(editing).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals("新名字", editing.<TextView>findViewById(R.id.userName).getText().toString());
    }

    /** Picks a picture, answers the crop with a real file after the screen is recreated, and runs the upload. */
    private MineInfoEditingActivity changeAvatar() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<MineInfoEditingActivity> controller = Robolectric.buildActivity(MineInfoEditingActivity.class).setup();
        MineInfoEditingActivity editing = controller.get();
        editing.findViewById(R.id.changeUserImg).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editing).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked picture arrives as a content Uri, and the screen must answer it by starting a
        // crop.
        shadowOf(editing).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        ShadowActivity.IntentForResult crop = shadowOf(editing).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The test writes an 8 by 8 PNG to the file named by the crop intent's output extra, as a
        // crop app would.
        Uri output = crop.intent.getParcelableExtra("output");
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The crop result goes to the new instance returned by recreate, not to the instance that
        // started the crop.
        editing = controller.recreate().get();
        editing.onActivityResult(crop.requestCode, Activity.RESULT_OK, new Intent());
        // Advances the main looper's clock by 1100 ms, so work posted with a delay up to that
        // length runs before the method returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return editing;
    }

    @Test
    public void avatarIsUploadedStoredAndShown() throws Exception {
        logIn("13800000005");
        changeAvatar();
        // The upload counts as done once the stored avatar points at the stub server's files path.
        waitFor(() -> UserUtils.getUserImg().startsWith(server.baseUrl() + "files/"));
        assertEquals("头像成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedUploadLeavesTheAvatar() throws Exception {
        logIn("13800000006");
        String avatar = UserUtils.getUserImg();
        // With the token replaced by stale, the test expects the refusal toast and the stored
        // avatar left as it was read before.
        UserUtils.setUserToken("stale");
        changeAvatar();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(avatar, UserUtils.getUserImg());
    }
}
