/*
 * Shows the stored system messages in a RecyclerView, with an empty-state view and a progress bar.
 * Each change goes through three in-app broadcasts: update and add reload the list through
 * LoadDataAsyncTask, while delete switches to the empty view and clears the table through
 * DeleteDataAsyncTask. Clicking an item opens PushContentActivity with its PushInfo, then updates
 * that message by id in the background, after which an update broadcast triggers a reload. The
 * three tasks share the activity's SystemMsgDao and recreate it if onDestroy has nulled it, and
 * the list also reloads on every onResume.
 */
package com.torvenix.pellanix.components.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Build;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.torvenix.pellanix.components.adapter.MsgAdapter;
import com.torvenix.pellanix.components.views.TitleBack;
import com.torvenix.pellanix.data.netbean.PushInfo;
import com.torvenix.pellanix.database.dao.SystemMsgDao;
import com.torvenix.downframework.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class MsgActivity extends FragmentActivity{
    private TitleBack titleBack;
    NotificationManager manager ;

    /**
     * Set to null in onDestroy; each task calls initDao in onPreExecute if the field is null and
     * keeps its own reference, so doInBackground never reads this field.
     */
    private SystemMsgDao systemMsgDao;
    private MsgAdapter msgAdapter;
    private RecyclerView recyclerView;
    private MsgReceiver msgReceiver;
    private LinearLayout defaultView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // Registered before the views exist; the receiver only touches views when a broadcast
        // arrives, which happens after onCreate has finished. onDestroy unregisters it.
        registerCustomReceiver();
        initDao();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list when the user returns from
        // PushContentActivity, as well as on first display.
        new LoadDataAsyncTask().execute();
        MobclickAgent.onPageStart(getResources().getString(R.string.bm_umeng_mobclick_msg_center));
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.bm_umeng_mobclick_msg_center));
        MobclickAgent.onPause(this);
    }

    private void registerCustomReceiver() {
        msgReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zhangkongapp.joke.pellanix.update.systemmsg");
        intentFilter.addAction("com.zhangkongapp.joke.pellanix.delete.systemmsg");
        intentFilter.addAction("com.zhangkongapp.joke.pellanix.add.systemmsg");
        // Android 14 refuses an app receiver without an export flag; NOT_EXPORTED still gets the app's own broadcasts.
        // Below Android 13 there is no such flag: the app's own signature permission keeps other apps' broadcasts out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(msgReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(msgReceiver, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }


    private void initDao(){
        systemMsgDao = new SystemMsgDao(this);
    }
    private void initViews() {
        titleBack=(TitleBack) findViewById(R.id.id_msg_titleback);
        progressBar=(ProgressBar) findViewById(R.id.id_progress_msg);
        defaultView=(LinearLayout) findViewById(R.id.id_iv_msg_default);

        titleBack.back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBack.setTitle("消息");
        titleBack.setButtonVisibility(true);
        // Confirming sends the delete broadcast instead of deleting directly, so MsgReceiver alone
        // switches the views and starts DeleteDataAsyncTask.
        titleBack.action("清空", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MsgActivity.this);
                builder.setTitle("清空消息记录?");
                builder.setMessage("您确定要将消息记录清空吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent("com.zhangkongapp.joke.pellanix.delete.systemmsg");
                        sendBroadcast(intent);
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

        recyclerView= (RecyclerView) findViewById(R.id.id_recylerview_msg);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        msgAdapter  = new MsgAdapter(this);
        recyclerView.setAdapter(msgAdapter);
        msgAdapter.setOnItemClickListener(new MsgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MsgActivity.this,PushContentActivity.class);
                Bundle bundle = new Bundle();
                // The PushInfo goes in as a Serializable under "pushInfo", the key
                // PushContentActivity is expected to read.
                bundle.putSerializable("pushInfo",msgAdapter.getItem(position));
                LogUtil.e("zx","点击的项： "+msgAdapter.getItem(position));
                intent.putExtras(bundle);
                MsgActivity.this.startActivity(intent);
                // The id is read after the detail screen has been started; the status update then
                // runs on a background thread and is followed by an update broadcast.
                int id = msgAdapter.getItem(position).getPushinfoId();
                new UpdateDataAsyncTask().execute(id);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Nulling the field does not affect tasks already running, because each task captured its
        // own dao reference in onPreExecute.
        systemMsgDao = null;
        unregisterReceiver(msgReceiver);
        super.onDestroy();
    }

    /**
     * 操作数据库的类
     */

    class UpdateDataAsyncTask extends AsyncTask<Integer,Void,Void> {
        /**
         * Captured on the main thread in onPreExecute and used from doInBackground.
         */
        private SystemMsgDao dao;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(systemMsgDao ==null){
                initDao();
            }
            dao = systemMsgDao;
        }

        @Override
        protected Void doInBackground(Integer... integer) {
            // Only the first argument is used; calling execute() with no argument would throw
            // ArrayIndexOutOfBoundsException.
            dao.updateStatusById(integer[0]);
            return null;

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The update broadcast goes back to this activity's MsgReceiver, which reloads the
            // list so the changed status shows.
            Intent intent = new Intent("com.zhangkongapp.joke.pellanix.update.systemmsg");
            sendBroadcast(intent);

        }

    }
    class DeleteDataAsyncTask extends AsyncTask<Void,Void,Void>{
        private SystemMsgDao dao;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(systemMsgDao==null){
                initDao();
            }
            dao = systemMsgDao;
        }

        @Override
        protected Void doInBackground(Void... integer) {
            // Every row in the system message table is removed; the views were already switched to
            // the empty state by the receiver before this task started.
            dao.deleteAllInTableSystemMsg();
            return null;

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The adapter is cleared only after the table is empty, so a reload arriving in
            // between can still show the old rows.
            msgAdapter.setData(null);
            msgAdapter.notifyDataSetChanged();
        }

    }
    /**
     * 监听接收消息的广播
     */

    public class MsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The intent filter admits only these three actions, so the action string is never
            // null here and the switch on it cannot throw.
            switch (action){
                case "com.zhangkongapp.joke.pellanix.update.systemmsg":
                    new LoadDataAsyncTask().execute();
                    break;
                case "com.zhangkongapp.joke.pellanix.delete.systemmsg":
                    // The UI switches to the empty state at once, before the background delete has
                    // run.
                    recyclerView.setVisibility(View.GONE);
                    defaultView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    new DeleteDataAsyncTask().execute();
                    break;
                case "com.zhangkongapp.joke.pellanix.add.systemmsg":
                    LogUtil.e("gl", "新消息到来  刷新界面");
                    new LoadDataAsyncTask().execute();
                    break;
            }

        }
    }

    class LoadDataAsyncTask extends AsyncTask<String,Integer,List<PushInfo>> {
        private SystemMsgDao dao;

        @Override
        protected void onPreExecute() {
            // Runs on the main thread, so the progress bar can be shown here before the query
            // starts.
            progressBar.setVisibility(View.VISIBLE);
            if(systemMsgDao ==null){
                initDao();
            }
            dao = systemMsgDao;
        }

        @Override
        protected List<PushInfo> doInBackground(String... strings) {
            List<PushInfo> entities = dao.queryAll();
            return entities;
        }

        @Override
        protected void onPostExecute(List<PushInfo> msgEntities) {
            // A null or empty result shows the empty-state view; both branches hide the progress
            // bar.
            if (msgEntities!=null&&msgEntities.size()>0){
                defaultView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }else{
                recyclerView.setVisibility(View.GONE);
                defaultView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
            // The result is handed to the adapter even when it is null or empty, so the old rows
            // are replaced either way.
            msgAdapter.setData(msgEntities);
            msgAdapter.notifyDataSetChanged();
        }
    }
}
