/*
 * Splits a comma-separated string of image URLs into an array and shows each URL as a round image,
 * one cell per entry; the count is zero until the first non-empty setData.
 */
package travel.iuu.region.regiontravel.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

import travel.iuu.region.regiontravel.R;
import travel.iuu.region.regiontravel.utils.SxwUtils;
import travel.iuu.region.regiontravel.view.ActionSheetDialog;

public class LeavingItemAdapter extends BaseRecyclerAdapter<LeavingItemAdapter.MyViewHolder> {
    private Context context;
    private String[] mImageUrls;
    private List<String> mList;
    private ActionSheetDialog mSheetDialog;
    private String mUrls;
    private  String mShareTitle,mShareContent,mShareUrls,mShareImgurl,mSubinterface;
    private Intent mIntent;
    public LeavingItemAdapter(Context context){
        this.context=context;
    }

    public void setData(String value){
        // A null or empty value returns early, keeping the previous array and skipping the
        // refresh.
        if(value==null || value.isEmpty()){
            return;
        }
        // split drops trailing empty pieces, so "a.jpg,b.jpg," gives two cells, while a leading
        // comma yields an empty first entry.
        mImageUrls=value.split(",");
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder getViewHolder(View view){

        return new MyViewHolder(view,false);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflated without a parent, so the layout_ attributes on the item layout's root are not
        // applied.
        View view= LayoutInflater.from(context).inflate(R.layout.layout_leaving_adapter_item,null);
        return new MyViewHolder(view,true);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, boolean isItem) {
      // position indexes straight into the array from the last setData.
      SxwUtils.setRoundImage(context,mImageUrls[position],holder.cirlImg);
      holder.cirlImg.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
          }
      });
    }

    @Override
    public int getAdapterItemCount() {
        return mImageUrls == null ? 0 : mImageUrls.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView cirlImg;
        /**
         * Only holders built with bindViews true, as onCreateViewHolder passes, find cirlImg;
         * holders from getViewHolder leave it null.
         */
        public MyViewHolder(View itemView,boolean bindViews) {
            super(itemView);
            if(bindViews){
                cirlImg=itemView.findViewById(R.id.cirlImg);
            }

        }
    }
}
