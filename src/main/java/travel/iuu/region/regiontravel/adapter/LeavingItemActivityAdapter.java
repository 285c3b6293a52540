/*
 * Lists message rows, each showing a poster name and avatar, the message text, its upload time and
 * a nine-cell image grid. Row text comes from mBean's rows while the grid images come from
 * mPostList at the same index. setData must therefore be given both, with the post list at least
 * as long as the rows, before any bind. Tapping a grid image first writes every thumbnail's
 * on-screen rectangle into the matching UserViewInfo, then opens a dot-indicator preview of the
 * list starting at the tapped image; the context has to be an Activity for that cast.
 */
package travel.iuu.region.regiontravel.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jaeger.ninegridimageview.ItemImageClickListener;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.previewlibrary.GPreviewBuilder;

import java.util.List;

import travel.iuu.region.regiontravel.Javabean.MessageItemBean;
import travel.iuu.region.regiontravel.Javabean.Post;
import travel.iuu.region.regiontravel.Javabean.UserViewInfo;
import travel.iuu.region.regiontravel.R;
import travel.iuu.region.regiontravel.utils.SxwUtils;

public class LeavingItemActivityAdapter extends RecyclerView.Adapter<LeavingItemActivityAdapter.MyViewHolder> {

    private Context context;
    /**
     * Starts as an empty bean so getItemCount can run before setData; a null rows list counts as
     * zero.
     */
    private MessageItemBean.DataBean mBean = new MessageItemBean.DataBean();
    private LayoutInflater mInflater;
    private LeavingItemAdapter mItemAdapter;
    private List<Post> mPostList;
	
    public LeavingItemActivityAdapter(Context context) {
        this.context=context;
        mInflater = LayoutInflater.from(context);

    }

    /**
     * notifyDataSetChanged only schedules a new layout pass, and binding reads mPostList during
     * that pass, so assigning it after the call still reaches the next bind.
     */
    public void setData(MessageItemBean.DataBean bean,List<Post> mList){
        mBean = bean;
        notifyDataSetChanged();
        this.mPostList=mList;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.layout_leaving_itemactivity_item,parent,false);

        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

       // Posts are matched to rows by position; a shorter post list throws here once a row index
       // passes its end.
       holder.mNglContent.setImagesData(mPostList.get(position).getImgUrlList());

       // A row that carries a userFront takes its name and avatar from it; otherwise the row's own
       // name and avatar fields are used.
       if(mBean.getRows().get(position).getUserFront() !=null && !mBean.getRows().get(position).getUserFront().equals("")){
           holder.mLeavingText.setText(mBean.getRows().get(position).getUserFront().getUserName());
           SxwUtils.setImage(context,mBean.getRows().get(position).getUserFront().getUserAvatar(),holder.mLeavingImg);
       }else {

           holder.mLeavingText.setText(mBean.getRows().get(position).getUserName());
           SxwUtils.setImage(context,mBean.getRows().get(position).getUserAvatar(),holder.mLeavingImg);
       }

        holder.mLeavingValue.setText(mBean.getRows().get(position).getMessage());
        holder.mLeavingTime.setText(mBean.getRows().get(position).getUploadTime());
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever rows before it are added or
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return mBean.getRows() ==null ? 0:mBean.getRows().size();
    }

    class MyViewHolder extends  RecyclerView.ViewHolder{
        private ImageView mLeavingImg;
        private TextView mLeavingText;
        private TextView mLeavingValue;
        private TextView mLeavingTime;
        public  NineGridImageView<UserViewInfo> mNglContent;
        /**
         * One grid adapter per holder. onDisplayImage leaves the ImageView untouched for an empty
         * URL, and otherwise loads it with the zhanweitu placeholder showing until Glide finishes.
         */
        private NineGridImageViewAdapter<UserViewInfo> mAdapter=new NineGridImageViewAdapter<UserViewInfo>(){
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, UserViewInfo t) {
                if (!t.getUrl().equals("")){
                    Glide.with(context).load(t.getUrl()).placeholder(R.drawable.zhanweitu).into(imageView);
                }
            }

            @Override
            protected ImageView generateImageView(Context context) {
                return super.generateImageView(context);
            }

            @Override
            protected void onItemImageClick(Context context, ImageView imageView, int index, List<UserViewInfo> list) {

            }
        };

        public MyViewHolder(View itemView) {
            super(itemView);
            mLeavingImg=itemView.findViewById(R.id.itemImg);
            mLeavingText=itemView.findViewById(R.id.leavingName);
            mLeavingValue=itemView.findViewById(R.id.leavingValue);
            mLeavingTime=itemView.findViewById(R.id.leavingTime);
            mNglContent=itemView.findViewById(R.id.ngl_images);
            mNglContent.setAdapter(mAdapter);
            mNglContent.setItemImageClickListener(new ItemImageClickListener<UserViewInfo>() {
                @Override
                public void onItemImageClick(Context context, ImageView imageView, int index, List<UserViewInfo> list) {

                    // Bounds are captured at tap time, since the grid's on-screen position depends
                    // on scrolling.
                    computeBoundsBackward(list);

                    GPreviewBuilder.from((Activity) context)
                            .setData(list)
                            .setCurrentIndex(index)
                            .setType(GPreviewBuilder.IndicatorType.Dot)
                            .start();
                }
            });
        }

        /**
         * Child i of the grid is paired with entry i of the list, so the list needs at least as
         * many entries as the grid has children. A missing child leaves an empty Rect for its
         * entry, and getGlobalVisibleRect fills in only the part of the thumbnail currently
         * visible on screen.
         */
        private void computeBoundsBackward(List<UserViewInfo> mUserViewInfoList) {
            for (int i = 0; i < mNglContent.getChildCount(); i++) {
                View itemView =  mNglContent.getChildAt(i);
                Rect bounds = new Rect();
                if (itemView != null) {
                    ImageView thumbView = (ImageView) itemView;
                    thumbView.getGlobalVisibleRect(bounds);
                }
                mUserViewInfoList.get(i).setBounds(bounds);
                mUserViewInfoList.get(i).setUrl(mUserViewInfoList.get(i).getUrl());
            }
        }
    }
}
