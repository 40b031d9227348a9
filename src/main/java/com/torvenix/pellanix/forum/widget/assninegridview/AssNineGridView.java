package com.torvenix.pellanix.forum.widget.assninegridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

/**
 * A post's pictures, at most nine, three to a row; each cell has the size (dp) its AssImageInfo
 * gives.
 */
public class AssNineGridView extends GridLayout {
    private static final int MAX_COUNT = 9;

    public AssNineGridView(Context context) {
        this(context, null);
    }

    public AssNineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setAdapter(AssNineGridViewAdapter adapter) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int count = adapter.getImageInfo() == null ? 0 : Math.min(adapter.getImageInfo().size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            AssImageInfo info = adapter.getImageInfo().get(i);
            LayoutParams params = new LayoutParams();
            params.width = (int) (info.getImageViewWidth() * density);
            params.height = (int) (info.getImageViewHeight() * density);
            params.setMargins(0, 0, (int) (4 * density), (int) (4 * density));
            addView(adapter.createImageView(this, i), params);
        }
    }
}
