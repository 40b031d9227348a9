/*
 * Runs an in-app search screen that shows saved search history while the search box is blank and
 * paged search results once a query runs. Typed text is kept in searchInfo, and the search button,
 * pull-to-refresh, history taps and scrolling to the end all start a SearchTask with that text or
 * the tapped entry. Each task fixes its page from the static counter mPage when built, fetches in
 * the background, parses the JSON list and merges it into mTotalList for RecommendAdapter. The
 * list swaps between the history adapter and the results adapter, and download progress callbacks
 * refresh matching rows.
 */
package com.torvenix.pellanix.components.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.business.BmRecommendBusiness;
import com.torvenix.pellanix.mvp.ui.activity.base.BaseObserverFragmentActivity;
import com.torvenix.pellanix.components.adapter.RecommendAdapter;
import com.torvenix.pellanix.components.adapter.SearchHistoryAdapter;
import com.torvenix.pellanix.components.viewholder.base.BaseViewHolder;
import com.torvenix.pellanix.components.viewholder.base.ViewType;
import com.torvenix.pellanix.components.views.SearchTitle;
import com.torvenix.pellanix.components.views.common.DividerItemDecoration;
import com.torvenix.pellanix.components.views.common.RecyclerViewSupport;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.downframework.data.entity.BmRecommendEntity;
import com.torvenix.pellanix.utils.ConnectionUtil;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.LogUtil;
import com.torvenix.pellanix.basecommons.utils.ToastUtils;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchInSyvimexActivity extends BaseObserverFragmentActivity {


    /**
     * 描述：自己页面内部搜索的应用
     */

    private static int mPage = 1;//分页的
    private SearchTitle searchTitle;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerViewSupport mRecyclerViewSupport;
    private LinearLayoutManager mLayoutManager;
    private RecommendAdapter mAdapter;

    /**
     * Holds every page loaded for the current query; page-1 results clear it first, later pages
     * are appended to it.
     */
    private List<BmRecommendEntity> mTotalList = new ArrayList<BmRecommendEntity>();//最后需要添加进总数据的集合。

    //用来记住具体滑动到了什么具置
    private int mLastVisibleItemPosition;//最后一个的位置

    /**
     * Updated after each text change and read by the search button, pull-to-refresh and load-more,
     * so all three use whatever is in the box at that moment.
     */
    private String searchInfo = "";
    private LinearLayout offlineView;
    private TextView setNetView;
    private ImageView setRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_in_syvimex;
    }

    @Override
    public void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initSearchTitle();
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_srl_searchinbamen_swiperefreshlayout);
        mRecyclerViewSupport = (RecyclerViewSupport) findViewById(R.id.id_rvs_searchinbamen_recyclerviewsupport);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerViewSupport.setLayoutManager(mLayoutManager);
        mRecyclerViewSupport.setHasFixedSize(true);
        mRecyclerViewSupport.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewSupport.addItemDecoration(new DividerItemDecoration(this, 1));
        mAdapter = new RecommendAdapter(this);
        mRecyclerViewSupport.setAdapter(mAdapter);
        mAdapter.setFooterHolder(new BaseViewHolder(View.inflate(this, R.layout.view_home_footer,null), ViewType.FOOTER));
        // Load-more trigger: with getItemCount() of 20, the list must stop scrolling with position
        // 19 visible, which adds the footer and asks for the next page.
        mRecyclerViewSupport.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //newState ==0 的时候自动上拉下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastVisibleItemPosition + 1 == mAdapter.getItemCount()) {
                    mAdapter.addFooter();
                    new SearchTask(1).execute(new String[]{searchInfo});
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mLastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        mAdapter.setOnItemClickedListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                // Adapter positions count a header row, so the data index is one lower when a
                // header is present.
                int pos = position;
                if (mAdapter.hasHeader()) {
                    pos = position - 1;
                }
                BmRecommendEntity entity = (BmRecommendEntity) mAdapter.getData().get(pos);
                int oprationType = entity.getIswebview();
                // Values 0 and 1 both open the native detail page with the app id; 2 opens the web
                // view with the banner field as its url; any other value does nothing.
                switch (oprationType) {
                    case 0://原生跳转详情页
                    case 1://游戏跳转原生详情页
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", entity.getAppid() + "");
                        intent.putExtras(bundle);
                        intent.setClass(SearchInSyvimexActivity.this,
                                ContentDetailActivity.class);
                        startActivity(intent);
                        break;
                    case 2://跳转到网页
                        Intent webIntent = new Intent();
                        Bundle webBundle = new Bundle();
                        webBundle.putString("url", entity.getBanner() + "");
                        webIntent.putExtras(webBundle);
                        webIntent.setClass(SearchInSyvimexActivity.this,
                                BmWebViewActivity.class);
                        startActivity(webIntent);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void setOnItemLongClickListener(View view, int position) {
                LogUtil.e("%%%%%%%%%%%%%%%%%%%% setOnItemLongClickListener");
            }
        });
        // A pull-down restarts the current query from page 1 instead of loading the next page.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new SearchTask(0).execute(new String[]{searchInfo});
            }
        });


        /**
         * 直接将没有情况下的搜索的历史记录填充到RecyclerView中去
         */
        historyAdapter = new SearchHistoryAdapter(this);
        historyAdapter.setOnItemClickedListener(new SearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                // History may be showing, so the results adapter is put back before the search
                // fills it.
                mRecyclerViewSupport.setAdapter(mAdapter);
                searchTitle.setEditText(historyAdapter.getItem(position));
                // Searches page 1 with the tapped entry; unlike the search button, it does not
                // save it to history again.
                new SearchTask(0).execute(new String[]{historyAdapter.getItem(position)});
            }

            @Override
            public void setOnItemLongClickListener(View view, int position) {

            }
        });


        // mHandler is a field initializer, so it already exists by the time onCreate runs; this
        // clears the footer shortly after the screen opens.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    mAdapter.removeFooter();
                }
            }
        }, 2000);

        offlineView = (LinearLayout) findViewById(R.id.id_offline_activitySearch_refresh);
        setNetView = (TextView) findViewById(R.id.id_set_network_refresh);
        setRefresh = (ImageView) findViewById(R.id.id_set_refresh);
        // The offline panel is checked only once, at creation; later connection changes are not
        // watched here.
        if (!ConnectionUtil.isConn(this)) {
            LogUtil.e("zl", "ConnectionUtil.isConn(this):::" + ConnectionUtil.isConn(this));
            offlineView.setVisibility(View.VISIBLE);
            setNetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.e("zl", "setNetView");
                    ConnectionUtil.setNetworkMethod(SearchInSyvimexActivity.this);
                }
            });

            setRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.e("zl", "setRefresh");
                    // The retry icon only hides the panel once a connection exists; it does not
                    // rerun a search.
                    if (ConnectionUtil.isConn(SearchInSyvimexActivity.this)) {
                        offlineView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    public void sb(View v) {
        LogUtil.e("zl", "SSSSSSSSSSSSSSSSSSSSSSSSSSBSBBBBBBBBBBBBBBBBBBBBBB");
    }

    /**
     * 初始化搜索的头部
     */
    private void initSearchTitle() {
        searchTitle = (SearchTitle) findViewById(R.id.id_st_searchinbamen_titleback);

        searchTitle.setEditTextChanged(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Before a change, after is the length of the new text that will replace the span;
                // passing it lets a delete-to-empty show history straight away.
                searchContentNull(s, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchContentNull(s, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged stores the text, so the two calls above see the length
                // counts, not searchInfo.
                searchInfo = s.toString();
            }
        });
        searchTitle.back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchTitle.search(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only text is ignored, so neither history nor a request gets
                // an empty query.
                if (!TextUtils.isEmpty(searchInfo) && searchInfo.trim().length() > 0) {
                    // Saving comes before the request, so a query is recorded even if the search
                    // then fails.
                    saveHistory(SearchInSyvimexActivity.this, searchInfo);
                    new SearchTask(0).execute(new String[]{searchInfo});
                }
            }
        });
    }

    /**
     * Built in onCreate and shown in place of the results adapter whenever the box is blank.
     */
    SearchHistoryAdapter historyAdapter;

    /**
     * 搜索内容为空时显示搜索历史，最新的在最上方
     */
    private void searchContentNull(CharSequence s, int count) {
        searchTitle.clearStatus(count);
        // Shows history when the changed span is empty or the whole text is blank.
        if (count <= 0 || s.toString().trim().length() <= 0) {
            mRecyclerViewSupport.setAdapter(historyAdapter);
            List<String> list = new ArrayList<String>();
            List<String> historys = getHistory(this);
            if (historys != null && historys.size() > 0) {
                list.removeAll(historys);
                // saveHistory appends new queries at the end, so reversing puts the newest first:
                // saved [a, b, c] is shown as c, b, a.
                list.addAll(historys);
                Collections.reverse(list);
                historyAdapter.setData(list);
                historyAdapter.notifyDataSetChanged();
            }
        }
    }


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Message 3 is sent after the no-more-data tip, so the tip stays for about two
                // seconds before the footer goes.
                case 3:
                    if (mAdapter != null) {
                        mAdapter.removeFooter();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    class SearchTask extends AsyncTask<String, String, ResponseEntity> {

        private int type;
        private int page;

        public SearchTask(int type) {
            this.type = type;
            // Type 0 means a new search or refresh and restarts at page 1; any other type is
            // load-more and moves the counter on: from 1, two load-mores build tasks for pages 2
            // and 3.
            if (type == 0) {
                mPage = 1;
            } else {
                mPage = mPage + 1;
            }
            page = mPage;
        }

        @Override
        protected ResponseEntity doInBackground(String... params) {
            // Uses the page fixed when this task was constructed.
            return BmRecommendBusiness.getSearchInSyvimex(SearchInSyvimexActivity.this, params[0], page);
        }

        @Override
        protected void onPostExecute(ResponseEntity responseEntity) {
            // A status of 1 is taken as success; any other status clears the refresh spinner and
            // footer and shows the server message as a toast.
            if (responseEntity.getStatus() == 1) {
                //数据拿取后是LIST集合
                String result = responseEntity.getResult();
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    Type gsonType = new TypeToken<List<BmRecommendEntity>>() {
                    }.getType();
                    List<BmRecommendEntity> t = gson.fromJson(result, gsonType);
                    // The parsed value is cast to ArrayList before the empty check below.
                    ArrayList<BmRecommendEntity> list = (ArrayList<BmRecommendEntity>) t;
                    if (list == null || list.size() == 0) {
                        // An empty load-more page rolls the counter back, so the next load-more asks
                        // for the same page again. An empty new search clears the old results.
                        if (type == 0) {
                            mTotalList.clear();
                            mAdapter.setData(mTotalList);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mPage--;
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                        // The footer text is set whether the empty result came from a new search
                        // or from load-more.
                        mAdapter.setFooterTips("没有更多数据了");
                        mHandler.sendEmptyMessageDelayed(3, 2000);
                        return;
                    }
                    if(type == 0){
                        mTotalList.clear();
                        // For a new search the old rows are cleared and reported removed before
                        // the fresh page is added.
                        mAdapter.notifyItemRangeRemoved(0,mAdapter.getItemCount()-1);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }else {
                        if (mAdapter != null) {
                            mAdapter.removeFooter();
                        }
                    }
                    // Entries equal to incoming ones under equals are dropped first, so a repeated
                    // item moves to the end instead of appearing twice.
                    mTotalList.removeAll(list);
                    mTotalList.addAll(list);
                    // Setting the results adapter again covers the case where the history list was
                    // on screen when the task finished.
                    mRecyclerViewSupport.setAdapter(mAdapter);
                    mAdapter.setData(mTotalList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // An empty result string on success ends the refresh and drops the footer
                    // without changing the list.
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (mAdapter != null) {
                        mAdapter.removeFooter();
                    }
                }
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
                if (mAdapter != null) {
                    mAdapter.removeFooter();
                }
                ToastUtils.showToast(SearchInSyvimexActivity.this, responseEntity.getMessage());
            }
        }
    }

    /**
     * Public hook that redraws every row, for callers outside the search flow.
     */
    public void notifyAdapterDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 更新部分下载信息。
     */
    public void notifyAdapterDataSetInvalidated() {
        if (mAdapter != null) {
            // Only position 0 is refreshed, whichever row's download changed.
            mAdapter.notifyItemChanged(0);
            LogUtil.Format.e(this, "notifyItemChanged 0 ", "");
        }
    }

    @Override
    public int handleProgress(Object obj) {
        super.handleProgress(obj);
        // The object is cast to AppInfo, so callers must pass download info here.
        AppInfo info = (AppInfo) obj;
        // Only URLs known to AppCache update a row; others are ignored.
        if (AppCache.isContain(info.getUrl())) {
            mAdapter.updateProgress(info.getUrl());
        }
        // The return value is 0 whether or not a row was updated.
        return 0;
    }

    @Override
    public void handleStatus(Object obj) {
        AppInfo info = (AppInfo) obj;
        // Status changes reuse the progress refresh, so the row is redrawn the same way as for
        // progress.
        if (AppCache.isContain(info.getUrl())) {
            mAdapter.updateProgress(info.getUrl());
        }
    }

    /**
     * 保存搜索记录
     */
    public void saveHistory(Context context, String info) {
        // A query already in the list is not moved or added again, so history keeps the time it
        // was first searched; a null list means nothing is saved.
        List<String> list = getHistory(context);
        if (list != null && !list.contains(info)) {
            list.add(info);
            SharePreferenceUtils.setListGsonSharePreference(context, "search_history", "searched_list", list);
        }
    }

    /**
     * 获取搜索记录
     */
    public List<String> getHistory(Context context) {
        // History is a list of strings stored with Gson under the search_history preferences and
        // the searched_list key, in the order saved.
        return SharePreferenceUtils.getListGsonSharePreference(context, "search_history", "searched_list");
    }

    /**
     * 清除搜索记录
     */
    public void clearHistory(Context context) {
        // Clears the same preferences entry that saveHistory writes and getHistory reads.
        SharePreferenceUtils.clearSharePreference(context, "search_history", "searched_list");
    }

}
