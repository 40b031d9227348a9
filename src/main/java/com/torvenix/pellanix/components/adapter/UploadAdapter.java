/*
 * Shows a list of UploadItemEntity entries as BmUploadItem rows in a RecyclerView. Each row is
 * drawn from its URL when the entry has one, and from its bitmap otherwise. The caller supplies
 * the list with setData and the delete mode with setSelectable, then calls a notify method itself,
 * because neither setter does. Clicks, long clicks and delete taps all go to one OnItemListener,
 * with the holder's layout position read at tap time.
 */
package com.torvenix.pellanix.components.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torvenix.pellanix.components.viewholder.base.BaseViewHolder;
import com.torvenix.pellanix.components.views.items.BmUploadItem;
import com.torvenix.pellanix.data.nativeentity.UploadItemEntity;

import java.util.List;

/**
 * 上传图片的适配器
 */


public class UploadAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<UploadItemEntity> data;
    private Context context;
    private boolean selectable;
    private OnItemListener listener;

    /**
     * Each callback receives the row's layout position read when the tap happens, not the position
     * the row was bound at.
     */
    public interface OnItemListener{

        void onItemClick(int position);

        void onItemLongClick(int position);

        void onItemDelete(int position);
    }

    public void setOnItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    //设置是否是删除状态
    public void setSelectable(boolean select){
        // Takes effect only when rows are bound again, so shown rows change after a notify call.
        this.selectable = select;
    }

    public List<UploadItemEntity> getData() {
        return data;
    }

    public void setData(List<UploadItemEntity> list){
        // Keeps the caller's list object itself, so later changes to that list show after a notify
        // call.
        this.data = list;
    }

    public UploadAdapter(Context context) {
        this.context = context;
    }




    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

        // The second argument is the view type, not a position. Every row uses the same
        // BmUploadItem view, built in code.
        BmUploadItem item = new BmUploadItem(context);
        return new BaseViewHolder(item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        BmUploadItem item = (BmUploadItem) holder.getItemView();
        getItem(position).getSelect();

        item.setSelectable(selectable);

        // TextUtils.isEmpty treats null and "" alike, so in either case the entry's bitmap is
        // shown.
        if(TextUtils.isEmpty(getItem(position).getUrl())){
            item.setUploadView(getItem(position).getBitmap());

        } else {
            item.setUploadView(getItem(position).getUrl());
        }

        // Listeners are attached only if one is set at bind time; a listener set later needs the
        // rows bound again.
        if (listener != null) {
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the position here, and not using the bound position, gives the row's
                    // place at the moment of the tap.
                    final int position = holder.getLayoutPosition();
                    listener.onItemClick(position);
                }
            });
            item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final int position = holder.getLayoutPosition();
                    listener.onItemLongClick(position);
                    return true;
                }
            });
            item.setOnSelectedDelete(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = holder.getLayoutPosition();

                    listener.onItemDelete(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 rows until setData has been given a non-null list.
        return data == null ? 0 : data.size();
    }

    public UploadItemEntity getItem(int position) {
        // Returns null only when no data is set; an out-of-range position still throws.
        return data == null ? null : data.get(position);
    }


}
