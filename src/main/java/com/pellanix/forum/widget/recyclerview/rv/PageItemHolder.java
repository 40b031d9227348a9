package com.pellanix.forum.widget.recyclerview.rv;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of a paged list.
 */
public class PageItemHolder extends RecyclerView.ViewHolder {

    public PageItemHolder(View itemView) {
        super(itemView);
    }
}
