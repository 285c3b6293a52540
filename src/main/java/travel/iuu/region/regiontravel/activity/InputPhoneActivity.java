/*
 * Runs the two-step phone login. The get-code button posts the trimmed number to GETPHONECODE and
 * shows the server's message; the login button posts the number and the typed code to
 * RANDOMCODE_LOGIN. Both use DialogCallback, so a progress dialog covers the screen while they
 * run. A successful login hands the returned user data to UserUtils and marks the user as logged
 * in before the screen finishes.
 */
package travel.iuu.region.regiontravel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import travel.iuu.region.regiontravel.Javabean.LoginBean;
import travel.iuu.region.regiontravel.R;
import travel.iuu.region.regiontravel.base.BaseActivity;
import travel.iuu.region.regiontravel.callback.DialogCallback;
import travel.iuu.region.regiontravel.utils.SxwUtils;
import travel.iuu.region.regiontravel.utils.Urls;
import travel.iuu.region.regiontravel.utils.UserUtils;

/**
 * Log in with a phone number and the code sent to it. On success the user is stored and the
 * screen closes.
 */
public class InputPhoneActivity extends BaseActivity {
    private EditText mPhoneEdit, mCodeEdit;

    @Override
    protected int getContentView() {
        return R.layout.input_phone_layout;
    }

    @Override
    protected void onCreates(Bundle savedInstanceState) {
        setToolbarVisible(true);
        setTitle("登录");
        setBarLeftVisible(true);
        setBackLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputPhoneActivity.this.finish();
            }
        });
    }

    @Override
    protected void initView() {
        mPhoneEdit = findViewById(R.id.phoneEdit);
        mCodeEdit = findViewById(R.id.codeEdit);
        findViewById(R.id.getCodeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        findViewById(R.id.loginBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void getCode() {
        String phone = mPhoneEdit.getText().toString().trim();
        // Nothing is sent when the field is empty after trimming, so spaces alone count as empty.
        if (TextUtils.isEmpty(phone)) {
            SxwUtils.showToast(this, "请输入手机号");
            return;
        }
        OkGo.<LoginBean>post(Urls.GETPHONECODE).params("mobile", phone)
                .execute(new DialogCallback<LoginBean>(InputPhoneActivity.this) {
                    @Override
                    public void onSuccess(Response<LoginBean> response) {
                        // The message is shown whether status is true or false, so the server's
                        // text is the only sign that a code was sent.
                        SxwUtils.showToast(InputPhoneActivity.this, response.body().getMsg());
                    }
                });
    }

    private void login() {
        String phone = mPhoneEdit.getText().toString().trim();
        String code = mCodeEdit.getText().toString().trim();
        // Both fields must be filled; whether the code is right is decided only by the server.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            SxwUtils.showToast(this, "请输入手机号和验证码");
            return;
        }
        OkGo.<LoginBean>post(Urls.RANDOMCODE_LOGIN).params("mobile", phone).params("randomCode", code)
                .execute(new DialogCallback<LoginBean>(InputPhoneActivity.this) {
                    @Override
                    public void onSuccess(Response<LoginBean> response) {
                        if (response.body().isStatus()) {
                            // User data is stored and the login flag set before finish, so the
                            // screen returned to, such as the message board's post button, sees
                            // the user as logged in.
                            UserUtils.setUserInfo(response.body().getData());
                            UserUtils.setIsLogin(true);
                            InputPhoneActivity.this.finish();
                        } else {
                            // On a failed login the screen stays open with its input, so the user
                            // can correct the code and try again.
                            SxwUtils.showToast(InputPhoneActivity.this, response.body().getMsg());
                        }
                    }
                });
    }
}
