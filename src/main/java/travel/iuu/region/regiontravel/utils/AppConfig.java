/*
 * Holds one string constant naming a class path that ends in a semicolon.
 */
package travel.iuu.region.regiontravel.utils;

public class AppConfig {
    /**
     * WebAppInterface 对象的引用地址 是一个地址
     */
    public static final String WEBAPPINTERFACE_REFERENCE = "travel.iuu.region.regiontravel.Javabean.WebAppInterface;";

}
