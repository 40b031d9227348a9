/*
 * Builds a dialog from the dialog_mod layout with a title, content text, one right-hand button and
 * a tappable on/off image whose state lives in the selected flag. A caller gets an instance
 * through create and chains the setters, each of which returns the same dialog. Later it reads
 * isSelected to learn the final state of the switch. The right button does nothing by itself and
 * only forwards the click to the listener set with setRightButtonListener. Views are bound inside
 * the constructor, so every setter works straight after create.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenix.pellanix.mvp.ui.dialog.base.BaseDialog;
import com.torvenix.forum.R;

public class BmModDialog extends BaseDialog {

	/**
	 * Starts as the value passed to create and flips on each tap of imgSelect; it is public, so it
	 * can also be read or written directly without isSelected.
	 */
	public boolean selected;

	@BindView(R.id.id_tv_dialog_common_title)
	TextView titleTv;
	@BindView(R.id.id_tv_dialog_common_content)
	TextView contentTv;
	@BindView(R.id.id_rl_dialog_common_background)
	RelativeLayout backgroundRl;
	@BindView(R.id.id_tv_dialog_common_bottomRightButton)
	TextView rightButton;
	@BindView(R.id.divider)
	View divider;
	@BindView(com.zhangkongapp.joke.pellanix.R.id.img_select)
	ImageView imgSelect;
	@BindView(com.zhangkongapp.joke.pellanix.R.id.linear_switch)
	LinearLayout linearSwitch;

	public static BmModDialog create(Context context,boolean isSelected) {
		return new BmModDialog(context,isSelected);
	}

	public static interface OnRightButtonClickListener {
		void onRightButtonOnClick(BmModDialog dialog, View v);
	}

	/**
	 * Null until setRightButtonListener is called; a right-button click before then is ignored.
	 */
	OnRightButtonClickListener listener;

	private BmModDialog(Context context,boolean isSelected) {
		super(context);
		// Fills the context and resources fields from the base class; the toggle handler later
		// uses context to load the on and off drawables.
		this.context = context;
		this.selected=isSelected;
		this.resources = context.getResources();
		contentView = View.inflate(context, com.zhangkongapp.joke.pellanix.R.layout.dialog_mod, null);
		setContentView(contentView);
		// Binding must follow setContentView and come before setupListeners, because the listeners
		// are attached to the bound views.
		ButterKnife.bind(this, contentView);
		setupListeners();
	}

	private void setupListeners() {
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes both this dialog and the clicked view, so the listener can read
				// isSelected or dismiss without holding its own reference.
				if (listener != null)
					listener.onRightButtonOnClick(BmModDialog.this, v);
			}
		});
		imgSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the flag and swaps the image to match; for example, selected true
				// becomes false and the off drawable is shown.
				if(selected){
					selected = false;
					imgSelect.setImageDrawable(context.getResources().getDrawable(com.zhangkongapp.joke.pellanix.R.drawable.off));
				}else{
					selected = true;
					imgSelect.setImageDrawable(context.getResources().getDrawable(com.zhangkongapp.joke.pellanix.R.drawable.on));
				}
			}
		});
	}

	public boolean isSelected(){
		return selected;
	}

	/**
	 * Sets both the title and the divider to GONE rather than INVISIBLE, so neither takes space in
	 * the layout.
	 */
	public BmModDialog hideTitle() {
		titleTv.setVisibility(View.GONE);
		divider.setVisibility(View.GONE);
		return this;
	}

	public BmModDialog setBackgroundRes(@DrawableRes int DrawableRes) {
		backgroundRl.setBackgroundResource(DrawableRes);
		return this;
	}







	public BmModDialog setTitleText(String titleText) {
		titleTv.setText(titleText);
		return this;
	}

	public BmModDialog setTitleRes(@StringRes int resId) {
		titleTv.setText(resId);
		return this;
	}

	public BmModDialog setContentText(String contentText) {
		contentTv.setText(contentText);
		return this;
	}

	public BmModDialog setContentRes(@StringRes int resId) {
		contentTv.setText(resId);
		return this;
	}

	/**
	 * Setting the text also makes the button visible, so it shows whenever text is set, even if it
	 * was hidden before; setRightButtonRes does the same.
	 */
	public BmModDialog setRightButtonText(String rightButtonText) {
		rightButton.setText(rightButtonText);
		rightButton.setVisibility(View.VISIBLE);
		return this;
	}

	public BmModDialog setRightButtonRes(@StringRes int resId) {
		rightButton.setText(resId);
		rightButton.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * Replaces any earlier listener; passing null stops clicks from being forwarded.
	 */
	public BmModDialog setRightButtonListener(
			OnRightButtonClickListener onRightButtonClickListener) {
		this.listener = onRightButtonClickListener;
		return this;
	}

	// true hides the switch row, false shows it
	public BmModDialog setSwitchVisible(boolean isVisible){
		if(isVisible){
			linearSwitch.setVisibility(View.GONE);
		}else{
			linearSwitch.setVisibility(View.VISIBLE);
		}
		return this;
	}


}
