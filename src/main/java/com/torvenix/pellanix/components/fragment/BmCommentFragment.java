/*
 * Shows one app's comments, filtered by a label, as a paged pull-to-refresh list. Loading is
 * driven by Handler messages: message 1 on view creation and message 0 on each load-more request
 * start a background task for page index, while message 4 and the matching broadcast restart from
 * page 1. The task's result is appended to allData, index advances, and the whole list goes to the
 * adapter. Errors, an unparsable result and an empty later page come back as messages 3, 5 and 2.
 * The receiver is registered in onCreate and unregistered in onDestroy, so it outlives any single
 * view.
 */
package com.torvenix.pellanix.components.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Build;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torvenix.pellanix.business.ApplicationDetailBiz;
import com.torvenix.pellanix.components.adapter.BmMoreCommentsRecyclerViewAdapter;
import com.torvenix.pellanix.components.views.common.DividerItemDecoration;
import com.torvenix.pellanix.components.views.view.LoadMoreView;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.homepage.SyvimexUserAppComments;
import com.torvenix.pellanix.data.homepage.SyvimexUserAppMark;
import com.torvenix.downframework.utils.LogUtil;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多评论的fragment
 */

public class BmCommentFragment extends Fragment {
    private PullToRefreshRecyclerView moreCommentsRecyclerView;
    private BmMoreCommentsRecyclerViewAdapter mAdapter;
    /**
     * Replaced in onCreate by the "label" argument, which becomes null if the arguments have no
     * such key.
     */
    private String label = "all";
    /**
     * Delay in milliseconds between a load-more request and the fetch it posts.
     */
    private static final int TIME = 100;
    /**
     * Next page to request. It starts at 1, rises after every result that parses (even an empty
     * page) and is reset to 1 by message 4 and by the broadcast.
     */
    private int index = 1;
    /**
     * Comments gathered across all pages so far. The adapter is always handed this whole list, not
     * just the newest page.
     */
    private List<SyvimexUserAppMark> allData = new ArrayList<>();
    private long appid;
    private ImageView ivGif;
    /**
     * Animation of the empty view's image, used as the loading indicator. The first result of any
     * kind stops it.
     */
    private AnimationDrawable ad;
    /**
     * A broadcast with this action reloads the comments from page 1.
     */
    private final String ACTION_NAME = "Broadcast";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here. A missing "appid" reads as 0.
        label = getArguments().getString("label");
        appid = getArguments().getLong("appid");
        LogUtil.e("zl", "label:::" + label);
        // Registered per fragment instance rather than per view, matching the unregister call in
        // onDestroy.
        registerBoradcastReceiver();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bm_fragment_application_detail_comment, null);
        findViews(view);
        return view;
    }

    private void findViews(View view) {
        moreCommentsRecyclerView = ((PullToRefreshRecyclerView) view.findViewById(R.id.id_application_detail_comment_recyclerview));
        // The footer spinner is attached to the inner RecyclerView, with 50 as its padding.
        LoadMoreView loadMoreView = new LoadMoreView(getActivity(), moreCommentsRecyclerView.getRecyclerView());
        loadMoreView.setLoadmoreString(getResources().getString(R.string.loading));
        loadMoreView.setLoadMorePadding(50);
        moreCommentsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        moreCommentsRecyclerView.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {

            @Override
            public void onLoadMoreItems() {
                LogUtil.e("zl", "zl111");
                // Load-more fetches page index as it stands, without clearing the data already
                // shown.
                mHandler.sendEmptyMessageDelayed(0, TIME);
            }
        });
        moreCommentsRecyclerView.getRecyclerView().addItemDecoration(new DividerItemDecoration(
                getActivity(), 1));
        //没有数据
        View v = View.inflate(getActivity(), R.layout.bm_empty_view, null);
        // The empty view stays visible while the adapter has no items, so its animated image shows
        // until the first page arrives.
        moreCommentsRecyclerView.setEmptyView(v);
        ivGif = (ImageView) v.findViewById(R.id.id_iv_animation);
        // The cast assumes the image's drawable is an AnimationDrawable. The null check covers
        // only an image with no drawable.
        ad = (AnimationDrawable) ivGif.getDrawable();
        if (ad != null) {
            ad.start();
        }
        // The initial load goes through message 1, which runs on a later pass of the looper, so
        // the adapter below is set before the fetch starts.
        mHandler.sendEmptyMessage(1);
        mAdapter = new BmMoreCommentsRecyclerViewAdapter(getActivity());
        moreCommentsRecyclerView.setAdapter(mAdapter);
    }
    /**
     * Message codes: 0 load the next page, 1 clear and load, 2 no more pages, 3 request failed, 4
     * reset to page 1 and load, 5 no data.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    new ItemMoreCommentTask("comments", appid, index, label).execute();
                    break;
                case 1:
                    // Clears the list but keeps index, so after re-creation the fetch continues
                    // from the current page number.
                    allData.clear();
                    new ItemMoreCommentTask("comments", appid, index, label).execute();
                    break;
                case 2:
                    ivGif.setVisibility(View.GONE);
                    // Toast failures are printed and swallowed, so the list's loading state below
                    // is still updated.
                    try {
                        Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Passing false ends paging, unlike the true passed after a page with items.
                    moreCommentsRecyclerView.onFinishLoading(false, false);
                    break;
                case 3:
                    try {
                        Toast.makeText(getActivity(), "请求错误", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only ends the current load-more, so the user can trigger another attempt.
                    moreCommentsRecyclerView.setOnLoadMoreComplete();
                    break;
                case 4:
                    // Full refresh: page 1 again with an empty list, so nothing is appended twice.
                    index = 1;
                    allData.clear();
                    new ItemMoreCommentTask("comments", appid, index, label).execute();
                    break;
                case 5:
                    try {
                        Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("ZLZLZL", "LALALALALA");
            String action = intent.getAction();
            LogUtil.e("ZLZLZL", "action" + action);
            if (action.equals(ACTION_NAME)) {
                LogUtil.e("ZLZLZL", "JINLAILA");
                index = 1;
                allData.clear();
                // Passes page 1 directly, the same value index was just reset to.
                new ItemMoreCommentTask("comments", appid, 1, label).execute();
                LogUtil.e("ZLZLZL", "appid::label" + appid + label);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the activity would keep delivering
        // broadcasts to this fragment.
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ACTION_NAME);
        //注册广播
        // Android 14 refuses an app receiver without an export flag; NOT_EXPORTED still gets the app's own broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_NOT_EXPORTED exists only from API 33, so older versions use the
            // two-argument overload.
            getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
        }
    }
    /**
     * 获取更多评论
     */
    class ItemMoreCommentTask extends AsyncTask<String, String, ResponseEntity> {
        /**
         * Request parameters are copied when the task is built, so later changes to the outer
         * index do not alter a request already queued.
         */
        private String op;
        private long appid;
        private int page;
        private String lable;
        public ItemMoreCommentTask(String op, long appid, int page, String lable) {
            this.op = op;
            this.appid = appid;
            this.page = page;
            this.lable = lable;
        }

        @Override
        protected void onPreExecute() {
            LogUtil.e("GL","onPreExecute" );
            super.onPreExecute();
        }

        @Override
        protected ResponseEntity doInBackground(String... params) {
            // Runs off the main thread. A null result is reported later as a request error
            // (message 3).
            return ApplicationDetailBiz.getMoreCommentList(getActivity(), op, appid, page, lable);
        }

        @Override
        protected void onPostExecute(ResponseEntity responseEntity) {
            Log.e("zl", "responseEntity：" + responseEntity);
            // The loading animation is stopped and hidden for every outcome, including errors.
            if (ad.isRunning()) {
                ad.stop();
            }
            ivGif.setVisibility(View.GONE);
            if (responseEntity == null) {
                mHandler.sendEmptyMessage(3);
            } else if (responseEntity.getStatus() == 0) {
                Gson gson = new Gson();
                SyvimexUserAppComments data = gson.fromJson(responseEntity.getResult(), SyvimexUserAppComments.class);
                if (data != null) {
                    // index advances as soon as the result parses. Example: page 1 returns 10
                    // items, so index becomes 2; page 2 returns none, so index becomes 3 and the
                    // check below posts message 2.
                    index++;
                    LogUtil.e("zl", "index:::" + index);
                    List<SyvimexUserAppMark> itemlist = data.getSyvimexUserAppComments();
                    LogUtil.e("zl", "itemlist:" + itemlist.size());
                    if (itemlist.size() > 0) {
                        LogUtil.e("zl", "jinlai:");
                        allData.addAll(itemlist);
                        LogUtil.e("zl", "allData:" + String.valueOf(allData));
                        // Each page's items are appended in arrival order, and the adapter
                        // receives the full accumulated list.
                        mAdapter.setData(allData);
                        moreCommentsRecyclerView.onFinishLoading(true, false);
                    } else {
                        // An empty first page leaves index at 2, so no "no more" message is sent
                        // and the empty view stays.
                        if (index > 2 && itemlist.size() <= 0) {
                            LogUtil.e("zl", "2222222");
                            mHandler.sendEmptyMessage(2);
                        }
                    }
                } else {
                    // A result that parses to null is reported as "no data" (message 5) without
                    // advancing index.
                    mHandler.sendEmptyMessage(5);
                }
            } else {
                Toast.makeText(getActivity(), responseEntity.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }

}
