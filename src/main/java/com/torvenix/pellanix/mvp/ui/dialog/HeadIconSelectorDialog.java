/*
 * Shows a grid of twelve head icons, reports the tapped position through OnIconSelectListener and
 * then closes itself. The adapter receives the labels "1" to "12" and lays them out four per row,
 * which gives three rows. A tap always dismisses, whether or not a listener is set, and dismiss
 * releases the bindings.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvenix.pellanix.mvp.ui.adapter.HeadIconAdapter;
import com.torvenix.pellanix.mvp.ui.dialog.base.BaseDialog;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

public class HeadIconSelectorDialog extends BaseDialog {

	public static interface OnIconSelectListener {
		void onSelect(int index);
	}

	@BindView(R.id.id_tv_dialog_headIconSelector_title)
	TextView titleTv;
	@BindView(R.id.id_rv_dialog_headIconSelector_headIconContainer)
	RecyclerView containerRecycler;
	Unbinder unbinder;
	/**
	 * Set only through setOnIconSelectListener, which ignores null, so once set it cannot be
	 * cleared.
	 */
	OnIconSelectListener listener;

	public HeadIconSelectorDialog(Context context) {
		super(context);
		View contentView = View.inflate(context, R.layout.dialog_head_icon_selector, null);
		setContentView(contentView);
		unbinder = ButterKnife.bind(this, contentView);
		// Must run after bind, since it configures containerRecycler.
		setupAdapter();
	}

	private void setupAdapter() {
		RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 4);
		HeadIconAdapter adapter = new HeadIconAdapter(context);
		adapter.setOnItemClickListener(new HeadIconAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				// The adapter position is passed on unchanged; dismiss comes after, so the
				// selection callback runs while the views are still bound.
				if (listener != null)
					listener.onSelect(position);
				dismiss();
			}
		});
		List<String> headIcons = new ArrayList<>();
		// Produces twelve labels, "1" to "12"; with four columns they fill three full rows.
		for (int i = 1; i <= 12; i++) {
			headIcons.add(String.valueOf(i));
		}
		adapter.setData(headIcons);
		containerRecycler.setLayoutManager(layoutManager);
		containerRecycler.setAdapter(adapter);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// The null check stops a second dismiss, such as one that follows an item tap, from
		// calling unbind twice, which would throw.
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
	}

	public void setOnIconSelectListener(OnIconSelectListener listener) {
		if (listener != null)
			this.listener = listener;
	}

}
