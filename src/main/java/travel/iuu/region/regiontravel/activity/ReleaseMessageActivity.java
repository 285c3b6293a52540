/*
 * Builds a message and a grid of picked pictures, then posts both to the server. mImages backs the
 * adapter and starts with the '+' marker URI as its last entry. Gallery picks are copied to cache
 * files and inserted before the marker. sendMessage uploads every entry except the marker.
 */
package travel.iuu.region.regiontravel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import travel.iuu.region.regiontravel.Javabean.MessageItemBean;
import travel.iuu.region.regiontravel.R;
import travel.iuu.region.regiontravel.adapter.LeavingImageAdapter;
import travel.iuu.region.regiontravel.base.BaseActivity;
import travel.iuu.region.regiontravel.callback.DialogCallback;
import travel.iuu.region.regiontravel.utils.SxwUtils;
import travel.iuu.region.regiontravel.utils.Urls;
import travel.iuu.region.regiontravel.utils.UserUtils;

/**
 * Posts a message with pictures to the spot of the extra travelId. The picture grid ends with the
 * '+' cell, which picks a picture from the gallery; send is the title bar's right button.
 */
public class ReleaseMessageActivity extends BaseActivity {
    /**
     * Request code matched in onActivityResult for the gallery pick.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    /**
     * Sent as scenicId; null when the starting Intent has no travelId extra.
     */
    private String mTravelId;
    private EditText mMessageEdit;
    /**
     * Passed to the adapter as this same list; entries are local file paths plus the marker.
     */
    private ArrayList<String> mImages = new ArrayList<>();
    private LeavingImageAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.release_message_layout;
    }

    @Override
    protected void onCreates(Bundle savedInstanceState) {
        setToolbarVisible(true);
        setTitle("发布留言");
        setBarLeftVisible(true);
        setBackLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReleaseMessageActivity.this.finish();
            }
        });
        setBarRightVisible(true, "发送");
        setSaveRightOnlick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        mTravelId = getIntent().getStringExtra("travelId");
    }

    @Override
    protected void initView() {
        mMessageEdit = findViewById(R.id.messageEdit);
        final RecyclerView recyclerView = findViewById(R.id.imageRecycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The marker is an android.resource URI to the drawable named by the
        // glide_plus_icon_string resource, and isPlus later finds it by that name.
        mImages.add("android.resource://" + getPackageName() + "/drawable/" + getString(R.string.glide_plus_icon_string));
        mAdapter = new LeavingImageAdapter(this, mImages, new LeavingImageAdapter.onRemoveListener() {
            @Override
            public void onRemove(int position) {
                mAdapter.remove(position);
            }
        });
        recyclerView.setAdapter(mAdapter);
        // The adapter takes no cell clicks, so the '+' cell gets its click here.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked cell's adapter position indexes mImages, so only the marker
                        // cell opens the gallery and picture cells ignore the click.
                        if (isPlus(mImages.get(recyclerView.getChildAdapterPosition(v)))) {
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setType("image/*");
                            startActivityForResult(intent, CODE_GALLERY_REQUEST);
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Matches by substring, so any entry whose text contains the resource name counts as the
     * marker.
     */
    private boolean isPlus(String image) {
        return image.contains(getString(R.string.glide_plus_icon_string));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick leaves the grid unchanged.
        if (requestCode == CODE_GALLERY_REQUEST && resultCode == RESULT_OK && data != null) {
            String path = copyToCache(data.getData());
            if (path != null) {
                // New pictures go before the '+' cell, which stays last.
                mImages.add(mImages.size() - 1, path);
                // After insertion the new picture sits at size - 2. For example, [a, +] becomes
                // [a, new, +] and index 1 is refreshed.
                mAdapter.refresh(mImages, mImages.size() - 2);
            }
        }
    }

    /**
     * The adapter shows local files, so the picked picture is copied into the cache.
     */
    private String copyToCache(Uri uri) {
        // Named by the current time in milliseconds, inside the app cache directory.
        File file = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
        // try-with-resources closes both streams, also when the copy fails.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at end of stream, which ends the loop; each chunk is at most 8192
            // bytes.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy returns null, and onActivityResult then adds nothing.
            return null;
        }
    }

    private void sendMessage() {
        String message = mMessageEdit.getText().toString().trim();
        // Blank or whitespace-only text is refused before any request, since it is trimmed first.
        if (TextUtils.isEmpty(message)) {
            SxwUtils.showToast(this, "请输入留言内容");
            return;
        }
        PostRequest<MessageItemBean> request = OkGo.<MessageItemBean>post(Urls.ADDMESSAGE)
                .params("scenicId", mTravelId).params("message", message)
                .headers("iuu-token", UserUtils.getUserToken());
        // Every picture is added under the same "file" key, so zero or more files go with one
        // request.
        for (String image : mImages) {
            if (!isPlus(image)) {
                request.params("file", new File(image));
            }
        }
        request.execute(new DialogCallback<MessageItemBean>(ReleaseMessageActivity.this) {
            @Override
            public void onSuccess(Response<MessageItemBean> response) {
                // Only a true status closes the screen. Otherwise the server message is shown and
                // the text stays for another try.
                if (response.body().isStatus()) {
                    SxwUtils.showToast(ReleaseMessageActivity.this, "发布成功");
                    ReleaseMessageActivity.this.finish();
                } else {
                    SxwUtils.showToast(ReleaseMessageActivity.this, response.body().getMsg());
                }
            }
        });
    }
}
