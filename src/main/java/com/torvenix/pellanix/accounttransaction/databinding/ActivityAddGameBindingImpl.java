package com.torvenix.pellanix.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torvenix.accounttransaction.viewModel.AddGameViewModel;
import androidx.databinding.library.baseAdapters.BR;
import com.torvenix.pellanix.accounttransaction.R;

/**
 * Binding of activity_add_game: the views the screen looks up by id, and its view model (the
 * layout binds no expression to it).
 */
public class ActivityAddGameBindingImpl extends ActivityAddGameBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.edit_text, 2);
        sViewsWithIds.put(R.id.image_view, 3);
        sViewsWithIds.put(R.id.linear_layout, 4);
        sViewsWithIds.put(R.id.linear_layout2, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.refresh_layout, 7);
        sViewsWithIds.put(R.id.relative_layout, 8);
        sViewsWithIds.put(R.id.text_view, 9);
        sViewsWithIds.put(R.id.text_view2, 10);
        sViewsWithIds.put(R.id.text_view3, 11);
        sViewsWithIds.put(R.id.text_view4, 12);
        sViewsWithIds.put(R.id.text_view5, 13);
    }

    public ActivityAddGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ActivityAddGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1],
                (android.widget.EditText) bindings[2],
                (android.widget.ImageView) bindings[3],
                (android.widget.LinearLayout) bindings[4],
                (android.widget.LinearLayout) bindings[5],
                (androidx.recyclerview.widget.RecyclerView) bindings[6],
                (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7],
                (android.widget.RelativeLayout) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[13]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void setViewModel(@Nullable AddGameViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((AddGameViewModel) variable);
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
}
