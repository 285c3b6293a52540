package travel.iuu.region.regiontravel.Javabean;

/**
 * Answer of the avatar change: data.url is the new avatar.
 */
public class ChangeUserImgBean {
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
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
