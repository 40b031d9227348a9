/*
 * Home page header that combines an image banner with a HomeControllerView. Constructing the view
 * at once starts ViewFlowTask. That task fetches banner entries through BmRecommendBusiness on a
 * background thread, then on the UI thread passes them to setConvenientBanner and starts
 * auto-turning; a null result shows a toast instead. The owner passes button callbacks through to
 * the controller and can stop or restart turning.
 */
package com.torvenix.pellanix.components.views;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.torvenix.pellanix.business.BmRecommendBusiness;
import com.torvenix.pellanix.data.netbean.ViewFlowEntity;
import com.torvenix.pellanix.test.NetworkImageHolderView;
import com.torvenix.pellanix.widgets.convenientbanner.CBViewHolderCreator;
import com.torvenix.pellanix.widgets.convenientbanner.ConvenientBanner;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

public class HomeHeaderView extends LinearLayout {

    private ConvenientBanner mBannerView;
    private HomeControllerView mControllerView;

    private Context mContext;
    /**
     * Interval handed to ConvenientBanner.startTurning for automatic page changes.
     */
    private static final long AUTOTURNINGTIME = 5000L;

    public HomeHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public HomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context){
        mContext = context;
        inflate(context, R.layout.view_home_header, this);
        mBannerView = (ConvenientBanner) findViewById(R.id.id_convenientbanner_banner);
        mControllerView = (HomeControllerView) findViewById(R.id.id_homecontrollerview_controller);

        //轮播图
        ViewFlowTask task = new ViewFlowTask(mContext);
        // Runs once per view instance, so each inflation of this header starts its own banner
        // request.
        task.execute();
    }


    /**
     * 设置轮播图
     *
     * @param list
     */
    public void setConvenientBanner(final List<ViewFlowEntity> list) {
        if (mBannerView == null) {
            mBannerView = (ConvenientBanner) findViewById(R.id.id_convenientbanner_banner);
        }
        // Each holder the creator builds receives the whole list; the same list is also passed as
        // the page data.
        mBannerView.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView(list);
                    }
                }, list)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
    }

    /**
     * 设置选择功能
     */
    public void onControllerClickedListener(HomeControllerView.OnControllerClickListener listener) {
        // mControllerView is set only in initView, so a layout without the controller id gives a
        // NullPointerException here.
        mControllerView.setOnControllerClickListener(listener);
    }

    /**
     * 开始轮播
     */
    public void startTurning() {
        // Uses the same lookup-if-null step as setConvenientBanner.
        if (mBannerView == null) {
            mBannerView = (ConvenientBanner) findViewById(R.id.id_convenientbanner_banner);
        }
        mBannerView.startTurning(AUTOTURNINGTIME);
    }

    /**
     * 停止轮播
     */
    public void stopTurning() {
        if (mBannerView == null) {
            mBannerView = (ConvenientBanner) findViewById(R.id.id_convenientbanner_banner);
        }
        mBannerView.stopTurning();
    }

    public class ViewFlowTask extends AsyncTask<String, Integer, Object> {

        /**
         * Separate from the outer view's mContext, but initView sets both to the same context.
         */
        Context mContext;

        public ViewFlowTask(Context context) {
            mContext = context;
        }

        @Override
        protected Object doInBackground(String... params) {
            return BmRecommendBusiness.getViewFlowLists(mContext);
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result == null) {
                Toast.makeText(mContext, "数据错误", Toast.LENGTH_LONG).show();
            } else {
                // Unchecked cast: getViewFlowLists must return an ArrayList of ViewFlowEntity, or
                // a ClassCastException is thrown here on the UI thread.
                ArrayList<ViewFlowEntity> banners = (ArrayList<ViewFlowEntity>) result;
                setConvenientBanner(banners);
                // Turning starts only after the pages are set on the line above.
                startTurning();
            }
        }
    }
}
