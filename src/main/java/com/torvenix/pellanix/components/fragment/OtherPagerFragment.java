package com.torvenix.pellanix.components.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.components.activity.AboutUsActivity;
import com.torvenix.pellanix.components.activity.IntegralMallActivity;
import com.torvenix.pellanix.components.activity.LoginActivity;
import com.torvenix.pellanix.components.activity.LotteryActivity;
import com.torvenix.pellanix.components.activity.MsgActivity;
import com.torvenix.pellanix.components.activity.MyAssetsActivity;
import com.torvenix.pellanix.components.activity.SignedPerdayActivity;
import com.torvenix.pellanix.components.activity.TaskCenterActivity;
import com.torvenix.pellanix.components.activity.TaskGreenerActivity;
import com.torvenix.pellanix.components.activity.UserInfoActivity;
import com.torvenix.pellanix.components.fragment.base.BaseUmengShareFragment;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.database.dao.SystemMsgDao;
import com.torvenix.pellanix.utils.HttpService;
import com.torvenix.downframework.utils.LogUtil;
import com.torvenix.downframework.utils.ToastUtil;
import com.meg7.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.zhangkongapp.joke.pellanix.R;

/**
 * Shows the login state, the coin count and an unread system-message badge, plus entry points to
 * the other screens.
 */
public class OtherPagerFragment extends BaseUmengShareFragment implements View.OnClickListener {
	
	/**
	 * setTotal posts through this handler, so the database count and the badge update run on the
	 * thread that created the fragment.
	 */
	private Handler handler = new Handler();
	
	private TextView loginActionView;
	private LinearLayout loginContainerView;
	private LinearLayout unloginContainerView;
	private CircleImageView loginIconView;
	private TextView userNameTextView;
	private TextView loginSyvimexCoinsView;
	  
	private TextView personalCenterView;
	private TextView integralMallView;
	private TextView taskPerdayView;
	private TextView greenerTaskView;
	private TextView signPerdayView;
	private TextView myfundsView;
	private TextView lotteryView;
	private TextView feedbackView;
	private TextView aboutUsView;
	private TextView shareView;
	private ImageView jumpView;
	private TextView msgTotal;
	
	private SystemMsgDao dao;
	
	private int total;
	
	private boolean isLogin = false;
	
	private ChangeReceiver changeReceiver;
	
	/**
	 * Each count fully redraws the badge. For example, 5 shows "5" and 120 shows "99+". A count of
	 * 0 or less hides the badge with INVISIBLE, so its layout space is kept.
	 */
	public void setTotal () {
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				total = dao.countByStatus();
				LogUtil.e("GL", "total =  " + total);
				if (total > 0) {
					msgTotal.setVisibility(View.VISIBLE);
					msgTotal.setText("" + total);

					// This overrides the exact number set just above.
					if (total > 99) {
						msgTotal.setText("99+");
					}
				} else {
					msgTotal.setVisibility(View.INVISIBLE);
				}
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		LogUtil.e("gl", "onResume");
		// The count is refreshed on every resume, in addition to the refresh triggered by
		// broadcasts.
		setTotal();
		MobclickAgent.onPageStart(getActivity().getResources().getString(R.string.bm_umeng_mobclick_agent_other_pager));
		reset();
	}
	
	/**
	 * After a share, the login state and coin count are read again.
	 */
	@Override
	protected void updateAfterShare() 
	{
		reset();
	}
	
	/**
	 * When logged in, this shows the user block and removes the login click. When logged out, it
	 * shows avatar 0 and makes the login action clickable again.
	 */
	private void reset() 
	{
		isLogin = BmCache.User.getLoginStatus(getActivity());
		if (isLogin) {
			loginContainerView.setVisibility(View.VISIBLE);
			unloginContainerView.setVisibility(View.GONE);
			// imgid indexes AVATARS_RESOURCES directly, so it has to stay within the bounds of
			// that array.
			loginIconView.setImageResource(BmCache.User.AVATARS_RESOURCES[BmCache.User.cacheUser.getImgid()]);
			// The nickname is used when present. The username is used when the nickname is null or
			// empty.
			userNameTextView.setText(TextUtils.isEmpty(BmCache.User.cacheUser.getNickname()) ? 
					BmCache.User.cacheUser.getUsername() : 
					BmCache.User.cacheUser.getNickname());
			
			String coins = String.format(getResources().getString(R.string.bm_string_other_login_bamencoins), ""+BmCache.User.cacheUser.getJifencount());
			loginSyvimexCoinsView.setText(coins);
			loginActionView.setOnClickListener(null);
		} else {
			loginIconView.setImageResource(BmCache.User.AVATARS_RESOURCES[0]);
			loginContainerView.setVisibility(View.GONE);
			unloginContainerView.setVisibility(View.VISIBLE);
			loginActionView.setOnClickListener(this);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogUtil.e("GL", "onCreate");
		super.onCreate(savedInstanceState);
    	// The DAO is built from the application instance rather than the activity (BmApplication, the older
    	// SyvimexApplication's current version).
    	dao = new SystemMsgDao(BaseApplication.getApp());
    	
	}
	
	/**
	 * Any of these three actions triggers a recount. The receiver lives from onViewCreated until
	 * onDestroy, so it also fires while the fragment is paused.
	 */
	private void registerBroadCastReceiver() {
		changeReceiver = new ChangeReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.zhangkongapp.joke.pellanix.add.systemmsg");
		filter.addAction("com.zhangkongapp.joke.pellanix.delete.systemmsg");
		filter.addAction("com.zhangkongapp.joke.pellanix.update.systemmsg");
		// Android 14 refuses an app receiver without an export flag; NOT_EXPORTED still gets the app's own broadcasts.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			getActivity().registerReceiver(changeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			getActivity().registerReceiver(changeReceiver, filter);
		}
	}
	
