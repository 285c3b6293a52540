/*
 * Maps the home page answer into three parts under data: a list of function buttons, each with a
 * title, picture and web link; a list of recommended spots with id, title and picture; and a
 * horizontal block whose list holds items that also carry a type and a link. Every field is a
 * string, so ids arrive as text.
 */
package travel.iuu.region.regiontravel.Javabean;

import java.util.List;

/**
 * Home page data: function buttons, recommended spots and the mixed feed.
 */
public class NominateBean {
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
        private List<FunbtnListBean> funbtnList;
        private List<RecommendListBean> recommendList;
        /**
         * horizontal is an object that wraps its list, not a list itself, so the JSON must give it
         * as an object with a list field inside.
         */
        private HorizontalBean horizontal;

        public List<FunbtnListBean> getFunbtnList() {
            return funbtnList;
        }

        public List<RecommendListBean> getRecommendList() {
            return recommendList;
        }

        public HorizontalBean getHorizontal() {
            return horizontal;
        }

        /**
         * Unlike a recommended spot, a button has no id; only its title, picture and htmlLink come
         * with it.
         */
        public static class FunbtnListBean {
            private String title;
            private String pic;
            private String htmlLink;

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }

            public String getHtmlLink() {
                return htmlLink;
            }
        }

        public static class RecommendListBean {
            private String id;
            private String title;
            private String pic;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }
        }

        public static class HorizontalBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String id;
                private String title;
                private String pic;
                /**
                 * type and linkUrl are the only fields that set a feed item apart from a
                 * recommended spot, which has just id, title and pic.
                 */
                private String type;
                private String linkUrl;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getPic() {
                    return pic;
                }

                public String getType() {
                    return type;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }
            }
        }
    }
}
