/*
 * Shows recommended scenic items as a rounded picture with the title set between dashes, and opens
 * a tapped item's map page in LoadingWebView. setData replaces the list and redraws every row. One
 * intent built in the constructor is reused for all taps, with its extras replaced each time.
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

import java.util.ArrayList;
import java.util.List;

import travel.iuu.region.regiontravel.Javabean.NominateBean;
import travel.iuu.region.regiontravel.R;
import travel.iuu.region.regiontravel.utils.SxwUtils;
import travel.iuu.region.regiontravel.utils.Urls;
import travel.iuu.region.regiontravel.view.LoadingWebView;

public class HostAdapter extends RecyclerView.Adapter<HostAdapter.MyViewHolder>{
    private Context context;
    /**
     * Starts empty so the list shows no rows before setData.
     */
    private List<NominateBean.DataBean.RecommendListBean> mList=new ArrayList<>();
    private final Intent mIntent;

    public HostAdapter(Context context) {
        this.context = context;
        mIntent = new Intent(context, LoadingWebView.class);
    }
    public void setData(List<NominateBean.DataBean.RecommendListBean> horizontal){
        this.mList=horizontal;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.layout_hosts_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SxwUtils.setRoundImage(context,mList.get(position).getPic(),holder.mHostImg);
        // For title X the label is "-", two tabs, "X", two tabs, "-".
        holder.mHostText.setText("-"+"\t\t"+mList.get(position).getTitle()+"\t\t-");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView mHostImg;
        private TextView mHostText;
        public MyViewHolder(View itemView) {
            super(itemView);
            mHostImg=itemView.findViewById(R.id.hostImg);
            mHostText=itemView.findViewById(R.id.hostText);
            // The row is looked up by getAdapterPosition at tap time; id 12 opens BASEURLS +
            // "map_info.html?sid=12", titled with the row's title.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String mUrls= Urls.BASEURLS+"map_info.html?sid="+mList.get(getAdapterPosition()).getId();
                    mIntent.putExtra("webUrl",mUrls);
                    mIntent.putExtra("webTitle",mList.get(getAdapterPosition()).getTitle());
                    SxwUtils.starActivity((Activity) context,mIntent);
                }
            });
        }
    }
}
