/*
 * Keeps the logged-in user's state as single values in Sputils' "regiontravel" file, each under a
 * fixed key, and casts reads back to String or boolean. setUserInfo stores the whole login record
 * as JSON plus its separate fields, and setIsLogin(false) removes those same six keys.
 */
package travel.iuu.region.regiontravel.utils;

import com.google.gson.Gson;

import travel.iuu.region.regiontravel.Javabean.LoginBean;

public class UserUtils {

    public static String getRegionScenicId() {
    return "8a28f88f65e58c5b01660f2920d0000e";
    }

    /**
     * 获取景点ID
     */
    public static String getSid() {
        return "8a28f88f65e58c5b01660f2920d0000e";
    }

    /**
     * 设置登录状态，退出登录时清除用户信息
     */
    public static void setIsLogin(boolean b) {
        // Passing false sets six keys to null, which removes them; userLevel, userMobile and
        // isfirstlogin are kept.
        Sputils.set("islogin", b);
        if (b == false){
            Sputils.set("userId",null);
            Sputils.set("userInfo", null);
            Sputils.set("token", null);
            Sputils.set("userimg", null);
            Sputils.set("username", null);
            Sputils.set("phone",null);
        }
    }

    /**
     * 获取用户的名字
     */
    public static String getUserName() {
        return (String) Sputils.get("username", "");
    }

    /**
     * 获取用户的手机号
     */
    public static String getPhone() {
        return (String) Sputils.get("phone", "");
    }

    /**
     * 设置个人头像
     */
    public static void setUserImg(String img) {
        Sputils.set("userimg", img);
    }

    /**
     * 获取个人头像
     */
    public static String getUserImg() {
        return (String) Sputils.get("userimg", "");
    }

    /**
     * 是否已登录
     */
    public static boolean isLogin() {
        return (boolean) Sputils.get("islogin", false);
    }

    /**
     * 设置用户信息
     */
    public static void setUserInfo(LoginBean.DataBean loginBean) {
        // Each field is stored under its run-time type, and a null field removes its key because
        // Sputils.set treats null as removal.
        Sputils.set("userInfo", new Gson().toJson(loginBean));
        Sputils.set("userId", loginBean.getUserId());
        Sputils.set("token", loginBean.getToken());
        Sputils.set("userimg", loginBean.getUserAvatar());
        Sputils.set("username", loginBean.getUserName());
        Sputils.set("phone", loginBean.getUserMobile());
    }
    public static void setUserToken(String token){
        Sputils.set("token", token);
    }
    /**
     * 获取用户Token
     */
    public static String getUserToken() {
        return (String) Sputils.get("token", "");
    }

    /**
     * 获取用户信息
     */
    public static LoginBean.DataBean getUserInfo() {
        // With nothing stored, the default "" is parsed, and Gson returns null for empty input, so
        // callers get null rather than an empty record.
        return new Gson().fromJson(Sputils.get("userInfo", "").toString(), LoginBean.DataBean.class);
    }

    public static void setUserName(String name) {
        Sputils.set("username", name);
    }

    public static void setUserLevel(String level) {
        Sputils.set("userLevel", level);
    }

    public static void setUserMobile(String mobile) {
        Sputils.set("userMobile", mobile);
    }

    /**
     * 是否是第一次登录
     */
    public static void setSecondLogin(boolean b) {
        // setSecondLogin and isSecondLogin share the "isfirstlogin" key, which reads as false
        // until it is first set.
        Sputils.set("isfirstlogin", b);
    }

    public static boolean isSecondLogin() {
        return (boolean) Sputils.get("isfirstlogin", false);
    }
}
