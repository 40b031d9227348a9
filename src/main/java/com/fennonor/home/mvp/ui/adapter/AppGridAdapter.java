package com.fennonor.home.mvp.ui.adapter;

import android.content.Context;
import android.view.View;

import com.fennonor.adapter.base.AppViewHolder;
import com.fennonor.adapter.base.BaseRecyclerAdapter;
import com.fennonor.interfaces.Callback2;
import com.fennonor.widgets.AddAppData;
import com.syvimex.bean.AppData;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

/**
 * The MOD manager tab's grid of virtual apps: each tile its icon and name; in edit mode every tile
 * but the add tile shows a delete mark, whose tap hands the tile's adapter position to onDelete.
 */
public class AppGridAdapter extends BaseRecyclerAdapter<AppData> {

    private final Callback2<Integer> onDelete;
    private boolean editMode;

    public AppGridAdapter(Context context, int layoutId, List<AppData> items, int spanCount, Callback2<Integer> onDelete) {
        super(context, layoutId, items);
        this.onDelete = onDelete;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    protected void convert(final AppViewHolder holder, AppData item, int position) {
        holder.setImage(R.id.item_app_icon, item.getIcon());
        holder.setText(R.id.item_app_name, item.getName(context));
        holder.setVisible(R.id.item_app_del, editMode && !(item instanceof AddAppData));
        holder.setOnClickListener(R.id.item_app_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDelete.onResult(holder.getAdapterPosition());
            }
        });
    }
}
