/*
 * A view holder that only wraps an item view; the second constructor does not store its viewType
 * argument.
 */
package com.torvenix.pellanix.forum.widget.pulltorefresh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }

    public SimpleViewHolder(View itemView, int viewType) {
        super(itemView);
    }
}
