/*
 * Base for list adapters built on the BaseQuickAdapter library. It gives subclasses a Context and
 * an optional item-click callback, and implementing LoadMoreModule attaches the library's
 * load-more support. Both constructors store the given context, and the listener stays null until
 * setItemClickListener is called.
 */
package com.torvenix.gamevideo.mvp.view.adapter.base;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class MyBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T,K> implements LoadMoreModule {

    public Context context;
    /**
     * Declared with the raw ItemClickListener type, so listeners with any type arguments can be
     * stored here; code that invokes it must handle null.
     */
    public ItemClickListener listener;

    public MyBaseQuickAdapter(int layoutResId, @Nullable List<T> data,Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public MyBaseQuickAdapter(int layoutResId,Context context) {
        super(layoutResId);
        this.context=context;

    }

    public interface ItemClickListener<T,K>{
        void onItemClick(T t,K k,int position);
    }

    // Module hook of the adapter library, served by its default implementation
    @NotNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NotNull BaseQuickAdapter<?,?> adapter) {
        return LoadMoreModule.super.addLoadMoreModule(adapter);
    }
}
