/*
 * A gift-pack row inflated from item_gift, showing a name, a code, a description, a copy button
 * and a get button. Child views are not looked up during construction. Each setter finds its view
 * on first use and caches it in a field. setCopyGiftListener should follow setGiftCode, because it
 * reads the code text at that moment to decide whether copying is enabled.
 */
package com.torvenix.pellanix.components.views.items;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zhangkongapp.joke.pellanix.R;

@SuppressLint("NewApi")
public class GiftItem extends LinearLayout {
	private Context mContext;
	private TextView mGiftNameView;
	private TextView mGiftCodeView;
	private TextView mGiftInfoView;
	private LinearLayout mGiftCodeContainer;
	private Button mGiftCopyBtn;
	private Button mGiftGetBtn;

	public GiftItem(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public GiftItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initView();
	}

	public GiftItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	/**
	 * This only inflates the layout, and every view field stays null until the first setter that
	 * needs it.
	 */
	private void initView() {
		View.inflate(mContext, R.layout.item_gift, this);
	}

	/**
	 * 设置礼包名
	 * 
	 * @param name
	 *            String
	 */
	public void setGiftName(String name) {
		if (null == mGiftNameView)
			mGiftNameView = (TextView) findViewById(R.id.item_gift_name);
		mGiftNameView.setText(name);
	}

	/**
	 * 设置礼包码
	 * 
	 * @param giftCode
	 *            String
	 */
	public void setGiftCode(String giftCode) {
		if (null == mGiftCodeView)
			mGiftCodeView = (TextView) findViewById(R.id.item_gift_code);
		mGiftCodeView.setText(giftCode);
	}

	/**
	 * 设置礼包内容
	 * 
	 * @param giftInfo
	 *            String
	 */
	public void setGiftInfo(String giftInfo) {
		if (null == mGiftInfoView)
			mGiftInfoView = (TextView) findViewById(R.id.item_gift_content);
		mGiftInfoView.setText(giftInfo);
	}

	/**
	 * 设置礼包复制监听器，在礼包信息设置完成后使用
	 */
	public void setCopyGiftListener() {
		if (null == mGiftCodeView)
			mGiftCodeView = (TextView) findViewById(R.id.item_gift_code);
		if (null == mGiftCopyBtn)
			mGiftCopyBtn = (Button) findViewById(R.id.item_gift_copy);

		// Whether copying is enabled depends on the text at call time. An empty code disables the
		// button and removes any earlier listener, and a later setGiftCode does not re-check this.
		if (null == mGiftCodeView.getText()
				|| TextUtils.isEmpty(mGiftCodeView.getText().toString())) {
			mGiftCopyBtn.setEnabled(false);
			mGiftCopyBtn.setOnClickListener(null);
		} else {
			mGiftCopyBtn.setEnabled(true);
			mGiftCopyBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The code is read again at click time, so the clip holds whatever the code
					// view shows then, under the label "syvimex".
					ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData textCd = ClipData.newPlainText("syvimex",  mGiftCodeView.getText().toString());
					cmb.setPrimaryClip(textCd);
					Toast.makeText(mContext, "内容已经复制到剪切板", Toast.LENGTH_LONG)
							.show();
				}
			});
		}
	}

	/**
	 * 显示礼包码容器，在希望用户看到的时候呼出
	 */
	public void showGiftCodeContainer() {
		// The container is toggled between VISIBLE and GONE, so a hidden container takes no layout
		// space.
		if (null == mGiftCodeContainer)
			mGiftCodeContainer = (LinearLayout) findViewById(R.id.item_gift_code_container);
		mGiftCodeContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏礼包码容器
	 */
	public void hideGiftCodeContainer() {
		if (null == mGiftCodeContainer)
			mGiftCodeContainer = (LinearLayout) findViewById(R.id.item_gift_code_container);
		mGiftCodeContainer.setVisibility(View.GONE);
	}

	/**
	 * 设置领取按钮的文字状态，在初始时就应该有一个根据实际初始值设置的方法
	 * 
	 * @param text
	 *            String
	 */
	public void setGiftGetBtnText(String text) {
		// The text, enabled and listener setters share this button, and each looks it up lazily if
		// no earlier call has.
		if (null == mGiftGetBtn)
			mGiftGetBtn = (Button) findViewById(R.id.item_gift_get);
		mGiftGetBtn.setText(text);
	}

	/**
	 * 设置领取按钮的可操作性
	 * 
	 * @param flag
	 *            boolean
	 */
	public void setGiftGetBtnEnable(boolean flag) {
		if (null == mGiftGetBtn)
			mGiftGetBtn = (Button) findViewById(R.id.item_gift_get);
		mGiftGetBtn.setEnabled(flag);
	}

	/**
	 * 设置领取按钮的点击事件
	 * 
	 * @param listener
	 *            OnClickListener
	 */
	public void setGiftGetBtnListener(OnClickListener listener) {
		if (null == mGiftGetBtn)
			mGiftGetBtn = (Button) findViewById(R.id.item_gift_get);
		mGiftGetBtn.setOnClickListener(listener);
	}
}
