/*
 * Download action button that maps an AppInfo's state to a label, a text color and a top icon.
 * appstatus 1 or 2 decides first; otherwise status 0 to 3 picks the style. The isShown flag comes
 * from the BmAppInfoButtonAttr isShown attribute and can be changed by setDrawablesEnable. It
 * switches between an icon with a plain label and a white label with the progress percent
 * appended. A new button starts in the idle style.
 */
package com.torvenix.downframework.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.pellanix.basecommons.utils.DensityUtils;
import com.torvenix.downloadframework.R;

/**
 * 
 * 类描述：下载状态按钮，具备文字有图片无，文字无按钮有这种效果 功能详细描述:该控件设计的初衷是忽略Text属性，但是实际使用中要手动
 * 调用setDrawablesEnable(boolean)方法来进行状态的修改
 * 
 */
public class AppInfoButton extends Button {

	/**
	 * This constructor styles the button before reading attributes, so its first idle style is
	 * built with isShown still false; the other two read attributes first.
	 */
	public AppInfoButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initViews();
		getAttrs(context, attrs);
	}

	public AppInfoButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		getAttrs(context, attrs);
		initViews();
	}

	public AppInfoButton(Context context) {
		super(context);
		getAttrs(context, null);
		initViews();
	}

	private boolean isShown;

	private void getAttrs(Context context, AttributeSet attrs) {
		// With null attrs, as from the one-argument constructor, the default false applies.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BmAppInfoButtonAttr);
		isShown = ta.getBoolean(R.styleable.BmAppInfoButtonAttr_isShown, false);
		ta.recycle();
	}

	/**
	 * 
	 * 功能描述: 默认的boolean属性属性是false，设置成true后，按钮只显示文字，不显示图
	 * 
	 */
	public void setDrawablesEnable(boolean isEnabled) {
		// Only stores the flag; the label and icon change on the next setText(AppInfo) call.
		isShown = isEnabled;
		invalidate();
	}

	public void setText(AppInfo appInfo) {
		setText(appInfo, isShown);
	}

	private void setText(AppInfo appInfo, boolean isShown) {
		// A null AppInfo, or a status outside 0 to 3 when appstatus is neither 1 nor 2, leaves the
		// current text, color and icon unchanged.
		if (appInfo != null) {
			String string = "";
			int color = 0;
			int drawable = 0;
			int progress = appInfo.getProgress();

			// appstatus is checked first, so for example appstatus 1 shows the success style even
			// when status is 0.
			int appStatus = appInfo.getAppstatus();
			if (appStatus == 1) {
				string = getResources().getString(R.string.string_download_success);
				color = R.color.color_download_install_ffaf63;
				drawable = R.drawable.download_success;
				setStyle(string, progress, color, drawable, isShown);
			} else if (appStatus == 2) {
				string = getResources().getString(R.string.string_download_start);
				color = R.color.color_download_install_ffaf63;
				drawable = R.drawable.download_success;
				setStyle(string, progress, color, drawable, isShown);
			} else {
				int status = appInfo.getStatus();
				switch (status) {
				case 0:
					string = getResources().getString(R.string.string_download_idle);
					color = R.color.color_download_idle_00ccff;
					drawable = R.drawable.download_idle;
					setStyle(string, progress, color, drawable, isShown);
					break;
				case 1:
					string = getResources().getString(R.string.string_download_pause);
					color = R.color.color_download_pause_d5d5d5;
					drawable = R.drawable.download_pause;
					setStyle(string, progress, color, drawable, isShown);
					break;
				case 2:
					string = getResources().getString(R.string.string_download_continue);
					color = R.color.color_download_idle_00ccff;
					drawable = R.drawable.download_idle;
					setStyle(string, progress, color, drawable, isShown);
					break;
				case 3:
					string = getResources().getString(R.string.string_download_install);
					color = R.color.color_download_install_ffaf63;
					drawable = R.drawable.download_install;
					setStyle(string, progress, color, drawable, isShown);
					break;
				}
			}
		}
	}

	private void setStyle(String text, int progress, int color, int drawable, boolean isShown) {
		// color is a color resource id resolved here; in the isShown branch it is then overridden
		// with white.
		setTextColor(getResources().getColor(color));
		if (!isShown) {
			// The icon is bounded to a 25 dp square and placed above the text.
			Drawable d = getResources().getDrawable(drawable);
			d.setBounds(0, 0, DensityUtils.dp2px(getContext(), 25), DensityUtils.dp2px(getContext(), 25));
			setCompoundDrawables(null, d, null, null);
			setText(text);
		} else {
			String string = String.format(getResources().getString(R.string.string_download_text_percent), progress);
			// The percent suffix appears only for nonzero progress: 0 gives the bare label, 40
			// gives the label followed by the format string filled with 40. This branch sets no
			// compound drawable, so an icon set earlier stays.
			setText(progress != 0 ? (text + string) : text);
			setTextColor(Color.parseColor("#FFFFFF"));
		}
	}

	private void initViews() {
		String string = getResources().getString(R.string.string_download_idle);
		int color = R.color.color_download_idle_00ccff;
		int drawable = R.drawable.download_idle;
		setStyle(string, 0, color, drawable, isShown);
	}

}
