/*
 * Lets the user pick one of twelve built-in head icons from a four-column grid. The constructor
 * binds the views and fills the grid. A tap reports the item's position to the registered listener
 * and then dismisses the dialog, and dismiss releases the view bindings.
 */
package com.torvenix.pellanix.component.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvenix.pellanix.component.adapter.HeadIconAdapter;
import com.torvenix.downframework.base.FrameworkDialog;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

public class HeadIconSelectorDialog extends FrameworkDialog {

	Unbinder unbinder;

	@BindView(value = R.id.id_tv_dialog_headIconSelector_title)
	TextView titleTv;
	@BindView(value = R.id.id_rv_dialog_headIconSelector_headIconContainer)
	RecyclerView containerRecycler;
	/**
	 * Stays null unless set; a tap then only dismisses.
	 */
	OnHeadIconSelectedListener listener;

	public HeadIconSelectorDialog(Context context) {
		super(context);
		View contentView = View.inflate(context, R.layout.dialog_head_icon_selector, null);
		setContentView(contentView);
		unbinder = ButterKnife.bind(this, contentView);
		setupRecycler();
	}

	private void setupRecycler() {
		GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
		HeadIconAdapter adapter = new HeadIconAdapter(context);
		adapter.setOnItemClickListener(new HeadIconAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View clickedView, int position) {
				if (listener != null) {
					listener.onHeadIconSelected(position);
				}
				dismiss();
			}
		});

		// The items are the strings "1" to "12" at positions 0 to 11. With four columns this makes
		// three rows, and tapping the fifth icon in the list reports position 4.
		List<String> datas = new ArrayList<>();
		for (int i = 1; i <= 12; i++) {
			datas.add(String.valueOf(i));
		}
		adapter.setData(datas);
		containerRecycler.setLayoutManager(layoutManager);
		containerRecycler.setAdapter(adapter);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
	}

	public void setOnHeadIconSelectedListener(OnHeadIconSelectedListener listener) {
		// Null is ignored, so passing null cannot clear a listener that is already set.
		if (listener != null) {
			this.listener = listener;
		}
	}

	public interface OnHeadIconSelectedListener {
		void onHeadIconSelected(int index);
	}
}