	@Override
	public void onDestroy() {
		LogUtil.e("gl", "onDestroy");
		dao = null;
		// This pairs with the registration made in onViewCreated.
		getActivity().unregisterReceiver(changeReceiver);
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		LogUtil.e("gl", "onPause");
		// Any exception from the page-end report is swallowed, so pausing continues regardless.
		try {
			MobclickAgent.onPageEnd(getActivity().getResources().getString(R.string.bm_umeng_mobclick_agent_other_pager));	
		} catch(Exception e) {
			
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtil.e("gl", "onCreateView");
		return inflater.inflate(R.layout.fragment_home_other, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		LogUtil.e("gl", "onViewCreated");
		initViews();
		// The views must be bound first, because both the receiver and setTotal write to msgTotal.
		registerBroadCastReceiver();
		setTotal();
	}
	
	private void initViews() {
		loginActionView = (TextView) getView().findViewById(R.id.id_other_login_action);
		loginContainerView = (LinearLayout) getView().findViewById(R.id.id_other_login_container);
		unloginContainerView = (LinearLayout) getView().findViewById(R.id.id_other_unlogin_container);
		loginIconView = (CircleImageView) getView().findViewById(R.id.id_other_user_icon);
		userNameTextView = (TextView) getView().findViewById(R.id.id_other_login_user_name);
		loginSyvimexCoinsView = (TextView) getView().findViewById(R.id.id_other_login_syvimexCoins);
		
		personalCenterView = (TextView) getView().findViewById(R.id.id_other_personalCenter);
		personalCenterView.setOnClickListener(this);
		integralMallView = (TextView) getView().findViewById(R.id.id_other_integralMall);
		integralMallView.setOnClickListener(this);
		taskPerdayView = (TextView) getView().findViewById(R.id.id_other_taskPerday);
		taskPerdayView.setOnClickListener(this);
		greenerTaskView = (TextView) getView().findViewById(R.id.id_other_taskGreener);
		greenerTaskView.setOnClickListener(this);
		signPerdayView = (TextView) getView().findViewById(R.id.id_other_signPerday);
		signPerdayView.setOnClickListener(this);
		myfundsView = (TextView) getView().findViewById(R.id.id_other_myassets);
		myfundsView.setOnClickListener(this);
		lotteryView = (TextView) getView().findViewById(R.id.id_other_lottery);
		lotteryView.setOnClickListener(this);
		feedbackView = (TextView) getView().findViewById(R.id.id_other_feedback);
		feedbackView.setOnClickListener(this);
		aboutUsView = (TextView) getView().findViewById(R.id.id_other_aboutUs);
		aboutUsView.setOnClickListener(this);
		
		shareView = (TextView) getView().findViewById(R.id.id_other_share);
		shareView.setOnClickListener(this);
		
		jumpView = (ImageView) getView().findViewById(R.id.id_iv_other_msg);
		msgTotal = (TextView) getView().findViewById(R.id.id_other_msg_total);
		jumpView.setOnClickListener(this);
		
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.id_other_login_action:
			startActivity(new Intent(getActivity(), LoginActivity.class));
			break;
		case R.id.id_iv_other_msg:
			Intent msgIntent = new Intent(getActivity(), MsgActivity.class);
			startActivity(msgIntent);
			break;
		case R.id.id_other_myassets:
			Intent myassets = new Intent(getActivity(), MyAssetsActivity.class);
			startActivity(myassets);
			break;
		case R.id.id_other_signPerday:
			Intent signedPerday = new Intent(getActivity(), SignedPerdayActivity.class);
			startActivity(signedPerday);
			break;
		case R.id.id_other_taskPerday:
			startActivity(new Intent(getActivity(), TaskCenterActivity.class));
			break;
		case R.id.id_other_lottery:
			// The lottery opens only when a connection is available. Otherwise a toast is shown.
			if(HttpService.internet(getActivity())){
				Intent lottery = new Intent(getActivity(), LotteryActivity.class);
				startActivity(lottery);
			}else{
				ToastUtil.showToast(getActivity() , "网络断开连接，请检查网络。");
			}
			break;
		case R.id.id_other_taskGreener:
			Intent taskGreener = new Intent(getActivity(), TaskGreenerActivity.class);
			startActivity(taskGreener);
			break;
		case R.id.id_other_integralMall:
			Intent integralMall = new Intent(getActivity(), IntegralMallActivity.class);
			startActivity(integralMall);
			break;
		case R.id.id_other_personalCenter:
			startActivity(new Intent(getActivity(), UserInfoActivity.class));
			break;
		case R.id.id_other_feedback:
			FeedbackAgent agent = new FeedbackAgent(getActivity());
			agent.startFeedbackActivity();
			break;
		case R.id.id_other_share:
			share();
            mController.openShare(getActivity(), false);
			break;
		case R.id.id_other_aboutUs:
			Intent aboutus = new Intent(getActivity(), AboutUsActivity.class);
			startActivity(aboutus);
			break;
		default:
			break;
		}
		
	}

	/**
	 * The action is only logged. Every received broadcast simply triggers a recount.
	 */
	private class ChangeReceiver extends BroadcastReceiver {
		@Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.e("OtherPagerfragment", "action = " + action);
            setTotal();
		}
		
	}
	
}
