/*
 * Base screen that wraps every subclass layout in a shared toolbar frame and fixes portrait
 * orientation and status-bar styling. onCreate inflates the base layout and looks up the toolbar
 * views. It then inflates the subclass layout from getContentView into the content frame, calls
 * onCreates, initView and initData in that order, and applies the status-bar colour last. The
 * public setters change the toolbar views found in onCreate, so they work from initView onward.
 * The static helpers set the window's system UI flags, and each call replaces the previous flag
 * set rather than adding to it.
 */
package travel.iuu.region.regiontravel.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.message.PushAgent;

import travel.iuu.region.regiontravel.R;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected LayoutInflater inflater;
    private LinearLayout mToolbar;
    private Button mLeftBack;
    private TextView mCenterTitle, mRightBack;
    protected ImageView mRightImg,mLeftImg;
    private FrameLayout mFrameLayout;
    protected WindowManager windowManager;
    protected DisplayMetrics metric;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the app start to the push agent before any layout work.
        PushAgent.getInstance(this).onAppStart();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setStateBarTranslucent(this);
        // setSystemUiVisibility replaces all flags, so the LAYOUT_STABLE set in the step above is
        // dropped here. On API 23 and up, the flags left after onCreate are LAYOUT_FULLSCREEN |
        // LIGHT_STATUS_BAR, with the transparent colour from the translucent step.
        setAndroidNativeLightStatusBar(this, true);
        // The toolbar lookups below depend on this base layout, so they must run after
        // setContentView or findViewById returns null.
        setContentView(R.layout.base_activity_layout);
        context = this;
        inflater = LayoutInflater.from(context);
        mToolbar = findViewById(R.id.base_toolbar);
        mLeftBack = findViewById(R.id.tool_bar_left_btn);
        mCenterTitle = findViewById(R.id.tool_bar_title);
        mRightBack = findViewById(R.id.tool_bar_right_btn);
        mRightImg = findViewById(R.id.rightImg);
        mLeftImg = findViewById(R.id.leftImg);
        mFrameLayout = findViewById(R.id.all_content);
        // Inflating with the frame as root attaches the subclass layout as a child of the frame.
        // getContentView is called here, before onCreates, so the layout id cannot depend on
        // anything onCreates sets.
        LinearLayout.inflate(this, getContentView(), mFrameLayout);
        // Subclass hooks run only after all toolbar views are found, so they may call the setters
        // below.
        onCreates(savedInstanceState);
        initView();
        initData();
        // Runs last so its flags and colour win over those set earlier in onCreate.
        setStatusBarColor();
    }

    /**
     * 初始化相关配置
     */
    protected abstract void onCreates(Bundle savedInstanceState);

    /**
     * 基类中初始化
     */
    protected abstract void initView();

    /**
     * 获取子布局，由子类设置
     */
    protected abstract int getContentView();

    /**
     * 数据在此解释赋值
     */
    protected abstract void initData();

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 设置toolbar是否显示
     */
    public void setToolbarVisible(boolean show) {
        if (show) {
            // GONE rather than INVISIBLE, so a hidden toolbar takes no layout space.
            mToolbar.setVisibility(View.VISIBLE);
        } else {
            mToolbar.setVisibility(View.GONE);
        }
    }

    /**
     * 设置左边的返回按钮是否显示
     */
    public void setBarLeftVisible(boolean show) {
        if (show) {
            // The left image and the left button always change visibility together.
            mLeftImg.setVisibility(View.VISIBLE);
            mLeftBack.setVisibility(View.VISIBLE);

        } else {
            mLeftBack.setVisibility(View.GONE);
            mLeftImg.setVisibility(View.GONE);
        }
    }

    public void setBarRightVisible(boolean show, String title) {
        if (show) {
            // The title is only applied when showing; when hiding, the title argument is ignored.
            mRightBack.setText(title);
            mRightBack.setVisibility(View.VISIBLE);
        } else {
            mRightBack.setVisibility(View.GONE);
        }
    }

    public void setRightColor(int color) {
        mRightBack.setTextColor(color);
    }

    public void setRightImgBitmap(boolean show,int imgBitmap) {
        // imgBitmap is a drawable resource id passed to setImageResource. It is ignored when
        // hiding.
        if (show) {
            mRightImg.setVisibility(View.VISIBLE);
            mRightImg.setImageResource(imgBitmap);
        } else {
            mRightImg.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        mCenterTitle.setText(title);
    }

    /**
     * 获取左边按钮的控件
     */
    public Button getLeftBack() {
        return mLeftBack;
    }

    /**
     * 设置左边的返回按钮的图片
     */
    public void setBarLeftBack(int resId) {
        mLeftBack.setBackgroundResource(resId);
    }

    public void setBarRightBack(int resId) {
        mRightBack.setBackgroundResource(resId);
    }

    public void setBackLeftOnClick(View.OnClickListener l) {
        mLeftBack.setOnClickListener(l);
    }

    public void setSaveRightOnlick(View.OnClickListener l) {
        mRightBack.setOnClickListener(l);
    }

    protected int getScreenWidth() {
        // Refreshes the protected windowManager and metric fields on each call, so subclasses
        // reading them afterwards see current values. The result is the default display's width in
        // pixels.
        windowManager = this.getWindowManager();
        metric = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 设置沉浸式
     */
    public static void setStateBarTranslucent(Activity activity) {
        // Below Lollipop nothing changes, because setStatusBarColor needs API 21.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build
                .VERSION_CODES.LOLLIPOP) {
            // Translucent status bar
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 设置状态栏字体和图标为黑色
     *
     * @param dark     为true时，状态栏文字是深色的
     */
    private static void setAndroidNativeLightStatusBar(Activity activity,
                                                       boolean dark) {

        View decor = activity.getWindow().getDecorView();
        // true chooses LIGHT_STATUS_BAR, which asks for dark status-bar icons on a light
        // background. false keeps the stable fullscreen layout with default icons.
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * 设置状态栏颜色
     */
    private void setStatusBarColor() {
        // From API 23 the light-status-bar flag is applied. On API 21 and 22 the window draws its
        // own status bar background in the unimportance colour instead, and all system UI flags
        // are cleared, which undoes the fullscreen layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Clearing FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are
            // both required for setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.unimportance));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
