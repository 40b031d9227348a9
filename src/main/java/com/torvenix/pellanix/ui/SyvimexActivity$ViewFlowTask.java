package com.torvenix.pellanix.ui;

import android.content.Context;
import android.widget.Toast;

import com.torvenix.pellanix.adapter.MyAsyncTask;
import com.torvenix.pellanix.business.BmRecommendBusiness;

import java.util.ArrayList;

// 轮播图加载
public class SyvimexActivity$ViewFlowTask extends MyAsyncTask<String, Integer, Object> {
    final SyvimexActivity activity;
    Context mContext;

    public SyvimexActivity$ViewFlowTask(SyvimexActivity pActivity, Context context) {
      activity = pActivity;
      this.mContext = context;
    }

    @Override
    protected Object doInBackground(String... params) {
      // The banners of the recommendation server (the older DataLoadSvc is that call under another name).
      return BmRecommendBusiness.getViewFlowLists(mContext);
    }

    @Override
    protected void onPostExecute(Object result) {
      // On null, only a toast is shown and the slideshow keeps its current images.
      if (result == null) {
        Toast.makeText(activity.getApplicationContext(), "轮播图加载失败",
            Toast.LENGTH_LONG).show();
      } else {
        // The same list goes to the view and to the click listener, so a clicked position maps to
        // the image shown.
        ArrayList list = (ArrayList) result;
        activity.mSlideShowView.setImageList(list);
        activity.mSlideShowView
            .setOnItemClickedListener(new SlideItemClickListener(
                activity,list));
      }
    }
  }
