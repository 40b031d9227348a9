/*
 * Shows a user's app tasks as RecyclerView rows, with an optional header, footer and empty
 * placeholder. setData removes tasks whose app is already installed and whose task state is 0.
 * Each bound row is stored in a map from its app's download url to its view. Download progress
 * updates and reward responses use that map to find one row and refresh it in place. The receive
 * button needs a logged-in user, and without one it opens the login screen.
 */
package com.torvenix.pellanix.components.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenix.pellanix.business.TaskBusiness;
import com.torvenix.pellanix.components.activity.LoginActivity;
import com.torvenix.pellanix.components.viewholder.base.BaseViewHolder;
import com.torvenix.pellanix.components.viewholder.base.ViewType;
import com.torvenix.pellanix.components.views.items.BmTaskItem;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.nativeentity.phoneinfo.PhoneInfo;
import com.torvenix.downframework.data.entity.BmRecommendEntity;
import com.torvenix.downframework.data.entity.BmTagEntity;
import com.torvenix.pellanix.data.netbean.jifen.SyvimexAppTask;
import com.torvenix.pellanix.data.netbean.jifen.SyvimexJifenUserAppTask;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.FileUtil;
import com.torvenix.downframework.utils.LogUtil;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TaskListRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

	private List<SyvimexJifenUserAppTask> data;
	private Context context;

	/**
	 * Maps an app's download url to the row view now showing it, so updateProgress, showException
	 * and ReceiveTask can refresh one row without rebinding.
	 */
	private ConcurrentHashMap<String, View> views = new ConcurrentHashMap<String, View>();

	//头布局
	private BaseViewHolder headerHolder;
	//底布局
	private BaseViewHolder footerHolder;
	//空布局
	private BaseViewHolder emptyHolder;
	private boolean hasHeader, hasFooter , isEmpty;
	//总数
	private int itemCount;
	/**
	 * Refreshed from BmCache each time the receive button is tapped.
	 */
	private boolean isLogin;

	private static final int MAX_PAGE_NO = 5;

	OnItemClickListener listener;

	/**
	 * Both callbacks get the row's layout position, which counts the header row.
	 */
	public interface OnItemClickListener {
		void setOnItemClickListener(View v, int Position);
		void setOnItemLongClickListener(View v, int Position);
	};
	public TaskListRecyclerAdapter(Context context) {
		this.context = context;
		isEmpty=isEmpty();
	}

	public List<SyvimexJifenUserAppTask> getData() {
		return data;
	}

	/**
	 * For each task, every non-system installed package is checked; a task whose app package is
	 * installed and whose juaState is 0 is collected and then removed. Example: A installed with
	 * state 0, B installed with state 1, C not installed → only A is removed. removeAll changes
	 * the caller's own list, and no notify is sent.
	 */
	public void setData(List<SyvimexJifenUserAppTask> data) {
		List<SyvimexJifenUserAppTask> result=new ArrayList<>();

		if(data != null && !data.isEmpty()) {
			List<PackageInfo> packageInfos = AppUtil.listInstallAppNotSystem(context);
			for(SyvimexJifenUserAppTask task : data) {
				for(PackageInfo packageInfo : packageInfos) {
					BmRecommendEntity bre = task.getSyvimexApp();
					// A task without app info can't match any package, so its inner loop stops at
					// once.
					if (bre==null){
						break;
					}
					String apn = bre.getApppackagename();
					if(packageInfo.applicationInfo.packageName.equals(apn)
							&& task.getSyvimexAppTask().getJuaState() == 0) {
						LogUtil.e(TaskListRecyclerAdapter.class,String.format("比较的包名： %s/t/t  可以进入的包名 ：%s "
								,packageInfo.applicationInfo.packageName
								,task.getSyvimexApp().getApppackagename()));
						result.add(task);
					}
				}
			}
			data.removeAll(result);
		}
		this.data = data;
		isEmpty=isEmpty();
	}

	public void setHeaderHolder(BaseViewHolder headerHolder) {
		if (null != headerHolder) {
			this.headerHolder = headerHolder;
			hasHeader = true;
		}
	}

	public void setFooterHolder(BaseViewHolder footerHolder) {
		if (null != footerHolder) {
			this.footerHolder = footerHolder;
			hasFooter = true;
		}
	}

	public void setEmptyHolder(BaseViewHolder emptyHolder) {
		this.emptyHolder = emptyHolder;
	}

	public void setOnItemClickedListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public boolean isEmpty(){
		return null == data || data.size() <= 0;
	}

	public void setFooterTips(String txt) {

		if (!hasFooter || footerHolder == null) return;

		TextView mLoadingTxtView = (TextView) footerHolder.getItemView().findViewById(R.id.id_tv_homeheader_loadingtxt);
		mLoadingTxtView.setText(txt);
	}

	public boolean hasHeader() {
		return hasHeader;
	}

	/**
	 * The row count follows hasFooter, because getItemCount rebuilds itemCount from the flags and
	 * replaces this increment.
	 */
	public void addFooter() {
		if (!hasFooter) {
			itemCount++;
			hasFooter = true;
			notifyDataSetChanged();
		}
	}

	public void removeFooter() {
		if (hasFooter) {
			itemCount--;
			hasFooter = false;
		}
		TaskListRecyclerAdapter.this.notifyDataSetChanged();
	}

	public SyvimexJifenUserAppTask getItem(int position) {
		if (null == data) {
			throw new NullPointerException();
		}
		return data.get(position);
	}

	@Override
	public int getItemCount(){
		// Example: 4 tasks with header and footer give 6 rows, and getItemViewType then marks
		// position 5 as the footer.
		itemCount=isEmpty?0:data.size();
		if (hasHeader) {
			itemCount++;
		}
		if (hasFooter) {
			itemCount++;
		}
		if (isEmpty) {
			itemCount++;
		}
		return itemCount;
	}
	@Override
	public int getItemViewType(int position) {
		return hasHeader && position == 0 ? ViewType.HEADER.ordinal()
				: hasFooter && position == itemCount - 1 ? ViewType.FOOTER.ordinal()
				: isEmpty? ViewType.EMPTY.ordinal()
				: ViewType.ITEM.ordinal();
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ViewType type = ViewType.values()[viewType];
		BaseViewHolder viewHolder = null;
		switch (type) {
			case ITEM:
				BmTaskItem item = new BmTaskItem(context);
				viewHolder = new BaseViewHolder(item, type);
				break;
			case HEADER:
				viewHolder = headerHolder;
				break;
			case EMPTY:
				viewHolder =new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.view_empty, parent, false),type);
				// The empty and footer holders are inflated for each creation and kept in the
				// fields, so setFooterTips writes into the footer created last, replacing any
				// holder given to setFooterHolder.
				emptyHolder=viewHolder;
				break;
			case FOOTER:
				viewHolder = new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.view_home_footer, parent, false),type);
				footerHolder=viewHolder;
				break;
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final BaseViewHolder viewHolder, int position) {
		ViewType type = viewHolder.getViewType();
		switch (type) {
			case ITEM:
				try {
					final int pos = position;
					viewHolder.getItemView().setVisibility(View.VISIBLE);
					// Removes the header offset before indexing data.
					final SyvimexJifenUserAppTask bean =  getItem(hasHeader ? position - 1 : position);
					if (bean != null){
						final BmRecommendEntity recommendEntity = bean.getSyvimexApp();
						final SyvimexAppTask taskEntity = bean.getSyvimexAppTask();
						LogUtil.e(this,"recommendEntity==>"+recommendEntity);
						if (recommendEntity != null && taskEntity != null){
							String url = recommendEntity.getDownadress();
							String appName = recommendEntity.getAppname();
							AppInfo info = new AppInfo();
							info.setUrl(url);
							info.setAppname(appName);
							// The APK save path is FileUtil.SAVED_PATH followed by the app name
							// and ".apk".
							info.setApksavedpath(FileUtil.SAVED_PATH + appName + ".apk");
							info.setIcon(recommendEntity.getIcon());
							info.setAppid(bean.getAppid());
							info.setApppackagename(recommendEntity.getApppackagename());
							info.setRunMinute(taskEntity.getJuaExper());

							// When AppCache already knows the url, its AppInfo replaces the one
							// just built, because it carries the live status, progress and sizes.
							if(AppCache.isContain(url)) {
								info = AppCache.getAppInfo(url);
							}

							final BmTaskItem item;
							if(views.contains(url)) {
								item = (BmTaskItem) views.get(url);
							}else {
								item = (BmTaskItem) viewHolder.getItemView();
								// Removing this view's earlier entry before mapping it to url
								// keeps a recycled row from also getting updates for the app it
								// showed before.
								views.values().remove(item);
								views.put(url, item);
							}

							int appStatus = info.getAppstatus();
							int downloadStatus = info.getStatus();

							//内容中间部分，有两种情况有两种显示
							if(downloadStatus < 3 && downloadStatus > 0 && appStatus <= 0) {//display download progress bar
								item.showDownloadBar();
								item.setDownloadBar(info.getProgress(), info.getDownloadedsize(), info.getTotalsize(), info.getExceptionMessage());
							}else {	//display app infomation
								item.hideDownloadBar();
								ArrayList<BmTagEntity> tagList = recommendEntity.getTagList();
								item.setContentMiddle(recommendEntity.getAppscore(), recommendEntity.getContentlength(), tagList);
							}

							//下载状态文字描述
							item.setDownloadButtonText(info);
							//下载状态的图片显示的设置
							item.setDownloadButton(info);


							item.setIcon(recommendEntity.getIcon());
							item.setTitle(recommendEntity.getTitle());
							item.setContentMiddle(recommendEntity.getAppscore(), recommendEntity.getContentlength(), recommendEntity.getTagList());
							item.setContent(taskEntity.getJuaBrief());


							//获取奖励状态
							final int taskStatus = taskEntity.getJuaState();

							//获取那些任务的可以使用
							final Map<Integer, String> map = bean.getMap();

							//当前任务状态：
							LogUtil.e(this,"当前任务状态： "+taskStatus);
							LogUtil.e(this,"当前任务位置 position ： "+pos);

							// A positive juaState hides the receive button and sets the overage
							// view to -1. Otherwise the button shows, unless the app is already
							// installed: then it is hidden and the cost view shows the bean map's
							// text for key -1.
							if (taskStatus > 0) {
								item.getReceiveBtn().setVisibility(View.GONE);
								item.setCostView(taskEntity.getAppJifen());
								item.setOverageView(-1);
							}else {
								item.getReceiveBtn().setVisibility(View.VISIBLE);
								if (AppUtil.isAppInstalled(context, recommendEntity.getApppackagename())){
									LogUtil.e(this,"当前包名 ： "+recommendEntity.getApppackagename());
									item.getReceiveBtn().setVisibility(View.GONE);
									item.getCostView().setStatusView(map.get(-1));

								}else {
									item.setCostView(taskEntity.getAppJifen());
								}
								item.setOverageView(taskEntity.getJuaMargin());
							}
							item.setReceiveBtnClicked(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									isLogin = BmCache.User.getLoginStatus(context);
									if (!isLogin) {
										context.startActivity(new Intent(context, LoginActivity.class));
									} else {

										// The url and bound position travel with the request; the
										// result finds the row view and its data by url.
										new ReceiveTask(url, pos).execute("" + bean.getAppid());
									}
								}
							});

							// Click handlers are set only if a listener was registered before this
							// bind; they read the layout position at click time, so it stays right
							// after rows move.
							if(listener!=null){
								item.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View view) {
										int position = viewHolder.getLayoutPosition();
										listener.setOnItemClickListener(view, position);
									}
								});
								item.setOnLongClickListener(new View.OnLongClickListener() {

									@Override
									public boolean onLongClick(View view) {
										int position = viewHolder.getLayoutPosition();
										listener.setOnItemLongClickListener(view, position);
										return true;
									}
								});
							}
						}else{
							LogUtil.e(this,"bean==>"+bean);
						}
					}
				} catch (Exception e) {
					// Any failure while binding is logged, and the row is hidden until it binds
					// again.
					LogUtil.e(this,""+e);
					viewHolder.getItemView().setVisibility(View.INVISIBLE);
				}
				break;
		}

	}

	/**
	 * Sends the receive request for one app off the main thread, then applies the response on the
	 * main thread.
	 */
	class ReceiveTask extends AsyncTask<String, String, ResponseEntity>{

		private String url;
		private int position;

		public ReceiveTask(String url, int position) {
			this.url = url;
			this.position = position;
		}

		@Override
		protected ResponseEntity doInBackground(String... params) {
			String appid = params[0];
			LogUtil.e(this,"appid : " + appid);
			// The device id, MAC address and cached user id go with the appid to
			// TaskBusiness.getReceiveTask.
			PhoneInfo info = new PhoneInfo(context);
			String imei = info.getDeviceId();
			String mac = info.getMacAddress();
			String uid = "" + BmCache.User.cacheUser.getUserid();

			return TaskBusiness.getReceiveTask(context,  appid,uid, imei, mac);
		}

		@Override
		protected void onPostExecute(ResponseEntity responseEntity) {

			if (responseEntity != null) {
				// Any response message is shown, whatever its status.
				Toast.makeText(context, responseEntity.getMessage(), Toast.LENGTH_LONG).show();
			}

			// Status 1 sets state 1 on every task with this download url, so later binds take the
			// taskStatus > 0 branch; the row mapped to the url loses its receive button at once.
			if (responseEntity != null && responseEntity.getStatus() == 1){
				BmTaskItem downloadListItem = (BmTaskItem)views.get(url);

				if (data != null) {
					for (SyvimexJifenUserAppTask task : data) {
						if (task.getSyvimexApp() != null && task.getSyvimexAppTask() != null
								&& url.equals(task.getSyvimexApp().getDownadress())) {
							task.getSyvimexAppTask().setJuaState(1);
						}
					}
				}

				downloadListItem.getReceiveBtn().setVisibility(View.GONE);
				downloadListItem.setOverageView(-1);
			}
		}
	}

	/**
	 * Refreshes the progress bar and button text of the row mapped to url from AppCache, and does
	 * nothing when no row is mapped to it.
	 */
	public void updateProgress(String url) {
		BmTaskItem downloadListItem = (BmTaskItem)views.get(url);
		AppInfo info = AppCache.getAppInfo(url);
		if(downloadListItem != null) {

			downloadListItem.setDownloadBar(info.getProgress(), info.getDownloadedsize(), info.getTotalsize(), info.getExceptionMessage());
			downloadListItem.setDownloadButtonText(info);
		}
	}

	/**
	 * Does the same refresh as updateProgress, and its setDownloadBar call passes along the
	 * download's exception message.
	 */
	public void showException(String url) {
		BmTaskItem downloadListItem = (BmTaskItem)views.get(url);
		AppInfo info = AppCache.getAppInfo(url);
		if(downloadListItem != null) {
			downloadListItem.setDownloadBar(info.getProgress(), info.getDownloadedsize(), info.getTotalsize(), info.getExceptionMessage());
			downloadListItem.setDownloadButtonText(info);
		}
	}

}
