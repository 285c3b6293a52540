/*
 * Shows one spot: a horizontal strip of its pictures, a list of its messages and a button to post
 * a new one. The spot id read from the intent is used both by the message request and as the extra
 * for ReleaseMessageActivity. Picture URLs are set once from the intent, while each message
 * request builds a Post from every row's picture links and gives rows and posts to the adapter
 * together.
 */
package travel.iuu.region.regiontravel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import travel.iuu.region.regiontravel.Javabean.MessageItemBean;
import travel.iuu.region.regiontravel.Javabean.Post;
import travel.iuu.region.regiontravel.R;
import travel.iuu.region.regiontravel.adapter.LeavingItemActivityAdapter;
import travel.iuu.region.regiontravel.adapter.LeavingItemAdapter;
import travel.iuu.region.regiontravel.base.BaseActivity;
import travel.iuu.region.regiontravel.callback.JsonCallback;
import travel.iuu.region.regiontravel.utils.SxwUtils;
import travel.iuu.region.regiontravel.utils.Urls;
import travel.iuu.region.regiontravel.utils.UserUtils;

/**
 * One spot of the message board: its pictures (extra travelurls) and its messages (extra
 * travelId). The messages are loaded on every resume, so a message just posted is listed.
 */
public class LeavingItemActivity extends BaseActivity {
    private String mTravelId;
    private LeavingItemActivityAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.leaving_itemactivity_layout;
    }

    @Override
    protected void onCreates(Bundle savedInstanceState) {
        setToolbarVisible(true);
        setTitle("留言");
        setBarLeftVisible(true);
        setBackLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeavingItemActivity.this.finish();
            }
        });
        // Without a travelId extra this is null, and that null is then sent as scenicId and passed
        // on to the release screen.
        mTravelId = getIntent().getStringExtra("travelId");
    }

    @Override
    protected void initView() {
        RecyclerView pictures = findViewById(R.id.pictureRecycler);
        pictures.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        LeavingItemAdapter pictureAdapter = new LeavingItemAdapter(this);
        pictures.setAdapter(pictureAdapter);
        pictureAdapter.setData(getIntent().getStringExtra("travelurls"));
        RecyclerView messages = findViewById(R.id.messageRecycler);
        messages.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LeavingItemActivityAdapter(this);
        messages.setAdapter(mAdapter);
        findViewById(R.id.releaseBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in goes to the phone login first; after it closes, this
                // screen resumes and the button must be tapped again.
                if (UserUtils.isLogin()) {
                    SxwUtils.starActivity(LeavingItemActivity.this,
                            new Intent(LeavingItemActivity.this, ReleaseMessageActivity.class).putExtra("travelId", mTravelId));
                } else {
                    SxwUtils.starActivity(LeavingItemActivity.this, InputPhoneActivity.class);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, the first one included, which is why initData makes no
        // request.
        OkGo.<MessageItemBean>post(Urls.MESSAGELIST).params("scenicId", mTravelId)
                .execute(new JsonCallback<MessageItemBean>() {
                    @Override
                    public void onSuccess(Response<MessageItemBean> response) {
                        if (response.body().isStatus()) {
                            // One Post per row in row order, so index i of posts belongs to row i
                            // of the data.
                            List<Post> posts = new ArrayList<>();
                            for (MessageItemBean.DataBean.RowsBean row : response.body().getData().getRows()) {
                                posts.add(new Post(row.getImgUrl()));
                            }
                            // Data and posts are handed over together so the adapter can pair them
                            // by index.
                            mAdapter.setData(response.body().getData(), posts);
                        } else {
                            SxwUtils.showToast(LeavingItemActivity.this, response.body().getMsg());
                        }
                    }
                });
    }
}
