/*
 * Shows the signed-in user's exchange history in a list. onViewCreated binds the list, its empty
 * view and an adapter. Each onResume either shows the offline panel with a link to network
 * settings or starts an UpdateTask. The task reads the stored uid, fetches the history in the
 * background, and on success parses the JSON result into JifenUserGoods items that replace the
 * adapter's rows.
 */
package com.torvenix.pellanix.components.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.business.IntegralMallBusiness;
import com.torvenix.pellanix.components.adapter.IntegralHistoryAdapter;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.netbean.jifen.JifenUserGoods;
import com.torvenix.pellanix.utils.ConnectionUtil;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 类名称：IntegralHistoryFragment
 *
 * 类描述：兑换历史模块
 */
public class IntegralHistoryFragment extends Fragment {	
	protected ListView listView;
	private LinearLayout emptyView;
	private LinearLayout offlineView;
	private TextView setNetView;
	protected IntegralHistoryAdapter adapter;
	/**
	 * Set in onResume. It is reset to null in onPostExecute only while it still refers to the
	 * finishing task, so a task started by a later resume is not cleared by an older one.
	 */
	UpdateTask task;

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getActivity().getResources().getString(R.string.bm_umeng_mobclick_agent_integral_history));
		
		// This check runs on every resume. Coming back from the settings screen with a connection
		// hides the offline panel and loads the list.
		if (!ConnectionUtil.isConn(getActivity())) {
			offlineView.setVisibility(View.VISIBLE);
			setNetView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ConnectionUtil.setNetworkMethod(getActivity());
				}
			});
		}else{
			offlineView.setVisibility(View.GONE);
			task = new UpdateTask();
			task.execute();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getActivity().getResources().getString(R.string.bm_umeng_mobclick_agent_integral_history));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.fragment_list, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		emptyView = (LinearLayout)getView().findViewById(R.id.id_empty);
		offlineView = (LinearLayout)getView().findViewById(R.id.id_offline);
		setNetView = (TextView)getView().findViewById(R.id.id_set_network);
		listView = (ListView)getView().findViewById(R.id.listView);
		// The list swaps itself for emptyView whenever the adapter has no rows, including before
		// the first load finishes.
		listView.setEmptyView(emptyView);
		
		adapter = new IntegralHistoryAdapter(getActivity());
		listView.setAdapter(adapter);
	}

	class UpdateTask extends AsyncTask<String, String, ResponseEntity> {
		private LinearLayout loadingView;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Looked up on the UI thread before the background step, so onPostExecute can hide the
			// same view.
			loadingView = (LinearLayout) (getView()
					.findViewById(R.id.id_loading_view));
			loadingView.setVisibility(View.VISIBLE);
		}

		@Override
		protected ResponseEntity doInBackground(String... params) {
			// If the fragment was detached before the background step ran, null is returned.
			// onPostExecute treats that like a failed request and leaves the list unchanged.
			if (getActivity() == null) {
				return null;
			}
			// The uid comes from the "pref_jifen" preferences under key "jifen_uid". The literal 1
			// is passed through to the history request as given.
			String uid = SharePreferenceUtils.getStringSharePreference(
					getActivity(), "pref_jifen",
					"jifen_uid");
			ResponseEntity entity = IntegralMallBusiness.getExchangeHistory(getActivity(), uid, 1);
			return entity;
		}

		@Override
		protected void onPostExecute(ResponseEntity result) {
			// Hidden first, so the loading view disappears on every outcome, including null and
			// failed replies.
			loadingView.setVisibility(View.GONE);
			
			if(task == this){
				task.cancel(true);
				task = null;
			}
			
			if (result != null) {
				// Only status 1 with a non-empty result replaces the rows; any other reply keeps
				// the previous contents.
				if(result.getStatus() == 1) {
					if(!TextUtils.isEmpty(result.getResult())) {
						if (!TextUtils.isEmpty(result.getResult())) {
							String data = result.getResult();
							Gson gson = new Gson();
							// The anonymous TypeToken subclass keeps the generic
							// List<JifenUserGoods> type, so Gson builds JifenUserGoods elements
							// rather than generic maps.
							Type type = new TypeToken<List<JifenUserGoods>>() {
							}.getType();
							List<JifenUserGoods> lists = gson.fromJson(data, type);
							adapter.setLists(lists);
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
		}

	}
}
