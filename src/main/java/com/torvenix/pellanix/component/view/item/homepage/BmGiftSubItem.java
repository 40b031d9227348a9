/*
 * Shows one gift entry: a name, a description, an optional gift value with a copy button, and a
 * bottom divider. The constructors inflate the layout and cache the child views, so every setter
 * can be called right after construction. Each setter ignores empty text and keeps whatever was
 * shown before. setGiftValue is the only method that makes the value row and its divider visible.
 */
package com.torvenix.pellanix.component.view.item.homepage;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenix.downframework.utils.LogUtil;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 礼包列表的item
 */
public class BmGiftSubItem extends RelativeLayout {

	private TextView giftName;
	private TextView giftInfo;
	private TextView getGiftBtn;
	private TextView getGiftValueBtn;
	private TextView giftValue;
	private RelativeLayout giftValueContainer;
	
	private Context context;
	
	private View giftDivider;
	private View giftDivider1;
	
	public BmGiftSubItem(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	
	public BmGiftSubItem(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	public BmGiftSubItem(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}
	
	/**
	 * Runs from every constructor. Inflating into this view makes it the layout's parent, and the
	 * fields below stay null if the layout lacks these ids.
	 */
	private void initViews() {
		inflate(getContext(), R.layout.bm_item_gift_subitem, this);
		
		giftName = (TextView) findViewById(R.id.id_iv_gift_giftName);
		giftInfo = (TextView) findViewById(R.id.id_iv_gift_giftInfo);
		getGiftBtn = (TextView) findViewById(R.id.id_btn_gift_getGift);
		getGiftValueBtn = (TextView) findViewById(R.id.id_btn_gift_getValue);
		giftValue = (TextView) findViewById(R.id.id_tv_gift_giftValue);
		giftValueContainer = (RelativeLayout) findViewById(R.id.id_rl_gift_giftValueContainer);
		
		giftDivider = findViewById(R.id.id_v_gift_giftDivider);
		giftDivider1 = findViewById(R.id.id_v_gift_giftDivider1);
	}
	
	/**
	 * A null listener is ignored, so this method cannot clear a listener already set on the claim
	 * button.
	 */
	public void setGetGiftBtnOnClickListener(OnClickListener lisenter) {
		if (lisenter != null) {
			getGiftBtn.setOnClickListener(lisenter);
		}
	}

	/**
	 * 设置礼包内容
	 */
	public void setGiftValue(String content) {
		// Empty or null content returns before any view is touched, so the value row keeps its
		// earlier visibility and text.
		if (TextUtils.isEmpty(content)) {
			return ;
		}else {
			giftValueContainer.setVisibility(View.VISIBLE);
			giftDivider1.setVisibility(View.VISIBLE);
			giftValue.setText(content);
			if (giftValue.getText() != null && !TextUtils.isEmpty(giftValue.getText().toString())) {
				// The listener reads giftValue at click time, so it copies the current text under
				// the label "syvimex" and confirms with a long toast.
				getGiftValueBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
						cmb.setPrimaryClip(ClipData.newPlainText("syvimex",giftValue.getText().toString()));
						Toast.makeText(getContext(), "内容已经复制到剪切板", Toast.LENGTH_LONG).show();
					}
				});
			}else {
				getGiftValueBtn.setEnabled(false);
				getGiftValueBtn.setOnClickListener(null);
			}
		}
	}
	
	/**
	 * 设置礼包名称
	 */
	public void setGiftName(String content) {
		if (TextUtils.isEmpty(content)) {
			return ;
		}else {
			giftName.setText(content);
		}
	}
	
	/**
	 * 设置礼包描述
	 */
	public void setGiftInfo(String content) {
		if (TextUtils.isEmpty(content)) {
			return ;
		}else {
			giftInfo.setText(content);
		}
	}
	
	/**
	 * 设置分割线
	 * @param gola true 显示分割线 false 隐藏分割线
	 */
	public void setDivider(boolean gola) {
		// GONE takes the divider out of the layout so it occupies no space. The log call runs on
		// every invocation, whichever branch is taken.
		if (gola) {
			LogUtil.e("gl", "需要画线");
			giftDivider.setVisibility(View.VISIBLE);
		}else {
			LogUtil.e("gl", "最后一个不需要画线");
			giftDivider.setVisibility(View.GONE);
		}
	}
}
