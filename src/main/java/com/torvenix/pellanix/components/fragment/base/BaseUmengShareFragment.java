/*
 * Abstract fragment for sharing through the Umeng social SDK. onCreate registers the WEIXIN and
 * WEIXIN_CIRCLE handlers and sets the platform order, and share() sets up the share content and a
 * post listener. When a post reports code 200 and BmCache allows sharing, a background thread
 * posts task "5" through IntegralMallBusiness and stores the last share time. It then hands the
 * reply to the handler, which runs on the thread that created the fragment. There, a successful
 * reply is parsed into a SyvimexUser, the gain is shown in a toast, LoadingService is started and
 * the subclass's updateAfterShare is called.
 */
package com.torvenix.pellanix.components.fragment.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.business.IntegralMallBusiness;
import com.torvenix.pellanix.components.service.LoadingService;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.netbean.jifen.SyvimexUser;
import com.torvenix.downframework.utils.LogUtil;
import com.umeng.community.share.UMShareServiceFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.reflect.Type;

/**
 * 
 * @Description 分享基类
 *
 */
public abstract class BaseUmengShareFragment extends  Fragment{

	/**
	 * Set by share(); null until the first call.
	 */
	protected UMSocialService mController;

	/**
	 * Holds the listener registered on mController so it can be unregistered later; null before
	 * the first share().
	 */
	private SocializeListeners.SnsPostListener mSnsPostListener;
	
	/**
	 * A no-argument Handler binds to the Looper of the thread that constructs the fragment, so
	 * runnables posted to it from the worker thread run there.
	 */
	Handler handler = new Handler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Platform handlers are registered once per fragment creation, before any share() call.
		initPlatforms(getActivity());
	}
	
	
	/**
	 * Configures the share service and registers the post listener on every call,
	 * replacing the one registered by an earlier call.
	 */
	protected void share(){
		
		mController = UMServiceFactory.
				getUMSocialService("com.umeng.share");

		// 设置平台顺序
		mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA);
		// 设置平台显示顺序
		mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA);

		// Uses getActivity(), so share() has to be called while the fragment is attached.
		String content = getActivity().getResources().getString(R.string.share_content);
		mController.setShareContent(content);
		
		if (mSnsPostListener != null) {
			mController.unregisterListener(mSnsPostListener);
		}
		mSnsPostListener = new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(SHARE_MEDIA share_media, int eCode,
					SocializeEntity socializeEntity) {
				// Only code 200 can lead to the reward request; any other code is logged and
				// nothing else happens.
				if (eCode == 200) {
					LogUtil.e(BaseUmengShareFragment.this, "微博分享成功:）");
					// The sharing flag is read on the callback thread before the worker thread
					// starts.
					if(BmCache.Share.isShareEnable(getActivity())){

					// The activity is captured now because getActivity() may return null by the
					// time the worker thread runs.
					final Activity activity = getActivity();
					new Thread(new Runnable() {

						@Override
						public void run() {
							
							String uid = BmCache.User.getUid(activity);
							LogUtil.e(BaseUmengShareFragment.this, "分享： " + uid);
							// Blocking request made off the UI thread; the reply may be null,
							// which the posted runnable checks.
							final ResponseEntity t = IntegralMallBusiness.postDoTask(activity, uid, "5", null);
							LogUtil.e(BaseUmengShareFragment.this, "" + (t != null ? t.getMessage() : null));
							// The last share time is stored whatever the reply, even when it is
							// null.
							BmCache.Share.setLastShareTime(activity);
						
							handler.post(new Runnable() {
								
								@Override
								public void run() {
									// The fragment may have detached during the request; returning
									// early skips the toast, the service start and
									// updateAfterShare.
									if (getActivity() == null) {
										return;
									}
									if(t != null && t.getStatus() == 1 && !TextUtils.isEmpty(t.getResult())){
										if(t.getStatus() == 1 && !TextUtils.isEmpty(t.getResult())){

											String result = t.getResult();
											//解析用户信息
											Gson gson = new Gson(); 
											Type type = new TypeToken<SyvimexUser>() {
											}.getType();
											// Gson turns the JSON in the result field into a
											// SyvimexUser.
											SyvimexUser syvimexUser = gson.fromJson(result, type);
											// The toast shows the gain against the cached user.
											// For example, 120 new minus 100 cached shows 20. No
											// cached user or total counts as 0.
											Integer cached = BmCache.User.cacheUser == null ? null : BmCache.User.cacheUser.getJifencount();
											Toast.makeText(getActivity(), "获得" + (syvimexUser.getJifencount() - (cached == null ? 0 : cached)) + "八门币", Toast.LENGTH_LONG).show();
											
											// LoadingService is started before updateAfterShare
											// lets the subclass refresh.
											getActivity().startService(new Intent(getActivity(), LoadingService.class));
											updateAfterShare();
										}else {

											Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
										}
									}
								}
							});
						}
					}).start();
					}
				} else {
					LogUtil.e(BaseUmengShareFragment.this, "分享失败1:(" + eCode);
				}
			}
		};
		mController.registerListener(mSnsPostListener);

	}
	
	protected abstract void updateAfterShare();
	
	/**
	 * Two WeChat handlers are added to the SDK, the second flagged by setToCircle(true) for the
	 * circle platform. The platform order is then set on the service from UMShareServiceFactory,
	 * held in a local variable that shadows the mController field and leaves it untouched.
	 */
	private void initPlatforms(Activity mContext) {

		// 微信 appid appsecret
		String appId = "YOUR_WECHAT_APP_ID";
		String appSecret = "YOUR_WECHAT_APP_SECRET";

		// 添加微信分享
		UMWXHandler wxHandler = new UMWXHandler(mContext, appId, appSecret);
		wxHandler.addToSocialSDK();
		// 添加微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(mContext, appId,
				appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		// 放开新浪微博的分享
		UMSocialService mController = UMShareServiceFactory.getSocialService();

		/**
		 * 设置平台排序
		 * 以下设置了微信朋友圈、微信、新浪微博。
		 */
		mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA);
		mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA);
	}
	
}
