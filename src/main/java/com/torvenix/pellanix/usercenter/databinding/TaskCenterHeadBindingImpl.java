/*
 * Binds the task center header layout to two variables: a ClickHandler that receives clicks from
 * eight views, and an EarnBeansCenterObservable whose properties drive text and visibility.
 * Setters and observable property changes only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, reads just the properties whose bits are
 * set, and pushes the results into the views. Two inverse listeners carry edits in firstInputView
 * and secondInputView back into the observable, so those two fields are bound both ways. Every
 * read or write of mDirtyFlags, except its field initializer, is done while synchronized on this,
 * and the variables are copied to locals before use.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.library.baseAdapters.BR;

import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.basecommons.viewmodel.ClickHandler;
import com.torvenix.pellanix.download.utils.CommonUtils;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable;

public class TaskCenterHeadBindingImpl extends TaskCenterHeadBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps layout ids of views that have an id but no bound expression to their slot in the
        // bindings array; slots 0 to 14 belong to the views with bound expressions, giving 41
        // slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relative_exchange, 15);
        sViewsWithIds.put(R.id.view_line, 16);
        sViewsWithIds.put(R.id.iv_anniversary_festival, 17);
        sViewsWithIds.put(R.id.linear_spring_festival_countdown, 18);
        sViewsWithIds.put(R.id.tv_activity_title, 19);
        sViewsWithIds.put(R.id.tv_count_down_day, 20);
        sViewsWithIds.put(R.id.tv_count_down_time, 21);
        sViewsWithIds.put(R.id.linear_sign, 22);
        sViewsWithIds.put(R.id.view_bg, 23);
        sViewsWithIds.put(R.id.tv_daily_sign, 24);
        sViewsWithIds.put(R.id.tv_week_double, 25);
        sViewsWithIds.put(R.id.linear_reward, 26);
        sViewsWithIds.put(R.id.tv_pointNum_four, 27);
        sViewsWithIds.put(R.id.tv_pointNum_five, 28);
        sViewsWithIds.put(R.id.tv_pointNum_six, 29);
        sViewsWithIds.put(R.id.tv_pointNum_severn, 30);
        sViewsWithIds.put(R.id.linear_double, 31);
        sViewsWithIds.put(R.id.linear_tv_date, 32);
        sViewsWithIds.put(R.id.tv_date_one, 33);
        sViewsWithIds.put(R.id.tv_date_two, 34);
        sViewsWithIds.put(R.id.tv_date_three, 35);
        sViewsWithIds.put(R.id.tv_date_four, 36);
        sViewsWithIds.put(R.id.tv_date_five, 37);
        sViewsWithIds.put(R.id.tv_date_six, 38);
        sViewsWithIds.put(R.id.tv_date_severn, 39);
        sViewsWithIds.put(R.id.iv_spring_activity, 40);
    }

    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    /**
     * Slot 13 of the bindings array; shows observable.getStatusText().
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView statusText;
    /**
     * Slot 14; shows the second input text with each '+' replaced by 'x'.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView countdownText;
    // variables
    public OnClickListenerImpl clickListener;
    // listeners
    public InverseBindingListener firstTextListener = new InverseBindingListener() {
        // Runs when firstInputView's text changes, through the watcher installed in
        // executeBindings; the edited text reaches the observable only when one is set, otherwise
        // the edit is dropped.
        @Override
        public void onChange() {
            // Writes the edited text of firstInputView back to observable.setFirstInputText
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstInputView);
            // localize variables for thread safety
            // observable != null
            boolean observableJavaLangObjectNull = false;
            // observable
            com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable observable = mObservable;
            // observable.setFirstInputText((java.lang.String) callbackArg_0)
            boolean observableCallbackArg0 = false;
            // observable.setFirstInputText(callbackArg_0)
            java.lang.String observableCallbackArg0CallbackArg0 = null;

            observableJavaLangObjectNull = (observable) != (null);
            if (observableJavaLangObjectNull) {


                observableCallbackArg0 = true;
            }
            if (observableCallbackArg0) {
                observableCallbackArg0CallbackArg0 = callbackArg_0;
                observable.setFirstInputText(observableCallbackArg0CallbackArg0);
            }
        }
    };
    public InverseBindingListener secondTextListener = new InverseBindingListener() {
        // Same as firstTextListener, but for secondInputView and setSecondInputText; a null
        // observable drops the edit.
        @Override
        public void onChange() {
            // Writes the edited text of secondInputView back to observable.setSecondInputText
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondInputView);
            // localize variables for thread safety
            // observable != null
            boolean observableJavaLangObjectNull = false;
            // observable
            com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable observable = mObservable;
            // observable.setSecondInputText((java.lang.String) callbackArg_0)
            boolean observableCallbackArg0 = false;
            // observable.setSecondInputText(callbackArg_0)
            java.lang.String observableCallbackArg0CallbackArg0 = null;

            observableJavaLangObjectNull = (observable) != (null);
            if (observableJavaLangObjectNull) {


                observableCallbackArg0 = true;
            }
            if (observableCallbackArg0) {
                observableCallbackArg0CallbackArg0 = callbackArg_0;
                observable.setSecondInputText(observableCallbackArg0CallbackArg0);
            }
        }
    };

    /**
     * mapBindings walks root and fills a 41-slot array, using sViewsWithIds for the id-only views,
     * before delegating to the array constructor.
     */
    public TaskCenterHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    public TaskCenterHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the observable, registered at index 0
        // in setObservable, is watched. Each cast must match the view type at that slot of the
        // layout, or a ClassCastException is thrown.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[31]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[26]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[32]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[16]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, so the tags
        // are free for other uses.
        this.ivToggleIcon.setTag(null);
        this.layoutHeader.setTag(null);
        this.layoutAction.setTag(null);
        // These three views are declared in this class: the root at slot 0 and the two texts at
        // slots 13 and 14.
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (androidx.appcompat.widget.AppCompatTextView) bindings[13];
        this.statusText.setTag(null);
        this.countdownText = (androidx.appcompat.widget.AppCompatTextView) bindings[14];
        this.countdownText.setTag(null);
        this.relativeEntry.setTag(null);
        this.tvRichText.setTag(null);
        this.tvFirstAction.setTag(null);
        this.tvSpannedLabel.setTag(null);
        this.tvLink.setTag(null);
        this.tvSecondAction.setTag(null);
        this.firstInputView.setTag(null);
        this.secondInputView.setTag(null);
        this.tvThirdAction.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view can find it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all views and installs the
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces instead of ORing: bit 0x400 alone is enough because every mask tested
                // in executeBindings includes it, e.g. 0x421 & 0x400 is non-zero.
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings instead of running it now, so several changes made before the
        // next pass share one update.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a change that arrived after the
            // last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id and reports whether the id belongs to this layout. A value of the wrong
     * type for a known id throws ClassCastException, and null is passed to the setter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.torvenix.pellanix.basecommons.viewmodel.ClickHandler) variable);
        }
        else if (BR.observable == variableId) {
            setObservable((com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable) variable);
        }
        else {
            // Unknown ids leave all state unchanged and return false.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the click handler and marks bit 0x2. Unlike setObservable it registers no listener,
     * so the click listeners are refreshed only by a new call to this setter or a full
     * invalidation.
     */
    @Override
    public void setViewModel(@Nullable com.torvenix.pellanix.basecommons.viewmodel.ClickHandler ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setObservable(@Nullable com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable Observable) {
        // Registering at local field 0 detaches the listener from the previous observable and
        // attaches one to the new one, so its property changes arrive in onFieldChange; passing
        // null only detaches.
        updateRegistration(0, Observable);
        this.mObservable = Observable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.observable);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so any other index returns false and asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeObservable((com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property change on the observable to its dirty bit and returns true so a rebind is
     * scheduled. BR._all sets 0x1, which every observable mask in executeBindings contains, so all
     * observable-driven views refresh. A property id not listed returns false and changes nothing.
     */
    private boolean onChangeObservable(com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.spannedLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.secondInputText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.secondInputHidden) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.actionShown) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.firstInputText) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.richText) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.linkText) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.statusText) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }


    /**
     * Each view is updated only if its mask meets a set bit; each mask is a property bit OR 0x1
     * (observable replaced) OR 0x400 (invalidate all), e.g. 0x601 for statusText.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving while the views are updated sets
        // a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        ClickHandler viewModel = mViewModel;
        // observable
        EarnBeansCenterObservable observable = mObservable;
        // observable != null
        boolean observableJavaLangObjectNull = false;
        // observable.getSecondInputText()
        String observableSecondInputText = null;
        // observable.getSecondInputText() with '+' replaced by 'x'
        String observableSecondInputTextReplaced = null;
        // viewModel != null ? click listener bound to viewModel : null
        OnClickListenerImpl viewModelOnClickListener = null;
        // observable.getRichText() formatted as Spanned
        Spanned observableRichTextSpanned = null;
        // !observable.isActionShown()
        boolean observableActionShownInverse = false;
        // observable.getFirstInputText()
        String observableFirstInputText = null;
        // !observable.isSecondInputHidden()
        boolean observableSecondInputHiddenInverse = false;
        // observable.isActionShown()
        boolean observableActionShown = false;
        // observable.getSpannedLabel()
        Spanned observableSpannedLabel = null;
        // observable.getLinkText()
        String observableLinkText = null;
        // observable.getStatusText()
        String observableStatusText = null;

        // 0x402 is the viewModel bit or invalidate all. One OnClickListenerImpl is created on
        // first use and reused, with only its handler swapped. With a null viewModel the local
        // stays null and the views below get a null listener.
        if ((dirtyFlags & 0x402L) != 0 && viewModel != null) {
            OnClickListenerImpl listener = clickListener;
            if (listener == null) {
                listener = new OnClickListenerImpl();
                clickListener = listener;
            }
            viewModelOnClickListener = listener.setValue(viewModel);
        }

        // 0x7fd is every bit except 0x2, so a change of only the click handler skips all
        // observable reads.
        if ((dirtyFlags & 0x7fdL) != 0) {


            // With no observable, actionShown reads false, so ivToggleIcon is shown and
            // layoutAction hidden.
            if ((dirtyFlags & 0x421L) != 0) {

                    // read observable != null
                    observableJavaLangObjectNull = (observable) != (null);

                    // read observable != null ? observable.isActionShown() : false
                    observableActionShown = observableJavaLangObjectNull ? observable.isActionShown() : false;
                    // read !observable.isActionShown()
                    observableActionShownInverse = !observableActionShown;
            }
            if ((dirtyFlags & 0x481L) != 0) {

                    // read observable != null
                    observableJavaLangObjectNull = (observable) != (null);

                    // read observable != null ? observable.getRichText() : null
                    String observableRichText = ((observableJavaLangObjectNull) ? (observable.getRichText()) : (null));
                    // Converted from HTML even when the observable is null, in which case
                    // htmlToSpanned receives null.
                    observableRichTextSpanned = CommonUtils.INSTANCE.htmlToSpanned(observableRichText);
            }
            if ((dirtyFlags & 0x409L) != 0) {

                    // read observable != null
                    observableJavaLangObjectNull = (observable) != (null);

                    // read observable != null ? observable.getSecondInputText() : null
                    observableSecondInputText = ((observableJavaLangObjectNull) ? (observable.getSecondInputText()) : (null));
                    // Only countdownText gets the replaced form, e.g. "2+3" becomes "2x3";
                    // secondInputView keeps the raw text. A null text stays null.
                    observableSecondInputTextReplaced = observableSecondInputText != null ? observableSecondInputText.replace('+', 'x') : null;
            }
            if ((dirtyFlags & 0x441L) != 0) {

                    // read observable != null
                    observableJavaLangObjectNull = (observable) != (null);

                    // read observable != null ? observable.getFirstInputText() : null
                    observableFirstInputText = ((observableJavaLangObjectNull) ? (observable.getFirstInputText()) : (null));
            }
            if ((dirtyFlags & 0x405L) != 0) {

                    // read observable != null
                    observableJavaLangObjectNull = (observable) != (null);

                    // read observable != null ? observable.getSpannedLabel() : null
                    observableSpannedLabel = ((observableJavaLangObjectNull) ? (observable.getSpannedLabel()) : (null));
            }
            // Hidden true gives visible false; a null observable counts as not hidden, so the view
            // is shown.
            if ((dirtyFlags & 0x411L) != 0) {

                    // read observable != null
                    observableJavaLangObjectNull = (observable) != (null);

                    // read !(observable != null ? observable.isSecondInputHidden() : false)
                    observableSecondInputHiddenInverse = !(observableJavaLangObjectNull ? observable.isSecondInputHidden() : false);
            }
            if ((dirtyFlags & 0x501L) != 0) {

                    // read observable != null
                    observableJavaLangObjectNull = (observable) != (null);

                    // read observable != null ? observable.getLinkText() : null
                    observableLinkText = ((observableJavaLangObjectNull) ? (observable.getLinkText()) : (null));
            }
            if ((dirtyFlags & 0x601L) != 0) {

                    // read observable != null
                    observableJavaLangObjectNull = (observable) != (null);

                    // read observable != null ? observable.getStatusText() : null
                    observableStatusText = ((observableJavaLangObjectNull) ? (observable.getStatusText()) : (null));
            }
        }
        // The two views get opposite visibility from the same value.
        if ((dirtyFlags & 0x421L) != 0) {
            DataBindAdapterKt.setVisible(this.ivToggleIcon, observableActionShownInverse);
            DataBindAdapterKt.setVisible(this.layoutAction, observableActionShown);
        }
        // One listener serves all eight views, so the handler tells them apart by the view passed
        // to onClick.
        if ((dirtyFlags & 0x402L) != 0) {
            DataBindAdapterKt.setOnClick(this.layoutHeader, viewModelOnClickListener, null);
            DataBindAdapterKt.setOnClick(this.layoutAction, viewModelOnClickListener, null);
            DataBindAdapterKt.setOnClick(this.relativeEntry, viewModelOnClickListener, null);
            DataBindAdapterKt.setOnClick(this.tvRichText, viewModelOnClickListener, null);
            DataBindAdapterKt.setOnClick(this.tvFirstAction, viewModelOnClickListener, null);
            DataBindAdapterKt.setOnClick(this.tvLink, viewModelOnClickListener, null);
            DataBindAdapterKt.setOnClick(this.tvSecondAction, viewModelOnClickListener, null);
            DataBindAdapterKt.setOnClick(this.tvThirdAction, viewModelOnClickListener, null);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, observableStatusText);
        }
        // countdownText and secondInputView share bit 0x8, so both update together from the same
        // read.
        if ((dirtyFlags & 0x409L) != 0) {
            TextViewBindingAdapter.setText(this.countdownText, observableSecondInputTextReplaced);
            TextViewBindingAdapter.setText(this.secondInputView, observableSecondInputText);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            TextViewBindingAdapter.setText(this.tvRichText, observableRichTextSpanned);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            TextViewBindingAdapter.setText(this.tvSpannedLabel, observableSpannedLabel);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            TextViewBindingAdapter.setText(this.tvLink, observableLinkText);
        }
        // TextViewBindingAdapter.setText leaves a view alone when its text is already equal, so
        // text the inverse listener wrote back does not set it again.
        if ((dirtyFlags & 0x441L) != 0) {
            TextViewBindingAdapter.setText(this.firstInputView, observableFirstInputText);
        }
        // The watchers depend on no variable, so they are installed only on a full invalidation,
        // such as the one from the constructor.
        if ((dirtyFlags & 0x400L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.firstInputView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)firstTextListener);
            TextViewBindingAdapter.setTextWatcher(this.secondInputView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)secondTextListener);
        }
        // Uses the inverted hidden flag computed above.
        if ((dirtyFlags & 0x411L) != 0) {
            DataBindAdapterKt.setVisible(this.secondInputView, observableSecondInputHiddenInverse);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: observable
        0x2L: viewModel
        0x4L: observable.spannedLabel
        0x8L: observable.secondInputText
        0x10L: observable.secondInputHidden
        0x20L: observable.actionShown
        0x40L: observable.firstInputText
        0x80L: observable.richText
        0x100L: observable.linkText
        0x200L: observable.statusText
        0x400L: invalidate all
    flag mapping end*/

    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * Handler that receives every click; swapped by setValue.
         */
        public ClickHandler value;

        public OnClickListenerImpl setValue(ClickHandler value) {
            this.value = value;
            // Returns null for a null handler, so the views receive no listener instead of one
            // with nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked view through, so one handler can serve every bound view.
            value.onClick(view);
        }
    }
}
