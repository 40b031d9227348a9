/*
 * Shows cash coupons in a RecyclerView, one row per coupon with an icon, a name, a validity text
 * and an expiry text. setCoupons replaces the list and redraws. getItemCount caps the rows at two
 * when limitMode is 0, so bindCoupon only reads positions below that cap. Every row view carries
 * its position as a tag, set at bind time. The adapter itself is the click listener for all rows:
 * it reads that tag back and passes it to the listener given to setItemClickListener.
 */
package com.torvenix.pellanix.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenix.pellanix.component.adapter.task.BmBeanCardAdapter;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.torvenix.pellanix.util.AppStatusHelper;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class CashCouponAdapter extends RecyclerView.Adapter<CashCouponAdapter.CashCouponVH> implements View.OnClickListener {
    private Context context;
    private List<CashCouponBean> coupons;
    /**
     * 0 limits the list to its first two coupons; any other value shows every coupon.
     */
    private int limitMode = 0;
    private boolean showAll = true;
    private BmBeanCardAdapter.OnItemClickListener itemClickListener = null;

    public CashCouponAdapter(Context context, int limitMode, boolean showAll) {
        this.context = context;
        this.limitMode = limitMode;
        this.showAll = showAll;
    }

    /**
     * Passing null is allowed: getItemCount then returns 0, so no row is bound.
     */
    public void setCoupons(List<CashCouponBean> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public CashCouponVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCouponViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CashCouponVH holder, int position) {
        bindCoupon(holder, position);
    }

    public CashCouponVH createCouponViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.bm_cashcoupon_item, parent, false);
        CashCouponVH viewHolder = new CashCouponVH(view);
        // One listener serves all rows; they are told apart only by the position tag that
        // bindCoupon sets.
        view.setOnClickListener(this);
        AppStatusHelper.setupView(view);
        return viewHolder;
    }

    public void bindCoupon(CashCouponVH holder, int position) {
        // Set on every bind, not at creation, because a recycled view is reused for other
        // positions; onClick casts this tag back to int.
        holder.itemView.setTag(position);
        // Loads the coupon's icon URL into mBmIconType with Glide, and passes the daijin drawable
        // to the request.
        com.bumptech.glide.l.c(context).a(coupons.get(position).getIcon())
                .d(R.drawable.daijin)
                .j(R.drawable.daijin)
                .d()
                .a(holder.mBmIconType);

        // A null or empty value is written as "", so a recycled row never keeps text left over
        // from the coupon it showed before.
        holder.mBmCashcouponTitle.setText(TextUtils.isEmpty(coupons.get(position).getName()) ? "" : coupons.get(position).getName());
        holder.mBmCashcouponTime.setText(TextUtils.isEmpty(coupons.get(position).getValidityStr()) ? "" : coupons.get(position).getValidityStr());
        holder.mBmCashcouponType.setText(TextUtils.isEmpty(coupons.get(position).getExpireStr()) ? "" : coupons.get(position).getExpireStr());
    }

    @Override
    public int getItemCount() {
        int size = 0;
        // Mode 0 shows at most two coupons
        if(limitMode == 0) {
            if(coupons != null && coupons.size() >= 2) {
                size = 2;
            } else {
                size = coupons != null ? coupons.size() : 0;
            }
        } else {
            // Any other mode shows the full list, or 0 rows when no list is set.
            size = coupons != null ? coupons.size() : 0;
        }
        return size;
    }



    /**
     * The constructor binds the four row views to the fields below, so they are ready before
     * bindCoupon runs.
     */
    static class CashCouponVH extends RecyclerView.ViewHolder{
        @BindView(R.id.bm_icon_type)ImageView mBmIconType;
        @BindView(R.id.bm_cashcoupon_title)TextView mBmCashcouponTitle;
        @BindView(R.id.bm_cashcoupon_time)TextView mBmCashcouponTime;
        @BindView(R.id.bm_cashcoupon_type)TextView mBmCashcouponType;
        public CashCouponVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public void setItemClickListener(BmBeanCardAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored; otherwise the listener gets the clicked view
        // and the position from its tag.
        if(itemClickListener != null) {
            itemClickListener.onItemClick(v, (int)v.getTag());
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
