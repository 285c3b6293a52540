// Stand-in for NineGridImageView (not served by any registry): only the members this app calls.
// Up to nine images in three columns of square cells.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    private final int gap;
    private NineGridImageViewAdapter<T> adapter;
    private ItemImageClickListener<T> listener;
    private List<T> data;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap is always 4dp and the attribute set is only passed to the super constructor,
        // while the library reads its grid spacing from XML attributes.
        gap = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setItemImageClickListener(ItemImageClickListener<T> listener) {
        this.listener = listener;
    }

    public void setImagesData(List<T> list) {
        data = list;
        int count = list == null ? 0 : Math.min(list.size(), MAX_COUNT);
        if (count > 0 && adapter == null) {
            throw new IllegalStateException("setAdapter must be called before setImagesData");
        }
        if (getChildCount() > count) {
            removeViews(count, getChildCount() - count);
        }
        while (getChildCount() < count) {
            ImageView imageView = adapter.generateImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChildClick((ImageView) v);
                }
            });
            addView(imageView);
        }
        for (int i = 0; i < count; i++) {
            adapter.onDisplayImage(getContext(), (ImageView) getChildAt(i), list.get(i));
        }
        setVisibility(count == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    private void onChildClick(ImageView imageView) {
        int index = indexOfChild(imageView);
        if (index < 0) {
            return;
        }
        if (adapter != null) {
            adapter.onItemImageClick(getContext(), imageView, index, data);
        }
        if (listener != null) {
            listener.onItemImageClick(getContext(), imageView, index, data);
        }
    }

    private int cellSize(int width) {
        return Math.max(0, (width - (COLUMNS - 1) * gap) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width);
        int height = 0;
        if (count > 0) {
            int rows = (count + COLUMNS - 1) / COLUMNS;
            height = rows * cell + (rows - 1) * gap;
        }
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = (i % COLUMNS) * (cell + gap);
            int top = (i / COLUMNS) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
