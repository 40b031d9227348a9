/*
 * Holds a RecyclerView item view together with an optional ViewType and name, so an adapter can
 * tell holders apart after they are created; the shorter constructors chain to the full one and
 * leave the missing values null.
 */
package com.torvenix.pellanix.components.viewholder.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * 记录的viewHolder视图
     */
    private View itemView;

    private ViewType viewType;

    private String holderName;

    public BaseViewHolder(View itemView, ViewType viewType, String name) {
        super(itemView);

        this.itemView = itemView;
        this.holderName = name;
        this.viewType = viewType;
    }

    /**
     * The name is left null, so getHolderName returns null for holders built this way.
     */
    public BaseViewHolder(View itemView, ViewType viewType){
        this(itemView, viewType, null);
    }

    /**
     * Both the view type and the name stay null, so callers of getViewType must handle null.
     */
    public BaseViewHolder(View itemView) {
        this(itemView, null, null);
    }

    public ViewType getViewType() {
        return viewType;
    }

    public String getHolderName() {
        return holderName;
    }

    public View getItemView() {
        return itemView;
    }
}
