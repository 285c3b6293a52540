/*
 * Lists scenic spots from one POST to NAVIGATION_SCENICLIST in a vertical RecyclerView. The
 * fragment is also the adapter's item listener, so a tap on a spot's location button comes back
 * into onLocation. initView must create mAdapter before the callback in initData uses it. A
 * response with a false status shows its message as a toast and leaves the list unchanged.
 */
package travel.iuu.region.regiontravel.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import travel.iuu.region.regiontravel.Javabean.NavigationSceniclistBean;
import travel.iuu.region.regiontravel.R;
import travel.iuu.region.regiontravel.adapter.GuidesAdapter;
import travel.iuu.region.regiontravel.base.BaseFragment;
import travel.iuu.region.regiontravel.callback.JsonCallback;
import travel.iuu.region.regiontravel.utils.Urls;

/**
 * Guides tab: the spots from NAVIGATION_SCENICLIST. A spot's location button opens a map app at
 * that point.
 */
public class GuidesFragment extends BaseFragment implements GuidesAdapter.onGuidesItemOnclickListener {
    private GuidesAdapter mAdapter;

    @Override
    protected void initView() {
        setTitle("导览");
        addView(R.layout.layout_recycler);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Passing this registers the fragment as the listener that GuidesAdapter calls with a
        // spot's coordinates and name.
        mAdapter = new GuidesAdapter(context, this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        OkGo.<NavigationSceniclistBean>post(Urls.NAVIGATION_SCENICLIST).execute(new JsonCallback<NavigationSceniclistBean>() {
            @Override
            public void onSuccess(Response<NavigationSceniclistBean> response) {
                if (response.body().isStatus()) {
                    mAdapter.setData(response.body().getData());
                } else {
                    showToast(response.body().getMsg());
                }
            }
        });
    }

    @Override
    protected void setClick() {

    }

    @Override
    public void onLocation(double longitude, double latitude, String sname) {
        // geo:lat,lng?q=lat,lng(name) puts a labelled pin on the point.
        String point = latitude + "," + longitude;
        // Latitude goes first even though the parameters arrive longitude first. A spot at
        // longitude 116.1952 and latitude 39.9963 gives
        // geo:39.9963,116.1952?q=39.9963,116.1952(name). Uri.encode stops spaces or brackets in
        // the name from breaking the query.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(sname) + ")"));
        // With no map app installed, startActivity throws, and the catch turns that into a toast
        // instead of a crash.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast("未安装地图应用");
        }
    }
}
