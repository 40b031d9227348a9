/*
 * Connects the transaction-details layout to a TransactionDetailViewModel. The view model's detail
 * observable supplies the texts, visibilities, colours and backgrounds of the detail views, and
 * two string fields on that observable drive the open-time and detail-field texts. Change
 * callbacks and setViewModel set bits in one shared dirtyFlags mask. executeBindings later
 * snapshots and clears that mask and updates only the groups of views whose bits are set. Three
 * contained head bindings also receive invalidation, pending-state checks, the lifecycle owner,
 * the view model and execution from this binding. The constructor ends with invalidateAll so that
 * the first pass writes every bound view.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.torvenix.accounttransaction.bean.TransactionDetailsBean;
import com.torvenix.accounttransaction.ui.databinding.TransactionDetailObservable;
import com.torvenix.accounttransaction.viewModel.TransactionDetailViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity;
import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;

import androidx.databinding.library.baseAdapters.BR;

import java.util.List;

public class ActivityAccountTransactionDetailsBindingImpl extends ActivityAccountTransactionDetailsBinding {

    /**
     * Include table for the 35-slot binding array: the view in slot 2 hosts three included
     * layouts, whose bindings are stored in slots 24, 25 and 26.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(35);   // 绑定的View的数目
        INCLUDES.setIncludes(2, new String[]{"transaction_closed_head", "successful_sale_head", "purchase_success_head"},
                new int[]{24, 25, 26},
                new int[]{R.layout.transaction_closed_head, R.layout.successful_sale_head,
                        R.layout.purchase_success_head});
        // Views that have an id but no binding expression get fixed slots 27 to 34, so the
        // constructor can pass them to the superclass from the same array as the bound views.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.actionBar, 27);
        VIEWS_WITH_IDS.put(R.id.view_line, 28);
        VIEWS_WITH_IDS.put(R.id.shop_status, 29);
        VIEWS_WITH_IDS.put(R.id.linear_game_introduction, 30);
        VIEWS_WITH_IDS.put(R.id.transaction_banner_rv, 31);
        VIEWS_WITH_IDS.put(R.id.tv_cancel_transaction, 32);
        VIEWS_WITH_IDS.put(R.id.tv_edit_selling_price, 33);
        VIEWS_WITH_IDS.put(R.id.tv_customer_service, 34);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final AppCompatTextView uTextView;
    @NonNull
    public final AppCompatTextView vTextView;
    @NonNull
    public final AppCompatTextView wTextView;
    @NonNull
    public final LinearLayoutCompat linearLayout;
    @NonNull
    public final AppCompatTextView yTextView;
    @NonNull
    public final AppCompatTextView zTextView;
    /**
     * Bits 0x1 to 0x20 match local slots 0 to 5 in onFieldChange, 0x40 marks a new view model and
     * 0x80 a full invalidation. It starts at -1 (every bit) until the constructor's invalidateAll
     * sets it to 0x80. Every mask tested in executeBindings contains 0x80.
     */
    public long dirtyFlags = -1L;

    /**
     * Entry point used at inflation. mapBindings walks the root view and fills a 35-slot array
     * using the include and id tables. The other constructor then takes views out of that array by
     * index.
     */
    public ActivityAccountTransactionDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35,
                INCLUDES, VIEWS_WITH_IDS));
    }

    public ActivityAccountTransactionDetailsBindingImpl(DataBindingComponent bindingComponent,
                                                         View root, Object[] bindings) {
        // The 6 is the number of local observable slots, matching cases 0 to 5 in onFieldChange.
        // The remaining arguments are slot views cast to the types the superclass expects.
        super(bindingComponent, root, 6, (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[27], (androidx.appcompat.widget.AppCompatButton) bindings[21], (androidx.appcompat.widget.AppCompatTextView) bindings[5], (com.torvenix.pellanix.basecommons.view.BmRoundCardImageView) bindings[3], (androidx.appcompat.widget.LinearLayoutCompat) bindings[20], (androidx.appcompat.widget.LinearLayoutCompat) bindings[30], (androidx.appcompat.widget.LinearLayoutCompat) bindings[22], (androidx.appcompat.widget.AppCompatTextView) bindings[13], (com.torvenix.pellanix.accounttransaction.databinding.PurchaseSuccessHeadBinding) bindings[26], (androidx.core.widget.NestedScrollView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[14], (androidx.appcompat.widget.AppCompatTextView) bindings[29], (com.torvenix.pellanix.accounttransaction.databinding.SuccessfulSaleHeadBinding) bindings[25], (androidx.recyclerview.widget.RecyclerView) bindings[31], (com.torvenix.pellanix.accounttransaction.databinding.TransactionClosedHeadBinding) bindings[24], (androidx.appcompat.widget.AppCompatTextView) bindings[16], (androidx.appcompat.widget.AppCompatTextView) bindings[17], (androidx.appcompat.widget.AppCompatTextView) bindings[32], (androidx.appcompat.widget.AppCompatTextView) bindings[34], (androidx.appcompat.widget.AppCompatTextView) bindings[11], (androidx.appcompat.widget.AppCompatTextView) bindings[33], (androidx.appcompat.widget.AppCompatTextView) bindings[6], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[7], (androidx.appcompat.widget.AppCompatTextView) bindings[23], (androidx.appcompat.widget.AppCompatTextView) bindings[15], (android.widget.TextView) bindings[12], (android.view.View) bindings[28]);
        // Tags on bound views are only needed to find them during mapBindings, so they are reset
        // to null once the views are held in fields.
        btnDetailBuy.setTag(null);
        ivDetail.setTag(null);
        linGameDes.setTag(null);
        linTransactionNo.setTag(null);
        linearCloudRental.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        uTextView = (AppCompatTextView) bindings[10];
        uTextView.setTag(null);
        vTextView = (AppCompatTextView) bindings[18];
        vTextView.setTag(null);
        wTextView = (AppCompatTextView) bindings[19];
        wTextView.setTag(null);
        linearLayout = (LinearLayoutCompat) bindings[2];
        linearLayout.setTag(null);
        yTextView = (AppCompatTextView) bindings[8];
        yTextView.setTag(null);
        zTextView = (AppCompatTextView) bindings[9];
        zTextView.setTag(null);
        tvDetailGameName.setTag(null);
        // Links each included binding to this one as its containing binding, so that rebinds
        // requested by a child are routed through this parent.
        setContainedBinding(transactionClosedHead);
        tvDetailGameVolume.setTag(null);
        tvDiscountPrice.setTag(null);
        setContainedBinding(clTransactionClosedHead);
        setContainedBinding(modelDetailPrice);
        tvDetailMaxRentTime.setTag(null);
        tvDetailOpenTime.setTag(null);
        tvDetailPaymentOptions.setTag(null);
        tvDetailPrice.setTag(null);
        tvDetailPriceTime.setTag(null);
        tvOldPrice.setTag(null);
        tvDetailField.setTag(null);
        tvDetailRemark.setTag(null);
        tvDetailNote.setTag(null);
        // Attaches this binding to the root view so that binding lookups on that view return it.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so no view keeps the content it had
        // at layout time.
        invalidateAll();
    }

    /**
     * Assigns 0x80 rather than OR-ing it in, since a full invalidation already covers every
     * narrower bit. Contained bindings are invalidated too, so they also rebind completely.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        modelDetailPrice.invalidateAll();
        clTransactionClosedHead.invalidateAll();
        transactionClosedHead.invalidateAll();
        requestRebind();
    }

    /**
     * True when this mask has any bit set or any of the three contained bindings has pending work.
     * The checks run in that order and stop at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (modelDetailPrice.hasPendingBindings()) {
            return true;
        }
        if (clTransactionClosedHead.hasPendingBindings()) {
            return true;
        }
        if (transactionClosedHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false, which tells the caller the
     * variable does not exist in this layout. An object of the wrong type for that id fails the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TransactionDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model, sets bit 0x40 and schedules a rebind. The next executeBindings re-reads
     * the detail observable from this model and pushes the model into the contained bindings. A
     * null model leaves every derived value at 0 or null.
     */
    @Override
    public void setViewModel(@Nullable TransactionDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the three contained bindings, so their observations follow this
     * screen's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        modelDetailPrice.setLifecycleOwner(lifecycleOwner);
        clTransactionClosedHead.setLifecycleOwner(lifecycleOwner);
        transactionClosedHead.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches by local slot, which is the index given to updateRegistration; each slot's
     * handler decides whether to set its dirty bit. An unknown slot returns false, meaning no
     * rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStringField0Changed((ObservableField<String>) object, fieldId);
            case 1:
                return onSuccessfulSaleHeadChanged((SuccessfulSaleHeadBinding) object, fieldId);
            case 2:
                return onTransactionDetailChanged((TransactionDetailObservable) object, fieldId);
            case 3:
                return onStringField3Changed((ObservableField<String>) object, fieldId);
            case 4:
                return onTransactionClosedHeadChanged((TransactionClosedHeadBinding) object, fieldId);
            case 5:
                return onPurchaseSuccessHeadChanged((PurchaseSuccessHeadBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 is the detail-field string. Only a whole-object change (BR._all) sets bit 0x1 and
     * returns true; a notification for a specific property id returns false and schedules nothing.
     */
    public final boolean onStringField0Changed(ObservableField<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 follows the same BR._all rule and sets bit 0x2.
     */
    public final boolean onSuccessfulSaleHeadChanged(SuccessfulSaleHeadBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is the detail observable. Its bit 0x4 is part of the bulk-view mask 0xc4 and of both
     * string-field masks, so a change also re-reads the two string fields.
     */
    public final boolean onTransactionDetailChanged(TransactionDetailObservable observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is the open-time string. Its bit 0x8 only affects the tvDetailOpenTime text.
     */
    public final boolean onStringField3Changed(ObservableField<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 follows the same BR._all rule and sets bit 0x10.
     */
    public final boolean onTransactionClosedHeadChanged(TransactionClosedHeadBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 follows the same BR._all rule and sets bit 0x20.
     */
    public final boolean onPurchaseSuccessHeadChanged(PurchaseSuccessHeadBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the mask under the lock, then works only from the copy. A change that
     * arrives during the pass therefore sets fresh bits for a later pass instead of being wiped.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once into a local, so every step of this pass uses the same view model.
        TransactionDetailViewModel model = viewModel;
        // Each local ends up as either a real value or 0 or null. A visibility of 0 equals
        // View.VISIBLE, so missing data leaves views shown but empty.
        int detailBuyVisibility = 0;
        String detailNote;
        String priceText;
        String wText;
        int gameVolumeAttribute;
        int maxRentTimeVisibility;
        int oldPriceVisibility;
        String paymentOptionsText;
        Drawable oldPriceBackground;
        String oldPriceText;
        int openTimeVisibility;
        int discountPriceVisibility;
        int transactionNoVisibility;
        String zText;
        Drawable detailBuyBackground;
        int oldPriceTextColor;
        int cloudRentalVisibility;
        int transactionClosedHeadVisibility;
        List<AppCornerMarkEntity> appCornerMarks;
        String nameSuffix;
        String masterName;
        int purchaseSuccessHeadVisibility;
        Spanned gameName;
        String yText;
        String maxRentTimeText;
        String detailFieldText;
        String uText;
        Spanned discountPriceText;
        String detailRemark;
        String vText;
        int wTextVisibility;
        String openTimeText;
        String icon;
        // dirty bits: 0x1 detail field, 0x4 detail observable, 0x8 open time field, 0x40 view model, 0x80 all
        if ((0xcdL & dirtyFlags) != 0L) {
            TransactionDetailObservable observable;
            if (model != null) {
                observable = model.getDetailObservable();
            } else {
                observable = null;
            }
            // Registers the current observable in slot 2 and drops the listener on any earlier
            // one. With null it only unregisters, so a replaced observable no longer triggers
            // rebinds.
            updateRegistration(2, observable);
            // The bulk read is needed when the observable changed (0x4), the view model changed
            // (0x40) or everything was invalidated (0x80). A change to the open-time or
            // detail-field string alone skips it.
            if ((dirtyFlags & 0xc4L) != 0L) {
                TransactionDetailsBean bean;
                if (observable != null) {
                    maxRentTimeVisibility = observable.getMaxRentTimeVisibility();
                    purchaseSuccessHeadVisibility = observable.getPurchaseSuccessHeadVisibility();
                    oldPriceVisibility = observable.getOldPriceVisibility();
                    gameName = observable.getGameName();
                    maxRentTimeText = observable.getMaxRentTimeText();
                    wTextVisibility = observable.getWTextVisibility();
                    detailRemark = observable.getDetailRemark();
                    detailNote = observable.getDetailNote();
                    discountPriceText = observable.getDiscountPriceText();
                    priceText = observable.getPriceText();
                    yText = observable.getYText();
                    uText = observable.getUText();
                    paymentOptionsText = observable.getPaymentOptionsText();
                    oldPriceBackground = observable.getOldPriceBackground();
                    oldPriceText = observable.getOldPriceText();
                    openTimeVisibility = observable.getOpenTimeVisibility();
                    vText = observable.getVText();
                    wText = observable.getWText();
                    detailBuyVisibility = observable.getDetailBuyVisibility();
                    discountPriceVisibility = observable.getDiscountPriceVisibility();
                    gameVolumeAttribute = observable.getGameVolumeAttribute();
                    transactionNoVisibility = observable.getTransactionNoVisibility();
                    zText = observable.getZText();
                    detailBuyBackground = observable.getDetailBuyBackground();
                    oldPriceTextColor = observable.getOldPriceTextColor();
                    cloudRentalVisibility = observable.getCloudRentalVisibility();
                    // The details bean supplies the icon, corner marks, name suffix and master
                    // name, separately from the observable's own getters.
                    bean = observable.getDetailsBean();
                    transactionClosedHeadVisibility = observable.getTransactionClosedHeadVisibility();
                } else {
                    maxRentTimeVisibility = 0;
                    purchaseSuccessHeadVisibility = 0;
                    oldPriceVisibility = 0;
                    gameName = null;
                    maxRentTimeText = null;
                    wTextVisibility = 0;
                    detailRemark = null;
                    detailNote = null;
                    discountPriceText = null;
                    priceText = null;
                    yText = null;
                    uText = null;
                    paymentOptionsText = null;
                    oldPriceBackground = null;
                    oldPriceText = null;
                    openTimeVisibility = 0;
                    vText = null;
                    wText = null;
                    detailBuyVisibility = 0;
                    discountPriceVisibility = 0;
                    gameVolumeAttribute = 0;
                    transactionNoVisibility = 0;
                    zText = null;
                    detailBuyBackground = null;
                    oldPriceTextColor = 0;
                    cloudRentalVisibility = 0;
                    bean = null;
                    transactionClosedHeadVisibility = 0;
                }
                // A missing bean blanks only these four values; everything read from the
                // observable is kept.
                if (bean != null) {
                    appCornerMarks = bean.getAppCornerMarks();
                    nameSuffix = bean.getNameSuffix();
                    masterName = bean.getMasterName();
                    icon = bean.getIcon();
                } else {
                    icon = null;
                    appCornerMarks = null;
                    nameSuffix = null;
                    masterName = null;
                }
            } else {
                // Reached when only a string field changed. These defaults are never applied,
                // because the view block below tests the same 0xc4 mask.
                maxRentTimeVisibility = 0;
                purchaseSuccessHeadVisibility = 0;
                oldPriceVisibility = 0;
                gameName = null;
                maxRentTimeText = null;
                wTextVisibility = 0;
                detailRemark = null;
                detailNote = null;
                discountPriceText = null;
                priceText = null;
                yText = null;
                uText = null;
                paymentOptionsText = null;
                oldPriceBackground = null;
                oldPriceText = null;
                openTimeVisibility = 0;
                vText = null;
                wText = null;
                detailBuyVisibility = 0;
                discountPriceVisibility = 0;
                gameVolumeAttribute = 0;
                transactionNoVisibility = 0;
                zText = null;
                detailBuyBackground = null;
                oldPriceTextColor = 0;
                cloudRentalVisibility = 0;
                icon = null;
                transactionClosedHeadVisibility = 0;
                appCornerMarks = null;
                nameSuffix = null;
                masterName = null;
            }
            // Bit 0x1 is combined with the observable and view-model bits, because a new
            // observable must also re-register its detail field in slot 0. Example: a mask of 0x1
            // gives 0xc5 & 0x1 = 1, so the text is re-read, while 0xc4 & 0x1 = 0 skips the bulk
            // read.
            if ((dirtyFlags & 0xc5L) != 0L) {
                ObservableField<String> field;
                if (observable != null) {
                    field = observable.getDetailField();
                } else {
                    field = null;
                }
                // Keeps slot 0 listening to whichever field the current observable holds; a null
                // field only unregisters.
                updateRegistration(0, field);
                if (field != null) {
                    detailFieldText = field.get();
                } else {
                    detailFieldText = null;
                }
            } else {
                // Never written to a view, since the setter below tests the same 0xc5 mask.
                detailFieldText = null;
            }
            // The open-time field uses the same pattern with slot 3 and bit 0x8. Example: a mask
            // of 0x8 passes 0xcd and 0xcc but fails 0xc4 and 0xc5. The pass then calls only the
            // tvDetailOpenTime setter, plus the nested executions.
            if ((dirtyFlags & 0xccL) != 0L) {
                ObservableField<String> field;
                if (observable != null) {
                    field = observable.getOpenTimeField();
                } else {
                    field = null;
                }
                updateRegistration(3, field);
                if (field != null) {
                    openTimeText = field.get();
                } else {
                    openTimeText = null;
                }
            } else {
                openTimeText = null;
            }
        } else {
            // None of these values reach a view, because every view block below needs a bit that
            // lies inside 0xcd.
            vText = null;
            icon = null;
            transactionNoVisibility = 0;
            appCornerMarks = null;
            nameSuffix = null;
            uText = null;
            cloudRentalVisibility = 0;
            detailBuyBackground = null;
            detailFieldText = null;
            openTimeText = null;
            detailNote = null;
            detailRemark = null;
            priceText = null;
            maxRentTimeText = null;
            discountPriceText = null;
            purchaseSuccessHeadVisibility = 0;
            gameName = null;
            zText = null;
            yText = null;
            wTextVisibility = 0;
            wText = null;
            gameVolumeAttribute = 0;
            discountPriceVisibility = 0;
            transactionClosedHeadVisibility = 0;
            maxRentTimeVisibility = 0;
            openTimeVisibility = 0;
            oldPriceTextColor = 0;
            oldPriceVisibility = 0;
            paymentOptionsText = null;
            oldPriceBackground = null;
            oldPriceText = null;
            masterName = null;
        }
        // Writes all observable- and bean-derived values together. With no model or observable,
        // each visibility is 0 (visible) and each text or background is null, so the views stay
        // shown but are emptied.
        if ((0xc4L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setBackground(btnDetailBuy, detailBuyBackground);
            btnDetailBuy.setVisibility(detailBuyVisibility);
            TextViewBindingAdapter.setText(ivDetail, nameSuffix);
            // The icon string and corner-mark list go together to the shared adapter, which
            // applies them to linGameDes.
            DataBindAdapterKt.loadIconWithCornerMarks(linGameDes, icon, appCornerMarks);
            linTransactionNo.setVisibility(transactionNoVisibility);
            linearCloudRental.setVisibility(cloudRentalVisibility);
            TextViewBindingAdapter.setText(uTextView, uText);
            TextViewBindingAdapter.setText(vTextView, vText);
            TextViewBindingAdapter.setText(wTextView, wText);
            wTextView.setVisibility(wTextVisibility);
            TextViewBindingAdapter.setText(yTextView, yText);
            TextViewBindingAdapter.setText(zTextView, zText);
            TextViewBindingAdapter.setText(tvDetailGameName, gameName);
            transactionClosedHead.getRoot().setVisibility(purchaseSuccessHeadVisibility);
            // Only gameVolumeAttribute is supplied; the adapter's other three arguments are passed
            // as null.
            DataBindAdapterKt.setViewAttributes(tvDetailGameVolume, null, null, gameVolumeAttribute, null);
            TextViewBindingAdapter.setText(tvDiscountPrice, discountPriceText);
            tvDiscountPrice.setVisibility(discountPriceVisibility);
            modelDetailPrice.getRoot().setVisibility(transactionClosedHeadVisibility);
            TextViewBindingAdapter.setText(tvDetailMaxRentTime, maxRentTimeText);
            tvDetailMaxRentTime.setVisibility(maxRentTimeVisibility);
            tvDetailOpenTime.setVisibility(openTimeVisibility);
            TextViewBindingAdapter.setText(tvDetailPaymentOptions, paymentOptionsText);
            TextViewBindingAdapter.setText(tvDetailPrice, priceText);
            TextViewBindingAdapter.setText(tvDetailPriceTime, masterName);
            TextViewBindingAdapter.setText(tvOldPrice, oldPriceText);
            ViewBindingAdapter.setBackground(tvOldPrice, oldPriceBackground);
            tvOldPrice.setTextColor(oldPriceTextColor);
            tvOldPrice.setVisibility(oldPriceVisibility);
            TextViewBindingAdapter.setText(tvDetailRemark, detailRemark);
            TextViewBindingAdapter.setText(tvDetailNote, detailNote);
        }
        // Contained bindings receive the view model only when it was replaced or on full
        // invalidation; observable or string-field changes do not push it again.
        if ((0xc0L & dirtyFlags) != 0L) {
            transactionClosedHead.setViewModel(model);
            clTransactionClosedHead.setViewModel(model);
            modelDetailPrice.setViewModel(model);
        }
        // Uses 0xcc instead of 0xc4, so an open-time change alone updates this text without
        // touching the other views.
        if ((0xccL & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(tvDetailOpenTime, openTimeText);
        }
        // Uses 0xc5, so a detail-field change alone updates only tvDetailField.
        if ((dirtyFlags & 0xc5L) != 0L) {
            TextViewBindingAdapter.setText(tvDetailField, detailFieldText);
        }
        // Runs on every pass, after any new view model has been pushed into the contained
        // bindings, so they bind against the current model.
        ViewDataBinding.executeBindingsOn(modelDetailPrice);
        ViewDataBinding.executeBindingsOn(clTransactionClosedHead);
        ViewDataBinding.executeBindingsOn(transactionClosedHead);
    }
}
