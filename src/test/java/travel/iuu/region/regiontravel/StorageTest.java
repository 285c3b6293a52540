/*
 * Exercises the preference helpers under Robolectric, without the API server. It covers Sputils'
 * typed values, removing a key by storing null or calling remove, lists and maps under their own
 * keys, and clear(). It also covers UserUtils' logout, which wipes the profile but keeps the
 * first-launch flag, the conversion of SimpleResponse to SxwResponse, and CommonUtils' pixel
 * lookup.
 */
package travel.iuu.region.regiontravel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import travel.iuu.region.regiontravel.model.SimpleResponse;
import travel.iuu.region.regiontravel.model.SxwResponse;
import travel.iuu.region.regiontravel.utils.CommonUtils;
import travel.iuu.region.regiontravel.utils.Sputils;
import travel.iuu.region.regiontravel.utils.UserUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void eachTypeIsStoredAndNullRemovesTheKey() {
        assertTrue(Sputils.set("s", "text"));
        assertTrue(Sputils.set("i", 7));
        assertTrue(Sputils.set("b", true));
        assertTrue(Sputils.set("f", 1.5f));
        assertTrue(Sputils.set("l", 9L));
        assertEquals("text", Sputils.get("s", ""));
        // The default's type decides what is read back, so 0 returns an int, 0f a float and 0L a
        // long.
        assertEquals(7, Sputils.get("i", 0));
        assertEquals(true, Sputils.get("b", false));
        assertEquals(1.5f, Sputils.get("f", 0f));
        assertEquals(9L, Sputils.get("l", 0L));
        // A null key is refused with false rather than an exception.
        assertFalse(Sputils.set(null, "x"));

        // Storing null removes the key, so the default "none" comes back instead of an empty
        // value.
        assertTrue(Sputils.set("s", null));
        assertEquals("none", Sputils.get("s", "none"));
        assertTrue(Sputils.remove("i"));
        assertEquals(0, Sputils.get("i", 0));
    }

    @Test
    public void listsAndMapsKeepEachOtherAndTheirTypes() {
        Sputils.set("kept", "yes");
        Sputils.setDataList("list", Arrays.asList("a", "b"));
        assertEquals(Arrays.asList("a", "b"), Sputils.getDataList("list", String.class));
        Sputils.setMap("map", Collections.singletonMap("k", "v"));
        assertEquals("v", Sputils.getHashMapData("map").get("k"));
        // The list is read again to show that storing a map under another key left it intact.
        assertEquals(Arrays.asList("a", "b"), Sputils.getDataList("list", String.class));
        SimpleResponse saved = new SimpleResponse();
        saved.message = "m";
        Sputils.setDataList("beans", Collections.singletonList(saved));
        // Passing the element class brings the beans back as SimpleResponse objects, so their
        // fields can be read.
        assertEquals("m", Sputils.getDataList("beans", SimpleResponse.class).get(0).message);

        // Overwriting the list with an empty one must not touch the map.
        Sputils.setDataList("list", Collections.emptyList());
        assertEquals("v", Sputils.getHashMapData("map").get("k"));
        // clear() empties the map data while the plain value under "kept" survives, so it does not
        // wipe every key.
        Sputils.clear();
        assertTrue(Sputils.getHashMapData("map").isEmpty());
        assertEquals("yes", Sputils.get("kept", ""));
    }

    @Test
    public void logOutClearsTheProfileButNotTheFirstLaunchFlag() {
        UserUtils.setSecondLogin(true);
        UserUtils.setUserToken("t");
        UserUtils.setUserName("name");
        UserUtils.setUserImg("img");
        UserUtils.setIsLogin(true);
        assertEquals("t", UserUtils.getUserToken());

        // Setting the login flag to false acts as logout. Token, name and picture become "" and
        // the user info becomes null, while the second-login flag set above stays true.
        UserUtils.setIsLogin(false);
        assertFalse(UserUtils.isLogin());
        assertEquals("", UserUtils.getUserToken());
        assertEquals("", UserUtils.getUserName());
        assertEquals("", UserUtils.getUserImg());
        assertNull(UserUtils.getUserInfo());
        assertTrue(UserUtils.isSecondLogin());
    }

    @Test
    public void responsesAndPixels() {
        SimpleResponse simple = new SimpleResponse();
        simple.code = 3;
        simple.message = "msg";
        SxwResponse response = simple.toSxwResponse();
        assertEquals(3, response.code);
        assertEquals("msg", response.msg);
        assertNull(response.data);
        // The string puts each field on its own tab-indented line under an LzyResponse header, and
        // shows the null data as data=null.
        assertEquals("LzyResponse{\n\tcode=3\n\tmsg='msg'\n\tdata=null\n}", response.toString());

        // Expects 48 pixels for the system app icon size at Robolectric's default density.
        assertEquals(48, CommonUtils.getPixelById(android.R.dimen.app_icon_size));
    }
}
