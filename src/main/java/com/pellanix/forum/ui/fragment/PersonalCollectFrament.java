/*
 * Shows the user's favourite topics in a list that grows as the user scrolls. onCreateView
 * inflates the layout and takes the refresh layout and app bar from the host activity; initData
 * then creates a PersonalPresenter, requests the first 10 favourites and wraps the adapter in a
 * LoadMoreAdapter. The presenter answers through showMoreTopics with a page or showPersonalTip
 * with a hint, and the loading flag set by the first and cleared by the second decides whether
 * load-more requests reach it. The app bar offset switches pull-to-refresh, and page visibility
 * goes to MobclickAgent.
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

import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.adapter.PersonalCollectAdapter;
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

public class PersonalCollectFrament extends Fragment implements AppBarLayout.OnOffsetChangedListener,PersonalView{
  // 相关视图
  private LinearLayoutManager layoutManager;
  private View rootView;
  private VpSwipeRefreshLayout refreshLayout;
  private RecyclerView recyclerView;
  private AppBarLayout appBarLayout;
  // 数据列表和适配器
  private PersonalCollectAdapter adapter;
  private LoadMoreAdapter<TopicInfo> loadMoreAdapter;
  /**
   * Given by LoadMoreAdapter in each load callback; showMoreTopics and showPersonalTip report
   * through it, so they need a load callback to have run first.
   */
  private LoadMoreAdapter.LoadController loadMoreController;
  private ArrayList<TopicInfo> topicList;
  private ArrayList<TopicInfo> pageTopics;
  private List<TopicInfo> collectList;
  //自定义属性
  private Handler handler = new Handler();
  /**
   * loadedCount is the number of topics held and the start index of the next request; pageIndex is
   * 1 until initData runs for the current view.
   */
  private int offset = 0, pageIndex = 1, loadedCount;
  /**
   * Set when a page arrives and cleared by any hint; load-more requests go out only while it is
   * true.
   */
  public boolean loading;
  /**
   * Matched with equals against the presenter's message in showPersonalTip, so the texts must
   * agree exactly.
   */
  private String emptyHint = "收藏数目为空", noMoreHint = "没有更多啦";
  private final String tag = this.getClass().getSimpleName();
  // 中间层接口
  private PersonalPresenter presenter;



  public PersonalCollectFrament() {
    topicList = new ArrayList<>();
    loading = false;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.dz_personal_fragment_collect, container, false);
    recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_personal_collect);
    // Both views come from the host activity's layout, not from rootView, so the activity must
    // contain these ids.
    refreshLayout = (VpSwipeRefreshLayout) getActivity().findViewById(R.id.sf_personal_refresh);
    appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.al_personal_bar);
    initData();
    return rootView;
  }

  private void initRecyclerView(){
    //设置recyclerView的属性
    layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);
    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    appBarLayout.addOnOffsetChangedListener(this);

    //设置recyclerView的适配
    adapter = new PersonalCollectAdapter(getContext(), presenter);
    loadMoreAdapter = new LoadMoreAdapter<>(adapter, "");
    loadMoreAdapter.setOnLoadListener(new LoadMoreAdapter.OnLoadListener() {
      @Override
      public void load(int type, final int number, LoadMoreAdapter.LoadController controller) {
        loadMoreController = controller;
        // Posting moves the request out of the adapter's callback to a later main-thread turn, and
        // the request starts at loadedCount: after a first page of 10 it is loadFavorites(10,
        // number).
        handler.post(new Runnable() {
          @Override
          public void run() {
            if (loading == true)
              presenter.loadFavorites(loadedCount, number);
          }
        });
      }
    });

    recyclerView.setAdapter(loadMoreAdapter);
    setupListeners();

  }

  private void setupListeners() {
    // Clicks index what adapter.getData() returned here by adapter position, and TopicActivity
    // gets that topic's id under the key topicId.
    collectList = adapter.getData();

    // 适配器监听事件
    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        StatUtils.recordClick();

        Intent intent = new Intent(getContext(), TopicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("topicId", collectList.get(position).id);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
      }
    });

    // 滚动监听事件
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.findFirstVisibleItemPosition();
      }
    });
  }

  /**
   * 初始化数据
   */
  private void initData() {
    // 与中间层加载数据
    if (pageIndex == 1) {
      presenter = new PersonalPresenter(getActivity(), this);
      presenter.loadFavorites(0, 10);
    }
    pageIndex++;
    initRecyclerView();
  }

  public LoadMoreAdapter getLoadMoreAdapter() {
    return loadMoreAdapter;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Undoes the add in initRecyclerView so a recreated view does not register the listener twice.
    appBarLayout.removeOnOffsetChangedListener(this);
    // 中央层解绑
    presenter.detachView();
    // 视图重建时重新加载首页
    pageIndex = 1;
    // The rebuilt view starts with an empty list and sends no load-more request until its first
    // page arrives.
    loading = false;
    topicList.clear();
  }


  @Override
  public void showMoreTopics(TopicListInfo data) {
    loading = true;
      // offset is not assigned elsewhere in this class, so it stays 0 and every page takes this
      // branch.
      if(offset >= 0 && offset < 10){
        if (data.data == null){//比如说没有请求到数据的时候
          loadMoreController.onEmpty();
        }else if (data.data.size() <= 0){//没有更多帖子啦
          loadMoreController.onEmpty();
        }else{//有帖子
          // Pages accumulate and the adapter gets the whole list: with 10 held, a page of 10 makes
          // loadedCount 20, so the next request starts at 20.
          topicList.addAll(data.data);
          loadedCount = topicList.size();
          loadMoreController.onLoadComplete();
          adapter.setData(topicList);
        }
      }else{
        pageTopics = data.data;
        adapter.addData(pageTopics);
        loadMoreController.onLoadComplete();
      }
  }

  public void onRetry() {

  }

  public void onHidden() {

  }

  @Override
  public void showPersonalError(String message) {

  }

  @Override
  public void showPersonalTip(String message) {
    // message must be non-null; texts other than the two hints only stop loading.
    loading = false;
    if(message.equals(emptyHint)){
      //没有数据
      adapter.getData().clear();
      loadMoreController.onEmpty();
      loadMoreAdapter.notifyDataSetChanged();
    }else if(message.equals(noMoreHint)){
      //没有更多帖子
      loadedCount = 0;
      // With loadedCount and topicList reset, any later request starts again at index 0.
      topicList.clear();
      loadMoreController.onNoMore();
      loadMoreAdapter.notifyDataSetChanged();
    }
  }

  public void onStatSuccess(String message) {
    System.out.println("个人中心我的收藏的视频点击的统计-成功了");
  }

  public void onStatFailure(String message) {
    System.out.println("个人中心我的收藏的视频点击的统计-失败了");
  }

  /**
   * 实现友盟统计界面点击量
   * @param isVisibleToUser
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Reports only while resumed; onResume and onPause report the current hint otherwise.
    if(isResumed()){
      trackPage(isVisibleToUser, true);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    if(getUserVisibleHint()){
      trackPage(true, false);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if(getUserVisibleHint()){
      trackPage(false, false);
    }
  }

  public void trackPage(boolean appear, boolean userHint) {
    if (appear) {
      if(tag != null) {
        MobclickAgent.onPageStart(tag);
      }
    } else {
      if(tag != null) {
        MobclickAgent.onPageEnd(tag);
      }
    }
  }

  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
    // i is 0 only when the app bar is fully expanded, so pull-to-refresh works only then; at an
    // offset of -40 it is off.
    refreshLayout.setEnabled(i == 0);
  }

  /**
   * This fragment acts only on showMoreTopics and showPersonalTip; the other PersonalView
   * callbacks here are empty.
   */
  @Override
  public void showPersonalInfo(ForumPersonalInfo data) {

  }

  public void onMsgLoaded(MsgInfo msgInfo) {

  }

  @Override
  public void showPersonalTopics(TopicListInfo data) {

  }

  @Override
  public void showPersonalReplies(MyReply data) {

  }

  @Override
  public void showPersonalNotice(String message) {

  }

  @Override
  public void showPersonalWarning(String message) {

  }

  @Override
  public void showPersonalToast(String message) {

  }

  @Override
  public void showPersonalMsg(com.torvenix.pellanix.basecommons.bean.MsgInfo info) {
  }

  @Override
  public void showPersonalEmpty() {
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
