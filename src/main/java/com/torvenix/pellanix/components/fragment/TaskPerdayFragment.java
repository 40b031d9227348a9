/*
 * Shows the daily task list, loading it with MyTask each time the fragment resumes and when
 * loadDatas runs, then parsing the JSON result into the adapter. Tapping a row picks an action by
 * the task's jutTaskid: it opens the sign-in screen, starts a share, or opens the app download
 * page. A successful share reports task "5" on a worker thread and hands the response to handler,
 * which toasts the reward and starts LoadingService on the thread that created handler. Every step
 * reads the shared context field, so it must be set by the constructor or onAttach first.
 */
package com.torvenix.pellanix.components.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.business.IntegralMallBusiness;
import com.torvenix.pellanix.components.activity.IntegralAppDownloadActivity;
import com.torvenix.pellanix.components.activity.SignedPerdayActivity;
import com.torvenix.pellanix.components.fragment.base.BaseTaskListFragment;
import com.torvenix.pellanix.components.service.LoadingService;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.netbean.jifen.SyvimexUser;
import com.torvenix.pellanix.data.netbean.jifen.JifenUserTaskNew;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.torvenix.downframework.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 每日任务Fragment
 *
 */
public class TaskPerdayFragment extends BaseTaskListFragment {

	/**
	 * Created again on each share() call and kept here so that openShare can use the configured
	 * instance straight afterwards.
	 */
	private UMSocialService mController;
	/**
	 * Held so that the next share() call can unregister it, which keeps only one post listener
	 * registered at a time.
	 */
	private SocializeListeners.SnsPostListener mSnsPostListener;
	/**
	 * Bound to the thread that builds the fragment; the share worker thread posts its toast and
	 * startService work through it.
	 */
	Handler handler = new Handler();
	Context context;

	public TaskPerdayFragment()
	{
	}

