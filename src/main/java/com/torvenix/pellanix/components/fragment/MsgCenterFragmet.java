package com.torvenix.pellanix.components.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.torvenix.pellanix.components.adapter.TopTabAdapter;
import com.torvenix.pellanix.components.views.TitleBack;
import com.torvenix.pellanix.components.views.common.CustomViewPager;
import com.torvenix.pellanix.data.nativeentity.MsgEnity;
import com.torvenix.pellanix.database.dao.MsgDBDao;
import com.torvenix.downframework.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class MsgCenterFragmet extends Fragment{

	private static final int MY = 1;
	private static final int SYSTEM = 2;
	
	private MsgDBDao dao;
	
	private View layout;
	private TitleBack titleBack;
	
	Context context;
	

    private TabHost mTabHost;
    private CustomViewPager mViewPager;
    private TopTabAdapter mTopTabsAdapter;
    
    private TextView count;
    
    private List<MsgEnity> myMsg = new ArrayList<MsgEnity>();
    private List<MsgEnity> systemMsg = new ArrayList<MsgEnity>();
    
    private boolean isflag = true;
   

    @Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
    	dao = new MsgDBDao(getActivity());
		super.onCreate(savedInstanceState);
	}
    
    @Override
    public void onDestroy() {
    	dao = null;
    	super.onDestroy();
    }
    
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 if (layout == null) {  
	        layout = inflater.inflate(R.layout.fragmet_msg_center, null);
	     }  
		  ViewGroup p = (ViewGroup) layout.getParent();  
		  if (p != null) {  
		        p.removeView(layout);  
		  }
		  return layout;  
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if(isflag){
			isflag = false;
			initViews(view);
		}
		if(mViewPager != null){
			mTopTabsAdapter.onPageSelectedChangeLine(mViewPager.getCurrentItem());
			
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getActivity().getResources().getString(R.string.bm_umeng_mobclick_msg_center));
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getActivity().getResources().getString(R.string.bm_umeng_mobclick_msg_center));
	}
	
	private void initViews(View view){
		 titleBack = (TitleBack) view
	                .findViewById(R.id.id_msg_titleback);
		 titleBack.back(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});
		 titleBack.setTitle("消息");
		 //清空
		 titleBack.setButtonVisibility(true);
	     titleBack.action("清空", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
				builder.setTitle("清空消息记录?");
				builder.setMessage("您确定要将消息记录清空吗？");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
				builder.show();
			}
	     });
	}
	
	private void addTabs() {
		context = getActivity();
		mTopTabsAdapter.clear();
	    mTabHost.clearAllTabs();
	    List<String> result = new ArrayList<String>();
	    result.add("与我相关");
	    result.add("系统消息");
	    assembleTabs(result);
	}
	
	 private void assembleTabs(List<String> result) {
	        if (result != null) {
	            String name0 = result.get(0);
	            TabHost.TabSpec tab0 = mTabHost.newTabSpec("0").setIndicator(getView(name0));
	            mTopTabsAdapter.addTab(tab0, new MyMsgFragment(loadData(MY)), null);
	            mTopTabsAdapter.initImageView(true);

	            String name1 = result.get(1);
	            TabHost.TabSpec tab1 = mTabHost.newTabSpec("1").setIndicator(getView(name1));
	            mTopTabsAdapter.addTab(tab1, new SystemMsgFragment(loadData(SYSTEM)), null);
	            mTopTabsAdapter.initImageView(true);
	            }
	 }
	 
	  public View getView(String title) {
		    FrameLayout tabView = (FrameLayout) View.inflate(context, R.layout.tab_msg, null);
		    TextView classification_text = (TextView) tabView.findViewById(R.id.id_tv_msg_type);
		    classification_text.setText(title);
		    count = (TextView) tabView.findViewById(R.id.id_tv_msg_count);
		    
		    return tabView;
	  }
	  
	  /**
	   * 设置消息数量
	   * @param type
	   */
	  public void setCount(int type){
		  List<MsgEnity> data = new ArrayList<MsgEnity>();
		  if(type == 1){
			  if(count != null && myMsg != null){
				  for(MsgEnity enity:myMsg){
					  if(!enity.isRead()){
						  data.add(enity);
					  }
				  }
				  if(data.size() > 0){
					  LogUtil.e("GL", "size = " + data.size());
					  count.setVisibility(View.VISIBLE);
					  count.setText(""+data.size());
					  if(data.size() > 99){
						  count.setText("99+");
					  }
				  }
				 
			  }

		  }else if(type == 2){
			  if(count != null && systemMsg != null){
				  for(MsgEnity enity:systemMsg){
					  if(!enity.isRead()){
						  data.add(enity);
					  }
				  }
				  if(data.size() > 0){
					  count.setVisibility(View.VISIBLE);
					  count.setText(""+data.size());
				  }
				 
			  }

		  }
	  }

	  
	  public List<MsgEnity> loadData(int type){
		  List<MsgEnity> enities = null;
		  if (dao != null) {
				
				if(type == 1){
					enities = dao.query("my_msg");
					myMsg = enities;
					setCount(type);
				}else if(type == 2){
					enities = dao.query("system_msg");
					systemMsg = enities;
					setCount(type);
				}else{
					setCount(type);
				}
		  }else{
			  setCount(type);
		  }
		  return enities;
	  } 
	  
	public void exit(){
		getActivity().finish();
	}

}
