package com.torvenix.pellanix.sandbox.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrotro.virtualbox_core.bean.PackageAppData;
import com.torvenix.pellanix.sandbox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sandbox launchpad: one cell per game (icon and name) plus the "add" entries. In delete mode
 * each game (type 0) shows a mark, checked while it is in the prepare-to-delete list.
 */
public class MODAppAdapter extends BaseQuickAdapter<PackageAppData, BaseViewHolder> {
    private boolean del;
    private final ArrayList<PackageAppData> prepareDel = new ArrayList<>();

    public MODAppAdapter(List<PackageAppData> data) {
        super(R.layout.item_mod_app, data);
    }

    public boolean isDel() {
        return del;
    }

    /** Leaving delete mode also forgets the marked games. */
    public void setDel(boolean del) {
        this.del = del;
        if (!del) {
            prepareDel.clear();
        }
    }

    public ArrayList<PackageAppData> getPrepareDel() {
        return prepareDel;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PackageAppData item) {
        holder.setText(R.id.tv_mod_name, item.getName() == null ? item.getPackageName() : item.getName());
        ImageView icon = holder.getView(R.id.iv_mod_icon);
        if (item.getIcon() != null) {
            icon.setImageDrawable(item.getIcon());
        } else {
            icon.setImageResource(R.drawable.bm_default_icon);
        }
        holder.setGone(R.id.tv_open_state, item.getType() != 3);
        ImageView mark = holder.getView(R.id.iv_mod_del);
        if (del && item.getType() == 0) {
            mark.setVisibility(View.VISIBLE);
            mark.setImageResource(prepareDel.contains(item) ? R.drawable.sandbox_del_checked : R.drawable.sandbox_del_unchecked);
        } else {
            mark.setVisibility(View.GONE);
        }
    }
}
