/*
 * Binds trade listings into the rows of a load-more list. Each bind fills in the names, a
 * recommendation badge, a struck-through recharge total and a price that switches between listing
 * data and deal data. It then shows the owner marker only to the buyer or the seller, and hides
 * the divider under the last data row.
 */
package com.melvoto.mvp.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melvoto.R;
import com.melvoto.mvp.bean.AtHomeBean;
import com.melvoto.utils.DataFormatUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class AtHomeAdapter extends BaseQuickAdapter<AtHomeBean, BaseViewHolder> implements LoadMoreModule{
    public AtHomeAdapter(@Nullable List<AtHomeBean> data) {
        // Every row inflates the same layout, and the list passed in may be null.
        super(R.layout.adapter_transaction, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AtHomeBean item) {
        helper.setText(R.id.tv_game_name,item.getGameName())
                .setText(R.id.tv_introduction,item.getTradeTitle());
        TextView recommend = (TextView) helper.getViewOrNull(R.id.tv_score);
        // An empty description and a description equal to the localized no-recommendation text
        // both go to the off state, where the badge shows that text with the off icon.
        if(TextUtils.isEmpty(item.getRecommendDesc())|| getContext().getString(R.string.no_recommended).equals(item.getRecommendDesc())){
            recommend.setText(getContext().getString(R.string.no_recommended));
            recommend.setTextColor(getContext().getResources().getColor(R.color.color_C4C4C4));
            recommend.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recommend_off,0,0,0);
        }else {
            recommend.setText(item.getRecommendDesc());
            recommend.setTextColor(getContext().getResources().getColor(R.color.color_C4C4C4));
            recommend.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recommend_on,0,0,0);
        }

        TextView text=(TextView) helper.getViewOrNull(R.id.tv_cumulative);
        // The strike-through flag is OR-ed into the paint's existing flags, so anti-aliasing and
        // the other paint settings stay in place.
        text.getPaint().setFlags(text.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        text.setText(item.getTotalRecharge() + getContext().getString(R.string.bamenbi));
        // No deal time means the item is still listed, so the row shows the asking price and the
        // shelf time; otherwise it shows the deal amount and the time with the transaction-time
        // prefix.
        if (TextUtils.isEmpty(item.getClinchTime())) {
            helper.setText(R.id.price_number, DataFormatUtils.centToYuanRemoveDecimal(Long.valueOf(item.getPrice())))
                    .setText(R.id.showtime,item.getShelvesTime());
        } else {
            helper.setText(R.id.price_number, DataFormatUtils.centToYuanRemoveDecimal(Long.valueOf(item.getAmount())))
                    .setText(R.id.showtime, getContext().getString(R.string.transaction_time) + item.getClinchTime());
        }
        // The owner marker stays hidden unless the cached system user id matches the buyer id or
        // the seller's user id.
        helper.setGone(R.id.item_myaccout, item.getBuyUserId() != SystemUserCache.getSystemUserCache().id && item.getUserId() != SystemUserCache.getSystemUserCache().id);
        BmImageLoader.displayCenterCropImage(getContext(), item.getThumbnail(), (ImageView) helper.getViewOrNull(R.id.transaction_img), R.drawable.customer_agent);
        // With one header and five items, the last item is at adapter position 1 + 5 - 1 = 5, and
        // only that row hides its divider. Every other row sets the divider back to visible,
        // because holders are reused.
        if(helper.getAdapterPosition()==getHeaderLayoutCount()+getData().size()-1){
            helper.setGone(R.id.line,true);
        }else {
            helper.setGone(R.id.line,false);
        }
    }

}
