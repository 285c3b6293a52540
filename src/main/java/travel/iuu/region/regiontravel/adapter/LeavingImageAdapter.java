/*
 * Shows a list of image entries, loading each through Glide either directly as a string or, for
 * ordinary entries, as a local File, and hides the image of any cell at position nine or beyond.
 * Each bound holder wires its remove control to mListener with the holder's position at click
 * time. The caller is expected to follow with remove(position), which notifies the RecyclerView
 * and then deletes the entry from the shared list.
 */
package travel.iuu.region.regiontravel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import travel.iuu.region.regiontravel.R;

/**
 * Shows a list of image paths, one cell each. Each cell has a remove control that reports the
 * cell's current adapter position to the listener.
 */
public class LeavingImageAdapter extends BaseRecyclerAdapter<LeavingImageAdapter.ViewHolder> {

    /**
     * Held by reference: refresh and getImages share this same list with the caller, and remove
     * edits it in place.
     */
    private ArrayList<String>   mImages;
    private Context             mContext;
    private onRemoveListener mListener;
    private LayoutInflater mInflater;

    public LeavingImageAdapter(Context context, ArrayList<String> images, onRemoveListener  listener) {
        this.mContext   =  context;
        this.mImages    =   images;
        this.mListener  =   listener;
        mInflater       =   LayoutInflater.from(mContext);
    }

    public ArrayList<String>    getImages(){
        return  mImages;
    }

    @Override
    public ViewHolder getViewHolder(View view){
        // Holders made here skip the view lookups, so ivImage and removeImg stay null on them.
        return new ViewHolder(view,false) ;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = mInflater.inflate(R.layout.adapter_image, parent, false);
        return new ViewHolder(view,true);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        String image = mImages.get(position);
        // Entries containing the R.string.glide_plus_icon_string text are handed to Glide as the
        // raw string; every other entry is taken as a file path on the device.
        if(image.contains(mContext.getString(R.string.glide_plus_icon_string))){

            Glide.with(mContext)
                    .load(image)
                    .into(holder.ivImage);

        }else{

            Glide.with(mContext)
                    .load(new File(image))
                    .into(holder.ivImage);
        }

        // Positions 0 to 8 show their image, so at most nine images appear; later cells stay in
        // the list but their image view is GONE.
        if(position >= 9){
            holder.ivImage.setVisibility(View.GONE);
        }else{
            holder.ivImage.setVisibility(View.VISIBLE);
        }

        // The last entry never shows the remove control.
        if (position==mImages.size()-1){
            holder.removeImg.setVisibility(View.GONE);
        }else {
            holder.removeImg.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as zero items.
        return mImages == null ? 0 : mImages.size();
    }

    public void refresh(ArrayList<String> images , int position){

        this.mImages    =   images;
        notifyDataSetChanged();
    }

    //进行删除操作
    public void remove(int position){
        //移除此条记录
        notifyItemRemoved(position);

        // The removal is signalled before the list changes. If the removed entry was not the last,
        // every entry after it is rebound so its position-based state refreshes; for example,
        // removing position 1 of 5 leaves 4 entries and rebinds positions 1 to 3, while removing
        // position 4 leaves size 4 and skips the rebind.
        mImages.remove(position);
        //必须在移除后重新调用 刷新可见数据范围
        if(position != mImages.size()){
            notifyItemRangeChanged(position,mImages.size() - position);
        }
    }

    public interface onRemoveListener {
        void onRemove(int position);
    }
    /**
     * With bindViews true, as onCreateViewHolder passes, the constructor looks up the image and
     * remove views and wires the remove click.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView removeImg;
        public ViewHolder(View itemView,boolean bindViews) {
            super(itemView);
            if (bindViews){
                ivImage = itemView.findViewById(R.id.iv_image);
                removeImg=itemView.findViewById(R.id.remeberImg);
                removeImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read at click time, so the listener gets the
                        // cell's current index even after earlier removals shifted it.
                        mListener.onRemove(getAdapterPosition());
                    }
                });
            }

        }
    }
}
