/*
 * Shows one row of a coin history list with a title, a date-time and an amount. The constructors
 * inflate the layout, but each text view is looked up only on its first set call and then kept in
 * a field.
 */
package com.torvenix.pellanix.components.views.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhangkongapp.joke.pellanix.R;

public class BmCoinsListsItem extends RelativeLayout {

	private TextView titleView;
	private TextView dateTimeView;
	private TextView spendView;

	public BmCoinsListsItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public BmCoinsListsItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public BmCoinsListsItem(Context context) {
		super(context);
		initViews(context);
	}
	
	private void initViews(Context context) {
		inflate(context, R.layout.item_bamencoins_lists, this);
	}

	/**
	 * Unlike the other rows, text is set even when null or empty, so rebinding always overwrites
	 * it.
	 */
	public void setTitle(String text) {
		if (titleView == null) {
			titleView = (TextView) findViewById(R.id.id_tv_bamencoinslists_name);
		}
		titleView.setText(text);
	}

	public void setDateTime(String text) {
		if (dateTimeView == null) {
			dateTimeView = (TextView) findViewById(R.id.id_tv_bamencoinslists_datetime);
		}
		dateTimeView.setText(text);

	}

	public void setSpend(String text) {
		if (spendView == null) {
			spendView = (TextView) findViewById(R.id.id_tv_bamencoinslists_spend);
		}
		spendView.setText(text);
	}
}
