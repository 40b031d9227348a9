/*
 * Shows a paged list of tasks of one task type, read from the "entity" extra, and loads pages from
 * TaskBusiness in AppTask background jobs. A refresh (type 0) starts again at page 1 and replaces
 * the list. Scrolling to the end (type 1) shows a footer and asks for the next page, which is
 * merged into mTotalList. The static mPage, the mLoadingMore flag and the adapter footer are the
 * state these paths share. Tapping an item opens TaskDetailActivity for a result, which marks that
 * item's task state. Download progress and status callbacks are passed to the adapter for URLs
 * that AppCache knows.
 */
package com.torvenix.pellanix.components.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.business.TaskBusiness;
import com.torvenix.pellanix.mvp.ui.activity.base.BaseObserverFragmentActivity;
import com.torvenix.pellanix.components.adapter.TaskListRecyclerAdapter;
import com.torvenix.pellanix.components.views.TitleBack;
import com.torvenix.pellanix.components.views.common.DividerItemDecoration;
import com.torvenix.pellanix.components.views.common.RecyclerViewSupport;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.nativeentity.phoneinfo.PhoneInfo;
import com.torvenix.pellanix.data.netbean.TaskCenterEntity;
import com.torvenix.pellanix.data.netbean.jifen.SyvimexJifenUserAppTask;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.LogUtil;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: TaskListActivity.java
 * @Description: 任务列表
 */
public class TaskListActivity extends BaseObserverFragmentActivity implements TaskListRecyclerAdapter.OnItemClickListener {

    /**
     * Pull-to-refresh container. Its spinner is switched on for the first load and switched off
     * only by a type 0 AppTask.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerViewSupport mRecyclerViewSupport;
    /**
     * 线性布局管理器
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * 数据适配器
     */
    private TaskListRecyclerAdapter mAdapter;

    /**
     * 总的数据列表
     */
    private List<SyvimexJifenUserAppTask> mTotalList = new ArrayList<>();

    /**
     * 最后一个可见的item的位置
     */
    private int mLastVisibleItemPosition;
    private TitleBack mTitleBack;

    /**
     * 任务类型
     */
    private int taskType;

    /**
     * 数据加载的页面
     */
    private static int mPage = 1;

    /**
     * Task category passed in by the caller. getLayoutId sets it, and AppTask.doInBackground reads
     * it for every request, so it must be set before any load starts.
     */
    private TaskCenterEntity entity;

    /**
     * 是否正在加载更多
     */
    private boolean mLoadingMore;

    /**
     * Only message 3 is acted on. onPostExecute posts it 2 seconds after showing the "no more
     * data" tip, so the footer stays long enough to be read and is then removed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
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

    @Override
    public int getLayoutId() {
        // The intent must carry a TaskCenterEntity under "entity". Without one, entity is null and
        // the next line throws.
        entity = (TaskCenterEntity) getIntent().getSerializableExtra("entity");
        taskType = entity.getJtaskType();
        return R.layout.activity_task_list;
    }

    @Override
    public void initView() {
        mTitleBack = (TitleBack) findViewById(R.id.id_tb_tasklist_title);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_srl_tasklist_swiperefreshlayout);
        mRecyclerViewSupport = (RecyclerViewSupport) findViewById(R.id.id_rv_tasklist_list);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerViewSupport.setLayoutManager(mLayoutManager);
        mRecyclerViewSupport.addItemDecoration(new DividerItemDecoration(this, 1));
        mTitleBack.setTitle("任务列表");
        mTitleBack.back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter = new TaskListRecyclerAdapter(this);
        mAdapter.setOnItemClickedListener(this);
        mRecyclerViewSupport.setAdapter(mAdapter);

        mAdapter.setEmptyHolder(null);
        mAdapter.setFooterHolder(null);


        // Load-more trigger. onScrolled records the last visible index, and onScrollStateChanged
        // checks it once scrolling stops.
        mRecyclerViewSupport.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This fires only when the last item is fully reached. For example, with 20 rows
                // and last visible index 19, 19 + 1 == 20 starts a load. mLoadingMore blocks a
                // second load until onPostExecute clears it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !mLoadingMore && (mLastVisibleItemPosition + 1 == mAdapter.getItemCount())) {
                    // The footer goes in before the task starts, so it shows while the page is
                    // fetched. Every result path removes it again, directly or through message 3.
                    mAdapter.addFooter();
                    mLoadingMore = true;
                    new AppTask(1).execute();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 最后一个可见项位置的索引
                mLastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
            }
        });

        // Moves the refresh spinner down from 0 to 24dp, converted to pixels for the screen
        // density. For example, at density 3 this is 72px.
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new AppTask(0).execute();
            }
        });
        // Shows the spinner for the first load. The type 0 branches in onPostExecute turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        new AppTask(0).execute();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 9999 is the detail screen started from the item click. It sends back the same
        // list index under "position".
        if (resultCode == RESULT_OK && requestCode == 9999) {
            int pos = data.getIntExtra("position", -1);
            if (pos >= 0) {
                // Task state 1 is written straight into the item the adapter holds, and the whole
                // list is redrawn.
                mAdapter.getItem(pos).getSyvimexAppTask().setJuaState(1);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setOnItemClickListener(View view, int position) {
        // When a header is present, adapter position 0 is the header, so the data index is one
        // less. For example, a tap at position 3 opens item 2.
        if (mAdapter.hasHeader()) {
            position--;
        }
        Intent intent = new Intent();
        intent.putExtra("appid", mAdapter.getItem(position).getAppid());
        // The header-adjusted index goes to the detail screen and comes back in onActivityResult
        // for getItem.
        intent.putExtra("position", position);
        intent.setClass(this, TaskDetailActivity.class);
        startActivityForResult(intent, 9999);
    }

    @Override
    public void setOnItemLongClickListener(View view, int position) {

    }

    /**
     * 内部类---获取任务列表
     * 0为刷新，1为加载更多
     */
    class AppTask extends AsyncTask<String, String, ResponseEntity> {
        /**
         * 0 means refresh and 1 means load more. onPostExecute uses it to choose between spinner
         * handling and footer or page handling.
         */
        private int type;

