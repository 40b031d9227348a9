/*
 * Shows the app's home screen: a pull-to-refresh list of categories under a header view with
 * broadcasts, a banner and category actions, topped by a search bar whose background fades in as
 * the header scrolls away. onViewCreated wires the views and, when connected, posts message 0 to
 * mHandler, which starts a HomepageDataTask for page index. The task fetches a ResponseEntity
 * through HomePageBiz on a background thread, parses its result with Gson into SyvimexIndex, fills
 * the header and appends categories to allData for the adapter. Failures and empty results go back
 * through mHandler's message codes to show toasts, end loading or reveal offlineView, and download
 * progress from the observer base class is forwarded to the adapter by URL.
 */
package com.torvenix.pellanix.components.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.business.HomePageBiz;
import com.torvenix.pellanix.components.activity.DownloadManagerActivity;
import com.torvenix.pellanix.components.activity.SearchInSyvimexActivity;
import com.torvenix.pellanix.components.adapter.BmHomePageAdapter;
import com.torvenix.pellanix.components.fragment.base.BaseObserverFragment;
import com.torvenix.pellanix.components.ui.BmMipcaCaptureActivity;
import com.torvenix.pellanix.components.views.common.DividerItemDecoration;
import com.torvenix.pellanix.components.views.view.BmHomePageHeaderView;
import com.torvenix.pellanix.components.views.view.BmHomepageSearchView;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.homepage.SyvimexIndex;
import com.torvenix.pellanix.data.homepage.SyvimexIndexCategory;
import com.torvenix.pellanix.data.homepage.SyvimexIndexHeader;
import com.torvenix.pellanix.utils.ConnectionUtil;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.LogUtil;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.osgi.framework.BundleContext;

/**
 * Call order matters: onAttach sets mActivity before onViewCreated uses it for intents, toasts,
 * views and the task context.
 */
public class BmHomeFragment extends BaseObserverFragment {

    private LinearLayoutManager mLayoutManager;
    private BmHomePageAdapter mAdapter;
    private PullToRefreshRecyclerView homePtrrv;
    private BmHomepageSearchView bmHomepageSearchView;
    private BmHomePageHeaderView bmHomePageHeaderView;
    private BundleContext bundleContext;
    private LinearLayout offlineView;
    private TextView setNetView, showMessage;
    private ImageView setRefresh, ivGif;
    /**
     * While true, a null response shows the empty offline view (message 5) instead of an error
     * toast (message 3); only a null response sets it false, so a successful load leaves it true.
     */
    private boolean isFirst = true;
    /**
     * Page passed to each new HomepageDataTask; raised only when a response parses to non-null
     * data, so a failed page is requested again on the next fetch.
     */
    private int index = 1;//默认进来就加载第一页
    /**
     * Categories gathered across pages; each page is appended and the whole list is handed to the
     * adapter again.
     */
    private List<SyvimexIndexCategory> allData = new ArrayList<SyvimexIndexCategory>();

    private HomepageDataTask dataTask;
    /**
     * Set by the retry button so that onPreExecute hides offlineView before the fetch starts.
     */
    private boolean isrefresh = false;
    private AnimationDrawable ad;

    /**
     * onAttach overwrites this with the attached activity, and that value is what views, toasts
     * and tasks receive.
     */
    private Activity mActivity = this.getActivity();
    /**
     * Message code for the no-network case, equal to 1.
     */
    private static final int FLAG = 1;
    private static final int TIME = 100;