	/**
	 * Stores a caller-supplied context, which onAttach keeps and does not replace.
	 */
	public TaskPerdayFragment(Context context)
	{
		this.context = context;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A fragment the system recreates has no caller's context; it takes its host's.
		if (this.context == null) {
			this.context = context;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Pairs with onPageEnd in onPause, which uses the same string resource, so each visible
		// period is tracked.
		MobclickAgent.onPageStart(
				context.getResources().
					getString(R.string.bm_umeng_mobclick_agent_task_perday));
		// Refetches the list on every resume, so any change in task state since the last load
		// shows up.
		new MyTask().execute("");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(context.getResources()
				.getString(R.string.bm_umeng_mobclick_agent_task_perday));
	}

	@Override
	protected void loadDatas() {

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row position indexes adapter.getLists() directly, so the list must match the
				// rows shown.
				JifenUserTaskNew entity = (JifenUserTaskNew) adapter.getLists().get(position);
				int taskId = entity.getJutTaskid();
				switch (taskId) {
				//签到
				case 4:
					Intent intent = new Intent(context, SignedPerdayActivity.class);
					startActivity(intent);
					break;
				// 分享
				case 5:
					// The share is offered only while the task is not marked finished; a null flag
					// counts as unfinished.
					if((entity.getJutIsfinish()==null) 
							|| (!entity.getJutIsfinish())){
						// Must run before openShare because it creates mController and registers
						// the listener that reports the result.
						share();
						//开启分享
						mController.openShare(getActivity(), false);
					}
					break;
				// Ids 6 and 7 both open the download page, which receives the id to tell the tasks
				// apart.
				case 6:
					startNewIntent(taskId);	
					break;	
				case 7:
					startNewIntent(taskId);
					break;
				default:
					break;
				}
			}
		});
		new MyTask().execute("");
	}
	
	
	/**
	 * 分享设置
	 */
	private void share() {
		mController = UMServiceFactory
				.getUMSocialService("com.umeng.share");
		mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN ,SHARE_MEDIA.SINA);//设置微信朋友圈和微信、新浪
		mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.SINA);
		mController.setShareContent(context.getResources().getString(R.string.share_content));
		if (mSnsPostListener != null) {
			mController.unregisterListener(mSnsPostListener);
		}
		mSnsPostListener = new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
			}
			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity socializeEntity) {
				// Only eCode 200 counts as success; any other code is only logged, and no reward
				// is requested.
				if (eCode == 200) {
					LogUtil.e(TaskPerdayFragment.this,"微博分享成功:）");
					// The reward request goes out only when isShareEnable allows it.
					if(BmCache.Share.isShareEnable(context)){
						new Thread(new Runnable(){
							@Override
							public void run() {
								String uid = BmCache.User.getUid(context);
								LogUtil.e(TaskPerdayFragment.this,"分享： "+uid);
								final ResponseEntity entity = IntegralMallBusiness.postDoTask(context, uid, "5", null);
								LogUtil.e(TaskPerdayFragment.this,"" + (entity != null ? entity.getMessage() : null));
								// Recorded once the request returns, whatever its outcome,
								// including a null entity.
								BmCache.Share.setLastShareTime(context);
								handler.post(new Runnable(){
		
									@Override
									public void run() {
										// The reward is shown only for status 1 with a non-empty
										// result, which is parsed as a single SyvimexUser holding
										// the new total.
										if (entity !=null  && entity.getStatus()==1 && !TextUtils.isEmpty(entity.getResult())) {
											if (entity.getStatus()==1 && !TextUtils.isEmpty(entity.getResult())) {
												String result =  entity.getResult();
												Gson  gson = new Gson();
												Type type = new TypeToken<SyvimexUser>() {}.getType();  
												SyvimexUser comment = gson.fromJson(result, type); 
												// The reward is the difference between the returned
												// total and the cached user's total, e.g. 120
												// returned and 100 cached shows "获得20八门币". It is
												// computed before LoadingService is started on the
												// next line. No cached user or total counts as 0.
												Integer cached = BmCache.User.cacheUser == null ? null : BmCache.User.cacheUser.getJifencount();
												Toast.makeText(context,"获得"+ (comment.getJifencount().intValue()-(cached == null ? 0 : cached.intValue()))+"八门币",Toast.LENGTH_LONG).show();
												context.startService(new Intent(context,LoadingService.class));
											} else {
												Toast.makeText(context,entity.getMessage(),Toast.LENGTH_LONG).show();
											}
										}
									}
								});
							}}).start();
						}
				} else {
					LogUtil.e(TaskPerdayFragment.this,"分享失败:(");
				}
			}};
		mController.registerListener(mSnsPostListener);
	}
	
	/**
	 * 打开积分任务的应用下载页
	 * @param taskid 任务ID
	 */
	private void startNewIntent(int taskid){
		Intent intent = new Intent(context, IntegralAppDownloadActivity.class);
		Bundle extras = new Bundle();
		// The download activity reads the id under the key "taskId".
		extras.putInt("taskId", taskid);
		intent.putExtras(extras);
		startActivity(intent);
	}
	
	class MyTask extends AsyncTask<String, String, ResponseEntity> {
		
		/**
		 * This initializer runs when MyTask is constructed, so getView() must already return the
		 * fragment's layout.
		 */
		private LinearLayout loadingView =(LinearLayout) getView().findViewById(R.id.id_loading_view);
	
		public MyTask(){
			
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The loading view is shown here and hidden again in onPostExecute, whatever the
			// response.
			loadingView.setVisibility(View.VISIBLE);	
		}

		@Override
		protected ResponseEntity doInBackground(String... params) {
			// The uid comes from the "pref_jifen" preferences under "jifen_uid", while the share
			// path reads it from BmCache.User.getUid.
			String uid = SharePreferenceUtils.getStringSharePreference(context, "pref_jifen",
					"jifen_uid");
			return IntegralMallBusiness.getTaskPerdayList(context,uid);
		}

		@Override
		protected void onPostExecute(ResponseEntity entity) {
			loadingView.setVisibility(View.GONE);
			// The JSON result is parsed as a list of JifenUserTaskNew only when the status is 1
			// and the result is non-empty.
			if (entity != null && entity.getStatus() == 1 && !TextUtils.isEmpty(entity.getResult())) {
				String result = entity.getResult();
				Gson  gson = new Gson();
				Type type = new TypeToken<List<JifenUserTaskNew>>() {}.getType();  
				List<JifenUserTaskNew> comment = gson.fromJson(result, type);
				// On a null, failed or empty response the list is left unchanged.
				adapter.setLists(comment);
				adapter.notifyDataSetChanged();
			}
		}
	}
	
}
