/*
 * Lists scenic spots with their message counts from a POST to SCENICLIST. The views are made in
 * initView, but the list is fetched in onResume, and initData is left empty. A false status toasts
 * the server message and keeps the rows already shown.
 */
package travel.iuu.region.regiontravel.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import travel.iuu.region.regiontravel.Javabean.ScenicListBean;
import travel.iuu.region.regiontravel.R;
import travel.iuu.region.regiontravel.adapter.LeavingAdapter;
import travel.iuu.region.regiontravel.base.BaseFragment;
import travel.iuu.region.regiontravel.callback.JsonCallback;
import travel.iuu.region.regiontravel.utils.Urls;

/**
 * Message board tab: the spots from SCENICLIST with their message counts. The list is loaded on
 * every resume, so a count follows the messages posted meanwhile.
 */
public class LeavingFragment extends BaseFragment {
    private LeavingAdapter mAdapter;

    @Override
    protected void initView() {
        setTitle("留言板");
        addView(R.layout.layout_recycler);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Created in initView so that it exists before the first request sent from onResume can
        // answer.
        mAdapter = new LeavingAdapter(context);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setClick() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing cancels an earlier request, so two quick resumes lead to two setData calls, one
        // per response.
        OkGo.<ScenicListBean>post(Urls.SCENICLIST).execute(new JsonCallback<ScenicListBean>() {
            @Override
            public void onSuccess(Response<ScenicListBean> response) {
                if (response.body().isStatus()) {
                    mAdapter.setData(response.body().getData());
                } else {
                    showToast(response.body().getMsg());
                }
            }
        });
    }
}
