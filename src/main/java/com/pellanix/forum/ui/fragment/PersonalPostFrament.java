/*
 * Shows the signed-in user's own topics as a paged list inside a screen whose activity owns a
 * swipe-refresh layout and an app bar. When the view is created it builds a PersonalPresenter
 * once, asks for the first ten topics, and wraps a PersonalPostAdapter in a LoadMoreAdapter whose
 * load callback fetches further pages. The presenter answers through the PersonalView callbacks.
 * showPersonalTopics fills or extends the list and opens paging by setting loading, while
 * showPersonalToast closes paging on an empty or exhausted result. Tapping a row opens
 * TopicActivity, and analytics page events follow resume, pause and visibility changes.
 */
package com.pellanix.forum.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.adapter.PersonalPostAdapter;
import com.pellanix.forum.ui.presenter.impl.PersonalPresenter;
import com.pellanix.forum.ui.base.BaseRecyclerAdapter;
import com.pellanix.forum.ui.base.LoadMoreAdapter;
import com.pellanix.forum.ui.view.PersonalView;
import com.pellanix.forum.utils.StatUtils;
import com.pellanix.forum.widget.VpSwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心片段--帖子
 */
public class PersonalPostFrament extends Fragment implements AppBarLayout.OnOffsetChangedListener,PersonalView {
    private PersonalPostAdapter adapter;
    /**
     * Wraps adapter and adds the footer that asks for more rows. Its controller, captured in the
     * load callback, is told when a page finishes, is empty or has no more.
     */
    private LoadMoreAdapter<TopicInfo> loadMoreAdapter;
    private LoadMoreAdapter.LoadController loadController;
    private ArrayList<TopicInfo> topics;
    private ArrayList<TopicInfo> moreTopics;
    private List<TopicInfo> topicList;
    /**
     * Created with the fragment, so it posts to the thread that built the fragment. It is used to
     * run the fetch after the footer's load callback has returned.
     */
    private Handler handler = new Handler();
    /**
     * Offset of the last page the footer asked for. showPersonalTopics reads 0 to 9 as the first
     * page. It stays 0 for the initial fetch in initData, which does not assign it.
     */
    private int offset = 0;
    /**
     * Starts at 1 so the presenter and the first request are created on view creation. It is
     * reset to 1 in onDestroyView, so a recreated view gets a new presenter and a first fetch.
     */
    private int requestCount = 1;
    /**
     * Gates paging. It is false until a first result arrives, set true by showPersonalTopics and
     * set false again by showPersonalToast, so footer loads only reach the presenter while more
     * data is expected.
     */
    public boolean loading = false;
    private PersonalPresenter presenter;
    /**
     * These are matched by exact string equality in showPersonalToast to choose between the empty
     * footer and the no-more footer.
     */
    private String emptyTip = "帖子数目为空";
    private String noMoreTip = "没有更多啦";


    /**
     * Both belong to the host activity's layout, not to this fragment's, and are looked up through
     * getActivity in onCreateView.
     */
    private VpSwipeRefreshLayout refreshLayout;
    private AppBarLayout appBarLayout;


    /**
     * Simple class name, used as the analytics page name in trackPage.
     */
    private final String tag = this.getClass().getSimpleName();

