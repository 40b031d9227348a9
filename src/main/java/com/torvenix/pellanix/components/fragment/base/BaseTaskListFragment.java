/*
 * Abstract list fragment that inflates a list layout, wires its offline, loading and empty views
 * and a CurrentTaskAdapter in onViewCreated, then checks connectivity on every resume.
 * onViewCreated runs before onResume, so the fields are set when onResume reads them. When
 * offline, the offline panel is shown and its link opens network settings. When online, the panel
 * is hidden and the subclass's loadDatas is called.
 */
package com.torvenix.pellanix.components.fragment.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenix.pellanix.components.adapter.CurrentTaskAdapter;
import com.torvenix.pellanix.utils.ConnectionUtil;
import com.zhangkongapp.joke.pellanix.R;

public abstract class BaseTaskListFragment extends  Fragment{

	//加载请求网络
	protected LinearLayout loadingView;
	//空
	private   LinearLayout emptyView;
	
	protected LinearLayout offlineView;
	protected TextView setNetView;
	
	protected ListView listView;
	
	protected CurrentTaskAdapter adapter;
	

	@Override
	public void onResume() {
		super.onResume();
		//网络是否连接
		if(!ConnectionUtil.isConn(getActivity())){
			// When offline loadDatas is skipped, and the list keeps whatever the adapter already
			// holds.
			offlineView.setVisibility(View.VISIBLE);
			setNetView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ConnectionUtil.setNetworkMethod(getActivity());
				}
			});
		}else {
			offlineView.setVisibility(View.GONE);
			// Called on every online resume, so returning to the fragment triggers another load.
			loadDatas();
		}
		
	}
	
	protected abstract void loadDatas();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// getView() here returns the view just created by onCreateView, the same as the view
		// parameter.
		offlineView = (LinearLayout)getView().findViewById(R.id.id_offline);
		setNetView = (TextView)getView().findViewById(R.id.id_set_network);
		
		loadingView = (LinearLayout)getView().findViewById(R.id.id_loading_view);
		emptyView = (LinearLayout)getView().findViewById(R.id.id_empty);
		
		listView = (ListView)getView().findViewById(R.id.listView);
		//设置空的页面 需要先设置空的视图
		listView.setEmptyView(emptyView);
		
		// A new adapter is made each time the view is created, so a recreated view starts with an
		// empty adapter until loadDatas runs.
		adapter = new CurrentTaskAdapter(getActivity());
		listView.setAdapter(adapter);
	}
}
