package com.torvenix.pellanix.mvp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list of sections whose header row stays pinned at the top while its section scrolls under it;
 * the next section's header pushes it up. The adapter tells which rows are headers.
 */
public class PinnedHeaderListView extends ListView {

    /** An adapter whose rows are grouped under header rows. */
    public interface PinnedSectionAdapter {
        boolean isSectionHeader(int position);
    }

    private View pinnedHeader;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (!(adapter instanceof PinnedSectionAdapter) || getChildCount() == 0) {
            return;
        }
        PinnedSectionAdapter sections = (PinnedSectionAdapter) adapter;
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        if (first < 0 || first >= adapter.getCount()) {
            return;
        }
        int header = first;
        while (header > 0 && !sections.isSectionHeader(header)) {
            header--;
        }
        if (!sections.isSectionHeader(header)) {
            return;
        }
        pinnedHeader = adapter.getView(header, pinnedHeader, this);
        pinnedHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = pinnedHeader.getMeasuredHeight();
        pinnedHeader.layout(0, 0, getWidth(), height);
        int offset = 0;
        if (getChildCount() > 1 && first + 1 < adapter.getCount() && sections.isSectionHeader(first + 1)) {
            offset = Math.min(0, getChildAt(1).getTop() - height);
        }
        canvas.save();
        canvas.translate(0, offset);
        pinnedHeader.draw(canvas);
        canvas.restore();
    }
}
