/*
 * Binds the post-details header layout, whose root is an AppBarLayout, to typed view fields
 * without any data variables. A static table maps each view id to a slot in a 54-entry array. The
 * view-only constructor has mapBindings fill that array from the inflated tree, and the array
 * constructor hands the slots to the superclass. The dirty-flag methods share mDirtyFlags under
 * the instance lock. Since there are no variables or observed fields, a rebind only clears the
 * flags and changes no view.
 */
package com.torvenix.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.community.R;

public class IncludePostDetailsHeadBindingImpl extends IncludePostDetailsHeadBinding  {

    /**
     * Null, so mapBindings is given no included layouts to bind.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Slots run from 1 to 53 with
        // no gaps or repeats, and slot 0 is left for the root view, so the array needs 54 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.collapsing_toolbar, 1);
        sViewsWithIds.put(R.id.post_click_layout, 2);
        sViewsWithIds.put(R.id.post_user_icon, 3);
        sViewsWithIds.put(R.id.post_user_layout, 4);
        sViewsWithIds.put(R.id.post_user_name, 5);
        sViewsWithIds.put(R.id.post_user_level, 6);
        sViewsWithIds.put(R.id.post_user_growup, 7);
        sViewsWithIds.put(R.id.post_user_medal, 8);
        sViewsWithIds.put(R.id.post_section, 9);
        sViewsWithIds.put(R.id.post_time, 10);
        sViewsWithIds.put(R.id.post_place, 11);
        sViewsWithIds.put(R.id.post_report, 12);
        sViewsWithIds.put(R.id.post_user_main, 13);
        sViewsWithIds.put(R.id.post_section_layout, 14);
        sViewsWithIds.put(R.id.post_section_icon, 15);
        sViewsWithIds.put(R.id.post_section_name, 16);
        sViewsWithIds.put(R.id.post_content_layout, 17);
        sViewsWithIds.put(R.id.post_repulse, 18);
        sViewsWithIds.put(R.id.post_title, 19);
        sViewsWithIds.put(R.id.post_content, 20);
        sViewsWithIds.put(R.id.post_reward_number, 21);
        sViewsWithIds.put(R.id.comment_item_essence, 22);
        sViewsWithIds.put(R.id.post_browse_layout, 23);
        sViewsWithIds.put(R.id.post_activity_layout, 24);
        sViewsWithIds.put(R.id.post_activity_name, 25);
        sViewsWithIds.put(R.id.resources_lose_layout, 26);
        sViewsWithIds.put(R.id.post_browse, 27);
        sViewsWithIds.put(R.id.post_gifs_layout, 28);
        sViewsWithIds.put(R.id.post_send_gifs_layout, 29);
        sViewsWithIds.put(R.id.post_end_gifs_user_layout, 30);
        sViewsWithIds.put(R.id.ll_reward_info, 31);
        sViewsWithIds.put(R.id.ll_user_info, 32);
        sViewsWithIds.put(R.id.tv_reward_number, 33);
        sViewsWithIds.put(R.id.post_gifs_more, 34);
        sViewsWithIds.put(R.id.division, 35);
        sViewsWithIds.put(R.id.tool_bar, 36);
        sViewsWithIds.put(R.id.post_toolbar_default_name, 37);
        sViewsWithIds.put(R.id.ib_black, 38);
        sViewsWithIds.put(R.id.post_toolbar_user_icon, 39);
        sViewsWithIds.put(R.id.post_toolbar_user_name, 40);
        sViewsWithIds.put(R.id.share, 41);
        sViewsWithIds.put(R.id.post_toolbar_look_post, 42);
        sViewsWithIds.put(R.id.post_toolbar_user_main, 43);
        sViewsWithIds.put(R.id.iv_post_edit, 44);
        sViewsWithIds.put(R.id.comment_layout_head, 45);
        sViewsWithIds.put(R.id.reply_post, 46);
        sViewsWithIds.put(R.id.reply_post_numer, 47);
        sViewsWithIds.put(R.id.reply_post_liner, 48);
        sViewsWithIds.put(R.id.only_author, 49);
        sViewsWithIds.put(R.id.only_author_liner, 50);
        sViewsWithIds.put(R.id.tv_default, 51);
        sViewsWithIds.put(R.id.tv_newest, 52);
        sViewsWithIds.put(R.id.tv_hottest, 53);
    }

    public IncludePostDetailsHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 54 must stay one more than the highest slot in sViewsWithIds. Adding a view means adding
        // a table entry, raising this count and passing the new slot to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    public IncludePostDetailsHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order, so each cast must
        // match the parameter it fills. For example, slot 22, the comment_item_essence view, is
        // the third view argument. The 0 says no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[0]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[45]
            , (android.view.View) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
            , (android.view.View) bindings[50]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[2]
            , (jp.wasabeef.richeditor.CommunityDetailsWebView) bindings[20]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (com.torvenix.pellanix.forum.widget.RotateTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.bytedance.sdk.open.aweme.ui.CircleImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[42]
            , (com.bytedance.sdk.open.aweme.ui.CircleImageView) bindings[39]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[7]
            , (com.bytedance.sdk.open.aweme.ui.CircleImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
            , (android.view.View) bindings[48]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[41]
            , (androidx.appcompat.widget.Toolbar) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[51]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            );
        // Clears the root's tag after mapBindings has used it, and setRootTag then stores this
        // binding on the root view so later lookups from that view return it.
        this.appBarLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, the single flag this binding defines, replacing the all-ones
                // start value; requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings runs, because both the initial
            // value and invalidateAll leave the flags nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to store, so every id is accepted and ignored, and true is
        // returned even for unknown ids.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported as needing a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, a pass only resets the flags to zero, so hasPendingBindings
        // reports false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
