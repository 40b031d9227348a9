/*
 * Splash screen that counts down from five seconds and then opens the protocol screen if the
 * protocol has not been accepted, or the main screen otherwise. The countdown is a Runnable that
 * reposts itself once a second on a Handler, and tapping the countdown text skips it at once. The
 * canJumpImmediately flag ties the end of the countdown to the lifecycle: if the countdown ends
 * while the activity is paused, it only sets the flag, and the next onResume performs the jump.
 * The back key is consumed.
 */
package com.torvenix.pellanix.components.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 开屏页面
 */

public class SplashADActivity extends Activity  {

	private static final String AD_PLACE_ID = "YOUR_AD_PLACE_ID";

	/**
	 * Cleared in onPause and set at the end of onResume, so it is true only while the activity is
	 * in the foreground, or once a finished countdown is waiting for the next resume.
	 */
	public boolean canJumpImmediately = false;

	private TextView txtTimeCountDown;

	/**
	 * Seconds left on the countdown; the ticking Runnable decrements it.
	 */
	private int time = 5;

	private Handler handler = new Handler ( );

	@Override
	public void onCreate ( Bundle savedInstanceState ) {
		super.onCreate ( savedInstanceState );
		setContentView ( R.layout.activity_splash_ad );
		loadAD ( );
	}

	private void loadAD ( ) {
		FrameLayout container = ( FrameLayout ) this
				.findViewById ( R.id.id_flayout_ad_container );
		// No ad SDK fills the container, so the countdown starts at once and moves on when it ends.
		showTimeCountDown ( );
	}

	/**
	 * Jumps now if the activity is in the foreground. If not, it only sets the flag, so the
	 * onResume that follows sees it and jumps.
	 */
	private void jumpWhenCanClick ( ) {
		if ( canJumpImmediately ) {
			if ( !SharePreferenceUtils.getProtocolState ( this ) ) {
				startActivity ( new Intent ( this , ProtocolActivity.class ) );
				
			} else {
				startActivity ( new Intent ( this, MainActivity.class ) );
			}
			this.finish ( );
		} else {
			canJumpImmediately = true;
		}
	}

	private void jump ( ) {
		// Pending ticks are removed first, so the countdown cannot end later and start a second
		// activity after the skip.
		handler.removeCallbacksAndMessages ( null );
		
		// 协议是否同意
		if ( !SharePreferenceUtils.getProtocolState ( this ) ) {
			startActivity ( new Intent ( this , ProtocolActivity.class ) );
		} else {
			startActivity ( new Intent ( this, MainActivity.class ) );
		}
		finish ( );
	}

	@Override
	protected void onPause ( ) {
		super.onPause ( );

		// umeng 统计 
		MobclickAgent.onPageEnd ( getResources ( ).getString ( 
				R.string.bm_umeng_mobclick_ad ) );
		MobclickAgent.onPause ( this );
		
		// A countdown that ends while paused will then defer its jump to onResume.
		canJumpImmediately = false;
	}

	@Override
	protected void onResume ( ) {
		super.onResume ( );
		// umeng 统计 
		MobclickAgent.onPageStart ( getResources ( ).getString ( 
				R.string.bm_umeng_mobclick_ad ) );
		MobclickAgent.onResume ( this );
		
		// Completes a jump deferred while paused; on the first resume the flag is still false, so
		// this is skipped.
		if ( canJumpImmediately ) {
			jumpWhenCanClick ( );
		}
		canJumpImmediately = true;
	}

	private void showTimeCountDown ( ) {

		// 显示倒计时
		txtTimeCountDown = ( TextView ) findViewById ( R.id.id_tv_ad_time );
		txtTimeCountDown.setOnClickListener ( new View.OnClickListener ( ) {

			@Override
			public void onClick ( View v ) {
				jump ( );
			}
		} );
		txtTimeCountDown.setVisibility ( View.VISIBLE );

		handler.postDelayed ( new Runnable ( ) {
			// handler自带方法实现定时器
			@Override
			public void run ( ) {
				// Shows 5 down to 1, one tick per second starting at once; at 0 the splash moves on.
				if ( time > 0 ) {
					txtTimeCountDown.setText ( time + "秒 跳过" );
					time--;
					// The Runnable reposts itself, giving one tick per second until time reaches
					// 0.
					handler.postDelayed ( this, 1000 );
				} else {
					jumpWhenCanClick ( );
				}
			}
		}, 0 );
	}

	@Override
	protected void onDestroy ( ) {
		// Drops pending ticks so no jump fires after the activity is destroyed.
		handler.removeCallbacksAndMessages ( null );
		super.onDestroy ( );
	}

	@Override
	public boolean onKeyDown ( int keyCode, KeyEvent event ) {
		// Returning true consumes the back key, so the splash cannot be left that way.
		if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			return true;
		}
		return super.onKeyDown ( keyCode, event );
	}

}
