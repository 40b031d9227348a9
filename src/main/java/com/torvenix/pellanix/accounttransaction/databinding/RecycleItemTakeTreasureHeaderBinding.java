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
 * Binding of recycle_item_take_treasure_header: the views the screen looks up by id
 and its variables (model)
.
 */
public class RecycleItemTakeTreasureHeaderBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_term, 1);
        sViewsWithIds.put(R.id.tv_end_time, 2);
    }

    @NonNull
    public final android.widget.TextView tvTerm;

    @NonNull
    public final android.widget.TextView tvEndTime;

    @Nullable
    protected com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel mModel;

    public RecycleItemTakeTreasureHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RecycleItemTakeTreasureHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvTerm = (android.widget.TextView) bindings[1];
        this.tvEndTime = (android.widget.TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    public void setModel(@Nullable com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel model) {
        this.mModel = model;
        if (model != null) {
            tvTerm.setText(model.getTermText());
            tvEndTime.setText(model.getEndTimeText());
        }
    }

    @Nullable
    public com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel getModel() {
        return mModel;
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
    public static RecycleItemTakeTreasureHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (RecycleItemTakeTreasureHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recycle_item_take_treasure_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecycleItemTakeTreasureHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

}
