/*
 * Binds SplashActivity's eight views for ButterKnife. The constructor looks up each id in source
 * and stores it, cast to the named type, in the matching activity field. unbind sets them all back
 * to null. No click listeners are bound here.
 */
package travel.iuu.region.regiontravel.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import travel.iuu.region.regiontravel.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SplashActivity> implements Unbinder {
    protected T target;

    /**
     * Runs inside bind, so every field is set before initView uses it.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails with an error naming the field when the id is missing or the
      // view is not of the given class.
      target.mViewpage = finder.findRequiredViewAsType(source, R.id.viewpage, "field 'mViewpage'", ViewPager.class);
      target.mVersionTV = finder.findRequiredViewAsType(source, R.id.versionTV, "field 'mVersionTV'", TextView.class);
      target.mDownTime = finder.findRequiredViewAsType(source, R.id.downTime, "field 'mDownTime'", TextView.class);
      target.mGoHome = finder.findRequiredViewAsType(source, R.id.goHome, "field 'mGoHome'", TextView.class);
      target.llPoint = finder.findRequiredViewAsType(source, R.id.llPoint, "field 'llPoint'", LinearLayout.class);
      target.splashImgTop = finder.findRequiredViewAsType(source, R.id.splashImgTop, "field 'splashImgTop'", ImageView.class);
      target.splashBottom = finder.findRequiredViewAsType(source, R.id.splashBottom, "field 'splashBottom'", ImageView.class);
      target.spLayout = finder.findRequiredViewAsType(source, R.id.spLayout, "field 'spLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Throws on a second unbind, once target has been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mViewpage = null;
      target.mVersionTV = null;
      target.mDownTime = null;
      target.mGoHome = null;
      target.llPoint = null;
      target.splashImgTop = null;
      target.splashBottom = null;
      target.spLayout = null;

      // Clearing target last marks the binding as spent.
      this.target = null;
    }
  }
}