    /**
     * Message codes: 0 starts a fetch, FLAG shows a no-network toast, 2 a no-more toast, 3 a
     * request-error toast, and 5 reuses offlineView for an empty result. The no-argument
     * constructor binds it to the looper of the thread that builds the fragment.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A new task is built each time because an AsyncTask can execute only once;
                    // dataTask keeps the latest so onDestroy can cancel it. The empty string
                    // argument is ignored by doInBackground.
                    dataTask = new HomepageDataTask(mActivity, index);
                    dataTask.execute("");
                    break;
                case FLAG:
                    try {
                        Toast.makeText(mActivity, "暂无网络，不能加载数据", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    homePtrrv.onFinishLoading(false, false);
                    break;
                case 2:
                    try {
                        Toast.makeText(mActivity, "没有更多了", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    homePtrrv.onFinishLoading(false, false);
                    break;
                case 3:
                    try {
                        Toast.makeText(mActivity, "请求错误", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Unlike FLAG and 2, this ends only the load-more state instead of calling
                    // onFinishLoading.
                    homePtrrv.setOnLoadMoreComplete();
                    break;

                case 5:
                    // The network-settings link is hidden here because this path comes from an
                    // empty or unparsable result, not a lost connection.
                    offlineView.setVisibility(View.VISIBLE);
                    setNetView.setVisibility(View.GONE);
                    showMessage.setText("哎呀！空空如也...");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.bm_activity_main, null);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first: it creates homePtrrv and ivGif, which mHandler and HomepageDataTask use.
        findViews(view);

        //当没有网络的时候显示的view
        offlineView = (LinearLayout) view.findViewById(R.id.id_offline_activityMain_refresh);
        offlineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("gl", "offlineView  onClick");
            }
        });
        //跳到手机 网络设置界面
        setNetView = (TextView) view.findViewById(R.id.id_set_network_refresh);
        showMessage = (TextView) view.findViewById(R.id.id_set_show_message);
        setRefresh = (ImageView) view.findViewById(R.id.id_set_refresh);
        setNetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConnectionUtil.setNetworkMethod(mActivity);
            }
        });

        setRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry fetches only when connected. isrefresh is set after posting, but the
                // message is handled later on the looper, so onPreExecute still sees true.
                if (!ConnectionUtil.isConn(mActivity)) {
                    Toast.makeText(mActivity, "无网络连接", Toast.LENGTH_SHORT).show();
                } else {
                    mHandler.sendEmptyMessage(0);
                    isrefresh = true;
                }

            }
        });
        // Without a connection no fetch happens and offlineView keeps its default texts; otherwise
        // page 1 is requested.
        if (!ConnectionUtil.isConn(mActivity))
            offlineView.setVisibility(View.VISIBLE);
        else mHandler.sendEmptyMessage(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking started here is ended in onPause, and the header banner turns only while
        // the fragment is resumed.
        MobclickAgent.onPageStart(getResources().getString(R.string.bm_umeng_mobclick_bmhomepage));
        if(bmHomePageHeaderView!=null) {
            bmHomePageHeaderView.startTurning();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.bm_umeng_mobclick_bmhomepage));
        if(bmHomePageHeaderView!=null) {
            bmHomePageHeaderView.stopTurning();
        }
    }

    private void findViews(View view) {
        bmHomepageSearchView = (BmHomepageSearchView) view.findViewById(R.id.id_bhsv_homePage_search);
        // The search bar background starts fully transparent; the scroll listener raises its alpha
        // as the header leaves the screen.
        bmHomepageSearchView.getBgView().getBackground().setAlpha(0);
        bmHomepageSearchView.getBgView().invalidate();

        bmHomepageSearchView.setScanImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each launch is wrapped so that a failing start only prints the stack trace.
                try {
                    startActivity(new Intent(mActivity, BmMipcaCaptureActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        bmHomepageSearchView.setSearchLLOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(mActivity, SearchInSyvimexActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        bmHomepageSearchView.setDownImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(mActivity, DownloadManagerActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        homePtrrv = (PullToRefreshRecyclerView) view.findViewById(R.id.id_fragment_homepage_ptrrv);

        mLayoutManager = new LinearLayoutManager(mActivity);
        homePtrrv.setLayoutManager(mLayoutManager);

        homePtrrv.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        //homePageHeaderView
        bmHomePageHeaderView = new BmHomePageHeaderView(mActivity);
        // Added as a list header so it scrolls with the rows; the scroll listener reads its
        // position as child 0.
        homePtrrv.addHeaderView(bmHomePageHeaderView);


        //emptyview
        final View emptyView = View.inflate(mActivity, R.layout.bm_empty_view, null);
        // The empty view holds ivGif, whose animation HomepageDataTask starts and stops around
        // each fetch.
        homePtrrv.setEmptyView(emptyView);
        ivGif = (ImageView) emptyView.findViewById(R.id.id_iv_animation);

        mAdapter = new BmHomePageAdapter(mActivity);
        homePtrrv.setAdapter(mAdapter);

        homePtrrv.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);

                // Only acts while the first position is visible; once it scrolls past, the last
                // alpha stays.
                final int position = mLayoutManager.findFirstVisibleItemPosition();
                if (position == 0) {
                    final View v = rv.getChildAt(0);
                    if (v != null) {
                        final int top = v.getTop();
                        // Fade range is the header height minus the banner height. With a 600 px
                        // header and 400 px banner, v_height is 200; top 50 gives alpha 1 - 50/200
                        // = 0.75, so 191 of 255. Top above 200 gives 0, a negative top gives 255.
                        // With v_height 0 and top 0, 0f/0 is NaN and the int cast yields 0.
                        final int v_height = bmHomePageHeaderView.getHeight() - bmHomePageHeaderView.getConvenientBanner().getHeight();
                        if (top <= v_height && top >= 0) {

                            final float alpha = 1.0f - (float) top / v_height;
                            bmHomepageSearchView.getBgView().getBackground().setAlpha((int)(alpha * 255));

                            bmHomepageSearchView.getBgView().invalidate();

                        } else if (top > v_height) {
                            bmHomepageSearchView.getBgView().getBackground().setAlpha(0);
                            bmHomepageSearchView.getBgView().invalidate();
                        } else {
                            bmHomepageSearchView.getBgView().getBackground().setAlpha(255);
                            bmHomepageSearchView.getBgView().invalidate();
                        }
                    }
                }
            }
        });


        // Turning off change animations keeps rows from cross-fading when they are rebound after
        // notifyDataSetChanged or progress updates.
        final RecyclerView.ItemAnimator animator = homePtrrv.getRecyclerView().getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        if (animator instanceof DefaultItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        // Stored before super.onAttach so mActivity is set as soon as the fragment is attached.
        mActivity = activity;
        super.onAttach(activity);
    }


    /**
     * 应用首页加载数据
     */
    class HomepageDataTask extends AsyncTask<String, String, ResponseEntity> {
        /**
         * Context and page are captured per task, so a later index++ does not change which page
         * this task requested.
         */
        private Context context;
        private int page;

