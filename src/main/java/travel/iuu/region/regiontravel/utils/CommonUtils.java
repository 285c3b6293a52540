/*
 * Turns a dimension resource id into its pixel size, using the application instance's resources.
 */
package travel.iuu.region.regiontravel.utils;

import travel.iuu.region.regiontravel.base.BaseApp;

public class CommonUtils {
    /**
     * 获取尺寸
     */
    public static int getPixelById(int dimensionId){
        return BaseApp.getInstance().getResources().getDimensionPixelSize(dimensionId);
    }
}
