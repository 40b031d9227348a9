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
 * Binding of activity_super_value: the views the screen looks up by id
.
 */
public class ActivitySuperValueBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.iv_top_banner, 2);
        sViewsWithIds.put(R.id.rv_price_space, 3);
        sViewsWithIds.put(R.id.recyclerview, 4);
        sViewsWithIds.put(R.id.tv_game_filter, 5);
        sViewsWithIds.put(R.id.reset_game, 6);
        sViewsWithIds.put(R.id.tv_sort, 7);
        sViewsWithIds.put(R.id.more_filter, 8);
        sViewsWithIds.put(R.id.purchase_record, 9);
        sViewsWithIds.put(R.id.view_shade, 10);
    }

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;

    @NonNull
    public final android.widget.ImageView ivTopBanner;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPriceSpace;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerview;

    @NonNull
    public final android.widget.TextView tvGameFilter;

    @NonNull
    public final android.widget.ImageView resetGame;

    @NonNull
    public final android.widget.TextView tvSort;

    @NonNull
    public final android.widget.TextView moreFilter;

    @NonNull
    public final android.widget.TextView purchaseRecord;

    @NonNull
    public final android.view.View viewShade;

    public ActivitySuperValueBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ActivitySuperValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.actionBar = (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1];
        this.ivTopBanner = (android.widget.ImageView) bindings[2];
        this.rvPriceSpace = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.recyclerview = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.tvGameFilter = (android.widget.TextView) bindings[5];
        this.resetGame = (android.widget.ImageView) bindings[6];
        this.tvSort = (android.widget.TextView) bindings[7];
        this.moreFilter = (android.widget.TextView) bindings[8];
        this.purchaseRecord = (android.widget.TextView) bindings[9];
        this.viewShade = (android.view.View) bindings[10];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
    public static ActivitySuperValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivitySuperValueBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_super_value, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySuperValueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

}
