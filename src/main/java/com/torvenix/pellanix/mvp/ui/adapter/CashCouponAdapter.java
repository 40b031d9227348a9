/*
 * Shows voucher rows built from CashCouponBean, each with a type icon and four text fields. For
 * type 0 the list is capped at two rows; every other type shows all rows.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class CashCouponAdapter extends BaseQuickAdapter<CashCouponBean, BaseViewHolder> implements LoadMoreModule {
    private int mType;//判断活动详情的代金券跟代金券列表，活动详情的代金券需要展示两条
    public CashCouponAdapter(@Nullable List<CashCouponBean> data, int type) {
        super(R.layout.bm_cashcoupon_item, data);
        mType = type;
    }

    @Override
    public int getItemCount() {
        // Type 0 reports at most two rows whatever the data holds: five coupons give 2, and one
        // coupon falls through to the superclass count. Other types use the superclass count
        // unchanged.
        if (mType == 0) {
            if (getData().size() >= 2) {
                return 2;
            } else {
                return super.getItemCount();
            }
        } else {
            return super.getItemCount();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CashCouponBean bean) {
        //代金券类型图标
        ImageView typeIcon = (ImageView) helper.getViewOrNull(R.id.bm_icon_type);
        // The daijin drawable is passed as the loader's default image for this icon.
        BmImageLoader.displayImage(getContext(), bean.getIcon(), typeIcon, R.drawable.daijin);
        //代金券标题
        helper.setText(R.id.bm_cashcoupon_title, TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
        //代金券有效期
        helper.setText(R.id.bm_cashcoupon_time, TextUtils.isEmpty(bean.getValidityStr()) ? "" : bean.getValidityStr());
        //代金券适用范围
        helper.setText(R.id.bm_cashcoupon_scope, TextUtils.isEmpty(bean.getSuitScopeStr()) ? "" : bean.getSuitScopeStr());
        //代金券使用条件
        helper.setText(R.id.bm_cashcoupon_type, TextUtils.isEmpty(bean.getExpireStr()) ? "" : bean.getExpireStr());
    }
}
