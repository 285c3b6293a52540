/*
 * Lists travel videos in a vertical RecyclerView that uses the shared single-list layout. The
 * adapter is created empty in initView and receives the rows of the first VIDEOREGIONLISTHOME page
 * when the request succeeds; otherwise the server's message is shown as a toast. JsonCallback
 * parses the answer into VideoItemBean from the type argument given here.
 */
package travel.iuu.region.regiontravel.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import travel.iuu.region.regiontravel.R;
import travel.iuu.region.regiontravel.Javabean.VideoItemBean;
import travel.iuu.region.regiontravel.adapter.VideoListAdapter;
import travel.iuu.region.regiontravel.base.BaseActivity;
import travel.iuu.region.regiontravel.callback.JsonCallback;
import travel.iuu.region.regiontravel.utils.SxwUtils;
import travel.iuu.region.regiontravel.utils.Urls;

/**
 * The travel videos, first page of VIDEOREGIONLISTHOME, a player in each row.
 */
public class TouristVideoActivity extends BaseActivity {
    private VideoListAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.layout_recycler;
    }

    @Override
    protected void onCreates(Bundle savedInstanceState) {
        setToolbarVisible(true);
        setTitle("旅游视频");
        setBarLeftVisible(true);
        setBackLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TouristVideoActivity.this.finish();
            }
        });
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Empty until the request answers, so no rows show while loading.
        mAdapter = new VideoListAdapter(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Only page 1 with 20 rows is requested, once per screen; there is no paging or refresh,
        // so reopening the screen is the way to reload.
        OkGo.<VideoItemBean>post(Urls.VIDEOREGIONLISTHOME).params("page", "1").params("rows", "20")
                .execute(new JsonCallback<VideoItemBean>() {
                    @Override
                    public void onSuccess(Response<VideoItemBean> response) {
                        if (response.body().isStatus()) {
                            // The rows go to the adapter as parsed, in the order the server sent
                            // them.
                            mAdapter.setData(response.body().getData().getRows());
                        } else {
                            SxwUtils.showToast(TouristVideoActivity.this, response.body().getMsg());
                        }
                    }
                });
    }
}
