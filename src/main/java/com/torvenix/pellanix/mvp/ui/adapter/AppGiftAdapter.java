/*
 * Binds each gift-bag entry into the app_gift_item layout: name, introduction, holiday label,
 * remaining stock with a progress bar and percentage, spending requirement and the receive-button
 * state. An entry that already has a cdk shows the received state and its code. The copy action
 * puts that code on the clipboard and opens a one-button dialog with the bag's remark.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.melvoto.constant.AtConstants;
import com.torvenix.pellanix.basecommons.view.dialog.BMDialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.GiftBagVoListEntity;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class AppGiftAdapter extends BaseQuickAdapter<GiftBagVoListEntity,BaseViewHolder> implements LoadMoreModule {

    /**
     * Filled in the first time the copy view is tapped, not in the constructor.
     */
    private ClipboardManager cm;
    public AppGiftAdapter(@Nullable List<GiftBagVoListEntity> data) {
        super(R.layout.app_gift_item, data);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void convert(BaseViewHolder helper, final GiftBagVoListEntity item) {

        if (item.getGiftBag() != null){
            helper.setText(R.id.item_gift_name,item.getGiftBag().getName());
            helper.setText(R.id.item_gift_desc,item.getGiftBag().getIntroduction());
        }
        // Stays 0 when the entry has no gift bag, so such rows fall into the sold-out branches
        // below.
        int remainingNumber = 0;
        if (item.getGiftBag() != null){
            String holidayLabel = item.getGiftBag().getHolidayLabel();
            if (!TextUtils.isEmpty(holidayLabel)){
                helper.setGone(R.id.tv_gift_holiday_label, false);
                helper.setText(R.id.tv_gift_holiday_label, holidayLabel);
            }else {
                helper.setGone(R.id.tv_gift_holiday_label, true);
            }
            remainingNumber = item.getGiftBag().getRemainNum();
            ProgressBar progress = (ProgressBar) helper.getViewOrNull(com.valretix.ads.lib.R.id.progress_bar);
            // Type 1 counts as unlimited. Setting the remaining count to Integer.MAX_VALUE keeps
            // it above zero, so the row is never shown as sold out, and the bar is drawn full at
            // 100%.
            if (item.getGiftBag().getType() == 1){ //不限量
                remainingNumber = Integer.MAX_VALUE;
                progress.setMax(100);
                progress.setProgress(100);
                helper.setText(R.id.tv_gift_percentage, "100%");
            }else {
                progress.setMax(item.getGiftBag().getTotalNum());
                progress.setProgress(item.getGiftBag().getRemainNum());
                // The percentage is remaining over total, truncated to an int. For example, 30 of
                // 120 gives 25%, and 1 of 3 gives 33%.
                helper.setText(R.id.tv_gift_percentage, ((int)((double) remainingNumber/(double)item.getGiftBag().getTotalNum()*100)) + "%");
            }
            //累计消费显示
            if (!TextUtils.isEmpty(item.getGiftBag().getRequireStr())){
                helper.setText(R.id.item_gift_cumulative,item.getGiftBag().getRequireStr());
                helper.setGone(R.id.item_gift_cumulative, false);
            } else {
                helper.setGone(R.id.item_gift_cumulative, true);
            }

            // The progress bar and percentage show only for type COMMON_TWO. Every other type
            // hides them and shows the "limited, first come first served" text.
            if (item.getGiftBag().getType() == AtConstants.COMMON_TWO) {
                helper.setGone(com.valretix.ads.lib.R.id.progress_bar,false);
                helper.setGone(R.id.tv_gift_percentage,false);
                helper.setText(R.id.tv_surplus,"剩余：");
            }else {
                helper.setGone(com.valretix.ads.lib.R.id.progress_bar,true);
                helper.setGone(R.id.tv_gift_percentage,true);
                helper.setText(R.id.tv_surplus,"礼包数量有限，先到先得");
            }
        }

        // The divider, code and copy views are hidden first and shown again only in the cdk
        // branch, so reused rows do not keep a previous entry's code.
        helper.setGone(com.torvenix.forum.R.id.view_line,true);
        helper.setGone(R.id.tv_app_gift_code,true);
        helper.setGone(R.id.tv_app_gift_copy,true);

        if (TextUtils.isEmpty(item.getCdk())){
            // Without a cdk, a count of zero or less swaps the button for the sold-out image.
            // Otherwise the button is clickable, with the receive background and text.
            if (remainingNumber <= 0){
                helper.setGone(R.id.item_btn_gift_receive,true);
                helper.setGone(R.id.item_iv_gift_nomore,false);
            }else {
                helper.setGone(R.id.item_btn_gift_receive,false);
                helper.setGone(R.id.item_iv_gift_nomore,true);
                helper.getViewOrNull(R.id.item_btn_gift_receive).setBackgroundResource(R.drawable.gift_shape_btn_bg);
                helper.getViewOrNull(R.id.item_btn_gift_receive).setClickable(true);
                helper.setText(R.id.item_btn_gift_receive, getContext().getString(R.string.receive_gift));
            }
        }else {
            // With a cdk, the button still hides when nothing remains. When shown, it uses the
            // received background and text and cannot be clicked.
            if (remainingNumber <= 0){
                helper.setGone(R.id.item_btn_gift_receive,true);
                helper.setGone(R.id.item_iv_gift_nomore,false);
            }else {
                helper.setGone(R.id.item_btn_gift_receive,false);
                helper.setGone(R.id.item_iv_gift_nomore,true);
            }
            helper.getViewOrNull(R.id.item_btn_gift_receive).setBackgroundResource(R.drawable.shape_bg_gift_received);
            helper.getViewOrNull(R.id.item_btn_gift_receive).setClickable(false);
            helper.setText(R.id.item_btn_gift_receive, getContext().getString(R.string.received_gift));
            helper.setGone(com.torvenix.forum.R.id.view_line,false);
            helper.setGone(R.id.tv_app_gift_code,false);
            helper.setGone(R.id.tv_app_gift_copy,false);
            helper.setText(R.id.tv_app_gift_code,"礼包号：" + item.getCdk());
        }

        // The listener is set again on every bind, so it copies the cdk of the entry now in the
        // row. The copy view is shown only when that cdk is not empty.
        helper.getViewOrNull(R.id.tv_app_gift_copy).setOnClickListener(view -> {
            cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            //礼包号：cdk
            ClipData mClipData = ClipData.newPlainText("text", item.getCdk());
            //将创建的CDK写入剪切板
            cm.setPrimaryClip(mClipData);
            //弹出成功提示框
            BMDialogUtils.getDialogOneBtn(getContext(),
                    getContext().getString(R.string.gift_code_copy_success),
                    item.getGiftBag() != null ? item.getGiftBag().getRemark() : "",
                    "确定",null).show();
        });
    }
}