        public HomepageDataTask(Context context, int page) {
            this.context = context;
            this.page = page;
        }

        @Override
        protected void onPreExecute() {
            if (isrefresh) {
                offlineView.setVisibility(View.GONE);
            }
            // Assumes the empty view's image is an AnimationDrawable; ad is shared with
            // onPostExecute, which stops it.
            ad = (AnimationDrawable) ivGif.getDrawable();
            ad.start();
            super.onPreExecute();
        }

        @Override
        protected ResponseEntity doInBackground(String... params) {
            // Runs off the main thread; a null result is handled in onPostExecute.
            return HomePageBiz.getHomepageData(context, page);
        }

        @Override
        protected void onPostExecute(ResponseEntity entity) {
            // Stops the animation on every outcome before branching.
            if (ad.isRunning()) {
                ad.stop();
            }
            // Outcomes: first null response leads to message 5, later null responses to message 3,
            // status 0 to parsing, and any other status to a toast of the entity's message.
            if (entity == null && isFirst) {
                mHandler.sendEmptyMessage(5);
                isFirst = false;
            } else if (entity == null) {
                mHandler.sendEmptyMessage(3);
            } else if (entity.getStatus() == 0) {
                Gson gson = new Gson();
                // The TypeToken yields the plain SyvimexIndex type, since it has no generic
                // parameters.
                Type gsonType = new TypeToken<SyvimexIndex>() {
                }.getType();
                SyvimexIndex data = gson.fromJson(entity.getResult(), gsonType);

                if (data != null) {
                    offlineView.setVisibility(View.GONE);
                    // Advanced before the category check, so an empty page still moves on to the
                    // next one.
                    index++;

                    // The header is rebuilt from every page's header, so each response must carry
                    // one.
                    final SyvimexIndexHeader header = data.getSyvimexIndexHeader();
                    bmHomePageHeaderView.setAutoTextData(header.getSyvimexBroadcasts());//广播
                    bmHomePageHeaderView.setConvenientBanner(header.getSyvimexBannerwalls());//翻屏
                    bmHomePageHeaderView.setAction(header.getSyvimexTypeChilds());//分类


                    List<SyvimexIndexCategory> list = data.getSyvimexIndexCategories();
                    // A non-empty page is appended and the adapter gets the whole list again; an
                    // empty one sends message 2.
                    if (list.size() > 0) {
                        allData.addAll(list);
                        mAdapter.setData(allData);
                        mAdapter.notifyDataSetChanged();
                        homePtrrv.setBackgroundColor(getResources().getColor(R.color.color_gray));
                        homePtrrv.onFinishLoading(true, false);

                    } else {
                        mHandler.sendEmptyMessage(2);
                    }
                } else {
                    // A result that parses to null is shown as empty content.
                    mHandler.sendEmptyMessage(5);
                }
            } else {
                // A non-zero status only shows the server message and leaves the loading state as
                // it was.
                Toast.makeText(mActivity, entity.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    public int updateProgress(Object obj) {
        super.updateProgress(obj);
        // obj is cast to AppInfo, and only URLs present in AppCache reach the adapter; the return
        // value is always 0.
        final AppInfo appInfo = (AppInfo) obj;
        final String url = appInfo.getUrl();
        if (AppCache.isContain(url)) {
            mAdapter.updateProgress(url);
        }
        return 0;
    }

    @Override
    public void handleExcption(Object obj) {

    }

    @Override
    public void onDestroy() {
        // cancel(true) may interrupt the background fetch, and a cancelled AsyncTask skips
        // onPostExecute, so no result is applied after destroy.
        if (dataTask != null && !dataTask.isCancelled()) {
            dataTask.cancel(true);
            dataTask = null;
        }

        super.onDestroy();
    }
}
