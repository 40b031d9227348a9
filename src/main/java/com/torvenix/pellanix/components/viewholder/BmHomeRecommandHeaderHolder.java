package com.torvenix.pellanix.components.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds the header row of the older recommend lists.
 */
public class BmHomeRecommandHeaderHolder extends RecyclerView.ViewHolder {

    public BmHomeRecommandHeaderHolder(View itemView) {
        super(itemView);
    }
}
