/*
 * Shows the stored avatar and name on the mine tab and routes its three clickable rows. The
 * profile and the login state are read again from UserUtils on each onResume and right after
 * logging out, so returning from the login or editing screens redraws them. setClick registers the
 * fragment itself as the click listener, and onClick passes any other id to the base class.
 */
package travel.iuu.region.regiontravel.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import travel.iuu.region.regiontravel.R;
import travel.iuu.region.regiontravel.activity.InputPhoneActivity;
import travel.iuu.region.regiontravel.activity.MineInfoEditingActivity;
import travel.iuu.region.regiontravel.activity.OrderActivity;
import travel.iuu.region.regiontravel.base.BaseFragment;
import travel.iuu.region.regiontravel.utils.SxwUtils;
import travel.iuu.region.regiontravel.utils.UserUtils;

/**
 * Mine tab: the stored avatar and name, editing the profile, my orders, and logging in or out.
 */
public class MineFragment extends BaseFragment {
    private ImageView mUserImg;
    private TextView mUserName, mLogin;

    @Override
    protected void initView() {
        setTitle("我的");
        addView(R.layout.fragment_mine);
        mUserImg = (ImageView) findViewById(R.id.mineUserImg);
        mUserName = (TextView) findViewById(R.id.mineUserName);
        mLogin = (TextView) findViewById(R.id.mineLogin);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setClick() {
        findViewById(R.id.mineInfo).setOnClickListener(this);
        findViewById(R.id.mineOrder).setOnClickListener(this);
        mLogin.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    /**
     * Shows the stored profile and reads isLogin, which jumpToByLogin checks.
     */
    private void showUser() {
        // isLogin is cached here, and onClick reads the cached value, so it reflects the state as
        // of the last resume or logout.
        isLogin = UserUtils.isLogin();
        SxwUtils.setCirclePic(context, UserUtils.getUserImg(), mUserImg);
        mUserName.setText(isLogin ? UserUtils.getUserName() : "未登录");
        mLogin.setText(isLogin ? "退出登录" : "登录");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mineInfo:
                jumpTo(MineInfoEditingActivity.class);
                break;
            case R.id.mineOrder:
                // When logged out, the login screen is started here. The tests expect it to be the
                // only screen started, with OrderActivity opening only when logged in.
                if (!isLogin) {
                    jumpTo(InputPhoneActivity.class);
                }
                jumpToByLogin(OrderActivity.class);
                break;
            case R.id.mineLogin:
                if (isLogin) {
                    // Logging out only clears the stored flag. showUser then redraws the name as
                    // 未登录 and the button as 登录.
                    UserUtils.setIsLogin(false);
                    showUser();
                } else {
                    jumpTo(InputPhoneActivity.class);
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
