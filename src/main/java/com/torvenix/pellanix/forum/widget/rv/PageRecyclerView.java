package com.torvenix.pellanix.forum.widget.rv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of a paged page.
 */
public class PageRecyclerView extends RecyclerView {

    public PageRecyclerView(Context context) {
        super(context);
    }

    public PageRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the layout manager and the adapter; fixedSize when the rows don't change the list's size. */
    public void setup(LayoutManager layoutManager, boolean fixedSize, Adapter<?> adapter) {
        setLayoutManager(layoutManager);
        setHasFixedSize(fixedSize);
        setAdapter(adapter);
    }
}
