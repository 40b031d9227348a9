package com.torvenix.pellanix.components.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds the footer row of the older recommend lists.
 */
public class BmHomeRecommandFooterHolder extends RecyclerView.ViewHolder {

    public BmHomeRecommandFooterHolder(View itemView) {
        super(itemView);
    }
}
