/*
 * Lists search history strings, one BmSearchHistoryItem per entry, and forwards taps to an
 * OnItemClickListener; a null list reads as zero rows.
 */
package com.torvenix.pellanix.components.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torvenix.pellanix.components.viewholder.base.BaseViewHolder;
import com.torvenix.pellanix.components.views.items.BmSearchHistoryItem;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;
    private List<String> mData;
    private int mItemCount;
    private OnItemClickListener mListener;


    public SearchHistoryAdapter(Context context) {
        this.mContext = context;
    }

    public List<String> getData() {
        return mData;
    }

    /**
     * Replaces the reference without notifying, so the caller must refresh the list.
     */
    public void setData(List<String> data) {
        this.mData = data;
    }


    public void setOnItemClickedListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = new BaseViewHolder(new BmSearchHistoryItem(mContext));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {


        final BmSearchHistoryItem item = (BmSearchHistoryItem) holder.getItemView();
        // A tap calls both the click callback and the long-click callback, in that order, with the
        // bind-time position. mListener is used without a null check, so it must be set before
        // rows can be tapped.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.setOnItemClickListener(item, position);
                mListener.setOnItemLongClickListener(item, position);
            }
        });
        item.setContent(getItem(position));
    }

    @Override
    public int getItemCount() {
        mItemCount = mData == null ? 0 : mData.size();
        return mItemCount;
    }

    /**
     * Returns null when no list has been set.
     */
    public String getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    /**
     * Both methods receive the tapped item view and the position captured at bind time.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(View view, int position);

        void setOnItemLongClickListener(View view, int position);
    }
}
