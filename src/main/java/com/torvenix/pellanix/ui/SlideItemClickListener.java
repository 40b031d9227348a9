package com.torvenix.pellanix.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.torvenix.pellanix.baseview.SlideShowView;
import com.torvenix.pellanix.data.netbean.ViewFlowEntity;

import java.util.ArrayList;

/** A tapped banner of the one-key list opens its action's page. */
public class SlideItemClickListener implements SlideShowView.OnItemClickedListener {
    private final SyvimexActivity activity;
    private final ArrayList<ViewFlowEntity> list;

    public SlideItemClickListener(SyvimexActivity activity, ArrayList<ViewFlowEntity> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onItemClickedListener(int index) {
        if (index < 0 || index >= list.size() || TextUtils.isEmpty(list.get(index).getBannerAction())) {
            return;
        }
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra("flag", 2045).putExtra("url", list.get(index).getBannerAction()));
    }
}
