package com.torvenix.pellanix.accounttransaction;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the trading module's data-binding layouts to their binding classes (the data-binding
 * build normally generates this class); the app's DataBinderMapperImpl loads it by package.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray();
    private static final HashMap<String, Integer> LAYOUT_TAGS = new HashMap<>();

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_super_value, 1);
        LAYOUT_TAGS.put("layout/activity_super_value_0", R.layout.activity_super_value);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_already_purchased, 2);
        LAYOUT_TAGS.put("layout/fragment_already_purchased_0", R.layout.fragment_already_purchased);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_item_take_treasure_header, 3);
        LAYOUT_TAGS.put("layout/recycle_item_take_treasure_header_0", R.layout.recycle_item_take_treasure_header);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_item_take_treasure_waiting, 4);
        LAYOUT_TAGS.put("layout/recycle_item_take_treasure_waiting_0", R.layout.recycle_item_take_treasure_waiting);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_item_take_treasure_close_or_open, 5);
        LAYOUT_TAGS.put("layout/recycle_item_take_treasure_close_or_open_0", R.layout.recycle_item_take_treasure_close_or_open);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_now, 6);
        LAYOUT_TAGS.put("layout/activity_buy_now_0", R.layout.activity_buy_now);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_game, 7);
        LAYOUT_TAGS.put("layout/activity_add_game_0", R.layout.activity_add_game);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_transaction_details, 8);
        LAYOUT_TAGS.put("layout/activity_account_transaction_details_0", R.layout.activity_account_transaction_details);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchase_success_head, 9);
        LAYOUT_TAGS.put("layout/purchase_success_head_0", R.layout.purchase_success_head);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.successful_sale_head, 10);
        LAYOUT_TAGS.put("layout/successful_sale_head_0", R.layout.successful_sale_head);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transaction_closed_head, 11);
        LAYOUT_TAGS.put("layout/transaction_closed_head_0", R.layout.transaction_closed_head);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
        case 1:
            if ("layout/activity_super_value_0".equals(tag)) {
                return new com.torvenix.pellanix.accounttransaction.databinding.ActivitySuperValueBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_super_value is invalid. Received: " + tag);
        case 2:
            if ("layout/fragment_already_purchased_0".equals(tag)) {
                return new com.torvenix.pellanix.accounttransaction.databinding.FragmentAlreadyPurchasedBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_already_purchased is invalid. Received: " + tag);
        case 3:
            if ("layout/recycle_item_take_treasure_header_0".equals(tag)) {
                return new com.torvenix.pellanix.accounttransaction.databinding.RecycleItemTakeTreasureHeaderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for recycle_item_take_treasure_header is invalid. Received: " + tag);
        case 4:
            if ("layout/recycle_item_take_treasure_waiting_0".equals(tag)) {
                return new com.torvenix.pellanix.accounttransaction.databinding.RecycleItemTakeTreasureWaitingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for recycle_item_take_treasure_waiting is invalid. Received: " + tag);
        case 5:
            if ("layout/recycle_item_take_treasure_close_or_open_0".equals(tag)) {
                return new com.torvenix.pellanix.accounttransaction.databinding.RecycleItemTakeTreasureCloseOrOpenBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for recycle_item_take_treasure_close_or_open is invalid. Received: " + tag);
        case 6:
            if ("layout/activity_buy_now_0".equals(tag)) {
                return new com.torvenix.pellanix.accounttransaction.databinding.ActivityBuyNowBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_buy_now is invalid. Received: " + tag);
        case 7:
            if ("layout/activity_add_game_0".equals(tag)) {
                return new com.torvenix.pellanix.accounttransaction.databinding.ActivityAddGameBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_add_game is invalid. Received: " + tag);
        case 8:
            if ("layout/activity_account_transaction_details_0".equals(tag)) {
                return new com.torvenix.pellanix.accounttransaction.databinding.ActivityAccountTransactionDetailsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_account_transaction_details is invalid. Received: " + tag);
        case 9:
            if ("layout/purchase_success_head_0".equals(tag)) {
                return new com.torvenix.pellanix.accounttransaction.databinding.PurchaseSuccessHeadBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for purchase_success_head is invalid. Received: " + tag);
        case 10:
            if ("layout/successful_sale_head_0".equals(tag)) {
                return new com.torvenix.pellanix.accounttransaction.databinding.SuccessfulSaleHeadBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for successful_sale_head is invalid. Received: " + tag);
        case 11:
            if ("layout/transaction_closed_head_0".equals(tag)) {
                return new com.torvenix.pellanix.accounttransaction.databinding.TransactionClosedHeadBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for transaction_closed_head is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer id = LAYOUT_TAGS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
