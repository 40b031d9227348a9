package com.torvenix.pellanix.forum.widget.assninegridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

/**
 * A comment's pictures, at most nine, three to a row; each cell has the size its AssImageInfo gives.
 */
public class CommentAssNineGridView extends GridLayout {
    private static final int MAX_COUNT = 9;
    private CommentImageAdapter adapter;

    public CommentAssNineGridView(Context context) {
        this(context, null);
    }

    public CommentAssNineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public CommentImageAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommentImageAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < Math.min(adapter.getCount(), MAX_COUNT); i++) {
            AssImageInfo info = adapter.getItem(i);
            LayoutParams params = new LayoutParams();
            params.width = (int) (info.getImageViewWidth() * density);
            params.height = (int) (info.getImageViewHeight() * density);
            params.setMargins(0, 0, (int) (4 * density), (int) (4 * density));
            addView(adapter.createImageView(i), params);
        }
    }
}
