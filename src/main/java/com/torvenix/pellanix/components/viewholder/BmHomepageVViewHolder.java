package com.torvenix.pellanix.components.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Holds a vertical app row of the older lists (the detail page's related apps). */
public class BmHomepageVViewHolder extends RecyclerView.ViewHolder {
    public BmHomepageVViewHolder(View itemView) {
        super(itemView);
    }
}
