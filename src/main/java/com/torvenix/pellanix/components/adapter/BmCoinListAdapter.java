/*
 * Adapter for a list of JifenHistoryShow records framed by an optional header and footer. Each
 * data row is a BmCoinsListsItem showing the record's name, its formatted date and time, and an
 * amount signed by type. The header and footer reuse the home-page holders. The footer view is
 * captured when it is bound, so setFooterTips and isFooterShown have effect only after that.
 * Clicks and long clicks go to the registered OnItemClickListener with the holder's layout
 * position at click time.
 */
package com.torvenix.pellanix.components.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvenix.pellanix.components.viewholder.BmHomeRecommandFooterHolder;
import com.torvenix.pellanix.components.viewholder.BmHomeRecommandHeaderHolder;
import com.torvenix.pellanix.components.viewholder.BmHomeRecommandImageHolder;
import com.torvenix.pellanix.components.views.HomeHeaderView;
import com.torvenix.pellanix.components.views.items.BmCoinsListsItem;
import com.torvenix.pellanix.components.views.items.BmRecommendImageItem;
import com.torvenix.pellanix.constants.ViewType;
import com.torvenix.pellanix.data.netbean.jifen.JifenHistoryShow;
import com.zhangkongapp.joke.pellanix.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BmCoinListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	private Context mContext;
	/**
	 * Null until the footer is first bound.
	 */
	private View mFooterView;
	/**
	 * Recomputed from scratch on every getItemCount call, so the decrement in removeFooterView
	 * lasts only until the next count.
	 */
	private int mItemCount;
	/**
	 * Reassigned every time the header row is bound.
	 */
	private HomeHeaderView mHeaderView;
	private boolean hasHeader = true;
	private boolean hasFooter = true;
	private List<JifenHistoryShow> mData;

	private OnItemClickListener mListener;
	
	class SyvimexCoinListHolder extends RecyclerView.ViewHolder {
		public SyvimexCoinListHolder(View itemView) {
			super(itemView);
		}
	}
	
	
	public BmCoinListAdapter(Context context, boolean isHeader, boolean isFooter) {

		mContext = context;
		this.hasHeader = isHeader;
		this.hasFooter = isFooter;
	}

	/**
	 * Replaces the list without notifying the adapter, so the caller has to trigger a refresh.
	 */
	public void setData(List<JifenHistoryShow> list) {
		mData = list;
	}
	
	public List<JifenHistoryShow> getData() {
		return mData;
	}

	public void setOnItemClickedListener(OnItemClickListener listener) {

		mListener = listener;
	}

	@Override
	public int getItemCount() {
		mItemCount = mData == null ? 0 : mData.size();
		if (hasHeader) {
			mItemCount++;
		}
		if (hasFooter) {
			mItemCount++;
		}
		return mItemCount;
	}

	/**
	 * Does nothing until the footer has been bound at least once.
	 */
	public void setFooterTips(String string) {

		if (mFooterView == null) {
			return;
		}
		TextView mLoadingTxtView = (TextView) mFooterView
				.findViewById(R.id.id_tv_homeheader_loadingtxt);

		mLoadingTxtView.setText(string);
	}

	public boolean hasHeader() {
		return hasHeader;
	}

	public boolean isFooterShown() {

		return hasFooter && mFooterView != null
				&& mFooterView.getVisibility() == View.VISIBLE;
	}

	public void removeFooterView() {

		if (hasFooter && mFooterView != null) {

			notifyItemRemoved(getItemCount());
			mItemCount--;
		}
	}

	public JifenHistoryShow getItem(int position) {

		if (mData == null) {
			return null;
		} else {

			// With a header, position 1 maps to mData index 0.
			return hasHeader ? mData.get(position - 1) : mData.get(position);
		}
	}

	@Override
	public int getItemViewType(int position) {

		// The footer is tested before the header: with both flags and empty data the count is 2,
		// so position 1 is the footer and position 0 is the header.
		return hasFooter && (position + 1) == getItemCount() ? ViewType.TYPE_FOOTER
				.ordinal()
				: hasHeader && position == 0 ? ViewType.TYPE_HEADER.ordinal()
						: ViewType.TYPE_ITEM.ordinal();
	}

	/**
	 * 根据不同的type来创建不同的view
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
	int viewType) {

		RecyclerView.ViewHolder viewHolder = null;
		// Maps the ordinal back to the constants ViewType enum that getItemViewType produced.
		ViewType type = ViewType.values()[viewType];

		switch (type) {
		
		case TYPE_ITEM:
			viewHolder = new SyvimexCoinListHolder(new BmCoinsListsItem(mContext));
			break;
		case TYPE_HEADER:
			viewHolder = new BmHomeRecommandHeaderHolder(new HomeHeaderView(
					mContext));
			break;
		case TYPE_BANNER:
			 viewHolder = new BmHomeRecommandImageHolder(new BmRecommendImageItem(
					mContext));
			break;
		case TYPE_FOOTER:
			viewHolder = new BmHomeRecommandFooterHolder(LayoutInflater.from(
					mContext).inflate(R.layout.view_home_footer, parent, false));
			break;
		}
		return viewHolder;
	}
	
	/**
	 * 更新item内容
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		if (holder instanceof SyvimexCoinListHolder) {
			
			BmCoinsListsItem bmCoinsListsItem = (BmCoinsListsItem )holder.itemView;
			// Listeners are attached only if a listener is registered at bind time; a listener
			// registered later reaches only rows bound after that.
			if (mListener != null ) {
				bmCoinsListsItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The position is read when the click happens, so it reflects any shifts
						// since binding, and it counts the header row.
						int position = holder.getLayoutPosition();
						mListener.setOnItemClickListener(view,position);
					}
				});

				bmCoinsListsItem.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View view) {
						int position = holder.getLayoutPosition();
						mListener.setOnItemLongClickListener(view,position);
						return true;
					}
				});
			}

			// The position here is the adapter position; getItem removes the header offset.
			JifenHistoryShow entity = getItem(position);
			bmCoinsListsItem.setTitle(entity.getJname());

			String date = "";
			String time = "";

			// A missing date or time is left empty in the joined string.
			Date d = entity.getJdate();
			if(d != null){
				SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
				date = sdfDate.format(d);
			}

			Date t = entity.getJtime();
			if ( t != null ){
				SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss");
				time = sdfTime.format(t);
			}

			bmCoinsListsItem.setDateTime(date + " " + time);

			String spend;
			// Type 0 is shown as a gain and every other type as a spend, e.g. jifen 50 shows "+50"
			// for type 0 and "-50" for type 1.
			if (entity.getType() == 0) {
				spend = "+" + entity.getJifen();
			} else {
				spend = "-" + entity.getJifen();
			}
			bmCoinsListsItem.setSpend(spend);


		} else if (holder instanceof BmHomeRecommandHeaderHolder) {
		
			
			BmHomeRecommandHeaderHolder holder1 = (BmHomeRecommandHeaderHolder) holder;
			// Stored each time the header row binds.
			mHeaderView = (HomeHeaderView) holder.itemView;
		
		} else {

			// Any holder that is neither a data row nor the header is treated as the footer, and
			// its view becomes the target of setFooterTips and isFooterShown.
			BmHomeRecommandFooterHolder holder1 = (BmHomeRecommandFooterHolder) holder;
			mFooterView = holder.itemView;
			
		}
	}

	/**
	 * item的点击与长按监听
	 */
	public interface OnItemClickListener {
		/**
		 * Both callbacks receive the clicked row view and its layout position, header row
		 * included.
		 */
		void setOnItemClickListener(View view, int position);
		void setOnItemLongClickListener(View view, int position);
	}
}
