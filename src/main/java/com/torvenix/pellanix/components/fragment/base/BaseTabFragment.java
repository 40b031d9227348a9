/*
 * Abstract tab fragment that keeps one inflated layout for its whole life and builds its tab host
 * and pager only on the first resume that finds a network connection. Each resume looks up the
 * loading, empty and offline views and checks connectivity. When offline, the offline panel is
 * shown and its link opens network settings. When online, the panel is hidden, initViews runs once
 * to build TopTabAdapter and call the subclass's addTabs, and the tab line is resynced with the
 * pager's current page.
 */
package com.torvenix.pellanix.components.fragment.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.torvenix.pellanix.components.adapter.TopTabAdapter;
import com.torvenix.pellanix.components.views.common.CustomViewPager;
import com.torvenix.pellanix.utils.ConnectionUtil;
import com.zhangkongapp.joke.pellanix.R;

public abstract class BaseTabFragment extends  Fragment{

	/**
	 * Inflated once and reused across onCreateView calls so tabs built by initViews survive view
	 * recreation.
	 */
	private View layout;
	protected TabHost mTabHost;
	protected TopTabAdapter mTopTabsAdapter;
	private  CustomViewPager mViewPager;
	
	//loading 页面
	protected LinearLayout loadingView;
	//空的页面
	protected LinearLayout emptyView;
	//没有网络
	private LinearLayout offlineView;
	private TextView setNetView;
	/**
	 * Stays true until the first online resume, so initViews and addTabs run at most once.
	 */
	private boolean isflag = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(layout == null){
			// Inflated without a parent so the same view can later be attached to any container.
			layout = inflater.inflate(R.layout.tab_base_fragment_layout, null);
		}
		// A view can have only one parent, so the kept layout is detached from its old container
		// before being returned again.
		ViewGroup parent = (ViewGroup)layout.getParent();
		if(parent != null){
			parent.removeView(layout);
		}
		return layout;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Repeated on every resume, but layout is the same object, so these resolve to the same
		// views.
		loadingView = (LinearLayout)layout.findViewById(R.id.id_loading_view);
		emptyView = (LinearLayout)layout.findViewById(R.id.id_empty);
		offlineView = (LinearLayout)layout.findViewById(R.id.id_offline_refresh);
		setNetView = (TextView)layout.findViewById(R.id.id_set_network);
		
		//网络是否连接
		if(!ConnectionUtil.isConn(getActivity())){
			// While offline no tabs are built; initViews waits for a later resume with a
			// connection.
			offlineView.setVisibility(View.VISIBLE);
			setNetView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ConnectionUtil.setNetworkMethod(getActivity());
				}
			});
		} else {
			offlineView.setVisibility(View.GONE);
			
			if(this.isflag == true){
				isflag = false;
				initViews();
			}
			
			if(mViewPager !=null){
				// Moves the tab line to the page currently shown, for example after returning to
				// this fragment.
				mTopTabsAdapter.onPageSelectedChangeLine(mViewPager.getCurrentItem());
			}
		}
		
	}
	
	/**
	 * Called once from initViews, after mTabHost.setup() and after mTopTabsAdapter and its line
	 * view exist.
	 */
	protected abstract void addTabs();
	
	private void initViews() {
		mTabHost = (TabHost) layout.findViewById(android.R.id.tabhost);
		// A TabHost found by id must be set up before any tab is added.
		mTabHost.setup();

		mViewPager = (CustomViewPager) layout.findViewById(R.id.pager);

		mTopTabsAdapter = new TopTabAdapter(this, mTabHost, mViewPager);
		ImageView lineView = (ImageView) layout.findViewById(R.id.line_view_two);
		mTopTabsAdapter.setLineView(lineView);
		
		addTabs();
	}


}
