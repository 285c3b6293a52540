/*
 * Shows a list of scenic spots, each row with a rounded picture, a name, a level label and a
 * rounded distance. setData swaps in the caller's list and redraws every row. Tapping a row opens
 * LoadingWebView on that spot's map page. Tapping the row's location button instead passes the
 * spot's coordinates and name to the listener given at construction. One intent, built in the
 * constructor, is reused for every row tap, and its extras are replaced each time.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import travel.iuu.region.regiontravel.Javabean.NavigationSceniclistBean;
import travel.iuu.region.regiontravel.R;
import travel.iuu.region.regiontravel.utils.SxwUtils;
import travel.iuu.region.regiontravel.utils.Urls;
import travel.iuu.region.regiontravel.view.LoadingWebView;

public class GuidesAdapter extends RecyclerView.Adapter<GuidesAdapter.MyViewHolder>{
    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before setData; the constructor assigns a fresh empty
     * list again.
     */
    private List<NavigationSceniclistBean.DataBean> mList=new ArrayList<>();
    /**
     * Built once and shared by all rows; putExtra with the same keys replaces the previous row's
     * URL and title on each tap.
     */
    private final Intent mIntent;
    private onGuidesItemOnclickListener mOnclickListener;

    public GuidesAdapter(Context context, onGuidesItemOnclickListener mListener) {
        this.mList = new ArrayList<>();
        this.context = context;
        this.mOnclickListener = mListener;
        mIntent = new Intent(context, LoadingWebView.class);
    }
    /**
     * Stores the given list reference itself, so rows reflect that list until the next setData.
     */
    public void setData(List<NavigationSceniclistBean.DataBean> horizontal){
        this.mList=horizontal;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.layout_guides_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.mGuidesTitle.setText(mList.get(position).getScenicName());
        // The level number is wrapped in fixed text, so level 5 gives 国家5级旅游景区.
        holder.mGuidesText.setText("国家"+mList.get(position).getScenicLevel()+"级旅游景区");
        // The distance is divided by 100 and rounded, then capped in the label. 2349 gives 23.49,
        // which rounds to 23 and shows "23km". 10051 gives 100.51, which rounds to 101; that is
        // over 100, so ">100km" shows. 10049 rounds to 100 and still shows "100km".
        if (Math.round(mList.get(position).getDistance()/100.0)>100){
            holder.mDistance.setText(">"+100+"km");
        }else {
            holder.mDistance.setText(Math.round(mList.get(position).getDistance()/100.0)+"km");
        }
        SxwUtils.setRoundImage(context,mList.get(position).getTravelPic(),holder.mGuidesImg);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView mGuidesImg;
        private TextView mGuidesTitle;
        private TextView mGuidesText;
        private TextView mDistance;
        private RelativeLayout locationBtn;
        /**
         * Click handlers are set once per holder and read getAdapterPosition only at tap time, so
         * a recycled holder acts on the row it shows now.
         */
        public MyViewHolder(final View itemView) {
            super(itemView);
            mGuidesImg=itemView.findViewById(R.id.guidesItemImg);
            mGuidesText=itemView.findViewById(R.id.guidesItemText);
            mDistance=itemView.findViewById(R.id.distance);
            mGuidesTitle=itemView.findViewById(R.id.guidesItemTitle);
            locationBtn=itemView.findViewById(R.id.locationBtn);
            locationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnclickListener.onLocation(mList.get(getAdapterPosition()).getCenterRelativeLongitude(),mList.get(getAdapterPosition()).getCenterRelativeLatitude(),mList.get(getAdapterPosition()).getScenicName());
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For a spot with id 12 and name X this gives BASEURLS +
                    // "map_info.html?sid=12&sname=X", and the same name becomes the page title.
                    String mUrls= Urls.BASEURLS+"map_info.html?sid="+mList.get(getAdapterPosition()).getScenicId()+"&sname="+mList.get(getAdapterPosition()).getScenicName();
                    mIntent.putExtra("webUrl",mUrls);
                    mIntent.putExtra("webTitle",mList.get(getAdapterPosition()).getScenicName());
                    SxwUtils.starActivity((Activity) context,mIntent);
                }
            });
        }
    }

    /**
     * Implemented by the hosting screen; it receives longitude first, then latitude, then the
     * scenic name of the tapped row.
     */
    public interface onGuidesItemOnclickListener{
        void onLocation(double longitude, double latitude, String sname);
    }
}
