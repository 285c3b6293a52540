/*
 * Builds the home tab from three RecyclerViews: a four-column grid of buttons, a horizontal strip
 * of recommended spots and a vertical feed. A single POST to NOMINATE fills all three. initView
 * creates each adapter before initData, whose callback pushes one list from the response data into
 * each adapter. When the status is false, only the server message is toasted and the lists stay as
 * they were.
 */
package travel.iuu.region.regiontravel.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import travel.iuu.region.regiontravel.Javabean.NominateBean;
import travel.iuu.region.regiontravel.R;
import travel.iuu.region.regiontravel.adapter.HomeTravelAdapter;
import travel.iuu.region.regiontravel.adapter.HostAdapter;
import travel.iuu.region.regiontravel.adapter.TabsAdapter;
import travel.iuu.region.regiontravel.base.BaseFragment;
import travel.iuu.region.regiontravel.callback.JsonCallback;
import travel.iuu.region.regiontravel.utils.Urls;

/**
 * Home tab: the function buttons, the recommended spots and the feed, all from NOMINATE.
 */
public class HomeFragment extends BaseFragment {
    private TabsAdapter mTabsAdapter;
    private HostAdapter mHostAdapter;
    private HomeTravelAdapter mTravelAdapter;

    @Override
    protected void initView() {
        setTitle("首页");
        addView(R.layout.fragment_home);
        RecyclerView tabs = (RecyclerView) findViewById(R.id.tabsRecycler);
        // Four columns, so eight buttons fill two rows.
        tabs.setLayoutManager(new GridLayoutManager(context, 4));
        mTabsAdapter = new TabsAdapter(context);
        tabs.setAdapter(mTabsAdapter);
        RecyclerView hosts = (RecyclerView) findViewById(R.id.hostRecycler);
        // Horizontal with reverseLayout false, so the recommendations scroll sideways in the order
        // the server sent them.
        hosts.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mHostAdapter = new HostAdapter(context);
        hosts.setAdapter(mHostAdapter);
        RecyclerView travels = (RecyclerView) findViewById(R.id.travelRecycler);
        travels.setLayoutManager(new LinearLayoutManager(context));
        mTravelAdapter = new HomeTravelAdapter(context);
        travels.setAdapter(mTravelAdapter);
    }

    @Override
    protected void initData() {
        OkGo.<NominateBean>post(Urls.NOMINATE).execute(new JsonCallback<NominateBean>() {
            @Override
            public void onSuccess(Response<NominateBean> response) {
                if (response.body().isStatus()) {
                    // The buttons, recommendations and feed come from getFunbtnList,
                    // getRecommendList and getHorizontal of one data object, so one response
                    // refreshes all three lists together.
                    mTabsAdapter.setData(response.body().getData().getFunbtnList());
                    mHostAdapter.setData(response.body().getData().getRecommendList());
                    mTravelAdapter.setData(response.body().getData().getHorizontal());
                } else {
                    showToast(response.body().getMsg());
                }
            }
        });
    }

    @Override
    protected void setClick() {

    }
}
