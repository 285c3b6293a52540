/*
 * Lists scenic spots with a rounded picture, a name and a message count, and opens
 * LeavingItemActivity for a tapped spot. setData replaces the list and redraws every row. Each tap
 * builds a fresh intent and starts the activity through the adapter's context.
 */
package travel.iuu.region.regiontravel.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import travel.iuu.region.regiontravel.Javabean.ScenicListBean;
import travel.iuu.region.regiontravel.R;
import travel.iuu.region.regiontravel.activity.LeavingItemActivity;
import travel.iuu.region.regiontravel.utils.SxwUtils;

public class LeavingAdapter extends RecyclerView.Adapter<LeavingAdapter.MyViewHolder>{
    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before setData.
     */
    private List<ScenicListBean.DataBean> mList=new ArrayList<>();

    public LeavingAdapter(Context context) {
        this.context = context;
    }
    /**
     * Keeps the given list reference itself rather than a copy.
     */
    public void setData(List<ScenicListBean.DataBean> horizontal){
        this.mList=horizontal;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.layout_leaving_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SxwUtils.setRoundImage(context,mList.get(position).getTravelPic(),holder.mLeavingImg);
        holder.mLeavingText.setText(mList.get(position).getScenicName());
        holder.number.setText(mList.get(position).getMessageNum());

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView mLeavingImg;
        private TextView mLeavingText;
        private TextView number;

        public MyViewHolder(View itemView) {
            super(itemView);
            mLeavingImg=itemView.findViewById(R.id.leavingImg);
            mLeavingText=itemView.findViewById(R.id.leavingText);
            number=itemView.findViewById(R.id.number);
            // The tapped spot's picture URL goes as "travelurls" and its scenic id as "travelId".
            // The row is looked up by getAdapterPosition when tapped, not when bound, so recycled
            // holders open the row they currently show.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, LeavingItemActivity.class)
                            .putExtra("travelurls",mList.get(getAdapterPosition()).getTravelPic())
                            .putExtra("travelId",mList.get(getAdapterPosition()).getScenicId()));
                }
            });
        }
    }
}
