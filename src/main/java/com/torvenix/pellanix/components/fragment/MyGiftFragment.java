/*
 * Shows the user's list of exchanged goods, fetched in the background, and opens a detail screen
 * for a tapped entry. Each onResume checks connectivity. When offline it shows the offline panel,
 * whose link opens network settings. When online it hides that panel and runs MyTask, which reads
 * the stored uid, requests page 1 of gifts, parses the JSON into JifenUserGoods and hands the list
 * to MyAdapter. The adapter's list is the shared state: it is read both by row rendering and by
 * the click handler.
 */
package com.torvenix.pellanix.components.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.business.IntegralMallBusiness;
import com.torvenix.pellanix.components.activity.ExchangeContentActivity;
import com.torvenix.pellanix.components.views.items.BmIntegralMallItem;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.netbean.jifen.JifenUserGoods;
import com.torvenix.pellanix.utils.ConnectionUtil;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.torvenix.downframework.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyGiftFragment extends Fragment {
	
	
	ListView listView;
	MyAdapter adapter;
	
	private LinearLayout emptyView;
	private LinearLayout offlineView;
	private TextView setNetView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_list, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		initViews();
	}
	
	/**
	 * Calls getView(), so it may only run after onCreateView has returned the inflated layout,
	 * which is why onViewCreated calls it.
	 */
	private void initViews() {
		emptyView = (LinearLayout) getView().findViewById(R.id.id_empty);
		offlineView = (LinearLayout) getView().findViewById(R.id.id_offline);
		setNetView = (TextView) getView().findViewById(R.id.id_set_network);
		
		
		
		listView = (ListView) getView().findViewById(R.id.listView);
		// The adapter starts with a null list (count 0), so the empty view shows until a
		// successful load fills it.
		listView.setEmptyView(emptyView);
		
		adapter = new MyAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows exist only when the list is non-null, so a click position always indexes
				// into the current list.
				JifenUserGoods item = (JifenUserGoods) adapter.getLists().get(position);
				LogUtil.e("The clicked JifenUserGoods is  " + item);
				Intent intent = new Intent(getActivity(), ExchangeContentActivity.class);
				Bundle b = new Bundle();
				b.putString("type", "JifenUserGoods");
				// The item is passed under the same key named by "type"; putSerializable requires
				// JifenUserGoods to be Serializable.
				b.putSerializable("JifenUserGoods", item);
				intent.putExtras(b);
				startActivity(intent);
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getActivity().getResources().getString(R.string.bm_umeng_mobclick_agent_my_gift));
		// The check runs on every resume, so coming back from the detail screen or from network
		// settings reloads the list.
		if (!ConnectionUtil.isConn(getActivity())) {
			offlineView.setVisibility(View.VISIBLE);
			// While offline, the list keeps whatever it last showed; only the panel and this
			// listener change.
			setNetView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ConnectionUtil.setNetworkMethod(getActivity());
				}
			});
		}		
		else {
			offlineView.setVisibility(View.GONE);
			new MyTask().execute();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getActivity().getResources().getString(R.string.bm_umeng_mobclick_agent_my_gift));
	}
	
	
	class MyTask extends AsyncTask<String, String, ResponseEntity> {

		private LinearLayout loadingView;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Looked up on the UI thread just before the background work; getView() must be
			// non-null here.
			loadingView = (LinearLayout) getView().findViewById(R.id.id_loading_view);
			loadingView.setVisibility(View.VISIBLE);
		}
		
		@Override
		protected ResponseEntity doInBackground(String... params) {
			ResponseEntity entity = null;
			// A detached fragment yields null, and onPostExecute then only hides the loading view.
			if (null == getActivity()) {
				return entity;
			}
			String jifen_uid = SharePreferenceUtils.getStringSharePreference(getActivity(), "pref_jifen", "jifen_uid");
			entity = IntegralMallBusiness.getGiftLists(getActivity(), jifen_uid, 1);
			return entity;
		}

		@Override
		protected void onPostExecute(ResponseEntity result) {
			loadingView.setVisibility(View.GONE);
			// Only status 1 with a non-empty result replaces the list; a null entity, any other
			// status or a blank body leaves the previous list shown.
			if (null != result 
					&& result.getStatus() == 1) {
				if (TextUtils.isEmpty(result.getResult())) {
					return;
				}
				String json = result.getResult();
				Gson gson = new Gson();
				Type type = new TypeToken<List<JifenUserGoods>>(){}.getType();     	 
				// A JSON "[]" gives an empty list, so getCount returns 0 and the empty view
				// appears.
				List<JifenUserGoods> lists = gson.fromJson(json, type); 
				adapter.setLists(lists);
				adapter.notifyDataSetChanged();
			}
		}
		
	}
	
	class MyAdapter extends BaseAdapter {
		
		List<JifenUserGoods> lists;

		public List<JifenUserGoods> getLists() {
			return lists;
		}
		
		public void setLists(List<JifenUserGoods> lists) {
			this.lists = lists;
		}
		
		@Override
		public int getCount() {
			// Null is treated as zero rows, which lets setEmptyView work before the first load.
			return (lists == null) ? 0 : lists.size();
		}

		@Override
		public Object getItem(int position) {
			return (lists == null) ? null : lists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BmIntegralMallItem item;
			if (convertView == null) {
				item = new BmIntegralMallItem(getActivity());
			} else {
				// ListView only recycles rows this adapter returned, and every such row is a
				// BmIntegralMallItem, so the cast holds.
				item = (BmIntegralMallItem) convertView;
			}
			
			JifenUserGoods message = lists.get(position);
			item.setIcon(message.getJgoodsImg());
			item.setTitle(message.getJgoodsName());
			item.setTotalNum("");
			
			
			// Missing parts stay empty. For example, a date with no time gives the date plus a
			// trailing space, and neither gives a single space.
			String date = "";
			String time = "";
			Date d = message.getJdate();
			Date t = message.getJtime();
			if (null != d) {
				// Formatting uses the device's default time zone and locale.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				date = format.format(d);
			}
			if (null != t) {
				SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
				time = format.format(t);				
			}
			item.setContent(date + " " + time);
			
			return item;
		}
		
	}

}
