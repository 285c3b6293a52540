/*
 * Static helpers that wrap PackageManager, startActivity, Toast and Glide. The two rounded-image
 * methods share setRounded. It loads the picture as a centre-cropped bitmap and wraps it in a
 * RoundedBitmapDrawable, either circular or with corners scaled to the bitmap's width.
 */
package travel.iuu.region.regiontravel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import travel.iuu.region.regiontravel.R;

/**
 * Small helpers shared by the screens: version name, starting screens, toasts and pictures.
 */
public class SxwUtils {

    /**
     * The manifest's versionName, or "" if the package can't be read.
     */
    public static String getAppVersion(Context context) {
        try {
            // Flag 0 asks for no extra package details; versionName is read straight from the
            // returned info.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void starActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void starActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void setImage(Context context, String url, ImageView imageView) {
        // The placeholder drawable stays in the view until Glide finishes loading the url.
        Glide.with(context).load(url).placeholder(R.drawable.zhanweitu).into(imageView);
    }

    /**
     * Rounded corners, a tenth of the picture's width.
     */
    public static void setRoundImage(Context context, String url, ImageView imageView) {
        setRounded(context, url, imageView, false);
    }

    public static void setCirclePic(Context context, String url, ImageView imageView) {
        setRounded(context, url, imageView, true);
    }

    private static void setRounded(final Context context, String url, final ImageView imageView, final boolean circle) {
        // asBitmap is needed so that setResource receives a Bitmap it can wrap. centerCrop crops
        // the picture to the view's size before the bitmap reaches setResource.
        Glide.with(context).load(url).asBitmap().placeholder(R.drawable.zhanweitu).centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        if (circle) {
                            drawable.setCircular(true);
                        } else {
                            // Dividing by 10f keeps the fraction: a 205-pixel-wide bitmap gets
                            // 20.5-pixel corners, where integer division would give 20.
                            drawable.setCornerRadius(resource.getWidth() / 10f);
                        }
                        // Setting the rounded drawable here replaces the plain bitmap that
                        // BitmapImageViewTarget would otherwise put into the view.
                        imageView.setImageDrawable(drawable);
                    }
                });
    }
}
