/*
 * Maps one page of travel videos: the rows list under data holds each video's title, cover picture
 * and link.
 */
package travel.iuu.region.regiontravel.Javabean;

import java.util.List;

/**
 * One page of the travel videos.
 */
public class VideoItemBean {
    private boolean status;
    private String msg;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * TouristVideoActivity hands rows to VideoListAdapter.setData unchanged, without filtering
         * or sorting.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String title;
            private String pic;
            private String linkUrl;

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }

            public String getLinkUrl() {
                return linkUrl;
            }
        }
    }
}
