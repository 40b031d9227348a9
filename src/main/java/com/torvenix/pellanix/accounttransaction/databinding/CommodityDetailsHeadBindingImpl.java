/*
 * Binds the commodity details header layout to a CommodityDetailsHeadObservable and a
 * CommodityDetailsViewModel, and passes both on to the nested CommodityHeadItemBinding included at
 * the top of the layout. Setters and change callbacks record pending work as bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the object lock,
 * then pushes texts, visibilities and click listeners to the views whose inputs changed. Two
 * ObservableBoolean fields of the observable are tracked on their own, so toggling one redraws
 * only that button. Header buttons get three cached listener objects, while the more button goes
 * through mCallback1 to _internalCallbackOnClick.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable;
import com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;

import androidx.databinding.library.baseAdapters.BR;
import callback.OnClickCallback;

/**
 * Implements OnClickCallback.Listener so the more button's click comes back into this binding,
 * where the current observable and view model are read at click time.
 */
public class CommodityDetailsHeadBindingImpl extends CommodityDetailsHeadBinding implements OnClickCallback.Listener {

    /**
     * The root view at index 0 includes commodity_head_item, whose binding lands in slot 21 of the
     * 23-slot bindings array handed to the constructor.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"commodity_head_item"},
            new int[] {21},
            new int[] {R.layout.commodity_head_item});
        sViewsWithIds = new SparseIntArray();
        // transaction_banner_rv has no bound expression; it is found by id only so the base class
        // can expose it, and it sits in slot 22.
        sViewsWithIds.put(R.id.transaction_banner_rv, 22);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * These text views carry bound expressions but no ids, so they are kept here under their slot
     * number in the bindings array rather than as named views in the base class.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView16;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView17;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView3;
    // variables
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    // listeners
    public PrimaryClickListener mObservablePrimaryAndroidViewViewOnClickListener;
    /**
     * Each listener field is created on the first bind with a non-null observable, then reused;
     * later binds only repoint it at the current observable.
     */
    public SecondaryClickListener mObservableSecondaryAndroidViewViewOnClickListener;
    public TertiaryClickListener mObservableTertiaryAndroidViewViewOnClickListener;

