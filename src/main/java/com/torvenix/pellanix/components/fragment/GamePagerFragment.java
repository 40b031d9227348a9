/*
 * Shows the game page as a row of tabs over a CustomViewPager, one tab and DataFragment per
 * category loaded in the background. The root view is inflated once and kept in a field, so when
 * the fragment's view is rebuilt the same view is detached from its old parent and reused. The
 * isflag field makes the tab setup and the first load run only once per instance; later view
 * rebuilds only sync the tab indicator line to the current page. With no network, an offline panel
 * lets the user open network settings or retry the load, and a retry clears the tabs and loads
 * them again.
 */
package com.torvenix.pellanix.components.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenix.pellanix.business.BmRecommendBusiness;
import com.torvenix.pellanix.components.adapter.TopTabAdapter;
import com.torvenix.pellanix.components.views.common.CustomViewPager;
import com.torvenix.pellanix.data.netbean.BmRecommendSortEntity;
import com.torvenix.pellanix.utils.ConnectionUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;

/**
 * 
 * 游戏界面
 */
public class GamePagerFragment extends Fragment {
	Context context;
	private TabHost mTabHost;
	private CustomViewPager mViewPager;
	private TopTabAdapter mTopTabsAdapter;

	private View layout;

	private LinearLayout offlineView; // 离线加载
	private LinearLayout loadingView; // 等待加载
	private LinearLayout emptyView;
	private TextView setNetView;
	private ImageView setRefresh;
    /**
     * Starts true and is cleared on the first onViewCreated, so initViews and the first category
     * load run only once per fragment instance.
     */
    private boolean isflag=true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with a null parent and kept, so the tabs and pager survive when the fragment's
		// view is destroyed and created again.
		if (layout == null) {
			layout = inflater.inflate(R.layout.tab_base_fragment_layout, null);
		}
		// 缓存的layout需要删除
		ViewGroup parent = (ViewGroup) layout.getParent();
		// Reusing the kept view needs this, because a view that still has a parent cannot be added
		// to a new container.
		if (null != parent) {
			parent.removeView(layout);
		}
		return layout;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadingView = (LinearLayout) getView().findViewById(R.id.id_loading_view);
		emptyView = (LinearLayout) getView().findViewById(R.id.id_empty);
		
	      offlineView = (LinearLayout) view
	                .findViewById(R.id.id_offline_refresh);
	       setNetView = (TextView) view
	                .findViewById(R.id.id_set_network_refresh);
	       setRefresh = (ImageView) view.findViewById(R.id.id_set_refresh);
	        
	        if ( !ConnectionUtil.isConn(getActivity())) {
	            offlineView.setVisibility(View.VISIBLE);
	            setNetView.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                    ConnectionUtil.setNetworkMethod(getActivity());
	                }
	            });
	            setRefresh.setOnClickListener(new View.OnClickListener() {
	     
	                @Override
	                public void onClick(View v) {
	                    if ( !ConnectionUtil.isConn(getActivity())) {
	                        // A duration of 0 is Toast.LENGTH_SHORT.
	                        Toast.makeText(getActivity(), "无网络连接", 0).show();
	                    } else {
	                        addTabs();
	                    }
	     
	                }
	            });
	        }
		
		// 初始化数据
		if(isflag){
		    isflag=false;
		    initViews();
		}
		
		// Stays null until initViews runs; on a rebuilt view it moves the indicator line back
		// under the selected page.
		if(mViewPager!=null){
		   mTopTabsAdapter.onPageSelectedChangeLine(mViewPager.getCurrentItem());
		}
        
	}

	/**
	 * fragment或Activity启动时，统计时长
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getActivity().getResources().getString(
				R.string.bm_umeng_mobclick_agent_game_pager));
	}

	/**
	 * fragment或Activity结束时，统计时长
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Any exception from the resource lookup or analytics call is swallowed, so onPause always
		// finishes.
		try {
			MobclickAgent.onPageEnd(getActivity().getResources().getString(
					R.string.bm_umeng_mobclick_agent_game_pager));
		} catch (Exception e) {
		}
	}

	private void initViews() {
	    
        // 初始化头部TabHost
        mTabHost = (TabHost) layout.findViewById(android.R.id.tabhost);
        mTabHost.setup();
        // 初始化ViewPager
        mViewPager = (CustomViewPager) layout.findViewById(R.id.pager);
        mTopTabsAdapter = new TopTabAdapter(this, mTabHost, mViewPager);

        ImageView mImageTwo = (ImageView) layout.findViewById(R.id.line_view_two);
        mTopTabsAdapter.setLineView(mImageTwo);

        addTabs();
	}

	private void addTabs() {
	    
       // Stored for getView(String), which inflates each tab label with this context.
       context = getActivity();

       // 线程异步加载数据
       mTopTabsAdapter.clear();
       mTabHost.clearAllTabs();
       MyTask myTask = new MyTask();
       myTask.execute();
   }

	private void assembleTabs( ArrayList<BmRecommendSortEntity> result) {
		if (result != null) {
			for (int i = 0; i < result.size(); i++) {
				// Tab tags are the list index as text ("0", "1", ...), and each tab gets its own
				// DataFragment built from that category.
				String name = result.get(i).getTypename();
				TabHost.TabSpec tabSpec = mTabHost.newTabSpec("" + i)
						.setIndicator(getView(name));
				mTopTabsAdapter.addTab(tabSpec,
						new DataFragment(result.get(i)), null);
				mTopTabsAdapter.initImageView(true);
			}
		}
	}
	
	   /**
	    * This takes a String and returns a tab label; it is separate from the no-argument
	    * Fragment.getView() that MyTask uses to find the root view.
	    */
	   public View getView(String txt) {
	        TextView txtview = (TextView) View.inflate(context,
	                R.layout.tab_sub_button, null);
	        txtview.setText(txt);
	        txtview.setGravity(Gravity.CENTER);
	        return txtview;
	    }
	
	public void exit() {
		getActivity().finish();
	}
	/**
	 * <pre>
	 * 获取推荐表头数据
	 * </pre>
	 */
	class MyTask extends  AsyncTask<String, String, ArrayList<BmRecommendSortEntity>> {
	    /**
	     * Found when the task is constructed on the UI thread in addTabs; this hides the outer
	     * loadingView field with a lookup of the same id.
	     */
	    LinearLayout loadingView = (LinearLayout)getView().findViewById(R.id.id_loading_view);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<BmRecommendSortEntity> doInBackground(
                String... params) {
          
            return BmRecommendBusiness.getSortLists(getActivity());
        }

        @Override
        protected void onPostExecute(
                ArrayList<BmRecommendSortEntity> result) {
            // A null result leaves the loading view visible and the offline panel as it was, so
            // the user can retry from there.
            if(result!=null){
                offlineView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                assembleTabs(result);
            }
        }

	}

}
