/*
 * Shows the home feed's mixed rows, each with a type string of "video", "selected", "scenic",
 * "strategy" or "travel", read from a HorizontalBean whose list may be null. Binding sets a
 * picture and title, then by type either turns on an inline JzvdStd player in place of the picture
 * or sets a type label. Tapping a row opens LoadingWebView with a URL chosen by type. Tapping the
 * share icon first fills the adapter's share fields and then calls showPopupwindow, whose WeChat
 * buttons read those fields when tapped. The share fields, the shared intent and popupWindow are
 * adapter-wide state, written by the latest tap.
 */
package travel.iuu.region.regiontravel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.umeng.socialize.bean.SHARE_MEDIA;

import travel.iuu.region.regiontravel.Javabean.NominateBean;
import travel.iuu.region.regiontravel.R;
import travel.iuu.region.regiontravel.utils.ShareUtils;
import travel.iuu.region.regiontravel.utils.SxwUtils;
import travel.iuu.region.regiontravel.utils.Urls;
import travel.iuu.region.regiontravel.view.LoadingWebView;

public class HomeTravelAdapter extends RecyclerView.Adapter<HomeTravelAdapter.MyViewHolder>{
    private Context context;
    /**
     * Starts as an empty bean rather than null, so getItemCount can call getList before setData
     * arrives.
     */
    private NominateBean.DataBean.HorizontalBean mList = new NominateBean.DataBean.HorizontalBean();
    /**
     * Reassigned in every holder constructor, so all rows use the intent made by the newest
     * holder; each row tap overwrites its webUrl and webTitle extras.
     */
    private Intent mIntent;
    /**
     * The share values are written by the share click just before showPopupwindow and read later
     * by the popup's buttons; mSubinterface and mUrls are also overwritten by the row click.
     */
    private String mUrls,mSubinterface,mShareContent,mShareImgurl,mShareTitle;
    private String mShareUrls;
    /**
     * Holds the newest popup; every dismiss listener goes through this field, so it closes
     * whichever popup was shown last.
     */
    private PopupWindow popupWindow;

