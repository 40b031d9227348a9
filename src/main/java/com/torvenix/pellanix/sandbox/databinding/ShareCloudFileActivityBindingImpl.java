package com.torvenix.pellanix.sandbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.sandbox.R;

/**
 * share_cloud_file_activity has no variables: the binding holds the views found by id.
 */
public class ShareCloudFileActivityBindingImpl extends ShareCloudFileActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.bt_share_commit, 2);
        sViewsWithIds.put(R.id.bt_share_down, 3);
        sViewsWithIds.put(R.id.cb_agree_service, 4);
        sViewsWithIds.put(R.id.et_examine_explain, 5);
        sViewsWithIds.put(R.id.et_title, 6);
        sViewsWithIds.put(R.id.id_share_screenshot, 7);
        sViewsWithIds.put(R.id.iv_app_icon, 8);
        sViewsWithIds.put(R.id.tv_agreement_content, 9);
        sViewsWithIds.put(R.id.tv_archiveaudit_content, 10);
        sViewsWithIds.put(R.id.tv_file_change, 11);
        sViewsWithIds.put(R.id.tv_file_msg, 12);
        sViewsWithIds.put(R.id.tv_file_name, 13);
        sViewsWithIds.put(R.id.tv_file_time, 14);
        sViewsWithIds.put(R.id.tv_no_file_tips, 15);
        sViewsWithIds.put(R.id.tv_tips, 16);
        sViewsWithIds.put(R.id.tv_title, 17);
    }

    private long mDirtyFlags = -1L;

    public ShareCloudFileActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds));
    }

    private ShareCloudFileActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1],
                (android.widget.Button) bindings[2],
                (com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton) bindings[3],
                (android.widget.CheckBox) bindings[4],
                (android.widget.EditText) bindings[5],
                (android.widget.EditText) bindings[6],
                (com.torvenix.pellanix.forum.widget.photoSelector.widget.MultiPickResultView) bindings[7],
                (com.torvenix.pellanix.basecommons.view.BmRoundCardImageView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[17]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
