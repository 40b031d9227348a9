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
 * Binding of fragment_already_purchased: the views the screen looks up by id
.
 */
public class FragmentAlreadyPurchasedBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.magic_indicator, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
    }

    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    public FragmentAlreadyPurchasedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentAlreadyPurchasedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.magicIndicator = (net.lucode.hackware.magicindicator.MagicIndicator) bindings[1];
        this.viewPager = (androidx.viewpager.widget.ViewPager) bindings[2];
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
    public static FragmentAlreadyPurchasedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentAlreadyPurchasedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_already_purchased, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAlreadyPurchasedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

}
