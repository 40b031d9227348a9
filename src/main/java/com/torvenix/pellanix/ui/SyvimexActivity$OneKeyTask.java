package com.torvenix.pellanix.ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.torvenix.pellanix.adapter.MyAsyncTask;
import com.torvenix.pellanix.basecommons.utils.ConvertUtils;
import com.torvenix.pellanix.data.biz.ExRecommendSvc;
import com.torvenix.pellanix.data.entity.ExRecommendEntity;

import java.util.ArrayList;

// 一键求助 异步操作 有可能有多条目
public class SyvimexActivity$OneKeyTask extends MyAsyncTask<String, String, Object>
  { 
    final SyvimexActivity activity;
    Context mContext;
    public SyvimexActivity$OneKeyTask(SyvimexActivity activity,Context context){
      this.activity=activity;
      this.mContext=context;
    }

    @Override
    protected Object doInBackground(String... params) {
      // Runs off the main thread. onPostExecute treats the result as a list of entities, or null.
      return ExRecommendSvc.getExRecommendDataByOp(3);
    }

    @Override
    protected void onPostExecute(Object result) {
      ArrayList<ExRecommendEntity> list = (ArrayList<ExRecommendEntity>) result;
      // A null result and an empty list both show the offline panel.
      if(result!=null && list.size()!=0)
      {
        activity.webNotConnect.setVisibility(View.GONE);     
        activity.curList=list;
        SyvimexActivity.adapter.setList(list);
        // Called in both branches so the pull-to-refresh indicator always stops.
        activity.mPullRefreshListView.onRefreshComplete();
        SyvimexActivity.adapter.notifyDataSetChanged();
      }else
      {   // 使得 web 异常信息的显示 跟 适配器的信息实现共存
        activity.webNotConnect.setVisibility(View.VISIBLE);
        // Panel height is the screen minus the header minus 90dp. Example: 1920 − 600 − 270 (90dp
        // at density 3) = 1050 px.
        int sc=activity.screenHeight-activity.headerHeight-ConvertUtils.INSTANCE.dip2px(activity,90);
        // -1 is MATCH_PARENT for the width.
        RelativeLayout.LayoutParams  layoutParams=new RelativeLayout.LayoutParams(-1,sc);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        activity.webNotConnect.setLayoutParams(layoutParams);
        activity.mPullRefreshListView.onRefreshComplete();
        SyvimexActivity.adapter.notifyDataSetChanged();
      }
    }
  }
