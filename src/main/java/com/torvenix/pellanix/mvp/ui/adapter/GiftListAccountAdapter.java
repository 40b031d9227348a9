/*
 * Binds each application record of a recharge gift list into a row showing the child account's
 * nickname, a status prompt and an optional action label chosen from the record's type and gift
 * code.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvenix.pellanix.download.bean.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.RechargeGiftListBean;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class GiftListAccountAdapter extends BaseQuickAdapter<RechargeGiftListBean.ApplicationRecordListBean, BaseViewHolder>  implements LoadMoreModule {

    public GiftListAccountAdapter(@Nullable List<RechargeGiftListBean.ApplicationRecordListBean> data) {
        super(R.layout.gift_list_account_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RechargeGiftListBean.ApplicationRecordListBean applicationRecordListBean) {
        // getViewOrNull yields null when the layout has no view with that id, so each view goes
        // through an ObjectUtils.isEmpty check before it is touched.
        TextView tvFormName = (TextView) holder.getViewOrNull(R.id.tv_gift_nick_name);
        TextView tvStatus = (TextView) holder.getViewOrNull(R.id.tv_gift_state);
        TextView tvCDK = (TextView) holder.getViewOrNull(R.id.tv_re_edit);

        if (!ObjectUtils.isEmpty(tvFormName)) {
            tvFormName.setText(applicationRecordListBean.getChildUserNick());
        }
        if (!ObjectUtils.isEmpty(tvStatus)) {
            tvStatus.setText(applicationRecordListBean.getPromptingStr());
        }

        if (!ObjectUtils.isEmpty(tvCDK)){
            // Type 4 shows "重新编辑". Type 2 with a non-empty cdk shows "查看礼包码". Any other case, such
            // as type 2 with an empty cdk, hides the label. The explicit GONE matters because a
            // recycled row would otherwise keep the previous row's label.
            if (applicationRecordListBean.getType() == 4) {
                tvCDK.setVisibility(View.VISIBLE);
                tvCDK.setText("重新编辑");
            } else if (applicationRecordListBean.getType() == 2 && !TextUtils.isEmpty(applicationRecordListBean.getCdk())) {
                tvCDK.setVisibility(View.VISIBLE);
                tvCDK.setText("查看礼包码");
            }else {
                tvCDK.setVisibility(View.GONE);
            }
        }
    }


}
