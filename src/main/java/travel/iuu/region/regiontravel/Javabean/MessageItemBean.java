/*
 * Maps the message list of one spot, which LeavingItemActivity requests by scenicId, into rows
 * that each carry the poster, the text, the upload time and the pictures. The activity builds a
 * Post from each row's imgUrl and hands the rows and posts to its adapter together, so both lists
 * keep the same order and length.
 */
package travel.iuu.region.regiontravel.Javabean;

import java.util.List;

/**
 * Messages of one spot. userFront is the poster's current profile, or null.
 */
public class MessageItemBean {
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
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * One message; its place in rows is also the place of its matching Post.
         */
        public static class RowsBean {
            private String userName;
            private String userAvatar;
            private UserFrontBean userFront;
            private String message;
            private String uploadTime;
            /**
             * imgUrl holds the row's picture links joined by commas; Post splits it, so "a,b"
             * gives two pictures and null or empty gives none.
             */
            private String imgUrl;

            public String getUserName() {
                return userName;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public UserFrontBean getUserFront() {
                return userFront;
            }

            public String getMessage() {
                return message;
            }

            public String getUploadTime() {
                return uploadTime;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public static class UserFrontBean {
                private String userName;
                private String userAvatar;

                public String getUserName() {
                    return userName;
                }

                public String getUserAvatar() {
                    return userAvatar;
                }
            }
        }
    }
}
