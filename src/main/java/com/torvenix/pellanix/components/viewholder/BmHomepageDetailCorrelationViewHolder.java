package com.torvenix.pellanix.components.viewholder;

import android.support.v7.widget.RecyclerView;

import com.torvenix.pellanix.components.views.item.BmHomepageDetailsCorrelationItem;
import com.torvenix.pellanix.data.homepage.SyvimexRelated;

/** The older detail page's third row: the apps players also like, the same developer's apps and a banner. */
public class BmHomepageDetailCorrelationViewHolder extends RecyclerView.ViewHolder {
    private final BmHomepageDetailsCorrelationItem item;

    public BmHomepageDetailCorrelationViewHolder(BmHomepageDetailsCorrelationItem item) {
        super(item);
        this.item = item;
    }

    public void bindData(SyvimexRelated data) {
        if (data != null) {
            item.fillData(data);
        }
    }
}
