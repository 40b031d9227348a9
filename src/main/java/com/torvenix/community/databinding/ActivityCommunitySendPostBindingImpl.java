package com.torvenix.community.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torvenix.community.R;

public class ActivityCommunitySendPostBindingImpl extends ActivityCommunitySendPostBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_send_post_back, 1);
        sViewsWithIds.put(R.id.tv_send_post_draft, 2);
        sViewsWithIds.put(R.id.tv_send_post_publish, 3);
        sViewsWithIds.put(R.id.tv_send_post_plate, 4);
        sViewsWithIds.put(R.id.et_send_post_title, 5);
        sViewsWithIds.put(R.id.tv_send_post_quote, 6);
        sViewsWithIds.put(R.id.rich_editor, 7);
        sViewsWithIds.put(R.id.iv_send_post_image, 8);
        sViewsWithIds.put(R.id.iv_send_post_video, 9);
        sViewsWithIds.put(R.id.tv_send_post_game, 10);
        sViewsWithIds.put(R.id.tv_send_post_activity, 11);
        sViewsWithIds.put(R.id.tv_send_post_post, 12);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCommunitySendPostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityCommunitySendPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (jp.wasabeef.richeditor.RichEditor) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
