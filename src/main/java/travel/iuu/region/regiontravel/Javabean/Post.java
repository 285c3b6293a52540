/*
 * Turns one message row's imgUrl into a list of UserViewInfo for the picture preview.
 */
package travel.iuu.region.regiontravel.Javabean;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one message row, from its comma-separated imgUrl.
 */
public class Post {
    private List<UserViewInfo> imgUrlList = new ArrayList<>();

    public Post(String imgUrl) {
        if (imgUrl != null && !imgUrl.isEmpty()) {
            // Splitting "a.jpg,b.jpg" gives two entries; a trailing comma adds none, since split
            // drops trailing empty strings.
            for (String url : imgUrl.split(",")) {
                imgUrlList.add(new UserViewInfo(url));
            }
        }
    }

    public List<UserViewInfo> getImgUrlList() {
        return imgUrlList;
    }
}
