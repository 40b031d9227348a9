package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.BR;

import com.torvenix.pellanix.appcenter.R;

/**
 * Finds the views of activity_game_adv_detail by id; its variables are kept for the code that reads them back.
 */
public class ActivityGameAdvDetailBindingImpl extends ActivityGameAdvDetailBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.age_text, 2);
        sViewsWithIds.put(R.id.app_icon, 3);
        sViewsWithIds.put(R.id.category_text, 4);
        sViewsWithIds.put(R.id.description_layout, 5);
        sViewsWithIds.put(R.id.description_text, 6);
        sViewsWithIds.put(R.id.dsp_game_container, 7);
        sViewsWithIds.put(R.id.dsp_layout, 8);
        sViewsWithIds.put(R.id.dsp_more_layout, 9);
        sViewsWithIds.put(R.id.dsp_title_text, 10);
        sViewsWithIds.put(R.id.extra_info_layout, 11);
        sViewsWithIds.put(R.id.icp_number_text, 12);
        sViewsWithIds.put(R.id.name_text, 13);
        sViewsWithIds.put(R.id.permissions_text, 14);
        sViewsWithIds.put(R.id.policy_layout, 15);
        sViewsWithIds.put(R.id.privacy_text, 16);
        sViewsWithIds.put(R.id.progress_button, 17);
        sViewsWithIds.put(R.id.screenshot_container, 18);
        sViewsWithIds.put(R.id.screenshot_layout, 19);
        sViewsWithIds.put(R.id.scroll_view, 20);
        sViewsWithIds.put(R.id.size_version_text, 21);
        sViewsWithIds.put(R.id.vendor_text, 22);
        sViewsWithIds.put(R.id.video_layout, 23);
        sViewsWithIds.put(R.id.video_view, 24);
        sViewsWithIds.put(R.id.view_all_text, 25);
        sViewsWithIds.put(R.id.wechat_game_container, 26);
        sViewsWithIds.put(R.id.wechat_layout, 27);
        sViewsWithIds.put(R.id.wechat_more_layout, 28);
        sViewsWithIds.put(R.id.wechat_title_text, 29);
    }

    private long mDirtyFlags = -1L;

    public ActivityGameAdvDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }

    private ActivityGameAdvDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1], (android.widget.TextView) bindings[2], (com.torvenix.pellanix.basecommons.view.BmRoundCardImageView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.FrameLayout) bindings[5], (android.widget.TextView) bindings[6], (android.widget.LinearLayout) bindings[7], (android.widget.FrameLayout) bindings[8], (android.widget.FrameLayout) bindings[9], (android.widget.TextView) bindings[10], (android.widget.FrameLayout) bindings[11], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[14], (android.widget.FrameLayout) bindings[15], (android.widget.TextView) bindings[16], (com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton) bindings[17], (android.widget.LinearLayout) bindings[18], (android.widget.FrameLayout) bindings[19], (androidx.core.widget.NestedScrollView) bindings[20], (android.widget.TextView) bindings[21], (android.widget.TextView) bindings[22], (android.widget.FrameLayout) bindings[23], (com.torvenix.mediaplayer.dkplayer.BmVideoView) bindings[24], (android.widget.TextView) bindings[25], (android.widget.LinearLayout) bindings[26], (android.widget.FrameLayout) bindings[27], (android.widget.FrameLayout) bindings[28], (android.widget.TextView) bindings[29]);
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
