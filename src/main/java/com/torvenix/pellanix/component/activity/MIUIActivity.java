/*
 * Shows the guide layout, whose view calls click() to open this app's permission settings. When a
 * result comes back with request code 636, the screen closes, records the started status, and
 * turns off the MIUI guide preference. Page and session timing are reported to the analytics
 * agent.
 */
package com.torvenix.pellanix.component.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvenix.pellanix.component.activity.base.BaseMiuiActivity;
import com.torvenix.pellanix.utils.PrefUtils;
import com.torvenix.pellanix.utils.SettingsOpener;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 权限设置界面
 */

@SuppressLint("NewApi")
public class MIUIActivity extends BaseMiuiActivity {

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(
				R.string.bm_umeng_mobclick_miui));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(
				R.string.bm_umeng_mobclick_miui));
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_miuinowindow);

	}

	/**
	 * The public (View) signature is the form a layout android:onClick handler needs.
	 */
	public void click(View v) {
		SettingsOpener.openPermissionSettings(this, getPackageName());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Other request codes are ignored. finish() does not end this method, so both preference
		// writes still run after it.
		case 636:
			finish();
			BaseMiuiActivity.setStartedStatus(this);
			PrefUtils.setMiuiGuideEnabled(this, false);
			break;
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
