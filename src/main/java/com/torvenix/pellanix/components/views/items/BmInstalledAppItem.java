/*
 * Shows one installed app with an icon, a name, a size, and start and delete buttons. The
 * constructors inflate the layout and look up all child views at once, so every setter can be
 * called right after construction. The setters write values straight through with no empty check,
 * and the two click methods only attach the given listeners to their buttons.
 */
package com.torvenix.pellanix.components.views.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.utils.StringUtil;
import com.zhangkongapp.joke.pellanix.R;

public class BmInstalledAppItem extends LinearLayout {

	private Context context;
	private ImageView iconView;
	private TextView nameView;
	private TextView sizeView;
	private Button startBtn;
	private Button deleteBtn;
	
	public BmInstalledAppItem(Context context) {
		super(context);
		initView(context);
	}

	public BmInstalledAppItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public BmInstalledAppItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		inflate(context, R.layout.item_installed_app, this);
		iconView = (ImageView) findViewById(R.id.id_iv_item_installed_app_icon);
		nameView = (TextView) findViewById(R.id.id_tv_item_installed_app_name);
		sizeView = (TextView) findViewById(R.id.id_tv_item_installed_app_size);
		startBtn = (Button) findViewById(R.id.id_btn_item_installed_app_start);
		deleteBtn = (Button) findViewById(R.id.id_btn_item_installed_app_delete);
	}

	public void setIcon(Drawable drawable) {
		iconView.setImageDrawable(drawable);
	}

	public void setName(String name) {
		nameView.setText(name);
	}

	/**
	 * size is a byte count, and StringUtil.byteToM turns it into the displayed text.
	 */
	public void setSize(long size) {
		String length = StringUtil.byteToM(size);
		sizeView.setText(length);
	}
	
	public void onStartButtonClick(OnClickListener l) {
		startBtn.setOnClickListener(l);
	}
	
	public void onDeleteButtonClick(OnClickListener l) {
		deleteBtn.setOnClickListener(l);
	}
}
