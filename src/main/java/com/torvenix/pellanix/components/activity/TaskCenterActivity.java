/*
 * Lists the available tasks in a RecyclerView under a title bar whose back action closes the
 * screen. Connectivity is checked once in onCreate. When offline, an offline view is shown whose
 * link opens the network settings, and nothing is loaded. When online, an adapter is created
 * without empty or footer holders, and LoadDataTask fetches the list in the background. It then
 * parses the JSON result into TaskCenterEntity objects and hands them to the adapter.
 */
package com.torvenix.pellanix.components.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.business.IntegralMallBusiness;
import com.torvenix.pellanix.components.adapter.TaskCenterRecyclerAdapter;
import com.torvenix.pellanix.components.views.TitleBack;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.netbean.TaskCenterEntity;
import com.torvenix.pellanix.utils.ConnectionUtil;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.reflect.Type;
import java.util.List;

/** 任务中心 */
public class TaskCenterActivity extends Activity {
	
	private TitleBack mTitleBack;
	private RecyclerView mRecyclerView;
	/**
	 * Created only on the online path; LoadDataTask, which uses it, is started only there as well.
	 */
	private TaskCenterRecyclerAdapter adapter;
	
	// 网络
	private LinearLayout offlineView;
	private TextView setNetView;

	@Override
	protected void onCreate ( Bundle savedInstanceState ) {
		super.onCreate ( savedInstanceState );
		setContentView ( R.layout.activity_task_center );
		
		mTitleBack = ( TitleBack ) findViewById ( R.id.id_tb_taskcenter_title );
		mRecyclerView = ( RecyclerView ) findViewById ( R.id.id_rv_taskcenter_list );
		mRecyclerView.setLayoutManager ( new LinearLayoutManager ( getApplicationContext ( ) ) );
		
		// 标题
		mTitleBack.setTitle ( "任务中心" );
		mTitleBack.back ( new View.OnClickListener ( ) {
			@Override
			public void onClick ( View v ) {
				finish ( );
			}
		} );
		
		// 没有网络视图及跳转
		offlineView = ( LinearLayout ) findViewById ( R.id.id_offline );
		setNetView = ( TextView ) findViewById ( R.id.id_set_network );
		if ( !ConnectionUtil.isConn ( this ) ) {
			
			offlineView.setVisibility ( View.VISIBLE );
			setNetView.setOnClickListener ( new View.OnClickListener ( ) {
				@Override
				public void onClick ( View view ) {
					ConnectionUtil.setNetworkMethod ( TaskCenterActivity.this );
				}
			} );
		} else {
			offlineView.setVisibility ( View.GONE );
			
			adapter = new TaskCenterRecyclerAdapter ( this );
			mRecyclerView.setAdapter ( adapter );
			
			// 设置footer/empty为空
			adapter.setEmptyHolder ( null );
			adapter.setFooterHolder ( null );
			
			// Started after the adapter is attached, so onPostExecute always has an adapter to
			// fill.
			new LoadDataTask().execute ( );
		}
	}
	
	class LoadDataTask extends AsyncTask < String, String, ResponseEntity > {
		@Override
		protected ResponseEntity doInBackground ( String ... params ) {
			ResponseEntity responseEntity = IntegralMallBusiness.getTaskCenterList ( TaskCenterActivity.this );
			return responseEntity;
		}

		@Override
		protected void onPostExecute (
				ResponseEntity responseEntity ) {
			// A null response, a status other than 1, or an empty result leaves the list
			// unchanged, with no message shown.
			if ( null != responseEntity && responseEntity.getStatus ( ) == 1
					&& !TextUtils.isEmpty ( responseEntity.getResult ( ) ) ) {
				// 转换实体
				String zhongjiangGsonString = responseEntity.getResult ( );
				Gson myGson = new Gson ( );
				Type type = new TypeToken < List < TaskCenterEntity > > ( ) {
				}.getType ( );
				// The TypeToken keeps the generic List<TaskCenterEntity> type, which Gson needs to
				// build entity objects rather than plain maps.
				final List < TaskCenterEntity > demoList = myGson.fromJson (
						zhongjiangGsonString, type );
				adapter.setData ( demoList );
				adapter.notifyDataSetChanged ( );
			}
		}
	}

}
