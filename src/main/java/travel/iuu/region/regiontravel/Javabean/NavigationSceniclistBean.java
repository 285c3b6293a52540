/*
 * Maps the guide tab's spot list, given directly under data as a list rather than inside a rows
 * object, with each entry's id, name, level text, picture, a distance and a map point as longitude
 * and latitude.
 */
package travel.iuu.region.regiontravel.Javabean;

import java.util.List;

/**
 * Spots of the guide tab, with their level, distance and map point.
 */
public class NavigationSceniclistBean {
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

    public static class DataBean {
        private String scenicId;
        private String scenicName;
        private String scenicLevel;
        /**
         * distance and both coordinates are doubles, so Gson reads them from JSON numbers, and a
         * field missing from the answer stays 0.0.
         */
        private double distance;
        private String travelPic;
        /**
         * Longitude comes before latitude here, so code building a map point from these two must
         * keep them apart.
         */
        private double centerRelativeLongitude;
        private double centerRelativeLatitude;

        public String getScenicId() {
            return scenicId;
        }

        public String getScenicName() {
            return scenicName;
        }

        public String getScenicLevel() {
            return scenicLevel;
        }

        public double getDistance() {
            return distance;
        }

        public String getTravelPic() {
            return travelPic;
        }

        public double getCenterRelativeLongitude() {
            return centerRelativeLongitude;
        }

        public double getCenterRelativeLatitude() {
            return centerRelativeLatitude;
        }
    }
}
