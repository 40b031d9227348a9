/*
 * Lists the account's phone, email and password items, and each one opens UpdateUserInfoActivity
 * with a fragment_flag. An account with no phone is sent to BindTelActivity instead. Item values
 * and the unbound-phone dot are refreshed from UserManager in onResume, so they reflect changes
 * made on those screens after returning.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.download.StringUtils;
import com.pellanix.basecommonlib.utils.UserManager;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.widget.UserInfoItem;
import com.zhangkongapp.joke.pellanix.R;

public class AccountAndSafeActivity extends SyvimexActivity {
	
	@BindView(R.id.id_uit_activity_accountAndSafe_actionBar)
	SyvimexActionBar actionBar;//标题
	@BindView(R.id.id_uit_activity_accountAndSafe_updateTel)
	UserInfoItem updateTelItem;//修改账号信息Item
	@BindView(R.id.id_uit_activity_accountAndSafe_updateEmail)
	UserInfoItem updateEmailItem;//修改账号信息Item
	@BindView(R.id.id_uit_activity_accountAndSafe_updatePassword)
	UserInfoItem updatePasswordItem;//修改账号信息Item
	@BindView(R.id.account_safe_point)
	ImageView accountSafePoint;//未绑定手机圆点
	
	
	/**
	 * Each code goes with one item's startActivityForResult call and comes back as requestCode in
	 * onActivityResult.
	 */
	private static final int REQUEST_CODE_TEL = 1004;
	private static final int REQUEST_CODE_PASSWORD = 1005;
	private static final int REQUEST_CODE_EMAIL = 1006;
	
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_account_and_safe;
	}
	
	@Override
	public void initViews() {
		initActionBar();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Running on every resume, not only in initViews, picks up a phone bound through
		// BindTelActivity, which is started without a result.
		initSwipePanel();
	}
	
	private void initSwipePanel() {
		// TextUtils.isEmpty is true for null as well as an empty string, so the dot shows in
		// either case when no phone is stored.
		if (TextUtils.isEmpty(UserManager.getInstance().tel)){
			accountSafePoint.setVisibility(View.VISIBLE);
		}else{
			accountSafePoint.setVisibility(View.GONE);
		}
		UserManager userManager = UserManager.getInstance();
		updateTelItem.setInfo(getString(R.string.tel_number),StringUtils.hideTel(userManager.tel));
			updateEmailItem.setInfo(getString(R.string.email), "");
			updatePasswordItem.setInfo(getString(R.string.update_password),null);
	}
	
	
	private void initActionBar() {
		actionBar.setActionBarBackgroundColor("#00b6ec");
		actionBar.setBackBtnResource(R.drawable.back_white);
		actionBar.setMiddleTitle(R.string.account_and_safe, "#fafafa");
		actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * The three items share one handler, and the clicked view's id picks the branch.
	 */
	@OnClick({R.id.id_uit_activity_accountAndSafe_updateTel, R.id.id_uit_activity_accountAndSafe_updateEmail, R.id.id_uit_activity_accountAndSafe_updatePassword})
	public void onItemClick(View view) {
		switch (view.getId()) {
			case R.id.id_uit_activity_accountAndSafe_updatePassword: {
				Intent intent = new Intent(this, UpdateUserInfoActivity.class);
				// fragment_flag identifies the item to UpdateUserInfoActivity: 3 for password
				// here, 1 for phone and 2 for email.
				intent.putExtra("fragment_flag", 3);
				startActivityForResult(intent, REQUEST_CODE_PASSWORD);
				break;
			}
			case R.id.id_uit_activity_accountAndSafe_updateTel: {
				// Changing a phone requires one to exist. With none, the tap starts the binding
				// screen instead, without a request code.
				if (!TextUtils.isEmpty(UserManager.getInstance().tel)){
					Intent intent = new Intent(this, UpdateUserInfoActivity.class);
					intent.putExtra("fragment_flag", 1);
					startActivityForResult(intent, REQUEST_CODE_TEL);
					
				}else{
					startActivity(new Intent(this,BindTelActivity.class));
				}
				break;
			}
			case R.id.id_uit_activity_accountAndSafe_updateEmail:
			{
				Intent intent = new Intent(this, UpdateUserInfoActivity.class);
				intent.putExtra("fragment_flag",2);
				startActivityForResult(intent, REQUEST_CODE_EMAIL);
				break;
			}
			default:
				break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CODE_EMAIL:
					break;
				case REQUEST_CODE_PASSWORD:
					break;
				case REQUEST_CODE_TEL:
					break;
			}
		}
	}
}
