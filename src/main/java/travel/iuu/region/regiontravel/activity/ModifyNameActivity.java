/*
 * Edits the user's display name from a field prefilled with the stored one. The toolbar's save
 * button trims the input, rejects an empty name and posts it to MODIFYUSERNAME with the stored
 * token in the iuu-token header. The local name is changed only after the server reports success,
 * so this screen never stores a name the server refused.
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
 * Changes the user's name. On success the name is stored and RESULT_OK goes back.
 */
public class ModifyNameActivity extends BaseActivity {
    private EditText mNameEdit;

    @Override
    protected int getContentView() {
        return R.layout.modify_name_layout;
    }

    @Override
    protected void onCreates(Bundle savedInstanceState) {
        setToolbarVisible(true);
        setTitle("修改昵称");
        setBarLeftVisible(true);
        setBackLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyNameActivity.this.finish();
            }
        });
        setBarRightVisible(true, "保存");
        setSaveRightOnlick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveName();
            }
        });
    }

    @Override
    protected void initView() {
        mNameEdit = findViewById(R.id.nameEdit);
        mNameEdit.setText(UserUtils.getUserName());
    }

    @Override
    protected void initData() {

    }

    private void saveName() {
        // final because the success callback stores this exact value instead of reading the field
        // again.
        final String name = mNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            SxwUtils.showToast(this, "请输入昵称");
            return;
        }
        OkGo.<LoginBean>post(Urls.MODIFYUSERNAME).params("userName", name)
                .headers("iuu-token", UserUtils.getUserToken())
                .execute(new DialogCallback<LoginBean>(ModifyNameActivity.this) {
                    @Override
                    public void onSuccess(Response<LoginBean> response) {
                        if (response.body().isStatus()) {
                            UserUtils.setUserName(name);
                            // RESULT_OK is set only on success; leaving by the back arrow returns
                            // the default RESULT_CANCELED, so a caller can tell the two apart.
                            setResult(RESULT_OK);
                            ModifyNameActivity.this.finish();
                        } else {
                            // On failure the screen stays open with the typed name, so it can be
                            // changed and saved again.
                            SxwUtils.showToast(ModifyNameActivity.this, response.body().getMsg());
                        }
                    }
                });
    }
}
