package com.torvenix.pellanix.components.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

import com.torvenix.pellanix.business.IntegralMallBusiness;
import com.torvenix.pellanix.components.adapter.IntegralRecommendAdapter;
import com.torvenix.pellanix.components.views.TitleBack;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.netbean.jifen.JifenUserApp;
import com.torvenix.pellanix.mvp.ui.activity.base.BaseObserverFragmentActivity;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

/**
 * 积分任务的应用下载页：每日任务里的下载任务（"taskId" 6 或 7）要下载的应用，每个应用带下载按钮和进度。
 */
public class IntegralAppDownloadActivity extends BaseObserverFragmentActivity {

	private IntegralRecommendAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_integral_app_download;
	}

	@Override
	public void initView() {
		TitleBack titleBack = (TitleBack) findViewById(R.id.id_tb_integral_app_download_title);
		titleBack.setTitle(getString(R.string.bm_string_integral_app_download));
		titleBack.back(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		adapter = new IntegralRecommendAdapter(this);
		((ListView) findViewById(R.id.id_lv_integral_app_download_list)).setAdapter(adapter);
		new LoadTask(getIntent().getIntExtra("taskId", 0)).execute();
	}

	@Override
	public int handleProgress(Object obj) {
		handleStatus(obj);
		return 0;
	}

	@Override
	public void handleStatus(Object obj) {
		AppInfo info = (AppInfo) obj;
		if (AppCache.isContain(info.getUrl())) {
			adapter.updateProgress(info.getUrl());
		}
	}

	class LoadTask extends AsyncTask<Void, Void, List<JifenUserApp>> {
		private final int taskId;

		LoadTask(int taskId) {
			this.taskId = taskId;
		}

		@Override
		protected List<JifenUserApp> doInBackground(Void... params) {
			return IntegralMallBusiness.getTaskAppList(IntegralAppDownloadActivity.this,
					BmCache.User.getUid(IntegralAppDownloadActivity.this), taskId);
		}

		@Override
		protected void onPostExecute(List<JifenUserApp> apps) {
			if (apps != null) {
				adapter.setData(apps);
				adapter.notifyDataSetChanged();
			}
		}
	}
}
