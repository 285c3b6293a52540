package travel.iuu.region.regiontravel.base;

import android.app.Application;
import android.content.Context;

/**
 * The application. It keeps itself for the helpers that need a context without a screen.
 */
public class BaseApp extends Application {
    private static BaseApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }
}