    public HomeTravelAdapter(Context context) {
        this.context = context;
    }
    public void setData(NominateBean.DataBean.HorizontalBean horizontal){
        this.mList=horizontal;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.layout_travels_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SxwUtils.setRoundImage(context,mList.getList().get(position).getPic(),holder.mTravelsImg);
        holder.mTravelsName.setText(mList.getList().get(position).getTitle());
        String types = mList.getList().get(position).getType();
        // A recycled holder may come from another type, so each row starts with the image and no
        // label. Only "video" swaps the image for the player; the other known types set a label.
        holder.videoplayer.setVisibility(View.GONE);
        holder.mTravelsImg.setVisibility(View.VISIBLE);
        holder.mTravelsType.setText("");
        // A type outside these five cases keeps the defaults set above: the picture with an empty
        // label.
        switch (types) {
            case "video":
                holder.videoplayer.setVisibility(View.VISIBLE);
                holder.mTravelsImg.setVisibility(View.GONE);
                // The row's link URL is used as the video source, with an empty title, in Jzvd's
                // list window mode.
                holder.videoplayer.setUp(mList.getList().get(position).getLinkUrl()
                        , "", Jzvd.SCREEN_WINDOW_LIST);
                holder.videoplayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The thumbnail is cropped to fill its view and loaded with the row picture
                // through the player's own context.
                SxwUtils.setImage(holder.videoplayer.getContext(), mList.getList().get(position).getPic(), holder.videoplayer.thumbImageView);

                break;
            case "selected":
                holder.mTravelsType.setText("精选");
                break;
            case "scenic":
                holder.mTravelsType.setText("景区");
                break;
            case "strategy":
                holder.mTravelsType.setText("攻略");
                break;
            case "travel":
                holder.mTravelsType.setText("游记");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so a bean without data shows an empty feed.
        return mList.getList()==null?0:mList.getList().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mTravelsImg;
        private TextView mTravelsName;
        private TextView mTravelsType;
        private ImageView shareImg;
        private JzvdStd videoplayer;
        public MyViewHolder(View itemView) {
            super(itemView);
            mTravelsImg=itemView.findViewById(R.id.travelsImg);
            shareImg=itemView.findViewById(R.id.shareImg);
            mTravelsName=itemView.findViewById(R.id.travelsName);
            mTravelsType=itemView.findViewById(R.id.travelsType);
            videoplayer=itemView.findViewById(R.id.videoplayer);
            mIntent = new Intent(context, LoadingWebView.class);
            // "scenic" and "strategy" share a page built from BASEURLS, a path and the item id; a
            // strategy item with id 3 shares BASEURLS + "gl-detail.html?id=3". "travel" and
            // "video" share their own link URL. "selected" and any other type set nothing and show
            // no popup.
            shareImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String types = mList.getList().get(getAdapterPosition()).getType();
                    switch (types) {
                        case "selected":
                            break;
                        case "strategy":
                            mSubinterface = "gl-detail.html?id=";
                            mShareContent = "";
                            mShareImgurl = mList.getList().get(getAdapterPosition()).getPic();
                            mShareTitle = mList.getList().get(getAdapterPosition()).getTitle();
                            mShareUrls = Urls.BASEURLS + mSubinterface + mList.getList().get(getAdapterPosition()).getId();
                            // The fields must be filled before this call, because the popup's
                            // buttons read them only when tapped, not when the popup is built.
                            showPopupwindow();
                            break;
                        case "scenic":
                            mSubinterface = "map_info.html?sid=";
                            mShareContent = "";
                            mShareImgurl = mList.getList().get(getAdapterPosition()).getPic();
                            mShareTitle = mList.getList().get(getAdapterPosition()).getTitle();
                            mShareUrls = Urls.BASEURLS + mSubinterface + mList.getList().get(getAdapterPosition()).getId();
                            showPopupwindow();
                            break;
                        case "travel":
                            mShareContent = "";
                            mShareImgurl = mList.getList().get(getAdapterPosition()).getPic();
                            mShareTitle = mList.getList().get(getAdapterPosition()).getTitle();
                            mShareUrls = mList.getList().get(getAdapterPosition()).getLinkUrl();
                            showPopupwindow();
                            break;
                        case "video":
                            mShareContent = "";
                            mShareImgurl = mList.getList().get(getAdapterPosition()).getPic();
                            mShareTitle = mList.getList().get(getAdapterPosition()).getTitle();
                            mShareUrls = mList.getList().get(getAdapterPosition()).getLinkUrl();
                            showPopupwindow();
                            break;
                    }
                }
            });
            // Like the share click, this looks the row up by getAdapterPosition at tap time, so it
            // follows the row the recycled holder now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String types = mList.getList().get(getAdapterPosition()).getType();
                    // Other types open their own link URL, as their share does.
                    String webUrl = mList.getList().get(getAdapterPosition()).getLinkUrl();
                    switch (types) {
                        case "selected":
                            break;
                        case "strategy":
                            mSubinterface = "gl-detail.html?id=";
                            mUrls = Urls.BASEURLS + mSubinterface;
                            webUrl = mUrls + mList.getList().get(getAdapterPosition()).getId();
                            break;
                        case "scenic":
                            mSubinterface = "map_info.html?sid=";
                            mUrls = Urls.BASEURLS + mSubinterface;
                            webUrl = mUrls + mList.getList().get(getAdapterPosition()).getId();
                            break;
                        case "travel":
                            break;
                    }
                    // For strategy and scenic the item id is appended to mUrls. For example, a
                    // scenic item with id 7 opens BASEURLS + "map_info.html?sid=7".
                    mIntent.putExtra("webUrl", webUrl);
                    mIntent.putExtra("webTitle", mList.getList().get(getAdapterPosition()).getTitle());
                    // The context is cast to Activity, so the adapter must be built with an
                    // Activity context for taps to work.
                    SxwUtils.starActivity((Activity) context, mIntent);
                }
            });

        }

    }

    /**
     * Inflates a new share sheet on each call and anchors it to the bottom of the window, full
     * width and as tall as its content. It is wired with four ways out: the cancel button, the
     * mask layout, and the two WeChat shares, each of which dismisses the popup after sharing.
     */
    public void showPopupwindow() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_profile_video_share_popupwindow, null);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background together with focusable and outside-touchable lets a touch outside the
        // sheet dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
        setOnPopupViewClick(inflate);
        LinearLayout wxCircle = inflate.findViewById(R.id.wxCircle);
        LinearLayout shareWx = inflate.findViewById(R.id.shareWx);
        Button diss = inflate.findViewById(R.id.diss);
        diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        wxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("mShareUrls",mShareUrls);
                Log.d("mShareTitle",mShareTitle);
                Log.d("mShareImgurl",mShareImgurl);
                // Logs the three share values, then shares the page to WeChat Moments; the title
                // is passed for two arguments and the app logo drawable is also passed.
                ShareUtils.shareWeb((Activity) context, mShareUrls, mShareTitle, mShareTitle, mShareImgurl, R.drawable.logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                popupWindow.dismiss();
            }
        });
        shareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same share as the Moments button but to a WeChat chat, without logging.
                ShareUtils.shareWeb((Activity) context, mShareUrls, mShareTitle, mShareTitle, mShareImgurl, R.drawable.logo, SHARE_MEDIA.WEIXIN);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Tapping the mask layout around the sheet closes the popup, the same as the cancel button.
     */
    private void setOnPopupViewClick(View view) {
        RelativeLayout rlShareMask = view.findViewById(R.id.rl_profile_share_mask);
        rlShareMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }
}
