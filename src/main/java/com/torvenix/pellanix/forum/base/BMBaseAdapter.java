package com.torvenix.pellanix.forum.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one list of items: set, add and clear through the data list; a row click is
 * handed to the item click listener with the item's index.
 */
public abstract class BMBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(android.view.View view, int position);
    }

    private final List<T> dataList = new ArrayList<>();
    protected OnItemClickListener onItemClickListener;

    public List<T> getDataList() {
        return dataList;
    }

    public List<T> getData() {
        return dataList;
    }

    public void setData(List<T> data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
