package com.torvenix.pellanix.components.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds a banner row of the older recommend lists.
 */
public class BmHomeRecommandImageHolder extends RecyclerView.ViewHolder {

    public BmHomeRecommandImageHolder(View itemView) {
        super(itemView);
    }
}
