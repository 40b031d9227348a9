/*
 * Concrete binding for the app details screen, coordinating seven included sub-layout bindings
 * through one dirty-flag word. Static tables tell mapBindings where each view and each include
 * belongs in a 35-slot array. The constructor casts those slots into the parent's fields,
 * registers the includes as contained bindings and marks everything dirty. A change that an
 * include reports arrives in onFieldChange under its local field id and sets the matching bit.
 * hasPendingBindings, invalidateAll, setLifecycleOwner and executeBindings each fan out to all
 * seven includes, while the vm variable is only stored.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.ui.view.AppDetailsHeaderView;
import com.torvenix.pellanix.basecommons.view.BmCoordinatorLayout;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.mediaplayer.dkplayer.BmVideoView;

import androidx.databinding.library.baseAdapters.BR;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityAppDetailsBindingImpl extends ActivityAppDetailsBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // 35 is the size of the bindings array: slots 0 and 1 hold the two tagged containers, 2 to
        // 8 the includes, and 9 to 34 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        // The include inside the view in slot 0 (the root RelativeLayout) goes to slot 8.
        sIncludes.setIncludes(0, new String[]{"include_app_detail_bottom"}, new int[]{8}, new int[]{R.layout.include_app_detail_bottom});
        // Includes inside slot 1 (linearDetailContainer) take slots 2 to 7 in list order; for
        // example include_detail_game_event is the third name, so it lands in slot 4, which the
        // constructor casts to IncludeDetailGameEventBinding.
        sIncludes.setIncludes(1, new String[]{"include_app_detail_recommend", "include_app_detail_internal_description", "include_detail_game_event", "include_detail_welfare_task", "include_detail_recommend_similar_games", "include_detail_modification_characteristics"}, new int[]{2, 3, 4, 5, 6, 7}, new int[]{R.layout.include_app_detail_recommend, R.layout.include_app_detail_internal_description, R.layout.include_detail_game_event, R.layout.include_detail_welfare_task, R.layout.include_detail_recommend_similar_games, R.layout.include_detail_modification_characteristics});
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must agree with the constructor's casts; for example app_detail_title
        // at slot 9 becomes actionBar.
        sViewsWithIds.put(R.id.app_detail_title, 9);
        sViewsWithIds.put(R.id.coordinator, 10);
        sViewsWithIds.put(R.id.detail_appbar, 11);
        sViewsWithIds.put(R.id.toolbar_layout, 12);
        sViewsWithIds.put(R.id.card_view, 13);
        sViewsWithIds.put(R.id.dk_player, 14);
        sViewsWithIds.put(R.id.linear_tab_switch, 15);
        sViewsWithIds.put(R.id.tv_trailer, 16);
        sViewsWithIds.put(R.id.tv_real_machine_trial, 17);
        sViewsWithIds.put(R.id.app_details_head_view, 18);
        sViewsWithIds.put(R.id.app_details_magic, 19);
        sViewsWithIds.put(R.id.app_detail_vp, 20);
        sViewsWithIds.put(R.id.iv_addPost, 21);
        sViewsWithIds.put(R.id.app_detail_hint, 22);
        sViewsWithIds.put(R.id.mod_64_hint, 23);
        sViewsWithIds.put(R.id.relative_reminder, 24);
        sViewsWithIds.put(R.id.linear_seconds, 25);
        sViewsWithIds.put(R.id.tv_prompt_content, 26);
        sViewsWithIds.put(R.id.tv_download_now, 27);
        sViewsWithIds.put(R.id.linear_installation_method, 28);
        sViewsWithIds.put(R.id.tv_installation_method, 29);
        sViewsWithIds.put(R.id.tv_switch, 30);
        sViewsWithIds.put(R.id.tv_installation_close, 31);
        sViewsWithIds.put(R.id.linear_game_appointment, 32);
        sViewsWithIds.put(R.id.tv_appointment_time, 33);
        sViewsWithIds.put(R.id.tv_appointment_status, 34);
    }
    // pending rebind flags: one bit per included binding, 0x100 for the vm variable
    public long mDirtyFlags = -1L;

    public ActivityAppDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the 35-slot array from the view tree using the tables above, before any field is
        // assigned.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    public ActivityAppDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields, one per contained binding, numbered 0 to 6 as in onFieldChange; the
        // arguments follow the parent's parameter order, not slot order.
        super(bindingComponent, root, 7
                , (LinearLayout) bindings[22]
                , (SyvimexActionBar) bindings[9]
                , (ViewPager) bindings[20]
                , (AppDetailsHeaderView) bindings[18]
                , (MagicIndicator) bindings[19]
                , (CardView) bindings[13]
                , (IncludeDetailModificationCharacteristicsBinding) bindings[7]
                , (BmCoordinatorLayout) bindings[10]
                , (AppBarLayout) bindings[11]
                , (BmVideoView) bindings[14]
                , (IncludeDetailGameEventBinding) bindings[4]
                , (IncludeAppDetailInternalDescriptionBinding) bindings[3]
                , (ImageView) bindings[21]
                , (LinearLayout) bindings[32]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[28]
                , (LinearLayout) bindings[25]
                , (LinearLayout) bindings[15]
                , (TextView) bindings[23]
                , (IncludeAppDetailRecommendBinding) bindings[2]
                , (RelativeLayout) bindings[0]
                , (IncludeAppDetailBottomBinding) bindings[8]
                , (RelativeLayout) bindings[24]
                , (IncludeDetailRecommendSimilarGamesBinding) bindings[6]
                , (IncludeDetailWelfareTaskBinding) bindings[5]
                , (CollapsingToolbarLayout) bindings[12]
                , (TextView) bindings[34]
                , (TextView) bindings[33]
                , (TextView) bindings[27]
                , (TextView) bindings[31]
                , (TextView) bindings[29]
                , (TextView) bindings[26]
                , (TextView) bindings[17]
                , (TextView) bindings[30]
                , (TextView) bindings[16]
        );
        // Records this binding as the container of each include, so a rebind requested by an
        // include is carried out through this binding.
        setContainedBinding(this.includeModificationCharacteristics);
        setContainedBinding(this.includeGameEvent);
        setContainedBinding(this.includeInternalDescription);
        this.linearDetailContainer.setTag(null);
        setContainedBinding(this.includeRecommend);
        this.relativeContainer.setTag(null);
        setContainedBinding(this.includeBottom);
        setContainedBinding(this.includeRecommendSimilarGames);
        setContainedBinding(this.includeWelfareTask);
        // Tags the root with this binding so it can be looked up from the view.
        setRootTag(root);
        // Marks this binding and every include dirty, so a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void setVm(@Nullable com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM Vm) {
        // Only assigns the field that getVm returns.
        this.mVm = Vm;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the vm bit; the include bits come from onFieldChange, while each include
            // is invalidated directly below.
            mDirtyFlags = 0x100L;
        }
        includeRecommend.invalidateAll();
        includeInternalDescription.invalidateAll();
        includeGameEvent.invalidateAll();
        includeWelfareTask.invalidateAll();
        includeRecommendSimilarGames.invalidateAll();
        includeModificationCharacteristics.invalidateAll();
        includeBottom.invalidateAll();
        // Requested last, after every include has marked itself dirty, so the single pass that
        // follows runs all of them through executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked first, under the lock; the include checks that follow run outside the lock
            // and stop at the first pending one, so the result is false only when this binding and
            // all seven includes are clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeRecommend.hasPendingBindings()) {
            return true;
        }
        if (includeInternalDescription.hasPendingBindings()) {
            return true;
        }
        if (includeGameEvent.hasPendingBindings()) {
            return true;
        }
        if (includeWelfareTask.hasPendingBindings()) {
            return true;
        }
        if (includeRecommendSimilarGames.hasPendingBindings()) {
            return true;
        }
        if (includeModificationCharacteristics.hasPendingBindings()) {
            return true;
        }
        if (includeBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // vm is the only variable here; any other id returns false, which tells the caller this
        // layout does not declare it.
        if (BR.vm == variableId) {
            setVm((com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id sets bit 1 << id: 0 recommend 0x1, 1 game event 0x2, 2 similar games
        // 0x4, 3 bottom 0x8, 4 internal description 0x10, 5 welfare task 0x20, 6 modification
        // characteristics 0x40. An unknown id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeRecommend((IncludeAppDetailRecommendBinding) object, fieldId);
            case 1:
                return onChangeIncludeGameEvent((IncludeDetailGameEventBinding) object, fieldId);
            case 2:
                return onChangeIncludeRecommendSimilarGames((IncludeDetailRecommendSimilarGamesBinding) object, fieldId);
            case 3:
                return onChangeIncludeBottom((IncludeAppDetailBottomBinding) object, fieldId);
            case 4:
                return onChangeIncludeInternalDescription((IncludeAppDetailInternalDescriptionBinding) object, fieldId);
            case 5:
                return onChangeIncludeWelfareTask((IncludeDetailWelfareTaskBinding) object, fieldId);
            case 6:
                return onChangeIncludeModificationCharacteristics((IncludeDetailModificationCharacteristicsBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeIncludeRecommend(IncludeAppDetailRecommendBinding includeRecommend, int fieldId) {
        // Only a whole-object change (BR._all) marks the include dirty; a single-property change
        // returns false and leaves the flags unchanged, and the same rule holds in the handlers
        // below.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIncludeGameEvent(IncludeDetailGameEventBinding includeGameEvent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIncludeInternalDescription(IncludeAppDetailInternalDescriptionBinding includeInternalDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x10 follows local field 4, not the order in which the includes are declared
                // or invalidated.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIncludeWelfareTask(IncludeDetailWelfareTaskBinding includeWelfareTask, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIncludeRecommendSimilarGames(IncludeDetailRecommendSimilarGamesBinding includeRecommendSimilarGames, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIncludeModificationCharacteristics(IncludeDetailModificationCharacteristicsBinding includeModificationCharacteristics, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIncludeBottom(IncludeAppDetailBottomBinding includeBottom, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        // Passes the same owner to all seven includes; appDetailEdition, which is bound
        // separately, is not given it here.
        super.setLifecycleOwner(owner);
        includeRecommend.setLifecycleOwner(owner);
        includeInternalDescription.setLifecycleOwner(owner);
        includeGameEvent.setLifecycleOwner(owner);
        includeWelfareTask.setLifecycleOwner(owner);
        includeRecommendSimilarGames.setLifecycleOwner(owner);
        includeModificationCharacteristics.setLifecycleOwner(owner);
        includeBottom.setLifecycleOwner(owner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are zeroed under the lock before the includes run, so a bit that
            // onFieldChange sets during that run survives for the next hasPendingBindings check.
            mDirtyFlags = 0;
        }
        // Each include executes its own pending bindings, in the same order used by invalidateAll.
        ViewDataBinding.executeBindingsOn(includeRecommend);
        ViewDataBinding.executeBindingsOn(includeInternalDescription);
        ViewDataBinding.executeBindingsOn(includeGameEvent);
        ViewDataBinding.executeBindingsOn(includeWelfareTask);
        ViewDataBinding.executeBindingsOn(includeRecommendSimilarGames);
        ViewDataBinding.executeBindingsOn(includeModificationCharacteristics);
        ViewDataBinding.executeBindingsOn(includeBottom);
    }
}
