package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.BR;

import com.torvenix.pellanix.appcenter.R;

/**
 * Finds the views of fragment_app_share_details by id; its variables are kept for the code that reads them back.
 */
public class FragmentAppShareDetailsBindingImpl extends FragmentAppShareDetailsBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_detail_report, 1);
        sViewsWithIds.put(R.id.brief_text, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.content_text, 4);
        sViewsWithIds.put(R.id.interest_app_container, 5);
        sViewsWithIds.put(R.id.interest_app_layout, 6);
        sViewsWithIds.put(R.id.intro_layout, 7);
        sViewsWithIds.put(R.id.iv_more_tag, 8);
        sViewsWithIds.put(R.id.reward_layout, 9);
        sViewsWithIds.put(R.id.reward_recycler, 10);
        sViewsWithIds.put(R.id.screenshot_container, 11);
        sViewsWithIds.put(R.id.screenshot_scroll, 12);
        sViewsWithIds.put(R.id.tag_group, 13);
        sViewsWithIds.put(R.id.tag_title, 14);
        sViewsWithIds.put(R.id.tv_reward_more, 15);
        sViewsWithIds.put(R.id.tv_topic_reward, 16);
        sViewsWithIds.put(R.id.txt_edit, 17);
        sViewsWithIds.put(R.id.update_content_text, 18);
        sViewsWithIds.put(R.id.version_layout, 19);
        sViewsWithIds.put(R.id.version_text, 20);
        sViewsWithIds.put(R.id.view_all_brief, 21);
        sViewsWithIds.put(R.id.view_all_edition, 22);
        sViewsWithIds.put(R.id.cloud_archive_block, 23);
    }

    private long mDirtyFlags = -1L;

    public FragmentAppShareDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }

    private FragmentAppShareDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.view.View) bindings[1], (android.widget.TextView) bindings[2], (android.widget.FrameLayout) bindings[3], (com.torvenix.pellanix.basecommons.view.MyTextView) bindings[4], (android.widget.LinearLayout) bindings[5], (android.widget.FrameLayout) bindings[6], (android.widget.FrameLayout) bindings[7], (android.widget.ImageView) bindings[8], (android.widget.FrameLayout) bindings[9], (androidx.recyclerview.widget.RecyclerView) bindings[10], (android.widget.LinearLayout) bindings[11], (android.view.View) bindings[12], (android.widget.LinearLayout) bindings[13], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[16], (android.view.View) bindings[17], (android.widget.TextView) bindings[18], (android.widget.FrameLayout) bindings[19], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[21], (android.view.View) bindings[22], LayoutCloudArchiveBlockBinding.bind((View) bindings[23]));
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
            mDirtyFlags = 0L;
        }
    }
}
