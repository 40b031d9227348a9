package com.torvenix.pellanix.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.accounttransaction.R;

/**
 * Binding of recycle_item_take_treasure_close_or_open: the views the screen looks up by id
 and its variables (item)
.
 */
public class RecycleItemTakeTreasureCloseOrOpenBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_trade_title, 1);
        sViewsWithIds.put(R.id.tv_game_name, 2);
        sViewsWithIds.put(R.id.tv_result, 3);
    }

    @NonNull
    public final android.widget.TextView tvTradeTitle;

    @NonNull
    public final android.widget.TextView tvGameName;

    @NonNull
    public final android.widget.TextView tvResult;

    @Nullable
    protected com.melvoto.mvp.bean.TakeTreasureBean mItem;

    public RecycleItemTakeTreasureCloseOrOpenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private RecycleItemTakeTreasureCloseOrOpenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvTradeTitle = (android.widget.TextView) bindings[1];
        this.tvGameName = (android.widget.TextView) bindings[2];
        this.tvResult = (android.widget.TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    public void setItem(@Nullable com.melvoto.mvp.bean.TakeTreasureBean item) {
        this.mItem = item;
        if (item != null) {
            tvTradeTitle.setText(item.getTradeTitle());
            tvGameName.setText(item.getGameName());
            boolean closed = item.getCloseReason() != null && !item.getCloseReason().isEmpty();
            tvResult.setText(closed ? item.getCloseReason()
                    : getRoot().getContext().getString(R.string.at_treasure_winner, item.getNickname() == null ? "" : item.getNickname(), item.getLuckyCode() == null ? "" : item.getLuckyCode()));
        }
    }

    @Nullable
    public com.melvoto.mvp.bean.TakeTreasureBean getItem() {
        return mItem;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (androidx.databinding.library.baseAdapters.BR.item == variableId) {
            setItem((com.melvoto.mvp.bean.TakeTreasureBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @NonNull
    public static RecycleItemTakeTreasureCloseOrOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (RecycleItemTakeTreasureCloseOrOpenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recycle_item_take_treasure_close_or_open, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecycleItemTakeTreasureCloseOrOpenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

}
