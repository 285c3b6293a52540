package travel.iuu.region.regiontravel.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {

    /**
     * Shares a web link to the platform. The thumbnail is imgUrl, or the thumbRes picture when
     * imgUrl is empty.
     */
    public static void shareWeb(Activity activity, String webUrl, String title, String description,
                                String imgUrl, int thumbRes, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(webUrl);
        web.setTitle(title);
        web.setDescription(description);
        web.setThumb(TextUtils.isEmpty(imgUrl) ? new UMImage(activity, thumbRes) : new UMImage(activity, imgUrl));
        new ShareAction(activity).setPlatform(platform).withMedia(web).share();
    }
}
