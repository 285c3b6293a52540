/*
 * Shows function buttons, each an icon with a title. A tap opens LoadingWebView with the button's
 * link and title when the link contains "http". Otherwise the title alone decides, opening
 * StrategyActivity or TouristVideoActivity for the two titles checked and doing nothing for any
 * other. Both Intents are adapter fields that each newly created holder replaces, so all cells
 * share the latest pair.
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
import travel.iuu.region.regiontravel.activity.StrategyActivity;
import travel.iuu.region.regiontravel.activity.TouristVideoActivity;
import travel.iuu.region.regiontravel.utils.SxwUtils;
import travel.iuu.region.regiontravel.view.LoadingWebView;

public class TabsAdapter extends RecyclerView.Adapter<TabsAdapter.MyViewHolder> {

    private Context context;
    private List<NominateBean.DataBean.FunbtnListBean> mList=new ArrayList<>();
    private Intent mIntent,mStrateIntent;
    public TabsAdapter(Context context){
        mList= new ArrayList<>();
        this.context=context;
    }
    /**
     * Kept by reference; getItemCount calls size without a null check, so the list must not be
     * null.
     */
    public void setData(List<NominateBean.DataBean.FunbtnListBean> list){
        this.mList=list;
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_ attributes on the item layout's root are not
        // applied.
        View view=LayoutInflater.from(context).inflate(R.layout.layout_tabs_item,null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
       holder.mTabsText.setText(mList.get(position).getTitle());
       SxwUtils.setImage(context,mList.get(position).getPic(),holder.mTabsImg);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView mTabsImg;
        private TextView mTabsText;
        public MyViewHolder(View itemView) {
            super(itemView);
            mTabsImg=itemView.findViewById(R.id.tabsImg);
            mTabsText=itemView.findViewById(R.id.tabsText);
            mIntent=new Intent(context,LoadingWebView.class);
            mStrateIntent=new Intent(context, StrategyActivity.class);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mList.get(getAdapterPosition()).getHtmlLink().contains("http")){
                        mIntent.putExtra("webUrl",mList.get(getAdapterPosition()).getHtmlLink());
                        mIntent.putExtra("webTitle",mList.get(getAdapterPosition()).getTitle());
                        SxwUtils.starActivity((Activity)context,mIntent);
                    }else {
                        //判断是不是自己的页面
                        if (mList.get(getAdapterPosition()).getTitle().equals("攻略")){
                            SxwUtils.starActivity((Activity)context,mStrateIntent);
                        }else  if (mList.get(getAdapterPosition()).getTitle().equals("旅游视频")){
                            // The class-based overload is used here, while the strategy page
                            // reuses the prebuilt mStrateIntent.
                            SxwUtils.starActivity((Activity)context, TouristVideoActivity.class);
                        }
                    }
                }
            });
        }
    }
}
