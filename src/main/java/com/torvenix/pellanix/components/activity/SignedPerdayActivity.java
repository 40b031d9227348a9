/*
 * Shows the user's daily check-in state and lets them check in. On each resume, the activity reads
 * the login flag. If the user is logged in but no user is cached, MyTask fetches the user in the
 * background; otherwise the cached user in BmCache.User.cacheUser is drawn at once. The check-in
 * button runs SignedTask, which posts for the uid stored in preferences and parses the returned
 * JSON into a new user. It then shows the coin gain as the new count minus the cached count,
 * replaces the shared cache and redraws. resetViews decides the button state and the day index,
 * and setBg maps that index to one of eight day and progress images.
 */
package com.torvenix.pellanix.components.activity;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.business.IntegralMallBusiness;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.netbean.jifen.SyvimexUser;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.torvenix.downframework.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.reflect.Type;

/** 每日签到 */
public class SignedPerdayActivity extends FragmentActivity implements View.OnClickListener {

	TextView userView;
	TextView integralView;
	Button   signButton;

	ImageView quitView;
	ImageView signedMiddleView;
	ImageView seekBar;

	/**
	 * Set on every onResume; resetViews reads it to choose between the user's own name and the
	 * guest label.
	 */
	private boolean isLogin;

	/**
	 * Static, so the count outlives each instance of this activity; sign() wraps it into 0–7 with
	 * % 8.
	 */
	static int index = 0;

	@Override
	public void onResume ( ) {
		super.onResume ( );
		
		// umeng 统计
		MobclickAgent.onPageStart ( getResources ( ).getString ( 
				R.string.bm_umeng_mobclick_agent_signed_perday ) );
		MobclickAgent.onResume ( this );

		// 检测是否登录并填充数据
		isLogin = BmCache.User.getLoginStatus ( getApplicationContext ( ) );

		// 登录了并且为空
		if ( isLogin && null == BmCache.User.cacheUser ) {
			// MyTask stores its result in the cache, so later resumes draw from the cache instead
			// of fetching again.
			new MyTask ( ).execute ( );
		} else { 
			resetViews ( BmCache.User.cacheUser );
		}
	}

	@Override
	public void onPause ( ) {
		super.onPause ( );
		
		// umeng 统计
		MobclickAgent.onPageEnd ( getResources ( ).getString ( 
				R.string.bm_umeng_mobclick_agent_signed_perday ) );
		MobclickAgent.onPause ( this );		
	}
	
	@Override
	protected void onCreate ( Bundle savedInstanceState ) {
		super.onCreate ( savedInstanceState );
		setContentView ( R.layout.activity_sign_perday );

		userView = ( TextView ) findViewById ( R.id.id_signed_perday_user );
		integralView = ( TextView ) findViewById ( R.id.id_signed_perday_integral );

		quitView = ( ImageView ) findViewById ( R.id.id_signed_perday_quit );
		quitView.setOnClickListener ( this );
		
		signedMiddleView = ( ImageView ) findViewById ( R.id.id_signed_perday_middle_day );
		seekBar = ( ImageView ) findViewById ( R.id.id_signed_perday_seekBar );
		// This ImageView only displays progress drawables set by setBg, so it is disabled to take
		// no input.
		seekBar.setEnabled ( false );

		signButton = ( Button ) findViewById ( R.id.id_signed_perday_signed );
		signButton.setOnClickListener ( this );
	}

	@Override
	public void onClick ( View v ) {
		switch ( v.getId ( ) ) {
		// quit
		case R.id.id_signed_perday_quit:
			onBackPressed ( );
			break;
		// 签到
		case R.id.id_signed_perday_signed:
			// Each tap starts a new task; resetViews disables the button once the user is marked
			// as signed.
			new SignedTask().execute();
			break;

		default:
			break;
		}
	}

