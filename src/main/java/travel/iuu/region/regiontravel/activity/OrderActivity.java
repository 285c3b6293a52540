/*
 * Shows the "我的订单" screen with a toolbar whose back button finishes the activity. It loads
 * nothing, as initView and initData are empty.
 */
package travel.iuu.region.regiontravel.activity;

import android.os.Bundle;
import android.view.View;

import travel.iuu.region.regiontravel.R;
import travel.iuu.region.regiontravel.base.BaseActivity;

public class OrderActivity extends BaseActivity {
    @Override
    protected int getContentView() {
        // The screen reuses the message_layout layout.
        return R.layout.message_layout;
    }

    @Override
    protected void onCreates(Bundle savedInstanceState) {
        setTitle("我的订单");
        setToolbarVisible(true);
        setBarLeftVisible(true);
        setBackLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderActivity.this.finish();
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
