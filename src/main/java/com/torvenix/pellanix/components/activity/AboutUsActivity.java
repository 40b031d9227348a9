/*
 * Shows the About screen: a title bar with a working back button, the installed version name, and
 * a button that asks the Umeng update service for a newer release. Page-view analytics start in
 * onResume and end in onPause under the same string resource, so both must keep using one key.
 */
package com.torvenix.pellanix.components.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenix.pellanix.utils.PackageManagerUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.zhangkongapp.joke.pellanix.R;

public class AboutUsActivity extends Activity{

	private ImageView titleBack;
	private Button titleAction;
	private TextView titleTitle;
	TextView versionNameView;
	Button updateBtn;
	/**
	 * Kept so the inner listeners can refer to the activity without qualifying this.
	 */
	Activity mActivity = this;
	
	private void initTitleBar(String title) {
		TitleListener titleListener = new TitleListener();
		this.titleBack = (ImageView) findViewById(R.id.title_back);
		titleBack.setOnClickListener(titleListener);
		titleTitle = (TextView) findViewById(R.id.title_title);
		titleTitle.setText(title);
		titleAction = (Button) findViewById(R.id.title_action);
		titleAction.setOnClickListener(titleListener);
		// The action button gets the shared listener but is hidden and blank, and that listener
		// only reacts to the back button.
		titleAction.setText("");
		titleAction.setVisibility(View.GONE);
	}
	
	private class TitleListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.title_back:
					mActivity.finish();
					break;
			}
		}
	}

	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onPageStart(this.getResources().getString(R.string.bm_umeng_mobclick_about_us)); //统计页面
		MobclickAgent.onResume(this);  
	}
	
	public void onPause(){
		super.onPause();
		MobclickAgent.onPageEnd(this.getResources().getString(R.string.bm_umeng_mobclick_about_us));
		MobclickAgent.onPause(this);  
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		initTitleBar("关于");
		
		// 得到布局中各个按钮，字符串控件对象
		versionNameView = (TextView) findViewById(R.id.version_name);
		updateBtn = (Button) findViewById(R.id.version_update);
		updateBtn.setOnClickListener(new View.OnClickListener() {
			// 更新版本
			@Override
			public void onClick(View v) {
				// Settings are reset to defaults before the check is forced, and the listener
				// decides what the user sees. Status 0 opens the update dialog, status 1 shows a
				// long toast, and any other status shows nothing.
				UmengUpdateAgent.setDefault();//重置
				UmengUpdateAgent.forceUpdate(mActivity);
				UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
					@Override
					public void onUpdateReturned(int updateStatus,
							UpdateResponse updateInfo) {
						switch (updateStatus) {
			            case 0: // has update
			            	UmengUpdateAgent.showUpdateDialog(mActivity, updateInfo);
			                break;
			            case 1: // has no update
			            	Toast.makeText(mActivity, "当前版本为最新，无需更新。", Toast.LENGTH_LONG).show();
			                break;
						}
					}
				});
			}
		});
		// 显示当前版本号
		String verName = PackageManagerUtils.getVersionName(mActivity);
		// A null version name would display as 版本:null.
		versionNameView.setText("版本:" + verName);
	}
}
