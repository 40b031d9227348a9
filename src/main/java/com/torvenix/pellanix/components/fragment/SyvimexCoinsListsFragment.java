/*
 * Shows the user's coin balance and coin history. The balance is read once from the cached user
 * when the view is created (0 when there is none). On every resume the fragment checks
 * connectivity: offline, it shows the offline view with a network-settings button; online, it
 * starts MyTask. MyTask reads the saved uid from preferences, requests history page 1 and, on
 * success, parses the JSON list into the adapter. A loading view is shown while the task runs, and
 * the list's empty view shows whenever the adapter has no rows.
 */
package com.torvenix.pellanix.components.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.business.IntegralMallBusiness;
import com.torvenix.pellanix.components.views.items.BmCoinsListsItem;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.netbean.jifen.JifenHistoryShow;
import com.torvenix.pellanix.utils.ConnectionUtil;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SyvimexCoinsListsFragment extends Fragment {

    TextView textView;
    ListView listView;
    MyAdapter adapter;
    private LinearLayout emptyView;//无数据的view
    private LinearLayout offlineView;//无网络的view
    private TextView setNetView;//设置网络的按钮

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getActivity().getResources().getString(R.string.bm_umeng_mobclick_agent_bamencoins_lists));
        // Reconnecting is not detected while the fragment stays resumed; the check runs again on
        // the next resume, for example after returning from network settings.
        if(!ConnectionUtil.isConn(getActivity())) {
            offlineView.setVisibility(View.VISIBLE);
            // Offline, the button opens the system network settings through ConnectionUtil.
            setNetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConnectionUtil.setNetworkMethod(getActivity());
                }
            });
        }
        else {
            // Online, the offline view is hidden and history is reloaded on every resume, not only
            // the first one.
            offlineView.setVisibility(View.GONE);
            MyTask myTask = new MyTask();
            myTask.execute();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getActivity().getResources().getString(R.string.bm_umeng_mobclick_agent_bamencoins_lists));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_syvimex_coins_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        emptyView = (LinearLayout)getView().findViewById(R.id.id_empty);
        offlineView = (LinearLayout)getView().findViewById(R.id.id_offline);
        setNetView = (TextView)getView().findViewById(R.id.id_set_network);
        textView = (TextView) getView().findViewById(R.id.id_tv_bamencoinslists_overage);
        listView = (ListView) getView().findViewById(R.id.id_listview_bamencoinslists);
        String txt;
        // The balance is set only when the view is created, so a later change to the cached user
        // is not shown until the view is rebuilt.
        if (BmCache.User.cacheUser == null) {
            txt = "0";
        } else {
            txt = BmCache.User.cacheUser.getJifencount()+"";
        }
        textView.setText(String.format(getResources().getString(R.string.bm_string_bamencoins_overage),txt));
        // The empty view also shows before the first load finishes, and after a failed load.
        listView.setEmptyView(emptyView);
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
    }

    class MyAdapter extends BaseAdapter {

        public List<JifenHistoryShow> getLists() {
            return lists;
        }

        public void setLists(List<JifenHistoryShow> lists) {
            this.lists = lists;
        }

        /**
         * Stays null until a successful load, so getCount returns 0 and the empty view shows.
         */
        List<JifenHistoryShow> lists;

        @Override
        public int getCount() {
            return lists == null ? 0 : lists.size();
        }

        @Override
        public Object getItem(int position) {
            return lists == null ? null : lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            BmCoinsListsItem bmCoinsListsItem;
            if (view == null) {
                bmCoinsListsItem = new BmCoinsListsItem(getActivity());
            } else {
                // Recycled rows are cast directly, because this adapter creates only
                // BmCoinsListsItem views.
                bmCoinsListsItem = (BmCoinsListsItem) view;
            }
            JifenHistoryShow jifenHistoryShow = lists.get(position);
            bmCoinsListsItem.setTitle(jifenHistoryShow.getJname());
            Date jdate = jifenHistoryShow.getJdate();
            String d = "";
            if (jdate != null) {
                // Date and time come from separate fields and are joined with a space. If either
                // is missing its half is empty, so with both missing the row shows " ".
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                d = format.format(jdate);
            }
            Date jtime = jifenHistoryShow.getJtime();
            String t = "";
            if (jtime != null) {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
                t = format.format(jtime);
            }
            bmCoinsListsItem.setDateTime(d + " " + t);
            String spend;
            // Type 0 is shown as a gain and every other type as a spend. Example: 50 coins with
            // type 0 gives "+50"; with type 2 it gives "-50".
            if (jifenHistoryShow.getType() == 0) {
                spend = "+" + jifenHistoryShow.getJifen();
            } else {
                spend = "-" + jifenHistoryShow.getJifen();
            }
            bmCoinsListsItem.setSpend(spend);
            return bmCoinsListsItem;
        }
    }


    class MyTask extends AsyncTask<String, String, ResponseEntity> {

        private LinearLayout loadingView;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Looked up when the task starts, because onResume runs only after the view exists.
            loadingView = (LinearLayout) getView().findViewById(R.id.id_loading_view);
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected ResponseEntity doInBackground(String... strings) {
            ResponseEntity entity = null;
            // If the fragment is detached, no request is made, and onPostExecute just hides the
            // loading view.
            if (getActivity() == null) {
                return entity;
            }
            // The uid comes from the "jifen_uid" key of the "pref_jifen" preferences. Only history
            // page 1 is requested.
            String jifenuid = SharePreferenceUtils.getStringSharePreference(getActivity(), "pref_jifen", "jifen_uid");
            entity = IntegralMallBusiness.postSyvimexCoinsExchangeLists(getActivity(), jifenuid, 1);
            return entity;
        }

        @Override
        protected void onPostExecute(ResponseEntity entity) {
            loadingView.setVisibility(View.GONE);
            // Success here means status 1 and a non-empty result. Otherwise the list keeps
            // whatever it showed before.
            if (null == entity || entity.getStatus() != 1 || TextUtils.isEmpty(entity.getResult())) {
                return;
            }
            String result = entity.getResult();
            Gson gson = new Gson();
            // A TypeToken keeps the generic element type, so Gson builds JifenHistoryShow objects
            // instead of plain maps.
            Type type = new TypeToken<List<JifenHistoryShow>>() {
            }.getType();
            List<JifenHistoryShow> lists = gson.fromJson(result, type);
            // Replaces the whole list rather than appending, so reloads on resume do not duplicate
            // rows.
            adapter.setLists(lists);
            adapter.notifyDataSetChanged();
        }
    }

}
