package travel.iuu.region.regiontravel.activity;

import android.os.Bundle;

import travel.iuu.region.regiontravel.R;
import travel.iuu.region.regiontravel.base.BaseActivity;

/**
 * Only supplies release_message_layout. It sets up no toolbar and loads no data.
 */
public class ReleaseMessageActivity extends BaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.release_message_layout;
    }

    @Override
    protected void onCreates(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
