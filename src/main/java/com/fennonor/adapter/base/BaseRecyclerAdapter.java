package com.fennonor.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * An adapter whose rows all use one layout; a subclass fills a row in convert.
 */
public abstract class BaseRecyclerAdapter<T> extends BaseItemAdapter<T> {

    protected final Context context;
    private final int layoutId;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> items) {
        super(items);
        this.context = context;
        this.layoutId = layoutId;
    }

    protected abstract void convert(AppViewHolder holder, T item, int position);

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppViewHolder holder = new AppViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        bindClicks(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        convert(holder, items.get(position), position);
    }
}
