/*
 * Binds game voucher entries to rows of a voucher list through BaseQuickAdapter, which calls
 * convert for each row it shows. Each row gets an icon, a name and a validity text. When no
 * receive term is given, the use scope takes the deadline slot; otherwise the deadline slot shows
 * the term and the scope moves to its own view. Taps on the receive button are reported as child
 * clicks. A bottom spacer view appears only under the last entry.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pellanix.basecommonlib.imageloader.ImageLoaderHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvenix.pellanix.data.cashflow.GameVouchersBean;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class VoucherAcquisitionAdapter extends BaseQuickAdapter<GameVouchersBean, BaseViewHolder> {

    public VoucherAcquisitionAdapter(@Nullable List<GameVouchersBean> data) {
        super(R.layout.voucher_acquisition_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameVouchersBean item) {
        bindVoucher(helper, item);
    }

    protected void bindVoucher(BaseViewHolder helper, GameVouchersBean item) {
        // Registers the button so its taps reach the adapter's child-click listener instead of the
        // row's item click.
        helper.addOnClickListener(R.id.btn_receive);
        ImageLoaderHelper.loadImage(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_coupon_icon), R.drawable.daijin);
        helper.setText(R.id.tv_coupon_title,item.getName());
        helper.setText(R.id.tv_coupon_validity,item.getValidityStr());
        //领取期限为空 显示使用范围
        if(TextUtils.isEmpty(item.getReceiveTermStr())){
            helper.setText(R.id.tv_coupon_receiving_deadline,item.getSuitScopeStr());
            helper.setTextColor(R.id.tv_coupon_receiving_deadline,mContext.getResources().getColor(com.torvenix.downloadframework.R.color.main_color));
            // In BaseViewHolder, setGone(id, false) makes the view GONE; the separate scope view
            // and its divider are hidden because the scope already fills the deadline slot.
            helper.setGone(R.id.tv_coupon_scope, false);
            helper.setGone(com.torvenix.forum.R.id.view_line, false);
        }else {
            helper.setText(R.id.tv_coupon_receiving_deadline,item.getReceiveTermStr());
            helper.setTextColor(R.id.tv_coupon_receiving_deadline,mContext.getResources().getColor(com.torvenix.forum.R.color.color_505050));
            // Passing true makes these views visible again, which a recycled row needs after the
            // other branch hid them.
            helper.setGone(R.id.tv_coupon_scope, true);
            helper.setGone(com.torvenix.forum.R.id.view_line, true);
            helper.setText(R.id.tv_coupon_scope,item.getSuitScopeStr());
        }
        // A status of 1 shows the button as already received and stops it from taking taps.
        if (item.getReceiveStatus() == 1) {
            helper.getView(R.id.btn_receive).setBackgroundResource(R.drawable.shape_bg_gift_received);
            helper.getView(R.id.btn_receive).setClickable(false);
            helper.setText(R.id.btn_receive, mContext.getString(R.string.received_gift));
        } else {
            helper.setGone(R.id.btn_receive,true);
            helper.getView(R.id.btn_receive).setBackgroundResource(R.drawable.gift_shape_btn_bg);
            helper.setText(R.id.btn_receive, mContext.getString(R.string.receive_gift));
        }
        // The item's first index in the data list is compared with the last index; for example,
        // with 3 entries only the entry at index 2 shows view_bottom.
        if(getData().indexOf(item) == getData().size()-1){
            helper.setGone(R.id.view_bottom, true);
        }else {
            helper.setGone(R.id.view_bottom, false);
        }
    }
}
