/*
 * Holds a parsed server answer: a success flag, a message for the user and, on login, the user's
 * id, token, name, avatar and mobile, which the login screen hands whole to UserUtils.setUserInfo.
 */
package travel.iuu.region.regiontravel.Javabean;

/**
 * Answer of the code login, and of the user-center calls whose data the app does not read.
 */
public class LoginBean {
    /**
     * status, not the HTTP code, tells the screens whether the call worked; when it is false, msg
     * is what they show as a toast.
     */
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
        private String userId;
        private String token;
        private String userName;
        private String userAvatar;
        private String userMobile;

        public String getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserMobile() {
            return userMobile;
        }
    }
}
