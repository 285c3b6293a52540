/*
 * Uploads a file as the multipart "file" parameter to the LOCALIMGTONETWORK endpoint, sending the
 * stored user token in the iuu-token header.
 */
package travel.iuu.region.regiontravel.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;

import travel.iuu.region.regiontravel.Javabean.LocalFileToNetworkBean;
import travel.iuu.region.regiontravel.callback.JsonCallback;

public class SxwHttpUtils {

    /**
     * Shared by every call and starts empty, so the first call always returns an empty string.
     */
    static String url = "";

    public static String get(File file) {
        // The upload is asynchronous: this returns the URL of the previous completed upload
        OkGo.<LocalFileToNetworkBean>post(Urls.LOCALIMGTONETWORK)
                .params("file", file)
                .headers("iuu-token", UserUtils.getUserToken())
                .execute(new JsonCallback<LocalFileToNetworkBean>() {
                    @Override
                    public void onSuccess(Response<LocalFileToNetworkBean> response) {
                        // A reply whose status is false leaves url at the value from an earlier
                        // successful upload.
                        if (response.body().isStatus()) {
                            url = response.body().getData().getUrl();
                        }
                    }
                });
        return url;
    }
}
