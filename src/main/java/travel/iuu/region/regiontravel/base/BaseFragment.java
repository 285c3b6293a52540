/*
 * Base fragment that wraps subclass content in a common layout with an optional title bar, back
 * button and menu. onCreate keeps the host activity as context. onCreateView inflates the base
 * layout, finds the title views and wires back and menu clicks to this fragment, and only then
 * calls initView, initData and setClick. Subclasses place their content with addView and look it
 * up with findViewById, and both need onCreateView to have run. A back click finishes the host
 * activity, and a menu click calls the overridable setMenuClick.
 */
package travel.iuu.region.regiontravel.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import travel.iuu.region.regiontravel.R;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected Context context;
    protected Bundle savedInstanceState;
    protected View view;
    protected FrameLayout baseLayout;
    protected ImageView back;
    protected ImageView titleImage;
    protected TextView title;
    protected RelativeLayout titleLayout;
    protected TextView menu;
    protected Toolbar toolbar;
    protected LayoutInflater inflater;
    /**
     * Starts false, so jumpToByLogin does nothing until a subclass sets it to true.
     */
    protected boolean isLogin;

    /**
     * Static and not final, so every subclass shares this one value, BaseFragment's simple name,
     * and any reassignment changes it for all of them.
     */
    protected static String TAG = BaseFragment.class.getSimpleName();


    protected WindowManager windowManager;
    protected WindowManager.LayoutParams lp;
    protected DisplayMetrics metric;
    protected Window dialogWindow;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is used as context for inflation, toasts and jumps to other
        // activities.
        context = getActivity();
        this.savedInstanceState = savedInstanceState;
        inflater = LayoutInflater.from(context);
        setRetainInstance(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Subclass hooks run after initBaseView, so the title, menu and back setters and addView
        // can be used inside initView.
        view = inflater.inflate(R.layout.layout_base, null);
        initBaseView(view);
        initView();
        initData();
        setClick();
        return view;
    }

    private void initBaseView(View view) {

        titleLayout = view.findViewById(R.id.baset_title_layout);
        back = view.findViewById(R.id.base_fragment_back);
        title = view.findViewById(R.id.base_fragment_title);
        titleImage = view.findViewById(R.id.base_fragment_title_image);
        // Back starts hidden; setBackImage with a non-zero id shows it.
        back.setVisibility(View.GONE);
        menu = view.findViewById(R.id.base_fragment_menu);
        baseLayout = view.findViewById(R.id.layout_base);
        click();
    }

    private void click() {
        back.setOnClickListener(this);
        menu.setOnClickListener(this);
    }

    protected void jumpTo(Class<?> cls) {
        Intent intent = new Intent(context, cls);
        startActivity(intent);
    }

    protected void jumpToByLogin(Class<?> cls) {
        if (isLogin) {
            Intent intent = new Intent(context, cls);
            startActivity(intent);
        }

    }

    public void setTitle(String titleStr) {
        // A null or empty string hides the whole title layout, image included. Any other text
        // shows the layout and sets the title.
        if (TextUtils.isEmpty(titleStr)) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            title.setText(titleStr);
        }

    }

    public void setTitleImage(int resId) {
        // Forces the title layout visible, even after setTitle hid it with an empty string.
        titleLayout.setVisibility(View.VISIBLE);
        titleImage.setVisibility(View.VISIBLE);
        titleImage.setImageResource(resId);
    }

    public void setMenuImage(int resId) {
        // 0 is Android's null resource id, so it hides the menu instead of loading a drawable.
        if (resId == 0) {
            menu.setVisibility(View.GONE);
        } else {
            menu.setVisibility(View.VISIBLE);
            menu.setBackgroundDrawable(getResources().getDrawable(resId));
        }
    }

    public void setBackImage(int resId) {
        // As with the menu, 0 hides the back button and any other id shows it with that image.
        if (resId == 0) {
            back.setVisibility(View.GONE);
        } else {
            back.setVisibility(View.VISIBLE);
            back.setImageResource(resId);
        }
    }

    /**
     * Empty hook called on menu clicks; subclasses override it to react.
     */
    public void setMenuClick() {
    }


    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setClick();


    /**
     * 在基类视图中添加子布局
     *
     * @param layout 子视图
     */
    public void addView(int layout) {
        // Children are appended, so calling this twice stacks two layouts in the frame.
        View childView = View.inflate(context, layout, null);
        baseLayout.addView(childView);
    }

    /**
     * 通过ID取view对象
     */
    public View findViewById(int id) {
        // Negative ids return null. Other ids are searched only within this fragment's root view,
        // which is still null before onCreateView.
        if (id < 0) {
            return null;
        }
        return view.findViewById(id);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_fragment_back:
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.base_fragment_menu:
                setMenuClick();
                break;

            default:
                break;
        }
    }



    public void showToast(String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public void showToastLong(String str) {
        Toast.makeText(context, str, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