        /**
         * mPage is static, so every AppTask and every instance of this screen share it. A refresh
         * resets it to 1 and a load-more advances it, and both happen at construction.
         * onPostExecute steps it back when a load-more brings no page.
         */
        public AppTask(int type) {
            this.type = type;
            if (type == 0) {
                mPage = 1;
            } else {
                mPage++;
            }
        }

        @Override
        protected ResponseEntity doInBackground(String... params) {
            PhoneInfo info = new PhoneInfo(TaskListActivity.this);
            String imei = info.getDeviceId();
            String mac = info.getMacAddress();
            // The task type is read again from entity, so it has the same value as the taskType
            // field.
            String appType = entity.getJtaskType() + "";
            String uid = BmCache.User.cacheUser.getUserid() + "";
            // mPage is read here, when the background work runs. It is not copied when the task is
            // built.
            return TaskBusiness.getTaskInfoList(getApplicationContext(), imei, mac, appType, uid, mPage + "");
        }

        @Override
        protected void onPostExecute(ResponseEntity responseEntity) {
            if (type == 1) {
                // The flag is cleared before the response is checked, so the next scroll to the
                // end can try again in every outcome.
                mLoadingMore = false;
            }
            // A null response stops the spinner, or drops the footer and steps the page back.
            if (responseEntity != null) {
                if (responseEntity.getStatus() == 1) {
                    LogUtil.e("result => " + responseEntity.getResult());
                    // Status 1 with no result means there are no further pages. A load-more page is
                    // stepped back so the next scroll asks for the same page again.
                    if (responseEntity.getResult() == null) {
                        if (type == 0) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            mPage--;
                        }
                        mAdapter.setFooterTips("没有更多数据了");
                        mHandler.sendEmptyMessageDelayed(3, 2000);
                    } else {
                        Gson gson = new Gson();
                        Type typeToken = new TypeToken<List<SyvimexJifenUserAppTask>>() {
                        }.getType();
                        // The result is a JSON array of SyvimexJifenUserAppTask, decoded through
                        // the generic TypeToken.
                        List<SyvimexJifenUserAppTask> list = gson.fromJson(responseEntity.getResult(), typeToken);
                        if (type == 0) {
                            // A refresh drops all earlier pages before the new page is added.
                            mTotalList.clear();
                            mAdapter.notifyItemRangeRemoved(0, mAdapter.getItemCount() - 1);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            if (mAdapter != null) {
                                mAdapter.removeFooter();
                            }
                        }
                        // Entries that equals() matches to incoming ones are dropped first, then
                        // the page is appended, so matched items end up once, at the end of the
                        // list.
                        mTotalList.removeAll(list);
                        mTotalList.addAll(list);
                        LogUtil.e("ZL", "mTotalList::::" + mTotalList);

                        // The adapter gets the whole accumulated list each time, not only the new
                        // page.
                        mAdapter.setData(mTotalList);
                        mAdapter.notifyDataSetChanged();

                    }

                } else {
                    // A non-1 status is handled like an empty page: the spinner stops or the page
                    // steps back, and the tip is shown and then cleared.
                    if (type == 0) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        mPage--;
                    }
                    mAdapter.setFooterTips("没有更多数据了");
                    mHandler.sendEmptyMessageDelayed(3, 2000);
                }
            } else if (type == 0) {
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                // A failed load-more steps the page back and removes the footer at once, with no
                // tip.
                mPage--;
                mAdapter.removeFooter();
            }
        }
    }

    /**
     * Download progress callback from the base observer. Only URLs held in AppCache reach the
     * adapter, and it returns 0 on every path.
     */
    @Override
    public int handleProgress(Object obj) {
        super.handleProgress(obj);
        AppInfo info = (AppInfo) obj;
        if (AppCache.isContain(info.getUrl()) == false) {
            return 0;
        }
        mAdapter.updateProgress(info.getUrl());
        return 0;
    }

    /**
     * Status callback. Like handleProgress, it ignores URLs that AppCache does not contain.
     */
    @Override
    public void handleStatus(Object obj) {
        AppInfo info = (AppInfo) obj;
        if (AppCache.isContain(info.getUrl()) == false) {
            return;
        }
        mAdapter.showException(info.getUrl());
    }


}
