/*
 * Supplies the login screen's body and header settings to the base login activity, which calls
 * these hooks. The launching intent's "flag" extra is passed to the LoginFragment as an argument,
 * and resume and pause are reported to the analytics agent.
 */
package com.torvenix.pellanix.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torvenix.pellanix.component.activity.base.BaseLoginActivity;
import com.torvenix.pellanix.component.fragment.LoginFragment;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

public class LoginActivity extends BaseLoginActivity {

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected Fragment createContentFragment() {
		LoginFragment fragment = new LoginFragment();
		
	
		Intent intent = getIntent();
		Bundle b=new Bundle();
		// Only the flag is copied to the fragment; other extras of the launching intent are
		// dropped, and a missing extra is stored as null.
		b.putString("flag", intent.getStringExtra("flag"));
		fragment.setArguments(b);
		
		return fragment;
	}

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.bm_string_login);
	}

	@Override
	protected String getSubtitleText() {
		return " ";
	}

	@Override
	protected boolean showBackButton() {
		return true;
	}

	@Override
	protected boolean isFullScreen() {
		return false;
	}

}
