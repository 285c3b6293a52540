/*
 * Robolectric tests of the browsing screens against the shared stub server. They cover the four
 * tabs, the home lists and their routing, the web page screen, strategies and videos with their
 * share sheet, guides with distance and the map intent, and the message board. The helpers work
 * together: loaded waits for an adapter to reach a row count, item lays the list out and returns a
 * row, web clicks a row and checks that LoadingWebView started, and started reads the class of the
 * next started screen. Started intents are consumed one at a time, in click order.
 */
package travel.iuu.region.regiontravel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JzvdStd;
import travel.iuu.region.regiontravel.activity.LeavingItemActivity;
import travel.iuu.region.regiontravel.activity.StrategyActivity;
import travel.iuu.region.regiontravel.activity.TouristVideoActivity;
import travel.iuu.region.regiontravel.base.BaseFragment;
import travel.iuu.region.regiontravel.utils.Urls;
import travel.iuu.region.regiontravel.view.LoadingWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BrowseTest extends ApiTest {

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call looks at the next
        // screen started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static Intent web(Activity activity, View row) {
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Fails the test unless the row opened LoadingWebView. The intent is returned so its
        // extras can be checked.
        assertEquals(LoadingWebView.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static RecyclerView loaded(View parent, int id, int count) throws Exception {
        RecyclerView list = parent.findViewById(id);
        // Waits for the exact count, so a list that ends up with a different number of rows times
        // out.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void mainShowsFourTitledTabs() {
        MainActivity main = openTab(R.id.tabGuides);
        main.findViewById(R.id.tabLeaving).performClick();
        main.findViewById(R.id.tabMine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> titles = new ArrayList<>();
        BaseFragment last = null;
        // Collects the titles from every BaseFragment the manager holds, in the manager's order,
        // so the assertion also checks that all four tabs were created.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) {
                titles.add(fragment.getView().<TextView>findViewById(R.id.base_fragment_title).getText().toString());
                last = (BaseFragment) fragment;
            }
        }
        assertEquals("[首页, 导览, 留言板, 我的]", titles.toString());
        // setTitleImage is tried on the last fragment found, which by the asserted order is the
        // mine tab.
        last.setTitleImage(R.drawable.logo);
        ImageView titleImage = last.getView().findViewById(R.id.base_fragment_title_image);
        assertEquals(R.drawable.logo, shadowOf(titleImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void homeRoutesButtonsSpotsAndFeed() throws Exception {
        MainActivity main = openTab(R.id.tabHome);
        View root = main.getWindow().getDecorView();
        RecyclerView tabs = loaded(root, R.id.tabsRecycler, 4);
        // The first button links to a web page, so its webUrl and webTitle come from that button's
        // data.
        Intent link = web(main, item(tabs, 0));
        assertEquals("https://web.region-app.example/intro.html", link.getStringExtra("webUrl"));
        assertEquals("景区介绍", link.getStringExtra("webTitle"));
        item(tabs, 1).performClick();
        assertEquals(StrategyActivity.class.getName(), started(main));
        item(tabs, 2).performClick();
        assertEquals(TouristVideoActivity.class.getName(), started(main));

        RecyclerView hosts = loaded(root, R.id.hostRecycler, 2);
        // A recommended spot opens the map page, with its sid appended to Urls.BASEURLS.
        assertEquals(Urls.BASEURLS + "map_info.html?sid=r1", web(main, item(hosts, 0)).getStringExtra("webUrl"));

        RecyclerView feed = loaded(root, R.id.travelRecycler, 5);
        // Row 0 is a video entry, so the player shows and the picture is hidden.
        View video = item(feed, 0);
        assertEquals(View.VISIBLE, video.findViewById(R.id.videoplayer).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.travelsImg).getVisibility());
        // Rows 3 and 2 open different kinds of address: row 3 a full link of its own, row 2 the
        // map page for the spot h3.
        assertEquals("https://web.region-app.example/travel/h4.html", web(main, item(feed, 3)).getStringExtra("webUrl"));
        assertEquals(Urls.BASEURLS + "map_info.html?sid=h3", web(main, item(feed, 2)).getStringExtra("webUrl"));

        // Sharing from the feed uses a PopupWindow. Choosing the wxCircle button must share text
        // ending in the detail link and close the popup.
        item(feed, 1).findViewById(R.id.shareImg).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.wxCircle).performClick();
        assertTrue(sharedText(shadowOf(main).getNextStartedActivity()).endsWith(Urls.BASEURLS + "gl-detail.html?id=h2"));
        assertFalse(popup.isShowing());

        // Holders bound again to another type, as scrolling does.
        View scenic = item(feed, 2);
        RecyclerView.Adapter adapter = feed.getAdapter();
        // Binding the video holder to row 2 must hide the player and show the picture again.
        adapter.bindViewHolder(feed.getChildViewHolder(video), 2);
        assertEquals(View.GONE, video.findViewById(R.id.videoplayer).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.travelsImg).getVisibility());
        adapter.bindViewHolder(feed.getChildViewHolder(scenic), 0);
        // After rebinding to row 0, the type text must be cleared rather than left over from row
        // 2.
        assertEquals("", scenic.<TextView>findViewById(R.id.travelsType).getText().toString());
    }

    @Test
    public void webPageShowsTitleAndLoadsUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadingWebView.class)
                .putExtra("webTitle", "标题").putExtra("webUrl", "https://web.region-app.example/a.html");
        LoadingWebView page = Robolectric.buildActivity(LoadingWebView.class, intent).setup().get();
        assertEquals("标题", page.<TextView>findViewById(R.id.tool_bar_title).getText().toString());
        // getLastLoadedUrl shows that initData passed the webUrl extra to loadUrl.
        assertEquals("https://web.region-app.example/a.html", shadowOf(page.<WebView>findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * Finds a line of the latest dialog's sheet by its text, and fails with that text if no line
     * matches.
     */
    private static View sheetLine(String text) {
        ViewGroup lines = ShadowDialog.getLatestDialog().findViewById(R.id.sheetItems);
        for (int i = 0; i < lines.getChildCount(); i++) {
            if (((TextView) lines.getChildAt(i)).getText().toString().equals(text)) {
                return lines.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    @Test
    public void strategiesOpenTheDetailAndShareFromTheSheet() throws Exception {
        StrategyActivity activity = Robolectric.setupActivity(StrategyActivity.class);
        RecyclerView list = loaded(activity.getWindow().getDecorView(), R.id.recyclerView, 3);
        item(list, 1).findViewById(R.id.shareImg).performClick();
        // The share icon on a strategy opens an ActionSheetDialog rather than a popup.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Clicking a line calls its listener and then dismisses the sheet, so both the shared text
        // and the closed sheet are checked.
        sheetLine("分享微信好友").performClick();
        assertTrue(sharedText(shadowOf(activity).getNextStartedActivity()).endsWith(Urls.BASEURLS + "gl-detail.html?id=st2"));
        assertFalse(sheet.isShowing());

        // Row 2 opens the map page while row 0 opens the detail page, so the target depends on the
        // row's data.
        assertEquals(Urls.BASEURLS + "map_info.html?sid=st3", web(activity, item(list, 2)).getStringExtra("webUrl"));
        assertEquals(Urls.BASEURLS + "gl-detail.html?id=st1", web(activity, item(list, 0)).getStringExtra("webUrl"));

        item(list, 1).findViewById(R.id.shareImg).performClick();
        // Cancel closes the sheet without calling any line's listener, so no screen starts.
        sheet.findViewById(R.id.sheetCancel).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void videosGetAPlayerEachAndShareTheirLink() throws Exception {
        TouristVideoActivity activity = Robolectric.setupActivity(TouristVideoActivity.class);
        RecyclerView list = loaded(activity.getWindow().getDecorView(), R.id.recyclerView, 3);
        JzvdStd player = item(list, 1).findViewById(R.id.videoplayer);
        // Each row's player is given that row's own video address.
        assertEquals("https://web.region-app.example/video/v2.mp4", player.jzDataSource.getCurrentUrl());
        item(list, 1).findViewById(R.id.shareImg).performClick();
        sheetLine("分享微信朋友圈").performClick();
        // A video is shared by its video address itself.
        assertTrue(sharedText(shadowOf(activity).getNextStartedActivity()).endsWith("https://web.region-app.example/video/v2.mp4"));
    }

    @Test
    public void guidesShowLevelAndDistanceAndOpenMaps() throws Exception {
        MainActivity main = openTab(R.id.tabGuides);
        RecyclerView list = loaded(main.getWindow().getDecorView(), R.id.recyclerView, 3);
        View far = item(list, 0);
        assertEquals("国家5A级旅游景区", far.<TextView>findViewById(R.id.guidesItemText).getText().toString());
        // Distances over 100 km show as >100km, while row 1 shows 9km.
        assertEquals(">100km", far.<TextView>findViewById(R.id.distance).getText().toString());
        assertEquals("9km", item(list, 1).<TextView>findViewById(R.id.distance).getText().toString());
        // The spot's sid and name both go into the map page address.
        assertEquals(Urls.BASEURLS + "map_info.html?sid=n1&sname=西山风景区", web(main, far).getStringExtra("webUrl"));

        far.findViewById(R.id.locationBtn).performClick();
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // Uri.encode percent-encodes the name, so the test swaps that encoded form for the plain
        // name before comparing. Latitude comes first in the geo URI.
        assertEquals("geo:39.9963,116.1952?q=39.9963,116.1952(西山风景区)", map.getData().toString().replace("%E8%A5%BF%E5%B1%B1%E9%A3%8E%E6%99%AF%E5%8C%BA", "西山风景区"));
    }

    @Test
    public void messageBoardListsSpotsMessagesAndPreviewsPictures() throws Exception {
        MainActivity main = openTab(R.id.tabLeaving);
        RecyclerView spots = loaded(main.getWindow().getDecorView(), R.id.recyclerView, 3);
        View first = item(spots, 0);
        assertEquals("2", first.<TextView>findViewById(R.id.number).getText().toString());
        first.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The spot's id travels as the travelId extra, and the same intent is then used to build
        // LeavingItemActivity.
        assertEquals("s1", open.getStringExtra("travelId"));

        LeavingItemActivity spot = Robolectric.buildActivity(LeavingItemActivity.class, open).setup().get();
        View root = spot.getWindow().getDecorView();
        loaded(root, R.id.pictureRecycler, 2);
        // Pictures and messages load into separate lists, and each is waited on for its own count.
        RecyclerView messages = loaded(root, R.id.messageRecycler, 2);
        assertEquals("背包客", item(messages, 0).<TextView>findViewById(R.id.leavingName).getText().toString());
        ViewGroup grid = item(messages, 1).findViewById(R.id.ngl_images);
        // The second message holds one image in its grid, and tapping that image starts the
        // preview screen.
        assertEquals(1, grid.getChildCount());
        grid.getChildAt(0).performClick();
        assertEquals("com.previewlibrary.GPreviewActivity", started(spot));
    }

    @Test
    public void aSpotWithoutMessagesListsNone() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeavingItemActivity.class).putExtra("travelId", "s3");
        LeavingItemActivity spot = Robolectric.buildActivity(LeavingItemActivity.class, intent).setup().get();
        RecyclerView messages = spot.findViewById(R.id.messageRecycler);
        // A wait for a count of 0 may succeed at once, so the looper is first run through 500 ms
        // of posted work.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        waitFor(() -> ((RecyclerView.Adapter<?>) messages.getAdapter()).getItemCount() == 0);
        // No child views exist either, so no message rows were laid out.
        assertEquals(0, messages.getChildCount());
    }
}
