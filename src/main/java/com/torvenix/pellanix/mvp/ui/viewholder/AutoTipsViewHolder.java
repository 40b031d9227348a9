package com.torvenix.pellanix.mvp.ui.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zhangkongapp.joke.pellanix.R;

public class AutoTipsViewHolder extends RecyclerView.ViewHolder {

    private TextView nameTv;

    private RelativeLayout clickContainer;

    public AutoTipsViewHolder(View itemView) {
        super(itemView);
        nameTv = itemView.findViewById(R.id.id_tv_item_hotSearch_name);
        // This id comes from com.torvenix.forum.R rather than the app's R; if the row layout lacks it,
        // findViewById returns null.
        clickContainer = itemView.findViewById(com.torvenix.forum.R.id.id_ll_item_hotSearch_clickContainer);
    }

    public RelativeLayout getClickContainer() {
        return clickContainer;
    }

    public TextView getNameTv() {
        return nameTv;
    }
}
