/*
 * Lists travel strategies in a vertical RecyclerView under a toolbar with a back arrow. The
 * adapter is set up empty in initView and filled once when the STRATEGY request returns; a false
 * status shows the server's message instead. Only the first page is asked for.
 */
package travel.iuu.region.regiontravel.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import travel.iuu.region.regiontravel.R;
import travel.iuu.region.regiontravel.adapter.StrategAtapter;
import travel.iuu.region.regiontravel.base.BaseActivity;
import travel.iuu.region.regiontravel.callback.JsonCallback;
import travel.iuu.region.regiontravel.model.StrategBean;
import travel.iuu.region.regiontravel.utils.SxwUtils;
import travel.iuu.region.regiontravel.utils.Urls;

/**
 * The strategy list, first page of STRATEGY.
 */
public class StrategyActivity extends BaseActivity {
    private StrategAtapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.layout_recycler;
    }

    @Override
    protected void onCreates(Bundle savedInstanceState) {
        setToolbarVisible(true);
        setTitle("攻略");
        setBarLeftVisible(true);
        setBackLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StrategyActivity.this.finish();
            }
        });
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new StrategAtapter(this);
        // The adapter starts empty, so the list is blank until the request answers.
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // page 1 with rows 20 asks for the first page of twenty entries; later pages are never
        // requested here.
        OkGo.<StrategBean>post(Urls.STRATEGY).params("page", "1").params("rows", "20")
                .execute(new JsonCallback<StrategBean>() {
                    @Override
                    public void onSuccess(Response<StrategBean> response) {
                        if (response.body().isStatus()) {
                            // getData().getRows() goes straight to the adapter, with no copy or
                            // filter made here.
                            mAdapter.setData(response.body().getData().getRows());
                        } else {
                            SxwUtils.showToast(StrategyActivity.this, response.body().getMsg());
                        }
                    }
                });
    }
}
