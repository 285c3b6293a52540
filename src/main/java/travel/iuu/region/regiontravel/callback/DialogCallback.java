/*
 * Wraps a request in a progress dialog built for the given activity, shown in onStart and
 * dismissed in onFinish.
 */
package travel.iuu.region.regiontravel.callback;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A JsonCallback that shows a progress dialog while the request runs.
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {
    private ProgressDialog dialog;

    public DialogCallback(Activity activity) {
        dialog = new ProgressDialog(activity);
        // Touches outside the dialog do not close it while the request runs.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("请求网络中...");
    }

    @Override
    public void onStart() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
