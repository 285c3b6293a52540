/*
 * Connects MineInfoEditingActivity to its layout for ButterKnife. The InnerUnbinder constructor
 * looks up each required view by id and stores it in the activity's fields. It also routes clicks
 * on the three change rows to onViewClicked. unbind reverses this by clearing the fields and click
 * listeners, and it may run only once per binding.
 */
package travel.iuu.region.regiontravel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import travel.iuu.region.regiontravel.R;

public class MineInfoEditingActivity$$ViewBinder<T extends MineInfoEditingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MineInfoEditingActivity> implements Unbinder {
    protected T target;

    /**
     * The three view fields hold the clickable rows so that unbind can remove their listeners.
     * changeAddress has no activity field, so this is its only reference.
     */
    private View view2131689819;

    private View view2131689822;

    private View view2131689826;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with an error naming the description text when the id is absent
      // from the layout, so each bound id must exist there.
      view = finder.findRequiredView(source, R.id.changeUserImg, "field 'changeUserImg' and method 'onViewClicked'");
      target.changeUserImg = finder.castView(view, R.id.changeUserImg, "field 'changeUserImg'");
      view2131689819 = view;
      // DebouncingOnClickListener drops repeat clicks that arrive in quick succession. doClick
      // passes the clicked view on, so onViewClicked can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.userImg = finder.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
      target.userName = finder.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
      view = finder.findRequiredView(source, R.id.changeUserName, "field 'changeUserName' and method 'onViewClicked'");
      target.changeUserName = finder.castView(view, R.id.changeUserName, "field 'changeUserName'");
      view2131689822 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.userPhone = finder.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", TextView.class);
      target.receaddress = finder.findRequiredViewAsType(source, R.id.receaddress, "field 'receaddress'", TextView.class);
      view = finder.findRequiredView(source, R.id.changeAddress, "method 'onViewClicked'");
      view2131689826 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws rather than clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.changeUserImg = null;
      target.userImg = null;
      target.userName = null;
      target.changeUserName = null;
      target.userPhone = null;
      target.receaddress = null;

      view2131689819.setOnClickListener(null);
      view2131689819 = null;
      view2131689822.setOnClickListener(null);
      view2131689822 = null;
      view2131689826.setOnClickListener(null);
      view2131689826 = null;

      this.target = null;
    }
  }
}
