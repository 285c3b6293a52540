/*
 * Lists guide rows with a round picture and a title. Tapping a cell builds a page URL from
 * Urls.BASEURLS, a path chosen by the row's type, and the row id, and opens it in LoadingWebView
 * through the shared mIntent. Tapping the share icon stores the row's title, picture and URL in
 * the mShare fields and shows a sheet dialog built once in the constructor. The dialog's two items
 * pass those fields to ShareUtils for WeChat friends or WeChat moments. The share fields,
 * mSubinterface and mIntent are adapter-wide, so each tap overwrites what the previous one stored.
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

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import travel.iuu.region.regiontravel.R;
import travel.iuu.region.regiontravel.model.StrategBean;
import travel.iuu.region.regiontravel.utils.ShareUtils;
import travel.iuu.region.regiontravel.utils.SxwUtils;
import travel.iuu.region.regiontravel.utils.Urls;
import travel.iuu.region.regiontravel.view.ActionSheetDialog;
import travel.iuu.region.regiontravel.view.LoadingWebView;

public class StrategAtapter extends BaseRecyclerAdapter<StrategAtapter.MyViewHolder> {
    private Context context;
    private List<StrategBean.DataBean.RowsBean> mList=new ArrayList<>();
    private ActionSheetDialog mSheetDialog;
    private String mUrls;
    private  String mShareTitle,mShareContent,mShareUrls,mShareImgurl,mSubinterface;
    private Intent mIntent;
    public StrategAtapter(Context context){
        this.context=context;
        //攻略
        mSheetDialog=new ActionSheetDialog(context)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("分享微信好友", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The context passed to the constructor must be an Activity, or this cast
                        // throws ClassCastException.
                        ShareUtils.shareWeb((Activity) context,mShareUrls,mShareTitle,mShareContent,mShareImgurl,R.drawable.logo, SHARE_MEDIA.WEIXIN);

                    }
                })
                .addSheetItem("分享微信朋友圈", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ShareUtils.shareWeb((Activity) context,mShareUrls,mShareTitle,mShareContent,mShareImgurl,R.drawable.logo, SHARE_MEDIA.WEIXIN_CIRCLE);

                    }
                });
        mSheetDialog.creatItem();
    }
    /**
     * The list is kept by reference, not copied; a null list yields zero items.
     */
    public void setData(List<StrategBean.DataBean.RowsBean> list){
        this.mList=list;
        notifyDataSetChanged();

    }
    /**
     * Hands the current list to the base class's insert overload.
     */
    public void insert(StrategBean.DataBean.RowsBean item, int position) {
        insert(mList, item, position);
    }

    @Override
    public MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view,false);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view= LayoutInflater.from(context).inflate(R.layout.layout_strateg_item,null);
        return new MyViewHolder(view,true);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, boolean isItem) {
        // Only the picture and the title are bound for each row.
        SxwUtils.setRoundImage(context,mList.get(position).getPic(),holder.mTravelsImg);
        holder.mTravelsName.setText(mList.get(position).getTitle());

    }

    @Override
    public int getAdapterItemCount() {
        return mList  ==null ? 0:mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView mTravelsImg,shareImg;
        private TextView mTravelsName,mTravelsType;
        public MyViewHolder(View itemView,boolean bindViews) {
            super(itemView);
            if(bindViews){
                shareImg=itemView.findViewById(R.id.shareImg);
                mTravelsImg=itemView.findViewById(R.id.travelsImg);
                mTravelsName=itemView.findViewById(R.id.travelsName);
                mTravelsType=itemView.findViewById(R.id.travelsType);
                // Every new holder replaces mIntent with a fresh Intent, so all cells end up
                // sharing the latest one; the extras put on each tap overwrite the previous
                // values.
                mIntent=new Intent(context,LoadingWebView.class);
                shareImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "scenic" shares its map page; the other types share the gl-detail page
                        // that their cell opens.
                        switch (mList.get(getAdapterPosition()).getType()){
                            case "strategy":
                                mSubinterface="gl-detail.html?id=";
                                break;
                            case "travel":
                                //旅游方案
                                mSubinterface="gl-detail.html?id=";
                                break;
                            case "selected":
                                //精选游记
                                mSubinterface="gl-detail.html?id=";
                                break;
                            case "scenic":
                                mSubinterface="map_info.html?sid=";
                                break;
                        }
                        mShareContent="";
                        mShareImgurl=mList.get(getAdapterPosition()).getPic();
                        mShareTitle=mList.get(getAdapterPosition()).getTitle();
                        // For example, a row of type "travel" with id 42 shares Urls.BASEURLS +
                        // "gl-detail.html?id=42", with empty content text.
                        mShareUrls= Urls.BASEURLS+mSubinterface+mList.get(getAdapterPosition()).getId();
                        mSheetDialog.show();
                    }
                });
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A scenic cell opens its map page, as its share does; the others open the
                        // gl-detail page.
                        mSubinterface="scenic".equals(mList.get(getAdapterPosition()).getType())?"map_info.html?sid=":"gl-detail.html?id=";
                        // The id is appended below, so for a scenic row with id 7 the page is
                        // Urls.BASEURLS + "map_info.html?sid=7", opened with the row's title as
                        // "webTitle".
                        mUrls= Urls.BASEURLS+mSubinterface;
                        mIntent.putExtra("webUrl",mUrls+mList.get(getAdapterPosition()).getId());
                        mIntent.putExtra("webTitle",mList.get(getAdapterPosition()).getTitle());

                        SxwUtils.starActivity((Activity) context,mIntent);
                    }
                });
            }

        }
    }
}
