/*
 * Generic RecyclerView adapter that wraps a data list with an optional header at position 0 and an
 * optional footer at the last position. Creating a holder for each of the three view types is
 * delegated to abstract methods. View type ints are ViewType ordinals, which onCreateViewHolder
 * maps back through values(). Subclasses read data rows with getItem, which shifts the position by
 * one when a header is present.
 */
package com.torvenix.pellanix.components.activity.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> mData;
    private boolean hasHeader,hasFooter;

    /**
     * 创建的类型
     */
    public enum ViewType{
        TYPE_HEADER,
        TYPE_FOOTER,
        TYPE_ITEM
    }
    public BaseRecyclerAdapter(List<T> data,boolean isHeader,boolean isFooter){
        this.mData = data;
        this.hasHeader = isHeader;
        this.hasFooter = isFooter;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder ;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only ordinals from getItemViewType are valid; any other int throws
        // ArrayIndexOutOfBoundsException here before the default branch is reached.
        ViewType type  = ViewType.values()[viewType];
        switch (type){
            case TYPE_ITEM:
                holder = getItemView(inflater,parent);
                break;
            case TYPE_FOOTER:
                holder = getFooterView(inflater,parent);
                break;
            case TYPE_HEADER:
                holder = getHeaderView(inflater,parent);
                break;
            default:
                throw new RuntimeException("there is no type that matches the type "
                        + viewType + " + make sure your using types correctly");
        }
        return holder;
    }

    /**
     * 绘制内容
     */
    protected abstract RecyclerView.ViewHolder getItemView(LayoutInflater inflater, ViewGroup parent);
    /**
     * 顶部头部
     */
    protected abstract RecyclerView.ViewHolder getHeaderView(LayoutInflater inflater, ViewGroup parent);
    /**
     * 底部
     */
    protected abstract RecyclerView.ViewHolder getFooterView(LayoutInflater inflater, ViewGroup parent);
    //item个数
    @Override
    public int getItemCount() {
        // Example: 5 data rows with both header and footer give a count of 7.
        int count = (mData == null ? 0 : mData.size());
        if (hasHeader) {
            count++;
        } if (hasFooter) {
            count++;
        }
        return count;
    }

    /**
     * 判断位置的类型
     */
    @Override
    public int getItemViewType(int position) {
        // The header is tested first, so with both flags and no data the count is 2: position 0 is
        // the header and position 1 is the footer.
        if(hasHeader && position ==0){
            return ViewType.TYPE_HEADER.ordinal();
        }else if(hasFooter && position == (getItemCount() -1)){
            return ViewType.TYPE_FOOTER.ordinal();
        }
        return ViewType.TYPE_ITEM.ordinal();
    }
    /**
     * Valid only for data-row positions; with a header, position 3 reads mData index 2, and
     * position 0 would read index -1.
     */
    protected T getItem(int position){
        if(hasHeader){
            return mData.get(position-1);
        }
        return mData.get(position);
    }

}