	/** 签到异步任务 */
	class SignedTask extends AsyncTask < String, String, ResponseEntity > {
		@Override
		protected ResponseEntity doInBackground ( String ... params ) {
			String uid = SharePreferenceUtils.getStringSharePreference (
					getApplicationContext ( ), "pref_jifen", "jifen_uid" );
			// The uid comes from the same preference file and key that MyTask reads; the literal
			// arguments are passed as they stand.
			ResponseEntity resultEntity = IntegralMallBusiness.postDoTask (
					getApplicationContext ( ), uid, "4", "0" );
			return resultEntity;
		}

		@Override
		protected void onPostExecute (
				ResponseEntity resultEntity ) {
			try { 
				// A null response is treated as a failed check-in.
				if ( null == resultEntity ) {
					Toast.makeText (
							getApplicationContext ( ), 
							"签到失败", 
							Toast.LENGTH_LONG ).show ( );
				} else {
					// 请求成功且有返回数据
					if ( 1 == resultEntity.getStatus ( ) 
							&& !TextUtils.isEmpty ( resultEntity.getResult ( ) ) ) {
						// 转换用户实体
						SyvimexUser user = null;
						if ( 1 == resultEntity.getStatus ( ) 
								&& !TextUtils.isEmpty ( resultEntity.getResult ( ) ) ) {
							String zhongjiangGsonString = resultEntity.getResult ( );
							Gson gson = new Gson ( );
							Type type = new TypeToken < SyvimexUser > ( ) {
							}.getType ( );
							// The toast is built before the cache is overwritten, so the gain uses
							// the old count. For example, a cached 120 and a returned 130 show 10.
							user = gson.fromJson ( zhongjiangGsonString, type );
	
							// 签到成功提示
							Toast.makeText (
									getApplicationContext ( ), 
									"获得" + ( user.getJifencount ( ) - BmCache.User.cacheUser
											.getJifencount ( ) ) + "八门币", 
									Toast.LENGTH_LONG )
									.show ( );
	
							// 更新缓存的用户
							BmCache.User.cacheUser = user;
	
							// 刷新八门币显示
							integralView.setText (
									"八门币："
											+ BmCache.User.cacheUser.getJifencount ( ) );
						} else {
							Toast.makeText (
									getApplicationContext ( ), 
									resultEntity.getMessage ( ), 
									Toast.LENGTH_LONG ).show ( );
						}
	
						// 重置
						resetViews ( user );
					} else {
						// A status other than 1, or an empty result, shows the server's message
						// and leaves the views as they were.
						Toast.makeText ( getApplicationContext ( ),
								resultEntity.getMessage ( ), Toast.LENGTH_LONG )
								.show ( );
					}
				}
			} catch ( Exception e ) {
				// Any exception from parsing or from updating the views is only logged, so the
				// screen keeps its previous state.
				LogUtil.e ( SignedPerdayActivity.this, "签到异常： " + e );
			}
		}
	}

	/** 获取用户信息 */
	class MyTask extends AsyncTask < String, String, SyvimexUser > {
		@Override
		protected SyvimexUser doInBackground ( String ... params ) {
			String uid = SharePreferenceUtils.getStringSharePreference (
					getApplicationContext ( ), "pref_jifen", "jifen_uid" );
			SyvimexUser user = null;
			try {
				// Failures are printed and yield null, which onPostExecute caches and draws as a
				// guest.
				user = IntegralMallBusiness.postUserInfo (
						getApplicationContext ( ), uid );
			} catch ( Exception e ) {
				e.printStackTrace ( );
			}
			return user;
		}

		@Override
		protected void onPostExecute ( SyvimexUser result ) {
			BmCache.User.cacheUser = result;
			resetViews ( result );
		}
	}

	/**
	 * Advances the shared counter and shows the matching day; for example, an index of 9 gives 9 %
	 * 8 = 1.
	 */
	private void sign ( ) {
		index++;
		
		setBg ( index % 8 );
	}

