package com.torvenix.pellanix.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.accounttransaction.R;

/**
 * Binding of activity_buy_now: the views the screen looks up by id
 and its variables (viewModel)
.
 */
public class ActivityBuyNowBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.ll_goods_info, 2);
        sViewsWithIds.put(R.id.ll_game_info, 3);
        sViewsWithIds.put(R.id.iv_game_icon, 4);
        sViewsWithIds.put(R.id.tv_game_name, 5);
        sViewsWithIds.put(R.id.tv_label, 6);
        sViewsWithIds.put(R.id.tv_desc, 7);
        sViewsWithIds.put(R.id.tv_recharge_amount, 8);
        sViewsWithIds.put(R.id.iv_goods_icon, 9);
        sViewsWithIds.put(R.id.rv_payment, 10);
        sViewsWithIds.put(R.id.switch_button, 11);
        sViewsWithIds.put(R.id.btn_bmb_buy, 12);
        sViewsWithIds.put(R.id.tv_goods_title, 13);
        sViewsWithIds.put(R.id.tv_goods_name, 14);
        sViewsWithIds.put(R.id.tv_goods_price, 15);
        sViewsWithIds.put(R.id.tv_bmb_deduction, 16);
        sViewsWithIds.put(R.id.tv_pay_price, 17);
    }

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;

    @NonNull
    public final android.widget.LinearLayout llGoodsInfo;

    @NonNull
    public final android.widget.LinearLayout llGameInfo;

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.BmRoundCardImageView ivGameIcon;

    @NonNull
    public final android.widget.TextView tvGameName;

    @NonNull
    public final android.widget.TextView tvLabel;

    @NonNull
    public final android.widget.TextView tvDesc;

    @NonNull
    public final android.widget.TextView tvRechargeAmount;

    @NonNull
    public final android.widget.ImageView ivGoodsIcon;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPayment;

    @NonNull
    public final android.widget.CompoundButton switchButton;

    @NonNull
    public final android.widget.TextView btnBmbBuy;
    /** The goods' title, game, price and the coin deduction and what is left to pay, from the view model. */
    @NonNull
    public final android.widget.TextView tvGoodsTitle;
    @NonNull
    public final android.widget.TextView tvGoodsName;
    @NonNull
    public final android.widget.TextView tvGoodsPrice;
    @NonNull
    public final android.widget.TextView tvBmbDeduction;
    @NonNull
    public final android.widget.TextView tvPayPrice;

    @Nullable
    protected com.torvenix.accounttransaction.viewModel.BuyNowViewModel mViewModel;

    public ActivityBuyNowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private ActivityBuyNowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5);
        this.actionBar = (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1];
        this.llGoodsInfo = (android.widget.LinearLayout) bindings[2];
        this.llGameInfo = (android.widget.LinearLayout) bindings[3];
        this.ivGameIcon = (com.torvenix.pellanix.basecommons.view.BmRoundCardImageView) bindings[4];
        this.tvGameName = (android.widget.TextView) bindings[5];
        this.tvLabel = (android.widget.TextView) bindings[6];
        this.tvDesc = (android.widget.TextView) bindings[7];
        this.tvRechargeAmount = (android.widget.TextView) bindings[8];
        this.ivGoodsIcon = (android.widget.ImageView) bindings[9];
        this.rvPayment = (androidx.recyclerview.widget.RecyclerView) bindings[10];
        this.switchButton = (android.widget.CompoundButton) bindings[11];
        this.btnBmbBuy = (android.widget.TextView) bindings[12];
        this.tvGoodsTitle = (android.widget.TextView) bindings[13];
        this.tvGoodsName = (android.widget.TextView) bindings[14];
        this.tvGoodsPrice = (android.widget.TextView) bindings[15];
        this.tvBmbDeduction = (android.widget.TextView) bindings[16];
        this.tvPayPrice = (android.widget.TextView) bindings[17];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    public void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.BuyNowViewModel viewModel) {
        this.mViewModel = viewModel;
        // Each shown value is watched (with the lifecycle owner the screen sets), so the page follows it.
        updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getGoodsTitleLiveData());
        updateLiveDataRegistration(1, viewModel == null ? null : viewModel.getGoodsNameLiveData());
        updateLiveDataRegistration(2, viewModel == null ? null : viewModel.getPayPriceLiveData());
        updateLiveDataRegistration(3, viewModel == null ? null : viewModel.getSubMoney());
        updateLiveDataRegistration(4, viewModel == null ? null : viewModel.getPayPrice());
        invalidateAll();
    }

    @Nullable
    public com.torvenix.accounttransaction.viewModel.BuyNowViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (androidx.databinding.library.baseAdapters.BR.viewModel == variableId) {
            setViewModel((com.torvenix.accounttransaction.viewModel.BuyNowViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    /** A watched value changed since the views were last filled. */
    private boolean mDirty = true;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
        com.torvenix.accounttransaction.viewModel.BuyNowViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        tvGoodsTitle.setText(viewModel.getGoodsTitleLiveData().getValue());
        tvGoodsName.setText(viewModel.getGoodsNameLiveData().getValue());
        tvGoodsPrice.setText(viewModel.getPayPriceLiveData().getValue());
        CharSequence deduction = viewModel.getSubMoney().getValue();
        tvBmbDeduction.setText(deduction == null ? null : getRoot().getContext().getString(R.string.at_bmb_deduction, deduction));
        tvPayPrice.setText(viewModel.getPayPrice().getValue());
    }

    @NonNull
    public static ActivityBuyNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityBuyNowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_buy_now, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBuyNowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

}
