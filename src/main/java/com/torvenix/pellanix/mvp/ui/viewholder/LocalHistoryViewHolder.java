/*
 * Holds the name text view and the clickable LinearLayout of one local history row in a
 * RecyclerView. Both are looked up once, when the holder is built, so the adapter can bind text
 * and click handling without searching the row again.
 */
package com.torvenix.pellanix.mvp.ui.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zhangkongapp.joke.pellanix.R;

public class LocalHistoryViewHolder extends RecyclerView.ViewHolder {

    private TextView nameTv;

    private LinearLayout clickContainer;

    public LocalHistoryViewHolder(View itemView) {
        super(itemView);
        nameTv = itemView.findViewById(R.id.id_tv_item_localHistory_name);
        clickContainer = itemView.findViewById(R.id.id_ll_item_localHistory_clickContainer);
    }

    public LinearLayout getClickContainer() {
        return clickContainer;
    }

    public TextView getNameTv() {
        return nameTv;
    }
}
