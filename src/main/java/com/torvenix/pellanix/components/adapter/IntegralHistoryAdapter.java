/*
 * Shows the user's point-exchange history in a ListView, one BmIntegralHistoryItem per
 * JifenUserGoods. Each row has the goods image and name, the exchange date and time, the points
 * spent, and a status text.
 */
package com.torvenix.pellanix.components.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torvenix.pellanix.components.views.items.BmIntegralHistoryItem;
import com.torvenix.pellanix.data.netbean.jifen.JifenUserGoods;
import com.zhangkongapp.joke.pellanix.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class IntegralHistoryAdapter extends BaseAdapter {

	private Context context;
	private List<JifenUserGoods> lists;
	
	public IntegralHistoryAdapter(Context context) {
		this.context = context;
	}
	
	public List<JifenUserGoods> getLists() {
		return lists;
	}

	/**
	 * Does not notify; the caller must call notifyDataSetChanged after replacing the list.
	 */
	public void setLists(List<JifenUserGoods> lists) {
		this.lists = lists;
	}

	@Override
	public int getCount() {
		return lists != null ? lists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return lists != null ? lists.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BmIntegralHistoryItem item = null;
		if (null == convertView) {
			item = new BmIntegralHistoryItem(context);
		} else {
			// Recycled rows come from this adapter's own getView, so convertView is a
			// BmIntegralHistoryItem.
			item = (BmIntegralHistoryItem)convertView;
		}
		
		JifenUserGoods entity = lists.get(position);
		item.setIcon(entity.getJgoodsImg());
		item.setTitle(entity.getJgoodsName());
		
		Date date = entity.getJdate();
		Date time = entity.getJtime();
		
		// Date and time come from separate fields, are formatted as "yyyy-MM-dd" and "HH:mm:ss",
		// and are joined by a space. A missing part is left empty.
		String dateString = "";
		String timeString = "";
		if (null != date) { 
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			dateString = dateFormat.format(date);
		}
		
		if (null != time) {
			SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
			timeString = timeFormat.format(time);
		}
		
		// When both parts are missing, the content is a single space.
		item.setContent(dateString + " " + timeString);
		item.setExchangeTitleView(entity.getJgoodsJifen() + "");
		

		String status = context.getResources().getString(
				R.string.bm_string_integral_history_doing);

		// Only status 10 shows the done string; every other value, including unknown ones, shows
		// the in-progress string.
		if (entity.getJstatus() == 10) {
			status = context.getResources().getString(
					R.string.bm_string_integral_history_done);
		}
		

		item.setExchangeStatusView(status);

		return item;
	}

}
