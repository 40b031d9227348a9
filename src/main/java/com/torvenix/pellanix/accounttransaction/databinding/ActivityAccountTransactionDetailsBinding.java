package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.accounttransaction.viewModel.TransactionDetailViewModel;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

/**
 * Binding of activity_account_transaction_details (the transaction-detail screen); its
 * ActivityAccountTransactionDetailsBindingImpl fills the views from the view model's
 * TransactionDetailObservable. The three heads are included bindings: transactionClosedHead is
 * the purchase-success head, clTransactionClosedHead the successful-sale head and
 * modelDetailPrice the closed head.
 */
public abstract class ActivityAccountTransactionDetailsBinding extends ViewDataBinding {

    @NonNull
    public final SyvimexActionBar actionBar;
    @NonNull
    public final AppCompatButton btnDetailBuy;
    @NonNull
    public final AppCompatTextView ivDetail;
    @NonNull
    public final BmRoundCardImageView linGameDes;
    @NonNull
    public final LinearLayoutCompat linTransactionNo;
    @NonNull
    public final LinearLayoutCompat linearGameIntroduction;
    @NonNull
    public final LinearLayoutCompat linearCloudRental;
    @NonNull
    public final AppCompatTextView tvDiscountPrice;
    @NonNull
    public final PurchaseSuccessHeadBinding transactionClosedHead;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final AppCompatTextView tvDetailPaymentOptions;
    @NonNull
    public final AppCompatTextView tvDetailField;
    @NonNull
    public final SuccessfulSaleHeadBinding clTransactionClosedHead;
    @NonNull
    public final RecyclerView transactionBannerRv;
    @NonNull
    public final TransactionClosedHeadBinding modelDetailPrice;
    @NonNull
    public final AppCompatTextView tvDetailOpenTime;
    @NonNull
    public final AppCompatTextView tvDetailRemark;
    @NonNull
    public final AppCompatTextView tvCancelTransaction;
    @NonNull
    public final AppCompatTextView tvCustomerService;
    @NonNull
    public final AppCompatTextView tvDetailPrice;
    @NonNull
    public final AppCompatTextView tvEditSellingPrice;
    @NonNull
    public final AppCompatTextView tvDetailGameVolume;
    @NonNull
    public final AppCompatTextView tvDetailGameName;
    @NonNull
    public final AppCompatTextView tvDetailPriceTime;
    @NonNull
    public final AppCompatTextView tvDetailNote;
    @NonNull
    public final AppCompatTextView tvDetailMaxRentTime;
    @NonNull
    public final TextView tvOldPrice;
    @NonNull
    public final View viewLine;

    @Bindable
    protected TransactionDetailViewModel viewModel;

    protected ActivityAccountTransactionDetailsBinding(Object bindingComponent, View root, int localFieldCount,
            SyvimexActionBar actionBar, AppCompatButton btnDetailBuy, AppCompatTextView ivDetail,
            BmRoundCardImageView linGameDes, LinearLayoutCompat linTransactionNo,
            LinearLayoutCompat linearGameIntroduction, LinearLayoutCompat linearCloudRental,
            AppCompatTextView tvDiscountPrice, PurchaseSuccessHeadBinding transactionClosedHead,
            NestedScrollView scrollView, AppCompatTextView tvDetailPaymentOptions, AppCompatTextView tvDetailField,
            SuccessfulSaleHeadBinding clTransactionClosedHead, RecyclerView transactionBannerRv,
            TransactionClosedHeadBinding modelDetailPrice, AppCompatTextView tvDetailOpenTime,
            AppCompatTextView tvDetailRemark, AppCompatTextView tvCancelTransaction,
            AppCompatTextView tvCustomerService, AppCompatTextView tvDetailPrice,
            AppCompatTextView tvEditSellingPrice, AppCompatTextView tvDetailGameVolume,
            AppCompatTextView tvDetailGameName, AppCompatTextView tvDetailPriceTime,
            AppCompatTextView tvDetailNote, AppCompatTextView tvDetailMaxRentTime, TextView tvOldPrice,
            View viewLine) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.btnDetailBuy = btnDetailBuy;
        this.ivDetail = ivDetail;
        this.linGameDes = linGameDes;
        this.linTransactionNo = linTransactionNo;
        this.linearGameIntroduction = linearGameIntroduction;
        this.linearCloudRental = linearCloudRental;
        this.tvDiscountPrice = tvDiscountPrice;
        this.transactionClosedHead = transactionClosedHead;
        this.scrollView = scrollView;
        this.tvDetailPaymentOptions = tvDetailPaymentOptions;
        this.tvDetailField = tvDetailField;
        this.clTransactionClosedHead = clTransactionClosedHead;
        this.transactionBannerRv = transactionBannerRv;
        this.modelDetailPrice = modelDetailPrice;
        this.tvDetailOpenTime = tvDetailOpenTime;
        this.tvDetailRemark = tvDetailRemark;
        this.tvCancelTransaction = tvCancelTransaction;
        this.tvCustomerService = tvCustomerService;
        this.tvDetailPrice = tvDetailPrice;
        this.tvEditSellingPrice = tvEditSellingPrice;
        this.tvDetailGameVolume = tvDetailGameVolume;
        this.tvDetailGameName = tvDetailGameName;
        this.tvDetailPriceTime = tvDetailPriceTime;
        this.tvDetailNote = tvDetailNote;
        this.tvDetailMaxRentTime = tvDetailMaxRentTime;
        this.tvOldPrice = tvOldPrice;
        this.viewLine = viewLine;
    }

    public abstract void setViewModel(@Nullable TransactionDetailViewModel viewModel);

    @Nullable
    public TransactionDetailViewModel getViewModel() {
        return viewModel;
    }
}