    private RecyclerView recyclerView;
    private View rootiew;
    private Unbinder unbinder;
    private LinearLayoutManager layoutManager;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // container itself.
        rootiew = inflater.inflate(R.layout.dz_personal_fragment_post, container, false);
        recyclerView = (RecyclerView) rootiew.findViewById(R.id.rv_personal_post);
        // Looked up in the activity, so its content must already hold these ids. Otherwise the
        // casts yield null and setupRecycler cannot register on the app bar.
        refreshLayout = (VpSwipeRefreshLayout) getActivity().findViewById(R.id.sf_personal_refresh);
        appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.al_personal_bar);
        unbinder = ButterKnife.bind(this, rootiew);
        // initData builds the recycler, so it has to run after recyclerView and appBarLayout are
        // assigned above.
        initData();
        return rootiew;
    }

    /**
     * Wires the list: a vertical layout manager, the app bar offset listener, then the post
     * adapter wrapped in the load-more adapter, and finally the click listener. The presenter must
     * already exist, because the adapter receives it.
     */
    private void setupRecycler() {
        layoutManager = new LinearLayoutManager(rootiew.getContext());
        recyclerView.setLayoutManager(layoutManager);
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // With change animations off, rows are redrawn in place instead of cross-fading when an
        // item is notified as changed.
        animator.setSupportsChangeAnimations(false);
        // Removed again in onDestroyView. The app bar outlives this fragment's view, and it would
        // otherwise keep this fragment as a listener.
        appBarLayout.addOnOffsetChangedListener(this);
        adapter = new PersonalPostAdapter(getContext(), presenter);
        loadMoreAdapter = new LoadMoreAdapter<TopicInfo>(adapter, "");
        loadMoreAdapter.setOnLoadListener(new LoadMoreAdapter.OnLoadListener() {
            @Override
            public void load(final int offsets, final int count, LoadMoreAdapter.LoadController controller) {
                loadController = controller;
                offset=offsets;
                // Posting moves the request out of the footer's callback to a later message on the
                // handler's thread. The loading flag is checked when the runnable runs, not when
                // it is posted.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(loading){
                            presenter.loadPosts(offset, count);
                        }
                    }
                });
            }
        });
        recyclerView.setAdapter(loadMoreAdapter);
        setupListeners();
    }

    /**
     * The presenter is built and the first ten items from offset 0 are requested only while
     * requestCount is 1. The recycler and its adapters are rebuilt on every call.
     */
    private void initData() {
        //第一进入本页面，加载数据
        if (requestCount == 1) {
            presenter = new PersonalPresenter(getActivity(), this);
            presenter.loadPosts(0, 10);
        }
        requestCount++;
        setupRecycler();
    }

    /**
     * Returns null until onCreateView has run setupRecycler.
     */
    public LoadMoreAdapter getLoadMoreAdapter(){
        return loadMoreAdapter;
    }

    private void setupListeners() {
        // Holds the adapter's list reference. Click positions index straight into it.
        topicList = adapter.getData();

        //点击事件监听
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                StatUtils.recordClick();
                Intent intent = new Intent(getContext(), TopicActivity.class);
                Bundle bundle 	= 	new Bundle();
                bundle.putString("topicId",topicList.get(position).id);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });

        //recyclerView滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching stops presenter responses from reaching a view that is gone. Resetting
        // requestCount makes the next onCreateView build a new presenter and fetch again.
        presenter.detachView();
        requestCount = 1;
        appBarLayout.removeOnOffsetChangedListener(this);
        // Releases the ButterKnife binding made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void showPersonalTopics(TopicListInfo topicListInfo) {
        loading=true;
        if (offset >= 0 && offset < 10) {
            topics = topicListInfo.data;
            adapter.setData(topics);
            loadController.onLoadComplete();
        } else {
            moreTopics = topicListInfo.data;
            adapter.addData(moreTopics);
            loadController.onLoadComplete();
        }
    }


    /**
     * These have no body, so these events change nothing on this screen.
     */
    public void onRefreshComplete() {

    }

    public void onMsgInfoLoaded(MsgInfo msgInfo) {

    }

    public void onTopicPageIgnored(TopicListInfo topicListInfo) {

    }

    public void onSubmitFailed(String s) {

    }

    public void onSubmitSuccess(String s) {

    }

    @Override
    public void showPersonalInfo(ForumPersonalInfo myInfo) {

    }

    @Override
    public void showPersonalReplies(MyReply myReply) {

    }

    public void onDeleteFailed(String s) {

    }

    public void onDeleteSuccess(String s) {

    }

    public void onRetry() {

    }

    @Override
    public void showPersonalToast(String result) {
        loading=false;
        if (result.equals(emptyTip)) {
            adapter.getData().clear();
            loadController.onEmpty();
            loadMoreAdapter.notifyDataSetChanged();
        } else  if (result.equals(noMoreTip)){
            loadController.onNoMore();
            loadMoreAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPersonalWarning(String result) {
        // Only writes a fixed line to standard output. The list is left as it is.
        System.out.println("个人中心-我的帖子页的视频点击的统计-成功了");
    }

    @Override
    public void showPersonalError(String result) {
        System.out.println("个人中心-我的帖子页的视频点击的统计-失败了");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            trackPage(isVisibleToUser, true);
        }
    }

    @Override
    public void onResume() {
        // Reported only when this is the visible page, so hidden pages in the same container are
        // not counted on resume or pause.
        super.onResume();
        if (getUserVisibleHint())
            trackPage(true, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint())
            trackPage(false, false);
    }

    /**
     * b true starts the analytics page named by tag, and b false ends it.
     */
    public void trackPage(boolean b, boolean changeState) {

        if (b) {
            if (tag != null)
                MobclickAgent.onPageStart(tag);
        } else {
            if (tag != null)
                MobclickAgent.onPageEnd(tag);
        }
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        refreshLayout.setEnabled(verticalOffset == 0);
    }

    @Override
    public void showMoreTopics(TopicListInfo info) {
    }

    @Override
    public void showPersonalTip(String msg) {
    }

    @Override
    public void showPersonalNotice(String msg) {
    }

    @Override
    public void showPersonalEmpty() {
    }

    @Override
    public void showPersonalMsg(com.torvenix.pellanix.basecommons.bean.MsgInfo info) {
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void showLoading(String s) {
    }

    @Override
    public void hideLoading() {
    }
}
