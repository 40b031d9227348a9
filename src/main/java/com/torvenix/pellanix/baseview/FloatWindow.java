/*
 * A LinearLayout used as a floating window's content, with three standard constructors and a
 * setter that keeps the WindowManager layout parameters.
 */
package com.torvenix.pellanix.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * @Description 悬浮窗口的实现类
 */
public class FloatWindow extends LinearLayout{
	private WindowManager.LayoutParams mParams;

	public FloatWindow(Context context) {
		super(context);
		}

	public FloatWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		}

	public FloatWindow(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	/**
	 * 设置窗口的参数
	 */
	public void setParams(WindowManager.LayoutParams params){
		// Stores the reference, and any caller that changes the same params object changes what
		// this view holds.
		mParams=params;
	}
	
	
}
