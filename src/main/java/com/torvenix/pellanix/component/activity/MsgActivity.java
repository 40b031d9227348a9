/*
 * Shows the stored push messages in a list, reloading them from PushStore on a background
 * AsyncTask every time the screen resumes. A receiver registered in onCreate listens for three app
 * broadcasts: update and add reload the list, and delete empties the screen and wipes the store.
 * Clearing and marking as read both end in a broadcast, so this receiver also drives this screen's
 * own refreshes. All three tasks share the msgDao field, which onDestroy nulls; each task
 * recreates it if needed and keeps its own copy before running in the background.
 */
package com.torvenix.pellanix.component.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.torvenix.pellanix.db.dao.PushStore;
import com.torvenix.pellanix.component.adapter.MsgAdapter;
import com.torvenix.pellanix.component.view.BmActionBarView;
import com.torvenix.pellanix.data.netbean.PushInfo;
import com.torvenix.downframework.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class MsgActivity extends FragmentActivity {

    private MsgAdapter msgAdapter;
    private RecyclerView recyclerView;
    NotificationManager notificationManager;
    /**
     * Shared by the three tasks; null after onDestroy until a task's onPreExecute calls initDao
     * again.
     */
    private PushStore msgDao;
    private MsgReceiver msgReceiver;
    private BmActionBarView actionBar;
    private LinearLayout emptyView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_msg);
        // The title string goes to the middle text view, and the right text view is labelled for
        // clearing.
        initActionBar("消息");


        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //注册消息接收器
        registerMsgReceiver();
        //初始化Dao
        initDao();
        initViews();

    }

    private void initActionBar(String title) {
        actionBar = (BmActionBarView) findViewById(R.id.id_msg_top_bar);
        // Left and back both just finish the activity; only the right button does more.
        actionBar.setOnLeftAndRightClickListener(new BmActionBarView.OnLeftAndRightClickListener() {
            @Override
            public void onLeftButtonClick() {
                MsgActivity.this.finish();
            }

            @Override
            public void onBackButtonClick() {
                MsgActivity.this.finish();
            }

            @Override
            public void onRightButtonClick() {
                //清空
                AlertDialog.Builder builer = new AlertDialog.Builder(MsgActivity.this);
                builer.setTitle("清空消息记录?");
                builer.setMessage("您确定要将消息记录清空吗？");
                builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing is not done here; the delete broadcast reaches MsgReceiver,
                        // which empties the views and starts ClearMsgTask.
                        Intent intent = new Intent("com.zhangkongapp.joke.pellanix.delete.systemmsg");
                        sendBroadcast(intent);
                    }
                });

                // The listener does nothing, so cancelling just dismisses the dialog and keeps the
                // messages.
                builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builer.show();

            }
        });
        actionBar.setMiddleTextViewAndRightTextViewValue(title, "清空");
        actionBar.setLeftButtonAndRightButtonVisibility(true, true);//设置左右按钮是否显示
    }


    @Override
    public void onResume() {
        super.onResume();


        // Reloading on every resume picks up messages added or marked read while another screen
        // was in front, such as PushContentActivity. onCreate has already run initViews by now, so
        // onPreExecute can use progressBar.
        new LoadMsgTask().execute();


        // Paired with onPageEnd in onPause under the same page name, so the analytics page is
        // timed while in the foreground.
        MobclickAgent.onPageStart(getResources().getString(R.string.bm_umeng_mobclick_msg_center));  //统计页面
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.bm_umeng_mobclick_msg_center));  //统计页面
        MobclickAgent.onPause(this);
    }


    private void registerMsgReceiver() {
        msgReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zhangkongapp.joke.pellanix.update.systemmsg");
        intentFilter.addAction("com.zhangkongapp.joke.pellanix.delete.systemmsg");
        intentFilter.addAction("com.zhangkongapp.joke.pellanix.add.systemmsg");
        // NOT_EXPORTED still receives this app's own sendBroadcast calls, which are the only
        // senders shown. Below Android 13 there is no such flag: the app's own signature
        // permission keeps other apps' broadcasts out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(msgReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(msgReceiver, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }


    /***
     * 初始化相应的控件
     */
    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.id_progress_msg);
        emptyView = (LinearLayout) findViewById(R.id.id_iv_msg_default);
        recyclerView = (RecyclerView) findViewById(R.id.id_recylerview_msg);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        msgAdapter = new MsgAdapter(this);
        recyclerView.setAdapter(msgAdapter);
        // Tapping an item opens its content and marks it read at the same time.
        msgAdapter.setOnItemClickListener(new MsgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MsgActivity.this, PushContentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("pushInfo", msgAdapter.getItem(position));
                LogUtil.i("zx", "点击的项： " + msgAdapter.getItem(position));
                intent.putExtras(bundle);
                startActivity(intent);

                // The id comes from the same adapter position as the opened item. The task's
                // completion broadcasts an update, which reloads the list to show the new read
                // state.
                int pushinfoId = msgAdapter.getItem(position).getPushinfoId();
                //标记为已读
                new MarkPushReadTask().execute(pushinfoId);
            }
        });
    }


    @Override
    public void onDestroy() {
        // Tasks started later rebuild the DAO in onPreExecute; running tasks keep their own reference.
        msgDao = null;

        // Paired with registerMsgReceiver in onCreate; broadcasts sent after this, such as one
        // from a task still finishing, no longer reach this receiver.
        unregisterReceiver(msgReceiver);
        super.onDestroy();
    }

    /******
     * 消息接收器, 更新内容
     *
     *
     */
    public class MsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the three actions added to the filter are delivered, so getAction() is non-null
            // for the string switch.
            switch (intent.getAction()){
                case "com.zhangkongapp.joke.pellanix.update.systemmsg":
                    new LoadMsgTask().execute();
                    break;
                // The views switch to the empty state at once, before ClearMsgTask has deleted the
                // rows.
                case "com.zhangkongapp.joke.pellanix.delete.systemmsg":
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    //把数据库里的消息都删掉
                    new ClearMsgTask().execute();
                    break;
                case "com.zhangkongapp.joke.pellanix.add.systemmsg":
                    LogUtil.i("gl", "新消息到来  刷新界面");
                    new LoadMsgTask().execute();
                    break;
                default:break;
            }

        }
    }


    /******
     * 标记消息已读  任务
     *
     *
     */
    class MarkPushReadTask extends AsyncTask<Integer, Integer, Void>{

        /**
         * Copied from msgDao in onPreExecute on the UI thread, so doInBackground still has a DAO
         * if onDestroy nulls the shared field meanwhile.
         */
        private PushStore dao;

        @Override
        protected Void doInBackground(Integer... params) {

            return markRead(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            notifyMsgUpdated(aVoid);
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // msgDao is null after onDestroy, so it is rebuilt before being copied.
            if(msgDao == null){
                initDao();
            }
            dao = msgDao;
        }

        /*****
         * 标记消息已读
         *
         * @param params
         * @return
         */
        protected Void markRead(Integer... params) {

            // Only the first id is used; the item click passes exactly one.
            dao.markRead(params[0]);

            return null;
        }

        /****
         * 消息标记为已读， 并通知MsgActivity更新界面
         *
         * @param result
         */
        protected void notifyMsgUpdated(Void result) {
            // Runs on the UI thread after markRead. The update broadcast then starts a LoadMsgTask
            // through MsgReceiver.
            super.onPostExecute(result);

            Intent intent = new Intent("com.zhangkongapp.joke.pellanix.update.systemmsg");
            sendBroadcast(intent);
        }
    }

    /*****
     * 清空消息任务
     *
     */
    class ClearMsgTask extends AsyncTask<Void, Void, Void>{

        private PushStore dao;

        @Override
        protected Void doInBackground(Void... params) {
            return clearAll(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            refreshAfterClear(aVoid);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Same lazy rebuild as the other tasks, so a clear started after onDestroy still gets
            // a DAO.
            if(msgDao == null){
                initDao();
            }
            dao = msgDao;
        }

        /*****
         * 从数据库中清空所有消息
         * @param params
         * @return
         */
        protected Void clearAll(Void... params) {

            // Removes every stored message, not only the ones shown.
            dao.deleteAll();

            return null;
        }

        /*****
         * 清空之后刷新界面
         * @param result
         */
        protected void refreshAfterClear(Void result) {
            super.onPostExecute(result);

            // The adapter is given null, as LoadMsgTask does for a null result, so its rows go
            // away. The views were already switched to the empty state by the receiver.
            msgAdapter.setData(null);
            msgAdapter.notifyDataSetChanged();
        }
    }


    /*****
     * 加载消息任务
     *
     */
    class LoadMsgTask extends AsyncTask<String, Integer, List<PushInfo>> {

        private PushStore dao;

        @Override
        protected List<PushInfo> doInBackground(String... params) {
            return loadMessages(params);
        }

        @Override
        protected void onPostExecute(List<PushInfo> msgList) {
            showMessages(msgList);
        }

        @Override
        protected void onPreExecute() {

            // Shown before the query starts; showMessages hides it again in both branches.
            progressBar.setVisibility(View.VISIBLE);

            if(msgDao == null){
                initDao();
            }
            dao = msgDao;
        }

        /****
         * 从数据库中加载消息
         * @param params
         * @return
         */
        protected List<PushInfo> loadMessages(String... params) {
            // Runs off the UI thread using this task's own DAO copy.
            return dao.queryAll();
        }

        /*****
         * 把读取到的消息放入RecyclerView相对应的Adapter中
         * @param msgList
         */
        protected void showMessages(List<PushInfo> msgList) {
            // A null or empty result both show the empty view. For example, 0 rows fail size() >
            // 0, so the list is hidden and emptyView shown; 3 rows show the list.
            if(msgList != null && msgList.size() >0){
                emptyView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }else{
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            // Set even when the result is null or empty, so stale rows from an earlier load are
            // replaced.
            msgAdapter.setData(msgList);
            msgAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Called from onCreate and lazily by each task's onPreExecute. Each call builds a new
     * PushStore on this activity's context and replaces the shared field.
     */
    private void initDao() {
        msgDao = new PushStore(this);

    }
}
