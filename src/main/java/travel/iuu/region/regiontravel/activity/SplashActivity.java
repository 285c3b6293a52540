/*
 * Shows the launch screen: two splash images fade in. On the first launch the screen then switches
 * to a four-page image pager; on later launches it goes straight to MainActivity. The first-launch
 * flag lives in UserUtils and is set when the fade ends. On the pager, dot indicators follow the
 * selected page, and the go-home button appears only on the last page. goHome starts MainActivity
 * and finishes this screen, and the Timer is cancelled in onDestroy.
 */
package travel.iuu.region.regiontravel.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import travel.iuu.region.regiontravel.MainActivity;
import travel.iuu.region.regiontravel.R;
import travel.iuu.region.regiontravel.adapter.SplashViewpageAdapter;
import travel.iuu.region.regiontravel.utils.SxwUtils;
import travel.iuu.region.regiontravel.utils.UserUtils;

public class SplashActivity extends AppCompatActivity {
    @BindView(R.id.viewpage)
    ViewPager mViewpage;
    @BindView(R.id.versionTV)
    TextView mVersionTV;
    @BindView(R.id.downTime)
    TextView mDownTime;
    @BindView(R.id.goHome)
    TextView mGoHome;
    @BindView(R.id.llPoint)
    LinearLayout llPoint;
    @BindView(R.id.splashImgTop)
    ImageView splashImgTop;
    @BindView(R.id.splashBottom)
    ImageView splashBottom;
    @BindView(R.id.spLayout)
    RelativeLayout spLayout;
    private List<View> mViewList;
    /**
     * Countdown start in seconds; the task decrements it once per tick and stops the timer when it
     * goes below zero.
     */
    private int recLen = 4;
    /**
     * Created with the activity, so its thread exists even before anything is scheduled.
     */
    Timer timer = new Timer();
    /**
     * One pager page per entry; addView builds an ImageView for each.
     */
    private int[] splashImg = {R.mipmap.splash_one, R.mipmap.splash_two, R.mipmap.splash_three, R.mipmap.splash_four};
    protected DisplayMetrics metric;
    protected WindowManager windowManager;
    /**
     * handler and runnable are set by startCountdown, and goHome checks runnable to cancel the
     * pending switch.
     */
    private Handler handler;
    private Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView, and then the views are bound. initView reads
        // the bound fields, so it must come after ButterKnife.bind.
        initData();
        setContentView(R.layout.splash_layout);
        ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        // The splash images are shown and faded in, and the pager pages are built meanwhile, so
        // they are ready when the first-launch branch reveals the pager.
        splashImgTop.setVisibility(View.VISIBLE);
        splashBottom.setVisibility(View.VISIBLE);
        alpha(splashImgTop, splashBottom);
        addView();
        mGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
            }
        });
        mVersionTV.setText("版本号： v" + SxwUtils.getAppVersion(this));
    }

    protected void initData() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上时 全屏显示
            View decorView = getWindow().getDecorView();
            // From API 21 on, the layout extends under the status bar, which is made transparent;
            // older versions keep the default window.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);//５．０时　状态栏变为透明
        }
    }

    private void addView() {
        mViewList = new ArrayList<>();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < splashImg.length; i++) {
            // Each page is as wide as the screen, with height taken from the image. The maximum
            // height is five widths; for example, a 1080 px wide screen allows 5400 px.
            int screenWidth = getScreenWidth();

            ImageView iv = new ImageView(this);
            iv.setLayoutParams(params);
            iv.setAdjustViewBounds(true);
            ViewGroup.LayoutParams img = iv.getLayoutParams();
            img.width = screenWidth;
            img.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            iv.setLayoutParams(img);
            iv.setMaxWidth(screenWidth);
            iv.setMaxHeight(screenWidth * 5);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageResource(splashImg[i]);
            mViewList.add(iv);
        }
        // The list has one view per splashImg entry, so with four images this branch always runs.
        if (mViewList != null && mViewList.size() > 0) {
            addPoint();
            initPageListener();
            SplashViewpageAdapter adapter = new SplashViewpageAdapter(mViewList);
            mViewpage.setAdapter(adapter);
        }
    }

    private void goHome() {
        // Cancels the delayed goHome, if one was posted, so MainActivity is not started a second
        // time.
        if (runnable != null) {
            handler.removeCallbacks(runnable);

        }
        SxwUtils.starActivity(SplashActivity.this, MainActivity.class);
        SplashActivity.this.finish();
    }

    /**
     * The timer's thread starts with the activity, so it is cancelled with it.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Empty, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    private void addPoint() {
        for (int i = 0; i < mViewList.size(); i++) {
            LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the first dot has no left margin; the rest sit 10 px apart.
            if (i < 1) {
                pointParams.setMargins(0, 0, 0, 0);
            } else {
                pointParams.setMargins(10, 0, 0, 0);
            }

            ImageView iv = new ImageView(this);
            iv.setLayoutParams(pointParams);
            iv.setBackgroundResource(R.drawable.uncheckdef);
            llPoint.addView(iv);
        }
        // The first page starts selected; this needs at least one dot, which addView ensures.
        llPoint.getChildAt(0).setBackgroundResource(R.drawable.def);
    }

    private void monitorPoint(int position) {
        for (int i = 0; i < mViewList.size(); i++) {
            // Only the selected dot gets the def drawable; all others are reset to uncheckdef.
            if (i == position) {
                llPoint.getChildAt(position).setBackgroundResource(R.drawable.def);
            } else {
                llPoint.getChildAt(i).setBackgroundResource(R.drawable.uncheckdef);
            }
            // With four pages the go-home button shows only at position 3.
            if ((mViewList.size() - 1) == position) {
                mGoHome.setVisibility(View.VISIBLE);
            } else {
                mGoHome.setVisibility(View.GONE);
            }
        }
    }

    private void initPageListener() {
        mViewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                monitorPoint(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    private void startCountdown() {
        // The first tick comes after one second and then every second after that. goHome is posted
        // for five seconds from now.
        timer.schedule(task, 1000, 1000);
        handler = new Handler();
        handler.postDelayed(runnable = new Runnable() {

            @Override
            public void run() {
                goHome();
            }
        }, 5000);
    }

    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // TimerTask runs on the Timer's own thread, so the recLen change and label update are
            // posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recLen--;
                    // Starting from 4, the label shows 3 s, 2 s, 1 s, then 0 s. The fifth tick
                    // takes recLen to -1 and cancels the timer.
                    if (recLen >= 0) {
                        mDownTime.setText(recLen + " s");
                    }
                    if (recLen < 0) {
                        timer.cancel();
                    }
                }
            });
        }
    };

    private void finishLater() {
        // Finishes the activity two seconds after the call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashActivity.this.finish();
            }
        }, 2000);
    }

    /**
     * 获取屏幕宽度
     */
    protected int getScreenWidth() {
        windowManager = getWindowManager();
        metric = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
    }

    private void alpha(View view, View views) {
        // Fades from half to full opacity over one second and holds the end state. Both views
        // share this one animation object and its listener.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setStartTime(0);
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setFillAfter(true);

        view.startAnimation(alphaAnimation);
        views.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // On the first launch the flag is set at once, so the pager shows only this time,
                // and the splash layout and images are hidden.
                if (!UserUtils.isSecondLogin()) {
                    UserUtils.setSecondLogin(true);
                    mViewpage.setVisibility(View.VISIBLE);
                    spLayout.setVisibility(View.GONE);
                    splashImgTop.setVisibility(View.GONE);
                    splashBottom.setVisibility(View.GONE);
                } else {
                    goHome();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

}