    /**
     * Maps the inflated hierarchy into a 23-slot array (indices 0 to 22) using sIncludes and
     * sViewsWithIds, then delegates to the array constructor.
     */
    public CommodityDetailsHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public CommodityDetailsHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of locally observed objects and matches cases 0 to 3 of
        // onFieldChange; the array entries are cast in the order the base constructor takes its
        // named views.
        super(bindingComponent, root, 4
            , (com.torvenix.pellanix.accounttransaction.databinding.CommodityHeadItemBinding) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.torvenix.pellanix.forum.widget.PatternListView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // Links the included binding to this one, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.includedBinding);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the layout tags that mapBindings used to locate each view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.AppCompatTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (androidx.appcompat.widget.AppCompatTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.buttonText.setTag(null);
        this.descriptionText.setTag(null);
        this.summaryText.setTag(null);
        this.sideText.setTag(null);
        this.infoLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.statusText.setTag(null);
        this.noteText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.moreButton.setTag(null);
        this.secondSummaryText.setTag(null);
        this.titleText.setTag(null);
        this.contentText.setTag(null);
        this.extraText.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickCallback(this, 1);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit and is part of every mask executeBindings tests, so
                // it alone makes every block run. That includes the more-button and extraText
                // setup, which nothing else triggers.
                mDirtyFlags = 0x20L;
        }
        // The included layout is refreshed in full too; it keeps its own dirty flags.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work counts if either this binding or the included one has dirty bits; the lock
        // guards mDirtyFlags against a setter running at the same time.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than observable and viewModel makes this return false; a value of
        // the wrong type throws ClassCastException at the cast.
        if (BR.observable == variableId) {
            setObservable((com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObservable(@Nullable com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable Observable) {
        // Registers on the new observable as local field 0, so its change notifications reach
        // onFieldChange case 0; updateRegistration drops the listener on a previous, different
        // object.
        updateRegistration(0, Observable);
        this.mObservable = Observable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.observable);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel ViewModel) {
        // The view model is not registered for changes. Only a new setViewModel call marks it
        // dirty (bit 0x10), and executeBindings uses that bit just to hand it to the included
        // binding.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner so both observe under one lifecycle.
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 observable, 1 included binding,
        // 2 and 3 the primary and secondary button ObservableBooleans. Any other id returns false
        // and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeObservable((com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable) object, fieldId);
            case 1 :
                return onChangeIncludedBinding((com.torvenix.pellanix.accounttransaction.databinding.CommodityHeadItemBinding) object, fieldId);
            case 2 :
                return onChangeFirstBoolean((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeSecondBoolean((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeObservable(com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable Observable, int fieldId) {
        // Only a whole-object change (BR._all) marks the header dirty; a notification for a single
        // property id returns false and leaves the views untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIncludedBinding(com.torvenix.pellanix.accounttransaction.databinding.CommodityHeadItemBinding IncludedBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 is recorded here; the included binding's own views are brought up to
                    // date by executeBindingsOn at the end of each pass.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFirstBoolean(androidx.databinding.ObservableBoolean FirstBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // ObservableBoolean.set reports its change as BR._all, so each flip lands here
                    // and sets bit 0x4 (0x8 in the next method), which redraws only that button's
                    // visibility.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSecondBoolean(androidx.databinding.ObservableBoolean SecondBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock; a change arriving while views are being
        // updated sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once so the whole pass works on one consistent pair even if a
        // setter runs meanwhile.
        CommodityDetailsHeadObservable observable = mObservable;
        CommodityDetailsViewModel viewModel = mViewModel;
        boolean remarkEmpty;
        boolean secondaryButtonGone;
        String soldText;
        String observableSummary;
        Spanned observableContent;
        String observableHeadline;
        Spanned observableSideText;
        String observableExtraText;
        String observableSubtitle;
        String observableLinkText;
        int observableSideTextVisibility;
        String observableRemark;
        String observableNote;
        String observableTitle;
        SecondaryClickListener secondaryClickListener;
        boolean headlineEmpty;
        String observableTagText;
        Spanned observableButtonText;
        int observableContentVisibility;
        boolean primaryButtonGone;
        TertiaryClickListener tertiaryClickListener;
        PrimaryClickListener primaryClickListener;
        String observableTopText;
        int observableTagVisibility;
        int observableInfoLayoutVisibility;
        Spanned observableDescription;

        // 0x2d is 0x20, 0x8, 0x4 and 0x1 combined. Example: a flip of the first ObservableBoolean
        // sets only 0x4, so this block runs, the 0x21 part is skipped, and only primaryButtonGone
        // is re-read.
        if ((dirtyFlags & 0x2dL) != 0) {
            // 0x21 (full refresh or new observable) reloads every text, visibility and listener;
            // otherwise these locals get defaults that are never applied, because the matching
            // view block below is also gated on 0x21.
            long observableDirty = dirtyFlags & 0x21L;
            if (observableDirty != 0) {
                boolean observableSold;
                if (observable != null) {
                    observableInfoLayoutVisibility = observable.getInfoLayoutVisibility();
                    observableTitle = observable.getTitle();
                    observableSummary = observable.getSummary();
                    // The cached listener is reused and pointed at the current observable;
                    // setValue gives back null only for a null observable, which cannot happen in
                    // this branch.
                    PrimaryClickListener primaryListener = mObservablePrimaryAndroidViewViewOnClickListener;
                    if (primaryListener == null) {
                        primaryListener = new PrimaryClickListener();
                        mObservablePrimaryAndroidViewViewOnClickListener = primaryListener;
                    }
                    primaryClickListener = primaryListener.setValue(observable);
                    observableTagText = observable.getTagText();
                    observableContent = observable.getContent();
                    SecondaryClickListener secondaryListener = mObservableSecondaryAndroidViewViewOnClickListener;
                    if (secondaryListener == null) {
                        secondaryListener = new SecondaryClickListener();
                        mObservableSecondaryAndroidViewViewOnClickListener = secondaryListener;
                    }
                    secondaryClickListener = secondaryListener.setValue(observable);
                    TertiaryClickListener tertiaryListener = mObservableTertiaryAndroidViewViewOnClickListener;
                    if (tertiaryListener == null) {
                        tertiaryListener = new TertiaryClickListener();
                        mObservableTertiaryAndroidViewViewOnClickListener = tertiaryListener;
                    }
                    tertiaryClickListener = tertiaryListener.setValue(observable);
                    observableButtonText = observable.getButtonText();
                    observableHeadline = observable.getHeadline();
                    observableSold = observable.isSold();
                    observableTopText = observable.getTopText();
                    observableSideText = observable.getSideText();
                    observableTagVisibility = observable.getTagVisibility();
                    observableDescription = observable.getDescription();
                    observableContentVisibility = observable.getContentVisibility();
                    observableExtraText = observable.getExtraText();
                    observableSubtitle = observable.getSubtitle();
                    observableLinkText = observable.getLinkText();
                    observableSideTextVisibility = observable.getSideTextVisibility();
                    observableRemark = observable.getRemark();
                    observableNote = observable.getNote();
                } else {
                    // With no observable, every text becomes null, each visibility 0
                    // (View.VISIBLE), listeners null and sold false, so views are cleared rather
                    // than left showing old values.
                    observableInfoLayoutVisibility = 0;
                    observableTitle = null;
                    secondaryClickListener = null;
                    tertiaryClickListener = null;
                    primaryClickListener = null;
                    observableSummary = null;
                    observableTagText = null;
                    observableContent = null;
                    observableButtonText = null;
                    observableHeadline = null;
                    observableSold = false;
                    observableTopText = null;
                    observableSideText = null;
                    observableTagVisibility = 0;
                    observableDescription = null;
                    observableContentVisibility = 0;
                    observableExtraText = null;
                    observableSubtitle = null;
                    observableLinkText = null;
                    observableSideTextVisibility = 0;
                    observableRemark = null;
                    observableNote = null;
                }
                if (observableDirty != 0) {
                    if (observableSold) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // TextUtils.isEmpty treats null and "" alike; the results drive setGone on
                // titleText and mboundView3.
                headlineEmpty = TextUtils.isEmpty(observableHeadline);
                // The status text is a resource string chosen by isSold: true gives
                // R.string.has_sold; false, including the no-observable case, gives
                // R.string.information_audited.
                soldText = statusText.getResources().getString(observableSold ? R.string.has_sold : R.string.information_audited);
                remarkEmpty = TextUtils.isEmpty(observableRemark);
            } else {
                observableInfoLayoutVisibility = 0;
                observableTitle = null;
                soldText = null;
                remarkEmpty = false;
                secondaryClickListener = null;
                tertiaryClickListener = null;
                primaryClickListener = null;
                headlineEmpty = false;
                observableSummary = null;
                observableTagText = null;
                observableContent = null;
                observableButtonText = null;
                observableHeadline = null;
                observableTopText = null;
                observableSideText = null;
                observableTagVisibility = 0;
                observableDescription = null;
                observableContentVisibility = 0;
                observableExtraText = null;
                observableSubtitle = null;
                observableLinkText = null;
                observableSideTextVisibility = 0;
                observableRemark = null;
                observableNote = null;
            }
            // 0x25 means full refresh, new observable or a flip of the first ObservableBoolean.
            // The ObservableBoolean is fetched again and registered as slot 2 each time, so a
            // replaced instance stops driving rebinds. A missing one counts as false.
            if ((dirtyFlags & 0x25L) != 0) {
                ObservableBoolean firstBoolean;
                if (observable != null) {
                    firstBoolean = observable.getPrimaryButtonGone();
                } else {
                    firstBoolean = null;
                }
                updateRegistration(2, firstBoolean);
                if (firstBoolean != null) {
                    primaryButtonGone = firstBoolean.get();
                } else {
                    primaryButtonGone = false;
                }
            } else {
                primaryButtonGone = false;
            }
            // Same as the block above for the secondary button: mask 0x29 uses bit 0x8, and the
            // value is registered as slot 3.
            if ((dirtyFlags & 0x29L) != 0) {
                ObservableBoolean secondBoolean;
                if (observable != null) {
                    secondBoolean = observable.getSecondaryButtonGone();
                } else {
                    secondBoolean = null;
                }
                updateRegistration(3, secondBoolean);
                if (secondBoolean != null) {
                    secondaryButtonGone = secondBoolean.get();
                } else {
                    secondaryButtonGone = false;
                }
            } else {
                secondaryButtonGone = false;
            }
        } else {
            observableRemark = null;
            observableLinkText = null;
            observableTitle = null;
            observableDescription = null;
            observableTagText = null;
            observableSideText = null;
            remarkEmpty = false;
            observableTopText = null;
            observableSummary = null;
            observableButtonText = null;
            primaryClickListener = null;
            observableTagVisibility = 0;
            secondaryButtonGone = false;
            primaryButtonGone = false;
            observableContentVisibility = 0;
            headlineEmpty = false;
            tertiaryClickListener = null;
            secondaryClickListener = null;
            soldText = null;
            observableInfoLayoutVisibility = 0;
            observableSideTextVisibility = 0;
            observableContent = null;
            observableHeadline = null;
            observableExtraText = null;
            observableSubtitle = null;
            observableNote = null;
        }
        // 0x30 means a full refresh or a new view model.
        long viewModelDirty = dirtyFlags & 0x30L;

        // The observable's values are applied; summary is written to both summaryText and
        // secondSummaryText, and the included binding receives the same observable.
        if ((dirtyFlags & 0x21L) != 0) {
            this.includedBinding.setObservable(observable);
            TextViewBindingAdapter.setText(this.mboundView1, observableTopText);
            TextViewBindingAdapter.setText(this.mboundView16, observableTitle);
            TextViewBindingAdapter.setText(this.mboundView17, observableTagText);
            this.mboundView17.setVisibility(observableTagVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, observableLinkText);
            // Clicks on mboundView2 reach onLinkClick through PrimaryClickListener.
            DataBindAdapterKt.bindClick(this.mboundView2, primaryClickListener, null);
            TextViewBindingAdapter.setText(this.mboundView3, observableRemark);
            DataBindAdapterKt.setGone(this.mboundView3, remarkEmpty);
            TextViewBindingAdapter.setText(this.buttonText, observableButtonText);
            TextViewBindingAdapter.setText(this.descriptionText, observableDescription);
            TextViewBindingAdapter.setText(this.summaryText, observableSummary);
            TextViewBindingAdapter.setText(this.sideText, observableSideText);
            this.sideText.setVisibility(observableSideTextVisibility);
            this.infoLayout.setVisibility(observableInfoLayoutVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, observableSubtitle);
            TextViewBindingAdapter.setText(this.statusText, soldText);
            TextViewBindingAdapter.setText(this.noteText, observableNote);
            // Names are offset by one: primaryButton uses SecondaryClickListener (onPrimaryClick),
            // and secondaryButton uses TertiaryClickListener (onSecondaryClick).
            DataBindAdapterKt.bindClick(this.primaryButton, secondaryClickListener, null);
            DataBindAdapterKt.bindClick(this.secondaryButton, tertiaryClickListener, null);
            TextViewBindingAdapter.setText(this.secondSummaryText, observableSummary);
            TextViewBindingAdapter.setText(this.titleText, observableHeadline);
            DataBindAdapterKt.setGone(this.titleText, headlineEmpty);
            TextViewBindingAdapter.setText(this.contentText, observableContent);
            this.contentText.setVisibility(observableContentVisibility);
            TextViewBindingAdapter.setText(this.extraText, observableExtraText);
        }
        if (viewModelDirty != 0) {
            this.includedBinding.setViewModel(viewModel);
        }
        // Each button's visibility is applied in its own block, so flipping one ObservableBoolean
        // touches only that button.
        if ((dirtyFlags & 0x25L) != 0) {
            DataBindAdapterKt.setGone(this.primaryButton, primaryButtonGone);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            DataBindAdapterKt.setGone(this.secondaryButton, secondaryButtonGone);
        }
        // These depend on no variable, so they are set only on a full refresh: the more button
        // gets mCallback1 with 1000L, and extraText gets style argument 16.
        if ((dirtyFlags & 0x20L) != 0) {
            DataBindAdapterKt.bindClick(this.moreButton, this.mCallback1, 1000L);
            DataBindAdapterKt.applyTextStyle(this.extraText, 16);
        }
        // Runs the included binding's pending work in the same pass, after the observable and view
        // model were handed to it above.
        executeBindingsOn(this.includedBinding);
    }
    // Listener Stub Implementations
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable value;
        /**
         * Points the listener at the observable and returns itself, or returns null when the
         * observable is null.
         */
        public PrimaryClickListener setValue(com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Dispatches to the observable stored by the last setValue.
            this.value.onLinkClick(arg0);
        }
    }
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable value;
        public SecondaryClickListener setValue(com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onPrimaryClick on the observable stored by the last setValue.
            this.value.onPrimaryClick(arg0);
        }
    }
    public static class TertiaryClickListener implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable value;
        public TertiaryClickListener setValue(com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onSecondaryClick on the observable stored by the last setValue.
            this.value.onSecondaryClick(arg0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The variables are read at click time, so the latest observable and view model are used
        // even if no rebind has run since they were set.
        com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel viewModel = mViewModel;
        com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable observable = mObservable;
        // observable != null && viewModel != null
        boolean observableViewModelNull = false;
        // viewModel != null
        boolean viewModelNull = false;



        viewModelNull = (viewModel) != (null);
        // Despite their names, both flags are true when the values are present; with either one
        // missing, the click does nothing.
        observableViewModelNull = (observable != null) && (viewModelNull);
        if (observableViewModelNull) {



            // Passes the clicked view and the view model's current commodity data to onMoreClick.
            observable.onMoreClick(callbackArg_0, viewModel.getCommodityData());
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
