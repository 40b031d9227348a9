/*
 * Concrete binding for the earn-beans center screen. It wires three included layouts as nested
 * bindings inside the footer, forwards the observable and click handler into the head and
 * watch-video bindings, and sets two sections' visibility from the observable. A long bitmask
 * records what changed: 1, 2 and 4 for the post-game, watch-video and head bindings, 8 for a new
 * observable, 16 for a new view model, 32 for watchVideoHidden, 64 for signIn, and 128 for full
 * invalidation. Setters and change callbacks only set bits and schedule a rebind. executeBindings
 * snapshots and clears the bits, applies what its masks select, then runs each nested binding.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.library.baseAdapters.BR;
import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.basecommons.viewmodel.ClickHandler;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable;

public class ActivityEarnBeansCenterBindingImpl extends ActivityEarnBeansCenterBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout mboundView0;
    public long mDirtyFlags;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(15);
        sIncludes = includedLayouts;
        // The three included layouts sit inside the view in slot 1, the footer, and take slots 3,
        // 4 and 5 in this order.
        includedLayouts.setIncludes(1, new String[]{"task_center_head", "task_watch_video", "task_post_game_videos"}, new int[]{3, 4, 5}, new int[]{R.layout.task_center_head, R.layout.task_watch_video, R.layout.task_post_game_videos});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views with ids but no expressions, in slots 6 to 14; the root, footer and reward layouts
        // in slots 0, 1 and 2 are found through their tags.
        sparseIntArray.put(R.id.actionBar, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.linear_novice, 8);
        sViewsWithIds.put(R.id.task_recycler_novice, 9);
        sViewsWithIds.put(R.id.linear_comment, 10);
        sViewsWithIds.put(R.id.tv_evaluate_benefits, 11);
        sViewsWithIds.put(R.id.iv_more_activity, 12);
        sViewsWithIds.put(R.id.task_recycler_comment, 13);
        sViewsWithIds.put(R.id.task_recycler_date, 14);
    }

    public ActivityEarnBeansCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots, matching the size of the included-layouts table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public ActivityEarnBeansCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4: ids 0 to 3 are the post-game, watch-video and head bindings and
        // then the observable, matching onFieldChange. Slot 2 becomes rewardLayout.
        super(bindingComponent, root, 4, (SyvimexActionBar) bindings[6], (ImageView) bindings[12], (LinearLayout) bindings[10], (LinearLayout) bindings[2], (LinearLayout) bindings[8], (TaskWatchVideoBinding) bindings[4], (TaskPostGameVideosBinding) bindings[5], (ScrollView) bindings[7], (TaskCenterHeadBinding) bindings[3], (RecyclerView) bindings[13], (RecyclerView) bindings[14], (RecyclerView) bindings[9], (TextView) bindings[11]);
        this.mDirtyFlags = -1;
        this.rewardLayout.setTag(null);
        // Registers the nested binding with this one, so a rebind it requests is routed through
        // this binding.
        setContainedBinding(this.watchVideoBinding);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.footerLayout = (LinearLayout) bindings[1];
        this.footerLayout.setTag(null);
        setContainedBinding(this.postGameVideosBinding);
        setContainedBinding(this.headBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 128, which every mask in executeBindings includes, so one pass rebinds
            // everything.
            this.mDirtyFlags = 128;
        }
        // The nested bindings keep their own flags, separate from this bitmask, so they are
        // invalidated as well.
        this.headBinding.invalidateAll();
        this.watchVideoBinding.invalidateAll();
        this.postGameVideosBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first under the lock; the nested bindings are then
        // queried outside it.
        if (this.headBinding.hasPendingBindings()) {
            return true;
        }
        if (this.watchVideoBinding.hasPendingBindings()) {
            return true;
        }
        if (this.postGameVideosBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the nested bindings observe with the same lifecycle owner as this one.
        this.headBinding.setLifecycleOwner(lifecycleOwner);
        this.watchVideoBinding.setLifecycleOwner(lifecycleOwner);
        this.postGameVideosBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Either declared variable id is accepted; anything else returns false.
        if (BR.viewModel == variableId) {
            setViewModel((ClickHandler) variable);
        } else if (BR.observable != variableId) {
            return false;
        } else {
            setObservable((EarnBeansCenterObservable) variable);
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable ClickHandler viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 selects only the handler hand-off to the nested bindings (mask 144).
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setObservable(@Nullable EarnBeansCenterObservable observable) {
        // Moves the property-change listener for local field 3 to the new object and drops the old
        // one, so the new object's changes arrive as onFieldChange(3, ...).
        updateRegistration(3, observable);
        this.observable = observable;
        synchronized (this) {
            // Bit 8 is in every observable-dependent mask, so a new object recomputes both
            // visibilities and is passed to the nested bindings.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.observable);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids follow the local field numbering given to the constructor; returning true makes
        // the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangePostGameVideos((TaskPostGameVideosBinding) object, fieldId);
            case 1:
                return onChangeWatchVideo((TaskWatchVideoBinding) object, fieldId);
            case 2:
                return onChangeHeadBinding((TaskCenterHeadBinding) object, fieldId);
            case 3:
                return onChangeObservable((EarnBeansCenterObservable) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangePostGameVideos(TaskPostGameVideosBinding postGameVideosBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // No mask in executeBindings tests bit 1; the rebind it causes still runs the
                // nested bindings at the end of the pass.
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeWatchVideo(TaskWatchVideoBinding watchVideoBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeHeadBinding(TaskCenterHeadBinding headBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    // Each observable property marks its own dirty bit so only the affected views rebind.
    public final boolean onChangeObservable(EarnBeansCenterObservable observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == BR.watchVideoHidden) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId != BR.signIn) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
    }

    @Override
    public void executeBindings() {
        boolean visibleWatchVideo = false;
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set during the pass carry over to the
            // next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ClickHandler clickHandler = this.viewModel;

        EarnBeansCenterObservable observable = this.observable;
        boolean visibleComment = false;
        boolean visibleReward = false;
        boolean visibleRewardLayout = false;
        boolean visible = false;
        // 232 is 8|32|64|128, the union of the two inner masks, so the observable is read only
        // when a visibility could change.
        if ((232 & dirtyFlags) != 0) {
            if ((200 & dirtyFlags) != 0) {
                boolean signIn = false;
                // A null observable counts as not signed in, so the reward layout shows. Example:
                // after a signIn change the flags are 64 and the observable reports true; 64 & 200
                // is nonzero, so visibleRewardLayout becomes false and rewardLayout is hidden,
                // while 64 & 168 is zero, so the watch-video section is left as it was.
                if (observable != null) {
                    signIn = observable.isSignIn();
                }
                visibleReward = !signIn;
                visibleRewardLayout = visibleReward;
            }
            if ((168 & dirtyFlags) != 0) {
                if (observable != null) {
                    // A null observable reads as not hidden, so the watch-video section shows.
                    visible = observable.isWatchVideoHidden();
                }
                visibleComment = !visible;
                visibleWatchVideo = visibleComment;
            }
        }
        // Applied only under mask 200; otherwise the false default would hide the layout on
        // unrelated passes.
        if ((200 & dirtyFlags) != 0) {
            DataBindAdapterKt.setVisible(this.rewardLayout, visibleRewardLayout);
        }
        if ((136 & dirtyFlags) != 0) {
            // 136 is 8|128, a new observable or full invalidation; a property change on the same
            // object needs no new hand-off. The post-game binding receives neither variable.
            this.watchVideoBinding.setObservable(observable);
            this.headBinding.setObservable(observable);
        }
        if ((dirtyFlags & 144) != 0) {
            this.watchVideoBinding.setViewModel(clickHandler);
            this.headBinding.setViewModel(clickHandler);
        }
        if ((168 & dirtyFlags) != 0) {
            // Visibility is set on the nested binding's root view.
            DataBindAdapterKt.setVisible(this.watchVideoBinding.getRoot(), visibleWatchVideo);
        }
        // Runs the nested bindings on every pass, whatever bits were set, after their variables
        // were updated above.
        ViewDataBinding.executeBindingsOn(this.headBinding);
        ViewDataBinding.executeBindingsOn(this.watchVideoBinding);
        ViewDataBinding.executeBindingsOn(this.postGameVideosBinding);
    }
}
