/*
 * Checks two network helpers against the server reached through server.baseUrl(). The first is a
 * file upload whose call hands back the url of the previous upload, so the test polls until that
 * value changes. The second is a batch fetch that returns the bodies of several urls as one JSON
 * list, in the order they were asked.
 */
package travel.iuu.region.regiontravel;

import com.google.gson.Gson;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import travel.iuu.region.regiontravel.utils.CallableController;
import travel.iuu.region.regiontravel.utils.SxwHttpUtils;
import travel.iuu.region.regiontravel.utils.Urls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NetworkTest extends ApiTest {

    @Test
    public void uploadReturnsTheUrlOfTheUploadBefore() throws Exception {
        logIn("13800000010");
        File file = File.createTempFile("pic", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        String before = SxwHttpUtils.get(file);
        // Each get call starts an upload and returns the earlier result, so a changed value means
        // an upload has completed.
        waitFor(() -> !SxwHttpUtils.get(file).equals(before));
        String url = SxwHttpUtils.get(file);
        assertTrue(url.startsWith(server.baseUrl() + "files/"));
    }

    @Test
    public void getUrlsFetchesEveryUrlInOrder() {
        String json = new CallableController().getUrls(Arrays.asList(Urls.NAVIGATION_SCENICLIST, Urls.SCENICLIST, server.baseUrl() + "missing"));
        List<?> bodies = new Gson().fromJson(json, List.class);
        assertEquals(3, bodies.size());
        assertTrue(((String) bodies.get(0)).contains("\"scenicLevel\""));
        assertTrue(((String) bodies.get(1)).contains("\"messageNum\""));
        // The unknown path is expected to give a body with status false rather than an error, so
        // it still takes the third place in the list.
        assertTrue(((String) bodies.get(2)).contains("\"status\":false"));
    }
}
