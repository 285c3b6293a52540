/*
 * Maps the message board's spot list, given directly as data, with each spot's id, name, cover
 * picture and message count.
 */
package travel.iuu.region.regiontravel.Javabean;

import java.util.List;

/**
 * Spots of the message board. messageNum is text, so it is shown as it is.
 */
public class ScenicListBean {
    private boolean status;
    private String msg;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Fields missing from the JSON stay null, so a reader showing messageNum or travelPic must
     * allow for null.
     */
    public static class DataBean {
        private String scenicId;
        private String scenicName;
        private String travelPic;
        private String messageNum;

        public String getScenicId() {
            return scenicId;
        }

        public String getScenicName() {
            return scenicName;
        }

        public String getTravelPic() {
            return travelPic;
        }

        public String getMessageNum() {
            return messageNum;
        }
    }
}
