/*
 * Shows the coin balance of the cached user and a paged history of JifenHistoryShow records in a
 * RecyclerView with pull-to-refresh. Every load runs in MyTask. Its constructor first sets the
 * page: back to 1 for a refresh, or one higher for a load-more. doInBackground fetches that page
 * with the uid from shared preferences, and onPostExecute parses the JSON and merges it into
 * mTotalList. A refresh runs when the view is created and on each pull. A load-more runs when
 * scrolling stops with the last row visible.
 */
package com.torvenix.pellanix.components.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.business.IntegralMallBusiness;
import com.torvenix.pellanix.components.adapter.BmCoinListAdapter;
import com.torvenix.pellanix.components.views.common.DividerItemDecoration;
import com.torvenix.pellanix.components.views.common.RecyclerViewSupport;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.netbean.jifen.JifenHistoryShow;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SyvimexCoinListFragment extends Fragment {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerViewSupport mRecyclerViewSupport;
    private LinearLayoutManager mLayoutManager;
    private BmCoinListAdapter mAdapter;
    private TextView mOverageView;
    /**
     * Static, so every instance of this fragment shares one page counter.
     */
    private static int mPage = 1;
    /**
     * Updated on each scroll event and read when scrolling stops.
     */
    private int mLastVisibleItemPosition;
    /**
     * Gathers all pages loaded since the last refresh; the adapter is given this same list object.
     */
    private List<JifenHistoryShow> mTotalList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_syvimex_coin_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSwipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.id_swiperefreshlayout_syvimex_coin_list);
        mRecyclerViewSupport = (RecyclerViewSupport) getView().findViewById(R.id.id_recyclerviewsupport_syvimex_coin_list);
        mOverageView = (TextView) getView().findViewById(R.id.id_tv_syvimex_coin_list_overage);

        // Shows "0" when no user is cached; a cached count of 120 is shown as "120".
        String overageStr = (BmCache.User.cacheUser == null) ? "0" : ("" + BmCache.User.cacheUser.getJifencount());
        mOverageView.setText(String.format(getResources().getString(R.string.bm_string_bamencoins_overage), overageStr));

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerViewSupport.setLayoutManager(mLayoutManager);
        mRecyclerViewSupport.setHasFixedSize(true);
        mRecyclerViewSupport.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewSupport.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        mAdapter = new BmCoinListAdapter(getActivity(), false, false);
        mRecyclerViewSupport.setAdapter(mAdapter);

        mRecyclerViewSupport.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more runs only once scrolling has settled and the last visible row is the
                // adapter's final row: 20 rows with last visible index 19.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (mLastVisibleItemPosition + 1) == mAdapter.getItemCount()) {
                    new MyTask(UP_PUT_DOWN).execute();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mLastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
            }

        });

        // Sets the refresh spinner to end 24 dp below the top, converted to pixels for the screen
        // density.
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                24, getResources().getDisplayMetrics()));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new MyTask(DOWN_PUT_UP).execute();
            }
        });
        // Shows the spinner for the first load. onPostExecute turns it off when a refresh returns
        // a result.
        mSwipeRefreshLayout.setRefreshing(true);
        new MyTask(DOWN_PUT_UP).execute();
    }

    /**
     * Operation codes: DOWN_PUT_UP reloads from page 1, and UP_PUT_DOWN fetches the next page.
     */
    private static final int DOWN_PUT_UP = 0;
    private static final int UP_PUT_DOWN = 1;

    class MyTask extends AsyncTask<String, String, ResponseEntity> {

        private int operation;

        /**
         * The page changes as soon as the task is built, before it runs, which is why
         * onPostExecute subtracts one again after a failed load-more.
         */
        public MyTask(int op) {
            operation = op;
            switch (operation) {
                case DOWN_PUT_UP:
                    mPage = 1;
                    break;
                case UP_PUT_DOWN:
                    mPage++;
                    break;
            }
        }

        @Override
        protected ResponseEntity doInBackground(String... params) {

            ResponseEntity result = null;

            // With the fragment detached, no request is sent and null goes to onPostExecute.
            if (getActivity() != null) {
                String uid = SharePreferenceUtils.getStringSharePreference(getActivity(), "pref_jifen", "jifen_uid");
                result = IntegralMallBusiness.postSyvimexCoinsExchangeLists(getActivity(), uid, mPage);
            }

            return result;
        }

        @Override
        protected void onPostExecute(ResponseEntity result) {

            // A null result takes one off mPage for either operation: a failed load-more of page 3
            // sets it back to 2.
            if (result == null) {
                mPage--;
            } else if (result.getStatus() == 1 && !TextUtils.isEmpty(result.getResult())) {
                String msg = result.getResult();

                // 将json数据变成实体类对象
                Gson gson = new Gson();
                Type type = new TypeToken<List<JifenHistoryShow>>() {
                }.getType();
                List<JifenHistoryShow> list = gson.fromJson(msg, type);

                // A refresh drops everything loaded so far. A load-more keeps the loaded rows and
                // removes the loading footer if it is shown.
                switch (operation) {
                    case DOWN_PUT_UP:
                        mTotalList.clear();
                        mAdapter.notifyItemRangeRemoved(0, mAdapter.getItemCount() - 1);
                        mSwipeRefreshLayout.setRefreshing(false);
                        break;
                    case UP_PUT_DOWN:
                        if (mAdapter != null && mAdapter.isFooterShown()) {
                            mAdapter.removeFooterView();
                        }
                        break;
                }

                // removeAll followed by addAll drops entries equal to incoming ones, then appends
                // the new page. A record returned again moves to the end instead of appearing
                // twice.
                mTotalList.removeAll(list);
                mTotalList.addAll(list);
                // The adapter holds mTotalList itself, so notifyDataSetChanged redraws the whole
                // merged list.
                mAdapter.setData(mTotalList);
                mAdapter.notifyDataSetChanged();

            } else {
                // A status other than 1, or an empty result, stops the spinner. For a load-more it
                // also undoes the page increment and removes the footer.
                mSwipeRefreshLayout.setRefreshing(false);
                if (operation == UP_PUT_DOWN) {
                    mPage--;
                    if (mAdapter != null && mAdapter.isFooterShown()) {
                        mAdapter.removeFooterView();
                    }
                }
            }
        }
    }

}