	/** 重置视图 */
	private void resetViews ( SyvimexUser user ) {
		LogUtil.e ( "签到用到的用户实体：" + user );
		if ( null != user ) {
			// 设置用户名和八门币
			if ( isLogin ) {
				// An empty nickname falls back to the username.
				userView.setText ( TextUtils
						.isEmpty ( user.getNickname ( ) ) ? user.getUsername ( )
								: user.getNickname ( ) );
				// A null coin count is shown as 0.
				integralView.setText ( "八门币："
						+ ( null == user.getJifencount ( ) ? 0 : user
								.getJifencount ( ) ) );
			} else {
				userView.setText ( "游客" );
				integralView.setText ( "八门币：" + user.getJifencount ( ) );
			}

			// 签到天数
			boolean isSigned = null == user.getIssign ( ) ? false : user
					.getIssign ( );
			// A null sign index counts as 0; otherwise it is narrowed with byteValue().
			int dayIndex = null == user.getSignindex ( ) ? 0 : user
					.getSignindex ( ).byteValue ( );
			// Once signed, the index moves one step so the images include today. For example, a
			// sign index of 2 that is already signed draws day 3, and the button is disabled.
			if ( isSigned ) {
				dayIndex++;
				signButton.setBackground ( getResources ( ).getDrawable (
						R.drawable.signed_action_hover ) );
				signButton.setEnabled ( false );
				signButton.setText ( "已经签到" );
			} else {
				signButton.setBackground ( getResources ( ).getDrawable (
						R.drawable.signed_action ) );
				signButton.setEnabled ( true );
				signButton.setText ( "立即签到" );
			}

			// Values outside 0–7 reach the default branch of setBg, which keeps the day-0 images.
			setBg ( dayIndex);
		} else {
			userView.setText ( "游客" );
			integralView.setText ( "八门币：0" );
		}
	}

	/** 设置背景 */
	private void setBg ( int day ) {

		Drawable bgDay = getResources ( ).getDrawable ( R.drawable.signed_0 );
		Drawable bgSeek = getResources ( ).getDrawable (
				R.drawable.signed_progress_0 );

		switch ( day ) {
		case 0:
			bgDay = getResources ( ).getDrawable ( R.drawable.signed_0 );
			bgSeek = getResources ( ).getDrawable (
					R.drawable.signed_progress_0 );
			break;
		case 1:
			bgDay = getResources ( ).getDrawable ( R.drawable.signed_1 );
			bgSeek = getResources ( ).getDrawable (
					R.drawable.signed_progress_1 );
			break;
		case 2:
			bgDay = getResources ( ).getDrawable ( R.drawable.signed_2 );
			bgSeek = getResources ( ).getDrawable (
					R.drawable.signed_progress_2 );
			break;
		case 3:
			bgDay = getResources ( ).getDrawable ( R.drawable.signed_3 );
			bgSeek = getResources ( ).getDrawable (
					R.drawable.signed_progress_3 );
			break;
		case 4:
			bgDay = getResources ( ).getDrawable ( R.drawable.signed_4 );
			bgSeek = getResources ( ).getDrawable (
					R.drawable.signed_progress_4 );
			break;
		case 5:
			bgDay = getResources ( ).getDrawable ( R.drawable.signed_5 );
			bgSeek = getResources ( ).getDrawable (
					R.drawable.signed_progress_5 );
			break;
		case 6:
			bgDay = getResources ( ).getDrawable ( R.drawable.signed_6 );
			bgSeek = getResources ( ).getDrawable (
					R.drawable.signed_progress_6 );
			break;
		case 7:
			bgDay = getResources ( ).getDrawable ( R.drawable.signed_7 );
			bgSeek = getResources ( ).getDrawable (
					R.drawable.signed_progress_7 );
			break;

		default:
			break;
		}

		signedMiddleView.setBackground ( bgDay );
		seekBar.setBackground ( bgSeek );
	}

}
