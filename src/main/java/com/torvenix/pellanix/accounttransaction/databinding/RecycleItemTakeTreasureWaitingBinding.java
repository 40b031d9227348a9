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
 * Binding of recycle_item_take_treasure_waiting: the views the screen looks up by id
 and its variables (item)
.
 */
public class RecycleItemTakeTreasureWaitingBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_thumbnail, 1);
        sViewsWithIds.put(R.id.tv_trade_title, 2);
        sViewsWithIds.put(R.id.tv_game_name, 3);
        sViewsWithIds.put(R.id.tv_price, 4);
        sViewsWithIds.put(R.id.tv_strike_through, 5);
        sViewsWithIds.put(R.id.tv_remain, 6);
        sViewsWithIds.put(R.id.rl_go_detail, 7);
    }

    @NonNull
    public final android.widget.ImageView ivThumbnail;

    @NonNull
    public final android.widget.TextView tvTradeTitle;

    @NonNull
    public final android.widget.TextView tvGameName;

    @NonNull
    public final android.widget.TextView tvPrice;

    @NonNull
    public final android.widget.TextView tvStrikeThrough;

    @NonNull
    public final android.widget.TextView tvRemain;

    @NonNull
    public final android.widget.RelativeLayout rlGoDetail;

    @Nullable
    protected com.melvoto.mvp.bean.TakeTreasureBean mItem;

    public RecycleItemTakeTreasureWaitingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private RecycleItemTakeTreasureWaitingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivThumbnail = (android.widget.ImageView) bindings[1];
        this.tvTradeTitle = (android.widget.TextView) bindings[2];
        this.tvGameName = (android.widget.TextView) bindings[3];
        this.tvPrice = (android.widget.TextView) bindings[4];
        this.tvStrikeThrough = (android.widget.TextView) bindings[5];
        this.tvRemain = (android.widget.TextView) bindings[6];
        this.rlGoDetail = (android.widget.RelativeLayout) bindings[7];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    public void setItem(@Nullable com.melvoto.mvp.bean.TakeTreasureBean item) {
        this.mItem = item;
        if (item != null) {
            com.torvenix.pellanix.basecommons.utils.ImageLoader.loadImage(getRoot().getContext(), item.getThumbnail(), ivThumbnail, 5, 0);
            tvTradeTitle.setText(item.getTradeTitle());
            tvGameName.setText(item.getGameName());
            tvPrice.setText(item.getPriceStr());
            tvStrikeThrough.setText(item.getTotalRechargeStr());
            tvRemain.setText(getRoot().getContext().getString(R.string.at_treasure_remain, item.getRemainNum() == null ? 0 : item.getRemainNum()));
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
    public static RecycleItemTakeTreasureWaitingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (RecycleItemTakeTreasureWaitingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recycle_item_take_treasure_waiting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecycleItemTakeTreasureWaitingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

}
