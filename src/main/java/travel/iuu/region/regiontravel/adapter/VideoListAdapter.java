/*
 * Binds a list of video rows to RecyclerView items, each showing a title and a list-mode JzvdStd
 * player with a cropped thumbnail, and offers a share action per row. One action sheet is built
 * once in the constructor and reused by every row. Tapping a row's share icon copies that row's
 * link, title and picture into the adapter's share fields and shows the sheet. The sheet's two
 * items then pass those fields to ShareUtils.shareWeb. Rows come from setData, and the item count
 * falls back to zero while the list is null.
 */
package travel.iuu.region.regiontravel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import travel.iuu.region.regiontravel.Javabean.VideoItemBean;
import travel.iuu.region.regiontravel.R;
import travel.iuu.region.regiontravel.utils.ShareUtils;
import travel.iuu.region.regiontravel.utils.SxwUtils;
import travel.iuu.region.regiontravel.view.ActionSheetDialog;

public class VideoListAdapter extends BaseRecyclerAdapter<VideoListAdapter.MyViewHolder> {
    private Context context;
    /**
     * Starts empty so the count is 0 before setData. setData then stores the caller's list object
     * itself rather than a copy.
     */
    private List<VideoItemBean.DataBean.RowsBean> mList = new ArrayList<>();
    private Intent mIntent;
    private ActionSheetDialog mSheetDialog;
    /**
     * The first four fields are shared by all rows. The share-icon click overwrites them and the
     * sheet items read them when chosen, so the sheet always shares the row whose icon last opened
     * it.
     */
    private String mShareUrls, mShareTitle, mShareContent, mShareImgurl, mSubinterface, mUrls;

    public VideoListAdapter(Context context) {
        this.context = context;
        // The context is cast to Activity when a sheet item is chosen, so this adapter must be
        // created with an Activity context.
        mSheetDialog = new ActionSheetDialog(context)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("分享微信好友", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                ShareUtils.shareWeb((Activity) context, mShareUrls, mShareTitle, mShareContent, mShareImgurl, R.drawable.logo, SHARE_MEDIA.WEIXIN);
                            }
                        })
                .addSheetItem("分享微信朋友圈", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Takes the same arguments as the item above; only the SHARE_MEDIA
                                // target differs, WEIXIN there and WEIXIN_CIRCLE here.
                                ShareUtils.shareWeb((Activity) context, mShareUrls, mShareTitle, mShareContent, mShareImgurl, R.drawable.logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                            }
                        });
        mSheetDialog.creatItem();

    }

    public void setData(List<VideoItemBean.DataBean.RowsBean> data) {
        mList = data;
        notifyDataSetChanged();
    }

    /**
     * Delegates to the inherited insert overload, passing this adapter's own list as the target.
     */
    public void insert(VideoItemBean.DataBean.RowsBean data, int position) {
        insert(mList, data, position);
    }

    @Override
    public MyViewHolder getViewHolder(View view) {
        // Builds holders for views that are not data items. bindViews is false, so the holder's
        // view fields stay null and no share listener is attached.
        return new MyViewHolder(view, false);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(context).inflate(R.layout.video_list_item, null);
        return new MyViewHolder(view, true);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, boolean isItem) {
        holder.mTravelsName.setText(mList.get(position).getTitle());
        // The player gets the row's link with an empty title, in list-window mode. Scaling is set
        // before the image load so the thumbnail is center-cropped.
        holder.jzvdStd.setUp(mList.get(position).getLinkUrl(), "", Jzvd.SCREEN_WINDOW_LIST);
        holder.jzvdStd.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        SxwUtils.setImage(holder.jzvdStd.getContext(), mList.get(position).getPic(), holder.jzvdStd.thumbImageView);
    }

    @Override
    public int getAdapterItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mTravelsType, mTravelsName;
        private ImageView shareImg;
        private JzvdStd jzvdStd;

        public MyViewHolder(View itemView, boolean bindViews) {
            super(itemView);
            if (bindViews) {
                shareImg = itemView.findViewById(R.id.shareImg);
                jzvdStd = itemView.findViewById(R.id.videoplayer);
                mTravelsName = itemView.findViewById(R.id.travelsName);
                shareImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read at click time rather than captured at bind
                        // time, because a recycled holder may now show a different row.
                        // mShareContent is always reset to an empty string.
                        mShareUrls = mList.get(getAdapterPosition()).getLinkUrl();
                        mShareTitle = mList.get(getAdapterPosition()).getTitle();
                        mShareImgurl = mList.get(getAdapterPosition()).getPic();
                        mShareContent = "";
                        mSheetDialog.show();
                    }
                });
            }


        }
    }
}
