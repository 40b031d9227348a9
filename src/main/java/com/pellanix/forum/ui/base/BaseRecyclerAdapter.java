package com.pellanix.forum.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The forum lists' adapter: its rows from one list, a row's click handed to onItemClickListener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> list = new ArrayList<>();
    protected OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<T> getList() {
        return list;
    }

    public List<T> getData() {
        return list;
    }

    /** Shows these rows in place of the ones before (the list object stays, so callers holding it see them). */
    public void setData(List<T> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** A row of layoutId whose tap goes to onItemClickListener with the row's position. */
    protected RecyclerView.ViewHolder clickableRow(ViewGroup parent, int layoutId) {
        View row = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {
        };
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
