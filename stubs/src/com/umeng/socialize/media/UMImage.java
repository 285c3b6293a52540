// Stand-in for Umeng's UMImage (a service stand-in): keeps the image it was given.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * Holds a context with either an image URL or a resource id; the unused one stays null or 0.
 */
public class UMImage {

    private final Context context;
    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.context = context;
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.context = context;
        this.url = null;
        this.resId = resId;
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    public int getResId() {
        return resId;
    }
}
