package com.torvenix.pellanix.components.viewholder;

import android.support.v7.widget.RecyclerView;

import com.torvenix.pellanix.components.views.item.BmHomepageDetailsInfoItem;
import com.torvenix.pellanix.data.homepage.SyvimexAppWithBLOBs;
import com.torvenix.pellanix.data.homepage.SyvimexRelated;

/** The older detail page's first row: the app's screenshots, description and gift packs. */
public class BmHomepageDetailInfoViewHolder extends RecyclerView.ViewHolder {
    private final BmHomepageDetailsInfoItem item;
    private SyvimexAppWithBLOBs shown;

    public BmHomepageDetailInfoViewHolder(BmHomepageDetailsInfoItem item) {
        super(item);
        this.item = item;
    }

    public void bindData(SyvimexRelated data) {
        if (data == null || data.getAppDetails() == null) {
            return;
        }
        SyvimexAppWithBLOBs app = data.getAppDetails();
        // The screenshots are added to the row, so they are added once per app.
        if (shown != app) {
            item.addImg(app.getImgs());
            shown = app;
        }
        item.setmContent(app.getContent());
        item.addGift(data.getGiftList());
    }
}
