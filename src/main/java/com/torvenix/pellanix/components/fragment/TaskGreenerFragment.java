/*
 * Task list page on top of BaseTaskListFragment. It overrides loadDatas to start MyTask, which
 * fetches the task list for the stored uid off the UI thread and puts a non-null result into the
 * inherited adapter. It also reports analytics page start and end on resume and pause.
 */
package com.torvenix.pellanix.components.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import com.torvenix.pellanix.business.IntegralMallBusiness;
import com.torvenix.pellanix.components.fragment.base.BaseTaskListFragment;
import com.torvenix.pellanix.data.netbean.jifen.JifenUserTaskNew;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class TaskGreenerFragment extends BaseTaskListFragment {

	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getActivity().getResources().getString(R.string.bm_umeng_mobclick_agent_task_greener));
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getActivity().getResources().getString(R.string.bm_umeng_mobclick_agent_task_greener));
	}

	@Override
	protected void loadDatas() {
		// The empty-string argument is ignored by doInBackground.
		new MyTask().execute("");
	}
	
	class MyTask extends AsyncTask<String, String, List<JifenUserTaskNew>> {

		private LinearLayout loadingView;
		
		public MyTask() {
			// Resolved in the constructor, so MyTask must be created while the fragment's view
			// exists, otherwise getView() is null.
			loadingView = (LinearLayout) getView().findViewById(R.id.id_loading_view);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingView.setVisibility(View.VISIBLE);
		}

		@Override
		protected List<JifenUserTaskNew> doInBackground(String... params) {
			String jifen_uid = SharePreferenceUtils.getStringSharePreference(getActivity(), "pref_jifen", "jifen_uid");
			List<JifenUserTaskNew> lists = null;
			try {
				// Any exception is printed and leaves lists null, which onPostExecute treats as a
				// failed load.
				lists = IntegralMallBusiness.getTaskGreenerList(getActivity() , jifen_uid);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return lists;
		}

		@Override
		protected void onPostExecute(List<JifenUserTaskNew> result) {
			loadingView.setVisibility(View.GONE);
			// A null result means loading failed; the adapter keeps its current list.
			if (result != null) {
				adapter.setLists(result);
				adapter.notifyDataSetChanged();
			}
		}
		
	}
	
}
