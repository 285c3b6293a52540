package travel.iuu.region.regiontravel.Javabean;

/**
 * Answer of the file upload: data.url is where the uploaded file is served.
 */
public class LocalFileToNetworkBean {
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
